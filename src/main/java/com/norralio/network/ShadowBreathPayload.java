/*
 * Defines an empty client-to-server message that toggles Shadow Breath. The server flips the
 * sender's state on each arrival, so sending it twice returns to the starting state.
 */
package com.norralio.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/** Client→server: toggle Shadow Breath (on/off). */
public record ShadowBreathPayload() implements CustomPacketPayload {
    /**
     * The shared value that the unit codec returns on every decode.
     */
    public static final ShadowBreathPayload INSTANCE = new ShadowBreathPayload();

    /**
     * Channel id "norralio:shadow_breath", matched by the server handler.
     */
    public static final Type<ShadowBreathPayload> TYPE =
        new Type<>(Identifier.fromNamespaceAndPath("norralio", "shadow_breath"));

    /**
     * The unit codec sends no bytes and decodes to `INSTANCE`.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, ShadowBreathPayload> STREAM_CODEC =
        StreamCodec.unit(INSTANCE);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
