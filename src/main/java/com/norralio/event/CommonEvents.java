package com.norralio.event;

import com.norralio.game.CaveEcho;
import com.norralio.game.Echolocation;
import com.norralio.game.GlowDomain;
import com.norralio.game.OreColors;
import com.norralio.game.OreWarmth;
import com.norralio.game.RoamerHelper;
import com.norralio.game.SatchelVacuum;
import com.norralio.game.ShadowBreath;
import com.norralio.game.WallCling;
import com.norralio.registry.ModAttachments;

import java.util.HashSet;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.living.MobSpawnEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.level.BlockEvent;
import net.neoforged.neoforge.event.level.block.BreakBlockEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

/**
 * Gameplay event hooks: player tick logic (abilities, regen, scans), Roamer Point
 * rewards, ore tracking and Glow Domain spawn suppression.
 */
@EventBusSubscriber(modid = "norralio")
public final class CommonEvents {

    private CommonEvents() {}

    /** Roamer Points granted for killing a hostile mob. */
    private static final int KILL_REWARD = 5;
    /** Bonus Roamer Points for the first time a player breaks a given ore type. */
    private static final int FIRST_ORE_REWARD = 30;

    /** Ticks between +1 regen while Y < 40 (Y >= -50). */
    private static final int REGEN_PERIOD_TICKS = 60;
    /** Faster regen below Y=-50. */
    private static final int DEEP_REGEN_PERIOD_TICKS = 30;

