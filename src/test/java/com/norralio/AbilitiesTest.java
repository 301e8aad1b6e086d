/*
 * Exercises the Roamer Points economy and the abilities it pays for. Each test drives a simulated
 * game through ticks, key presses, block changes and spawns, then reads the player's attachments,
 * the client copy in ClientRoamerState, and the level's sounds, particles and teams. Most tests
 * build their Game through deep, which puts the player at y 20, where points regenerate.
 * ClientRoamerState keeps static fields that outlive a single test, so tests that check
 * denyFlashUntil set it to 0 first.
 */
package com.norralio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.norralio.client.ClientRoamerState;
import com.norralio.game.RoamerHelper;
import com.norralio.game.WallCling;
import com.norralio.registry.ModAttachments;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.scores.TeamColor;
import net.neoforged.neoforge.event.entity.living.MobSpawnEvent.PositionCheck.Result;

import org.junit.jupiter.api.Test;

import standin.Game;

class AbilitiesTest extends GameTest {
    /**
     * Starts at y 20, below the y 40 line where the first test shows regeneration stopping, so
     * points rise by one per 60 ticks unless the test moves the player.
     */
    private static Game deep(int points) {
        Game game = new Game();
        game.teleport(0.5, 20, 0.5);
        setRoamer(game, points);
        return game;
    }

    /**
     * The echolocation tests mark creatures with a pickaxe in the main hand while sneaking; the
     * wall-cling tests hold an iron ingot instead.
     */
    private static Game sneakingWithPickaxe(int points) {
        Game game = deep(points);
        game.hold(InteractionHand.MAIN_HAND, new ItemStack(Items.IRON_PICKAXE));
        game.sneak(true);
        return game;
    }

    @Test
    void roamerPointsRegenerateBelowY40AndReachTheClient() {
        // At y 20, 60 ticks yield one point, and the server value reaches the client copy without
        // an explicit sync.
        Game game = deep(0);
        game.tick(60);
        assertEquals(1, roamer(game));
        assertEquals(1, ClientRoamerState.roamer);
        // At y -60 the same 60 ticks yield two points, taking 1 to 3, so deeper positions
        // regenerate faster.
        game.teleport(0.5, -60, 0.5);
        game.tick(60);
        assertEquals(3, roamer(game));
        // Exactly y 40 gives nothing even over 120 ticks, so the player must be strictly below 40.
        game.teleport(0.5, 40, 0.5);
        game.tick(120);
        assertEquals(3, roamer(game));
        // At the cap of 100 a regeneration step leaves the value at 100 rather than 101.
        setRoamer(game, 100);
        game.teleport(0.5, 20, 0.5);
        game.tick(60);
        assertEquals(100, roamer(game));
    }

    @Test
    void killsAndFirstOresPayOnce() {
        Game game = deep(0);
        // A killed animal pays nothing; a killed monster pays 5.
        game.kill(game.spawn(new Animal(game.level), 2, 20, 0));
        assertEquals(0, roamer(game));
        game.kill(game.spawn(new Monster(game.level), 2, 20, 0));
        assertEquals(5, roamer(game));
        // The first iron ore broken pays 30, taking 5 to 35, and also plays the level-up sound and
        // emits particles.
        setBlocks(game, Blocks.IRON_ORE, row(3, 20, 0));
        game.breakBlock(new BlockPos(3, 20, 0));
        assertEquals(35, roamer(game));
        assertEquals(35, ClientRoamerState.roamer);
        assertTrue(game.level.sounds.contains(SoundEvents.PLAYER_LEVELUP));
        assertFalse(game.level.particles.isEmpty());
        // A second iron ore from the same row pays nothing, and neither does breaking a position
        // that was never set to ore.
        game.breakBlock(new BlockPos(4, 20, 0));
        assertEquals(35, roamer(game));
        game.breakBlock(new BlockPos(3, 20, 5));
        assertEquals(35, roamer(game));
    }

