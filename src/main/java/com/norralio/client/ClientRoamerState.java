package com.norralio.client;

import com.norralio.network.ClientSyncPayload;

/**
 * Mirror of the server state, kept fresh by ClientSyncPayload packets. Plain static
 * fields: written by the packet handler per message, read by the tick handler and the HUD.
 */
public final class ClientRoamerState {
    private ClientRoamerState() {}

    public static int roamer = 0;
    public static int glowTicks = 0;
    public static int shadowTicks = 0;

    /**
     * -1 means no target. The compass dial draws nothing while this is set.
     */
    public static long targetPacked = -1L;
    public static int targetColor = 0xFFFFFFFF;

    /** Wall-clock ms until which the roamer bar flashes red as a denial signal. */
    public static long denyFlashUntil = 0L;

    /** Wall-clock ms when the current compass wobble started (0 = none). */
    public static long wobbleStart = 0L;

    public static void accept(ClientSyncPayload payload) {
        // The wobble restarts only when a new, real target arrives; clearing or repeating a target
        // leaves it alone. This check must run before targetPacked is overwritten.
        if (payload.targetPacked() != -1L && payload.targetPacked() != targetPacked) wobbleStart = System.currentTimeMillis();
        roamer = payload.roamer();
        glowTicks = payload.glowTicks();
        shadowTicks = payload.shadowTicks();
        targetPacked = payload.targetPacked();
        targetColor = payload.targetColor();
    }

    public static void acceptDenied() {
        // Each denial resets the flash to 1.2 s from now, so repeated denials keep it lit.
        denyFlashUntil = System.currentTimeMillis() + 1200;
    }
}
