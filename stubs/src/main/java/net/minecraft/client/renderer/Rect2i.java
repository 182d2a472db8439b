// Stand-in for Minecraft's Rect2i.
package net.minecraft.client.renderer;

public record Rect2i(int getX, int getY, int getWidth, int getHeight) {
    public boolean contains(int x, int y) {
        return x >= getX && x < getX + getWidth && y >= getY && y < getY + getHeight;
    }
}
