// Stand-in for Minecraft's Entity: position, motion, box, id, team and NeoForge data attachments.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.scores.PlayerTeam;
import net.neoforged.neoforge.attachment.AttachmentType;

public class Entity {
    private final Level level;
    private UUID uuid = UUID.randomUUID();
    private double x, y, z;
    private float yRot;
    private Vec3 deltaMovement = Vec3.ZERO;
    private boolean shiftKeyDown;
    private boolean removed;
    /**
     * Every entity here defaults to 0.6 by 1.8 unless a subclass changes it, whereas the game
     * sizes each entity type.
     */
    protected double width = 0.6, height = 1.8;
    public double fallDistance;
    public int tickCount;
    /** NeoForge's data attachments, by type. */
    public final Map<AttachmentType<?>, Object> attachments = new HashMap<>();

    public Entity(Level level) {
        this.level = level;
    }

    public Level level() { return level; }
    public UUID getUUID() { return uuid; }
    public void setUUID(UUID value) { uuid = value; }
    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public int getBlockX() { return (int) Math.floor(x); }
    public int getBlockY() { return (int) Math.floor(y); }
    public int getBlockZ() { return (int) Math.floor(z); }
    public BlockPos blockPosition() { return BlockPos.containing(x, y, z); }
    public ChunkPos chunkPosition() { return new ChunkPos(getBlockX() >> 4, getBlockZ() >> 4); }
    public Vec3 getEyePosition() { return new Vec3(x, y + height * 0.9, z); }
    public float getYRot() { return yRot; }
    public Vec3 getDeltaMovement() { return deltaMovement; }
    public void setDeltaMovement(Vec3 value) { deltaMovement = value; }
    public void setDeltaMovement(double dx, double dy, double dz) { deltaMovement = new Vec3(dx, dy, dz); }
    public boolean isShiftKeyDown() { return shiftKeyDown; }
    public void setShiftKeyDown(boolean value) { shiftKeyDown = value; }
    public boolean isSpectator() { return false; }
    public boolean isAlive() { return !removed; }
    public String getScoreboardName() { return uuid.toString(); }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public AABB getBoundingBox() {
        return new AABB(x - width / 2, y, z - width / 2, x + width / 2, y + height, z + width / 2);
    }

    public double distanceToSqr(double px, double py, double pz) {
        double dx = x - px, dy = y - py, dz = z - pz;
        return dx * dx + dy * dy + dz * dz;
    }

    public PlayerTeam getTeam() {
        // Outside a server level this gives null, whereas the game also looks the team up on the
        // client's scoreboard.
        return level instanceof ServerLevel server ? server.getScoreboard().getPlayersTeam(getScoreboardName()) : null;
    }

    public void discard() {
        removed = true;
        level.removeEntity(this);
    }

    /**
     * Only counts ticks; none of the game's base entity update, such as fire or portal handling,
     * runs here.
     */
    public void tick() {
        tickCount++;
    }

    @SuppressWarnings("unchecked")
    public <T> T getData(Supplier<AttachmentType<T>> type) {
        AttachmentType<T> attachment = type.get();
        return (T) attachments.computeIfAbsent(attachment, key -> attachment.defaultValue().get());
    }

    /**
     * Returns nothing, whereas NeoForge gives back the value it replaced.
     */
    public <T> void setData(Supplier<AttachmentType<T>> type, T value) {
        attachments.put(type.get(), value);
    }
}
