package com.hp.trashslotenhance;

import com.hp.trashslotenhance.event.PlayerTrashEvents;
import com.hp.trashslotenhance.network.TrashNetwork;
import com.hp.trashslotenhance.registry.TrashMenus;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;

@Mod("trashslot_enhance")
public final class TrashSlotEnhance {

    /**
     * The menu type and the payload are registered on the mod bus. Purging and the carry-over of
     * marks and history listen on the game bus, where player tick and clone events are posted.
     */
    public TrashSlotEnhance(final IEventBus modEventBus) {
        TrashMenus.register(modEventBus);
        modEventBus.addListener(TrashNetwork::register);
        NeoForge.EVENT_BUS.addListener(PlayerTrashEvents::onPlayerTick);
        NeoForge.EVENT_BUS.addListener(PlayerTrashEvents::onPlayerClone);
    }
}
