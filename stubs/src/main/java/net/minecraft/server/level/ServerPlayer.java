// Stand-in for Minecraft's ServerPlayer: the server side of a player, with its connection and menus.
package net.minecraft.server.level;

import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class ServerPlayer extends Player {
    public final ServerGamePacketListenerImpl connection;
    private int menuCounter;

    public ServerPlayer(ServerLevel level, String name, boolean local) {
        super(level, name);
        this.connection = new ServerGamePacketListenerImpl(local);
    }

    @Override
    public ServerLevel level() {
        return (ServerLevel) super.level();
    }

    /** Opens the server menu, then the client's menu and screen from the extra bytes. */
    @Override
    public void openMenu(MenuProvider provider, Consumer<RegistryFriendlyByteBuf> extraData) {
        if (containerMenu != null) closeContainer();
        // The id grows without wrapping, unlike Minecraft, which cycles container ids from 1 to
        // 100.
        containerMenu = provider.createMenu(++menuCounter, getInventory(), this);
        RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf();
        extraData.accept(buffer);
        if (connection.local) {
            Minecraft.getInstance().openMenu(containerMenu.getType(), containerMenu.containerId, provider.getDisplayName(), buffer);
        }
    }

    public void closeContainer() {
        AbstractContainerMenu menu = containerMenu;
        containerMenu = null;
        if (menu != null) menu.removed(this);
        if (connection.local) Minecraft.getInstance().closeMenu();
    }
}
