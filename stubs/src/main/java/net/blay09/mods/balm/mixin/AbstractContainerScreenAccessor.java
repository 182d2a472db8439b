// Stand-in for Balm's AbstractContainerScreenAccessor: the stand-in AbstractContainerScreen implements it, as Balm's mixin makes the game's do.
package net.blay09.mods.balm.mixin;

public interface AbstractContainerScreenAccessor {
    int getLeftPos();

    int getTopPos();
}
