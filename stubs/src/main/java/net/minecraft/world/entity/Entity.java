// Stand-in for net.minecraft.world.entity.Entity: position, motion, rotation, synced data, tags and Forge capabilities in fields.
package net.minecraft.world.entity;

import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;

public class Entity implements ICapabilityProvider {
    private static int nextId;
    private final EntityType<?> type;
    private Level level;
    private int id = ++nextId;
    private UUID uuid = UUID.randomUUID();
    private Vec3 position = new Vec3(0, 0, 0);
    private Vec3 deltaMovement = new Vec3(0, 0, 0);
    private float yRot;
    private float xRot;
    private AABB bb = new AABB(0, 0, 0, 0, 0, 0);
    private EntityDimensions dimensions;
    private boolean onGround;
    private boolean inWater;
    private boolean invulnerable;
    private boolean noGravity;
    private boolean shiftKeyDown;
    private int remainingFireTicks;
    private RemovalReason removalReason;
    private final Set<String> tags = new HashSet<>();
    private final Map<ResourceLocation, ICapabilityProvider> capabilities = new LinkedHashMap<>();
    private boolean capsValid = true;
    protected final SynchedEntityData f_19804_; // entityData
    protected final RandomSource f_19796_ = RandomSource.m_216327_(); // random
    public int f_19797_; // tickCount
    public float f_19859_; // yRotO
    public float f_19860_; // xRotO
    public float f_19789_; // fallDistance
    public boolean f_146808_; // isInPowderSnow

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        // A null type falls back to a 0.6 by 1.8 size here; Minecraft's Entity reads the size from
        // its type and has no such fallback.
        this.dimensions = type == null ? EntityDimensions.m_20395_(0.6F, 1.8F) : type.m_20680_();
        this.f_19804_ = new SynchedEntityData(this);
        this.m_8097_();
        this.m_6034_(0, 0, 0);
        this.gatherCapabilities();
    }

    // ---- identity ----

    public Level m_9236_() { // level()
        return level;
    }

    public EntityType<?> m_6095_() { // getType()
        return type;
    }

    public int m_19879_() { // getId()
        return id;
    }

    public void m_20234_(int id) { // setId(int)
        this.id = id;
    }

    public UUID m_20148_() { // getUUID()
        return uuid;
    }

    public void m_20084_(UUID uuid) { // setUUID(UUID)
        this.uuid = uuid;
    }

    public RandomSource m_217043_() { // getRandom()
        return f_19796_;
    }

    /**
     * No custom name is kept here, so this is the type's description, or the class name when the
     * type is null; Minecraft returns the custom name first when one is set.
     */
    public Component m_7755_() { // getName()
        return type == null ? Component.m_237113_(getClass().getSimpleName()) : type.m_20676_();
    }

    /**
     * Minecraft also adds team formatting and a hover event to the display name; here it is the
     * bare name.
     */
    public Component m_5446_() { // getDisplayName()
        return m_7755_();
    }

    public MinecraftServer m_20194_() { // getServer()
        return level == null ? null : level.m_7654_();
    }

    public boolean m_7306_(Entity entity) { // is(Entity)
        return this == entity;
    }

    public Set<String> m_19880_() { // getTags()
        return tags;
    }

    public boolean m_20049_(String tag) { // addTag(String)
        return tags.add(tag);
    }

    public boolean m_20137_(String tag) { // removeTag(String)
        return tags.remove(tag);
    }

    // ---- synced data and saving ----

    public SynchedEntityData m_20088_() { // getEntityData()
        return f_19804_;
    }

    protected void m_8097_() { // defineSynchedData()
    }

    public void m_7350_(EntityDataAccessor<?> accessor) { // onSyncedDataUpdated(EntityDataAccessor)
    }

    protected void m_7378_(CompoundTag nbt) { // readAdditionalSaveData(CompoundTag)
    }

    protected void m_7380_(CompoundTag nbt) { // addAdditionalSaveData(CompoundTag)
    }

    /**
     * Writes only the UUID, the ForgeCaps compound and the subclass data; Minecraft also saves
     * position, motion, rotation, fall distance, fire, air, flags, custom name and tags.
     */
    public CompoundTag m_20240_(CompoundTag nbt) { // saveWithoutId(CompoundTag)
        nbt.m_128362_("UUID", uuid);
        saveCaps(nbt);
        m_7380_(nbt);
        return nbt;
    }

    /**
     * Reads back only the UUID, capabilities and subclass data, so position and the other vanilla
     * fields are not restored here.
     */
    public void m_20258_(CompoundTag nbt) { // load(CompoundTag)
        if (nbt.m_128441_("UUID")) uuid = nbt.m_128342_("UUID");
        loadCaps(nbt);
        m_7378_(nbt);
    }

    /**
     * Gives null here; in Minecraft this method is abstract and each entity builds its own spawn
     * packet.
     */
    public Packet<ClientGamePacketListener> m_5654_() { // getAddEntityPacket()
        return null;
    }

    // ---- position, motion, rotation ----

    public double m_20185_() { // getX()
        return position.f_82479_;
    }

    public double m_20186_() { // getY()
        return position.f_82480_;
    }

    public double m_20189_() { // getZ()
        return position.f_82481_;
    }

    public double m_20208_(double scale) { // getRandomX(double)
        return m_20185_() + (2.0 * f_19796_.m_188500_() - 1.0) * scale * dimensions.f_20377_;
    }

    public double m_20187_() { // getRandomY()
        return m_20186_() + f_19796_.m_188500_() * dimensions.f_20378_;
    }

    public double m_20262_(double scale) { // getRandomZ(double)
        return m_20189_() + (2.0 * f_19796_.m_188500_() - 1.0) * scale * dimensions.f_20377_;
    }

    public double m_20188_() { // getEyeY()
        return m_20186_() + m_20192_();
    }

    public float m_20192_() { // getEyeHeight()
        return dimensions.f_20378_ * 0.85F;
    }

    public Vec3 m_20182_() { // position()
        return position;
    }

    public BlockPos m_20183_() { // blockPosition()
        return BlockPos.m_274561_(m_20185_(), m_20186_(), m_20189_());
    }

    public BlockPos m_20097_() { // getOnPos()
        return BlockPos.m_274561_(m_20185_(), m_20186_() - 0.2, m_20189_());
    }

    /**
     * partialTicks is ignored: Minecraft interpolates between the previous and current position,
     * this stub gives the current one.
     */
    public Vec3 m_20318_(float partialTicks) { // getPosition(float)
        return position;
    }

    public Vec3 m_146892_() { // getEyePosition()
        return new Vec3(m_20185_(), m_20188_(), m_20189_());
    }

    public Vec3 m_20299_(float partialTicks) { // getEyePosition(float)
        return m_146892_();
    }

    public void m_6034_(double x, double y, double z) { // setPos(double, double, double)
        m_20343_(x, y, z);
        m_20011_(m_142242_());
    }

    public void m_146884_(Vec3 pos) { // setPos(Vec3)
        m_6034_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
    }

    /**
     * Minecraft's setPosRaw also updates the cached block and chunk position and notifies the
     * level; here only the vector changes and the bounding box stays as it was.
     */
    public final void m_20343_(double x, double y, double z) { // setPosRaw(double, double, double)
        position = new Vec3(x, y, z);
    }

    public void m_7678_(double x, double y, double z, float yRot, float xRot) { // moveTo(double, double, double, float, float)
        m_6034_(x, y, z);
        m_146922_(yRot);
        m_146926_(xRot);
    }

    public void m_20219_(Vec3 pos) { // moveTo(Vec3)
        m_146884_(pos);
    }

    public void m_20035_(BlockPos pos, float yRot, float xRot) { // moveTo(BlockPos, float, float)
        m_7678_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, yRot, xRot);
    }

    public void m_6021_(double x, double y, double z) { // teleportTo(double, double, double)
        m_6034_(x, y, z);
    }

    /**
     * Across levels this stub moves the same object into the target; Minecraft creates a copy
     * there and removes this one with CHANGED_DIMENSION.
     */
    public boolean m_264318_(ServerLevel target, double x, double y, double z, Set<RelativeMovement> relative, float yRot, float xRot) { // teleportTo(ServerLevel, ...)
        if (target != level) {
            if (level != null) level.removeEntity(this);
            level = target;
            target.m_7967_(this);
        }
        m_7678_(x, y, z, yRot, xRot);
        return true;
    }

    public int m_146903_() { // getBlockX()
        return m_20183_().m_123341_();
    }

    public int m_146904_() { // getBlockY()
        return m_20183_().m_123342_();
    }

    public int m_146907_() { // getBlockZ()
        return m_20183_().m_123343_();
    }

    public void m_6453_(double x, double y, double z, float yRot, float xRot, int steps, boolean teleport) { // lerpTo: here at once
        m_6034_(x, y, z);
        m_19915_(yRot, xRot);
    }

    public void m_6541_(float yHeadRot, int steps) { // lerpHeadTo: here at once
        m_5616_(yHeadRot);
    }

    public Vec3 m_20184_() { // getDeltaMovement()
        return deltaMovement;
    }

    public void m_20256_(Vec3 motion) { // setDeltaMovement(Vec3)
        deltaMovement = motion;
    }

    public void m_20334_(double x, double y, double z) { // setDeltaMovement(double, double, double)
        m_20256_(new Vec3(x, y, z));
    }

    public void m_5997_(double x, double y, double z) { // push(double, double, double)
        m_20256_(deltaMovement.m_82520_(x, y, z));
    }

    public float m_146908_() { // getYRot()
        return yRot;
    }

    public void m_146922_(float yRot) { // setYRot(float)
        this.yRot = yRot;
    }

    public float m_146909_() { // getXRot()
        return xRot;
    }

    public void m_146926_(float xRot) { // setXRot(float)
        this.xRot = xRot;
    }

    protected void m_19915_(float yRot, float xRot) { // setRot(float, float)
        m_146922_(yRot % 360.0F);
        m_146926_(xRot % 360.0F);
    }

    public float m_6080_() { // getYHeadRot()
        return 0.0F;
    }

    public void m_5616_(float yHeadRot) { // setYHeadRot(float)
    }

    public void m_5618_(float yBodyRot) { // setYBodyRot(float)
    }

    public Vec3 m_20154_() { // getLookAngle()
        return m_20252_(1.0F);
    }

    /**
     * partialTicks is ignored; Minecraft uses interpolated rotations. For yRot 90 and xRot 0 this
     * gives about (-1, 0, 0).
     */
    public Vec3 m_20252_(float partialTicks) { // getViewVector(float)
        double f = m_146909_() * (Math.PI / 180.0);
        double g = -m_146908_() * (Math.PI / 180.0);
        return new Vec3(Math.sin(g) * Math.cos(f), -Math.sin(f), Math.cos(g) * Math.cos(f));
    }

    public AABB m_20191_() { // getBoundingBox()
        return bb;
    }

    public void m_20011_(AABB bb) { // setBoundingBox(AABB)
        this.bb = bb;
    }

    protected AABB m_142242_() { // makeBoundingBox()
        return dimensions.m_20393_(position);
    }

    public float m_20206_() { // getBbHeight()
        return dimensions.f_20378_;
    }

    public float m_20205_() { // getBbWidth()
        return dimensions.f_20377_;
    }

    public float m_20270_(Entity entity) { // distanceTo(Entity)
        return (float) Math.sqrt(m_20280_(entity));
    }

    public double m_20280_(Entity entity) { // distanceToSqr(Entity)
        return m_20238_(entity.m_20182_());
    }

    public double m_20238_(Vec3 pos) { // distanceToSqr(Vec3)
        double dx = pos.f_82479_ - m_20185_(), dy = pos.f_82480_ - m_20186_(), dz = pos.f_82481_ - m_20189_();
        return dx * dx + dy * dy + dz * dz;
    }

    public HitResult m_19907_(double distance, float partialTicks, boolean fluids) { // pick(double, float, boolean): the level's clip along the view ray
        Vec3 end = m_20299_(partialTicks).m_82549_(m_20252_(partialTicks).m_82490_(distance));
        return level.m_45547_(new net.minecraft.world.level.ClipContext(m_20299_(partialTicks), end, net.minecraft.world.level.ClipContext.Block.OUTLINE,
            fluids ? net.minecraft.world.level.ClipContext.Fluid.ANY : net.minecraft.world.level.ClipContext.Fluid.NONE, this));
    }

    // ---- state flags ----

    public void m_8119_() { // tick(); the level counts tickCount up before it calls this, as Minecraft does
        m_6075_();
    }

    /**
     * Only stores the previous rotation and counts fire down; Minecraft's baseTick also handles
     * fluids, portals, lava, freezing and fire damage.
     */
    public void m_6075_() { // baseTick()
        f_19859_ = yRot;
        f_19860_ = xRot;
        if (remainingFireTicks > 0) remainingFireTicks--;
    }

    public boolean m_20096_() { // onGround()
        return onGround;
    }

    public void m_6853_(boolean onGround) { // setOnGround(boolean)
        this.onGround = onGround;
    }

    /**
     * inWater has no setter in this stub, so this and the next two checks stay false; Minecraft
     * refreshes fluid contact each tick.
     */
    public boolean m_20069_() { // isInWater()
        return inWater;
    }

    public boolean m_20072_() { // isInWaterOrBubble()
        return inWater;
    }

    public boolean isInFluidType() { // Forge
        return inWater;
    }

    public boolean m_6060_() { // isOnFire()
        return remainingFireTicks > 0;
    }

    public void m_20254_(int seconds) { // setSecondsOnFire(int)
        remainingFireTicks = Math.max(remainingFireTicks, seconds * 20);
    }

    public void m_20095_() { // clearFire()
        remainingFireTicks = 0;
    }

    public boolean m_20068_() { // isNoGravity()
        return noGravity;
    }

    public void m_20242_(boolean noGravity) { // setNoGravity(boolean)
        this.noGravity = noGravity;
    }

    /**
     * Always false here; Minecraft reads the invisible flag from synced data, and checks teams for
     * a given player.
     */
    public boolean m_20145_() { // isInvisible()
        return false;
    }

    public boolean m_20177_(Player player) { // isInvisibleTo(Player)
        return false;
    }

    public boolean m_6047_() { // isShiftKeyDown()
        return shiftKeyDown;
    }

    public void m_20260_(boolean shiftKeyDown) { // setShiftKeyDown(boolean)
        this.shiftKeyDown = shiftKeyDown;
    }

    public net.minecraft.world.InteractionResult m_6096_(net.minecraft.world.entity.player.Player player, net.minecraft.world.InteractionHand hand) { // interact(Player, InteractionHand)
        return net.minecraft.world.InteractionResult.PASS;
    }

    public boolean m_5833_() { // isSpectator()
        return false;
    }

    public boolean m_20147_() { // isInvulnerable()
        return invulnerable;
    }

    public void m_20331_(boolean invulnerable) { // setInvulnerable(boolean)
        this.invulnerable = invulnerable;
    }

    /**
     * Always false here; Minecraft asks the entity type whether it is fire immune.
     */
    public boolean m_5825_() { // fireImmune()
        return false;
    }

    public void m_8038_(ServerLevel level, LightningBolt lightning) { // thunderHit(ServerLevel, LightningBolt): set on fire, hurt by the bolt's damage
        if (remainingFireTicks <= 0) m_20254_(8);
        m_6469_(level.m_269111_().m_269548_(), lightning.getDamage());
    }

    public boolean m_146890_() { // isFullyFrozen()
        return false;
    }

    public boolean m_203117_() {
        return false;
    }

    public boolean m_6084_() { // isAlive()
        return removalReason == null;
    }

    public boolean m_213877_() { // isRemoved()
        return removalReason != null;
    }

    public void m_142687_(RemovalReason reason) { // remove(RemovalReason)
        if (removalReason == null) removalReason = reason;
        if (level != null) level.removeEntity(this);
    }

    public void onRemovedFromWorld() { // Forge
    }

    public void m_146870_() { // discard()
        m_142687_(RemovalReason.DISCARDED);
    }

    public void m_6074_() { // kill()
        m_142687_(RemovalReason.KILLED);
    }

    public boolean m_6469_(DamageSource source, float amount) { // hurt(DamageSource, float)
        return false;
    }

    public boolean m_142535_(float fallDistance, float multiplier, DamageSource source) { // causeFallDamage(float, float, DamageSource)
        return false;
    }

    public void m_183634_() { // resetFallDistance()
        f_19789_ = 0.0F;
    }

    public void m_6123_(Player player) { // playerTouch(Player)
    }

    protected void m_20101_() { // checkInsideBlocks()
    }

    public void m_20221_(BlockPos portalPos) { // handleInsidePortal(BlockPos)
    }

    /**
     * Game events and sounds are dropped here; Minecraft passes them to the level.
     */
    public void m_146850_(GameEvent event) { // gameEvent(GameEvent)
    }

    public void m_5496_(SoundEvent sound, float volume, float pitch) { // playSound(SoundEvent, float, float)
    }

    public void m_216990_(SoundEvent sound) { // playSound(SoundEvent)
        m_5496_(sound, 1.0F, 1.0F);
    }

    // ---- Forge capabilities (CapabilityProvider) ----

    protected final void gatherCapabilities() { // Forge: posts AttachCapabilitiesEvent and keeps the providers
        AttachCapabilitiesEvent<Entity> event = new AttachCapabilitiesEvent<>(Entity.class, this);
        MinecraftForge.EVENT_BUS.post(event);
        capabilities.putAll(event.getCapabilities());
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
        if (!capsValid) return LazyOptional.empty();
        for (ICapabilityProvider provider : capabilities.values()) {
            LazyOptional<T> found = provider.getCapability(cap, side);
            if (found.isPresent()) return found;
        }
        return LazyOptional.empty();
    }

    public Set<ResourceLocation> capabilityKeys() { // host: the ids of the attached capability providers
        return Collections.unmodifiableSet(capabilities.keySet());
    }

    public void invalidateCaps() {
        capsValid = false;
    }

    public void reviveCaps() {
        capsValid = true;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void saveCaps(CompoundTag nbt) {
        if (capabilities.isEmpty()) return;
        CompoundTag caps = new CompoundTag();
        capabilities.forEach((key, provider) -> {
            if (provider instanceof INBTSerializable ser) caps.m_128365_(key.toString(), ser.serializeNBT());
        });
        nbt.m_128365_("ForgeCaps", caps);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void loadCaps(CompoundTag nbt) {
        if (!nbt.m_128441_("ForgeCaps")) return;
        CompoundTag caps = nbt.m_128469_("ForgeCaps");
        capabilities.forEach((key, provider) -> {
            if (provider instanceof INBTSerializable ser && caps.m_128441_(key.toString())) ser.deserializeNBT(caps.m_128423_(key.toString()));
        });
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + id + " " + position + "]";
    }

    public enum RemovalReason {
        KILLED,
        DISCARDED,
        UNLOADED_TO_CHUNK,
        UNLOADED_WITH_PLAYER,
        CHANGED_DIMENSION

    }
}
