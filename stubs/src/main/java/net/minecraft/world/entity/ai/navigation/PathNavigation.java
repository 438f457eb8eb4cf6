// Stand-in for net.minecraft.world.entity.ai.navigation.PathNavigation: keeps the mob's path and feeds its nodes to the move control.
package net.minecraft.world.entity.ai.navigation;

import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.Node;
import net.minecraft.world.level.pathfinder.Path;

public class PathNavigation {
    protected final Mob f_26494_;
    protected final Level f_26495_;
    protected Path f_26496_;
    protected double f_26497_;

    public PathNavigation(Mob mob, Level level) {
        this.f_26494_ = mob;
        this.f_26495_ = level;
    }

    // createPath(BlockPos, accuracy): no pathfinding here, a straight one-node path to the position
    public Path m_7864_(BlockPos pos, int accuracy) {
        return new Path(List.of(new Node(pos.m_123341_(), pos.m_123342_(), pos.m_123343_())));
    }

    // createPath(Entity, accuracy)
    public Path m_6570_(Entity entity, int accuracy) {
        return m_7864_(entity.m_20183_(), accuracy);
    }

    // moveTo(x, y, z, speed)
    public boolean m_26519_(double x, double y, double z, double speed) {
        return m_26536_(m_7864_(BlockPos.m_274561_(x, y, z), 1), speed);
    }

    // moveTo(Entity, speed)
    public boolean m_5624_(Entity entity, double speed) {
        return m_26536_(m_6570_(entity, 1), speed);
    }

    // moveTo(Path, speed)
    public boolean m_26536_(Path path, double speed) {
        if (path == null) {
            f_26496_ = null;
            return false;
        }
        f_26496_ = path;
        f_26497_ = speed;
        return !path.m_77392_();
    }

    // isDone
    public boolean m_26571_() {
        return f_26496_ == null || f_26496_.m_77392_();
    }

    // stop
    public void m_26573_() {
        f_26496_ = null;
    }

    // tick: passes a node once the mob stands over it, else asks the move control to walk there
    public void m_7638_() {
        if (m_26571_()) {
            return;
        }
        Node node = f_26496_.m_77401_();
        double dx = node.f_77271_ + 0.5D - f_26494_.m_20185_();
        double dz = node.f_77273_ + 0.5D - f_26494_.m_20189_();
        double reach = Math.max(0.5D, f_26494_.m_20205_() / 2.0D);
        if (dx * dx + dz * dz < reach * reach) {
            f_26496_.m_77374_();
            return;
        }
        f_26494_.m_21566_().m_6849_(node.f_77271_ + 0.5D, node.f_77272_, node.f_77273_ + 0.5D, f_26497_);
    }
}
