// Stand-in for Minecraft's client: the local player, its level, options, HUD, font and open screen.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.level.Level;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    /** The scaled GUI size screens and the HUD are laid out in. */
    public static final int GUI_WIDTH = 640, GUI_HEIGHT = 360;

    public LocalPlayer player;
    public Level level;
    public Screen screen;
    public final Options options = new Options();
    public final Gui gui = new Gui();
    public final Font font = new Font();

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    public void setScreenAndShow(Screen value) {
        screen = value;
        if (value != null) value.init(this, GUI_WIDTH, GUI_HEIGHT);
    }

    /** The client's half of opening a menu: its own menu from the extra bytes, and the menu's screen. */
    public void openMenu(MenuType<?> type, int containerId, Component title, RegistryFriendlyByteBuf extraData) {
        AbstractContainerMenu menu = type.create(containerId, player.getInventory(), extraData);
        player.containerMenu = menu;
        setScreenAndShow(MenuScreens.create(type, menu, player.getInventory(), title));
    }

    public void closeMenu() {
        AbstractContainerMenu menu = player.containerMenu;
        player.containerMenu = null;
        if (menu != null) {
            menu.removed(player);
            setScreenAndShow(null);
        }
    }
}
