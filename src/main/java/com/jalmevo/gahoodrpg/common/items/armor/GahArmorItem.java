/*
 * Builds the base for GeckoLib-rendered armor pieces that take no durability loss, accept no
 * enchanting-table enchantments and add per-slot stats from their GahMaterial. The constructor
 * fixes the vanilla diamond material and stores a base protection value. getAttributeModifiers
 * merges the material's stats into the modifiers of the slot the piece is worn in, and
 * getAdditionalProtection scales the base value according to the damage source's tags. On the
 * client, initializeClient hands GahArmorItemClientExtension the supplier from getArmorRenderer,
 * which builds a tier-wide model with a material-specific texture each time the armor is drawn.
 */
package com.jalmevo.gahoodrpg.common.items.armor;

import com.jalmevo.gahoodrpg.common.combat.GahAttributeModifiers;
import com.jalmevo.gahoodrpg.utils.ResourceLocationBuilder;
import com.google.common.collect.Multimap;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterials;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import org.jetbrains.annotations.NotNull;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.model.DefaultedItemGeoModel;
import software.bernie.geckolib.renderer.GeoArmorRenderer;
import software.bernie.geckolib.util.GeckoLibUtil;

public abstract class GahArmorItem extends ArmorItem implements GeoItem, IGahArmor {

    /**
     * Used by the one-argument constructor. getAdditionalProtection multiplies it by 2 or 3, so
     * with 4 the possible results are 0, 8 or 12.
     */
    private static final int DEFAULT_BASE_PROTECTION = 4;

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    private final int baseProtection;

    public GahArmorItem(final ArmorItem.Type type) {
        this(type, DEFAULT_BASE_PROTECTION);
    }

    public GahArmorItem(final ArmorItem.Type type, final int baseProtection) {
        // Every subclass gets ArmorMaterials.DIAMOND and default Item.Properties here. The stats
        // added in getAttributeModifiers come from getGahMaterial, not from this material.
        super(ArmorMaterials.DIAMOND, type, new Item.Properties());
        this.baseProtection = baseProtection;
    }

    @Override
    public void initializeClient(final Consumer<IClientItemExtensions> consumer) {
        // getArmorRenderer runs once here, so the material name and tier are read at client
        // initialization and fixed inside the supplier.
        consumer.accept(new GahArmorItemClientExtension(getArmorRenderer()));
    }

    @Override
    public void registerControllers(final AnimatableManager.ControllerRegistrar controllerRegistrar) {}

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    @Override
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(final EquipmentSlot slot, final ItemStack stack) {
        // Only the item's own slot gets the extra stats. In any other slot the modifiers from
        // super are returned unchanged.
        if (slot != this.m_40402_()) {
            return super.getAttributeModifiers(slot, stack);
        }
        // Starts from super's modifiers and adds the GahStats that IGahArmor.getSlotStats reads
        // from the material's armor stats.
        return new GahAttributeModifiers.Builder(super.getAttributeModifiers(slot, stack))
            .stats(this.getSlotStats(slot))
            .build();
    }

    /**
     * Returning 0 applies no damage to the stack whatever amount is passed, and this method never
     * calls onBroken.
     */
    @Override
    public <T extends LivingEntity> int damageItem(final ItemStack stack, final int amount, final T entity, final Consumer<T> onBroken) {
        //Do not allow item to take damage
        return 0;
    }

    @Override
    public boolean m_8120_(@NotNull final ItemStack stack) {
        return false;
    }

    public final int getAdditionalProtection(@NotNull final DamageSource source) {
        final int base = this.baseProtection;
        // Tags are checked in order and the first match decides, so a source with f_268738_ yields
        // 0 even if it also carries a later tag. With base 4, f_268745_ gives 8, f_268549_ gives
        // 12, and f_268415_ or f_268524_ gives 8.
        if (source.m_269533_(DamageTypeTags.f_268738_))
            return 0;
        else if (source.m_269533_(DamageTypeTags.f_268745_))
            return base * 2;
        else if (source.m_269533_(DamageTypeTags.f_268549_))
            return base * 3;
        else if (source.m_269533_(DamageTypeTags.f_268415_))
            return base * 2;
        else if (source.m_269533_(DamageTypeTags.f_268524_))
            return base * 2;
        // A source with none of the five tags gets no additional protection.
        return 0;
    }

    @Override
    public boolean canApplyAtEnchantingTable(final ItemStack stack, final Enchantment enchantment) {
        // Rejects every enchantment offered at the enchanting table for this item.
        return false;
    }

    public Supplier<GeoArmorRenderer<GahArmorItem>> getArmorRenderer() {
        // The texture path is armor/<lowercased material name>_armor. For a material whose name()
        // is BRONZE, that gives armor/bronze_armor.
        final String textureName = String.format("armor/%s_armor", this.getGahMaterial().name().toLowerCase());
        final ResourceLocation textureLocation = new ResourceLocationBuilder(textureName).named();
        // The model path depends only on the tier, so every material of one tier shares a model
        // and differs only by its alternate texture. Tier 2 gives armor/armor_tier2.
        final String rendererName = String.format("armor_tier%d", getGahMaterial().getTier());
        // Each get() builds a new model and renderer, and nothing is cached between calls.
        return () -> {
            final String armorPath = String.format("armor/%s", rendererName);
            final DefaultedItemGeoModel<GahArmorItem> model = new DefaultedItemGeoModel<>(
                new ResourceLocationBuilder(armorPath).named()
            ).withAltTexture(textureLocation);
            return new GeoArmorRenderer<>(model);
        };
    }

    /**
     * Adapts the renderer supplier to Forge's client item extension, so the humanoid armor model
     * is replaced by a GeckoLib renderer.
     */
    private record GahArmorItemClientExtension(Supplier<GeoArmorRenderer<GahArmorItem>> armorRendererCreator) implements IClientItemExtensions {

        @Override
        public @NotNull HumanoidModel<?> getHumanoidArmorModel(
            final LivingEntity livingEntity,
            final ItemStack itemStack,
            final EquipmentSlot equipmentSlot,
            final HumanoidModel<?> original
        ) {
            // Gets a fresh renderer per call and prepares it with the wearer, stack, slot and
            // vanilla model. It is then returned as the model to draw.
            final GeoArmorRenderer<GahArmorItem> renderer = armorRendererCreator.get();
            renderer.prepForRender(livingEntity, itemStack, equipmentSlot, original);
            return renderer;
        }
    }
}
