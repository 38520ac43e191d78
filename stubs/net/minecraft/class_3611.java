// Stand-in for Minecraft 1.21.4, not the game's code: Fluid; the empty fluid has no tag.
package net.minecraft;

import java.util.HashMap;

public class class_3611 {
    final class_6862<class_3611> tag;

    class_3611(class_6862<class_3611> tag) { this.tag = tag; }

    public class_3610 method_15785() { return new class_3610(this, 0, new HashMap<>()); }
}
