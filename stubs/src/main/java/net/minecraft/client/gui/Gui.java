// Stand-in for Minecraft's Gui: the HUD's state, its action bar text and its layers.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.neoforged.neoforge.client.gui.GuiLayer;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;

public class Gui {
    public final Hud hud = new Hud();
    /** The action bar text last sent to this client. */
    public Component overlayMessage;
    /** Layer names in drawing order, and each name's anchor (the layer it was registered above). */
    public final List<Identifier> layerIds = new ArrayList<>(List.of(VanillaGuiLayers.EXPERIENCE_LEVEL));
    public final Map<Identifier, Identifier> anchors = new HashMap<>();
    public final List<GuiLayer> layers = new ArrayList<>(List.of((graphics, delta) -> {}));

    public static class Hud {
        public boolean hidden;
        /** Rows taken by the status bars over the hotbar, left and right. */
        public int leftHeight = 39, rightHeight = 39;

        public boolean isHidden() {
            return hidden;
        }
    }
}
