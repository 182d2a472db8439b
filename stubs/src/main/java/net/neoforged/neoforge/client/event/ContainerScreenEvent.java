// Stand-in for NeoForge's ContainerScreenEvent: Render.Foreground is posted after a container screen's labels, in panel coordinates.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.neoforged.bus.api.Event;

public abstract class ContainerScreenEvent extends Event {
    private final AbstractContainerScreen<?> screen;
    private final GuiGraphicsExtractor graphics;
    private final int mouseX;
    private final int mouseY;

    protected ContainerScreenEvent(AbstractContainerScreen<?> screen, GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
        this.screen = screen;
        this.graphics = graphics;
        this.mouseX = mouseX;
        this.mouseY = mouseY;
    }

    public AbstractContainerScreen<?> getContainerScreen() {
        return screen;
    }

    public GuiGraphicsExtractor getGuiGraphics() {
        return graphics;
    }

    public int getMouseX() {
        return mouseX;
    }

    public int getMouseY() {
        return mouseY;
    }

    /**
     * Render here is only a holder and not itself an event, unlike NeoForge, where Render is an
     * abstract event carrying the graphics and mouse position.
     */
    public static final class Render {
        public static final class Foreground extends ContainerScreenEvent {
            public Foreground(AbstractContainerScreen<?> screen, GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
                super(screen, graphics, mouseX, mouseY);
            }
        }
    }
}
