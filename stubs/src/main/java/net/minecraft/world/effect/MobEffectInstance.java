// Stand-in for Minecraft's MobEffectInstance: an effect with its remaining ticks (level, particles and icon are not drawn).
package net.minecraft.world.effect;

public class MobEffectInstance {
    private final MobEffect effect;
    private int duration;
    private final boolean ambient;

    public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible) {
        this(effect, duration, amplifier, ambient, visible, visible);
    }

    public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible, boolean showIcon) {
        this.effect = effect;
        this.duration = duration;
        this.ambient = ambient;
    }

    public MobEffect getEffect() { return effect; }
    public int getDuration() { return duration; }
    public boolean isAmbient() { return ambient; }

    /** Counts one tick down; false once the effect has run out. */
    public boolean tick() {
        return --duration > 0;
    }
}
