// Stand-in for NeoForge's BreakBlockEvent: a player breaks a block; cancelling keeps the block.
package net.neoforged.neoforge.event.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.ICancellableEvent;
import net.neoforged.neoforge.event.level.BlockEvent;

public class BreakBlockEvent extends BlockEvent implements ICancellableEvent {
    private final Player player;

    public BreakBlockEvent(BlockPos pos, BlockState state, Player player) {
        super(pos, state);
        this.player = player;
    }

    public Player getPlayer() { return player; }
}
