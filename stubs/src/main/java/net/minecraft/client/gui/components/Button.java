// Stand-in for Minecraft's Button: a label, bounds and what a press does; it is its own builder.
package net.minecraft.client.gui.components;

import net.minecraft.client.renderer.Rect2i;
import net.minecraft.network.chat.Component;

public final class Button {
    public final Component message;
    public Rect2i bounds = new Rect2i(0, 0, 150, 20);
    private final OnPress onPress;

    private Button(Component message, OnPress onPress) {
        this.message = message;
        this.onPress = onPress;
    }

    /**
     * Here builder returns the button itself, unlike Minecraft, where it gives a Button.Builder
     * whose build makes the button.
     */
    public static Button builder(Component message, OnPress onPress) {
        return new Button(message, onPress);
    }

    public Button bounds(int x, int y, int width, int height) {
        bounds = new Rect2i(x, y, width, height);
        return this;
    }

    public Button build() {
        return this;
    }

    public void onPress() {
        onPress.onPress(this);
    }

    public interface OnPress {
        void onPress(Button button);
    }
}
