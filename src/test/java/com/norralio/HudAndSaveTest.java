/*
 * Renders the HUD into an image and checks pixels of the Roamer bar, the glow line above it, the
 * shadow fog and the compass dial, then round-trips the player's attachments through save, load
 * and respawn. Each change to server data is followed by RoamerHelper.sync or deny before
 * rendering, because the HUD draws from the client state.
 */
package com.norralio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.norralio.client.ClientRoamerState;
import com.norralio.game.CompassTarget;
import com.norralio.game.RoamerHelper;
import com.norralio.registry.ModAttachments;
import com.norralio.registry.ModItems;

import java.nio.file.Path;
import java.util.Optional;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

import standin.Game;

class HudAndSaveTest extends GameTest {
    /**
     * The bar is 182 pixels wide and centred horizontally; the pixel checks below are offsets into
     * it.
     */
    private static final int BAR_X = (Minecraft.GUI_WIDTH - 182) / 2, BAR_Y = Minecraft.GUI_HEIGHT - 39 - 7;
    /**
     * Centre of the compass dial, 110 pixels right of the screen centre.
     */
    private static final int DIAL_X = Minecraft.GUI_WIDTH / 2 + 110, DIAL_Y = Minecraft.GUI_HEIGHT - 56;

    @Test
    void hudShowsRoamerBarGlowLineShadowFogAndCompassDial() {
        Game game = new Game();
        // denyFlashUntil is a static that outlives a test, so it is cleared so the bar draws in
        // its normal fill.
        ClientRoamerState.denyFlashUntil = 0;
        setRoamer(game, 50);
        RoamerHelper.sync(game.player);
        GuiGraphicsExtractor hud = game.renderHud(null);
        // With 50 of 100 points the fill stops between offsets 90 and 92, about half of the
        // 182-pixel width; there is no glow line above the bar and no fog in the corner yet.
        assertEquals(0xFF8F3FFF, hud.image.getRGB(BAR_X + 90, BAR_Y + 3));
        assertEquals(0xFF2A1B47, hud.image.getRGB(BAR_X + 92, BAR_Y + 3));
        assertEquals(0, hud.image.getRGB(BAR_X + 50, BAR_Y - 3));
        assertEquals(0, hud.image.getRGB(5, 5));

        // deny turns the same bar pixel to the refusal colour.
        RoamerHelper.deny(game.player);
        assertEquals(0xFFE04141, game.renderHud(null).image.getRGB(BAR_X + 90, BAR_Y + 3));
        game.player.setData(ModAttachments.GLOW_TICKS, 100);
        game.player.setData(ModAttachments.SHADOW_TICKS, 100);
        game.player.setData(ModAttachments.COMPASS_TARGET, Optional.of(new CompassTarget(new BlockPos(0, 64, 10).asLong(), 0xFFFFD83D)));
        // Glow, shadow and a compass target are set on the server and synced. Glow draws the line
        // above the bar and shadow puts fog in the corner, but without the compass in hand the
        // dial stays hidden, so no text is drawn.
        RoamerHelper.sync(game.player);
        hud = game.renderHud(null);
        assertEquals(0xFF4AC3FF, hud.image.getRGB(BAR_X + 50, BAR_Y - 3));
        assertTrue((hud.image.getRGB(5, 5) >>> 24) > 0);
        assertTrue(hud.texts.isEmpty());

        // Holding the compass shows the dial: a white pixel by its centre, the target's colour 11
        // pixels left of it and a 10m distance label. This render also writes the image to
        // target/hud.png.
        game.hold(InteractionHand.MAIN_HAND, new ItemStack(ModItems.GEODE_COMPASS.get()));
        hud = game.renderHud(Path.of("target/hud.png"));
        assertEquals(0xFFFFFFFF, hud.image.getRGB(DIAL_X - 1, DIAL_Y - 1));
        assertEquals(0xFFFFD83D, hud.image.getRGB(DIAL_X - 11, DIAL_Y));
        assertTrue(hud.texts.contains("10m"), hud.texts::toString);
    }

    @Test
    void savedDataGoesThroughCodecsAndRespawnKeepsPointsAndDiscoveries() {
        Game game = new Game();
        setRoamer(game, 42);
        game.player.getData(ModAttachments.DISCOVERED_ORES).add("minecraft:iron_ore");
        game.player.getData(ModAttachments.PLACED_ORES).add(5L);
        game.player.setData(ModAttachments.GLOW_TICKS, 100);
        // After save and load, points, discovered ores and placed ores come back, but glow ticks
        // restart at 0.
        game.load(game.save());
        assertEquals(42, roamer(game));
        assertEquals(Set.of("minecraft:iron_ore"), game.player.getData(ModAttachments.DISCOVERED_ORES));
        assertEquals(Set.of(5L), game.player.getData(ModAttachments.PLACED_ORES));
        assertEquals(0, game.player.getData(ModAttachments.GLOW_TICKS));

        game.player.setData(ModAttachments.SHADOW_TICKS, 50);
        // Respawn keeps points and discoveries but clears placed ores and shadow ticks.
        game.respawn();
        assertEquals(42, roamer(game));
        assertEquals(Set.of("minecraft:iron_ore"), game.player.getData(ModAttachments.DISCOVERED_ORES));
        assertEquals(Set.of(), game.player.getData(ModAttachments.PLACED_ORES));
        assertEquals(0, game.player.getData(ModAttachments.SHADOW_TICKS));
    }

    @Test
    void roamerCodecRefusesValuesOutsideZeroToHundred() {
        Game game = new Game();
        // 101 fails on save, and -1 under the norralio:roamer key fails on load, both with
        // IllegalStateException, so the codec holds values to 0 through 100 in both directions.
        setRoamer(game, 101);
        assertThrows(IllegalStateException.class, game::save);
        CompoundTag value = new CompoundTag();
        value.putInt("roamer", -1);
        CompoundTag saved = new CompoundTag();
        saved.put("norralio:roamer", value);
        assertThrows(IllegalStateException.class, () -> game.load(saved));
    }
}
