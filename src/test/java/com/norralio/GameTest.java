/*
 * Gives the test classes shared helpers to read and write the player's Roamer Points, read the
 * action-bar message, find key mappings by name and place blocks, including a three-block row, the
 * smallest ore cluster the cave tests accept.
 */
package com.norralio;

import com.norralio.registry.ModAttachments;

import net.minecraft.client.KeyMapping;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;

import standin.Game;

/** Shared steps for tests that play the mod through the stand-in host. */
abstract class GameTest {
    static int roamer(Game game) {
        return game.player.getData(ModAttachments.ROAMER);
    }

    /**
     * Writes the server attachment; tests call RoamerHelper.sync when the client copy must match
     * at once.
     */
    static void setRoamer(Game game, int points) {
        game.player.setData(ModAttachments.ROAMER, points);
    }

    /**
     * Returns null when no action-bar message is set, which lets tests detect that nothing was
     * sent.
     */
    static String actionBar(Game game) {
        return game.minecraft.gui.overlayMessage == null ? null : game.minecraft.gui.overlayMessage.getString();
    }

    static KeyMapping key(Game game, String name) {
        // Throws if no mapping has that name, which fails the test.
        return game.minecraft.options.keyMappings.stream().filter(k -> k.name.equals(name)).findFirst().orElseThrow();
    }

    static void setBlocks(Game game, Block block, BlockPos... positions) {
        for (BlockPos pos : positions) game.setBlock(pos, block);
    }

    /** Three face-adjacent blocks along +x from the given position. */
    static BlockPos[] row(int x, int y, int z) {
        return new BlockPos[] {new BlockPos(x, y, z), new BlockPos(x + 1, y, z), new BlockPos(x + 2, y, z)};
    }
}
