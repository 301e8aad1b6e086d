/*
 * Declares the mod's six items in one deferred item register under the "norralio" namespace. The
 * three special items are built through factory lambdas that receive item properties and wrap them
 * in the mod's own item classes. The three compressed materials are plain items with default
 * properties.
 */
package com.norralio.registry;

import com.norralio.item.AbyssalSatchelItem;
import com.norralio.item.CaveNotesItem;
import com.norralio.item.GeodeCompassItem;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModItems {

    private ModItems() {
    }

    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("norralio");

    /**
     * The compass stacks to 1 and shows as rare.
     */
    public static final DeferredItem<GeodeCompassItem> GEODE_COMPASS = ITEMS.registerItem(
        "geode_compass",
        props -> new GeodeCompassItem(props.stacksTo(1).rarity(Rarity.RARE))
    );

    /**
     * The satchel stacks to 1 and shows as uncommon.
     */
    public static final DeferredItem<AbyssalSatchelItem> ABYSSAL_SATCHEL = ITEMS.registerItem(
        "abyssal_satchel",
        props -> new AbyssalSatchelItem(props.stacksTo(1).rarity(Rarity.UNCOMMON))
    );

    /**
     * The compressed materials use the base `Item` class with default properties, so they stack
     * normally and have no special behaviour.
     */
    public static final DeferredItem<Item> COMPRESSED_COBBLESTONE = ITEMS.registerSimpleItem("compressed_cobblestone");
    public static final DeferredItem<Item> COMPRESSED_BONE = ITEMS.registerSimpleItem("compressed_bone");
    public static final DeferredItem<Item> COMPRESSED_ROTTEN_FLESH = ITEMS.registerSimpleItem("compressed_rotten_flesh");

    /**
     * Cave notes stack to 1 and keep the default rarity.
     */
    public static final DeferredItem<CaveNotesItem> CAVE_NOTES = ITEMS.registerItem(
        "cave_notes",
        props -> new CaveNotesItem(props.stacksTo(1))
    );
}
