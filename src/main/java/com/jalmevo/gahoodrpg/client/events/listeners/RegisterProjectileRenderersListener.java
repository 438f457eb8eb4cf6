/*
 * Maps projectile entity types to the renderer factories the client uses to draw them once the
 * renderer-registration event arrives. The listener wraps that event, and its one method makes 25
 * registrations, each a call to the event's registerEntityRenderer with an entity type and a
 * renderer constructor. Several types have no dedicated renderer and share the stock
 * ThrownItemRenderer. Two shield types share one custom renderer.
 */
package com.jalmevo.gahoodrpg.client.events.listeners;

import com.jalmevo.gahoodrpg.client.entities.projectile.ChieftainerFangRenderer;
import com.jalmevo.gahoodrpg.client.entities.projectile.ChomplantBaseRenderer;
import com.jalmevo.gahoodrpg.client.entities.projectile.ChomplantStemRenderer;
import com.jalmevo.gahoodrpg.client.entities.projectile.FireballRenderer;
import com.jalmevo.gahoodrpg.client.entities.projectile.FrogTongueRenderer;
import com.jalmevo.gahoodrpg.client.entities.projectile.FrostBeamRenderer;
import com.jalmevo.gahoodrpg.client.entities.projectile.FrostBlastRenderer;
import com.jalmevo.gahoodrpg.client.entities.projectile.GahArrowRenderer;
import com.jalmevo.gahoodrpg.client.entities.projectile.GahLightningBoltRenderer;
import com.jalmevo.gahoodrpg.client.entities.projectile.GahMeteorRenderer;
import com.jalmevo.gahoodrpg.client.entities.projectile.GahWindSlashRenderer;
import com.jalmevo.gahoodrpg.client.entities.projectile.GuardianShieldRenderer;
import com.jalmevo.gahoodrpg.client.entities.projectile.PoisonShotRenderer;
import com.jalmevo.gahoodrpg.client.entities.projectile.PowerSlashRenderer;
import com.jalmevo.gahoodrpg.client.entities.projectile.RangerRootingVineRenderer;
import com.jalmevo.gahoodrpg.client.entities.projectile.RootingVineRenderer;
import com.jalmevo.gahoodrpg.client.entities.projectile.SentinelBeamRenderer;
import com.jalmevo.gahoodrpg.client.entities.projectile.TwisterRenderer;
import com.jalmevo.gahoodrpg.client.entities.projectile.WarriorSkullRenderer;
import com.jalmevo.gahoodrpg.client.entities.projectile.WarriorSwordRenderer;
import com.jalmevo.gahoodrpg.common.events.listeners.EventListenerBase;
import com.jalmevo.gahoodrpg.common.registries.ProjectileEntityRegistry;

import net.minecraft.client.renderer.entity.ThrownItemRenderer;
import net.minecraftforge.client.event.EntityRenderersEvent;

/**
 * Listener bound to the renderer-registration event; the event given to the constructor is the one
 * that onEvent registers into.
 */
public class RegisterProjectileRenderersListener extends EventListenerBase<EntityRenderersEvent.RegisterRenderers> {

    /**
     * Hands the event to the base class, which exposes it as the event field that onEvent reads.
     */
    public RegisterProjectileRenderersListener(EntityRenderersEvent.RegisterRenderers event) { super(event); }

    /**
     * Each renderer is supplied as a constructor reference, not an instance, so the event can
     * build it later from its own context. Entity types are resolved through get() here, while the
     * event runs, not when the class loads.
     */
    @Override
    public void onEvent() {
        event.registerEntityRenderer(ProjectileEntityRegistry.FIREBALL.get(), FireballRenderer::new);
        event.registerEntityRenderer(ProjectileEntityRegistry.TWISTER.get(), TwisterRenderer::new);
        event.registerEntityRenderer(ProjectileEntityRegistry.GAH_LIGHTNING_BOLT.get(), GahLightningBoltRenderer::new);
        event.registerEntityRenderer(ProjectileEntityRegistry.WIND_SLASH.get(), GahWindSlashRenderer::new);
        event.registerEntityRenderer(ProjectileEntityRegistry.METEOR.get(), GahMeteorRenderer::new);
        event.registerEntityRenderer(ProjectileEntityRegistry.FROST_BLAST.get(), FrostBlastRenderer::new);
        // The shield projectile, and the scorpion, archeologist and snowball projectiles below,
        // use the stock ThrownItemRenderer, which draws a projectile through the item it supplies;
        // those entity types must therefore provide that item rather than a custom model.
        event.registerEntityRenderer(ProjectileEntityRegistry.SHIELD_PROJECTILE.get(), ThrownItemRenderer::new);
        event.registerEntityRenderer(ProjectileEntityRegistry.RANGER_ROOTING_VINE.get(), RangerRootingVineRenderer::new);
        event.registerEntityRenderer(ProjectileEntityRegistry.GAH_ARROW.get(), GahArrowRenderer::new);
        event.registerEntityRenderer(ProjectileEntityRegistry.SCORPION_PROJECTILE.get(), ThrownItemRenderer::new);
        event.registerEntityRenderer(ProjectileEntityRegistry.ARCHEOLOGIST_PROJECTILE.get(), ThrownItemRenderer::new);
        event.registerEntityRenderer(ProjectileEntityRegistry.FROG_TONGUE.get(), FrogTongueRenderer::new);
        event.registerEntityRenderer(ProjectileEntityRegistry.POISON_SHOT.get(), PoisonShotRenderer::new);
        event.registerEntityRenderer(ProjectileEntityRegistry.CHOMPLANT_STEM.get(), ChomplantStemRenderer::new);
        event.registerEntityRenderer(ProjectileEntityRegistry.CHOMPLANT_BASE.get(), ChomplantBaseRenderer::new);
        event.registerEntityRenderer(ProjectileEntityRegistry.ROOTING_VINE.get(), RootingVineRenderer::new);
        event.registerEntityRenderer(ProjectileEntityRegistry.GUARDIAN_SHIELD.get(), GuardianShieldRenderer::new);
        // Reuses GuardianShieldRenderer for a second shield type, so any change to that renderer
        // shows up on both kinds of shield.
        event.registerEntityRenderer(ProjectileEntityRegistry.CRASH_GUARD_SHIELD.get(), GuardianShieldRenderer::new);
        event.registerEntityRenderer(ProjectileEntityRegistry.POWER_SLASH.get(), PowerSlashRenderer::new);
        event.registerEntityRenderer(ProjectileEntityRegistry.WARRIOR_SWORD.get(), WarriorSwordRenderer::new);
        event.registerEntityRenderer(ProjectileEntityRegistry.WARRIOR_SKULL.get(), WarriorSkullRenderer::new);
        event.registerEntityRenderer(ProjectileEntityRegistry.CHIEFTAINER_FANG.get(), ChieftainerFangRenderer::new);
        event.registerEntityRenderer(ProjectileEntityRegistry.SENTINEL_BEAM.get(), SentinelBeamRenderer::new);
        event.registerEntityRenderer(ProjectileEntityRegistry.ANGRY_SNOWMAN_SNOWBALL.get(), ThrownItemRenderer::new);
        event.registerEntityRenderer(ProjectileEntityRegistry.FROST_BEAM.get(), FrostBeamRenderer::new);
    }

}
