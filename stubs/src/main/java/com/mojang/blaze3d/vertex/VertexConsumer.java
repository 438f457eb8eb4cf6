// Stand-in for com.mojang.blaze3d.vertex.VertexConsumer: the vertex sink render calls write to; it keeps nothing (nothing is drawn).
package com.mojang.blaze3d.vertex;

import org.joml.Matrix4f;

public interface VertexConsumer {
    // vertex(Matrix4f, float, float, float)
    default VertexConsumer m_252986_(Matrix4f pose, float x, float y, float z) {
        return this;
    }

    // color(float, float, float, float)
    default VertexConsumer m_85950_(float red, float green, float blue, float alpha) {
        return this;
    }

    // endVertex()
    default void m_5752_() {
    }
}
