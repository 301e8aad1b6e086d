/*
 * Tests the Abyssal Satchel in a scripted game session. A held satchel opens AbyssalSatchelMenu
 * and its screen. Compressible items shift-clicked in are stored compressed, and taking them out
 * gives the raw items back. Closing the screen writes the slots into the stack's CONTAINER
 * component, and changing the selected hotbar slot closes the menu. Further tests cover which
 * items the slots accept and the pickup of nearby drops, which depends on a roamer value set
 * through GameTest. The last two tests check CompressionRegistry's rules for where remainders and
 * spills may go.
 */
package com.norralio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.norralio.game.CompressionRegistry;
import com.norralio.menu.AbyssalSatchelMenu;
import com.norralio.menu.AbyssalSatchelScreen;
import com.norralio.registry.ModItems;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.ItemContainerContents;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

import standin.Game;

class SatchelTest extends GameTest {
    private static final Item IRON_BLOCK = Blocks.IRON_BLOCK.asItem();

    private static Game holdingSatchel(ItemStack satchel) {
        Game game = new Game();
        game.hold(InteractionHand.MAIN_HAND, satchel);
        return game;
    }

    /**
     * Lists the satchel's non-empty stacks in slot order as "count id" text, so an emptied satchel
     * gives [].
     */
    private static String contents(ItemStack satchel) {
        return satchel.get(DataComponents.CONTAINER).allItemsCopyStream().filter(stack -> !stack.isEmpty()).toList().toString();
    }

    /**
     * Adds up the counts of every matching stack in the player inventory's items list.
     */
    private static int count(Game game, Item item) {
        return game.player.getInventory().items.stream().filter(stack -> stack.is(item)).mapToInt(ItemStack::getCount).sum();
    }

    @Test
    void satchelMenuCompressesStoresShowsAndHandsBackRawItems() {
        ItemStack satchel = new ItemStack(ModItems.ABYSSAL_SATCHEL.get());
        Game game = holdingSatchel(satchel);
        // Inventory slots 9 and 10 show up as menu slots 27 and 28, right after the satchel's
        // slots 0 to 26.
        game.player.getInventory().setItem(9, new ItemStack(Items.IRON_INGOT, 20));
        game.player.getInventory().setItem(10, new ItemStack(Items.IRON_PICKAXE));
        game.use(InteractionHand.MAIN_HAND);
        assertInstanceOf(AbyssalSatchelMenu.class, game.player.containerMenu);
        assertInstanceOf(AbyssalSatchelScreen.class, game.minecraft.screen);
        game.clickSlot(27, ContainerInput.QUICK_MOVE);
        game.clickSlot(28, ContainerInput.QUICK_MOVE);
        // The pickaxe can't be compressed, so shift-clicking it leaves it in the inventory.
        assertEquals(1, count(game, Items.IRON_PICKAXE));
        game.minecraft.screen.onClose();
        assertNull(game.minecraft.screen);
        // The 20 ingots went in as 2 blocks (18 ingots) plus 2 leftover ingots.
        assertEquals("[2 minecraft:iron_block, 2 minecraft:iron_ingot]", contents(satchel));

        game.use(InteractionHand.MAIN_HAND);
        // The client-side menu shows slot 0's two blocks as 18 ingots (2 × 9), which is the count
        // the screen draws as text.
        assertEquals("18 minecraft:iron_ingot", game.client.containerMenu.slots.get(0).getItem().toString());
        GuiGraphicsExtractor screen = game.renderScreen(Path.of("target/satchel.png"));
        assertTrue(screen.texts.containsAll(List.of("Abyssal Satchel", "Inventory", "18", "2")), screen.texts::toString);
        // The pixel at (640 - 176) / 2 + 2 = 234 and (360 - 166) / 2 + 2 = 99 lies two pixels
        // inside the 176 by 166 panel centred on the GUI.
        assertEquals(0xFF2A1B47, screen.image.getRGB((Minecraft.GUI_WIDTH - 176) / 2 + 2, (Minecraft.GUI_HEIGHT - 166) / 2 + 2));

        // Slot 1 gives back its 2 loose ingots. Slot 0 still holds blocks on the server side, and
        // taking it adds 18 ingots, for 2 + 18 = 20.
        game.clickSlot(1, ContainerInput.QUICK_MOVE);
        assertEquals(2, count(game, Items.IRON_INGOT));
        assertSame(IRON_BLOCK, game.player.containerMenu.slots.get(0).getItem().getItem());
        game.clickSlot(0, ContainerInput.QUICK_MOVE);
        assertEquals(20, count(game, Items.IRON_INGOT));
        game.minecraft.screen.onClose();
        assertEquals("[]", contents(satchel));

        game.use(InteractionHand.MAIN_HAND);
        // Selecting hotbar slot 1 takes the satchel out of the main hand, and one tick is enough
        // for the menu and the screen to close.
        game.player.getInventory().selected = 1;
        game.tick();
        assertNull(game.player.containerMenu);
        assertNull(game.minecraft.screen);
    }

