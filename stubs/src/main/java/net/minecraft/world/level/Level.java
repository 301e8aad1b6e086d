// Stand-in for Minecraft's Level: stored blocks (air by default), entities, clocks, light and column heights.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;

public class Level {
    public static final ResourceKey<Level> OVERWORLD = new ResourceKey<>(Identifier.withDefaultNamespace("overworld"));
    public static final int MIN_Y = -64;

    private final boolean clientSide;
    /** The level whose blocks and clocks this one shows: itself on the server, the server's level on the client. */
    private final Level source;
    private final Map<Long, BlockState> blocks;
    private final Map<Long, Integer> emitters;
    private final Map<Long, Integer> heights;
    private final List<Entity> entities = new ArrayList<>();
    private final Random random = new Random();
    private long gameTime;
    public long dayTime;
    /** Sounds played here, in order: the stand-in records them and plays nothing. */
    public final List<SoundEvent> sounds = new ArrayList<>();

    public Level() {
        this.clientSide = false;
        this.source = this;
        this.blocks = new HashMap<>();
        this.emitters = new HashMap<>();
        this.heights = new HashMap<>();
    }

    /** A client level showing the blocks and clocks of a server level. */
    public Level(Level server) {
        this.clientSide = true;
        this.source = server;
        // The client uses the server's own block, light-source and height maps rather than copies
        // fed by packets, so block changes show on both sides at once.
        this.blocks = server.blocks;
        this.emitters = server.emitters;
        this.heights = server.heights;
    }

    public boolean isClientSide() { return clientSide; }
    public long getGameTime() { return source.gameTime; }
    public long getOverworldClockTime() { return source.dayTime; }
    public Random getRandom() { return random; }
    public ResourceKey<Level> dimension() { return OVERWORLD; }

    public void advanceTime() {
        gameTime++;
        dayTime++;
    }

    public BlockState getBlockState(BlockPos pos) {
        return blocks.getOrDefault(pos.asLong(), Blocks.AIR.defaultBlockState());
    }

    /**
     * Applies no neighbour updates, flags or block entities and returns nothing, unlike the game.
     */
    public void setBlock(BlockPos pos, BlockState state) {
        if (state.isAir()) blocks.remove(pos.asLong()); else blocks.put(pos.asLong(), state);
        if (state.getBlock().lightEmission > 0) emitters.put(pos.asLong(), state.getBlock().lightEmission);
        else emitters.remove(pos.asLong());
        long column = new BlockPos(pos.getX(), 0, pos.getZ()).asLong();
        int height = heights.getOrDefault(column, MIN_Y);
        if (state.isSolidRender() && pos.getY() >= height) {
            heights.put(column, pos.getY() + 1);
        } else if (!state.isSolidRender() && pos.getY() == height - 1) {
            int y = pos.getY();
            while (y > MIN_Y && !getBlockState(new BlockPos(pos.getX(), y - 1, pos.getZ())).isSolidRender()) y--;
            heights.put(column, y);
        }
    }

    /** One above the highest solid block of the column. */
    public int getHeight(Heightmap.Types type, int x, int z) {
        // The type is ignored and only solid-rendering blocks count, so glass at y 70 over stone
        // at y 64 gives 65.
        return heights.getOrDefault(new BlockPos(x, 0, z).asLong(), MIN_Y);
    }

    /** Block light: the strongest emission less the Manhattan distance to its source. */
    public int getBrightness(LightLayer layer, BlockPos pos) {
        // The layer is ignored and nothing between blocks the light, so an emission of 14 three
        // blocks away behind stone still gives 11.
        int light = 0;
        for (Map.Entry<Long, Integer> emitter : emitters.entrySet()) {
            BlockPos from = BlockPos.of(emitter.getKey());
            int distance = Math.abs(from.getX() - pos.getX()) + Math.abs(from.getY() - pos.getY())
                    + Math.abs(from.getZ() - pos.getZ());
            light = Math.max(light, emitter.getValue() - distance);
        }
        return light;
    }

    public void addFreshEntity(Entity entity) {
        entities.add(entity);
    }

    public void removeEntity(Entity entity) {
        entities.remove(entity);
    }

    public List<Entity> getEntities(Entity except, AABB box, Predicate<? super Entity> filter) {
        return getEntitiesOfClass(Entity.class, box, entity -> entity != except && filter.test(entity));
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity entity : List.copyOf(entities)) {
            if (type.isInstance(entity) && entity.getBoundingBox().intersects(box) && filter.test(type.cast(entity))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    public List<Entity> entities() {
        return entities;
    }

    public void playSound(Player except, double x, double y, double z, SoundEvent sound, SoundSource source,
                          float volume, float pitch) {
        sounds.add(sound);
    }
}
