// Stand-in for Minecraft's Item: items are told apart by identity and named by BuiltInRegistries.ITEM.
package net.minecraft.world.item;

public class Item {
    public static final int MAX_STACK_SIZE = 64;
}
