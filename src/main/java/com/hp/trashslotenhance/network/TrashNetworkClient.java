/*
 * Client-side senders for the three TrashNetwork actions; each one builds an ActionMessage and
 * sends it to the server. The open message carries value 0 and menu id -1, and the server reads
 * neither for that action.
 */
package com.hp.trashslotenhance.network;

import net.neoforged.neoforge.client.network.ClientPacketDistributor;

public final class TrashNetworkClient {
    private TrashNetworkClient() {
    }

    public static void sendOpen() {
        ClientPacketDistributor.sendToServer(new TrashNetwork.ActionMessage(TrashNetwork.OPEN_MENU, 0, -1));
    }

    public static void sendTab(int tab, int menuId) {
        // menuId must be the open TrashMenu's container id, or the server ignores the request.
        ClientPacketDistributor.sendToServer(new TrashNetwork.ActionMessage(TrashNetwork.CHANGE_TAB, tab, menuId));
    }

    public static void sendScroll(int direction, int menuId) {
        ClientPacketDistributor.sendToServer(new TrashNetwork.ActionMessage(TrashNetwork.SCROLL_MARKS, direction, menuId));
    }
}
