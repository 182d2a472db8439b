// Stand-in for Minecraft's RegistryAccess: the stand-in registries are global, so it only marks the level's access.
package net.minecraft.core;

public interface RegistryAccess {
}
