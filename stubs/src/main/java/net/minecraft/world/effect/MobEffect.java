// Stand-in for Minecraft's MobEffect: a kind of status effect.
package net.minecraft.world.effect;

public record MobEffect(String name) {
}
