/*
 * Runs a per-player timed ability, counted in the SHADOW_TICKS attachment, that halves food
 * exhaustion gained while active and charges stamina each second. toggle starts or stops it, and
 * tick must run every server tick to count down and charge. deactivate sets a cooldown, and forget
 * drops a player's stored exhaustion baseline from the static map.
 */
package com.norralio.game;

import com.norralio.registry.ModAttachments;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.food.FoodData;

/**
 * Shadow Breath: a timed veil that lowers exhaustion,
 * costing a trickle of Roamer Stamina per second.
 */
public final class ShadowBreath {

    public static final int ACTIVATION_COST = 5;
    public static final int COST_PER_SECOND = 3;
    /**
     * 400 ticks. Charges come at 380, 360 and so on down to 20, nineteen in all, so a full run
     * costs 5 + 19 × 3 = 62 stamina.
     */
    public static final int MAX_TICKS = 20 * 20;
    public static final int COOLDOWN_TICKS = 20 * 5;

    private ShadowBreath() {}

    /**
     * Each player's exhaustion level at the previous tick, used to measure what was gained since.
     */
    private static final Map<UUID, Float> LAST_EXHAUSTION = new HashMap<>();

    public static void toggle(ServerPlayer player) {
        // Toggling off while active still starts the cooldown, but plays no expiry sound.
        if (player.getData(ModAttachments.SHADOW_TICKS) > 0) {
            deactivate(player, false);
            return;
        }
        // SHADOW_COOLDOWN holds an absolute game time set by deactivate.
        if (player.level().getGameTime() < player.getData(ModAttachments.SHADOW_COOLDOWN)) {
            RoamerHelper.deny(player);
            return;
        }
        if (RoamerHelper.tryConsume(player, ACTIVATION_COST)) {
            player.setData(ModAttachments.SHADOW_TICKS, MAX_TICKS);
            LAST_EXHAUSTION.put(player.getUUID(), player.getFoodData().exhaustionLevel);
            RoamerHelper.sync(player);
            player.level().playSound(null, player.getX(), player.getY(), player.getZ(),
                    SoundEvents.NOTE_BLOCK_BASS.value(), SoundSource.PLAYERS, 0.8F, 0.4F);
        }
    }

    public static void tick(ServerPlayer player) {
        int ticks = player.getData(ModAttachments.SHADOW_TICKS);
        if (ticks <= 0) {
            return;
        }
        // Halve any exhaustion gained since the last tick.
        FoodData food = player.getFoodData();
        // Stores the current level and gets back the previous one; after halving, the lowered
        // level is stored so the next delta starts from it. Drops in exhaustion are ignored.
        Float last = LAST_EXHAUSTION.put(player.getUUID(), food.exhaustionLevel);
        if (last != null) {
            float delta = food.exhaustionLevel - last;
            if (delta > 0F) {
                food.addExhaustion(-delta / 2F);
                LAST_EXHAUSTION.put(player.getUUID(), food.exhaustionLevel);
            }
        }
        ticks--;
        player.setData(ModAttachments.SHADOW_TICKS, ticks);

        if (ticks > 0 && ticks % 80 == 0) {
            player.level().playSound(null, player.getX(), player.getY(), player.getZ(),
                    SoundEvents.NOTE_BLOCK_BASS.value(), SoundSource.PLAYERS, 0.5F, 0.4F);
        }
        // At 0 the || short-circuits, so no charge is taken on expiry; otherwise a failed payment
        // on any 20th tick ends the veil early, without the expiry sound.
        if (ticks <= 0 || (ticks % 20 == 0 && !RoamerHelper.tryConsume(player, COST_PER_SECOND))) {
            deactivate(player, ticks <= 0);
        }
    }

    private static void deactivate(ServerPlayer player, boolean expired) {
        player.setData(ModAttachments.SHADOW_TICKS, 0);
        player.setData(ModAttachments.SHADOW_COOLDOWN, player.level().getGameTime() + COOLDOWN_TICKS);
        LAST_EXHAUSTION.remove(player.getUUID());
        RoamerHelper.sync(player);
        if (expired) {
            player.level().playSound(null, player.getX(), player.getY(), player.getZ(),
                    SoundEvents.NOTE_BLOCK_BASS.value(), SoundSource.PLAYERS, 0.6F, 0.6F);
        }
    }

    public static void forget(UUID uuid) {
        LAST_EXHAUSTION.remove(uuid);
    }
}
