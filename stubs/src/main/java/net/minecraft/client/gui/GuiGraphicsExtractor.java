// Stand-in for Minecraft's GuiGraphicsExtractor: prints what would be drawn, in screen coordinates.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public final class GuiGraphicsExtractor {
    private final StringBuilder out = new StringBuilder();
    private int originX;
    private int originY;

    public void translate(int x, int y) {
        originX += x;
        originY += y;
    }

    public void blit(Identifier texture, int x0, int y0, int x1, int y1, float u0, float u1, float v0, float v1) {
        line("blit " + texture + " " + (originX + x0) + "," + (originY + y0) + " to " + (originX + x1) + "," + (originY + y1));
    }

    /**
     * Colour and shadow are ignored in this stub; only the text and its translated position are
     * printed.
     */
    public void text(Font font, Component text, int x, int y, int color, boolean shadow) {
        line("text \"" + text.getString() + "\" at " + (originX + x) + "," + (originY + y));
    }

    public void line(String text) {
        out.append(text).append('\n');
    }

    @Override
    public String toString() {
        return out.toString();
    }
}
