/*
 * Registers the mod's own creative tab and lists six items in it. A separate handler also adds the
 * same items to two vanilla tabs. Both read the deferred items from `ModItems`, so item
 * registration has to happen before either tab is built or filled.
 */
package com.norralio.registry;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModCreativeTabs {

    private ModCreativeTabs() {
    }

    public static final DeferredRegister<CreativeModeTab> TABS =
        DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "norralio");

    /**
     * The icon and the contents are suppliers, so `GEODE_COMPASS.get()` runs only when the tab
     * renders or fills. By then the items have been registered.
     */
    public static final Supplier<CreativeModeTab> MAIN = TABS.register(
        "main",
        () -> CreativeModeTab.builder()
            .title(Component.translatable("itemGroup.norralio"))
            .icon(() -> new ItemStack(ModItems.GEODE_COMPASS.get()))
            .displayItems((parameters, output) -> {
                // Items appear in the tab in the order they are accepted here: the three tools
                // first, then the three compressed materials.
                output.accept(ModItems.GEODE_COMPASS.get());
                output.accept(ModItems.ABYSSAL_SATCHEL.get());
                output.accept(ModItems.CAVE_NOTES.get());
                output.accept(ModItems.COMPRESSED_COBBLESTONE.get());
                output.accept(ModItems.COMPRESSED_BONE.get());
                output.accept(ModItems.COMPRESSED_ROTTEN_FLESH.get());
            })
            .build()
    );

    /**
     * Runs once for each tab being built and adds entries only when the key is
     * `TOOLS_AND_UTILITIES` or `INGREDIENTS`. Every other tab is left untouched. It has no
     * annotation here, so it takes effect only where it is registered as a listener.
     */
    public static void addCreative(BuildCreativeModeTabContentsEvent event) {
        if (event.getTabKey() == CreativeModeTabs.TOOLS_AND_UTILITIES) {
            event.accept(ModItems.GEODE_COMPASS);
            event.accept(ModItems.ABYSSAL_SATCHEL);
            event.accept(ModItems.CAVE_NOTES);
        } else if (event.getTabKey() == CreativeModeTabs.INGREDIENTS) {
            event.accept(ModItems.COMPRESSED_COBBLESTONE);
            event.accept(ModItems.COMPRESSED_BONE);
            event.accept(ModItems.COMPRESSED_ROTTEN_FLESH);
        }
    }
}
