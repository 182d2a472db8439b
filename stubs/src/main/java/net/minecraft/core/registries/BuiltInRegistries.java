// Stand-in for Minecraft's BuiltInRegistries: air and some plain vanilla items, and the menu types mods register.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;

public final class BuiltInRegistries {
    public static final Registry<Item> ITEM = new Registry<>();
    public static final Registry<MenuType<?>> MENU = new Registry<>();

    static {
        // Only these items exist here, unlike Minecraft, which registers every vanilla item.
        for (String name : ("air stone granite diorite andesite dirt cobblestone oak_planks sand gravel oak_log glass"
                + " sandstone white_wool gold_ingot iron_ingot diamond coal stick bowl string feather gunpowder wheat"
                + " bread apple flint leather brick clay_ball paper book slime_ball egg bone sugar").split(" ")) {
            ITEM.register(Identifier.fromNamespaceAndPath("minecraft", name), new Item());
        }
    }

    private BuiltInRegistries() {
    }
}
