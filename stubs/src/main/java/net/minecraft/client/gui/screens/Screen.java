// Stand-in for Minecraft's Screen: a size, a font and buttons.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public class Screen {
    public int width;
    public int height;
    protected Font font;
    protected final Component title;
    private final List<Button> buttons = new ArrayList<>();

    protected Screen(Component title) {
        this.title = title;
    }

    public final void init(int width, int height) {
        this.width = width;
        this.height = height;
        font = Minecraft.getInstance().font;
        buttons.clear();
        init();
    }

    protected void init() {
    }

    protected Button addRenderableWidget(Button button) {
        buttons.add(button);
        return button;
    }

    public List<Button> buttons() {
        return buttons;
    }

    /**
     * This stub always returns false, whereas the game's Screen passes the scroll to the child
     * widget under the mouse.
     */
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        return false;
    }

    public void render(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
        for (Button button : buttons) {
            graphics.line("button \"" + button.message.getString() + "\" at " + button.bounds.getX() + "," + button.bounds.getY()
                    + " " + button.bounds.getWidth() + "x" + button.bounds.getHeight());
        }
    }
}
