// Stand-in for TrashSlot's TrashSlotGuiHandler: the open screen's trash slot and its click handler, which deletes nothing here.
package net.blay09.mods.trashslot.client;

import java.lang.reflect.Method;

import net.blay09.mods.trashslot.api.layout.TrashSlotAvailability;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.main.Main;
import net.minecraft.client.renderer.Rect2i;
import net.minecraft.core.registries.BuiltInRegistries;

import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

public final class TrashSlotGuiHandler {
    private TrashSlotGuiHandler() {
    }

    /** Null where no container screen is open or its menu type's layout is NEVER. */
    public static TrashSlotComponent getTrashSlotComponent() {
        if (!(Minecraft.getInstance().screen instanceof AbstractContainerScreen<?> screen)
                || TrashContainerLayoutManager.getAvailability(BuiltInRegistries.MENU.getKey(screen.getMenu().getType())) == TrashSlotAvailability.NEVER) {
            return null;
        }
        // The slot sits just under the panel's bottom-right corner.
        return new TrashSlotComponent(new Rect2i(screen.getLeftPos() + 158, screen.getTopPos() + 168, 18, 18));
    }

    /** True when the click is taken; the host's head injectors may decide first. */
    public static boolean onMouseClick(Screen screen, MouseButtonEvent event) {
        CallbackInfoReturnable<Boolean> callback = new CallbackInfoReturnable<>("onMouseClick", true);
        for (Method injector : Main.headInjectors(TrashSlotGuiHandler.class, "onMouseClick")) {
            try {
                injector.invoke(null, screen, event, callback);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            if (callback.isCancelled()) {
                return callback.getReturnValue();
            }
        }
        TrashSlotComponent trashSlot = getTrashSlotComponent();
        return trashSlot != null && trashSlot.isInside((int) event.x(), (int) event.y());
    }

    public record TrashSlotComponent(Rect2i getRectangle) {
        public boolean isVisible() {
            return true;
        }

        public boolean isInside(int x, int y) {
            return getRectangle.contains(x, y);
        }
    }
}
