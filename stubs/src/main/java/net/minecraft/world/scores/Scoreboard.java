// Stand-in for Minecraft's Scoreboard: teams and which team each name is on.
package net.minecraft.world.scores;

import java.util.HashMap;
import java.util.Map;

public class Scoreboard {
    private final Map<String, PlayerTeam> teams = new HashMap<>();
    private final Map<String, PlayerTeam> teamOf = new HashMap<>();

    public PlayerTeam getPlayerTeam(String name) {
        return teams.get(name);
    }

    /**
     * A taken name silently replaces the old team here, while Minecraft's Scoreboard throws
     * instead.
     */
    public PlayerTeam addPlayerTeam(String name) {
        PlayerTeam team = new PlayerTeam(name);
        teams.put(name, team);
        return team;
    }

    public PlayerTeam getPlayersTeam(String member) {
        return teamOf.get(member);
    }

    public boolean addPlayerToTeam(String member, PlayerTeam team) {
        PlayerTeam old = teamOf.put(member, team);
        if (old != null) old.players.remove(member);
        return team.players.add(member);
    }

    public void removePlayerFromTeam(String member, PlayerTeam team) {
        if (teamOf.get(member) != team) throw new IllegalStateException(member + " is not on team " + team.getName());
        teamOf.remove(member);
        team.players.remove(member);
    }
}
