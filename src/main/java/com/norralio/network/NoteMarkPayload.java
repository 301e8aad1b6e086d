/*
 * Sends one note string from client to server. The server handler passes the string to
 * `UndergroundNotes.addMark` for the sending player.
 */
package com.norralio.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/** Client→server: add a note mark for the player. */
public record NoteMarkPayload(String note) implements CustomPacketPayload {
    /**
     * Channel id "norralio:note_mark", matched by the server handler in `ModPayloads`.
     */
    public static final Type<NoteMarkPayload> TYPE =
        new Type<>(Identifier.fromNamespaceAndPath("norralio", "note_mark"));

    /**
     * The note is encoded as a length-prefixed UTF-8 string and rebuilt into a new record on
     * decode.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, NoteMarkPayload> STREAM_CODEC =
        StreamCodec.composite(
            ByteBufCodecs.STRING_UTF8, NoteMarkPayload::note,
            NoteMarkPayload::new
        );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
