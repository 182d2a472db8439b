// Stand-in for NeoForge's DeferredHolder: a registry entry's value once it is bound.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;

import net.minecraft.resources.Identifier;

public final class DeferredHolder<R, T extends R> implements Supplier<T> {
    final Identifier id;
    private T value;

    DeferredHolder(Identifier id) {
        this.id = id;
    }

    @SuppressWarnings("unchecked")
    void bind(Object bound) {
        value = (T) bound;
    }

    @Override
    public T get() {
        return value;
    }
}
