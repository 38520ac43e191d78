// Stand-in for Minecraft 1.21.4, not the game's code: Camera. setPos and setRotation are public here so the host can place it.
package net.minecraft;

import org.joml.Quaternionf;
import org.joml.Vector3f;

public class class_4184 {
    private class_243 field_18712 = class_243.field_1353;
    private final Quaternionf field_21518 = new Quaternionf();
    private final Vector3f field_18714 = new Vector3f(0.0F, 0.0F, 1.0F);

    public class_4184() { method_19325(0.0F, 0.0F); }

    public class_243 method_19326() { return field_18712; }
    public Quaternionf method_23767() { return field_21518; }
    public Vector3f method_19335() { return field_18714; }

    public void method_19322(class_243 pos) { field_18712 = pos; }

    /** Yaw 0 looks along +Z; pitch above 0 looks down. */
    public void method_19325(float yaw, float pitch) {
        float deg = (float) (Math.PI / 180.0);
        field_21518.rotationYXZ((float) Math.PI - yaw * deg, -pitch * deg, 0.0F);
        new Vector3f(0.0F, 0.0F, -1.0F).rotate(field_21518, field_18714);
    }
}
