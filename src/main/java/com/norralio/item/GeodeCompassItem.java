/*
 * Lets the held compass search for the nearest ore cluster on the server and store it as the
 * player's compass target. A use checks the item cooldown, picks cost and range from whether the
 * GLOW_TICKS attachment is above zero and the cooldown length from the player's height, starts the
 * cooldown, then searches. A found cluster is paid for through RoamerHelper, stored in
 * COMPASS_TARGET with WARMTH_LOCK reset to zero, and synced to the client; a miss only gives
 * feedback.
 */
package com.norralio.item;

import com.norralio.game.CompassTarget;
import com.norralio.game.OreCluster;
import com.norralio.game.OreFinder;
import com.norralio.game.RoamerHelper;
import com.norralio.registry.ModAttachments;

import java.util.Optional;
import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSetActionBarTextPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.Level;

public class GeodeCompassItem extends Item {

    /** Base cost. */
    public static final int COST = 8;
    /** Reduced cost while Glow Domain is active. */
    public static final int COST_GLOW_ACTIVE = 4;
    /**
     * Range value passed to OreFinder while Glow Domain is inactive; RANGE_GLOW_ACTIVE replaces it
     * while it is active.
     */
    public static final int RANGE = 25;
    public static final int RANGE_GLOW_ACTIVE = 35;
    /**
     * 600 ticks is 30 seconds at the normal 20 ticks per second; the deep value gives 20 seconds.
     */
    public static final int COOLDOWN_TICKS = 600;
    /** Below Y=-30 the cooldown is a third shorter. */
    public static final int COOLDOWN_DEEP_TICKS = 400;

    public GeodeCompassItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);

        if (level instanceof ServerLevel serverLevel && player instanceof ServerPlayer serverPlayer) {
            // A use during the cooldown is passed on without any effect.
            if (serverPlayer.getCooldowns().isOnCooldown(stack)) {
                return InteractionResult.PASS;
            }

            boolean glowActive = serverPlayer.getData(ModAttachments.GLOW_TICKS) > 0;
            int cost = glowActive ? COST_GLOW_ACTIVE : COST;
            int range = glowActive ? RANGE_GLOW_ACTIVE : RANGE;
            // The test is strictly below -30: a player at Y=-30 gets 600 ticks, one at Y=-31 gets
            // 400.
            int cooldown = serverPlayer.getY() < -30 ? COOLDOWN_DEEP_TICKS : COOLDOWN_TICKS;

            // The cooldown starts before the search, so it also runs after a miss or when the cost
            // cannot be paid.
            serverPlayer.getCooldowns().addCooldown(stack, cooldown);

            Optional<OreCluster> nearest = OreFinder.findNearestCluster(
                    serverLevel, serverPlayer.blockPosition(), range,
                    serverPlayer.getData(ModAttachments.PLACED_ORES));

            if (nearest.isPresent()) {
                // Payment is attempted only after a cluster is found; if it fails the stored
                // target is left unchanged and FAIL is returned. With Glow Domain active the
                // charge is 4 instead of 8.
                if (!RoamerHelper.tryConsume(serverPlayer, cost)) {
                    return InteractionResult.FAIL;
                }
                OreCluster cluster = nearest.get();
                // The target keeps the cluster position packed into a long together with the
                // cluster's color.
                serverPlayer.setData(ModAttachments.COMPASS_TARGET,
                        Optional.of(new CompassTarget(cluster.pos().asLong(), cluster.color())));
                serverPlayer.setData(ModAttachments.WARMTH_LOCK, 0L);
                RoamerHelper.sync(serverPlayer);
                serverLevel.playSound(null, serverPlayer.getX(), serverPlayer.getY(), serverPlayer.getZ(),
                        SoundEvents.NOTE_BLOCK_HAT.value(), SoundSource.PLAYERS, 0.8f, 0.6f);
                serverLevel.playSound(null, serverPlayer.getX(), serverPlayer.getY(), serverPlayer.getZ(),
                        SoundEvents.AMETHYST_BLOCK_CHIME, SoundSource.PLAYERS, 0.7f, 1.0f);
            } else {
                // Nothing found: no cost is taken; only a sound and a message are sent.
                serverLevel.playSound(null, serverPlayer.getX(), serverPlayer.getY(), serverPlayer.getZ(),
                        SoundEvents.NOTE_BLOCK_HAT.value(), SoundSource.PLAYERS, 0.5f, 1.5f);
                serverPlayer.connection.send(new ClientboundSetActionBarTextPacket(
                        Component.translatable("message.norralio.compass.none")));
            }
        }

        // Reached on both sides, including the client, where no search or payment is done.
        return InteractionResult.SUCCESS_SERVER;
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display,
                                Consumer<Component> tooltipAdder, TooltipFlag flag) {
        tooltipAdder.accept(Component.translatable("item.norralio.geode_compass.tooltip1").withStyle(ChatFormatting.GRAY));
        tooltipAdder.accept(Component.translatable("item.norralio.geode_compass.tooltip2").withStyle(ChatFormatting.GRAY));
        tooltipAdder.accept(Component.translatable("item.norralio.geode_compass.tooltip3").withStyle(ChatFormatting.DARK_PURPLE));
    }
}
