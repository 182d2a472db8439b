// Stand-in for NeoForge's IPayloadContext: who sent a payload, and the main thread to run its work on.
package net.neoforged.neoforge.network.handling;

import net.minecraft.world.entity.player.Player;

public interface IPayloadContext {
    void enqueueWork(Runnable work);

    Player player();
}
