// Stand-in for com.mojang.blaze3d.vertex.PoseStack: a stack of JOML pose matrices; push, pop, translate, scale, rotate.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class PoseStack {
    private final Deque<Pose> poses = new ArrayDeque<>();

    public PoseStack() {
        poses.push(new Pose(new Matrix4f()));
    }

    // pushPose()
    public void m_85836_() {
        poses.push(new Pose(new Matrix4f(poses.peek().pose)));
    }

    // popPose()
    public void m_85849_() {
        poses.pop();
    }

    // last()
    public Pose m_85850_() {
        return poses.peek();
    }

    // translate(double, double, double)
    public void m_85837_(double x, double y, double z) {
        poses.peek().pose.translate((float) x, (float) y, (float) z);
    }

    // scale(float, float, float)
    public void m_85841_(float x, float y, float z) {
        poses.peek().pose.scale(x, y, z);
    }

    // mulPose(Quaternionf)
    public void m_252781_(Quaternionf rotation) {
        poses.peek().pose.rotate(rotation);
    }

    public static final class Pose {
        private final Matrix4f pose;

        Pose(Matrix4f pose) {
            this.pose = pose;
        }

        // pose()
        public Matrix4f m_252922_() {
            return pose;
        }
    }
}
