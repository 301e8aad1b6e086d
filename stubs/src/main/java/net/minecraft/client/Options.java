// Stand-in for Minecraft's Options: the registered key mappings.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.Identifier;

public class Options {
    public final KeyMapping keyJump = new KeyMapping("key.jump", InputConstants.Type.KEYSYM, 32,
            new KeyMapping.Category(Identifier.withDefaultNamespace("movement")));
    public final List<KeyMapping.Category> keyCategories = new ArrayList<>();
    /**
     * Only the jump key is registered here, while the game's options hold every vanilla key.
     */
    public final List<KeyMapping> keyMappings = new ArrayList<>(List.of(keyJump));
}
