package com.norralio.client;

import com.norralio.item.GeodeCompassItem;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

/**
 * HUD overlays: the roamer bar, the Shadow Breath fog vignette, and the compass
 * needle dial. The needle is drawn as a small chain of colored pixels pointing toward
 * the target relative to the player's facing.
 */
public final class RoamerHud {
    private RoamerHud() {}

    /**
     * The bar is 182 px wide, the same width as the vanilla experience bar, and centered
     * horizontally.
     */
    public static void renderRoamerBar(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker) {
        Minecraft minecraft = Minecraft.getInstance();
        LocalPlayer player = minecraft.player;
        if (player == null || minecraft.gui.hud.isHidden() || player.isSpectator()) return;

        int w = graphics.guiWidth();
        int h = graphics.guiHeight();
        // Sit directly above the status bars stacked over the hotbar.
        int stackTop = Math.max(minecraft.gui.hud.leftHeight, minecraft.gui.hud.rightHeight);
        // The 7 rows leave room for the 5-px bar and its 1-px frame.
        int y = h - stackTop - 7;
        int x = (w - 182) / 2;

        int roamer = ClientRoamerState.roamer;
        boolean denied = System.currentTimeMillis() < ClientRoamerState.denyFlashUntil;

        // Frame
        graphics.fill(x - 1, y - 1, x + 183, y + 6, 0xFF140B2B);
        graphics.fill(x, y, x + 182, y + 5, 0xFF2A1B47);
        // This assumes roamer is in 0..100. For example, 50 gives 91 px.
        int fill = (int) (182.0 * (roamer / 100.0));
        if (fill > 0) {
            int bar = denied ? 0xFFE04141 : 0xFF8F3FFF;
            int dark = denied ? 0xFFFF8585 : 0xFFC79BFF;
            graphics.fill(x, y, x + fill, y + 5, bar);
            graphics.fill(x, y, x + fill, y + 2, dark);
        }
        // With 182 * i / 5.0 the ticks land at x + 36, 72, 109 and 145.
        for (int i = 1; i < 5; i++) { // ticks at 20/40/60/80
            int tx = x + (int) (182 * i / 5.0);
            graphics.fill(tx, y, tx + 1, y + 5, 0x66000000);
        }
        // Active glow line
        if (ClientRoamerState.glowTicks > 0) {
            graphics.fill(x, y - 3, x + 182, y - 2, 0xFF4AC3FF);
        }
    }

    public static void renderShadowFog(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker) {
        Minecraft minecraft = Minecraft.getInstance();
        if (minecraft.player == null || minecraft.gui.hud.isHidden() || ClientRoamerState.shadowTicks <= 0) return;
        int w = graphics.guiWidth();
        int h = graphics.guiHeight();
        // Alpha swings between 82 and 122, with a period of about 3.8 s (2π × 600 ms).
        int pulse = 102 + (int) (Math.sin(System.currentTimeMillis() / 600.0) * 20);
        // Only the alpha byte is set, so the fill is translucent black.
        int c = (pulse << 24);
        // Edge bands as a crude vignette; the overlaps darken the corners.
        int band = 20;
        graphics.fill(0, 0, w, band, c);
        graphics.fill(0, h - band, w, h, c);
        graphics.fill(0, 0, band, h, c);
        graphics.fill(w - band, 0, w, h, c);
    }

    public static void renderCompassDial(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker) {
        Minecraft minecraft = Minecraft.getInstance();
        LocalPlayer player = minecraft.player;
        if (player == null || minecraft.gui.hud.isHidden()) return;
        ItemStack main = player.getMainHandItem();
        if (!(main.getItem() instanceof GeodeCompassItem) || ClientRoamerState.targetPacked == -1L) return;

        BlockPos target = BlockPos.of(ClientRoamerState.targetPacked);
        Vec3 eye = player.getEyePosition();
        double dx = target.getX() + 0.5 - eye.x;
        double dz = target.getZ() + 0.5 - eye.z;
        // Minecraft yaw: 0 = south (+Z), east (+X) = -90. Screen angle to target.
        float yawToTarget = (float) Math.toDegrees(Math.atan2(-dx, dz));
        // Wrapping to -180..180 keeps the needle angle continuous across north.
        float relative = Mth.wrapDegrees(yawToTarget - player.getYRot());

        // Wobble: a transient, decaying sine swing around the target direction
        float wobbleAge = (System.currentTimeMillis() - ClientRoamerState.wobbleStart) / 1000f;
        if (wobbleAge >= 0 && wobbleAge < 0.8f) {
            // The swing runs at 40 rad/s (about 6.4 Hz) with up to 15°, fading linearly to zero at
            // 0.8 s.
            relative += (float) Math.sin(wobbleAge * 40f) * (1f - wobbleAge / 0.8f) * 15f;
        }

        // The dial is centered 110 px right of screen center and 56 px above the bottom.
        int cx = graphics.guiWidth() / 2 + 110;
        int cy = graphics.guiHeight() - 56;
        int color = ClientRoamerState.targetColor;

        // Dial face
        int r = 11;
        graphics.fill(cx - r, cy - r, cx + r, cy + r, 0xB0140B2B);
        graphics.fill(cx - r, cy - r, cx + r, cy - r + 1, color);
        graphics.fill(cx - r, cy + r - 1, cx + r, cy + r, color);
        graphics.fill(cx - r, cy - r, cx - r + 1, cy + r, color);
        graphics.fill(cx + r - 1, cy - r, cx + r, cy + r, color);

        // Needle: chain of pixels toward the relative angle (0 = up = facing target)
        double rad = Math.toRadians(relative);
        for (int i = 0; i < 8; i++) {
            // Needle pixels sit at radii 2 to 9.7, inside the r = 11 face.
            int px = cx + (int) Math.round(Math.sin(rad) * (2 + i * 1.1));
            int py = cy - (int) Math.round(Math.cos(rad) * (2 + i * 1.1));
            graphics.fill(px - 1, py - 1, px + 1, py + 1, color);
        }
        // Center pin
        graphics.fill(cx - 1, cy - 1, cx + 1, cy + 1, 0xFFFFFFFF);

        // Distance readout
        int distance = (int) Math.sqrt(dx * dx + dz * dz);
        graphics.centeredText(minecraft.font, distance + "m", cx, cy + r + 2, 0xFFFFFFFF);
    }
}
