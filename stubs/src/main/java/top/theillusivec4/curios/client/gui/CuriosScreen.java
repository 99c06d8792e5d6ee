// Working replacement for Curios' CuriosScreen.
package top.theillusivec4.curios.client.gui;

import net.minecraft.util.*;
import top.theillusivec4.curios.client.*;

public final class CuriosScreen {
    private CuriosScreen() {
    }

    public static Tuple<Integer, Integer> getButtonOffset(boolean recipeBookShown) {
        return new Tuple<>(CuriosClientConfig.CLIENT.buttonXOffset.get(), CuriosClientConfig.CLIENT.buttonYOffset.get());
    }
}