    @Test
    void pointsClampToZeroAndHundredAndRefusedSpendsFlashTheClient() {
        Game game = deep(95);
        // 95 plus 10 clamps to 100, and 100 minus 130 clamps to 0 instead of going negative.
        RoamerHelper.add(game.player, 10);
        assertEquals(100, roamer(game));
        RoamerHelper.add(game.player, -130);
        assertEquals(0, roamer(game));
        // Clearing the static first means the next check passes only if the refused tryConsume set
        // a deadline in the future; the refusal also plays a bass note.
        ClientRoamerState.denyFlashUntil = 0;
        assertFalse(RoamerHelper.tryConsume(game.player, 1));
        assertTrue(ClientRoamerState.denyFlashUntil > System.currentTimeMillis());
        assertTrue(game.level.sounds.contains(SoundEvents.NOTE_BLOCK_BASS.value()));
    }

    @Test
    void keysGAndHAreRegisteredAndSendTheirPayloads() {
        Game game = deep(40);
        // The glow and shadow mappings use key codes 71 and 72 and share the norralio:main
        // category.
        assertEquals(71, key(game, "key.norralio.glow").key);
        assertEquals(72, key(game, "key.norralio.shadow").key);
        assertEquals("norralio:main", key(game, "key.norralio.shadow").category.id().toString());
        // Both presses are handled on the next tick: glow gets 900 ticks at y 20 and shadow gets
        // 400, and the 40 points drop by 15 for glow and 5 for shadow, to 20.
        game.press(key(game, "key.norralio.glow"));
        game.press(key(game, "key.norralio.shadow"));
        game.tick();
        assertEquals(900, game.player.getData(ModAttachments.GLOW_TICKS));
        assertEquals(400, game.player.getData(ModAttachments.SHADOW_TICKS));
        assertEquals(20, roamer(game));
    }

    @Test
    void glowDomainGivesVisionCountsDownAndEnds() {
        Game game = deep(40);
        // At y -10 the glow lasts 1100 ticks instead of the 900 seen at y 20, while the cost stays
        // 15, taking 40 to 25; the night vision it grants is ambient.
        game.teleport(0.5, -10, 0.5);
        game.press(key(game, "key.norralio.glow"));
        game.tick();
        assertEquals(1100, game.player.getData(ModAttachments.GLOW_TICKS));
        assertEquals(25, roamer(game));
        assertTrue(game.player.getEffect(MobEffects.NIGHT_VISION).isAmbient());
        // Pressing again while the glow runs neither charges nor restarts it; 1099 more ticks run
        // it down to 0 and remove the night vision.
        game.press(key(game, "key.norralio.glow"));
        game.tick();
        assertEquals(25, roamer(game));
        game.tick(1099);
        assertEquals(0, game.player.getData(ModAttachments.GLOW_TICKS));
        assertFalse(game.player.hasEffect(MobEffects.NIGHT_VISION));

        // With 14 points, one short of the 15-point cost, the press is refused and nothing
        // changes.
        setRoamer(game, 14);
        game.press(key(game, "key.norralio.glow"));
        game.tick();
        assertEquals(0, game.player.getData(ModAttachments.GLOW_TICKS));
        assertEquals(14, roamer(game));
    }

    @Test
    void glowDomainStopsMonsterSpawnsNearby() {
        Game game = deep(40);
        Monster monster = new Monster(game.level);
        // Before the glow, a monster spawn check at (5, 20, 5) gets the default result.
        assertEquals(Result.DEFAULT, game.spawnCheck(monster, 5, 20, 5));
        game.press(key(game, "key.norralio.glow"));
        game.tick();
        // With the glow active the check fails at (8, 20, 8) but not at (9, 20, 9), so the blocked
        // radius ends between those two points; an animal is not blocked.
        assertEquals(Result.FAIL, game.spawnCheck(monster, 8, 20, 8));
        assertEquals(Result.DEFAULT, game.spawnCheck(monster, 9, 20, 9));
        assertEquals(Result.DEFAULT, game.spawnCheck(new Animal(game.level), 5, 20, 5));
    }

