/*
 * GeckoLib renderer for GuardianShield whose model follows the shield item the entity carries.
 * getGeoModel swaps in a ShieldItemEntityModel built from that item's model and texture, keeps it
 * while the item id stays the same, and falls back to the default guardian_shield model when there
 * is no item. actuallyRender uses the model that getGeoModel chose to drive the item model's
 * animations before the shared rendering.
 */
package com.jalmevo.gahoodrpg.client.entities.projectile;

import com.jalmevo.gahoodrpg.common.entities.projectile.GuardianShield;
import com.jalmevo.gahoodrpg.common.items.weapons.GahShieldItem;
import com.jalmevo.gahoodrpg.utils.ResourceLocationBuilder;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.Optional;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.DefaultedEntityGeoModel;
import software.bernie.geckolib.model.GeoModel;

public class GuardianShieldRenderer extends GeoProjectileRendererBase<GuardianShield> {

    private static final ResourceLocation TEXTURE = new ResourceLocationBuilder("guardian_shield").named();
    /**
     * Holds the last model chosen by getGeoModel; it is null whenever the entity had no shield
     * item, and that also turns off the animation step in actuallyRender.
     */
    @Nullable
    private ShieldItemEntityModel shieldModel;

    public GuardianShieldRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new DefaultedEntityGeoModel<>(TEXTURE));
    }

    @Override
    public GeoModel<GuardianShield> getGeoModel() {
        final Optional<GahShieldItem> shieldItem = animatable.getItem();
        if (shieldItem.isEmpty()) {
            shieldModel = null;
            return super.getGeoModel();
        }
        // The model is rebuilt only when the item's Item.m_41393_ id differs from the cached one,
        // so the same shield reuses its model.
        if (shieldModel == null || shieldModel.shieldId != Item.m_41393_(shieldItem.get())) {
            shieldModel = new ShieldItemEntityModel(shieldItem.get());
        }
        return shieldModel;
    }

    @Override
    public void actuallyRender(PoseStack poseStack, GuardianShield animatable, BakedGeoModel model, RenderType renderType, MultiBufferSource bufferSource, VertexConsumer buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // Runs only when an item model is cached and isReRender is false.
        if (shieldModel != null && !isReRender) {
            poseStack.m_85836_();
            final float motionThreshold = getMotionAnimThreshold(animatable);
            final Vec3 velocity = animatable.m_20184_();
            // Mean of the absolute f_82479_ and f_82481_ components, so 0.2 and -0.1 give 0.15;
            // the shield counts as moving when this is at least the motion threshold.
            final float avgVelocity = (float)(Math.abs(velocity.f_82479_) + Math.abs(velocity.f_82481_)) / 2f;
            final AnimationState<GuardianShield> animationState = new AnimationState<>(
                    animatable, 0f, 0f, partialTick, avgVelocity >= motionThreshold);
            final long instanceId = getInstanceId(animatable);
            animationState.setData(DataTickets.TICK, animatable.getTick(animatable));
            animationState.setData(DataTickets.ENTITY, animatable);
            // The model adds its own state data after TICK and ENTITY are set, and
            // handleAnimations then applies this instance's animations before super draws.
            shieldModel.addAdditionalStateData(animatable, instanceId, animationState::setData);
            shieldModel.handleAnimations(animatable, instanceId, animationState);
            poseStack.m_85849_();
        }
        super.actuallyRender(poseStack, animatable, model, renderType, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, red, green, blue, alpha);
    }

    private static class ShieldItemEntityModel extends DefaultedEntityGeoModel<GuardianShield> {

        /**
         * The shield's Item.m_41393_ id, which getGeoModel compares to decide whether the model
         * must be rebuilt.
         */
        int shieldId;

        public ShieldItemEntityModel(GahShieldItem shield) {
            super(TEXTURE);
            // The model and texture come from the item, while TEXTURE still supplies the remaining
            // default paths, such as the animations.
            withAltModel(shield.createModelResourceLocation());
            withAltTexture(shield.createTextureResourceLocation());
            shieldId = Item.m_41393_(shield);
        }

        @Override
        public ResourceLocation buildFormattedAnimationPath(ResourceLocation path) {
            // Animations are looked up under animations/entity/ in the same namespace, so a path
            // of x becomes animations/entity/x.animation.json.
            return new ResourceLocation(path.m_135827_(), "animations/entity/" + path.m_135815_() + ".animation.json");
        }

        @Override
        protected String subtype() {
            // GeckoLib's defaulted paths use "item" as the folder for model and texture lookups.
            return "item";
        }

        @Override
        public boolean crashIfBoneMissing() {
            // A bone named by the animations but missing from the model raises an error instead of
            // being skipped.
            return true;
        }
    }
}
