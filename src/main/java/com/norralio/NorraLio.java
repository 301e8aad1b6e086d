/*
 * Wires the mod into the loader. The constructor gets the mod event bus and attaches each deferred
 * register to it, so their entries are created when the bus fires registration. It then subscribes
 * the common-setup listener and the creative-tab hook. Common setup hands CompressionRegistry.init
 * to enqueueWork instead of calling it directly.
 */
package com.norralio;

import com.norralio.game.CompressionRegistry;
import com.norralio.registry.ModAttachments;
import com.norralio.registry.ModCreativeTabs;
import com.norralio.registry.ModItems;
import com.norralio.registry.ModMenus;
import com.mojang.logging.LogUtils;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;

import org.slf4j.Logger;

/** Mod entry point: registers the deferred registers and the setup listeners. */
@Mod(NorraLio.MOD_ID)
public class NorraLio {
    public static final String MOD_ID = "norralio";
    public static final Logger LOGGER = LogUtils.getLogger();

    public NorraLio(IEventBus modEventBus) {
        // The registers are attached in the constructor because the registration events they rely
        // on fire after mod construction.
        ModItems.ITEMS.register(modEventBus);
        ModMenus.MENUS.register(modEventBus);
        ModAttachments.ATTACHMENT_TYPES.register(modEventBus);
        ModCreativeTabs.TABS.register(modEventBus);

        modEventBus.addListener(this::commonSetup);
        modEventBus.addListener(ModCreativeTabs::addCreative);
    }

    private void commonSetup(FMLCommonSetupEvent event) {
        // Build the compression maps on the main thread.
        event.enqueueWork(CompressionRegistry::init);
    }
}
