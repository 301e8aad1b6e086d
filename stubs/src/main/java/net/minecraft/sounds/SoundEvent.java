// Stand-in for Minecraft's SoundEvent: a named sound, recorded by the level, never played.
package net.minecraft.sounds;

import net.minecraft.resources.Identifier;

public record SoundEvent(Identifier location) {
}
