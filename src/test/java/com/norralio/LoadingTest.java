/*
 * Verifies what loading the mod registers: item stack sizes and rarities, the satchel menu, the
 * attachment types, the compression table, creative tab contents, tooltip text and language
 * entries. Each test creates a fresh Game so the mod loads, then reads the global registries. The
 * translation test scans src/main/java by a relative path, so it needs the working directory to be
 * the project root.
 */
package com.norralio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.norralio.game.CompressionRegistry;
import com.norralio.registry.ModItems;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.locale.Language;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

import org.junit.jupiter.api.Test;

import standin.Game;

class LoadingTest extends GameTest {
    private static Identifier id(String path) {
        // Builds an identifier in the norralio namespace.
        return Identifier.fromNamespaceAndPath("norralio", path);
    }

    private static List<String> ids(List<ItemStack> stacks) {
        // Maps stacks to their item registry paths, without the namespace, so lists compare as
        // plain names.
        return stacks.stream().map(stack -> BuiltInRegistries.ITEM.getKey(stack.getItem()).path()).toList();
    }

    @Test
    void loadingRegistersItemsMenuAttachmentsTabAndCompression() {
        new Game();
        // The three tools stack to 1 and the three compressed items to 64.
        assertEquals(List.of(1, 1, 1, 64, 64, 64), Stream.of(ModItems.GEODE_COMPASS, ModItems.ABYSSAL_SATCHEL,
                ModItems.CAVE_NOTES, ModItems.COMPRESSED_COBBLESTONE, ModItems.COMPRESSED_BONE,
                ModItems.COMPRESSED_ROTTEN_FLESH).map(item -> item.get().getDefaultMaxStackSize()).toList());
        assertEquals(Rarity.RARE, ModItems.GEODE_COMPASS.get().properties.rarity);
        assertEquals(Rarity.UNCOMMON, ModItems.ABYSSAL_SATCHEL.get().properties.rarity);
        assertNotNull(BuiltInRegistries.MENU.getValue(id("abyssal_satchel")));
        // Exactly 8 attachment types must be registered in the norralio namespace.
        assertEquals(8, NeoForgeRegistries.ATTACHMENT_TYPES.entries().keySet().stream()
                .filter(key -> key.identifier().namespace().equals("norralio")).count());

        List<ItemStack> slots = new ArrayList<>(List.of(new ItemStack(Items.IRON_INGOT, 9), new ItemStack(Items.BONE, 9)));
        // Compression rewrites the list in place: 9 iron ingots become the vanilla iron block, and
        // 9 bones become a single compressed bone.
        CompressionRegistry.compressStackList(slots);
        assertEquals(Blocks.IRON_BLOCK.asItem(), slots.get(0).getItem());
        assertEquals(ModItems.COMPRESSED_BONE.get(), slots.get(1).getItem());
        assertEquals(1, slots.get(1).getCount());
    }

    @Test
    void creativeTabsListTheModsItems() {
        new Game();
        CreativeModeTab main = BuiltInRegistries.CREATIVE_MODE_TAB.getValue(id("main"));
        // The lists are compared whole, so both the order and the absence of extra entries matter.
        assertEquals(List.of("geode_compass", "abyssal_satchel", "cave_notes", "compressed_cobblestone",
                "compressed_bone", "compressed_rotten_flesh"), ids(main.displayItems));
        assertEquals(ModItems.GEODE_COMPASS.get(), main.getIconItem().getItem());
        assertEquals("NorraLio", main.getDisplayName().getString());
        // Tools and utilities get the three tools, and ingredients get the three compressed items.
        assertEquals(List.of("geode_compass", "abyssal_satchel", "cave_notes"), ids(BuiltInRegistries.CREATIVE_MODE_TAB
                .getValue(CreativeModeTabs.TOOLS_AND_UTILITIES.identifier()).displayItems));
        assertEquals(List.of("compressed_cobblestone", "compressed_bone", "compressed_rotten_flesh"), ids(
                BuiltInRegistries.CREATIVE_MODE_TAB.getValue(CreativeModeTabs.INGREDIENTS.identifier()).displayItems));
    }

    @Test
    void tooltipsReadAsText() {
        Game game = new Game();
        assertEquals(List.of("Geode Compass",
                "Points to the nearest ore cluster of three or more blocks.",
                "Costs Roamer Points only when a cluster is found.",
                "Reaches farther and costs less while Glow Domain is active."),
                game.tooltip(new ItemStack(ModItems.GEODE_COMPASS.get())));
        List<String> satchel = game.tooltip(new ItemStack(ModItems.ABYSSAL_SATCHEL.get()));
        assertEquals(5, satchel.size());
        // An untranslated key would show as the raw key text containing norralio, so none of the
        // satchel's five lines may contain it.
        assertTrue(satchel.stream().noneMatch(line -> line.contains("norralio")), satchel::toString);
    }

    @Test
    void everyTranslationKeyTheCodeUsesHasAnEntry() throws IOException {
        new Game();
        List<String> keys = new ArrayList<>();
        // Matches a quoted key that has one of five prefixes followed by .norralio.; its last
        // character must be a letter, digit or underscore, so a literal ending in a dot is not
        // taken as a key.
        Pattern literal = Pattern.compile("\"((?:item|itemGroup|key|message|gui)\\.norralio\\.[a-z0-9_.]*[a-z0-9_])\"");
        try (Stream<Path> files = Files.walk(Path.of("src/main/java"))) {
            for (Path file : files.filter(Files::isRegularFile).toList()) {
                Matcher matcher = literal.matcher(Files.readString(file));
                while (matcher.find()) keys.add(matcher.group(1));
            }
        }
        // Keys for the eight directions are added by hand so they are checked even if the code
        // assembles them at run time.
        for (String direction : List.of("north", "north_east", "east", "south_east", "south", "south_west", "west", "north_west")) {
            keys.add("message.norralio.dir." + direction);
        }
        // Item names come from description ids rather than literals, so they are added from the
        // item registry.
        BuiltInRegistries.ITEM.entries().values().stream().map(Item::getDescriptionId)
                .filter(key -> key.startsWith("item.norralio.")).forEach(keys::add);
        // Requiring more than 30 keys shows that the scan found the source literals.
        assertTrue(keys.size() > 30, keys::toString);
        // Comparing against an empty list makes a failure print every missing key.
        assertEquals(List.of(), keys.stream().filter(key -> !Language.has(key)).toList());
    }
}
