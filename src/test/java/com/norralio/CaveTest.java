/*
 * Checks the underground sensing features: the cave echo given once per chunk, the geode compass
 * that targets ore clusters, OreFinder's cluster rules, and the warmth left where an ore was
 * broken. Tests set blocks directly, then use items, right-click or tick a Game. They then read
 * the action-bar message, the player's attachments and the compass target copied into
 * ClientRoamerState. The cluster sizes and compass costs noted below are traced from the block
 * layouts each test builds.
 */
package com.norralio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.norralio.client.ClientRoamerState;
import com.norralio.game.CompassTarget;
import com.norralio.game.OreCluster;
import com.norralio.game.OreColors;
import com.norralio.game.OreFinder;
import com.norralio.game.OreWarmth;
import com.norralio.registry.ModAttachments;
import com.norralio.registry.ModItems;

import java.util.List;
import java.util.Optional;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

import standin.Game;

class CaveTest extends GameTest {
    /** A game with the player at the given spot holding the compass. */
    private static Game withCompass(int x, int y, int z, int points) {
        // Adding 0.5 to x and z puts the player at the centre of the block.
        Game game = new Game();
        game.teleport(x + 0.5, y, z + 0.5);
        setRoamer(game, points);
        game.hold(InteractionHand.MAIN_HAND, new ItemStack(ModItems.GEODE_COMPASS.get()));
        return game;
    }

    /**
     * Moves to the centre of chunk chunkX at y 20; clearing the overlay first means a null result
     * shows that no message came during the 20 ticks.
     */
    private static String echoAt(Game game, int chunkX) {
        game.teleport(chunkX * 16 + 8.5, 20, 8.5);
        game.minecraft.gui.overlayMessage = null;
        game.tick(20);
        return actionBar(game);
    }

    @Test
    void caveEchoReportsEachNewChunkOnce() {
        Game game = new Game();
        // Chunk 1000 holds both emerald ore and lava, and the gem message is the one reported.
        game.setBlock(new BlockPos(1000 * 16 + 12, 15, 8), Blocks.EMERALD_ORE);
        game.setBlock(new BlockPos(1000 * 16 + 12, 15, 9), Blocks.LAVA);
        assertEquals("The cave echoes with a crystal ring: gems are near.", echoAt(game, 1000));
        // A second visit to the same chunk reports nothing.
        assertNull(echoAt(game, 1000));
        game.setBlock(new BlockPos(1001 * 16 + 2, 25, 8), Blocks.LAVA);
        assertEquals("A warm rumble echoes back: lava is near.", echoAt(game, 1001));
        // A 3 by 3 stone slab at y 30 on its own gives the hollows warning, while the same slab
        // with glowstone above it in chunk 1003 gives the safe message.
        for (int x = 0; x < 3; x++) {
            for (int z = 0; z < 3; z++) game.setBlock(new BlockPos(1002 * 16 + 8 + x, 30, 8 + z), Blocks.STONE);
        }
        assertEquals("The echo fades into wide, dark hollows: monsters may gather here.", echoAt(game, 1002));
        for (int x = 0; x < 3; x++) {
            for (int z = 0; z < 3; z++) game.setBlock(new BlockPos(1003 * 16 + 8 + x, 30, 8 + z), Blocks.STONE);
        }
        game.setBlock(new BlockPos(1003 * 16 + 8, 31, 8), Blocks.GLOWSTONE);
        assertEquals("The echo comes back from plain stone: this cave seems safe.", echoAt(game, 1003));
    }

    @Test
    void compassTargetsTheNearestClusterAndCoolsDown() {
        Game game = withCompass(0, 20, 0, 20);
        // Two three-block rows, iron 10 blocks east and gold 15 blocks east of the player at (0,
        // 20, 0).
        setBlocks(game, Blocks.IRON_ORE, row(10, 20, 0));
        setBlocks(game, Blocks.GOLD_ORE, row(15, 20, 0));
        // A found cluster costs 8 points, 20 to 12. The target, at the row's first block with
        // iron's white colour, is stored on the player and copied to the client.
        assertEquals(InteractionResult.SUCCESS_SERVER, game.use(InteractionHand.MAIN_HAND));
        assertEquals(12, roamer(game));
        CompassTarget target = new CompassTarget(new BlockPos(10, 20, 0).asLong(), OreColors.WHITE);
        assertEquals(Optional.of(target), game.player.getData(ModAttachments.COMPASS_TARGET));
        assertEquals(target.packedPos(), ClientRoamerState.targetPacked);
        assertEquals(OreColors.WHITE, ClientRoamerState.targetColor);

        // Further uses return PASS and cost nothing through tick 599; after the 600th tick the
        // compass works again.
        assertEquals(InteractionResult.PASS, game.use(InteractionHand.MAIN_HAND));
        assertEquals(12, roamer(game));
        game.tick(599);
        assertEquals(InteractionResult.PASS, game.use(InteractionHand.MAIN_HAND));
        game.tick();
        // Removing one iron block leaves two, below the three a cluster needs, so the new use
        // falls to the gold row, shown in yellow.
        game.setBlock(new BlockPos(10, 20, 0), Blocks.AIR);
        game.use(InteractionHand.MAIN_HAND);
        assertEquals(new BlockPos(15, 20, 0).asLong(), ClientRoamerState.targetPacked);
        assertEquals(OreColors.YELLOW, ClientRoamerState.targetColor);
    }

