package com.norralio.game;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;

/** Scans the area around the player for ore blocks and clusters them to find the nearest vein. */
public final class OreFinder {

    /**
     * Smaller clusters are skipped entirely, so a lone ore block or a pair never becomes a target.
     */
    public static final int MIN_CLUSTER_SIZE = 3;

    private OreFinder() {}

    /**
     * These are the six face neighbors only, so ores touching only at an edge or corner form
     * separate clusters.
     */
    private static final Direction[] NEIGHBORS = Direction.values();

    private enum Direction {
        UP(0, 1, 0), DOWN(0, -1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1),
        WEST(-1, 0, 0), EAST(1, 0, 0);

        final int dx, dy, dz;

        Direction(int dx, int dy, int dz) {
            this.dx = dx;
            this.dy = dy;
            this.dz = dz;
        }
    }

    /**
     * Finds the closest ore vein (not in {@code excluded}) within {@code range} blocks of {@code center}.
     *
     * @param excluded ore block positions (packed longs) to ignore
     */
    public static Optional<OreCluster> findNearestCluster(ServerLevel level, BlockPos center, int range,
            Set<Long> excluded) {
        // Scans a cube of side 2*range+1. With range 24 that is 49^3 = 117,649 block reads per
        // call. Only positions inside the cube are collected, so a vein crossing the boundary
        // counts only its inside part.
        Map<Long, Integer> oreBlocks = new HashMap<>();
        BlockPos min = center.offset(-range, -range, -range);
        BlockPos max = center.offset(range, range, range);

        // Collect ore blocks in the area
        for (BlockPos pos : BlockPos.betweenClosed(min, max)) {
            var state = level.getBlockState(pos);
            int color = OreColors.colorOf(state.getBlock());
            if (color != 0 && !excluded.contains(pos.asLong())) {
                oreBlocks.put(pos.asLong(), color);
            }
        }

        if (oreBlocks.isEmpty()) {
            return Optional.empty();
        }

        // Cluster the ore blocks by same color + adjacent position
        Set<Long> visited = new HashSet<>();
        OreCluster best = null;
        double bestDist = Double.MAX_VALUE;

        for (Map.Entry<Long, Integer> entry : oreBlocks.entrySet()) {
            if (visited.contains(entry.getKey())) {
                continue;
            }

            // The fill matches on color, not block, so adjacent iron and coal (both WHITE) join
            // one cluster. Because visited is shared, each ore block lands in exactly one cluster.
            List<BlockPos> cluster = floodFill(entry.getKey(), entry.getValue(), oreBlocks, visited);

            if (cluster.size() < MIN_CLUSTER_SIZE) {
                continue;
            }

            // Find the ore block in this cluster closest to the player
            BlockPos nearest = null;
            double nearestDist = Double.MAX_VALUE;

            for (BlockPos pos : cluster) {
                double d = pos.distSqr(center);
                if (d < nearestDist) {
                    nearestDist = d;
                    nearest = pos;
                }
            }

            // All distances are squared, which keeps their order. On a tie the first cluster met
            // wins, and HashMap iteration order decides which one that is.
            if (nearestDist < bestDist) {
                bestDist = nearestDist;
                best = new OreCluster(nearest, entry.getValue(), cluster.size());
            }
        }

        return Optional.ofNullable(best);
    }

    /** Flood fill to find all ore blocks of the same color and adjacent */
    private static List<BlockPos> floodFill(long startKey, int color, Map<Long, Integer> oreBlocks,
            Set<Long> visited) {
        List<BlockPos> cluster = new ArrayList<>();
        Deque<Long> queue = new ArrayDeque<>();
        queue.add(startKey);
        visited.add(startKey);

        while (!queue.isEmpty()) {
            long key = queue.poll();
            BlockPos pos = BlockPos.of(key);
            cluster.add(pos);

            for (Direction dir : NEIGHBORS) {
                BlockPos neighbor = pos.offset(dir.dx, dir.dy, dir.dz);
                long nKey = neighbor.asLong();
                if (!visited.contains(nKey) && oreBlocks.getOrDefault(nKey, 0) == color) {
                    visited.add(nKey);
                    queue.add(nKey);
                }
            }
        }

        return cluster;
    }
}
