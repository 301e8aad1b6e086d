/*
 * Below Y=40, sends each non-spectator player one gray action-bar message per chunk in each
 * dimension, chosen from a block scan around them. check decides whether a chunk is new, using the
 * shared ANNOUNCED map keyed by dimension id, then analyze picks a translation key. clearDimension
 * drops a dimension's set so its chunks can announce again.
 */
package com.norralio.game;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSetActionBarTextPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;

/**
 * Below Y=40, sends a player a one-time action-bar message per chunk describing
 * the surrounding cave (gems, lava, monster danger or safe).
 */
public final class CaveEcho {

    private CaveEcho() {}

    public static final int TRIGGER_Y = 40;
    public static final int SCAN_RADIUS = 10;
    /** Spawnable-cave-air count above which we warn of monster density. */
    private static final int SPAWNABLE_THRESHOLD = 90;

    /** Chunk keys already announced, per dimension. In-memory; per-session is fine. */
    private static final Map<String, Set<Long>> ANNOUNCED = new HashMap<>();

    public static void check(ServerPlayer player) {
        if (player.getY() >= TRIGGER_Y) return;
        if (player.isSpectator()) return;

        String dim = player.level().dimension().identifier().toString();
        long chunk = player.chunkPosition().pack();
        Set<Long> seen = ANNOUNCED.computeIfAbsent(dim, k -> new HashSet<>());
        // Set.add returns false for a chunk already in the set, so it returns early; the chunk is
        // recorded before the scan runs.
        if (!seen.add(chunk)) return;

        String key = analyze(player.level(), player.blockPosition());
        player.connection.send(new ClientboundSetActionBarTextPacket(
                Component.translatable(key).withStyle(ChatFormatting.GRAY)));
    }

    /** Scan priority: gems > lava > spawnable-mob volume > generic stone. */
    private static String analyze(ServerLevel level, BlockPos center) {
        int spawnable = 0;
        boolean lava = false, gem = false;

        BlockPos min = center.offset(-SCAN_RADIUS, -SCAN_RADIUS, -SCAN_RADIUS);
        BlockPos max = center.offset(SCAN_RADIUS, SCAN_RADIUS, SCAN_RADIUS);
        // Scans an inclusive cube 21 blocks on each side, which is 9261 positions.
        for (BlockPos pos : BlockPos.betweenClosed(min, max)) {
            BlockState state = level.getBlockState(pos);
            // Because lava is tested first, a lava block never counts as a blue-ore block or as
            // spawnable.
            if (state.is(Blocks.LAVA)) {
                lava = true;
            } else if (OreColors.colorOf(state.getBlock()) == OreColors.BLUE) {
                gem = true;
            } else if (state.isAir() && pos.getY() < level.getHeight(Heightmap.Types.OCEAN_FLOOR, pos.getX(), pos.getZ())
                    && level.getBrightness(LightLayer.BLOCK, pos) == 0) {
                spawnable++;
            }
        }
        // A scan with both a blue-ore block and lava returns the gem key. Danger needs 90 or more
        // counted air blocks, so 89 still reads as safe.
        if (gem) return "message.norralio.echo.gem";
        if (lava) return "message.norralio.echo.lava";
        if (spawnable >= SPAWNABLE_THRESHOLD) return "message.norralio.echo.danger";
        return "message.norralio.echo.safe";
    }

    /** Forget a dimension's announced chunks. */
    public static void clearDimension(String dimKey) {
        ANNOUNCED.remove(dimKey);
    }
}