    @Test
    void compassFindingNothingCostsNothingButCoolsDownShorterDeep() {
        Game game = withCompass(0, -40, 0, 20);
        // At y -40 with no ore near, the use sends the spin message and charges nothing, but it
        // still starts a cooldown.
        game.use(InteractionHand.MAIN_HAND);
        assertEquals("The compass needle spins: no ore cluster is within reach.", actionBar(game));
        assertEquals(20, roamer(game));
        setBlocks(game, Blocks.IRON_ORE, row(3, -40, 0));
        // Here a use is refused after 399 ticks and accepted after 400, shorter than the 600 seen
        // at y 20.
        game.tick(399);
        assertEquals(InteractionResult.PASS, game.use(InteractionHand.MAIN_HAND));
        game.tick();
        game.use(InteractionHand.MAIN_HAND);
        assertEquals(new BlockPos(3, -40, 0).asLong(), ClientRoamerState.targetPacked);
    }

    @Test
    void compassCostsLessAndReachesFartherDuringGlow() {
        Game game = withCompass(0, 20, 0, 30);
        // A diamond row 30 blocks east. Glow costs 15, taking 30 to 15; the compass then charges 4
        // instead of 8, leaving 11, and still reaches the row.
        setBlocks(game, Blocks.DIAMOND_ORE, row(30, 20, 0));
        game.press(key(game, "key.norralio.glow"));
        game.tick();
        assertEquals(15, roamer(game));
        game.use(InteractionHand.MAIN_HAND);
        assertEquals(11, roamer(game));
        assertEquals(new BlockPos(30, 20, 0).asLong(), ClientRoamerState.targetPacked);
    }

    @Test
    void compassIgnoresOresThePlayerPlaced() {
        Game game = withCompass(0, 20, 0, 20);
        // Placing the ores as the player records each one in PLACED_ORES; the placed stone is not
        // recorded.
        for (BlockPos pos : row(5, 20, 0)) game.place(pos, Blocks.IRON_ORE);
        game.place(new BlockPos(5, 21, 0), Blocks.STONE);
        assertEquals(Set.of(row(5, 20, 0)[0].asLong(), row(5, 20, 0)[1].asLong(), row(5, 20, 0)[2].asLong()),
                game.player.getData(ModAttachments.PLACED_ORES));
        // With only player-placed ore nearby, the compass finds no cluster and charges nothing.
        game.use(InteractionHand.MAIN_HAND);
        assertEquals(20, roamer(game));
        assertEquals("The compass needle spins: no ore cluster is within reach.", actionBar(game));
    }

    @Test
    void clustersNeedThreeFaceAdjacentBlocksOfOneColour() {
        Game game = new Game();
        BlockPos center = new BlockPos(0, 0, 0);
        // Iron at (2,0,0), coal at (3,0,0) and iron at (4,1,0) all have the white colour, but
        // (4,1,0) shares no face with the other two, so only two white blocks connect.
        game.setBlock(new BlockPos(2, 0, 0), Blocks.IRON_ORE);
        game.setBlock(new BlockPos(3, 0, 0), Blocks.COAL_ORE);
        game.setBlock(new BlockPos(4, 1, 0), Blocks.IRON_ORE);
        assertEquals(Optional.empty(), OreFinder.findNearestCluster(game.level, center, 10, Set.of()));
        // Gold at (4,0,0) touches both by a face but has another colour, so there is still no
        // cluster.
        game.setBlock(new BlockPos(4, 0, 0), Blocks.GOLD_ORE);
        assertEquals(Optional.empty(), OreFinder.findNearestCluster(game.level, center, 10, Set.of()));
        // Deepslate iron there is white and joins all four into one cluster, reported at (2,0,0)
        // with size 4.
        game.setBlock(new BlockPos(4, 0, 0), Blocks.DEEPSLATE_IRON_ORE);
        assertEquals(Optional.of(new OreCluster(new BlockPos(2, 0, 0), OreColors.WHITE, 4)),
                OreFinder.findNearestCluster(game.level, center, 10, Set.of()));
        // Excluding (3,0,0) and (4,1,0) leaves (2,0,0) and (4,0,0), which do not touch, so the
        // excluded positions break the cluster.
        assertEquals(Optional.empty(), OreFinder.findNearestCluster(game.level, center, 10,
                Set.of(new BlockPos(3, 0, 0).asLong(), new BlockPos(4, 1, 0).asLong())));
        // A vertical redstone column at (0,0,-1), 1 block from the centre, is a three-block red
        // cluster nearer than the white one at distance 2, so it is returned.
        setBlocks(game, Blocks.REDSTONE_ORE, new BlockPos(0, 0, -1), new BlockPos(0, 1, -1), new BlockPos(0, 2, -1));
        assertEquals(new OreCluster(new BlockPos(0, 0, -1), OreColors.RED, 3),
                OreFinder.findNearestCluster(game.level, center, 10, Set.of()).orElseThrow());
    }

