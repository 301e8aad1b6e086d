// Stand-in for NeoForge's IPayloadContext: the receiving side's player; queued work runs on that side.
package net.neoforged.neoforge.network.handling;

import net.minecraft.world.entity.player.Player;

public record IPayloadContext(Player player) {
    public void enqueueWork(Runnable work) {
        work.run();
    }
}
