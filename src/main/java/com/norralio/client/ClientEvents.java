/*
 * Hooks client-only pieces into the mod event bus. It registers two key mappings under one mod
 * category, three HUD layers drawn by RoamerHud, and the screen factory for the satchel menu. The
 * key mappings are public static so ClientTickHandler can poll their clicks each tick. The
 * subscribed methods only hand these objects to the loader and hold no state.
 */
package com.norralio.client;

import com.norralio.NorraLio;
import com.norralio.menu.AbyssalSatchelScreen;
import com.norralio.registry.ModMenus;
import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraft.resources.Identifier;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;

import org.lwjgl.glfw.GLFW;

/**
 * Client-only subscribers: key mappings, HUD overlays, menu screens.
 */
@EventBusSubscriber(modid = NorraLio.MOD_ID, value = Dist.CLIENT)
public final class ClientEvents {
    private ClientEvents() {}

    /**
     * Both key mappings name this category, so onRegisterKeys registers it before registering
     * either key.
     */
    public static final KeyMapping.Category CATEGORY = new KeyMapping.Category(
            Identifier.fromNamespaceAndPath(NorraLio.MOD_ID, "main"));

    /**
     * The default bindings are G for glow and H for shadow. Players may rebind them, which is why
     * callers poll the mapping rather than a raw key code.
     */
    public static final KeyMapping GLOW_KEY = new KeyMapping("key.norralio.glow",
            InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_G, CATEGORY);
    public static final KeyMapping SHADOW_KEY = new KeyMapping("key.norralio.shadow",
            InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_H, CATEGORY);

    @SubscribeEvent
    public static void onRegisterKeys(RegisterKeyMappingsEvent event) {
        event.registerCategory(CATEGORY);
        event.register(GLOW_KEY);
        event.register(SHADOW_KEY);
    }

    @SubscribeEvent
    public static void onRegisterGuiLayers(RegisterGuiLayersEvent event) {
        // All three layers sit above the vanilla experience-level layer and are named in the mod
        // namespace. Each RoamerHud renderer decides for itself whether to draw, for example when
        // the HUD is hidden or there is no target.
        event.registerAbove(VanillaGuiLayers.EXPERIENCE_LEVEL,
                Identifier.fromNamespaceAndPath(NorraLio.MOD_ID, "roamer_bar"), RoamerHud::renderRoamerBar);
        event.registerAbove(VanillaGuiLayers.EXPERIENCE_LEVEL,
                Identifier.fromNamespaceAndPath(NorraLio.MOD_ID, "roamer_compass"), RoamerHud::renderCompassDial);
        event.registerAbove(VanillaGuiLayers.EXPERIENCE_LEVEL,
                Identifier.fromNamespaceAndPath(NorraLio.MOD_ID, "shadow_fog"), RoamerHud::renderShadowFog);
    }

    @SubscribeEvent
    public static void onRegisterMenuScreens(RegisterMenuScreensEvent event) {
        // Maps the satchel menu type to its screen, so the client builds an AbyssalSatchelScreen
        // whenever the server opens that menu.
        event.register(ModMenus.ABYSSAL_SATCHEL.get(),
                (menu, inv, title) -> new AbyssalSatchelScreen(menu, inv, title));
    }
}
