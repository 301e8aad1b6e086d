// Stand-in for Minecraft's Registries: keys of the registries.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;

public final class Registries {
    private Registries() {}

    /**
     * Only this registry key is defined here.
     */
    public static final ResourceKey<Registry<CreativeModeTab>> CREATIVE_MODE_TAB =
            new ResourceKey<>(Identifier.withDefaultNamespace("creative_mode_tab"));
}
