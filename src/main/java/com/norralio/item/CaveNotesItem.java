package com.norralio.item;

import com.norralio.client.CaveNotesClient;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;

/**
 * Opens the notes screen for the hand it was used from. The entries live in the stack's
 * CUSTOM_DATA component, which UndergroundNotes writes on the server.
 */
public class CaveNotesItem extends Item {

    public CaveNotesItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        // The screen exists only on the client, so the server side opens nothing.
        if (level.isClientSide()) {
            CaveNotesClient.openScreen(player.getItemInHand(hand), hand);
        }

        // Both sides report success, and the server returns the server-side variant.
        return level.isClientSide() ? InteractionResult.SUCCESS : InteractionResult.SUCCESS_SERVER;
    }
}
