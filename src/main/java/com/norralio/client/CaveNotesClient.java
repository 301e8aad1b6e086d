/*
 * Static-only helper, kept private so it is never constructed, that wraps the given stack and hand
 * in a NotesScreen and shows it on the client.
 */
package com.norralio.client;

import com.norralio.menu.NotesScreen;

import net.minecraft.client.Minecraft;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

/** Opens the notes editor screen. Client-only. */
public final class CaveNotesClient {
    private CaveNotesClient() {}

    public static void openScreen(ItemStack stack, InteractionHand hand) {
        Minecraft.getInstance().setScreenAndShow(new NotesScreen(stack, hand));
    }
}
