// Stand-in for NeoForge's RegisterKeyMappingsEvent: adds key mappings and their categories to the options.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterKeyMappingsEvent extends Event implements IModBusEvent {
    public void registerCategory(KeyMapping.Category category) {
        Minecraft.getInstance().options.keyCategories.add(category);
    }

    public void register(KeyMapping mapping) {
        if (!Minecraft.getInstance().options.keyCategories.contains(mapping.category)) {
            throw new IllegalStateException("Category " + mapping.category.id() + " is not registered");
        }
        Minecraft.getInstance().options.keyMappings.add(mapping);
    }
}
