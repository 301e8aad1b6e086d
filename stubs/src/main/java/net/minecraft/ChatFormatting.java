// Stand-in for Minecraft's ChatFormatting: text colours.
package net.minecraft;

public enum ChatFormatting { GRAY, BLUE, DARK_PURPLE, GREEN, YELLOW }
