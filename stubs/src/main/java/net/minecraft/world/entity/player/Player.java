// Stand-in for Minecraft's Player: a level, an inventory with its menu, the open menu and persistent data.
package net.minecraft.world.entity.player;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.level.Level;

public class Player {
    public final InventoryMenu inventoryMenu;
    public AbstractContainerMenu containerMenu;

    private final Level level;
    private final Inventory inventory = new Inventory(this);
    private final CompoundTag persistentData = new CompoundTag();

    /**
     * Only a level is taken here, unlike Minecraft, whose Player also needs a game profile.
     */
    public Player(Level level) {
        this.level = level;
        inventoryMenu = new InventoryMenu(inventory);
        containerMenu = inventoryMenu;
    }

    public Level level() {
        return level;
    }

    public Inventory getInventory() {
        return inventory;
    }

    public CompoundTag getPersistentData() {
        return persistentData;
    }
}
