// Stand-in for TrashSlot's TrashContainerLayoutManager: trash slot layouts by menu type id.
package net.blay09.mods.trashslot.client;

import java.util.HashMap;
import java.util.Map;

import net.blay09.mods.trashslot.api.layout.TrashSlotAvailability;
import net.blay09.mods.trashslot.client.gui.layout.TrashContainerLayoutImpl;
import net.minecraft.resources.Identifier;

public final class TrashContainerLayoutManager {
    private static final Map<Identifier, TrashContainerLayoutImpl> LAYOUTS = new HashMap<>();

    private TrashContainerLayoutManager() {
    }

    public static void registerLayout(Identifier menuType, TrashContainerLayoutImpl layout) {
        LAYOUTS.put(menuType, layout);
    }

    /** ALWAYS where no layout is registered for the menu type. */
    public static TrashSlotAvailability getAvailability(Identifier menuType) {
        return LAYOUTS.containsKey(menuType) ? LAYOUTS.get(menuType).getAvailability() : TrashSlotAvailability.ALWAYS;
    }
}
