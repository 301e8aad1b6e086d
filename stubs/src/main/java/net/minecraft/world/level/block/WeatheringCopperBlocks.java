// Stand-in for Minecraft's WeatheringCopperBlocks: a copper block and its weathered forms.
package net.minecraft.world.level.block;

import java.util.List;

public record WeatheringCopperBlocks(List<Block> asList) {
}