    @Test
    void satchelSlotsTakeOnlyCompressibleItemsAndAFullSatchelTakesNothing() {
        ItemStack satchel = new ItemStack(ModItems.ABYSSAL_SATCHEL.get());
        // All 27 slots hold full stacks of compressed cobblestone, so the satchel has no room
        // left.
        satchel.set(DataComponents.CONTAINER, ItemContainerContents.fromItems(
                Collections.nCopies(27, new ItemStack(ModItems.COMPRESSED_COBBLESTONE.get(), 64))));
        Game game = holdingSatchel(satchel);
        game.player.getInventory().setItem(9, new ItemStack(Items.IRON_INGOT, 20));
        game.use(InteractionHand.MAIN_HAND);
        AbyssalSatchelMenu menu = (AbyssalSatchelMenu) game.player.containerMenu;
        assertEquals("64 norralio:compressed_cobblestone", menu.slots.get(26).getItem().toString());
        // Raw bone and its compressed form both pass mayPlace, but a tool does not.
        assertTrue(menu.slots.get(0).mayPlace(new ItemStack(Items.BONE)));
        assertTrue(menu.slots.get(0).mayPlace(new ItemStack(ModItems.COMPRESSED_BONE.get())));
        assertFalse(menu.slots.get(0).mayPlace(new ItemStack(Items.IRON_PICKAXE)));
        game.clickSlot(27, ContainerInput.QUICK_MOVE);
        // The ingots are compressible but stay where they were, because no slot has room.
        assertEquals(20, game.player.getInventory().getItem(9).getCount());
    }

    @Test
    void aQuartzBlockTakenFromTheSatchelGivesTheFourQuartzItWasCraftedFrom() {
        Game game = holdingSatchel(new ItemStack(ModItems.ABYSSAL_SATCHEL.get()));
        game.player.getInventory().setItem(9, new ItemStack(Blocks.QUARTZ_BLOCK.asItem()));
        game.use(InteractionHand.MAIN_HAND);
        game.clickSlot(27, ContainerInput.QUICK_MOVE);
        game.clickSlot(0, ContainerInput.QUICK_MOVE);
        // One quartz block comes out as 4 quartz, not 9 as with iron.
        assertEquals(4, count(game, Items.QUARTZ));
    }

    @Test
    void satchelInHandPullsInNearbyCompressibleDrops() {
        ItemStack satchel = new ItemStack(ModItems.ABYSSAL_SATCHEL.get());
        Game game = holdingSatchel(satchel);
        // With the roamer value at 5 the satchel collects drops, and the second half of this test
        // shows that 0 stops it.
        setRoamer(game, 5);
        ItemEntity iron = game.spawn(new ItemEntity(game.level, 0, 0, 0, new ItemStack(Items.IRON_INGOT, 20)), 2, 64, 0.5);
        ItemEntity pickaxe = game.spawn(new ItemEntity(game.level, 0, 0, 0, new ItemStack(Items.IRON_PICKAXE)), 2, 64, 0.5);
        // The iron at x 2 is near and compressible. The pickaxe at the same spot can't be
        // compressed, and the bones at x 6 are too far away.
        ItemEntity far = game.spawn(new ItemEntity(game.level, 0, 0, 0, new ItemStack(Items.BONE, 3)), 6, 64, 0.5);
        game.tick(10);
        assertFalse(iron.isAlive());
        assertTrue(pickaxe.isAlive());
        assertTrue(far.isAlive());
        // After the iron pickup, the roamer value read back has gone from 5 to 4.
        assertEquals(4, roamer(game));
        assertEquals("[2 minecraft:iron_block, 2 minecraft:iron_ingot]", contents(satchel));

        setRoamer(game, 0);
        ItemEntity bones = game.spawn(new ItemEntity(game.level, 0, 0, 0, new ItemStack(Items.BONE, 3)), 2, 64, 0.5);
        game.tick(10);
        // With the roamer value at 0, even nearby compressible bones stay on the ground.
        assertTrue(bones.isAlive());
    }

