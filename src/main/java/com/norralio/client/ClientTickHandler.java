/*
 * Runs after every client tick. First it drains queued glow and shadow key clicks, sending one
 * server payload per click. Then it decides whether the local player is clinging to a wall.
 * Clinging requires all of: below Y 40, sneaking with jump held, a non-empty main hand, not flying
 * or spectating, touching natural stone, and a mirrored roamer value above 2. While clinging, the
 * client damps horizontal motion and forces an upward speed. It reports WallClingPayload(true) on
 * start and every 20 ticks after, and WallClingPayload(false) once on release. The clinging and
 * heartbeat fields carry this state between ticks.
 */
package com.norralio.client;

import com.norralio.NorraLio;
import com.norralio.network.GlowActivatePayload;
import com.norralio.network.ShadowBreathPayload;
import com.norralio.network.WallClingPayload;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.network.ClientPacketDistributor;

/**
 * Client keybinds and wall-cling probing.
 */
@EventBusSubscriber(modid = NorraLio.MOD_ID, value = Dist.CLIENT)
public final class ClientTickHandler {
    private ClientTickHandler() {}

    private static boolean clinging = false;
    private static int heartbeat = 0;

    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        // The while loop sends one packet per queued press, so several presses within one tick are
        // not merged.
        while (ClientEvents.GLOW_KEY.consumeClick()) {
            ClientPacketDistributor.sendToServer(GlowActivatePayload.INSTANCE);
        }
        while (ClientEvents.SHADOW_KEY.consumeClick()) {
            ClientPacketDistributor.sendToServer(ShadowBreathPayload.INSTANCE);
        }
        tickWallCling(Minecraft.getInstance());
    }

    private static void tickWallCling(Minecraft minecraft) {
        LocalPlayer player = minecraft.player;
        // With no player present, the flag is cleared silently and no release packet is sent.
        if (player == null) {
            clinging = false;
            return;
        }
        boolean wants = !player.isSpectator()
                && !player.getAbilities().flying
                && player.getY() < 40.0   // depth gate
                && !player.getMainHandItem().isEmpty()
                && player.isShiftKeyDown()
                && minecraft.options.keyJump.isDown()
                && isNaturalWall(player)
                && ClientRoamerState.roamer > 2; // roamer gate

        if (wants) {
            // Clearing fall distance every clinging tick means a long slide down the wall is not
            // counted as fall height when the player lets go.
            player.fallDistance = 0;
            Vec3 motion = player.getDeltaMovement();
            // Vertical speed is overwritten with 0.28 each tick, so the player climbs. Horizontal
            // motion loses 10% per tick.
            player.setDeltaMovement(motion.x * 0.9, 0.28, motion.z * 0.9);
            // Notify on start, then resend every 20 ticks while clinging
            if (!clinging || ++heartbeat >= 20) {
                // On the first tick, !clinging short-circuits, so heartbeat is not incremented.
                // After that it counts up from 0, and the next send lands on the 20th tick after
                // the previous one.
                heartbeat = 0;
                ClientPacketDistributor.sendToServer(new WallClingPayload(true));
            }
            clinging = true;
        } else if (clinging) {
            clinging = false;
            heartbeat = 0;
            // The release is sent only on the tick the conditions stop holding, because clinging
            // is cleared here.
            ClientPacketDistributor.sendToServer(new WallClingPayload(false));
        }
    }

    /** True if natural stone touches any side of the player at foot or chest height. */
    private static boolean isNaturalWall(LocalPlayer player) {
        // Probes four points 0.15 blocks beyond the side faces, on the box's centre lines, at 0.4
        // and 1.2 above the feet. For example, maxX 10.3 probes x 10.45, which floors to block x
        // 10.
        AABB box = player.getBoundingBox();
        double cx = (box.minX + box.maxX) / 2;
        double cz = (box.minZ + box.maxZ) / 2;
        double pad = 0.15;
        double[] heights = {box.minY + 0.4, box.minY + 1.2};
        for (double y : heights) {
            if (isStone(player, BlockPos.containing(box.maxX + pad, y, cz))
                    || isStone(player, BlockPos.containing(box.minX - pad, y, cz))
                    || isStone(player, BlockPos.containing(cx, y, box.maxZ + pad))
                    || isStone(player, BlockPos.containing(cx, y, box.minZ - pad))) return true;
        }
        return false;
    }

    private static boolean isStone(LocalPlayer player, BlockPos pos) {
        // A full opaque render shape is required as well, so partial blocks are rejected even when
        // they carry a stone tag or are one of the listed blocks.
        BlockState state = player.level().getBlockState(pos);
        return state.isSolidRender() && (state.is(BlockTags.BASE_STONE_OVERWORLD)
                || state.is(BlockTags.BASE_STONE_NETHER)
                || state.is(Blocks.COBBLESTONE) || state.is(Blocks.COBBLED_DEEPSLATE)
                || state.is(Blocks.DEEPSLATE) || state.is(Blocks.TUFF));
    }
}
