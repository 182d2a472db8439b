// Stand-in for Minecraft's ServerPlayer: the server's player, who opens menus on the client too.
package net.minecraft.server.level;

import net.minecraft.client.Minecraft;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.Level;

public class ServerPlayer extends Player {
    private int containerCounter;

    public ServerPlayer(Level level) {
        super(level);
    }

    /** Builds the server menu, then its client copy and screen, and sends it whole. */
    public void openMenu(SimpleMenuProvider provider) {
        containerCounter = containerCounter % 100 + 1;
        AbstractContainerMenu menu = provider.constructor().createMenu(containerCounter, getInventory(), this);
        containerMenu = menu;
        Minecraft.getInstance().openMenu(menu, provider.title());
        menu.broadcastFullState();
    }
}
