// Stand-in for net.minecraft.world.entity.projectile.ProjectileUtil: finds what a projectile's next move hits (an entity, else a block).
package net.minecraft.world.entity.projectile;

import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public final class ProjectileUtil {
    private ProjectileUtil() {
    }

    // getHitResultOnMoveVector: the nearest entity crossed by this tick's motion up to the first block in
    // its way, else that block, else a miss at its end
    public static HitResult m_278158_(Entity projectile, Predicate<Entity> filter) {
        Vec3 start = projectile.m_20182_();
        Vec3 motion = projectile.m_20184_();
        Vec3 end = start.m_82549_(motion);
        BlockHitResult block = projectile.m_9236_().m_45547_(
            new ClipContext(start, end, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, projectile));
        if (block.m_6662_() != HitResult.Type.MISS) {
            end = block.m_82450_();
        }
        Entity nearest = null;
        double best = Double.MAX_VALUE;
        for (Entity entity : projectile.m_9236_().m_6249_(projectile, projectile.m_20191_().m_82369_(motion).m_82400_(1.0D), filter)) {
            var crossing = entity.m_20191_().m_82400_(0.3D).m_82371_(start, end);
            if (crossing.isPresent() && start.m_82557_(crossing.get()) < best) {
                best = start.m_82557_(crossing.get());
                nearest = entity;
            }
        }
        if (nearest != null) {
            return new EntityHitResult(nearest);
        }
        if (block.m_6662_() != HitResult.Type.MISS) {
            return block;
        }
        return BlockHitResult.m_82426_(end, Direction.UP, BlockPos.m_274446_(end));
    }
}
