package com.norralio.game;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.scores.PlayerTeam;
import net.minecraft.world.scores.Scoreboard;
import net.minecraft.world.scores.TeamColor;

/**
 * Echolocation sonar — while sneaking below Y=40 with a pickaxe, sword or axe,
 * spend Roamer Points to make nearby monsters, animals and players glow in
 * per-category team colors. When scanning stops, that player's marks are cleared.
 */
public final class Echolocation {

    private Echolocation() {}

    /** Minimum Roamer Points required for Echolocation to activate. */
    public static final int MIN_ROAMER = 20;
    /** Points consumed per second (every 20 ticks) while scanning. */
    public static final int COST_PER_SECOND = 1;
    /** Detection radius in blocks. */
    public static final int RANGE = 15;
    /** Re-scan interval in ticks (~1 second). */
    public static final int SCAN_INTERVAL = 20;
    /** Glow lasts slightly longer than one scan interval so it doesn't flicker. */
    private static final int EFFECT_DURATION = 45;

    private static final String TEAM_HOSTILE = "norralio_echo_red";
    private static final String TEAM_ANIMAL = "norralio_echo_green";
    private static final String TEAM_PLAYER = "norralio_echo_blue";
    private static final String TEAM_PREFIX = "norralio_echo_";

    /** Marked entities and their team names, per scanning player; used to clear stale glows. */
    private static final Map<UUID, Map<UUID, String>> MARKED = new HashMap<>();
    /** The team each marked entity was on before, to put it back on unmark. */
    private static final Map<UUID, String> PREVIOUS_TEAM = new HashMap<>();

    /**
     * All conditions are rechecked each pulse. Releasing sneak, reaching Y=40 or switching items
     * ends the scan on the next pulse.
     */
    private static boolean wantsScan(ServerPlayer player) {
        return player.isShiftKeyDown()
                && player.getY() < 40
                && (player.getMainHandItem().is(ItemTags.PICKAXES)
                || player.getMainHandItem().is(ItemTags.SWORDS)
                || player.getMainHandItem().is(ItemTags.AXES));
    }

    /** Run one sonar pulse; call every SCAN_INTERVAL ticks. */
    public static void scan(ServerPlayer player) {
        ServerLevel level = player.level();
        Map<UUID, String> marked = MARKED.computeIfAbsent(player.getUUID(), uuid -> new HashMap<>());

        // Because of short-circuiting, points are only consumed when the player wants a scan and
        // holds at least MIN_ROAMER. Every failing case clears this player's marks.
        if (!wantsScan(player) || RoamerHelper.get(player) < MIN_ROAMER
                || !RoamerHelper.tryConsume(player, COST_PER_SECOND)) {
            forgetAllBut(level, marked, Set.of());
            return;
        }

        // Passing the player as the excluded entity keeps the scanner from marking itself. The box
        // reaches RANGE blocks past the player's hitbox on each axis, so it is a cube, not a
        // sphere.
        List<Entity> found = level.getEntities(player,
                player.getBoundingBox().inflate(RANGE),
                Echolocation::isEchoable);

        Set<UUID> current = new HashSet<>();
        for (Entity entity : found) {
            String team = teamNameFor(entity);
            // isEchoable and teamNameFor accept the same three types, so nothing found here is
            // skipped.
            if (team == null) continue;
            current.add(entity.getUUID());
            mark(level, (LivingEntity) entity, team, marked);
        }

        // Unmark and forget entities that left range this pulse.
        forgetAllBut(level, marked, current);
    }

    /** Remove all echolocation team assignments — called on logout or scan stop. */
    public static void clearAll(ServerLevel level) {
        // MARKED holds every player's marks, so this removes every mark, whichever player
        // triggered it.
        if (MARKED.isEmpty()) return;
        MARKED.values().forEach(marked -> forgetAllBut(level, marked, Set.of()));
        MARKED.clear();
    }

    // -- helpers ---------------------------------------------------------------

    /** Unmark and forget every entity in one player's marks that is not kept. */
    private static void forgetAllBut(ServerLevel level, Map<UUID, String> marked, Set<UUID> kept) {
        marked.keySet().removeIf(uuid -> {
            if (kept.contains(uuid)) return false;
            // Looks the UUID up in every dimension. The passed level is only used for its
            // scoreboard.
            var entity = level.getEntityInAnyDimension(uuid);
            if (entity instanceof LivingEntity living) {
                unmark(level, living);
            }
            return true;
        });
    }

    private static void mark(ServerLevel level, LivingEntity entity, String teamName, Map<UUID, String> marked) {
        Scoreboard board = level.getScoreboard();
        PlayerTeam team = board.getPlayerTeam(teamName);
        if (team == null) {
            // Teams are created on the first mark and reused afterwards.
            team = board.addPlayerTeam(teamName);
            team.setColor(Optional.of(colorFor(teamName)));
            team.setAllowFriendlyFire(true);
            team.setSeeFriendlyInvisibles(false);
        }
        // Joining this team takes the entity out of any team it was on, which unmark puts it back
        // on.
        if (entity.getTeam() instanceof PlayerTeam previous
                && !previous.getName().startsWith(TEAM_PREFIX)) {
            PREVIOUS_TEAM.put(entity.getUUID(), previous.getName());
        }
        board.addPlayerToTeam(entity.getScoreboardName(), team);

        // Vanilla outline glow, tinted by the team color.
        entity.addEffect(new MobEffectInstance(MobEffects.GLOWING, EFFECT_DURATION, 0, true, false, false));
        marked.put(entity.getUUID(), teamName);
    }

    private static void unmark(ServerLevel level, LivingEntity entity) {
        // Only remove the Glowing effect if it's ours (ambient flag = from sonar).
        var effect = entity.getEffect(MobEffects.GLOWING);
        if (effect != null && effect.isAmbient()) {
            entity.removeEffect(MobEffects.GLOWING);
        }
        // Remove from our echo team so other scoreboards stay clean.
        if (entity.getTeam() instanceof PlayerTeam team
                && team.getName().startsWith(TEAM_PREFIX)) {
            level.getScoreboard().removePlayerFromTeam(entity.getScoreboardName(), team);
            String previous = PREVIOUS_TEAM.remove(entity.getUUID());
            if (previous != null && level.getScoreboard().getPlayerTeam(previous) instanceof PlayerTeam before) {
                level.getScoreboard().addPlayerToTeam(entity.getScoreboardName(), before);
            }
        }
    }

    private static String teamNameFor(Entity entity) {
        if (entity instanceof Monster) return TEAM_HOSTILE;
        if (entity instanceof Animal) return TEAM_ANIMAL;
        if (entity instanceof Player) return TEAM_PLAYER;
        return null;
    }

    private static TeamColor colorFor(String teamName) {
        // teamName is always one of the TEAM_ constants returned by teamNameFor, so reference
        // equality matches them.
        if (teamName == TEAM_HOSTILE) return TeamColor.RED;
        if (teamName == TEAM_ANIMAL) return TeamColor.GREEN;
        return TeamColor.BLUE;
    }

    private static boolean isEchoable(Entity entity) {
        return entity instanceof Monster
                || entity instanceof Animal
                || entity instanceof Player;
    }
}
