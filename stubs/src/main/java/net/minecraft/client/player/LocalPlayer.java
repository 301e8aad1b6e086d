// Stand-in for Minecraft's LocalPlayer: the client side of the player, in the client level.
package net.minecraft.client.player;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class LocalPlayer extends Player {
    /** The server player this client plays, reached as the client's messages would reach it. */
    public final ServerPlayer server;

    public LocalPlayer(Level level, ServerPlayer server) {
        super(level, server.getScoreboardName());
        this.server = server;
        setUUID(server.getUUID());
    }

    /** What closing a menu screen does: the server closes its menu, and with it the client's. */
    public void closeContainer() {
        server.closeContainer();
    }
}
