// Stand-in for NeoForge's ScreenEvent.
package net.neoforged.neoforge.client.event;

import java.util.function.*;

import net.minecraft.client.gui.components.*;
import net.minecraft.client.gui.screens.*;
import net.neoforged.bus.api.*;

public abstract class ScreenEvent extends Event {
    private final Screen screen;

    protected ScreenEvent(Screen screen) {
        this.screen = screen;
    }

    public Screen getScreen() {
        return screen;
    }

    public abstract static class Init extends ScreenEvent {
        private final Consumer<Button> add;

        protected Init(Screen screen, Consumer<Button> add) {
            super(screen);
            this.add = add;
        }

        /**
         * The button goes to the consumer given at construction. NeoForge adds any
         * GuiEventListener to the screen itself.
         */
        public void addListener(Button listener) {
            add.accept(listener);
        }

        public static class Post extends Init {
            public Post(Screen screen, Consumer<Button> add) {
                super(screen, add);
            }
        }
    }
}
