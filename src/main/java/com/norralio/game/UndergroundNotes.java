/*
 * Writes position-and-time marks into a list in the custom data of a notes item held in either
 * hand, and formats them for display. addMark and clearMarks find the item with findNotes and
 * change its CUSTOM_DATA. readEntries and formatEntry read the same "notes" list, whose entries
 * carry x, y, z, time, day and note.
 */
package com.norralio.game;

import com.norralio.item.CaveNotesItem;

import net.minecraft.ChatFormatting;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSetActionBarTextPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.Level;

/**
 * Stows marks into the Underground Notes ({@link com.norralio.item.CaveNotesItem}).
 * Marks always go into a notes item held in hand.
 */
public final class UndergroundNotes {

    public static final int MAX_ENTRIES = 32;
    public static final int MAP_MIN_ENTRIES = 3;

    private UndergroundNotes() {}

    /**
     * Does nothing, and shows no message, when neither hand holds a notes item.
     */
    public static void addMark(ServerPlayer player, String note) {
        ItemStack stack = findNotes(player);
        if (stack.isEmpty()) {
            return;
        }
        // Notes are cut to their first 48 characters.
        String safeNote = note.length() > 48 ? note.substring(0, 48) : note;
        CustomData.update(DataComponents.CUSTOM_DATA, stack, tag -> {
            ListTag entries = tag.getListOrEmpty("notes");
            CompoundTag entry = new CompoundTag();
            entry.putInt("x", player.getBlockX());
            entry.putInt("y", player.getBlockY());
            entry.putInt("z", player.getBlockZ());
            // time is the overworld clock, as on the screen. day is that clock divided by 24000
            // ticks per day.
            entry.putLong("time", dayClock(player.level()));
            entry.putLong("day", dayClock(player.level()) / 24000L);
            entry.putString("note", safeNote);
            entries.add(entry);
            // The oldest entries are dropped from the front: the 33rd mark removes entry 0,
            // keeping 32.
            while (entries.size() > MAX_ENTRIES) {
                entries.remove(0);
            }
            tag.put("notes", entries);
        });
        player.connection.send(new ClientboundSetActionBarTextPacket(
                Component.translatable("message.norralio.notes.marked").withStyle(ChatFormatting.GREEN)));
    }

    public static void clearMarks(ServerPlayer player) {
        ItemStack stack = findNotes(player);
        if (stack.isEmpty()) {
            return;
        }
        CustomData.update(DataComponents.CUSTOM_DATA, stack, tag -> tag.put("notes", new ListTag()));
        player.connection.send(new ClientboundSetActionBarTextPacket(
                Component.translatable("message.norralio.notes.cleared").withStyle(ChatFormatting.YELLOW)));
    }

    private static ItemStack findNotes(ServerPlayer player) {
        // The main hand wins when both hands hold notes.
        if (isNotes(player.getMainHandItem())) {
            return player.getMainHandItem();
        }
        if (isNotes(player.getOffhandItem())) {
            return player.getOffhandItem();
        }
        return ItemStack.EMPTY;
    }

    private static boolean isNotes(ItemStack stack) {
        return stack.getItem() instanceof CaveNotesItem;
    }

    /** Raw entries, oldest first. */
    public static ListTag readEntries(ItemStack stack) {
        CustomData data = stack.get(DataComponents.CUSTOM_DATA);
        if (data == null) {
            return new ListTag();
        }
        return data.copyTag().getListOrEmpty("notes");
    }

    /**
     * Formats one entry: {@code D12 14:35 (x, y, z) note}.
     */
    public static String formatEntry(CompoundTag entry) {
        // Missing fields read as 0, and a missing note as an empty string.
        long day = entry.getLong("day").orElse(0L);
        long time = entry.getLong("time").orElse(0L);
        // Normalised to 0..23999, even for a negative time.
        long ticksOfDay = ((time % 24000L) + 24000L) % 24000L;
        // Tick 0 of the day reads as 06:00, so tick 18000 wraps to 00:00. Example: time 38500
        // gives ticksOfDay 14500, hour 14 + 6 = 20 and minute 500 × 60 / 1000 = 30, shown as "D1
        // 20:30" with the stored day 1.
        int hour = (int) ((ticksOfDay / 1000L + 6L) % 24L);
        int minute = (int) ((ticksOfDay % 1000L) * 60L / 1000L);
        return String.format("D%d %02d:%02d (%d, %d, %d) %s",
                day, hour, minute,
                entry.getInt("x").orElse(0), entry.getInt("y").orElse(0), entry.getInt("z").orElse(0),
                entry.getStringOr("note", ""));
    }

    /** Overworld clock time of the level. */
    public static long dayClock(Level level) {
        return level.getOverworldClockTime();
    }

    /** Current game time as {@code D{day} HH:MM}. */
    public static String currentTime(Level level) {
        long total = dayClock(level);
        // The day counts whole 24000-tick days; hour and minute follow the same rules as
        // formatEntry.
        long day = total / 24000L;
        long ticksOfDay = total % 24000L;
        int hour = (int) ((ticksOfDay / 1000L + 6L) % 24L);
        int minute = (int) ((ticksOfDay % 1000L) * 60L / 1000L);
        return String.format("D%d %02d:%02d", day, hour, minute);
    }
}
