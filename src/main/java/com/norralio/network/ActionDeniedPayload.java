/*
 * Defines an empty server-to-client message that signals a denied action just by arriving. It has
 * no fields, so nothing is sent beyond its type, and `ModPayloads` hands it to
 * `ClientRoamerState.acceptDenied`.
 */
package com.norralio.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/** Server→client: the requested action was denied. */
public record ActionDeniedPayload() implements CustomPacketPayload {
    /**
     * The one shared value that the unit codec returns on every decode.
     */
    public static final ActionDeniedPayload INSTANCE = new ActionDeniedPayload();

    /**
     * Channel id "norralio:action_denied"; `ModPayloads` registers the handler under this key.
     */
    public static final Type<ActionDeniedPayload> TYPE =
        new Type<>(Identifier.fromNamespaceAndPath("norralio", "action_denied"));

    /**
     * The unit codec writes no bytes and decodes to `INSTANCE`.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, ActionDeniedPayload> STREAM_CODEC =
        StreamCodec.unit(INSTANCE);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
