/*
 * Registers the per-player data slots the mod stores on entities through NeoForge attachments.
 * Each slot has a default supplier used until something sets a value. Slots built with `serialize`
 * are saved with the holder's data, and the ones without it start from the default again after
 * loading. `copyOnDeath` carries a slot's value over to the respawned player; slots without it
 * fall back to their default.
 */
package com.norralio.registry;

import com.norralio.game.CompassTarget;
import com.mojang.serialization.Codec;

import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.function.Supplier;

import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public final class ModAttachments {

    private ModAttachments() {
    }

    public static final DeferredRegister<AttachmentType<?>> ATTACHMENT_TYPES =
        DeferredRegister.create(NeoForgeRegistries.ATTACHMENT_TYPES, "norralio");

    /**
     * Defaults to 0. The codec accepts only 0 to 100, so a value outside that range fails to save
     * or load. The value survives death.
     */
    public static final Supplier<AttachmentType<Integer>> ROAMER = ATTACHMENT_TYPES.register(
        "roamer",
        () -> AttachmentType.builder(() -> 0)
            .serialize(Codec.intRange(0, 100).fieldOf("roamer"))
            .copyOnDeath()
            .build()
    );

    /**
     * Stored as a plain list of strings and rebuilt into a `HashSet` on load, so duplicate entries
     * collapse and order is not kept. The set survives death.
     */
    public static final Supplier<AttachmentType<HashSet<String>>> DISCOVERED_ORES = ATTACHMENT_TYPES.register(
        "discovered_ores",
        () -> AttachmentType.builder((Supplier<HashSet<String>>) HashSet::new)
            .serialize(Codec.STRING.listOf().xmap(
                ids -> new HashSet<>(ids),
                set -> List.copyOf(set)
            ).fieldOf("ores"))
            .copyOnDeath()
            .build()
    );

    /**
     * Positions are packed into longs and saved as a list. There is no `copyOnDeath`, so the set
     * starts empty again after the player respawns.
     */
    public static final Supplier<AttachmentType<HashSet<Long>>> PLACED_ORES = ATTACHMENT_TYPES.register(
        "placed_ores",
        () -> AttachmentType.builder((Supplier<HashSet<Long>>) HashSet::new)
            .serialize(Codec.LONG.listOf().xmap(
                HashSet::new,
                List::copyOf
            ).fieldOf("positions"))
            .build()
    );

    /**
     * Defaults to 0 and has no codec, so it is not saved and returns to 0 after a reload.
     */
    public static final Supplier<AttachmentType<Integer>> GLOW_TICKS = ATTACHMENT_TYPES.register(
        "glow_ticks",
        () -> AttachmentType.builder(() -> 0).build()
    );

    /**
     * Same as the glow counter: defaults to 0 and is not saved.
     */
    public static final Supplier<AttachmentType<Integer>> SHADOW_TICKS = ATTACHMENT_TYPES.register(
        "shadow_ticks",
        () -> AttachmentType.builder(() -> 0).build()
    );

    /**
     * A `long` slot defaulting to 0L with no codec, so it resets on reload.
     */
    public static final Supplier<AttachmentType<Long>> SHADOW_COOLDOWN = ATTACHMENT_TYPES.register(
        "shadow_cooldown",
        () -> AttachmentType.builder(() -> 0L).build()
    );

    /**
     * Starts as an empty `Optional` and is not saved, so any compass target is lost on reload.
     */
    public static final Supplier<AttachmentType<Optional<CompassTarget>>> COMPASS_TARGET = ATTACHMENT_TYPES.register(
        "compass_target",
        () -> AttachmentType.<Optional<CompassTarget>>builder(() -> Optional.<CompassTarget>empty()).build()
    );

    /**
     * A `long` slot defaulting to 0L and not serialized.
     */
    public static final Supplier<AttachmentType<Long>> WARMTH_LOCK = ATTACHMENT_TYPES.register(
        "warmth_lock",
        () -> AttachmentType.builder(() -> 0L).build()
    );
}
