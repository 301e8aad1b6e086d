package com.norralio.game;

import com.norralio.registry.ModAttachments;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;

/**
 * Glow Domain — spend Roamer Points for a timed night vision effect and
 * suppression of hostile spawns around the player.
 */
public final class GlowDomain {

    private GlowDomain() {}

    /** Activation cost in Roamer Points. */
    public static final int COST = 15;
    /** Radius (blocks) within which hostile spawns are suppressed. */
    public static final int RADIUS = 12;
    /** Duration in ticks (45 seconds). */
    public static final int DURATION_TICKS = 900;
    /** Bonus ticks for activating below Y=0. */
    public static final int DEEP_BONUS_TICKS = 200;

    /** Activate the domain for this player if affordable and not already active. */
    public static void activate(ServerPlayer player) {
        // A running domain cannot be restarted or extended. Points are only spent while it is
        // inactive.
        if (player.getData(ModAttachments.GLOW_TICKS) > 0) return;
        if (!RoamerHelper.tryConsume(player, COST)) return;

        // For example, activating at Y=-10 gives 900 + 200 = 1100 ticks (55 seconds). Exactly Y=0
        // gets no bonus.
        int duration = DURATION_TICKS + (player.getY() < 0 ? DEEP_BONUS_TICKS : 0);
        player.setData(ModAttachments.GLOW_TICKS, duration);
        applyVision(player, duration);
        RoamerHelper.sync(player);

        ServerLevel level = player.level();
        level.playSound(null, player.getX(), player.getY(), player.getZ(),
                SoundEvents.AMETHYST_BLOCK_CHIME, SoundSource.PLAYERS, 1.0f, 1.8f);
        level.playSound(null, player.getX(), player.getY(), player.getZ(),
                SoundEvents.EXPERIENCE_ORB_PICKUP, SoundSource.PLAYERS, 0.8f, 1.6f);
    }

    /** Called every server tick for each player. */
    public static void tick(ServerPlayer player) {
        int ticks = player.getData(ModAttachments.GLOW_TICKS);
        if (ticks <= 0) return;
        // The counter drops by one per call, so the domain lasts its duration in player ticks.
        ticks--;
        player.setData(ModAttachments.GLOW_TICKS, ticks);

        // Keep the vision effect alive.
        if (ticks > 0 && !player.hasEffect(MobEffects.NIGHT_VISION)) {
            applyVision(player, ticks);
        }

        ServerLevel level = player.level();

        // Scattered particles around the player (not just feet).
        if (ticks % 8 == 0) {
            // Particles land within 7.2 blocks horizontally (0.6 of RADIUS), from 0.5 below to 2.0
            // above the feet.
            double spread = RADIUS * 0.6;
            double px = player.getX() + (level.getRandom().nextDouble() * 2 - 1) * spread;
            double py = player.getY() + level.getRandom().nextDouble() * 2.5 - 0.5;
            double pz = player.getZ() + (level.getRandom().nextDouble() * 2 - 1) * spread;
            level.sendParticles(ParticleTypes.GLOW, px, py, pz, 2, 0.2, 0.2, 0.2, 0.0);
            level.sendParticles(ParticleTypes.END_ROD, px, py, pz, 1, 0.05, 0.05, 0.05, 0.005);
        }
        // Periodic pulse from player center so they see the aura.
        if (ticks % 40 == 0) {
            level.sendParticles(ParticleTypes.END_ROD,
                    player.getX(), player.getY() + 1, player.getZ(),
                    4, 0.8, 1.0, 0.8, 0.01);
        }

        // Expire: remove vision effect and play a soft chime.
        if (ticks == 0) {
            // This runs once, because the next call returns early with ticks at 0. Only ambient
            // night vision is removed, so a non-ambient effect from another source stays.
            MobEffectInstance vision = player.getEffect(MobEffects.NIGHT_VISION);
            if (vision != null && vision.isAmbient()) {
                player.removeEffect(MobEffects.NIGHT_VISION);
            }
            level.playSound(null, player.getX(), player.getY(), player.getZ(),
                    SoundEvents.AMETHYST_BLOCK_CHIME, SoundSource.PLAYERS, 0.8f, 0.8f);
        }
    }

    /**
     * The extra 20 ticks keep the effect from running out before the counter reaches 0, where it
     * is removed.
     */
    private static void applyVision(ServerPlayer player, int durationTicks) {
        // Ambient, no particles, no icon.
        player.addEffect(new MobEffectInstance(MobEffects.NIGHT_VISION,
                durationTicks + 20, 0, true, false));
    }
}
