// Stand-in for Minecraft's Items: only air is named.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

public final class Items {
    public static final Item AIR = BuiltInRegistries.ITEM.getOptional(Identifier.fromNamespaceAndPath("minecraft", "air")).orElseThrow();

    private Items() {
    }
}
