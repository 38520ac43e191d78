// Stand-in for Minecraft 1.21.4, not the game's code: BillboardParticle: one textured quad.
package net.minecraft;

import org.joml.Quaternionf;
import org.joml.Vector3f;

public abstract class class_3940 extends class_703 {
    public float field_17867;

    protected class_3940(class_638 world, double x, double y, double z) {
        super(world, x, y, z);
        field_17867 = 0.1F * (field_3840.method_43057() * 0.5F + 0.5F) * 2.0F;
    }

    public float method_18132(float tickDelta) { return field_17867; }

    protected abstract float method_18133();
    protected abstract float method_18134();
    protected abstract float method_18135();
    protected abstract float method_18136();

    /** Writes the quad's four corners, turned by rotation and scaled by the size, around (x, y, z). */
    protected void method_60374(class_4588 buffer, Quaternionf rotation, float x, float y, float z, float tickDelta) {
        float size = method_18132(tickDelta);
        int light = method_3068(tickDelta);
        corner(buffer, rotation, x, y, z, 1, -1, size, method_18134(), method_18136(), light);
        corner(buffer, rotation, x, y, z, 1, 1, size, method_18134(), method_18135(), light);
        corner(buffer, rotation, x, y, z, -1, 1, size, method_18133(), method_18135(), light);
        corner(buffer, rotation, x, y, z, -1, -1, size, method_18133(), method_18136(), light);
    }

    private void corner(class_4588 buffer, Quaternionf rotation, float x, float y, float z, float cx, float cy, float size, float u, float v, int light) {
        Vector3f p = new Vector3f(cx, cy, 0.0F).rotate(rotation).mul(size).add(x, y, z);
        buffer.method_22912(p.x(), p.y(), p.z()).method_22913(u, v).method_22915(field_3861, field_3842, field_3859, field_3841).method_60803(light);
    }
}
