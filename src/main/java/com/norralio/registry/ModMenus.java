/*
 * Registers the menu type for the Abyssal Satchel screen. The client builds the menu from extra
 * data sent when the menu is opened.
 */
package com.norralio.registry;

import com.norralio.menu.AbyssalSatchelMenu;

import java.util.function.Supplier;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModMenus {

    private ModMenus() {
    }

    public static final DeferredRegister<MenuType<?>> MENUS =
        DeferredRegister.create(BuiltInRegistries.MENU, "norralio");

    /**
     * The factory reads one byte from the opening buffer: 0 selects the main hand, and any other
     * value, such as 1, selects the off hand. The side that opens the menu must write that byte
     * first.
     */
    public static final Supplier<MenuType<AbyssalSatchelMenu>> ABYSSAL_SATCHEL = MENUS.register(
        "abyssal_satchel",
        () -> IMenuTypeExtension.<AbyssalSatchelMenu>create((id, inv, buf) -> new AbyssalSatchelMenu(
            id,
            inv,
            buf.readByte() == 0 ? InteractionHand.MAIN_HAND : InteractionHand.OFF_HAND
        ))
    );
}
