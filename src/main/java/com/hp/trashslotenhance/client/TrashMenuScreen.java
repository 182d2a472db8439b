/*
 * Client screen for the trash menu, drawn as a chest-style panel with two side buttons that ask
 * the server to switch between the mark tab and the history tab. The title, instructions and hint
 * all follow the menu's current tab and its blocked-retrieval counter, so the screen only reads
 * state the menu holds and sends its requests through TrashNetworkClient. On the mark tab,
 * scrolling over the 9 by 3 slot grid becomes a one-step scroll request instead of normal
 * handling.
 */
package com.hp.trashslotenhance.client;

import com.hp.trashslotenhance.menu.TrashMenu;
import com.hp.trashslotenhance.network.TrashNetworkClient;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Inventory;

public final class TrashMenuScreen extends AbstractContainerScreen<TrashMenu> {

    private static final Identifier CONTAINER_BACKGROUND =
            Identifier.fromNamespaceAndPath("minecraft", "textures/gui/container/generic_54.png");

    /**
     * Grid bounds in panel pixels: 162 by 54 is 9 columns and 3 rows of 18-pixel slots, starting
     * at the first slot's corner.
     */
    private static final int GRID_X = 8;
    private static final int GRID_Y = 18;
    private static final int GRID_WIDTH = 162;
    private static final int GRID_HEIGHT = 54;

    public TrashMenuScreen(final TrashMenu menu,
                           final Inventory inventory,
                           final Component title) {
        // Panel is 176 wide and 168 tall.
        super(menu, inventory, title, 176, 168);
    }

    @Override
    protected void init() {
        super.init();
        // Buttons are 72 wide and sit 4 pixels left of the panel. On a narrow screen x is clamped
        // to 2 (leftPos 50 would give -26), so the buttons then overlap the panel instead of
        // leaving the screen.
        final int buttonX = Math.max(2, this.leftPos - 76);
        final int markButtonY = this.topPos + 17;
        final int historyButtonY = this.topPos + 53;
        // The menu's container id goes with the request so it names which open menu it is for.
        this.addRenderableWidget(
                Button.builder(Component.translatable("trashslot_enhance.ui.mark_button"), button -> TrashNetworkClient.sendTab(TrashMenu.MARK_TAB, this.menu.containerId))
                        .bounds(buttonX, markButtonY, 72, 20)
                        .build());
        this.addRenderableWidget(
                Button.builder(Component.translatable("trashslot_enhance.ui.history_button"), button -> TrashNetworkClient.sendTab(TrashMenu.HISTORY_TAB, this.menu.containerId))
                        .bounds(buttonX, historyButtonY, 72, 20)
                        .build());
    }

    @Override
    public void extractBackground(final GuiGraphicsExtractor graphics, final int mouseX, final int mouseY, final float partialTick) {
        super.extractBackground(graphics, mouseX, mouseY, partialTick);
        // Draws the vanilla 54-slot chest texture in two strips, the upper 71 rows and then the
        // rest down to imageHeight, to fit the 168-pixel panel.
        graphics.blit(CONTAINER_BACKGROUND, this.leftPos, this.topPos,
                this.leftPos + this.imageWidth, this.topPos + 71, 0.0f, 0.6875f, 0.0f, 0.27734375f);
        graphics.blit(CONTAINER_BACKGROUND, this.leftPos, this.topPos + 71,
                this.leftPos + this.imageWidth, this.topPos + this.imageHeight, 0.0f, 0.6875f, 0.4921875f, 0.8671875f);
    }

    protected void extractLabels(final GuiGraphicsExtractor graphics, final int mouseX, final int mouseY) {
        final String title = this.menu.getTab() == TrashMenu.MARK_TAB ? "trashslot_enhance.ui.mark_button" : "trashslot_enhance.ui.history_button";
        graphics.text(this.font, Component.translatable(title), 8, 6, 0xFF404040, false);
        graphics.text(this.font, this.playerInventoryTitle, this.inventoryLabelX, this.inventoryLabelY, 0xFF404040, false);

        if (this.menu.getTab() == TrashMenu.MARK_TAB) {
            final Component instructionLine1 = Component.translatable("trashslot_enhance.ui.mark_instruction_line_1");
            final Component instructionLine2 = Component.translatable("trashslot_enhance.ui.mark_instruction_line_2");
            // Labels use panel coordinates, so a negative y draws above the panel. The
            // instructions start 24 pixels up but never above the screen top; for example, topPos
            // 10 gives y = -10.
            final int y = Math.max(-this.topPos, -24);
            graphics.text(this.font, instructionLine1, (this.imageWidth - this.font.width(instructionLine1.getVisualOrderText())) / 2, y, 0xFFFFFFFF, true);
            graphics.text(this.font, instructionLine2, (this.imageWidth - this.font.width(instructionLine2.getVisualOrderText())) / 2, y + 10, 0xFFFFFFFF, true);
        }

        // Shown only while the menu's blocked-retrieval counter is above zero.
        if (this.menu.getTab() == TrashMenu.HISTORY_TAB && this.menu.getBlockedRetrievalTicks() > 0) {
            final Component hint = Component.translatable("trashslot_enhance.ui.unmark_before_retrieve");
            graphics.text(this.font, hint, (this.imageWidth - this.font.width(hint.getVisualOrderText())) / 2, -14, 0xFFFFFFFF, true);
        }
    }

    @Override
    public boolean mouseScrolled(final double mouseX, final double mouseY, final double scrollX, final double scrollY) {
        if (this.menu.getTab() == TrashMenu.MARK_TAB
                && mouseX >= this.leftPos + GRID_X && mouseX < this.leftPos + GRID_X + GRID_WIDTH
                && mouseY >= this.topPos + GRID_Y && mouseY < this.topPos + GRID_Y + GRID_HEIGHT
                && scrollY != 0.0) {
            // Positive scrollY (wheel up) sends -1 and negative sends 1; returning true keeps the
            // event from the superclass.
            TrashNetworkClient.sendScroll(scrollY > 0.0 ? -1 : 1, this.menu.containerId);
            return true;
        }
        return super.mouseScrolled(mouseX, mouseY, scrollX, scrollY);
    }
}
