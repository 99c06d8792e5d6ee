// Working replacement for Curios' CuriosButton.
package top.theillusivec4.curios.client.gui;

import net.minecraft.client.gui.components.*;
import net.minecraft.resources.*;

public final class CuriosButton {
    public static final WidgetSprites BIG = new WidgetSprites(ResourceLocation.fromNamespaceAndPath("curios", "button"));

    private CuriosButton() {
    }
}
