package com.norralio.game;

import net.minecraft.core.BlockPos;

/**
 * One ore cluster: its block nearest the search center, material color and size.
 */
public record OreCluster(BlockPos pos, int color, int size) {}
