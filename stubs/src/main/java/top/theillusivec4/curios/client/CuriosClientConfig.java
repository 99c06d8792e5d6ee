// Working replacement for Curios' CuriosClientConfig.
package top.theillusivec4.curios.client;

import net.neoforged.neoforge.common.*;

public final class CuriosClientConfig {
    public static final Client CLIENT = new Client(new ModConfigSpec.Builder());

    private CuriosClientConfig() {
    }

    public static final class Client {
        public final ModConfigSpec.ConfigValue<Boolean> enableButton;
        public final ModConfigSpec.ConfigValue<Integer> buttonXOffset;
        public final ModConfigSpec.ConfigValue<Integer> buttonYOffset;

        Client(ModConfigSpec.Builder builder) {
            enableButton = builder.define("enableButton", true);
            buttonXOffset = builder.define("buttonXOffset", 26);
            buttonYOffset = builder.define("buttonYOffset", -75);
        }
    }
}
