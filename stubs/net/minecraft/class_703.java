// Stand-in for Minecraft 1.21.4, not the game's code: Particle. Its fields are public here so the host can look at a particle.
package net.minecraft;

/**
 * Keeps a particle's position, start position, box, age, lifetime, colour and alpha; placing it
 * builds a box centred on the point, resizing keeps the box's centre and bottom, and after each
 * move the position is read back from the box's bottom centre.
 */
public abstract class class_703 {
    private static final class_238 field_3860 = new class_238(0, 0, 0, 0, 0, 0);
    public final class_638 field_3851;
    public final class_5819 field_3840 = class_5819.method_43047();
    public double field_3858, field_3838, field_3856;
    public double field_3874, field_3854, field_3871;
    public double field_3852, field_3869, field_3850;
    public class_238 field_3872 = field_3860;
    public boolean field_3845;
    public boolean field_3862 = true;
    public boolean field_3843;
    public float field_3849 = 0.6F, field_3867 = 1.8F;
    public int field_3866, field_3847;
    public float field_3844, field_28786 = 0.98F;
    public float field_3861 = 1.0F, field_3842 = 1.0F, field_3859 = 1.0F, field_3841 = 1.0F;
    public float field_3839, field_3857;

    protected class_703(class_638 world, double x, double y, double z) {
        field_3851 = world;
        method_3080(0.2F, 0.2F);
        method_3063(x, y, z);
        field_3858 = x;
        field_3838 = y;
        field_3856 = z;
        field_3847 = (int) (4.0F / (field_3840.method_43057() * 0.9F + 0.1F));
    }

    public abstract void method_3074(class_4588 buffer, class_4184 camera, float tickDelta);

    public abstract class_3999 method_18122();

    /** Ages it; the mod's particles each have their own tick. */
    public void method_3070() {
        if (field_3866++ >= field_3847) method_3085();
    }

    /** Moves it without collision; the mod's leaves collide through their own move. */
    public void method_3069(double dx, double dy, double dz) {
        method_3067(field_3872.method_989(dx, dy, dz));
        method_3072();
    }

    public void method_3063(double x, double y, double z) {
        field_3874 = x;
        field_3854 = y;
        field_3871 = z;
        float half = field_3849 / 2.0F;
        method_3067(new class_238(x - half, y, z - half, x + half, y + field_3867, z + half));
    }

    public void method_3080(float spacingXZ, float spacingY) {
        if (spacingXZ != field_3849 || spacingY != field_3867) {
            field_3849 = spacingXZ;
            field_3867 = spacingY;
            class_238 box = field_3872;
            double x = (box.field_1323 + box.field_1320 - spacingXZ) / 2.0;
            double z = (box.field_1321 + box.field_1324 - spacingXZ) / 2.0;
            method_3067(new class_238(x, box.field_1322, z, x + spacingXZ, box.field_1322 + spacingY, z + spacingXZ));
        }
    }

    public class_238 method_3064() { return field_3872; }
    public void method_3067(class_238 box) { field_3872 = box; }

    public void method_3072() {
        field_3874 = (field_3872.field_1323 + field_3872.field_1320) / 2.0;
        field_3854 = field_3872.field_1322;
        field_3871 = (field_3872.field_1321 + field_3872.field_1324) / 2.0;
    }

    public void method_3084(float red, float green, float blue) {
        field_3861 = red;
        field_3842 = green;
        field_3859 = blue;
    }

    public int method_3082() { return field_3847; }
    public void method_3085() { field_3843 = true; }
    public boolean method_3086() { return !field_3843; }

    /** Packed light at the particle; the stand-in has no light engine: full sky light, no block light. */
    protected int method_3068(float tint) { return 15 << 20; }
}
