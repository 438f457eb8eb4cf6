/*
 * Registers an entity renderer factory for each of the mod's living entity types when Forge fires
 * the client renderer registration event. Entities with a dedicated renderer get a constructor
 * reference that takes only the renderer context. Variants of a shared renderer get a lambda that
 * passes the context plus a name string. This lets one renderer class serve several entity types:
 * the creeper renderer, for example, is bound to three entities under different names. Forge keeps
 * each factory and calls it with the context when it builds renderers.
 */
package com.jalmevo.gahoodrpg.client.events.listeners;

import com.jalmevo.gahoodrpg.client.entities.living.AngrySnowmanRenderer;
import com.jalmevo.gahoodrpg.client.entities.living.ArcheologistRenderer;
import com.jalmevo.gahoodrpg.client.entities.living.ChieftainerRenderer;
import com.jalmevo.gahoodrpg.client.entities.living.ChomplantRenderer;
import com.jalmevo.gahoodrpg.client.entities.living.ExampleMonsterRenderer;
import com.jalmevo.gahoodrpg.client.entities.living.FoolshroomRenderer;
import com.jalmevo.gahoodrpg.client.entities.living.GahCreeperRenderer;
import com.jalmevo.gahoodrpg.client.entities.living.GahSkeletonRenderer;
import com.jalmevo.gahoodrpg.client.entities.living.GahSpiderRenderer;
import com.jalmevo.gahoodrpg.client.entities.living.GahZombieRenderer;
import com.jalmevo.gahoodrpg.client.entities.living.HellhoundRenderer;
import com.jalmevo.gahoodrpg.client.entities.living.JagarixRenderer;
import com.jalmevo.gahoodrpg.client.entities.living.PoisonousFrogRenderer;
import com.jalmevo.gahoodrpg.client.entities.living.RangerWolfRenderer;
import com.jalmevo.gahoodrpg.client.entities.living.ScorpionRenderer;
import com.jalmevo.gahoodrpg.client.entities.living.SentinelRenderer;
import com.jalmevo.gahoodrpg.client.entities.living.SphinxRenderer;
import com.jalmevo.gahoodrpg.client.entities.living.TheDruidRenderer;
import com.jalmevo.gahoodrpg.client.entities.living.TheEnragedRenderer;
import com.jalmevo.gahoodrpg.client.entities.living.ThePharaohRenderer;
import com.jalmevo.gahoodrpg.client.entities.living.TradekeeperRenderer;
import com.jalmevo.gahoodrpg.common.events.listeners.EventListenerBase;
import com.jalmevo.gahoodrpg.common.registries.LivingEntityRegistry;

import net.minecraftforge.client.event.EntityRenderersEvent;

public class RegisterLivingEntityRenderersListener extends EventListenerBase<EntityRenderersEvent.RegisterRenderers> {

    public RegisterLivingEntityRenderersListener(EntityRenderersEvent.RegisterRenderers event) {
        super(event);
    }

