// Stand-in for Minecraft's client: its player, screen and font, and what it does when the server opens a menu.
package net.minecraft.client;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;

public final class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public final Font font = new Font();
    public final Map<MenuType<?>, RegisterMenuScreensEvent.ScreenConstructor<?, ?>> menuScreens = new HashMap<>();
    public Player player;
    /** The integrated server's copy of the player. */
    public ServerPlayer serverPlayer;
    public Screen screen;
    public int width;
    public int height;

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    public void setScreen(Screen screen) {
        this.screen = screen;
        if (screen != null) {
            screen.init(width, height);
        }
    }

    /** The client builds its menu copy and the screen through what is registered for the menu type. */
    @SuppressWarnings("unchecked")
    public void openMenu(AbstractContainerMenu serverMenu, Component title) {
        AbstractContainerMenu menu = serverMenu.getType().create(serverMenu.containerId, player.getInventory());
        serverMenu.clientCopy = menu;
        player.containerMenu = menu;
        setScreen(((RegisterMenuScreensEvent.ScreenConstructor<AbstractContainerMenu, ?>) menuScreens.get(serverMenu.getType()))
                .create(menu, player.getInventory(), title));
    }
}
