// Stand-in for Minecraft's TeamColor: the colour of a team's names and outlines.
package net.minecraft.world.scores;

public enum TeamColor { RED, GREEN, BLUE }
