/*
 * Carries a player's roamer state from server to client in a single message. The client applies it
 * through `ClientRoamerState.accept`. Its five numeric fields are encoded in a fixed order by one
 * composite codec.
 */
package com.norralio.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/** Server→client: roamer state for the client. */
public record ClientSyncPayload(int roamer, int glowTicks, int shadowTicks, long targetPacked,
                                int targetColor) implements CustomPacketPayload {

    /**
     * Channel id "norralio:client_sync"; the client handler in `ModPayloads` is keyed on it.
     */
    public static final Type<ClientSyncPayload> TYPE =
        new Type<>(Identifier.fromNamespaceAndPath("norralio", "client_sync"));

    /**
     * Fields are written and read in this exact order, and `ClientSyncPayload::new` takes them in
     * the same order. Reordering a line here without changing the record changes the wire layout.
     * Var-ints are shorter for small non-negative values, so a value such as 20 takes one byte; a
     * negative value takes the full five bytes.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, ClientSyncPayload> STREAM_CODEC =
        StreamCodec.composite(
            ByteBufCodecs.VAR_INT, ClientSyncPayload::roamer,
            ByteBufCodecs.VAR_INT, ClientSyncPayload::glowTicks,
            ByteBufCodecs.VAR_INT, ClientSyncPayload::shadowTicks,
            ByteBufCodecs.VAR_LONG, ClientSyncPayload::targetPacked,
            ByteBufCodecs.VAR_INT, ClientSyncPayload::targetColor,
            ClientSyncPayload::new
        );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
