// Stand-in for Minecraft's SoundEvents: the sounds the mod plays.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;

public final class SoundEvents {
    private SoundEvents() {}

    public static final Holder<SoundEvent> ARMOR_EQUIP_LEATHER = new Holder<>(sound("item.armor.equip_leather"));
    public static final Holder<SoundEvent> NOTE_BLOCK_HAT = new Holder<>(sound("block.note_block.hat"));
    public static final Holder<SoundEvent> NOTE_BLOCK_BASS = new Holder<>(sound("block.note_block.bass"));
    public static final SoundEvent AMETHYST_BLOCK_CHIME = sound("block.amethyst_block.chime");
    public static final SoundEvent EXPERIENCE_ORB_PICKUP = sound("entity.experience_orb.pickup");
    public static final SoundEvent PLAYER_LEVELUP = sound("entity.player.levelup");
    public static final SoundEvent ITEM_PICKUP = sound("entity.item.pickup");

    /**
     * Makes each event unregistered, unlike Minecraft, which registers every sound in its sound
     * event registry.
     */
    private static SoundEvent sound(String name) {
        return new SoundEvent(Identifier.withDefaultNamespace(name));
    }
}
