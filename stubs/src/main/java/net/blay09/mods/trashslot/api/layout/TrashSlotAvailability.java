// Stand-in for TrashSlot's TrashSlotAvailability: whether a screen offers the trash slot.
package net.blay09.mods.trashslot.api.layout;

public enum TrashSlotAvailability {
    ALWAYS,
    NEVER
}