    @Test
    void shadowBreathHalvesExhaustionChargesAndCoolsDown() {
        Game game = deep(50);
        // Starting the breath costs 5, taking 50 to 45.
        game.press(key(game, "key.norralio.shadow"));
        game.tick();
        assertEquals(45, roamer(game));
        // While the breath runs, 1.0 exhaustion is recorded as 0.5.
        game.player.getFoodData().addExhaustion(1.0F);
        game.tick();
        assertEquals(0.5F, game.player.getFoodData().exhaustionLevel);
        // About 20 ticks after the start, one heartbeat charge of 3 takes 45 to 42, and the client
        // copy follows.
        game.tick(19);
        assertEquals(42, roamer(game));
        assertEquals(42, ClientRoamerState.roamer);

        // A press during the breath stops it at once, and a second press right after is refused
        // with the deny flash because the cooldown has begun.
        game.press(key(game, "key.norralio.shadow"));
        game.tick();
        assertEquals(0, game.player.getData(ModAttachments.SHADOW_TICKS));
        ClientRoamerState.denyFlashUntil = 0;
        game.press(key(game, "key.norralio.shadow"));
        game.tick();
        assertEquals(0, game.player.getData(ModAttachments.SHADOW_TICKS));
        assertTrue(ClientRoamerState.denyFlashUntil > System.currentTimeMillis());
        // After 98 more ticks, the press on the next tick is accepted and a fresh 400-tick breath
        // begins, so the cooldown has run out by then.
        game.tick(98);
        game.press(key(game, "key.norralio.shadow"));
        game.tick();
        assertEquals(400, game.player.getData(ModAttachments.SHADOW_TICKS));
    }

    @Test
    void shadowBreathEndsWhenPointsRunOutOrTimeIsUp() {
        Game game = deep(7);
        // At y 64 no points regenerate, so the arithmetic is exact: 7 minus the 5-point start
        // leaves 2, which cannot cover a 3-point heartbeat. The breath therefore ends, the 2
        // points stay, and a cooldown deadline is set past the current game time.
        game.teleport(0.5, 64, 0.5);
        game.press(key(game, "key.norralio.shadow"));
        game.tick(21);
        assertEquals(0, game.player.getData(ModAttachments.SHADOW_TICKS));
        assertEquals(2, roamer(game));
        assertTrue(game.player.getData(ModAttachments.SHADOW_COOLDOWN) > game.level.getGameTime());

        // With 100 points and the cooldown waited out, a full breath runs its 400 ticks and ends,
        // charged 5 to start plus 19 heartbeats of 3, which leaves 38.
        setRoamer(game, 100);
        game.tick(100);
        game.press(key(game, "key.norralio.shadow"));
        game.tick(401);
        assertEquals(0, game.player.getData(ModAttachments.SHADOW_TICKS));
        assertEquals(100 - 5 - 19 * 3, roamer(game));
    }

    @Test
    void wallClingClimbsStoneAndChargesEachHeartbeat() {
        Game game = deep(50);
        // At x 0.7 the player stands beside the stone column placed at x 1, from y 19 to 31.
        game.teleport(0.7, 20, 0.5);
        for (int y = 19; y < 32; y++) game.setBlock(new BlockPos(1, y, 0), Blocks.STONE);
        game.tick(10);
        game.hold(InteractionHand.MAIN_HAND, new ItemStack(Items.IRON_INGOT));
        game.sneak(true);
        // The client's fall distance is set to 4 so the test can see the cling reset it to 0.
        game.client.fallDistance = 4;
        game.minecraft.options.keyJump.setDown(true);
        // One tick with sneak and jump held climbs 0.28 blocks, from 20 to 20.28, and the opening
        // heartbeat charges 2, taking 50 to 48.
        game.tick();
        assertEquals(20.28, game.player.getY(), 1e-9);
        assertEquals(0, game.client.fallDistance);
        assertEquals(48, roamer(game));
        assertTrue(WallCling.isActive(game.player.getUUID()));
        // The next heartbeat, 20 ticks later, charges another 2; releasing jump ends the cling
        // with no further charge.
        game.tick(20);
        assertEquals(46, roamer(game));
        game.minecraft.options.keyJump.setDown(false);
        game.tick();
        assertFalse(WallCling.isActive(game.player.getUUID()));
        assertEquals(46, roamer(game));
    }

