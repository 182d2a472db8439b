/*
 * Ties the TrashSlot mod's trash slot to this mod. A right-click on the slot asks the server to
 * open the trash menu, and hovering over it draws a hint label below it. Both read the current
 * slot component from TrashSlotGuiHandler and do nothing when it is null or the mouse is outside
 * it.
 */
package com.hp.trashslotenhance.client;

import com.hp.trashslotenhance.network.TrashNetworkClient;

import net.blay09.mods.balm.mixin.AbstractContainerScreenAccessor;
import net.blay09.mods.trashslot.client.TrashSlotGuiHandler;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.Rect2i;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.client.event.ContainerScreenEvent;

public final class TrashSlotClientHooks {

    private TrashSlotClientHooks() {
    }

    public static boolean openIfTrashSlot(final Screen screen,
                                          final double mouseX,
                                          final double mouseY,
                                          final int button) {
        // Only a right-click (button 1) on a container screen qualifies; a true result lets the
        // caller treat the click as handled.
        if (button != 1 || !(screen instanceof AbstractContainerScreen)) {
            return false;
        }

        final var trashSlot = TrashSlotGuiHandler.getTrashSlotComponent();
        // Mouse coordinates are truncated to int for the hit test.
        if (trashSlot == null || !trashSlot.isInside((int) mouseX, (int) mouseY)) {
            return false;
        }

        TrashNetworkClient.sendOpen();
        return true;
    }

    public static void renderMoreFeaturesHint(final ContainerScreenEvent.Render.Foreground event) {
        final AbstractContainerScreen<?> screen = event.getContainerScreen();
        final var trashSlot = TrashSlotGuiHandler.getTrashSlotComponent();
        if (trashSlot == null || !trashSlot.isVisible() || !trashSlot.isInside(event.getMouseX(), event.getMouseY())) {
            return;
        }

        final Font font = Minecraft.getInstance().font;
        final Component label = Component.translatable("trashslot_enhance.ui.more_features_hint");
        final Rect2i trashRect = trashSlot.getRectangle();
        final AbstractContainerScreenAccessor accessor = (AbstractContainerScreenAccessor) screen;
        final int leftPos = accessor.getLeftPos();
        final int topPos = accessor.getTopPos();
        final int labelWidth = font.width(label.getVisualOrderText());
        // The slot rectangle is in screen space while foreground drawing uses panel space, hence
        // subtracting leftPos and topPos. For example, slot x 200, width 18, leftPos 100 and label
        // width 60 give 100 + (18 - 60) / 2 = 79.
        final int desiredX = trashRect.getX() - leftPos + (trashRect.getWidth() - labelWidth) / 2;
        // Clamped to at least 4 and to a point that keeps the label 4 pixels inside the screen's
        // right edge.
        final int labelX = Math.max(4, Math.min(desiredX, screen.width - leftPos - labelWidth - 4));
        final int belowY = trashRect.getY() - topPos + trashRect.getHeight() + 2;
        // Placed 2 pixels below the slot, or moved up if it would end within 4 pixels of the
        // screen bottom.
        final int labelY = Math.min(belowY, screen.height - topPos - font.lineHeight - 4);
        event.getGuiGraphics().text(font, label, labelX, labelY, 0xFFFFFFFF, true);
    }

}
