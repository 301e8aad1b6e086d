/*
 * Draws the client-side Cave Notes screen from the entries stored on the notes stack and sends the
 * player's choices to the server. Entries are read in the constructor; init lays out a note box
 * and three buttons, and extractRenderState draws the position line, the latest entries and, once
 * there are enough entries, a scaled character map built by buildAsciiMap and place. Marking and
 * clearing are not done locally but sent as payloads through ClientHelper, and both close the
 * screen.
 */
package com.norralio.menu;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

import com.norralio.game.UndergroundNotes;

/**
 * Cave Notes screen: current position and depth, the latest entries, and with 3 or more entries a
 * letter map of the X-Z plane.
 *
 *   '@' current position, '1'-'9' entries, '·' empty.
 */
public class NotesScreen extends Screen {
    private static final int PANEL_X = 60;
    private static final int PANEL_W = 256;
    /**
     * Map size in characters; place scales positions onto columns 0-45 and rows 0-19.
     */
    private static final int MAP_CHARS_X = 46;
    private static final int MAP_CHARS_Y = 20;

    private final ItemStack stack;
    private final InteractionHand hand;
    private final ListTag entries;
    private EditBox noteBox;

    public NotesScreen(ItemStack stack, InteractionHand hand) {
        super(Component.translatable("item.norralio.cave_notes"));
        this.stack = stack;
        this.hand = hand;
        this.entries = UndergroundNotes.readEntries(stack);
    }

    @Override
    protected void init() {
        // The panel is centered horizontally; extractRenderState recomputes the same x and y so
        // widgets and text line up.
        int x = (this.width - PANEL_W) / 2;
        int y = 24;
        this.noteBox = new EditBox(this.font, 160, 16, Component.literal("note"));
        this.noteBox.setX(x + 8);
        this.noteBox.setY(y + 22);
        // Notes longer than 48 characters cannot be typed.
        this.noteBox.setMaxLength(48);
        addRenderableWidget(this.noteBox);

        addRenderableWidget(Button.builder(Component.translatable("gui.norralio.notes.mark"), b -> {
            ClientHelper.sendMark(this.noteBox.getValue());
            onClose();
        }).bounds(x + 176, y + 22, 72, 16).build());

        addRenderableWidget(Button.builder(Component.translatable("gui.norralio.notes.clear"), b -> {
            ClientHelper.sendClear();
            onClose();
        }).bounds(x + 8, y + 44, 80, 16).build());

        addRenderableWidget(Button.builder(Component.translatable("gui.norralio.notes.done"), b -> onClose())
                .bounds(x + PANEL_W - 56, y + 44, 48, 16).build());
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTicks) {
        super.extractRenderState(graphics, mouseX, mouseY, partialTicks);

        int x = (this.width - PANEL_W) / 2;
        int y = 24;

        Minecraft mc = Minecraft.getInstance();
        LocalPlayer player = mc.player;
        graphics.centeredText(this.font, this.title, this.width / 2, y - 14, 0xFFC79BFF);

        if (player != null) {
            // Block Y appears twice: once in the coordinates and again as the depth with an m
            // suffix.
            String here = UndergroundNotes.currentTime(mc.level)
                    + String.format("  (%d, %d, %d)  %dm", player.getBlockX(), player.getBlockY(),
                    player.getBlockZ(), player.getBlockY());
            graphics.text(this.font, here, x + 8, y + 4, 0xFF8F3FFF);
        }

        // Only the latest 6 entries.
        int shown = Math.min(6, this.entries.size());
        int lineY = y + 66;
        // With 10 entries, shown is 6 and indices 4 to 9 are drawn, oldest first.
        for (int i = this.entries.size() - shown; i < this.entries.size(); i++) {
            CompoundTag entry = this.entries.getCompoundOrEmpty(i);
            graphics.text(this.font, "> " + UndergroundNotes.formatEntry(entry), x + 8, lineY, 0xFFB0B0B0);
            lineY += 10;
        }
        if (this.entries.isEmpty()) {
            graphics.text(this.font, Component.translatable("gui.norralio.notes.empty").getString(), x + 8, lineY, 0xFF707070);
        }

        // X-Z map (with 3 or more entries).
        if (this.entries.size() >= UndergroundNotes.MAP_MIN_ENTRIES && player != null) {
            List<String> map = buildAsciiMap(player.getBlockX(), player.getBlockZ());
            // The map is anchored to the bottom: its 20 rows of 9 pixels end 20 pixels above the
            // screen's lower edge.
            int mapY = this.height - 20 - map.size() * 9;
            graphics.text(this.font, Component.translatable("gui.norralio.notes.map").getString(), x + 8, mapY - 11, 0xFF4AC3FF);
            for (int i = 0; i < map.size(); i++) {
                graphics.text(this.font, map.get(i), x + 8, mapY + i * 9, 0xFF9A9A9A);
            }
        }
    }

