// Stand-in for Minecraft 1.21.4, not the game's code: AbstractBlock and its state, reading the stand-in block's settings.
package net.minecraft;

import java.util.Map;

public abstract class class_4970 {
    public abstract static class class_4971 extends class_2688<class_2248, class_2680> {
        private final class_3610 fluid;

        protected class_4971(class_2248 block, Map<class_2769<?>, Comparable<?>> entries, class_3610 fluid) {
            super(block, entries);
            this.fluid = fluid;
        }

        public class_2248 method_26204() { return owner; }
        public boolean method_27852(class_2248 block) { return owner == block; }
        /**
         * A block has at most one tag here; Minecraft blocks can be in many.
         */
        public boolean method_26164(class_6862<class_2248> tag) { return owner.tag == tag; }
        public boolean method_26215() { return owner.air; }
        public boolean method_45474() { return owner.replaceable; }
        public class_3610 method_26227() { return fluid; }

        public class_265 method_26220(class_1922 world, class_2338 pos) {
            return owner.solid ? class_259.method_1077() : class_259.method_1073();
        }
    }
}
