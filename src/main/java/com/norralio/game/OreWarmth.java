/*
 * Tracks mined block positions with an expiry tick in a static map, and lets a player spend Roamer
 * stamina to point their compass at the nearest ore vein. record and isWarm share the MINED map,
 * which is keyed by packed positions. tryPing asks OreFinder for a cluster and charges the player
 * through RoamerHelper. It then stores the compass target and a lock time as player attachments,
 * syncs them, and gives particle, sound and action-bar feedback.
 */
package com.norralio.game;

import com.norralio.registry.ModAttachments;

import it.unimi.dsi.fastutil.longs.Long2LongOpenHashMap;

import java.util.Optional;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSetActionBarTextPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;

/**
 * Ore Warmth: remembers recently mined positions for a while, and can ping the
 * nearest ore vein onto the player's dial.
 */
public final class OreWarmth {

    public static final int COST = 3;

    /**
     * 20 ticks per second times 60 times 5 gives 6000 ticks, so a record made at game time 1000
     * stays warm until just before tick 7000.
     */
    public static final long WARMTH_TICKS = 20L * 60 * 5;
    public static final int TRAIL_RANGE = 24;
    /**
     * 600 ticks, stored as an absolute game time in WARMTH_LOCK when a ping succeeds.
     */
    public static final int LOCK_TICKS = 20 * 30;

    public static final int DIAL_COLOR = 0xFFE9C46A;

    private OreWarmth() {}

    private static final int MAX_RECORDS = 4096;
    private static final Long2LongOpenHashMap MINED = new Long2LongOpenHashMap();

    public static void record(BlockPos pos, long gameTime) {
        // Expired entries are pruned only once the map holds more than MAX_RECORDS, so it can grow
        // past that size while every entry is still live; recording a position again just replaces
        // its expiry.
        if (MINED.size() > MAX_RECORDS) {
            MINED.values().removeIf(expiry -> expiry <= gameTime);
        }
        MINED.put(pos.asLong(), gameTime + WARMTH_TICKS);
    }

    public static boolean isWarm(BlockPos pos, long gameTime) {
        // Long2LongOpenHashMap returns 0 for a missing key by default, so 0 means never recorded;
        // expired entries are removed here, lazily, on lookup.
        long expiry = MINED.get(pos.asLong());
        if (expiry == 0L) {
            return false;
        }
        if (expiry <= gameTime) {
            MINED.remove(pos.asLong());
            return false;
        }
        return true;
    }

    public static boolean tryPing(ServerPlayer player, BlockPos from) {
        ServerLevel level = player.level();

        Optional<OreCluster> found = OreFinder.findNearestCluster(level, from, TRAIL_RANGE, Set.of());
        // When no vein is found, nothing is charged and false is returned.
        if (found.isEmpty()) {
            player.connection.send(new ClientboundSetActionBarTextPacket(
                    Component.translatable("message.norralio.warmth.none")));
            return false;
        }

        // If stamina is short, tryConsume has already sent the denial feedback; true is still
        // returned, so false means only that no vein was in range.
        if (!RoamerHelper.tryConsume(player, COST)) {
            return true;
        }

        OreCluster target = found.get();
        player.setData(ModAttachments.COMPASS_TARGET,
                Optional.of(new CompassTarget(target.pos().asLong(), DIAL_COLOR)));
        player.setData(ModAttachments.WARMTH_LOCK, level.getGameTime() + LOCK_TICKS);
        // Sync runs after both attachments are set so the client receives the new compass target.
        RoamerHelper.sync(player);

        level.sendParticles(player, ParticleTypes.WAX_ON, false, false,
                from.getX() + 0.5, from.getY() + 0.5, from.getZ() + 0.5, 10, 0.25, 0.25, 0.25, 0.0);
        for (int i = 0; i < 5; i++) {
            level.sendParticles(player, ParticleTypes.END_ROD, false, false,
                    from.getX() + 0.5, from.getY() + 0.6 + i * 0.35, from.getZ() + 0.5,
                    1, 0.05, 0.0, 0.05, 0.0);
        }
        level.playSound(null, from.getX() + 0.5, from.getY() + 0.5, from.getZ() + 0.5,
                SoundEvents.AMETHYST_BLOCK_CHIME, SoundSource.PLAYERS, 0.7F, 1.4F);

        double dx = (target.pos().getX() + 0.5) - (from.getX() + 0.5);
        double dz = (target.pos().getZ() + 0.5) - (from.getZ() + 0.5);
        // Horizontal distance only, truncated: dx 3 and dz 4 give 5 blocks whatever the height
        // difference.
        int distance = (int) Math.sqrt(dx * dx + dz * dz);
        player.connection.send(new ClientboundSetActionBarTextPacket(
                Component.translatable("message.norralio.warmth.found",
                        Component.translatable(directionKey(dx, dz)), distance)));
        return true;
    }

    private static String directionKey(double dx, double dz) {
        // atan2(-dx, dz) gives 0 degrees for south and 90 for west, matching the order of keys.
        // Example: dx 1, dz 0 gives -90; adding 22.5 gives -67.5, which divided by 45 floors to
        // -2, normalised to 6, "east".
        float yaw = (float) Math.toDegrees(Math.atan2(-dx, dz));
        String[] keys = {
                "south", "south_west", "west", "north_west",
                "north", "north_east", "east", "south_east"
        };
        int octant = (int) Math.floor(Mth.wrapDegrees(yaw + 22.5F) / 45.0);
        // The floor of a negative quotient is negative, so this folds it into 0..7.
        octant = ((octant % 8) + 8) % 8;
        return "message.norralio.dir." + keys[octant];
    }
}
