/*
 * Hooks the Trash Slot mod's client GUI handler at the head of its static onMouseClick. The click
 * position and button go to TrashSlotClientHooks.openIfTrashSlot first.
 */
package com.hp.trashslotenhance.mixin;

import com.hp.trashslotenhance.client.TrashSlotClientHooks;

import net.blay09.mods.trashslot.client.TrashSlotGuiHandler;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = TrashSlotGuiHandler.class, remap = false)
public abstract class TrashSlotGuiHandlerMixin {
    @Inject(method = "onMouseClick", at = @At("HEAD"), cancellable = true, remap = false)
    private static void trashslot_enhance$openMenu(
            Screen screen,
            MouseButtonEvent event,
            CallbackInfoReturnable<Boolean> callbackInfo
    ) {
        if (TrashSlotClientHooks.openIfTrashSlot(screen, event.x(), event.y(), event.button())) {
            // Setting a return value on this cancellable injection skips the handler's own click
            // logic and reports the click as handled.
            callbackInfo.setReturnValue(true);
        }
    }
}
