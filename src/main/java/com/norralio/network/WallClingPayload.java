/*
 * Carries a single boolean from client to server as a repeated wall-cling heartbeat. Each message
 * is forwarded to `WallCling.onHeartbeat` with the sender and this flag.
 */
package com.norralio.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/** Client→server: wall-cling heartbeat. */
public record WallClingPayload(boolean active) implements CustomPacketPayload {

    /**
     * Channel id "norralio:wall_cling", matched by the server handler.
     */
    public static final Type<WallClingPayload> TYPE =
        new Type<>(Identifier.fromNamespaceAndPath("norralio", "wall_cling"));

    /**
     * One boolean field, written as a single byte, rebuilt into a new record on decode.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, WallClingPayload> STREAM_CODEC =
        StreamCodec.composite(
            ByteBufCodecs.BOOL, WallClingPayload::active,
            WallClingPayload::new
        );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
