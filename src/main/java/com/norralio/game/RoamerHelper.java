/*
 * Keeps Roamer stamina in the ROAMER attachment and pushes it to the client after changes,
 * together with the glow and shadow timers and the compass target. Callers change stamina through
 * add or tryConsume, and each of these syncs; deny only gives feedback.
 */
package com.norralio.game;

import com.norralio.network.ActionDeniedPayload;
import com.norralio.network.ClientSyncPayload;
import com.norralio.registry.ModAttachments;

import java.util.Optional;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.neoforged.neoforge.network.PacketDistributor;

/** Roamer stamina economy: spend to act, synced to the client. */
public final class RoamerHelper {

    public static final int MAX = 100;

    private RoamerHelper() {}

    public static int get(ServerPlayer player) {
        return player.getData(ModAttachments.ROAMER);
    }

    public static void add(ServerPlayer player, int amount) {
        if (amount == 0) {
            return;
        }
        // Clamped to 0..MAX: 95 plus 10 stores 100, and 3 minus 10 stores 0. An amount of 0
        // returns early without a sync.
        int value = Math.min(MAX, Math.max(0, get(player) + amount));
        player.setData(ModAttachments.ROAMER, value);
        sync(player);
    }

    /** Spends stamina for an ability; false (with feedback) if it can't afford. */
    public static boolean tryConsume(ServerPlayer player, int cost) {
        int value = get(player);
        // A cost of 0 always passes; the stored value cannot go negative here because value is at
        // least cost.
        if (value < cost) {
            deny(player);
            return false;
        }
        player.setData(ModAttachments.ROAMER, value - cost);
        sync(player);
        return true;
    }

    /** Soft failure feedback: a denial packet and a low bass note. */
    public static void deny(ServerPlayer player) {
        PacketDistributor.sendToPlayer(player, ActionDeniedPayload.INSTANCE);
        player.playSound(SoundEvents.NOTE_BLOCK_BASS.value(), 0.7F, 0.5F);
    }

    public static void sync(ServerPlayer player) {
        // -1 and colour 0 are sent when no compass target is set.
        long targetPacked = -1L;
        int targetColor = 0;
        Optional<CompassTarget> target = player.getData(ModAttachments.COMPASS_TARGET);
        if (target.isPresent()) {
            targetPacked = target.get().packedPos();
            targetColor = target.get().color();
        }
        PacketDistributor.sendToPlayer(player,
                new ClientSyncPayload(
                        get(player),
                        player.getData(ModAttachments.GLOW_TICKS),
                        player.getData(ModAttachments.SHADOW_TICKS),
                        targetPacked,
                        targetColor));
    }
}
