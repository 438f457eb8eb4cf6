// Stand-in for net.minecraft.world.entity.EntityDimensions: an entity's width and height.
package net.minecraft.world.entity;

import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class EntityDimensions {
    public final float f_20377_; // width
    public final float f_20378_; // height
    public final boolean f_20379_; // fixed

    public EntityDimensions(float width, float height, boolean fixed) {
        this.f_20377_ = width;
        this.f_20378_ = height;
        this.f_20379_ = fixed;
    }

    public static EntityDimensions m_20395_(float width, float height) { // scalable(float, float)
        return new EntityDimensions(width, height, false);
    }

    public AABB m_20393_(Vec3 pos) { // makeBoundingBox(Vec3)
        return m_20384_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
    }

    public AABB m_20384_(double x, double y, double z) { // makeBoundingBox(double, double, double)
        float w = f_20377_ / 2.0F;
        return new AABB(x - w, y, z - w, x + w, y + f_20378_, z + w);
    }

}