    @Test
    void compressionMovesRemaindersOnlyIntoEmptySlots() {
        new Game();
        List<ItemStack> items = new ArrayList<>(List.of(new ItemStack(Items.IRON_INGOT, 23), ItemStack.EMPTY));
        CompressionRegistry.compressStackList(items);
        // 23 ingots: 2 blocks use 18, and the 5 left over move into the empty second slot.
        assertEquals("[2 minecraft:iron_block, 5 minecraft:iron_ingot]", items.toString());
        items = new ArrayList<>(List.of(new ItemStack(Items.IRON_INGOT, 23), new ItemStack(Items.BONE)));
        CompressionRegistry.compressStackList(items);
        // With a bone in the second slot the remainder has nowhere to go, so nothing changes.
        assertEquals("[23 minecraft:iron_ingot, 1 minecraft:bone]", items.toString());
        items = new ArrayList<>(List.of(new ItemStack(Items.IRON_INGOT, 18), new ItemStack(Items.BONE)));
        CompressionRegistry.compressStackList(items);
        // 18 ingots divide exactly into 2 blocks, so no empty slot is needed.
        assertEquals("[2 minecraft:iron_block, 1 minecraft:bone]", items.toString());
        items = new ArrayList<>(List.of(new ItemStack(Items.QUARTZ, 9), ItemStack.EMPTY));
        CompressionRegistry.compressStackList(items);
        // Quartz packs 4 to a block: 9 = 2 × 4 + 1.
        assertEquals("[2 minecraft:quartz_block, 1 minecraft:quartz]", items.toString());
    }

    @Test
    void decompressionSpillsIntoEmptySlotsAndUndoesASpillThatDoesNotFit() {
        new Game();
        List<ItemStack> items = new ArrayList<>(List.of(new ItemStack(IRON_BLOCK, 8), ItemStack.EMPTY));
        CompressionRegistry.decompressStackList(items);
        // 8 blocks are 72 ingots: 64 stay in the first slot and the other 8 spill into the empty
        // one.
        assertEquals("[64 minecraft:iron_ingot, 8 minecraft:iron_ingot]", items.toString());
        items = new ArrayList<>(List.of(new ItemStack(IRON_BLOCK, 8), new ItemStack(Items.BONE)));
        CompressionRegistry.decompressStackList(items);
        // There is no empty slot for the spill, so the blocks stay as they were.
        assertEquals("[8 minecraft:iron_block, 1 minecraft:bone]", items.toString());
        items = new ArrayList<>(List.of(new ItemStack(IRON_BLOCK, 15), ItemStack.EMPTY, new ItemStack(Items.BONE)));
        CompressionRegistry.decompressStackList(items);
        // 15 blocks are 135 ingots, needing 64 + 64 + 7 across three slots. Only one empty slot
        // exists, so the whole spill is undone.
        assertEquals("[15 minecraft:iron_block, empty, 1 minecraft:bone]", items.toString());
        items = new ArrayList<>(List.of(new ItemStack(Blocks.GLOWSTONE.asItem(), 2)));
        CompressionRegistry.decompressStackList(items);
        // Glowstone gives 4 dust per block, 8 in all, which fits in its own slot.
        assertEquals("[8 minecraft:glowstone_dust]", items.toString());
    }
}
