/*
 * When menu screens are registered, adds a TrashSlot container layout for this mod's trash menu
 * and binds TrashMenuScreen as the screen factory for that menu type.
 */
package com.hp.trashslotenhance.client;

import com.hp.trashslotenhance.registry.TrashMenus;

import java.util.Map;

import net.blay09.mods.trashslot.api.layout.TrashSlotAvailability;
import net.blay09.mods.trashslot.client.TrashContainerLayoutManager;
import net.blay09.mods.trashslot.client.gui.layout.TrashContainerLayoutImpl;
import net.minecraft.resources.Identifier;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;

public final class TrashMenuScreenRegistration {

    private TrashMenuScreenRegistration() {
    }

    public static void registerScreens(final RegisterMenuScreensEvent event) {
        // Layout is keyed by the trash_menu id, with NEVER availability and empty maps; the last
        // identifier passed is the one named unused.
        TrashContainerLayoutManager.registerLayout(
                Identifier.fromNamespaceAndPath("trashslot_enhance", "trash_menu"),
                new TrashContainerLayoutImpl(
                        TrashSlotAvailability.NEVER,
                        Map.of(),
                        Map.of(),
                        Identifier.fromNamespaceAndPath("trashslot_enhance", "unused")));
        event.register(TrashMenus.TRASH_MENU.get(), TrashMenuScreen::new);
    }
}
