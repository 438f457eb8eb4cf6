// Stand-in for net.minecraft.world.entity.player.Player: a player with inventory, food, open menu and received messages.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;
import java.util.ArrayList;
import java.util.List;
import java.util.OptionalInt;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.stats.Stat;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class Player extends LivingEntity {
    private final GameProfile gameProfile;
    private final Inventory inventory = new Inventory(this);
    private final FoodData foodData = new FoodData();
    private final List<Component> receivedMessages = new ArrayList<>();
    private boolean creative;
    public AbstractContainerMenu f_36096_; // containerMenu
    @javax.annotation.Nullable public net.minecraft.world.entity.projectile.FishingHook f_36083_; // fishing: the hook this player has out
    public final net.minecraft.world.inventory.InventoryMenu f_36095_ = new net.minecraft.world.inventory.InventoryMenu(inventory); // inventoryMenu

    public Player(Level level, BlockPos pos, float yRot, GameProfile gameProfile) {
        super(EntityType.f_20532_, level);
        this.gameProfile = gameProfile;
        this.m_20084_(gameProfile.getId());
        this.m_7678_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, yRot, 0.0F);
    }

    public static AttributeSupplier.Builder m_36340_() { // createAttributes()
        return LivingEntity.m_21183_()
                .m_22268_(Attributes.f_22281_, 1.0)
                .m_22268_(Attributes.f_22279_, 0.1)
                .m_22266_(Attributes.f_22283_)
                .m_22266_(Attributes.f_22286_)
                .m_22266_(Attributes.f_22282_) // Forge gives players attack knockback
                .m_22266_(ForgeMod.ENTITY_REACH.get()); // Forge adds its reach attribute
    }

    @Override
    public Component m_7755_() { // getName()
        return Component.m_237113_(gameProfile.getName());
    }

    // tick(): Forge posts the player tick events around the player's own tick
    @Override
    public void m_8119_() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        super.m_8119_();
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
    }

    // hurtCurrentlyUsedShield(float): a blocked hit of 3 or more wears the raised shield by 1 + floor(damage)
    @Override
    protected void m_7909_(float damage) {
        if (damage >= 3.0F) m_21211_().m_41622_(1 + net.minecraft.util.Mth.m_14143_(damage), this, p -> p.m_21190_(m_7655_()));
    }

    public GameProfile m_36316_() { // getGameProfile()
        return gameProfile;
    }

    public void m_5706_(net.minecraft.world.entity.Entity target) { // attack(Entity): a melee hit for the attack damage attribute
        if (target.m_6469_(m_9236_().m_269111_().m_269075_(this), (float) m_21133_(Attributes.f_22281_))) {
            m_21335_(target);
            ItemStack weapon = m_6844_(EquipmentSlot.MAINHAND); // the held weapon's hurtEnemy (its wear)
            if (!weapon.m_41619_() && target instanceof LivingEntity living) weapon.m_41640_(living, this);
        }
    }

    public ItemStack m_6298_(ItemStack weapon) { // getProjectile(ItemStack): held arrows first, then the inventory's; Forge's LivingGetProjectileEvent may change it
        if (!(weapon.m_41720_() instanceof net.minecraft.world.item.BowItem)) return ItemStack.f_41583_;
        ItemStack found = ItemStack.f_41583_;
        for (ItemStack stack : java.util.List.of(m_6844_(EquipmentSlot.OFFHAND), m_6844_(EquipmentSlot.MAINHAND))) {
            if (stack.m_41720_() instanceof net.minecraft.world.item.ArrowItem) { found = stack; break; }
        }
        for (int i = 0; found.m_41619_() && i < inventory.m_6643_(); i++) {
            if (inventory.m_8020_(i).m_41720_() instanceof net.minecraft.world.item.ArrowItem) found = inventory.m_8020_(i);
        }
        net.minecraftforge.event.entity.living.LivingGetProjectileEvent event = new net.minecraftforge.event.entity.living.LivingGetProjectileEvent(this, weapon, found);
        MinecraftForge.EVENT_BUS.post(event);
        return event.getProjectileItemStack();
    }

    // hasCorrectToolForDrops(BlockState): Forge's HarvestCheck decides; no block here requires a tool for its drops
    public boolean m_36298_(net.minecraft.world.level.block.state.BlockState state) {
        net.minecraftforge.event.entity.player.PlayerEvent.HarvestCheck check = new net.minecraftforge.event.entity.player.PlayerEvent.HarvestCheck(this, state, true);
        MinecraftForge.EVENT_BUS.post(check);
        return check.canHarvest();
    }

    // drop(ItemStack, boolean): the stack falls as an item entity from the player's eyes; an empty stack drops nothing
    public net.minecraft.world.entity.item.ItemEntity m_36176_(ItemStack stack, boolean includeThrowerName) {
        if (stack.m_41619_()) return null;
        net.minecraft.world.entity.item.ItemEntity entity = new net.minecraft.world.entity.item.ItemEntity(m_9236_(), m_20185_(), m_20188_() - 0.3, m_20189_(), stack);
        m_9236_().m_7967_(entity);
        return entity;
    }

    public Inventory m_150109_() { // getInventory()
        return inventory;
    }

    public FoodData m_36324_() { // getFoodData()
        return foodData;
    }

    public boolean m_7500_() { // isCreative()
        return creative;
    }

    public void setCreative(boolean creative) { // host: the game mode
        this.creative = creative;
    }

    public void m_5661_(Component message, boolean actionBar) { // displayClientMessage(Component, boolean)
        receivedMessages.add(message);
    }

    public List<Component> getReceivedMessages() { // host: what the player was shown
        return receivedMessages;
    }

    public void m_6278_(Stat<?> stat, int amount) { // awardStat(Stat, int): no statistics here
    }

    public OptionalInt m_5893_(MenuProvider provider) { // openMenu(MenuProvider)
        return OptionalInt.empty();
    }

    // interactOn(Entity, InteractionHand): what the server does with the player's right click on an entity
    public net.minecraft.world.InteractionResult m_36157_(net.minecraft.world.entity.Entity entity, net.minecraft.world.InteractionHand hand) {
        return entity.m_6096_(this, hand);
    }

    public void m_6915_() { // closeContainer()
        f_36096_ = null;
    }

    @Override
    public ItemStack m_6844_(EquipmentSlot slot) { // getItemBySlot: read from the inventory
        return switch (slot) {
            case MAINHAND -> inventory.f_35974_.get(inventory.f_35977_);
            case OFFHAND -> inventory.f_35976_.get(0);
            default -> inventory.f_35975_.get(slot.m_20749_());
        };
    }

    @Override
    public void m_8061_(EquipmentSlot slot, ItemStack stack) { // setItemSlot: write into the inventory
        switch (slot) {
            case MAINHAND -> inventory.f_35974_.set(inventory.f_35977_, stack);
            case OFFHAND -> inventory.f_35976_.set(0, stack);
            default -> inventory.f_35975_.set(slot.m_20749_(), stack);
        }
    }
}
