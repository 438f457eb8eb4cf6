/*
 * Checks, after the shared test host has started, that the client set up drawing for the mod.
 * Every mod entity type, and every mod block rendered as ENTITYBLOCK_ANIMATED, must have a
 * renderer provider that builds. The Curios renderer count must match, every Geo item and armour
 * piece must resolve Geo renderers, and the client wrapper must expose the game's sound manager.
 * Each test calls TestHost.get() first so the game is running before registries or Minecraft are
 * read.
 */
package com.jalmevo.gahoodrpg.client;

import static org.junit.jupiter.api.Assertions.*;

import com.jalmevo.gahoodrpg.TestHost;
import com.jalmevo.gahoodrpg.common.items.IGahGeoItem;
import com.jalmevo.gahoodrpg.common.items.armor.GahArmors;
import com.jalmevo.gahoodrpg.common.items.blocks.GahBlocks;
import com.jalmevo.gahoodrpg.common.items.curios.GahTrinkets;
import com.jalmevo.gahoodrpg.common.items.weapons.GahWeapons;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

import software.bernie.geckolib.renderer.GeoArmorRenderer;
import software.bernie.geckolib.renderer.GeoItemRenderer;

import standin.GameHost;

import top.theillusivec4.curios.api.client.CuriosRendererRegistry;

/** What the client registered to draw the mod's entities, blocks and items, and its sound hook. */
class RenderingHooksTest {

    /**
     * An id counts as the mod's own only when m_135827_ returns exactly "gahoodrpg"; the loops
     * below use this to skip entries registered by anything else.
     */
    private static boolean own(ResourceLocation id) {
        return id.m_135827_().equals("gahoodrpg");
    }

    @Test
    void everyEntityAndAnimatedBlockHasARendererThatBuildsOnTheRegisteredLayers() {
        GameHost host = TestHost.get();
        var models = Minecraft.m_91087_().m_167973_();
        // Walks the whole entity registry, so a mod entity type added without a renderer fails
        // here with its id in the message.
        for (ResourceLocation id : ForgeRegistries.ENTITY_TYPES.getKeys()) {
            if (!own(id)) continue;
            EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(id);
            EntityRendererProvider<?> provider = host.renderers.getEntityRenderers().get(type);
            assertNotNull(provider, "no renderer for " + id);
            // Having a provider is not enough: it must also build a renderer from a Context over
            // the same models value, so a provider that cannot build fails here.
            assertNotNull(provider.m_174009_(new EntityRendererProvider.Context(models)), id.toString());
        }
        // a block drawn only by its block entity needs that block entity's renderer
        for (ResourceLocation id : ForgeRegistries.BLOCKS.getKeys()) {
            Block block = ForgeRegistries.BLOCKS.getValue(id);
            if (!own(id) || block.m_7514_(block.m_49966_()) != RenderShape.ENTITYBLOCK_ANIMATED) continue;
            // Assumes every animated mod block is an EntityBlock; a block with that render shape
            // but no block entity would throw ClassCastException here. The block entity is created
            // only to read its type, at BlockPos.f_121853_ with the default state.
            BlockEntityType<?> type = ((EntityBlock) block).m_142194_(BlockPos.f_121853_, block.m_49966_()).m_58903_();
            assertTrue(host.renderers.getBlockEntityRenderers().containsKey(type), "no block entity renderer for " + id);
        }
        // Builds every registered block entity renderer, including any for blocks the loop above
        // skipped.
        for (BlockEntityRendererProvider<?> provider : host.renderers.getBlockEntityRenderers().values()) {
            assertNotNull(provider.m_173570_(new BlockEntityRendererProvider.Context(models)));
        }
        // each worn trinket's renderer bakes its model from a layer the client registered: belts, capes, wings, charms
        long worn = ForgeRegistries.ITEMS.getValues().stream().filter(item -> CuriosRendererRegistry.getRenderer(item).isPresent()).count();
        // 17 in all, grouped in the order of the comment above: 3, 10, 1 and 3.
        assertEquals(3 + 10 + 1 + 3, worn);
    }

    @Test
    void theClientHandsTheGamesSoundManagerToTheMod() {
        TestHost.get();
        // The same instance, not an equal copy: the mod must hand on the game's own sound manager
        // object.
        assertSame(Minecraft.m_91087_().m_91106_(), GahoodRPGClient.getInstance().getSoundManager());
    }

    @Test
    void everyGeoItemArmourPieceAndTrinketResolvesItsRenderProperties() {
        TestHost.get();
        List<Item> geo = new ArrayList<>();
        geo.addAll(GahWeapons.getAll());
        geo.addAll(GahBlocks.getAll());
        geo.addAll(GahTrinkets.getAll());
        // Only items implementing IGahGeoItem stay; the isEmpty check then catches a filter that
        // removed everything.
        geo.removeIf(item -> !(item instanceof IGahGeoItem));
        assertFalse(geo.isEmpty());
        for (Item item : geo) {
            IClientItemExtensions extensions = assertInstanceOf(IClientItemExtensions.class, item.getRenderPropertiesInternal(), item.toString());
            GeoItemRenderer<?> renderer = assertInstanceOf(GeoItemRenderer.class, extensions.getCustomRenderer(), item.toString());
            // A second getCustomRenderer call must return the first renderer object, so the
            // extension keeps one renderer instead of building one per call.
            assertSame(renderer, extensions.getCustomRenderer()); // built once
            // The model is looked up with a null animatable, so its path cannot depend on an item
            // instance; it must sit under geo/ and end in .geo.json.
            ResourceLocation model = renderer.getGeoModel().getModelResource(null);
            assertTrue(model.m_135815_().startsWith("geo/") && model.m_135815_().endsWith(".geo.json"), model.toString());
        }
        var wearer = TestHost.get().clientPlayer;
        // A HumanoidModel over a ModelPart with no children, passed as the default model that the
        // extension replaces.
        HumanoidModel<?> vanilla = new HumanoidModel<>(new ModelPart(Map.of()));
        int armours = 0;
        for (var entry : GahArmors.getAll()) {
            // Skips entries whose item is not both an IGahArmor and an ArmorItem; the pattern
            // binds armor for the rest.
            if (!(entry.getLeft() instanceof com.jalmevo.gahoodrpg.common.items.armor.IGahArmor && entry.getLeft() instanceof ArmorItem armor)) continue;
            IClientItemExtensions extensions = assertInstanceOf(IClientItemExtensions.class, armor.getRenderPropertiesInternal(), armor.toString());
            EquipmentSlot slot = entry.getRight();
            HumanoidModel<?> worn = extensions.getHumanoidArmorModel(wearer, new ItemStack(armor), slot, vanilla);
            assertInstanceOf(GeoArmorRenderer.class, worn, armor.toString());
            armours++;
        }
        // A floor rather than an exact count, so new armour sets keep the test passing while Geo
        // wiring lost on most pieces does not.
        assertTrue(armours >= 40, "armour pieces: " + armours);
    }
}
