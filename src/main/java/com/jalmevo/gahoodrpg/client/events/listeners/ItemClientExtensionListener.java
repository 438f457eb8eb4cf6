/*
 * During client setup, walks the mod's weapon, armor, block-item and trinket lists and keeps only
 * the entries that implement the GeckoLib-backed item interfaces. For each one it registers a
 * client item extension with the client singleton. Each extension holds suppliers, not renderers,
 * and builds a GeoItemRenderer (plus a GeoArmorRenderer for armor) on first use, then reuses it.
 * Only armor items get an armor renderer; for every other item the armor-model hook returns the
 * original model unchanged.
 */
package com.jalmevo.gahoodrpg.client.events.listeners;

import com.jalmevo.gahoodrpg.client.GahoodRPGClient;
import com.jalmevo.gahoodrpg.common.events.listeners.EventListenerBase;
import com.jalmevo.gahoodrpg.common.items.IGahGeoItem;
import com.jalmevo.gahoodrpg.common.items.armor.GahArmors;
import com.jalmevo.gahoodrpg.common.items.armor.GahGeoArmorItem;
import com.jalmevo.gahoodrpg.common.items.blocks.GahBlocks;
import com.jalmevo.gahoodrpg.common.items.curios.GahTrinkets;
import com.jalmevo.gahoodrpg.common.items.weapons.GahWeapons;
import com.jalmevo.gahoodrpg.common.items.weapons.IGahGeoWeapon;

import java.util.function.Supplier;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.model.DefaultedBlockGeoModel;
import software.bernie.geckolib.model.DefaultedItemGeoModel;
import software.bernie.geckolib.renderer.GeoArmorRenderer;
import software.bernie.geckolib.renderer.GeoItemRenderer;

/**
 * Client-only, because the class references client renderer and model types.
 */
@OnlyIn(Dist.CLIENT)
public class ItemClientExtensionListener extends EventListenerBase<FMLClientSetupEvent> {

    public ItemClientExtensionListener(FMLClientSetupEvent event) {
        super(event);
    }

    @Override
    public void onEvent() {
        // registerItemRenderer needs Item & IGahGeoItem, so the intersection cast compiles only
        // because IGahGeoWeapon is a subtype of IGahGeoItem.
        GahWeapons.getAll().stream()
            .filter(weapon -> weapon instanceof IGahGeoWeapon)
            .map(weapon -> (Item & IGahGeoWeapon)weapon)
            .forEach(ItemClientExtensionListener::registerItemRenderer);
        // GahArmors entries are pairs, and only the left element is the item that is checked and
        // registered.
        GahArmors.getAll().stream()
            .filter(item -> item.getLeft() instanceof GahGeoArmorItem)
            .map(item -> (GahGeoArmorItem)item.getLeft())
            .forEach(ItemClientExtensionListener::registerArmorItemRenderer);
        // Block items take a separate path because they need a block geo model instead of an item
        // geo model.
        GahBlocks.getAll().stream()
            .filter(item -> item instanceof IGahGeoItem)
            .map(item -> (BlockItem & IGahGeoItem)item)
            .forEach(ItemClientExtensionListener::registerBlockItemRenderer);
        // Trinkets share the plain item path used for weapons.
        GahTrinkets.getAll().stream()
            .filter(item -> item instanceof IGahGeoItem)
            .map(item -> (Item & IGahGeoItem)item)
            .forEach(ItemClientExtensionListener::registerItemRenderer);
    }

    /**
     * The held-item renderer takes its model from the model location, and its texture and
     * animations from the texture location. The worn-armor renderer builds a defaulted model from
     * the texture location alone.
     */
    private static <T extends GahGeoArmorItem> void registerArmorItemRenderer(T item) {
        // Wrapped in suppliers so that no renderer is built during setup; the extension calls them
        // on first render.
        Supplier<GeoItemRenderer<T>> itemRenderer =
            () -> new GeoItemRenderer<>(new DefaultedItemGeoModel<T>(item.createModelResourceLocation())
                .withAltTexture(item.createTextureResourceLocation())
                .withAltAnimations(item.createTextureResourceLocation())
            );
        Supplier<GeoArmorRenderer<T>> armorRenderer =
            () -> new GeoArmorRenderer<>(new DefaultedItemGeoModel<T>(item.createTextureResourceLocation()));
        GahoodRPGClient.getInstance().registerItemClientExtension(
            item,
            new GahGeoItemClientExtension<>(itemRenderer, armorRenderer)
        );
    }

