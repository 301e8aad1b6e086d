// Stand-in for NeoForge's BlockEvent: an event about a block at a position.
package net.neoforged.neoforge.event.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.Event;

public abstract class BlockEvent extends Event {
    private final BlockPos pos;
    private final BlockState state;

    protected BlockEvent(BlockPos pos, BlockState state) {
        this.pos = pos;
        this.state = state;
    }

    public BlockPos getPos() { return pos; }
    public BlockState getState() { return state; }

    /** An entity placed a block. */
    public static class EntityPlaceEvent extends BlockEvent {
        /**
         * This place event is not cancellable here, unlike NeoForge's, where cancelling undoes the
         * placement.
         */
        private final Entity entity;

        public EntityPlaceEvent(BlockPos pos, BlockState state, Entity entity) {
            super(pos, state);
            this.entity = entity;
        }

        public Entity getEntity() { return entity; }
    }
}
