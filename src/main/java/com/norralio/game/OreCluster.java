package com.norralio.game;

import net.minecraft.core.BlockPos;

/**
 * One ore cluster: center position, material color and size.
 */
public record OreCluster(BlockPos pos, int color, int size) {}