    @Test
    void wallClingNeedsNaturalStoneAndSyncedPoints() {
        Game game = deep(50);
        game.teleport(0.7, 20, 0.5);
        // An iron block is not natural stone, so holding sneak and jump against it charges
        // nothing.
        game.setBlock(new BlockPos(1, 20, 0), Blocks.IRON_BLOCK);
        game.tick(10);
        game.hold(InteractionHand.MAIN_HAND, new ItemStack(Items.IRON_INGOT));
        game.sneak(true);
        game.minecraft.options.keyJump.setDown(true);
        game.tick();
        assertEquals(50, roamer(game));
        // setRoamer writes only the server value; sync pushes the 2 points to the client copy
        // before the wall becomes deepslate, and after the tick the points still read 2.
        setRoamer(game, 2);
        RoamerHelper.sync(game.player);
        game.setBlock(new BlockPos(1, 20, 0), Blocks.DEEPSLATE);
        game.tick();
        assertEquals(2, roamer(game));
        game.minecraft.options.keyJump.setDown(false);
    }

    @Test
    void wallClingHeartbeatIsFreeAboveY40OrWithOnePoint() {
        Game game = deep(1);
        // Called directly, the heartbeat charges nothing with 1 point at y 20; with 10 points at y
        // 40 it charges nothing and leaves the cling inactive.
        WallCling.onHeartbeat(game.player, true);
        assertEquals(1, roamer(game));
        setRoamer(game, 10);
        game.teleport(0.5, 40, 0.5);
        WallCling.onHeartbeat(game.player, true);
        assertEquals(10, roamer(game));
        assertFalse(WallCling.isActive(game.player.getUUID()));
    }

    @Test
    void echolocationMarksCreaturesByKindAndClearsWhenStopped() {
        Game game = sneakingWithPickaxe(30);
        Monster monster = game.spawn(new Monster(game.level), 5, 20, 0);
        // The monster starts on its own team, guards, so the test can check that echolocation
        // swaps the team and later restores it.
        game.level.getScoreboard().addPlayerToTeam(monster.getScoreboardName(), game.level.getScoreboard().addPlayerTeam("guards"));
        Animal animal = game.spawn(new Animal(game.level), 0, 20, 5);
        ServerPlayer other = game.addPlayer("Other", -5, 20, 0);
        // This monster is 30 blocks away, out of range, and stays without a team.
        Monster far = game.spawn(new Monster(game.level), 30, 20, 0);
        // 20 ticks of echolocation cost 1 point, 30 to 29. Monsters go on a red team, animals on a
        // green one and other players on norralio_echo_blue, and each gets ambient glowing lasting
        // more than 40 ticks.
        game.tick(20);
        assertEquals(29, roamer(game));
        assertEquals(Optional.of(TeamColor.RED), monster.getTeam().getColor());
        assertEquals(Optional.of(TeamColor.GREEN), animal.getTeam().getColor());
        assertEquals("norralio_echo_blue", other.getTeam().getName());
        assertEquals(Optional.of(TeamColor.BLUE), other.getTeam().getColor());
        assertTrue(monster.getEffect(MobEffects.GLOWING).getDuration() > 40);
        assertTrue(monster.getEffect(MobEffects.GLOWING).isAmbient());
        assertNull(far.getTeam());

        // An animal moved 40 blocks away loses both its team and its glowing on the next 20-tick
        // pass.
        animal.setPos(0, 20, 40);
        game.tick(20);
        assertNull(animal.getTeam());
        assertFalse(animal.hasEffect(MobEffects.GLOWING));

        game.level.removeEntity(other);
        // Ending the sneak clears the marks: the monster returns to guards and loses its glowing.
        game.sneak(false);
        game.tick(20);
        assertEquals("guards", monster.getTeam().getName());
        assertFalse(monster.hasEffect(MobEffects.GLOWING));
    }

    @Test
    void loggingOutClearsEcholocationAndWallCling() {
        Game game = sneakingWithPickaxe(60);
        Monster monster = game.spawn(new Monster(game.level), 5, 20, 0);
        game.tick(20);
        assertNotNull(monster.getTeam());
        WallCling.onHeartbeat(game.player, true);
        assertTrue(WallCling.isActive(game.player.getUUID()));
        // Logging out removes the team and glowing marks and ends the cling without waiting for a
        // tick.
        game.logout();
        assertNull(monster.getTeam());
        assertFalse(monster.hasEffect(MobEffects.GLOWING));
        assertFalse(WallCling.isActive(game.player.getUUID()));
    }
}
