package com.norralio.game;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;

/** Clinging to walls in the depths costs stamina over time. */
public final class WallCling {

    /** Stamina charged per heartbeat while clinging. */
    public static final int COST_PER_HEARTBEAT = 2;

    /** Clinging requires more stamina than this. */
    public static final int ROAMER_FLOOR = 1;

    private WallCling() {}

    /**
     * Holds the UUIDs of players whose last heartbeat clung and paid. It is in memory only.
     */
    private static final Set<UUID> ACTIVE = new HashSet<>();

    /** Server heartbeat while the player claws at a wall; drains stamina each heartbeat. */
    public static void onHeartbeat(ServerPlayer player, boolean active) {
        if (!active) {
            ACTIVE.remove(player.getUUID());
            return;
        }
        if (!canCling(player)) {
            ACTIVE.remove(player.getUUID());
            return;
        }
        // Marked before charging and unmarked if the charge fails. canCling demands more than 1,
        // so at least 2, which covers the cost of 2. The charge can only fail if those two
        // constants drift apart.
        ACTIVE.add(player.getUUID());
        if (!RoamerHelper.tryConsume(player, COST_PER_HEARTBEAT)) {
            ACTIVE.remove(player.getUUID());
        }
    }

    /** Whether the player is currently clinging. */
    public static boolean isActive(UUID uuid) {
        return ACTIVE.contains(uuid);
    }

    public static void forget(UUID uuid) {
        ACTIVE.remove(uuid);
    }

    private static boolean canCling(ServerPlayer player) {
        return player.isAlive()
                && player.getY() < 40.0
                && RoamerHelper.get(player) > ROAMER_FLOOR;
    }
}
