// Stand-in for software.bernie.geckolib.renderer.GeoEntityRenderer: renders nothing; a render call runs the entity's animation step.
package software.bernie.geckolib.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;

public class GeoEntityRenderer<T extends Entity & GeoAnimatable> extends EntityRenderer<T> {
    protected final GeoModel<T> model;
    protected T animatable;

    public GeoEntityRenderer(EntityRendererProvider.Context context, GeoModel<T> model) {
        super(context);
        this.model = model;
    }

    public GeoModel<T> getGeoModel() {
        return model;
    }

    public long getInstanceId(T animatable) {
        return animatable.m_19879_();
    }

    /** Mean horizontal speed from which the entity counts as moving. */
    public float getMotionAnimThreshold(T animatable) {
        return 0.015f;
    }

    @Override
    public ResourceLocation m_5478_(T animatable) {
        return getGeoModel().getTextureResource(animatable);
    }

    @Override
    public void m_7392_(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        this.animatable = entity;
        RenderType renderType = getGeoModel().getRenderType(entity, m_5478_(entity));
        actuallyRender(poseStack, entity, new BakedGeoModel(), renderType, bufferSource, null, false, partialTick,
                packedLight, OverlayTexture.m_118093_(0, 10), 1, 1, 1, 1);
    }

    /** Turns the pose for the entity's rotation (nothing by default). */
    protected void applyRotations(T animatable, PoseStack poseStack, float ageInTicks, float rotationYaw, float partialTick) {
    }

    /** Turns the pose, then runs this frame's animation step (moving when the mean of |dx| and |dz| reaches the threshold); draws nothing. */
    public void actuallyRender(PoseStack poseStack, T animatable, BakedGeoModel model, RenderType renderType, MultiBufferSource bufferSource,
                               VertexConsumer buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay,
                               float red, float green, float blue, float alpha) {
        if (isReRender) {
            return;
        }
        poseStack.m_85836_();
        // GeckoLib passes the interpolated body rotation, and its applyRotations turns the pose
        // for yaw, sleeping and death; here it gets the entity's yaw and turns nothing.
        applyRotations(animatable, poseStack, animatable.f_19797_ + partialTick, animatable.m_146908_(), partialTick);
        poseStack.m_85849_();
        Vec3 velocity = animatable.m_20184_();
        float avgVelocity = (float) (Math.abs(velocity.f_82479_) + Math.abs(velocity.f_82481_)) / 2f;
        // GeckoLib fills limb swing and its amount from the walk animation and also stores
        // ENTITY_MODEL_DATA; this stub gives both as 0 and stores neither.
        AnimationState<T> animationState = new AnimationState<>(animatable, 0, 0, partialTick, avgVelocity >= getMotionAnimThreshold(animatable));
        long instanceId = getInstanceId(animatable);
        animationState.setData(DataTickets.TICK, animatable.getTick(animatable));
        animationState.setData(DataTickets.ENTITY, animatable);
        getGeoModel().addAdditionalStateData(animatable, instanceId, animationState::setData);
        getGeoModel().handleAnimations(animatable, instanceId, animationState);
    }
}
