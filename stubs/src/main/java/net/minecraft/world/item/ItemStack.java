// Stand-in for Minecraft's ItemStack: an item and a count, and its codec (id and count in a map).
package net.minecraft.world.item;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(Items.AIR, 0);

    public static final Codec<ItemStack> CODEC = new Codec<>() {
        @Override
        public <T> DataResult<ItemStack> parse(DynamicOps<T> ops, T input) {
            Identifier id = ops.get(input, "id") instanceof String text ? Identifier.tryParse(text) : null;
            Item item = id == null ? null : BuiltInRegistries.ITEM.getOptional(id).orElse(null);
            int count = ops.get(input, "count") instanceof Integer number ? number : 1;
            // Counts are not range-checked here, unlike Minecraft's codec.
            return item == null ? DataResult.error("Unknown item") : DataResult.success(new ItemStack(item, count));
        }

        @Override
        public <T> DataResult<T> encodeStart(DynamicOps<T> ops, ItemStack stack) {
            if (stack.isEmpty()) {
                return DataResult.error("Empty stack");
            }
            // Only id and count are written; Minecraft's codec also writes components.
            return DataResult.success(ops.createMap(Map.of("id", BuiltInRegistries.ITEM.getKey(stack.item).toString(), "count", stack.count)));
        }
    };

    private final Item item;
    private int count;

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean isEmpty() {
        return item == Items.AIR || count <= 0;
    }

    public Item getItem() {
        return isEmpty() ? Items.AIR : item;
    }

    public int getCount() {
        return isEmpty() ? 0 : count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public ItemStack copy() {
        return isEmpty() ? EMPTY : new ItemStack(item, count);
    }

    @Override
    public String toString() {
        return BuiltInRegistries.ITEM.getKey(getItem()) + " x" + getCount();
    }
}
