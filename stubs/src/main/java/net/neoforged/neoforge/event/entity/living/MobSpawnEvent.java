// Stand-in for NeoForge's MobSpawnEvent: checks on a mob about to spawn.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.Event;

public abstract class MobSpawnEvent extends Event {
    private final LivingEntity entity;
    private final double x, y, z;

    protected MobSpawnEvent(LivingEntity entity, double x, double y, double z) {
        this.entity = entity;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public LivingEntity getEntity() { return entity; }
    public Level getLevel() { return entity.level(); }
    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }

    /** Whether the spawn position is acceptable; DEFAULT leaves it to the game's own rules. */
    public static class PositionCheck extends MobSpawnEvent {
        private Result result = Result.DEFAULT;

        public PositionCheck(LivingEntity entity, double x, double y, double z) {
            super(entity, x, y, z);
        }

        public Result getResult() { return result; }
        public void setResult(Result value) { result = value; }

        public enum Result { SUCCEED, DEFAULT, FAIL }
    }
}
