/*
 * Registers one client-to-server payload that carries an action code, an int value and a menu id,
 * and runs its handling on the server thread. OPEN_MENU opens a new TrashMenu for the sender.
 * CHANGE_TAB and SCROLL_MARKS act only on the sender's open TrashMenu, and only when its container
 * id equals the message's menu id, so a message aimed at a closed or different menu is dropped.
 * Codes other than these three do nothing.
 */
package com.hp.trashslotenhance.network;

import com.hp.trashslotenhance.menu.TrashMenu;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleMenuProvider;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class TrashNetwork {
    /**
     * Action codes shared with TrashNetworkClient; the value field means the tab for CHANGE_TAB
     * and the scroll step for SCROLL_MARKS.
     */
    public static final int OPEN_MENU = 0;
    public static final int CHANGE_TAB = 1;
    public static final int SCROLL_MARKS = 2;

    /**
     * Passed to the registrar as the version of the payloads registered here.
     */
    private static final String PROTOCOL_VERSION = "1";

    private TrashNetwork() {
    }

    public static void register(RegisterPayloadHandlersEvent event) {
        PayloadRegistrar registrar = event.registrar(PROTOCOL_VERSION);
        registrar.playToServer(ActionMessage.TYPE, ActionMessage.STREAM_CODEC, TrashNetwork::handle);
    }

    private static void handle(ActionMessage message, IPayloadContext context) {
        // Defers the work to the main thread, because menus and player state are touched here.
        context.enqueueWork(() -> {
            // Messages without a server player behind them are ignored.
            if (!(context.player() instanceof ServerPlayer player)) {
                return;
            }

            if (message.action() == OPEN_MENU) {
                // The message's value and menu id are not read for this action.
                player.openMenu(new SimpleMenuProvider(
                        (containerId, inventory, owner) -> new TrashMenu(containerId, inventory),
                        Component.translatable("trashslot_enhance.menu.title")
                ));
                return;
            }

            // The id match ties the request to the menu the client had open when it sent it.
            if (player.containerMenu.containerId != message.menuId()
                    || !(player.containerMenu instanceof TrashMenu menu)) {
                return;
            }

            if (message.action() == CHANGE_TAB) {
                menu.setTab(player, message.value());
            } else if (message.action() == SCROLL_MARKS) {
                menu.scrollMarks(player, message.value());
            }
        });
    }

    public record ActionMessage(int action, int value, int menuId) implements CustomPacketPayload {
        /**
         * The payload is identified as "trashslot_enhance:main".
         */
        private static final CustomPacketPayload.Type<ActionMessage> TYPE = new CustomPacketPayload.Type<>(
                Identifier.fromNamespaceAndPath("trashslot_enhance", "main")
        );
        /**
         * The three varints are written as action, value and menuId. The reader's constructor
         * arguments are evaluated left to right, so they are read back in that same order.
         */
        private static final StreamCodec<RegistryFriendlyByteBuf, ActionMessage> STREAM_CODEC = StreamCodec.of(
                (buffer, message) -> {
                    buffer.writeVarInt(message.action());
                    buffer.writeVarInt(message.value());
                    buffer.writeVarInt(message.menuId());
                },
                buffer -> new ActionMessage(buffer.readVarInt(), buffer.readVarInt(), buffer.readVarInt())
        );

        @Override
        public Type<? extends CustomPacketPayload> type() {
            return TYPE;
        }
    }
}
