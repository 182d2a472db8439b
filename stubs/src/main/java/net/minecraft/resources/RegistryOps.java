// Stand-in for Minecraft's RegistryOps: another format's DynamicOps for codecs that need registries; the stand-in registries are global.
package net.minecraft.resources;

import com.mojang.serialization.DynamicOps;

import java.util.Map;

import net.minecraft.core.RegistryAccess;

public final class RegistryOps<T> implements DynamicOps<T> {
    private final DynamicOps<T> delegate;

    private RegistryOps(DynamicOps<T> delegate) {
        this.delegate = delegate;
    }

    public static <T> RegistryOps<T> create(DynamicOps<T> delegate, RegistryAccess registries) {
        return new RegistryOps<>(delegate);
    }

    @Override
    public T createMap(Map<String, Object> map) {
        return delegate.createMap(map);
    }

    @Override
    public Object get(T input, String key) {
        return delegate.get(input, key);
    }
}
