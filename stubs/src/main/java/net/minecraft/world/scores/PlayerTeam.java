// Stand-in for Minecraft's PlayerTeam: a named team with a colour and its members' names.
package net.minecraft.world.scores;

import java.util.HashSet;
import java.util.Optional;
import java.util.Set;

public class PlayerTeam {
    private final String name;
    private Optional<TeamColor> color = Optional.empty();
    private boolean allowFriendlyFire = true;
    private boolean seeFriendlyInvisibles = true;
    public final Set<String> players = new HashSet<>();

    public PlayerTeam(String name) {
        this.name = name;
    }

    public String getName() { return name; }
    public Optional<TeamColor> getColor() { return color; }
    /**
     * Setters here only store the value, while Minecraft's also tell the scoreboard the team
     * changed.
     */
    public void setColor(Optional<TeamColor> value) { color = value; }
    public void setAllowFriendlyFire(boolean value) { allowFriendlyFire = value; }
    public void setSeeFriendlyInvisibles(boolean value) { seeFriendlyInvisibles = value; }
}
