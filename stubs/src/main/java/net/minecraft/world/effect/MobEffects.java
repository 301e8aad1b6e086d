// Stand-in for Minecraft's MobEffects: the status effects the mod applies.
package net.minecraft.world.effect;

public final class MobEffects {
    private MobEffects() {}

    public static final MobEffect NIGHT_VISION = new MobEffect("night_vision");
    public static final MobEffect GLOWING = new MobEffect("glowing");
}
