/*
 * Binds every network message of the mod to its codec and handler when NeoForge fires the payload
 * registration event. Two messages flow to the client and update `ClientRoamerState`. Five flow to
 * the server and call into the game classes for the sending player. Each handler defers its work
 * through `enqueueWork` rather than acting inside the packet callback.
 */
package com.norralio.network;

import com.norralio.client.ClientRoamerState;
import com.norralio.game.GlowDomain;
import com.norralio.game.ShadowBreath;
import com.norralio.game.UndergroundNotes;
import com.norralio.game.WallCling;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

@EventBusSubscriber(modid = "norralio")
public final class ModPayloads {

    private ModPayloads() {
    }

    @SubscribeEvent
    public static void register(RegisterPayloadHandlersEvent event) {
        // Client and server compare this version string when negotiating the channel. A payload
        // layout change on one side only needs a different value here.
        PayloadRegistrar registrar = event.registrar("1");

        // Server-to-client: the decoded sync record is applied to client-side state on the main
        // thread.
        registrar.playToClient(
            ClientSyncPayload.TYPE,
            ClientSyncPayload.STREAM_CODEC,
            (payload, ctx) -> ctx.enqueueWork(() -> ClientRoamerState.accept(payload))
        );

        // The denied message carries nothing, so the handler just calls `acceptDenied`.
        registrar.playToClient(
            ActionDeniedPayload.TYPE,
            ActionDeniedPayload.STREAM_CODEC,
            (payload, ctx) -> ctx.enqueueWork(ClientRoamerState::acceptDenied)
        );

        registrar.playToServer(
            GlowActivatePayload.TYPE,
            GlowActivatePayload.STREAM_CODEC,
            (payload, ctx) -> ctx.enqueueWork(() -> {
                Player player = ctx.player();
                // `ctx.player()` is typed as `Player`; the pattern check narrows it to
                // `ServerPlayer` and skips the call for any other kind of player.
                if (player instanceof ServerPlayer serverPlayer) {
                    GlowDomain.activate(serverPlayer);
                }
            })
        );

        registrar.playToServer(
            WallClingPayload.TYPE,
            WallClingPayload.STREAM_CODEC,
            (payload, ctx) -> ctx.enqueueWork(() -> {
                Player player = ctx.player();
                if (player instanceof ServerPlayer serverPlayer) {
                    // Each heartbeat forwards the client's current cling flag, true or false, to
                    // `WallCling`.
                    WallCling.onHeartbeat(serverPlayer, payload.active());
                }
            })
        );

        registrar.playToServer(
            ShadowBreathPayload.TYPE,
            ShadowBreathPayload.STREAM_CODEC,
            (payload, ctx) -> ctx.enqueueWork(() -> {
                Player player = ctx.player();
                if (player instanceof ServerPlayer serverPlayer) {
                    // The message has no on/off field, so each arrival asks `ShadowBreath` to flip
                    // the current state.
                    ShadowBreath.toggle(serverPlayer);
                }
            })
        );

        registrar.playToServer(
            NoteMarkPayload.TYPE,
            NoteMarkPayload.STREAM_CODEC,
            (payload, ctx) -> ctx.enqueueWork(() -> {
                Player player = ctx.player();
                if (player instanceof ServerPlayer serverPlayer) {
                    // The note text arrives exactly as the client encoded it and is passed
                    // directly to `addMark`.
                    UndergroundNotes.addMark(serverPlayer, payload.note());
                }
            })
        );

        registrar.playToServer(
            NoteClearPayload.TYPE,
            NoteClearPayload.STREAM_CODEC,
            (payload, ctx) -> ctx.enqueueWork(() -> {
                Player player = ctx.player();
                if (player instanceof ServerPlayer serverPlayer) {
                    // Clears all of the sender's marks; the payload itself carries nothing.
                    UndergroundNotes.clearMarks(serverPlayer);
                }
            })
        );
    }
}
