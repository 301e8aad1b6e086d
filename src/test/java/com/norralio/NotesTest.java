/*
 * Tests the Cave Notes item in a scripted game session. Using the held notes opens NotesScreen.
 * Typed text plus the Mark button stores an entry on the stack and closes the screen. Reopening
 * draws the entries and a map, and Clear empties the list. Entries are read back with
 * UndergroundNotes.readEntries and turned into text with formatEntry. The other tests check that
 * marking needs the notes in a hand, the limits on note length and entry count, and formatEntry's
 * time arithmetic and fallbacks.
 */
package com.norralio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.norralio.game.UndergroundNotes;
import com.norralio.menu.NotesScreen;
import com.norralio.registry.ModItems;

import java.nio.file.Path;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

import standin.Game;

class NotesTest extends GameTest {
    /**
     * Each call moves the player with y fixed at 20, opens the notes and marks, so the notes must
     * already be in the main hand.
     */
    private static void markAt(Game game, double x, double z, String note) {
        game.teleport(x, 20, z);
        game.use(InteractionHand.MAIN_HAND);
        game.type(note);
        game.clickButton("Mark");
    }

    @Test
    void caveNotesScreenMarksShowsAMapAndClears() {
        Game game = new Game();
        ItemStack notes = new ItemStack(ModItems.CAVE_NOTES.get());
        game.hold(InteractionHand.MAIN_HAND, notes);
        // Day 2 plus 8500 ticks, which the header below shows as D2 14:30: the hour is 6 + 8500 /
        // 1000 = 14.5, so tick 0 of a day reads 06:00.
        game.level.dayTime = 2 * 24000 + 8500;
        game.teleport(10.5, 20, -4.5);
        game.use(InteractionHand.MAIN_HAND);
        assertInstanceOf(NotesScreen.class, game.minecraft.screen);
        GuiGraphicsExtractor empty = game.renderScreen(null);
        // The coordinates are floored: 10.5 gives 10 and -4.5 gives -5.
        assertTrue(empty.texts.containsAll(java.util.List.of("D2 14:30  (10, 20, -5)  20m", "No entries yet.")),
                empty.texts::toString);

        game.type("first vein");
        game.clickButton("Mark");
        assertNull(game.minecraft.screen);
        assertEquals("Marked in your Cave Notes.", actionBar(game));
        CompoundTag entry = UndergroundNotes.readEntries(notes).getCompoundOrEmpty(0);
        // The stored entry is joined with single spaces, unlike the double-spaced header line on
        // the screen.
        assertEquals("D2 14:30 (10, 20, -5) first vein", UndergroundNotes.formatEntry(entry));

        markAt(game, 40.5, 30.5, "lava lake");
        markAt(game, -20.5, 10.5, "camp");
        game.teleport(0.5, 20, 0.5);
        game.use(InteractionHand.MAIN_HAND);
        GuiGraphicsExtractor map = game.renderScreen(Path.of("target/notes.png"));
        String shown = String.join("\n", map.texts);
        // Here -20.5 and 10.5 floor to -21 and 10, and the 20 comes from markAt's teleport.
        assertTrue(shown.contains("Map (@ = you)") && shown.contains("(-21, 20, 10) camp"), shown);
        // Only checks that '@' and the digits 1 to 3 appear somewhere in the drawn text, not where
        // they appear on the map.
        for (char mark : "@123".toCharArray()) assertTrue(shown.contains(String.valueOf(mark)), shown);

        game.clickButton("Clear");
        // Clear changes the held stack itself, so the same ItemStack object now reads as empty.
        assertEquals(0, UndergroundNotes.readEntries(notes).size());
        assertEquals("Cave Notes cleared.", actionBar(game));
    }

    @Test
    void marksNeedNotesInHandAndKeep48CharactersAndTheLast32Entries() {
        Game game = new Game();
        // With no notes in either hand, addMark sends no action-bar message at all.
        UndergroundNotes.addMark(game.player, "nowhere");
        assertNull(actionBar(game));
        ItemStack notes = new ItemStack(ModItems.CAVE_NOTES.get());
        game.hold(InteractionHand.OFF_HAND, notes);
        // 33 marks against a cap of 32, so the oldest (note 0) is dropped: index 0 becomes note 1
        // and index 31 holds the newest.
        for (int i = 0; i < 32; i++) UndergroundNotes.addMark(game.player, "note " + i);
        // Sixty characters, of which only the first 48 are stored.
        UndergroundNotes.addMark(game.player, "x".repeat(60));
        ListTag entries = UndergroundNotes.readEntries(notes);
        assertEquals(32, entries.size());
        assertEquals("note 1", entries.getCompoundOrEmpty(0).getStringOr("note", ""));
        assertEquals("x".repeat(48), entries.getCompoundOrEmpty(31).getStringOr("note", ""));
    }

    @Test
    void entriesFormatTheTimeOfDayAndFallBackForMissingFields() {
        CompoundTag entry = new CompoundTag();
        entry.putLong("time", -1000);
        // -1000 ticks gives 6 - 1 = 5 o'clock. The missing day, coordinates and note fall back to
        // 0 and empty, and the empty note still leaves a trailing space.
        assertEquals("D0 05:00 (0, 0, 0) ", UndergroundNotes.formatEntry(entry));
        // 18000 ticks gives 6 + 18 = 24 o'clock, shown as 00:00. D12 comes from the day field, not
        // from the time.
        entry.putLong("time", 18000);
        entry.putLong("day", 12);
        entry.putInt("x", 1);
        entry.putString("note", "ok");
        assertEquals("D12 00:00 (1, 0, 0) ok", UndergroundNotes.formatEntry(entry));
    }
}
