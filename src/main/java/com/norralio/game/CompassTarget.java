package com.norralio.game;

/**
 * The point a compass guides toward, as a packed block position, with the
 * marked ore's color.
 */
public record CompassTarget(long packedPos, int color) {}
