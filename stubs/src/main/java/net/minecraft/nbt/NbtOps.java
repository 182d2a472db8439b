// Stand-in for Minecraft's NbtOps: DynamicOps over NBT tags.
package net.minecraft.nbt;

import com.mojang.serialization.DynamicOps;

import java.util.Map;

public final class NbtOps implements DynamicOps<Tag> {
    public static final NbtOps INSTANCE = new NbtOps();

    private NbtOps() {
    }

    @Override
    public Tag createMap(Map<String, Object> map) {
        CompoundTag compound = new CompoundTag();
        // Non-Integer values become string tags here; real NbtOps keeps other number types.
        map.forEach((key, value) -> compound.put(key, value instanceof Integer number ? new IntTag(number) : StringTag.valueOf(value.toString())));
        return compound;
    }

    @Override
    public Object get(Tag input, String key) {
        Tag tag = input instanceof CompoundTag compound ? compound.get(key) : null;
        return tag instanceof StringTag string ? string.value() : tag instanceof IntTag number ? (Object) number.value() : null;
    }
}
