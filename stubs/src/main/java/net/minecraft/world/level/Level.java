// Stand-in for Minecraft's Level: which side it is on.
package net.minecraft.world.level;

import net.minecraft.core.RegistryAccess;

public class Level {
    /**
     * All levels share this empty access; Minecraft's levels give their registries.
     */
    private static final RegistryAccess REGISTRIES = new RegistryAccess() { };

    private final boolean clientSide;

    public Level(boolean clientSide) {
        this.clientSide = clientSide;
    }

    public boolean isClientSide() {
        return clientSide;
    }

    public RegistryAccess registryAccess() {
        return REGISTRIES;
    }
}
