/*
 * Server-driven menu with a 27-slot display grid above the player's main inventory and hotbar. The
 * grid shows either the marked item ids (mark tab) or stored history stacks (history tab). Three
 * synced data values hold the tab, the mark scroll offset and a retrieval-block countdown. The
 * server rebuilds the grid through refreshDisplay after each change and then broadcasts, while the
 * client only renders what it receives. On the mark tab, a right-click on a grid slot unmarks its
 * id and a shift-click on an inventory item marks it. On the history tab, stacks can be taken back
 * unless their id is marked, and each change is compacted and saved through TrashData.
 */
package com.hp.trashslotenhance.menu;

import com.hp.trashslotenhance.data.TrashData;
import com.hp.trashslotenhance.registry.TrashMenus;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public final class TrashMenu extends AbstractContainerMenu {
    public static final int MARK_TAB = 0;
    public static final int HISTORY_TAB = 1;

    public static final int DISPLAY_X = 8;
    public static final int DISPLAY_Y = 18;
    public static final int INVENTORY_Y = 86;
    public static final int HOTBAR_Y = 144;

    /**
     * Menu slots 0..26 are the display grid, so the player's inventory slots start at index 27.
     */
    private static final int TOP_SIZE = 27;
    /**
     * Indices into the three-value ContainerData; the tab value is MARK_TAB or HISTORY_TAB.
     */
    private static final int TAB_DATA = 0;
    private static final int SCROLL_DATA = 1;
    private static final int BLOCKED_RETRIEVAL_TICKS_DATA = 2;

    private final SimpleContainer displayContainer;
    private final ContainerData data;

    public TrashMenu(int containerId, Inventory inventory) {
        this(containerId, inventory, new SimpleContainer(TOP_SIZE), new SimpleContainerData(3));
    }

    private TrashMenu(int containerId, Inventory inventory, SimpleContainer displayContainer, ContainerData data) {
        super(TrashMenus.TRASH_MENU.get(), containerId);
        this.displayContainer = displayContainer;
        this.data = data;

        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 9; column++) {
                int slotIndex = row * 9 + column;
                // Grid position example: slotIndex 10 is row 1, column 1, placed at x = 8 + 18 =
                // 26 and y = 18 + 18 = 36.
                addSlot(new Slot(displayContainer, slotIndex, DISPLAY_X + column * 18, DISPLAY_Y + row * 18) {
                    @Override
                    public boolean mayPlace(ItemStack stack) {
                        // Nothing can be put into the grid; its contents come only from
                        // refreshDisplay.
                        return false;
                    }

                    @Override
                    public boolean mayPickup(Player player) {
                        // Pickup is allowed only on the history tab. The client always allows it
                        // there and the server refuses stacks whose id is marked, so the server's
                        // answer decides.
                        return TrashMenu.this.getTab() == HISTORY_TAB
                                && (player.level().isClientSide()
                                || !TrashData.getMarkedIds(player).contains(TrashData.getItemId(getItem())));
                    }
                });
            }
        }

        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 9; column++) {
                // Main inventory indices 9..35 become menu slots 27..53, and the hotbar (0..8)
                // follows as menu slots 54..62.
                int inventoryIndex = column + row * 9 + 9;
                addSlot(new Slot(inventory, inventoryIndex, DISPLAY_X + column * 18, INVENTORY_Y + row * 18));
            }
        }

        for (int column = 0; column < 9; column++) {
            addSlot(new Slot(inventory, column, DISPLAY_X + column * 18, HOTBAR_Y));
        }

        // Registers the tab, scroll and countdown values so broadcastChanges syncs them to the
        // client.
        addDataSlots(data);
        // Only the server fills the grid; the client gets its contents through slot sync.
        if (!inventory.player.level().isClientSide()) {
            refreshDisplay(inventory.player);
        }
    }

    public int getTab() {
        return data.get(TAB_DATA);
    }

    public int getScrollOffset() {
        return data.get(SCROLL_DATA);
    }

    public int getBlockedRetrievalTicks() {
        return data.get(BLOCKED_RETRIEVAL_TICKS_DATA);
    }

    /**
     * Called each server tick by the player tick hook. It lowers the countdown by one, so the 60
     * set on a blocked retrieval reaches 0 after 60 ticks.
     */
    public void tickServer(Player player) {
        if (!player.level().isClientSide() && getBlockedRetrievalTicks() > 0) {
            data.set(BLOCKED_RETRIEVAL_TICKS_DATA, getBlockedRetrievalTicks() - 1);
            broadcastChanges();
        }
    }

    public void refreshHistory(Player player) {
        if (!player.level().isClientSide() && getTab() == HISTORY_TAB) {
            refreshDisplay(player);
            broadcastChanges();
        }
    }

    /**
     * Tab values other than the two known ones are ignored. A switch resets scroll and the
     * countdown and then rebuilds the grid for the new tab.
     */
    public void setTab(Player player, int tab) {
        if (player.level().isClientSide() || (tab != MARK_TAB && tab != HISTORY_TAB)) {
            return;
        }

        data.set(TAB_DATA, tab);
        data.set(SCROLL_DATA, 0);
        data.set(BLOCKED_RETRIEVAL_TICKS_DATA, 0);
        refreshDisplay(player);
        broadcastChanges();
    }

    public void scrollMarks(Player player, int direction) {
        if (player.level().isClientSide() || getTab() != MARK_TAB || direction == 0) {
            return;
        }

        // Clamps the offset so the last page stays full. With 40 marks the maximum is 13, so an
        // offset of 12 plus a direction of 5 becomes 13, and 12 minus 20 becomes 0.
        int maximumOffset = Math.max(0, TrashData.getMarkedIds(player).size() - TOP_SIZE);
        data.set(SCROLL_DATA, Math.max(0, Math.min(maximumOffset, getScrollOffset() + direction)));
        refreshDisplay(player);
        broadcastChanges();
    }

    @Override
    public void clicked(int slotId, int button, ContainerInput clickType, Player player) {
        // Every click on the mark-tab grid ends here without reaching super, so the grid's display
        // stacks can never be moved. Only a server-side right-click PICKUP acts, and it unmarks
        // the id at offset + slot.
        if (getTab() == MARK_TAB && slotId >= 0 && slotId < TOP_SIZE) {
            if (clickType == ContainerInput.PICKUP && button == 1 && !player.level().isClientSide()) {
                List<String> ids = TrashData.getMarkedIds(player);
                int markIndex = getScrollOffset() + slotId;
                if (markIndex < ids.size()) {
                    TrashData.removeMarkedId(player, ids.get(markIndex));
                    // Keeps the offset within range after the removal. With ids.size() 30 and
                    // offset 3, the offset becomes min(3, max(0, 30 - 1 - 27)) = 2.
                    data.set(
                            SCROLL_DATA,
                            Math.min(getScrollOffset(), Math.max(
                                    0,
                                    ids.size() - 1 - TOP_SIZE
                            ))
                    );
                    refreshDisplay(player);
                    broadcastChanges();
                }
            }
            return;
        }

        // A mark-tab shift-click on an inventory slot marks that stack's id, then purges it.
        // Returning without super leaves the clicked slot to that purge and does not move it
        // anywhere.
        if (getTab() == MARK_TAB && clickType == ContainerInput.QUICK_MOVE && button == 0
                && slotId >= TOP_SIZE && slotId < slots.size()) {
            if (!player.level().isClientSide()) {
                String id = TrashData.getItemId(slots.get(slotId).getItem());
                if (!id.isEmpty()) {
                    List<String> ids = TrashData.getMarkedIds(player);
                    // Checked before addMarkedId so that re-marking an existing id does not move
                    // the scroll position.
                    boolean added = !ids.contains(id);
                    TrashData.addMarkedId(player, id);
                    TrashData.purgeMarkedItems(player);
                    if (added) {
                        // Jumps to the last page, counting the new id: with 30 ids before the add,
                        // the offset becomes 30 + 1 - 27 = 4.
                        data.set(SCROLL_DATA, Math.max(0, ids.size() + 1 - TOP_SIZE));
                    }
                    refreshDisplay(player);
                    broadcastChanges();
                }
            }
            return;
        }

        // History-grid clicks on a marked id are refused on the server. The countdown is set to
        // 60, and the full state is resent so the client, which allowed the pickup locally, is put
        // back in step.
        if (getTab() == HISTORY_TAB && slotId >= 0 && slotId < TOP_SIZE) {
            if (!player.level().isClientSide()) {
                String id = TrashData.getItemId(slots.get(slotId).getItem());
                if (!id.isEmpty() && TrashData.getMarkedIds(player).contains(id)) {
                    data.set(BLOCKED_RETRIEVAL_TICKS_DATA, 60);
                    broadcastFullState();
                    return;
                }
            }
            // After a normal click, the grid is closed up so no gaps remain, and the history is
            // saved from it.
            super.clicked(slotId, button, clickType, player);
            if (!player.level().isClientSide()) {
                compactAndSaveHistory(player);
                broadcastChanges();
            }
            return;
        }

        // All other clicks use the vanilla handling; a double-click is the one case here that can
        // still change the history grid.
        super.clicked(slotId, button, clickType, player);
        // A double-click also collects like stacks from the history grid.
        if (getTab() == HISTORY_TAB && clickType == ContainerInput.PICKUP_ALL && !player.level().isClientSide()) {
            compactAndSaveHistory(player);
            broadcastChanges();
        }
    }

    @Override
    public ItemStack quickMoveStack(Player player, int slotIndex) {
        // Shift-clicks only move stacks out of the history grid. Inventory shift-clicks on the
        // mark tab are already handled in clicked, and anything else returns EMPTY so nothing
        // moves.
        if (getTab() != HISTORY_TAB || slotIndex < 0 || slotIndex >= TOP_SIZE) {
            return ItemStack.EMPTY;
        }

        Slot slot = slots.get(slotIndex);
        if (!slot.hasItem()) {
            return ItemStack.EMPTY;
        }
        // The server refuses marked ids here too, matching mayPickup.
        if (!player.level().isClientSide()
                && TrashData.getMarkedIds(player).contains(TrashData.getItemId(slot.getItem()))) {
            return ItemStack.EMPTY;
        }

        ItemStack stackInSlot = slot.getItem();
        ItemStack original = stackInSlot.copy();
        // Targets the inventory slots from TOP_SIZE to the end. With reverse true it tries the
        // last slot first, so the hotbar is filled before the main inventory.
        if (!moveItemStackTo(stackInSlot, TOP_SIZE, slots.size(), true)) {
            return ItemStack.EMPTY;
        }

        if (stackInSlot.isEmpty()) {
            slot.set(ItemStack.EMPTY);
        } else {
            slot.setChanged();
        }
        // Returning EMPTY when nothing moved stops the caller from repeating the quick move.
        if (stackInSlot.getCount() == original.getCount()) {
            return ItemStack.EMPTY;
        }

        slot.onTake(player, stackInSlot);
        if (!player.level().isClientSide()) {
            // Not closed up here, or the repeat loop takes the next stack too. clicked() does it.
            TrashData.saveHistory(player, displayContainer);
            broadcastChanges();
        }
        // Returns the pre-move copy, which signals the caller that part of the stack moved.
        return original;
    }

    @Override
    public boolean stillValid(Player player) {
        // The menu is not bound to a block or entity, so it is never closed for being out of
        // reach.
        return true;
    }

    private void refreshDisplay(Player player) {
        if (player.level().isClientSide()) {
            return;
        }

        // Clears the grid first, so a shorter list leaves no stale stacks behind.
        for (int i = 0; i < TOP_SIZE; i++) {
            displayContainer.setItem(i, ItemStack.EMPTY);
        }

        if (getTab() == MARK_TAB) {
            List<String> ids = TrashData.getMarkedIds(player);
            int maximumOffset = Math.max(0, ids.size() - TOP_SIZE);
            // The marked list can shrink between calls, for example through purging, so the offset
            // is clamped again before the page is filled.
            data.set(SCROLL_DATA, Math.min(getScrollOffset(), maximumOffset));
            for (int i = 0; i < TOP_SIZE; i++) {
                int markIndex = getScrollOffset() + i;
                if (markIndex >= ids.size()) {
                    break;
                }
                // An id with an empty display stack leaves its slot blank but still uses up that
                // position on the page.
                ItemStack displayStack = TrashData.createDisplayStack(ids.get(markIndex));
                if (!displayStack.isEmpty()) {
                    displayContainer.setItem(i, displayStack);
                }
            }
        } else {
            // Only the first 27 history entries are shown.
            List<ItemStack> history = TrashData.getHistory(player);
            for (int i = 0; i < history.size() && i < TOP_SIZE; i++) {
                displayContainer.setItem(i, history.get(i));
            }
        }
    }

    /**
     * Moves the non-empty stacks to the front in their order, for example [A, empty, B] becomes
     * [A, B, empty], and then saves the grid as the history.
     */
    private void compactAndSaveHistory(Player player) {
        List<ItemStack> stacks = new ArrayList<>();
        for (int i = 0; i < TOP_SIZE; i++) {
            ItemStack stack = displayContainer.getItem(i);
            if (!stack.isEmpty()) {
                // Copies are collected before the slots are cleared and refilled.
                stacks.add(stack.copy());
            }
        }

        for (int i = 0; i < TOP_SIZE; i++) {
            displayContainer.setItem(i, ItemStack.EMPTY);
        }
        for (int i = 0; i < stacks.size(); i++) {
            displayContainer.setItem(i, stacks.get(i));
        }

        TrashData.saveHistory(player, displayContainer);
    }
}