    @Override
    public void onEvent() {
        event.registerEntityRenderer(LivingEntityRegistry.EXAMPLE_MONSTER.get(), ExampleMonsterRenderer::new);
        // GahZombieRenderer is generic, and the diamond leaves its type argument to inference from
        // this call.
        event.registerEntityRenderer(
                LivingEntityRegistry.ENRAGED_ZOMBIE.get(),
                ctx -> new GahZombieRenderer<>(ctx, "enraged_zombie")
        );
        event.registerEntityRenderer(
                LivingEntityRegistry.ENRAGED_CREEPER.get(),
                ctx -> new GahCreeperRenderer(ctx, "enraged_creeper")
        );
        event.registerEntityRenderer(
                LivingEntityRegistry.ENRAGED_SPIDER.get(),
                ctx -> new GahSpiderRenderer(ctx, "enraged_spider")
        );
        // The skeleton renderer serves both enraged_skeleton and camo_skeleton, which differ only
        // in the string passed in.
        event.registerEntityRenderer(
                LivingEntityRegistry.ENRAGED_SKELETON.get(),
                (context) -> new GahSkeletonRenderer(context, "enraged_skeleton")
        );
        event.registerEntityRenderer(LivingEntityRegistry.RANGER_WOLF.get(), RangerWolfRenderer::new);
        event.registerEntityRenderer(LivingEntityRegistry.THE_ENRAGED.get(), TheEnragedRenderer::new);
        event.registerEntityRenderer(LivingEntityRegistry.SPHINX.get(), SphinxRenderer::new);
        // ScorpionRenderer is used in two ways. This constructor reference needs a context-only
        // constructor, while the cave scorpion lambda below uses a second constructor that also
        // takes a name.
        event.registerEntityRenderer(LivingEntityRegistry.SCORPION.get(), ScorpionRenderer::new);
        event.registerEntityRenderer(
                LivingEntityRegistry.CAVE_SCORPION.get(),
                ctx -> new ScorpionRenderer(ctx, "cave_scorpion")
        );
        event.registerEntityRenderer(
                LivingEntityRegistry.DESERT_CREEPER.get(),
                ctx -> new GahCreeperRenderer(ctx, "desert_creeper")
        );
        // ArcheologistRenderer likewise offers a context-only constructor and, for the crazed
        // variant below, a generic constructor that takes a name string.
        event.registerEntityRenderer(LivingEntityRegistry.ARCHEOLOGIST.get(), ArcheologistRenderer::new);
        event.registerEntityRenderer(
                LivingEntityRegistry.CRAZED_ARCHEOLOGIST.get(),
                ctx -> new ArcheologistRenderer<>(ctx, "crazed_archeologist")
        );
        event.registerEntityRenderer(LivingEntityRegistry.THE_PHARAOH.get(), ThePharaohRenderer::new);
        event.registerEntityRenderer(LivingEntityRegistry.POISONOUS_FROG.get(), PoisonousFrogRenderer::new);
        event.registerEntityRenderer(LivingEntityRegistry.JAGARIX.get(), JagarixRenderer::new);
        event.registerEntityRenderer(
                LivingEntityRegistry.CAMO_SKELETON.get(),
                (context) -> new GahSkeletonRenderer(context, "camo_skeleton")
        );
        event.registerEntityRenderer(LivingEntityRegistry.CHOMPLANT.get(), ChomplantRenderer::new);
        event.registerEntityRenderer(LivingEntityRegistry.THE_DRUID.get(), TheDruidRenderer::new);
        event.registerEntityRenderer(LivingEntityRegistry.TRADEKEEPER.get(), TradekeeperRenderer::new);
        event.registerEntityRenderer(LivingEntityRegistry.HELLHOUND.get(), HellhoundRenderer::new);
        event.registerEntityRenderer(LivingEntityRegistry.CHIEFTAINER.get(), ChieftainerRenderer::new);
        event.registerEntityRenderer(LivingEntityRegistry.SENTINEL.get(), SentinelRenderer::new);
        // The frost variants reuse the creeper and spider renderers, differing only in the name
        // string each is given.
        event.registerEntityRenderer(
                LivingEntityRegistry.FROST_CREEPER.get(),
                ctx -> new GahCreeperRenderer(ctx, "frost_creeper")
        );
        event.registerEntityRenderer(
                LivingEntityRegistry.FROST_SPIDER.get(),
                ctx -> new GahSpiderRenderer(ctx, "frost_spider")
        );
        event.registerEntityRenderer(LivingEntityRegistry.ANGRY_SNOWMAN.get(), AngrySnowmanRenderer::new);
        event.registerEntityRenderer(LivingEntityRegistry.FOOLSHROOM.get(), FoolshroomRenderer::new);
        // sneak_ghoul reuses the zombie renderer in the same way as enraged_zombie, with its own
        // name.
        event.registerEntityRenderer(
                LivingEntityRegistry.SNEAK_GHOUL.get(),
                ctx -> new GahZombieRenderer<>(ctx, "sneak_ghoul")
        );
    }
}
