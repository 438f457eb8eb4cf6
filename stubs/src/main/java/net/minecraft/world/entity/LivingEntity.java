// Stand-in for net.minecraft.world.entity.LivingEntity: health, attributes, effects and equipment kept in fields.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.ShieldBlockEvent;

/**
 * Keeps health, effects and equipment in plain fields. Its hurt subtracts damage with no armor,
 * absorption, resistance or invulnerability ticks, and its die only sets the flag, with no drops
 * or totem, unlike Minecraft's LivingEntity.
 */
public class LivingEntity extends Entity {
    private final AttributeMap attributes;
    private final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private float health;
    private float speed;
    private ItemStack useItem = ItemStack.f_41583_;
    private int useItemRemaining;
    private InteractionHand usedHand = InteractionHand.MAIN_HAND;
    public int f_20919_; // deathTime
    protected boolean dead; // Minecraft's dead flag: die() has run
    public float f_20883_; // yBodyRot
    public float f_20884_; // yBodyRotO
    public float f_20885_; // yHeadRot
    public float f_20886_; // yHeadRotO

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.attributes = new AttributeMap(DefaultAttributes.m_22297_(type));
        this.health = m_21233_();
    }

    public static AttributeSupplier.Builder m_21183_() { // createLivingAttributes()
        return AttributeSupplier.m_22244_()
                .m_22266_(Attributes.f_22276_)
                .m_22266_(Attributes.f_22278_)
                .m_22266_(Attributes.f_22279_)
                .m_22266_(Attributes.f_22284_)
                .m_22266_(Attributes.f_22285_);
    }

    @Override
    public void m_8119_() { // tick()
        super.m_8119_();
        m_21329_();
        m_8107_();
        m_21315_();
    }

    private final Map<EquipmentSlot, ItemStack> lastEquipment = new EnumMap<>(EquipmentSlot.class);

    private void m_21315_() { // detectEquipmentUpdates(): a slot whose stack changed swaps its item modifiers and posts Forge's event
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack before = lastEquipment.getOrDefault(slot, ItemStack.f_41583_);
            ItemStack now = m_6844_(slot);
            if (ItemStack.m_41728_(now, before)) continue;
            MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.entity.living.LivingEquipmentChangeEvent(this, slot, before, now));
            if (!before.m_41619_()) before.m_41638_(slot).forEach((attribute, modifier) -> {
                AttributeInstance instance = m_21051_(attribute);
                if (instance != null) instance.m_22120_(modifier.m_22209_());
            });
            if (!now.m_41619_()) now.m_41638_(slot).forEach((attribute, modifier) -> {
                AttributeInstance instance = m_21051_(attribute);
                if (instance != null) { instance.m_22120_(modifier.m_22209_()); instance.m_22125_(modifier); }
            });
            lastEquipment.put(slot, now.m_41777_());
        }
    }

    @Override
    public void m_6075_() { // baseTick(): effects and death
        super.m_6075_();
        f_20884_ = f_20883_;
        f_20886_ = f_20885_;
        if (m_9236_() != null && !m_9236_().f_46443_) {
            for (MobEffectInstance effect : List.copyOf(activeEffects.values())) {
                if (!effect.m_19552_(this, () -> { })) activeEffects.remove(effect.m_19544_(), effect);
            }
        }
        if (m_21224_()) m_6153_();
    }

    protected void m_6153_() { // tickDeath()
        // Removes the entity on the client too and sends no death event, unlike Minecraft, which
        // removes it only on the server.
        if (++f_20919_ >= 20 && !m_213877_()) m_142687_(RemovalReason.KILLED);
    }

    public void m_8107_() { // aiStep(): no movement physics here, only the server-side AI
        if (m_9236_() != null && !m_9236_().f_46443_) m_6140_();
    }

    protected void m_6140_() { // serverAiStep()
    }

    // ---- health and attributes ----

    public float m_21223_() { // getHealth()
        return health;
    }

    public void m_21153_(float health) { // setHealth(float)
        this.health = Math.max(0.0F, Math.min(health, m_21233_()));
    }

    public final float m_21233_() { // getMaxHealth()
        return (float) m_21133_(Attributes.f_22276_);
    }

    public boolean m_21224_() { // isDeadOrDying()
        return health <= 0.0F;
    }

    @Override
    public boolean m_6084_() { // isAlive()
        return super.m_6084_() && !m_21224_();
    }

    public AttributeMap m_21204_() { // getAttributes()
        return attributes;
    }

    public AttributeInstance m_21051_(Attribute attribute) { // getAttribute(Attribute)
        return attributes.m_22146_(attribute);
    }

    public double m_21133_(Attribute attribute) { // getAttributeValue(Attribute)
        return attributes.m_22181_(attribute);
    }

    public ResourceLocation m_5743_() { // getLootTable()
        return m_6095_().m_20677_();
    }

    public float m_6113_() { // getSpeed()
        return speed;
    }

    public void m_7910_(float speed) { // setSpeed(float)
        this.speed = speed;
    }

    public int m_21230_() { // getArmorValue()
        return (int) Math.floor(m_21133_(Attributes.f_22284_));
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) { // hurt(DamageSource, float)
        if (m_20147_() || m_21224_() || m_9236_() == null || m_9236_().f_46443_) return false;
        // Forge: LivingAttackEvent first; cancelling it stops the attack
        if (MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(this, source, amount))) return false;
        if (amount > 0.0F && m_21275_(source)) {
            // a raised shield blocks what Forge's ShieldBlockEvent leaves blocked
            ShieldBlockEvent block = new ShieldBlockEvent(this, source, amount);
            // Unlike Minecraft, a fully blocked hit still returns true, and the shield wears even
            // when the event says it takes no damage.
            if (!MinecraftForge.EVENT_BUS.post(block)) {
                m_7909_(block.getBlockedDamage());
                amount -= block.getBlockedDamage();
            }
        }
        m_6475_(source, amount);
        if (m_21224_()) m_6667_(source);
        return true;
    }

    protected void m_7909_(float damage) { // hurtCurrentlyUsedShield(float): only a player's shield wears
    }

    protected void m_6475_(DamageSource source, float amount) { // actuallyHurt(DamageSource, float)
        // Forge: LivingHurtEvent, then LivingDamageEvent, each may change or cancel the damage
        LivingHurtEvent hurt = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(hurt) || hurt.getAmount() <= 0.0F) return;
        LivingDamageEvent damage = new LivingDamageEvent(this, source, hurt.getAmount());
        if (MinecraftForge.EVENT_BUS.post(damage) || damage.getAmount() == 0.0F) return;
        m_21153_(health - damage.getAmount());
    }

    public void m_6667_(DamageSource source) { // die(DamageSource): Forge's LivingDeathEvent, which may cancel the death
        if (dead || MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source))) return;
        dead = true;
    }

    protected int m_5639_(float fallDistance, float multiplier) { // calculateFallDamage(float, float)
        // Ignores jump boost, which Minecraft also subtracts from the distance: 10 blocks at
        // multiplier 1 give 7 here.
        return (int) Math.ceil((fallDistance - 3.0F) * multiplier);
    }

    private LivingEntity lastHurtMob;
    private int lastHurtMobTimestamp;

    public void m_21335_(Entity entity) { // setLastHurtMob(Entity): what this entity last hurt, and when
        lastHurtMob = entity instanceof LivingEntity living ? living : null;
        lastHurtMobTimestamp = f_19797_;
    }

    public LivingEntity m_21214_() { // getLastHurtMob()
        return lastHurtMob;
    }

    public int m_21215_() { // getLastHurtMobTimestamp()
        return lastHurtMobTimestamp;
    }

    public boolean m_7327_(Entity target) { // doHurtTarget(Entity)
        return false;
    }

    public boolean m_142582_(Entity entity) { // hasLineOfSight(Entity)
        // Only compares levels, whereas Minecraft also casts a ray and caps the distance at 128.
        return entity.m_9236_() == m_9236_();
    }

    public void m_147240_(double strength, double x, double z) { // knockback(double, double, double)
        // Posts no Forge knockback event, and a zero direction returns without halving motion,
        // which Minecraft still halves.
        strength *= 1.0 - m_21133_(Attributes.f_22278_);
        if (strength <= 0.0) return;
        Vec3 motion = m_20184_();
        double len = Math.sqrt(x * x + z * z);
        if (len < 1.0E-7) return;
        Vec3 push = new Vec3(x / len * strength, 0, z / len * strength);
        m_20334_(motion.f_82479_ / 2.0 - push.f_82479_, m_20096_() ? Math.min(0.4, motion.f_82480_ / 2.0 + strength) : motion.f_82480_, motion.f_82481_ / 2.0 - push.f_82481_);
    }

    protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) { // dropCustomDeathLoot(DamageSource, int, boolean)
    }

    public boolean m_6040_() { // canBreatheUnderwater()
        return false;
    }

    protected SoundEvent m_7975_(DamageSource source) { // getHurtSound(DamageSource)
        return null;
    }

    protected SoundEvent m_5592_() { // getDeathSound()
        return null;
    }

    protected float m_6121_() { // getSoundVolume()
        return 1.0F;
    }

    public float m_6100_() { // getVoicePitch()
        // Fixed at 1, whereas Minecraft varies it at random.
        return 1.0F;
    }

    // ---- effects ----

    public boolean m_7292_(MobEffectInstance effect) { // addEffect(MobEffectInstance)
        // Always replaces and returns true, with no applicability check and no merging into a
        // running effect, unlike Minecraft.
        activeEffects.put(effect.m_19544_(), effect);
        return true;
    }

    public boolean m_21023_(MobEffect effect) { // hasEffect(MobEffect)
        return activeEffects.containsKey(effect);
    }

    public MobEffectInstance m_21124_(MobEffect effect) { // getEffect(MobEffect)
        return activeEffects.get(effect);
    }

    public boolean m_21195_(MobEffect effect) { // removeEffect(MobEffect)
        return activeEffects.remove(effect) != null;
    }

    public Collection<MobEffectInstance> m_21220_() { // getActiveEffects()
        return activeEffects.values();
    }

    // ---- equipment and hands ----

    public ItemStack m_6844_(EquipmentSlot slot) { // getItemBySlot(EquipmentSlot)
        return equipment.getOrDefault(slot, ItemStack.f_41583_);
    }

    public void m_8061_(EquipmentSlot slot, ItemStack stack) { // setItemSlot(EquipmentSlot, ItemStack)
        equipment.put(slot, stack);
    }

    public Iterable<ItemStack> m_6168_() { // getArmorSlots()
        List<ItemStack> armor = new ArrayList<>();
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            if (slot.m_20743_() == EquipmentSlot.Type.ARMOR) armor.add(m_6844_(slot));
        }
        return armor;
    }

    public ItemStack m_21120_(InteractionHand hand) { // getItemInHand(InteractionHand)
        return m_6844_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    public void m_21008_(InteractionHand hand, ItemStack stack) { // setItemInHand(InteractionHand, ItemStack)
        m_8061_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
    }

    public void m_6672_(InteractionHand hand) { // startUsingItem(InteractionHand): Forge's use-start event may change or cancel the duration
        ItemStack stack = m_21120_(hand);
        if (stack.m_41619_() || m_6117_()) return;
        LivingEntityUseItemEvent.Start start = new LivingEntityUseItemEvent.Start(this, stack, stack.m_41779_());
        if (MinecraftForge.EVENT_BUS.post(start) || start.getDuration() <= 0) return;
        useItem = stack;
        useItemRemaining = start.getDuration();
        usedHand = hand;
    }

    public boolean m_6117_() { // isUsingItem()
        return !useItem.m_41619_();
    }

    public ItemStack m_21211_() { // getUseItem()
        return useItem;
    }

    public int m_21212_() { // getUseItemRemainingTicks()
        return useItemRemaining;
    }

    public int m_21252_() { // getTicksUsingItem()
        return m_6117_() ? m_21211_().m_41779_() - m_21212_() : 0;
    }

    public InteractionHand m_7655_() { // getUsedItemHand()
        return usedHand;
    }

    private void m_21329_() { // updatingUsingItem(): the server finishes the use when its time is up
        // Posts no Forge tick event and finishes useOnRelease items too, which Minecraft finishes
        // only on release.
        if (!m_6117_()) return;
        if (!ItemStack.m_41656_(m_21120_(usedHand), useItem)) { m_5810_(); return; }
        useItem = m_21120_(usedHand);
        // a client player finishes too: the server's entity event 9 tells it to, in the same tick
        if (--useItemRemaining == 0 && m_9236_() != null && (!m_9236_().f_46443_ || this instanceof net.minecraft.world.entity.player.Player)) m_8095_();
    }

    protected void m_8095_() { // completeUsingItem(): finishUsingItem, Forge's finish event, the result into the hand
        ItemStack result = useItem.m_41671_(m_9236_(), this);
        LivingEntityUseItemEvent.Finish finish = new LivingEntityUseItemEvent.Finish(this, useItem.m_41777_(), useItemRemaining, result);
        MinecraftForge.EVENT_BUS.post(finish);
        if (finish.getResultStack() != useItem) m_21008_(usedHand, finish.getResultStack());
        m_5810_();
    }

    public void m_21253_() { // releaseUsingItem(): the item's releaseUsing with the ticks left, then the use stops
        // Posts no Forge stop event, so the release cannot be cancelled.
        if (m_6117_()) useItem.m_41674_(m_9236_(), this, useItemRemaining);
        m_5810_();
    }

    public void m_5810_() { // stopUsingItem()
        useItem = ItemStack.f_41583_;
        useItemRemaining = 0;
    }

    public boolean m_21275_(DamageSource source) { // isDamageSourceBlocked(DamageSource): blocking, and the hit comes from in front
        Entity from = source.m_7640_();
        if (!m_21254_() || from == null) return false;
        // Uses head yaw and the direct entity's position, not Minecraft's view vector and source
        // position, and blocks piercing arrows too.
        double yaw = m_6080_() * (Math.PI / 180.0);
        Vec3 view = new Vec3(-Math.sin(yaw), 0.0, Math.cos(yaw));
        Vec3 toMe = from.m_20182_().m_82505_(m_20182_());
        return new Vec3(toMe.f_82479_, 0.0, toMe.f_82481_).m_82541_().m_82526_(view) < 0.0;
    }

    public boolean m_21254_() { // isBlocking(): a shield in use blocks once it has been up for 5 ticks (Forge: SHIELD_BLOCK)
        // Tests for ShieldItem, so an item that Forge marks for SHIELD_BLOCK but that is not a
        // ShieldItem never blocks.
        return m_6117_() && useItem.m_41720_() instanceof net.minecraft.world.item.ShieldItem
                && useItem.m_41779_() - useItemRemaining >= 5;
    }

    public boolean f_20911_; // swinging
    public InteractionHand f_20912_; // swingingArm
    public int f_20913_; // swingTime

    public void m_6674_(InteractionHand hand) { // swing(InteractionHand): the arm starts its swing (the swing's animation is not run here)
        // Always restarts the swing and broadcasts nothing, whereas Minecraft restarts only past
        // half the swing and sends an animation packet.
        f_20913_ = -1;
        f_20911_ = true;
        f_20912_ = hand;
    }

    public void m_21190_(InteractionHand hand) { // broadcastBreakEvent(InteractionHand)
    }

    // ---- rotation ----

    @Override
    public float m_6080_() { // getYHeadRot()
        return f_20885_;
    }

    @Override
    public void m_5616_(float yHeadRot) { // setYHeadRot(float)
        this.f_20885_ = yHeadRot;
    }

    @Override
    public void m_5618_(float yBodyRot) { // setYBodyRot(float)
        this.f_20883_ = yBodyRot;
    }
}
