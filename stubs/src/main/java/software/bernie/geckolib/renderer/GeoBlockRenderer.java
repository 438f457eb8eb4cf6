// Stand-in for software.bernie.geckolib.renderer.GeoBlockRenderer: renders nothing; a render call runs the block entity's animation step.
package software.bernie.geckolib.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.world.level.block.entity.BlockEntity;

import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;

public class GeoBlockRenderer<T extends BlockEntity & GeoAnimatable> implements BlockEntityRenderer<T> {
    protected final GeoModel<T> model;
    protected T animatable;

    public GeoBlockRenderer(GeoModel<T> model) {
        this.model = model;
    }

    public GeoModel<T> getGeoModel() {
        return model;
    }

    public long getInstanceId(T animatable) {
        return animatable.m_58899_().hashCode();
    }

    @Override
    public void m_6922_(T blockEntity, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
        this.animatable = blockEntity;
        AnimationState<T> animationState = new AnimationState<>(blockEntity, 0, 0, partialTick, false);
        long instanceId = getInstanceId(blockEntity);
        // GeckoLib also stores the block entity under DataTickets.BLOCK_ENTITY and turns the pose
        // to the block's facing before animating; this stub sets only TICK.
        animationState.setData(DataTickets.TICK, blockEntity.getTick(blockEntity));
        getGeoModel().addAdditionalStateData(blockEntity, instanceId, animationState::setData);
        getGeoModel().handleAnimations(blockEntity, instanceId, animationState);
    }
}
