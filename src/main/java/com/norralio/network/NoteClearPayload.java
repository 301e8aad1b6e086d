/*
 * Defines an empty client-to-server request to clear the sender's note marks. The server handler
 * calls `UndergroundNotes.clearMarks` for the player who sent it.
 */
package com.norralio.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/** Client→server: clear the player's note marks. */
public record NoteClearPayload() implements CustomPacketPayload {
    /**
     * The shared value returned by the unit codec on every decode of this message.
     */
    public static final NoteClearPayload INSTANCE = new NoteClearPayload();

    /**
     * Channel id "norralio:note_clear", used to look up the server handler.
     */
    public static final Type<NoteClearPayload> TYPE =
        new Type<>(Identifier.fromNamespaceAndPath("norralio", "note_clear"));

    /**
     * No bytes on the wire; decoding always produces `INSTANCE`.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, NoteClearPayload> STREAM_CODEC =
        StreamCodec.unit(INSTANCE);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
