// Stand-in for NeoForge's RegisterGuiLayersEvent: adds HUD layers above the game's.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.resources.Identifier;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.neoforge.client.gui.GuiLayer;

public class RegisterGuiLayersEvent extends Event implements IModBusEvent {
    /** Draws the layer right after `other` and the layers registered above it before. */
    public void registerAbove(Identifier other, Identifier id, GuiLayer layer) {
        Gui gui = Minecraft.getInstance().gui;
        int index = gui.layerIds.indexOf(other);
        if (index < 0) throw new IllegalArgumentException("No layer " + other);
        while (index + 1 < gui.layerIds.size() && other.equals(gui.anchors.get(gui.layerIds.get(index + 1)))) index++;
        gui.layerIds.add(index + 1, id);
        gui.layers.add(index + 1, layer);
        gui.anchors.put(id, other);
    }
}