    /**
     * Runs every server tick for each player. GlowDomain, ShadowBreath and regen run every time;
     * the rest are throttled by tickCount to every 10 ticks (half a second) or every 20 ticks (one
     * second).
     */
    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        // PlayerTickEvent also fires on the client, and only the server player carries this state.
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        GlowDomain.tick(player);
        ShadowBreath.tick(player);
        tickRegen(player);
        if (player.tickCount % 10 == 0) {
            SatchelVacuum.tryVacuum(player);
            RoamerHelper.sync(player);
            tickWarmthLockExpiry(player);
        }
        // Once per second: echolocation pulse and cave echo announcement.
        if (player.tickCount % 20 == 0) {
            Echolocation.scan(player);
            CaveEcho.check(player);
        }
    }

    /** Expire an elapsed warmth lock and clear the compass target. */
    private static void tickWarmthLockExpiry(ServerPlayer player) {
        // WARMTH_LOCK holds a game-time deadline, and 0 means no lock is set.
        long lock = player.getData(ModAttachments.WARMTH_LOCK);
        if (lock == 0L) return;
        long now = player.level().getGameTime();
        // The lock ends on the deadline tick itself. Both values are cleared before
        // RoamerHelper.sync runs, so sync sees the cleared state.
        if (now >= lock) {
            player.setData(ModAttachments.WARMTH_LOCK, 0L);
            player.setData(ModAttachments.COMPASS_TARGET, Optional.empty());
            RoamerHelper.sync(player);
        }
    }

    /** Passive Roamer Points regeneration below Y=40. */
    private static void tickRegen(ServerPlayer player) {
        double y = player.getY();
        if (y >= 40.0) return;

        // For example, at Y=-60 the player gains one point every 30 ticks (40 per minute), and at
        // Y=10 one every 60 ticks (20 per minute). Exactly Y=-50 uses the slower rate.
        int period = y < -50.0 ? DEEP_REGEN_PERIOD_TICKS : REGEN_PERIOD_TICKS;
        if (player.tickCount % period != 0) return;

        int points = RoamerHelper.get(player);
        // Regen stops at 100. Kill and ore rewards call add directly and skip this cap.
        if (points < RoamerHelper.MAX) {
            RoamerHelper.add(player, 1);
        }
    }

    /** Reward Roamer Points for hostile kills. */
    @SubscribeEvent
    public static void onLivingDeath(LivingDeathEvent event) {
        // Only Monster subclasses pay out, and only when the damage source's entity is a server
        // player.
        if (!(event.getEntity() instanceof Monster)) return;
        if (!(event.getSource().getEntity() instanceof ServerPlayer player)) return;
        RoamerHelper.add(player, KILL_REWARD);
    }

    /**
     * Record mined ores for warmth pings and grant bonus Roamer Points the first
     * time a player breaks a given ore type.
     */
    @SubscribeEvent
    public static void onBlockBreak(BreakBlockEvent event) {
        if (!(event.getPlayer() instanceof ServerPlayer player)) return;
        // Skips breaks that another handler already cancelled, so a block that stays grants no
        // warmth or reward.
        if (event.isCanceled()) return;

        BlockState state = event.getState();
        if (OreColors.isOre(state.getBlock())) {
            // Remember where ore was mined so the spot reads as warm.
            OreWarmth.record(event.getPos(), player.level().getGameTime());
            // The full namespace:path registry id is the key, so each ore block, such as a
            // deepslate variant, counts as its own type.
            String oreId = BuiltInRegistries.BLOCK.getKey(state.getBlock()).toString();
            HashSet<String> discovered = player.getData(ModAttachments.DISCOVERED_ORES);
            // add returns false for an id already in the set, so the bonus fires once per ore type
            // per player.
            if (discovered.add(oreId)) {
                RoamerHelper.add(player, FIRST_ORE_REWARD);
                BlockPos pos = event.getPos();
                ServerLevel level = player.level();
                // Discovery ping: end-rod and glow particles plus a level-up chime.
                level.sendParticles(ParticleTypes.END_ROD,
                        pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5,
                        25, 0.4, 0.4, 0.4, 0.08);
                level.sendParticles(ParticleTypes.GLOW,
                        pos.getX() + 0.5, pos.getY() + 0.8, pos.getZ() + 0.5,
                        10, 0.3, 0.3, 0.3, 0.0);
                level.playSound(null, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5,
                        SoundEvents.PLAYER_LEVELUP,
                        SoundSource.PLAYERS, 0.7f, 1.5f);
            }
        }
    }

    /**
     * Right-click a block face with an empty main hand to check the ore warmth
     * of the air block in front of that face.
     */
    @SubscribeEvent
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        // The event fires once per hand. Keeping only the main hand gives one check per click.
        if (event.getHand() != InteractionHand.MAIN_HAND) return;
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        if (!player.getMainHandItem().isEmpty()) return;

        // The checked spot is the block in front of the clicked face, and only when it is air.
        BlockPos target = event.getPos().relative(event.getFace());
        if (!event.getLevel().getBlockState(target).isAir()) return;

        if (OreWarmth.isWarm(target, player.level().getGameTime())) {
            OreWarmth.tryPing(player, target);
        }
    }

    /** Track ores placed by players. */
    @SubscribeEvent
    public static void onBlockPlace(BlockEvent.EntityPlaceEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        if (OreColors.isOre(event.getState().getBlock())) {
            // Positions are stored packed with BlockPos.asLong.
            player.getData(ModAttachments.PLACED_ORES)
                    .add(event.getPos().asLong());
        }
    }

    /** Glow Domain suppression extends to actual hostile spawns. */
    @SubscribeEvent
    public static void onSpawnPositionCheck(MobSpawnEvent.PositionCheck event) {
        if (!(event.getEntity() instanceof Monster)) return;
        if (!(event.getLevel() instanceof ServerLevel level)) return;

        double x = event.getX(), y = event.getY(), z = event.getZ();
        for (ServerPlayer player : level.players()) {
            if (player.getData(ModAttachments.GLOW_TICKS) <= 0) continue;
            double r = GlowDomain.RADIUS;
            // Comparing squared distances avoids a square root, so RADIUS 12 gives a limit of 144.
            // One player in range with an active domain is enough to fail the check.
            if (player.distanceToSqr(x, y, z) <= r * r) {
                event.setResult(MobSpawnEvent.PositionCheck.Result.FAIL);
                return;
            }
        }
    }

    @SubscribeEvent
    public static void onPlayerLoggedOut(PlayerEvent.PlayerLoggedOutEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        // Echolocation marks live in one shared map, so this clears every player's marks, not only
        // this player's.
        Echolocation.clearAll(player.level());
        WallCling.forget(player.getUUID());
        ShadowBreath.forget(player.getUUID());
    }
}
