// Stand-in for Minecraft's AbstractContainerMenu: slots, synced data, the cursor, plain clicks and sync to the client.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final int containerId;
    public final List<Slot> slots = new ArrayList<>();
    /** The client's copy of a server menu, set by the host; broadcasts go to it. */
    public AbstractContainerMenu clientCopy;

    private final MenuType<?> menuType;
    private final List<ContainerData> dataSlots = new ArrayList<>();
    private ItemStack carried = ItemStack.EMPTY;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.containerId = containerId;
    }

    public MenuType<?> getType() {
        return menuType;
    }

    protected Slot addSlot(Slot slot) {
        slot.index = slots.size();
        slots.add(slot);
        return slot;
    }

    protected void addDataSlots(ContainerData data) {
        dataSlots.add(data);
    }

    public ItemStack getCarried() {
        return carried;
    }

    public void setCarried(ItemStack stack) {
        carried = stack;
    }

    /**
     * Copies all slots, the cursor and data straight across; Minecraft sends only changes, in
     * packets.
     */
    public void broadcastChanges() {
        if (clientCopy == null) {
            return;
        }
        for (int i = 0; i < slots.size(); i++) {
            clientCopy.slots.get(i).set(slots.get(i).getItem().copy());
        }
        clientCopy.carried = carried.copy();
        for (int i = 0; i < dataSlots.size(); i++) {
            for (int j = 0; j < dataSlots.get(i).getCount(); j++) {
                clientCopy.dataSlots.get(i).set(j, dataSlots.get(i).get(j));
            }
        }
    }

    public void broadcastFullState() {
        broadcastChanges();
    }

    /** PICKUP takes a whole stack or puts the cursor down; QUICK_MOVE repeats while the slot keeps the item moved. */
    public void clicked(int slotId, int button, ContainerInput input, Player player) {
        // Out-of-range ids do nothing; Minecraft drops the cursor stack on an outside click.
        if (slotId < 0 || slotId >= slots.size()) {
            return;
        }
        Slot slot = slots.get(slotId);
        if (input == ContainerInput.QUICK_MOVE) {
            ItemStack moved = quickMoveStack(player, slotId);
            while (!moved.isEmpty() && slot.getItem().getItem() == moved.getItem()) {
                moved = quickMoveStack(player, slotId);
            }
            return;
        }
        // The button is ignored: right-click moves whole stacks, not half or one as in Minecraft.
        ItemStack held = slot.getItem();
        if (carried.isEmpty()) {
            if (!held.isEmpty() && slot.mayPickup(player)) {
                carried = held;
                slot.set(ItemStack.EMPTY);
                slot.onTake(player, carried);
            }
        } else if (slot.mayPlace(carried)) {
            moveItemStackTo(carried, slotId, slotId + 1, false);
        }
    }

    public abstract ItemStack quickMoveStack(Player player, int slotIndex);

    public abstract boolean stillValid(Player player);

    /** Merges into like stacks, then fills empty slots, from the end when reverse is set. Public for the host's give. */
    public boolean moveItemStackTo(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        for (int pass = 0; pass < 2; pass++) {
            for (int i = 0; i < end - start && !stack.isEmpty(); i++) {
                Slot slot = slots.get(reverse ? end - 1 - i : start + i);
                ItemStack held = slot.getItem();
                // Every item stacks to 64 here; Minecraft uses each item's own limit.
                if (pass == 0 && !held.isEmpty() && held.getItem() == stack.getItem() && held.getCount() < Item.MAX_STACK_SIZE) {
                    int count = Math.min(stack.getCount(), Item.MAX_STACK_SIZE - held.getCount());
                    held.setCount(held.getCount() + count);
                    stack.setCount(stack.getCount() - count);
                    slot.setChanged();
                    moved = true;
                } else if (pass == 1 && held.isEmpty() && slot.mayPlace(stack)) {
                    slot.set(stack.copy());
                    stack.setCount(0);
                    moved = true;
                }
            }
        }
        return moved;
    }
}
