// Stand-in for Minecraft's ServerGamePacketListenerImpl: a server player's connection to its client.
package net.minecraft.server.network;

import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.game.ClientboundSetActionBarTextPacket;

public class ServerGamePacketListenerImpl {
    /** True when this JVM's client plays this player; other players have no client to reach. */
    public final boolean local;

    public ServerGamePacketListenerImpl(boolean local) {
        this.local = local;
    }

    public void send(ClientboundSetActionBarTextPacket packet) {
        if (local) Minecraft.getInstance().gui.overlayMessage = packet.text();
    }
}
