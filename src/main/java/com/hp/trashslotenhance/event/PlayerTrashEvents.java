/*
 * Server-side player hooks. On each post-tick the server calls TrashData.purgeMarkedItems for the
 * player, and, if a TrashMenu is open, advances that menu's tick. On clone, the
 * "trashslot_enhance" persistent compound is carried over to the new player entity.
 */
package com.hp.trashslotenhance.event;

import com.hp.trashslotenhance.data.TrashData;
import com.hp.trashslotenhance.menu.TrashMenu;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

public final class PlayerTrashEvents {
    private PlayerTrashEvents() {
    }

    public static void onPlayerTick(PlayerTickEvent.Post event) {
        Player player = event.getEntity();
        if (player.level().isClientSide()) {
            return;
        }

        TrashData.purgeMarkedItems(player);
        if (player.containerMenu instanceof TrashMenu menu) {
            menu.tickServer(player);
        }
    }

    public static void onPlayerClone(PlayerEvent.Clone event) {
        // copy() gives the new player its own tag rather than sharing the old entity's compound; a
        // player without the entry passes on an empty tag.
        CompoundTag data = event.getOriginal().getPersistentData().getCompoundOrEmpty("trashslot_enhance").copy();
        event.getEntity().getPersistentData().put("trashslot_enhance", data);
    }
}
