// Stand-in for Minecraft's SimpleParticleType: a particle kind, recorded by the level, never drawn.
package net.minecraft.core.particles;

public record SimpleParticleType(String name) {
}
