/*
 * Makes a held satchel open its storage menu on the server and describes it with four tooltip
 * lines. Using the item on the server opens AbyssalSatchelMenu bound to the hand that holds it,
 * sends that hand to the client as one extra byte, and plays a leather sound; the client side only
 * reports success.
 */
package com.norralio.item;

import com.norralio.menu.AbyssalSatchelMenu;

import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.Level;

public class AbyssalSatchelItem extends Item {

    public AbyssalSatchelItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        // Only the server side opens the menu and plays the sound; on the client the call goes
        // straight to the return.
        if (player instanceof ServerPlayer serverPlayer) {
            // The menu factory builds a menu bound to the same hand that the extra buffer reports,
            // written as 0 for the main hand and 1 for the off hand.
            player.openMenu(
                    new SimpleMenuProvider(
                            (id, inv, p) -> new AbyssalSatchelMenu(id, inv, hand),
                            Component.translatable("item.norralio.abyssal_satchel")
                    ),
                    buf -> buf.writeByte(hand == InteractionHand.MAIN_HAND ? 0 : 1)
            );
            // A null player argument sends the sound to every nearby player, the user included.
            serverPlayer.level().playSound(
                    null,
                    serverPlayer.getX(), serverPlayer.getY(), serverPlayer.getZ(),
                    SoundEvents.ARMOR_EQUIP_LEATHER.value(),
                    SoundSource.PLAYERS,
                    0.8f,
                    0.9f
            );
        }

        return level.isClientSide() ? InteractionResult.SUCCESS : InteractionResult.SUCCESS_SERVER;
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display,
                                Consumer<Component> tooltipAdder, TooltipFlag flag) {
        // Four translated lines are added: two gray, one blue and one dark purple.
        tooltipAdder.accept(Component.translatable("item.norralio.abyssal_satchel.tooltip1").withStyle(ChatFormatting.GRAY));
        tooltipAdder.accept(Component.translatable("item.norralio.abyssal_satchel.tooltip2").withStyle(ChatFormatting.GRAY));
        tooltipAdder.accept(Component.translatable("item.norralio.abyssal_satchel.tooltip3").withStyle(ChatFormatting.BLUE));
        tooltipAdder.accept(Component.translatable("item.norralio.abyssal_satchel.tooltip4").withStyle(ChatFormatting.DARK_PURPLE));
    }
}
