// Stand-in for TrashSlot's TrashContainerLayoutImpl: how a menu's screen places the trash slot; only its availability is read here.
package net.blay09.mods.trashslot.client.gui.layout;

import java.util.Map;

import net.blay09.mods.trashslot.api.layout.TrashSlotAvailability;
import net.minecraft.resources.Identifier;

public final class TrashContainerLayoutImpl {
    private final TrashSlotAvailability availability;

    public TrashContainerLayoutImpl(TrashSlotAvailability availability, Map<?, ?> slotOffsets, Map<?, ?> slotAnchors, Identifier texture) {
        this.availability = availability;
    }

    public TrashSlotAvailability getAvailability() {
        return availability;
    }
}
