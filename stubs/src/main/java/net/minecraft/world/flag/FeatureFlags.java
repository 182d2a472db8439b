// Stand-in for Minecraft's FeatureFlags: only the default set, which enables everything here.
package net.minecraft.world.flag;

public final class FeatureFlags {
    public static final FeatureFlags DEFAULT_FLAGS = new FeatureFlags();

    private FeatureFlags() {
    }
}
