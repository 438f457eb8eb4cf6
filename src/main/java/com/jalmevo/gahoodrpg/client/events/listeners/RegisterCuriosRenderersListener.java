/*
 * Binds curio items to the renderers that draw them on the body during client setup. onEvent runs
 * three groups in turn: belts, then back items, then charms. Each registration gives the Curios
 * registry an item and a supplier that builds a CuriosBodyRenderer from a model provider and a
 * texture location. The texture comes from handing a base name to ResourceLocationBuilder and
 * calling curios(). The same provider classes have their layer definitions registered in
 * RegisterEntityLayersListener.
 */
package com.jalmevo.gahoodrpg.client.events.listeners;

import com.jalmevo.gahoodrpg.client.curios.CuriosBodyRenderer;
import com.jalmevo.gahoodrpg.client.curios.amulet.StatsCharmModelProvider;
import com.jalmevo.gahoodrpg.client.curios.back.CapeModelProvider;
import com.jalmevo.gahoodrpg.client.curios.back.EnderWingsModelProvider;
import com.jalmevo.gahoodrpg.client.curios.belt.HealBeltModelProvider;
import com.jalmevo.gahoodrpg.client.curios.belt.HomeboundBeltModelProvider;
import com.jalmevo.gahoodrpg.client.curios.belt.MinersBeltModelProvider;
import com.jalmevo.gahoodrpg.common.events.listeners.EventListenerBase;
import com.jalmevo.gahoodrpg.common.items.Items;
import com.jalmevo.gahoodrpg.utils.ResourceLocationBuilder;
import com.google.common.collect.Lists;

import java.util.ArrayList;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

import org.apache.commons.lang3.tuple.Pair;

import top.theillusivec4.curios.api.client.CuriosRendererRegistry;

public class RegisterCuriosRenderersListener extends EventListenerBase<FMLClientSetupEvent> {

    public RegisterCuriosRenderersListener(FMLClientSetupEvent event) {
        super(event);
    }

    @Override
    public void onEvent() {
        registerBelts();
        registerBacks();
        registerAmulets();
    }

    //region Belts
    private void registerBelts() {
        // The item is resolved with get() inside the handler, after registration. The renderer
        // itself is only constructed when Curios invokes the supplier.
        CuriosRendererRegistry.register(
                Items.HOMEBOUND_BELT.get(),
                () -> new CuriosBodyRenderer(
                        new HomeboundBeltModelProvider(),
                        new ResourceLocationBuilder("homebound_belt").curios()
                )
        );
        CuriosRendererRegistry.register(
                Items.MINERS_BELT.get(),
                () -> new CuriosBodyRenderer(
                        new MinersBeltModelProvider(),
                        new ResourceLocationBuilder("miners_belt").curios()
                )
        );
        CuriosRendererRegistry.register(
                Items.HEAL_BELT.get(),
                () -> new CuriosBodyRenderer(
                        new HealBeltModelProvider(),
                        new ResourceLocationBuilder("heal_belt").curios()
                )
        );
    }
    //endregion

    //region Backs
    private void registerBacks() {
        // Capes are registered through a loop over colours before the single wings item.
        registerCapes();

        CuriosRendererRegistry.register(
                Items.ENDER_WINGS.get(),
                () -> new CuriosBodyRenderer(
                        new EnderWingsModelProvider(),
                        new ResourceLocationBuilder("ender_wings").curios()
                )
        );
    }
    //endregion

    //region Amulets
    private void registerAmulets() {
        // All three charm tiers share StatsCharmModelProvider and differ only in texture name, for
        // example power_charm_v2 for the second tier.
        CuriosRendererRegistry.register(
                Items.POWER_CHARM_V1.get(),
                () -> new CuriosBodyRenderer(
                        new StatsCharmModelProvider(),
                        new ResourceLocationBuilder("power_charm_v1").curios()
                )
        );
        CuriosRendererRegistry.register(
                Items.POWER_CHARM_V2.get(),
                () -> new CuriosBodyRenderer(
                        new StatsCharmModelProvider(),
                        new ResourceLocationBuilder("power_charm_v2").curios()
                )
        );
        CuriosRendererRegistry.register(
                Items.POWER_CHARM_V3.get(),
                () -> new CuriosBodyRenderer(
                        new StatsCharmModelProvider(),
                        new ResourceLocationBuilder("power_charm_v3").curios()
                )
        );
    }
    //endregion

    //region Cape Helpers
    private void registerCapes() {
        // Each pair maps a colour prefix to its cape item. Adding a colour needs one entry here,
        // and a texture named "<colour>_cape" that ResourceLocationBuilder can resolve.
        ArrayList<Pair<String, Item>> capeColors = Lists.newArrayList(
                Pair.of("black", Items.BLACK_CAPE.get()),
                Pair.of("blue", Items.BLUE_CAPE.get()),
                Pair.of("green", Items.GREEN_CAPE.get()),
                Pair.of("gray", Items.GRAY_CAPE.get()),
                Pair.of("orange", Items.ORANGE_CAPE.get()),
                Pair.of("pink", Items.PINK_CAPE.get()),
                Pair.of("purple", Items.PURPLE_CAPE.get()),
                Pair.of("red", Items.RED_CAPE.get()),
                Pair.of("white", Items.WHITE_CAPE.get()),
                Pair.of("yellow", Items.YELLOW_CAPE.get())
        );

        // One provider instance is created outside the loop, and every cape's supplier captures
        // it, so all ten cape renderers share the same provider.
        CapeModelProvider capeModel = new CapeModelProvider();
        for (Pair<String, Item> cape : capeColors) {
            // texture is declared inside the loop body, so each lambda captures its own value. The
            // "blue" pair, for example, yields a supplier bound to the location built from
            // "blue_cape", not the last colour's.
            ResourceLocation texture = new ResourceLocationBuilder(
                    String.format("%s_cape", cape.getLeft())
            ).curios();
            CuriosRendererRegistry.register(
                    cape.getRight(),
                    () -> new CuriosBodyRenderer(capeModel, texture)
            );
        }
    }
    //endregion
}
