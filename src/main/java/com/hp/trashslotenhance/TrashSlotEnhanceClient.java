/*
 * Client-only entry point that adds two listeners: screen registration on the mod event bus and
 * the trash-slot hover hint on the global game event bus.
 */
package com.hp.trashslotenhance;

import com.hp.trashslotenhance.client.TrashMenuScreenRegistration;
import com.hp.trashslotenhance.client.TrashSlotClientHooks;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;

@Mod(value = "trashslot_enhance", dist = Dist.CLIENT)
public final class TrashSlotEnhanceClient {

    public TrashSlotEnhanceClient(final IEventBus modEventBus) {
        modEventBus.addListener(TrashMenuScreenRegistration::registerScreens);
        // Runs on every container screen's foreground render.
        NeoForge.EVENT_BUS.addListener(TrashSlotClientHooks::renderMoreFeaturesHint);
    }
}
