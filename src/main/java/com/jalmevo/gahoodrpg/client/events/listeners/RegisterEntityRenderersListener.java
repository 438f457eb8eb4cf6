/*
 * Maps the mod's living and projectile entity types to renderer factories when Forge fires the
 * renderer-registration event. The constructor hands the event to EventListenerBase, and onEvent
 * then calls registerEntityRenderer once per type, pairing a registry entry's get() result with a
 * factory that takes an EntityRendererProvider.Context. Only factories are stored here. The client
 * builds the renderers from them later, so no renderer is created while this listener runs.
 */
package com.jalmevo.gahoodrpg.client.events.listeners;

import com.jalmevo.gahoodrpg.client.entities.living.ArcheologistRenderer;
import com.jalmevo.gahoodrpg.client.entities.living.ChomplantRenderer;
import com.jalmevo.gahoodrpg.client.entities.living.EnragedSpiderRenderer;
import com.jalmevo.gahoodrpg.client.entities.living.EnragedZombieRenderer;
import com.jalmevo.gahoodrpg.client.entities.living.ExampleMonsterRenderer;
import com.jalmevo.gahoodrpg.client.entities.living.GahCreeperRenderer;
import com.jalmevo.gahoodrpg.client.entities.living.GahSkeletonRenderer;
import com.jalmevo.gahoodrpg.client.entities.living.JagarixRenderer;
import com.jalmevo.gahoodrpg.client.entities.living.PoisonousFrogRenderer;
import com.jalmevo.gahoodrpg.client.entities.living.RangerWolfRenderer;
import com.jalmevo.gahoodrpg.client.entities.living.ScorpionRenderer;
import com.jalmevo.gahoodrpg.client.entities.living.SphinxRenderer;
import com.jalmevo.gahoodrpg.client.entities.living.TheDruidRenderer;
import com.jalmevo.gahoodrpg.client.entities.living.TheEnragedRenderer;
import com.jalmevo.gahoodrpg.client.entities.living.ThePharaohRenderer;
import com.jalmevo.gahoodrpg.client.entities.projectile.ChomplantBaseRenderer;
import com.jalmevo.gahoodrpg.client.entities.projectile.ChomplantStemRenderer;
import com.jalmevo.gahoodrpg.client.entities.projectile.FrogTongueRenderer;
import com.jalmevo.gahoodrpg.client.entities.projectile.FrostBlastRenderer;
import com.jalmevo.gahoodrpg.client.entities.projectile.GahArrowRenderer;
import com.jalmevo.gahoodrpg.client.entities.projectile.GahFireballRenderer;
import com.jalmevo.gahoodrpg.client.entities.projectile.GahLightningBoltRenderer;
import com.jalmevo.gahoodrpg.client.entities.projectile.GahMeteorRenderer;
import com.jalmevo.gahoodrpg.client.entities.projectile.GahWindSlashRenderer;
import com.jalmevo.gahoodrpg.client.entities.projectile.GuardianShieldRenderer;
import com.jalmevo.gahoodrpg.client.entities.projectile.PoisonShotRenderer;
import com.jalmevo.gahoodrpg.client.entities.projectile.PowerSlashRenderer;
import com.jalmevo.gahoodrpg.client.entities.projectile.RangerRootingVineRenderer;
import com.jalmevo.gahoodrpg.client.entities.projectile.RootingVineRenderer;
import com.jalmevo.gahoodrpg.client.entities.projectile.WarriorSkullRenderer;
import com.jalmevo.gahoodrpg.client.entities.projectile.WarriorSwordRenderer;
import com.jalmevo.gahoodrpg.common.events.listeners.EventListenerBase;
import com.jalmevo.gahoodrpg.common.registries.LivingEntityRegistry;
import com.jalmevo.gahoodrpg.common.registries.ProjectileEntityRegistry;

import net.minecraft.client.renderer.entity.ThrownItemRenderer;
import net.minecraftforge.client.event.EntityRenderersEvent;