    /**
     * Builds the model from the model location and swaps in the texture location for the texture;
     * everything else stays at the defaulted model's values.
     */
    private static <T extends Item & IGahGeoItem> void registerItemRenderer(T item) {
        Supplier<GeoItemRenderer<T>> itemRenderer = () ->
            new GeoItemRenderer<T>(new DefaultedItemGeoModel<T>(item.createModelResourceLocation())
                .withAltTexture(item.createTextureResourceLocation()));
        GahoodRPGClient.getInstance().registerItemClientExtension(item, new GahGeoItemClientExtension<>(itemRenderer));
    }

    /**
     * Same as registerItemRenderer, except that it uses DefaultedBlockGeoModel, which resolves its
     * resources under block paths.
     */
    private static <T extends BlockItem & IGahGeoItem> void registerBlockItemRenderer(T item) {
        Supplier<GeoItemRenderer<T>> itemRenderer = () ->
            new GeoItemRenderer<>(new DefaultedBlockGeoModel<T>(item.createModelResourceLocation())
                .withAltTexture(item.createTextureResourceLocation()));
        GahoodRPGClient.getInstance().registerItemClientExtension(item, new GahGeoItemClientExtension<>(itemRenderer));
    }

    /**
     * Each instance belongs to one item and caches the renderers it builds from its suppliers. For
     * items without armor, the armor type A is unconstrained and never used.
     */
    private static class GahGeoItemClientExtension<I extends Item & GeoItem, A extends ArmorItem & GeoItem> implements IClientItemExtensions {

        /**
         * Null until the first getCustomRenderer call, then reused for every later render.
         */
        private GeoItemRenderer<I> itemRenderer;
        private final Supplier<GeoItemRenderer<I>> itemRendererSupplier;
        /**
         * Stays null for good when armorRendererSupplier is null.
         */
        private GeoArmorRenderer<A> armorRenderer;
        /**
         * Null for non-armor items.
         */
        @Nullable
        private final Supplier<GeoArmorRenderer<A>> armorRendererSupplier;

        /**
         * For items that are never worn as armor.
         */
        public GahGeoItemClientExtension(Supplier<GeoItemRenderer<I>> itemRendererSupplier) {
            this(itemRendererSupplier, null);
        }

        public GahGeoItemClientExtension(Supplier<GeoItemRenderer<I>> itemRendererSupplier, @Nullable Supplier<GeoArmorRenderer<A>> armorRendererSupplier) {
            this.itemRendererSupplier = itemRendererSupplier;
            this.armorRendererSupplier = armorRendererSupplier;
        }

        @Override
        public BlockEntityWithoutLevelRenderer getCustomRenderer() {
            // Built on the first call, and the same instance is returned afterwards.
            if (itemRenderer == null) itemRenderer = itemRendererSupplier.get();
            return itemRenderer;
        }

        @Override
        public @NotNull HumanoidModel<?> getHumanoidArmorModel(LivingEntity livingEntity, ItemStack itemStack, EquipmentSlot equipmentSlot, HumanoidModel<?> original) {
            if (armorRenderer == null) {
                // Without an armor supplier, every call hands back the vanilla model untouched.
                if (armorRendererSupplier == null) return original;
                armorRenderer = armorRendererSupplier.get();
            }
            // One renderer is shared by every entity wearing this item, so it must be loaded with
            // this call's entity, stack and slot before it is returned as the model.
            armorRenderer.prepForRender(livingEntity, itemStack, equipmentSlot, original);
            return armorRenderer;
        }

    }

}
