// Stand-in for NeoForge's VanillaGuiLayers: names of the game's own HUD layers.
package net.neoforged.neoforge.client.gui;

import net.minecraft.resources.Identifier;

public final class VanillaGuiLayers {
    private VanillaGuiLayers() {}

    public static final Identifier EXPERIENCE_LEVEL = Identifier.withDefaultNamespace("experience_level");
}