    private List<String> buildAsciiMap(int curX, int curZ) {
        // The bounds cover every entry and the current position, so the player's marker always
        // falls inside the grid.
        int minX = Integer.MAX_VALUE, maxX = Integer.MIN_VALUE;
        int minZ = Integer.MAX_VALUE, maxZ = Integer.MIN_VALUE;
        List<int[]> points = new ArrayList<>();
        for (int i = 0; i < this.entries.size(); i++) {
            CompoundTag e = this.entries.getCompoundOrEmpty(i);
            // Entries lacking x or z are placed at 0 on that axis.
            int px = e.getInt("x").orElse(0);
            int pz = e.getInt("z").orElse(0);
            points.add(new int[]{px, pz});
            minX = Math.min(minX, px); maxX = Math.max(maxX, px);
            minZ = Math.min(minZ, pz); maxZ = Math.max(maxZ, pz);
        }
        minX = Math.min(minX, curX); maxX = Math.max(maxX, curX);
        minZ = Math.min(minZ, curZ); maxZ = Math.max(maxZ, curZ);

        char[][] grid = new char[MAP_CHARS_Y][MAP_CHARS_X];
        for (char[] row : grid) java.util.Arrays.fill(row, '·');

        // '@' goes first, so an entry mapped to the same cell replaces it; later entries overwrite
        // earlier ones in a shared cell, and entries after the ninth are not drawn.
        place(grid, curX, curZ, minX, maxX, minZ, maxZ, '@');
        char label = '1';
        for (int[] p : points) {
            place(grid, p[0], p[1], minX, maxX, minZ, maxZ, label);
            label++;
            if (label > '9') break;
        }

        List<String> out = new ArrayList<>();
        for (char[] row : grid) out.add(new String(row));
        return out;
    }

    private static void place(char[][] grid, int x, int z, int minX, int maxX, int minZ, int maxZ, char c) {
        // Scales the offset from the minimum onto columns 0-45, multiplying in long; with minX 0,
        // maxX 90 and x 45 the column is 45*45/90 = 22. A zero span divides by 1, putting every
        // point in column 0.
        int gx = (int) (((long) (x - minX) * (MAP_CHARS_X - 1)) / Math.max(1, maxX - minX));
        // The same scaling for Z onto rows 0-19, with row 0 at the smallest Z.
        int gy = (int) (((long) (z - minZ) * (MAP_CHARS_Y - 1)) / Math.max(1, maxZ - minZ));
        grid[gy][gx] = c;
    }

    private static final class ClientHelper {
        /**
         * Sends the typed note to the server as a NoteMarkPayload through NeoForge's client packet
         * distributor.
         */
        static void sendMark(String note) {
            net.neoforged.neoforge.client.network.ClientPacketDistributor.sendToServer(new com.norralio.network.NoteMarkPayload(note));
        }
        /**
         * The clear request is the shared NoteClearPayload instance and carries no note text.
         */
        static void sendClear() {
            net.neoforged.neoforge.client.network.ClientPacketDistributor.sendToServer(com.norralio.network.NoteClearPayload.INSTANCE);
        }
    }
}
