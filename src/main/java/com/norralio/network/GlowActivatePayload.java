/*
 * Defines an empty client-to-server request to activate Glow Domain. It carries no data, so the
 * server handler only needs to know which player sent it.
 */
package com.norralio.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/** Client→server: activate Glow Domain. */
public record GlowActivatePayload() implements CustomPacketPayload {
    /**
     * The one shared value that the unit codec returns whenever this message is decoded.
     */
    public static final GlowActivatePayload INSTANCE = new GlowActivatePayload();

    /**
     * Channel id "norralio:glow_activate", matched by the server handler in `ModPayloads`.
     */
    public static final Type<GlowActivatePayload> TYPE =
        new Type<>(Identifier.fromNamespaceAndPath("norralio", "glow_activate"));

    /**
     * No bytes are written; decoding always yields `INSTANCE`.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, GlowActivatePayload> STREAM_CODEC =
        StreamCodec.unit(INSTANCE);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
