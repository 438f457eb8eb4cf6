/*
 * Registers model layer definitions on the client. Three projectile models are registered by their
 * static layer locations, then seven curio model providers through one helper. Each call pairs a
 * layer location with a supplier that builds that layer's geometry, which renderers can later look
 * up by the same location.
 */
package com.jalmevo.gahoodrpg.client.events.listeners;

import com.jalmevo.gahoodrpg.client.curios.CuriosModelProvider;
import com.jalmevo.gahoodrpg.client.curios.amulet.CharmModelProvider;
import com.jalmevo.gahoodrpg.client.curios.amulet.StatsCharmModelProvider;
import com.jalmevo.gahoodrpg.client.curios.back.CapeModelProvider;
import com.jalmevo.gahoodrpg.client.curios.back.EnderWingsModelProvider;
import com.jalmevo.gahoodrpg.client.curios.belt.HealBeltModelProvider;
import com.jalmevo.gahoodrpg.client.curios.belt.HomeboundBeltModelProvider;
import com.jalmevo.gahoodrpg.client.curios.belt.MinersBeltModelProvider;
import com.jalmevo.gahoodrpg.client.entities.projectile.models.GahMeteorEntityModel;
import com.jalmevo.gahoodrpg.client.entities.projectile.models.GahWindSlashEntityModel;
import com.jalmevo.gahoodrpg.client.entities.projectile.models.RootingVineEntityModel;
import com.jalmevo.gahoodrpg.common.events.listeners.EventListenerBase;

import net.minecraftforge.client.event.EntityRenderersEvent;

public class RegisterEntityLayersListener extends EventListenerBase<EntityRenderersEvent.RegisterLayerDefinitions> {

    public RegisterEntityLayersListener(EntityRenderersEvent.RegisterLayerDefinitions event) {
        super(event);
    }

    @Override
    public void onEvent() {
        event.registerLayerDefinition(GahWindSlashEntityModel.LAYER_LOCATION, GahWindSlashEntityModel::createBodyLayer);
        event.registerLayerDefinition(GahMeteorEntityModel.LAYER_LOCATION, GahMeteorEntityModel::createBodyLayer);
        event.registerLayerDefinition(RootingVineEntityModel.LAYER_LOCATION, RootingVineEntityModel::createBodyLayer);

        // These cover every provider handed to CuriosBodyRenderer in
        // RegisterCuriosRenderersListener, plus CharmModelProvider.
        registerCuriosModel(new CapeModelProvider());
        registerCuriosModel(new HomeboundBeltModelProvider());
        registerCuriosModel(new MinersBeltModelProvider());
        registerCuriosModel(new HealBeltModelProvider());
        registerCuriosModel(new CharmModelProvider());
        registerCuriosModel(new StatsCharmModelProvider());
        registerCuriosModel(new EnderWingsModelProvider());
    }

    /**
     * Takes both the location and the geometry from the same provider, so the two cannot drift
     * apart. The bound method reference keeps the provider instance reachable until
     * createBodyLayer is called.
     */
    private void registerCuriosModel(CuriosModelProvider modelProvider) {
        event.registerLayerDefinition(modelProvider.createModelLocation(), modelProvider::createBodyLayer);
    }
}
