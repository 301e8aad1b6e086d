// Stand-in for Minecraft's ServerLevel: the server's level, with its players, scoreboard and particles.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.scores.Scoreboard;

public class ServerLevel extends Level {
    private final Scoreboard scoreboard = new Scoreboard();
    /** Particles sent from here, in order: the stand-in records them and draws nothing. */
    public final List<SimpleParticleType> particles = new ArrayList<>();

    public List<ServerPlayer> players() {
        List<ServerPlayer> players = new ArrayList<>();
        for (Entity entity : entities()) if (entity instanceof ServerPlayer player) players.add(player);
        return players;
    }

    public Scoreboard getScoreboard() {
        return scoreboard;
    }

    public Entity getEntityInAnyDimension(UUID uuid) {
        for (Entity entity : entities()) if (entity.getUUID().equals(uuid)) return entity;
        return null;
    }

    /**
     * Records only the type; returns the requested count, where Minecraft returns how many players
     * it sent to.
     */
    public int sendParticles(SimpleParticleType type, double x, double y, double z, int count,
                             double dx, double dy, double dz, double speed) {
        particles.add(type);
        return count;
    }

    public boolean sendParticles(ServerPlayer receiver, SimpleParticleType type, boolean force, boolean always,
                                 double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        particles.add(type);
        return true;
    }
}