public class RegisterEntityRenderersListener extends EventListenerBase<EntityRenderersEvent.RegisterRenderers> {

    /**
     * The event is kept by EventListenerBase and reached in onEvent through the inherited event
     * field, and nothing is registered until onEvent is called.
     */
    public RegisterEntityRenderersListener(EntityRenderersEvent.RegisterRenderers event) {
        super(event);
    }

    @Override
    public void onEvent() {
        // A constructor reference works where the renderer has a constructor taking only the
        // Context.
        event.registerEntityRenderer(
            LivingEntityRegistry.EXAMPLE_MONSTER.get(),
            ExampleMonsterRenderer::new
        );
        event.registerEntityRenderer(
            LivingEntityRegistry.ENRAGED_ZOMBIE.get(),
            EnragedZombieRenderer::new
        );
        // A lambda is needed where the renderer also takes a name, since GahCreeperRenderer serves
        // both this creeper and the desert creeper and only the string differs.
        event.registerEntityRenderer(
            LivingEntityRegistry.ENRAGED_CREEPER.get(),
            ctx -> new GahCreeperRenderer(ctx, "enraged_creeper")
        );
        event.registerEntityRenderer(
            LivingEntityRegistry.ENRAGED_SPIDER.get(),
            EnragedSpiderRenderer::new
        );
        // GahSkeletonRenderer is shared the same way with the camo skeleton, and the name argument
        // tells them apart.
        event.registerEntityRenderer(
            LivingEntityRegistry.ENRAGED_SKELETON.get(),
            context -> new GahSkeletonRenderer(context, "enraged_skeleton")
        );
        event.registerEntityRenderer(
            LivingEntityRegistry.RANGER_WOLF.get(),
            RangerWolfRenderer::new
        );
        // Projectile types use the same call as living ones, because registerEntityRenderer
        // accepts any entity type.
        event.registerEntityRenderer(
            ProjectileEntityRegistry.FIREBALL.get(),
                GahFireballRenderer::new
        );
        event.registerEntityRenderer(
            ProjectileEntityRegistry.GAH_LIGHTNING_BOLT.get(),
            GahLightningBoltRenderer::new
        );
        event.registerEntityRenderer(
            ProjectileEntityRegistry.WIND_SLASH.get(),
            GahWindSlashRenderer::new
        );
        event.registerEntityRenderer(
            ProjectileEntityRegistry.METEOR.get(),
            GahMeteorRenderer::new
        );
        event.registerEntityRenderer(
            ProjectileEntityRegistry.FROST_BLAST.get(),
            FrostBlastRenderer::new
        );
        // The vanilla ThrownItemRenderer draws the entity as a flat item sprite, and the same
        // factory is reused for the scorpion and archeologist projectiles.
        event.registerEntityRenderer(
            ProjectileEntityRegistry.SHIELD_PROJECTILE.get(),
            ThrownItemRenderer::new
        );
        event.registerEntityRenderer(
            ProjectileEntityRegistry.RANGER_ROOTING_VINE.get(),
            RangerRootingVineRenderer::new
        );
        event.registerEntityRenderer(
            ProjectileEntityRegistry.GAH_ARROW.get(),
                GahArrowRenderer::new
        );
        event.registerEntityRenderer(
                LivingEntityRegistry.THE_ENRAGED.get(),
                TheEnragedRenderer::new
        );
        event.registerEntityRenderer(
                LivingEntityRegistry.SPHINX.get(),
                SphinxRenderer::new
        );
        // ScorpionRenderer::new picks the context-only constructor, while the cave scorpion below
        // passes its name to the two-argument one.
        event.registerEntityRenderer(
                LivingEntityRegistry.SCORPION.get(),
                ScorpionRenderer::new
        );
        event.registerEntityRenderer(
                LivingEntityRegistry.CAVE_SCORPION.get(),
                ctx -> new ScorpionRenderer(ctx, "cave_scorpion")
        );
        event.registerEntityRenderer(
                ProjectileEntityRegistry.SCORPION_PROJECTILE.get(),
                ThrownItemRenderer::new
        );
        event.registerEntityRenderer(
                ProjectileEntityRegistry.ARCHEOLOGIST_PROJECTILE.get(),
                ThrownItemRenderer::new
        );
        // This is the second use of GahCreeperRenderer, and the name string is its only difference
        // from the enraged creeper.
        event.registerEntityRenderer(
                LivingEntityRegistry.DESERT_CREEPER.get(),
                ctx -> new GahCreeperRenderer(ctx, "desert_creeper")
        );
        event.registerEntityRenderer(
                LivingEntityRegistry.ARCHEOLOGIST.get(),
                ArcheologistRenderer::new
        );
        // The diamond lets Java infer ArcheologistRenderer's type argument from the entity type
        // this call expects.
        event.registerEntityRenderer(
                LivingEntityRegistry.CRAZED_ARCHEOLOGIST.get(),
                ctx -> new ArcheologistRenderer<>(ctx, "crazed_archeologist")
        );
        event.registerEntityRenderer(
                LivingEntityRegistry.THE_PHARAOH.get(),
                ThePharaohRenderer::new
        );
        // The poisonous frog and its tongue projectile are separate entity types, so each needs
        // its own renderer registration.
        event.registerEntityRenderer(
                LivingEntityRegistry.POISONOUS_FROG.get(),
                PoisonousFrogRenderer::new
        );
        event.registerEntityRenderer(
                ProjectileEntityRegistry.FROG_TONGUE.get(),
                FrogTongueRenderer::new
        );
        event.registerEntityRenderer(
                LivingEntityRegistry.JAGARIX.get(),
                JagarixRenderer::new
        );
        event.registerEntityRenderer(
                ProjectileEntityRegistry.POISON_SHOT.get(),
                PoisonShotRenderer::new
        );
        event.registerEntityRenderer(
                LivingEntityRegistry.CAMO_SKELETON.get(),
                context -> new GahSkeletonRenderer(context, "camo_skeleton")
        );
        event.registerEntityRenderer(
                LivingEntityRegistry.CHOMPLANT.get(),
                ChomplantRenderer::new
        );
        // The chomplant's stem and base are separate projectile types with their own renderers,
        // registered next to the living chomplant.
        event.registerEntityRenderer(
                ProjectileEntityRegistry.CHOMPLANT_STEM.get(),
                ChomplantStemRenderer::new
        );
        event.registerEntityRenderer(
                ProjectileEntityRegistry.CHOMPLANT_BASE.get(),
                ChomplantBaseRenderer::new
        );
        event.registerEntityRenderer(
                LivingEntityRegistry.THE_DRUID.get(),
                TheDruidRenderer::new
        );
        // ROOTING_VINE uses RootingVineRenderer, which is a different class from the
        // RangerRootingVineRenderer registered for RANGER_ROOTING_VINE.
        event.registerEntityRenderer(
                ProjectileEntityRegistry.ROOTING_VINE.get(),
                RootingVineRenderer::new
        );
        // GuardianShieldRenderer also draws the crash guard shield below, so changing it affects
        // both shield types.
        event.registerEntityRenderer(
                ProjectileEntityRegistry.GUARDIAN_SHIELD.get(),
                GuardianShieldRenderer::new
        );
        event.registerEntityRenderer(
                ProjectileEntityRegistry.CRASH_GUARD_SHIELD.get(),
                GuardianShieldRenderer::new
        );
        event.registerEntityRenderer(
                ProjectileEntityRegistry.POWER_SLASH.get(),
                PowerSlashRenderer::new
        );
        event.registerEntityRenderer(
                ProjectileEntityRegistry.WARRIOR_SWORD.get(),
                WarriorSwordRenderer::new
        );
        // This is the last registration, so an entity type with no call in this method gets no
        // renderer from this listener.
        event.registerEntityRenderer(
                ProjectileEntityRegistry.WARRIOR_SKULL.get(),
                WarriorSkullRenderer::new
        );
    }

}
