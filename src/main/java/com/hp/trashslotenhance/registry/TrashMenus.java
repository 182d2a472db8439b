/*
 * Registers one menu type under the "trashslot_enhance" namespace through a deferred register that
 * only takes effect once register hands it the mod event bus.
 */
package com.hp.trashslotenhance.registry;

import com.hp.trashslotenhance.menu.TrashMenu;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class TrashMenus {
    private static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(BuiltInRegistries.MENU, "trashslot_enhance");

    /**
     * The holder resolves to the menu type only after registration, and each menu is built through
     * the TrashMenu constructor reference.
     */
    public static final DeferredHolder<MenuType<?>, MenuType<TrashMenu>> TRASH_MENU = MENUS.register("trash_menu",
            () -> new MenuType<>(TrashMenu::new, FeatureFlags.DEFAULT_FLAGS));

    private TrashMenus() {
    }

    public static void register(final IEventBus eventBus) {
        // Call once while the mod is being constructed, before registry events fire, so the
        // deferred entry gets registered.
        MENUS.register(eventBus);
    }
}