    @Test
    void warmOreSpotPointsToTheNearestVeinUntilTheLockEnds() {
        Game game = new Game();
        // The player stands high up at y 64; breaking the coal ore at (53, 20, 0) leaves warmth
        // there.
        game.teleport(50.5, 64, 0.5);
        setBlocks(game, Blocks.COAL_ORE, new BlockPos(53, 20, 0));
        game.breakBlock(new BlockPos(53, 20, 0));
        setBlocks(game, Blocks.GOLD_ORE, row(53, 20, 10));
        setRoamer(game, 10);
        // Right-clicking the block below the broken ore with an empty hand costs 3 points, 10 to
        // 7. It names the gold row 10 blocks south, since +z is south, and the dial target takes
        // OreWarmth.DIAL_COLOR.
        game.rightClick(new BlockPos(53, 19, 0), Direction.UP);
        assertEquals(7, roamer(game));
        assertEquals("The warmth points south, 10 blocks away.", actionBar(game));
        assertEquals(OreWarmth.DIAL_COLOR, ClientRoamerState.targetColor);
        assertEquals(new BlockPos(53, 20, 10).asLong(), ClientRoamerState.targetPacked);
        // 600 ticks later the lock ends, which clears the attachment and sets the client's packed
        // position to -1.
        game.tick(600);
        assertEquals(-1L, ClientRoamerState.targetPacked);
        assertEquals(Optional.empty(), game.player.getData(ModAttachments.COMPASS_TARGET));

        // Holding the notes, the same click charges nothing.
        game.hold(InteractionHand.MAIN_HAND, new ItemStack(ModItems.CAVE_NOTES.get()));
        game.rightClick(new BlockPos(53, 19, 0), Direction.UP);
        assertEquals(7, roamer(game));
        game.hold(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        // With the gold gone and an empty hand again, the ping reports no vein and charges
        // nothing.
        setBlocks(game, Blocks.AIR, row(53, 20, 10));
        game.rightClick(new BlockPos(53, 19, 0), Direction.UP);
        assertEquals("The warmth leads nowhere: no ore vein is near.", actionBar(game));
        assertEquals(7, roamer(game));
    }

    @Test
    void warmthExpiresAndNamesEightDirections() {
        Game game = new Game();
        setRoamer(game, 100);
        BlockPos from = new BlockPos(-300, 0, 0);
        // Warmth recorded at time 100 holds through 6099 and is gone at 6100, a 6000-tick span.
        // The final check at 200 also reads cold, so the record does not survive the earlier
        // checks.
        OreWarmth.record(from, 100);
        assertTrue(OreWarmth.isWarm(from, 6099));
        assertFalse(OreWarmth.isWarm(from, 6100));
        assertFalse(OreWarmth.isWarm(from, 200));

        // Each step is a unit x, z offset in compass order, with north as -z and east as +x;
        // scaled by 8 it places a three-block gold column in that direction.
        int[][] steps = {{0, -1}, {1, -1}, {1, 0}, {1, 1}, {0, 1}, {-1, 1}, {-1, 0}, {-1, -1}};
        List<String> names = List.of("north", "north-east", "east", "south-east", "south", "south-west", "west", "north-west");
        for (int i = 0; i < steps.length; i++) {
            BlockPos vein = from.offset(steps[i][0] * 8, 0, steps[i][1] * 8);
            setBlocks(game, Blocks.GOLD_ORE, vein, vein.offset(0, 1, 0), vein.offset(0, 2, 0));
            // Each vein is removed after its check so the next ping sees only one vein; the 100
            // points cover the eight pings.
            OreWarmth.tryPing(game.player, from);
            assertTrue(actionBar(game).startsWith("The warmth points " + names.get(i) + ","), actionBar(game));
            setBlocks(game, Blocks.AIR, vein, vein.offset(0, 1, 0), vein.offset(0, 2, 0));
        }
    }
}
