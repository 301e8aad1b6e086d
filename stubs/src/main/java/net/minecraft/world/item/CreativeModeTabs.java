// Stand-in for Minecraft's CreativeModeTabs: the vanilla tabs that mods add to.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class CreativeModeTabs {
    private CreativeModeTabs() {}

    public static final ResourceKey<CreativeModeTab> TOOLS_AND_UTILITIES = register("tools_and_utilities");
    public static final ResourceKey<CreativeModeTab> INGREDIENTS = register("ingredients");

    private static ResourceKey<CreativeModeTab> register(String name) {
        ResourceKey<CreativeModeTab> key = new ResourceKey<>(Identifier.withDefaultNamespace(name));
        // These tabs get only a title: no icon and none of the game's own items.
        BuiltInRegistries.CREATIVE_MODE_TAB.register(key,
                CreativeModeTab.builder().title(Component.translatable("itemGroup." + name)).build());
        return key;
    }
}
