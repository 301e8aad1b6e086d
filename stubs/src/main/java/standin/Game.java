// Host runtime: one integrated game (server level and player, client and its player) and what a player and the game do.
package standin;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.Event;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.gui.GuiLayer;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.living.MobSpawnEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.level.BlockEvent;
import net.neoforged.neoforge.event.level.block.BreakBlockEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public final class Game {
    public final Minecraft minecraft = Minecraft.getInstance();
    public final ServerLevel level = new ServerLevel();
    public final Level clientLevel = new Level(level);
    public ServerPlayer player;
    public LocalPlayer client;

    /** A fresh world with one player, whose client is this JVM's, on the loaded mods. */
    public Game() {
        Loader.load();
        join(new ServerPlayer(level, "Player", true));
        minecraft.setScreenAndShow(null);
        minecraft.gui.overlayMessage = null;
        teleport(0.5, 64, 0.5);
    }

    /**
     * Joining posts no PlayerEvent.PlayerLoggedInEvent, unlike NeoForge, which fires it when a
     * player joins the server. Login handlers therefore never run in this stub, even though logout
     * does post its event.
     */
    private void join(ServerPlayer joining) {
        if (player != null) joining.setUUID(player.getUUID());
        player = joining;
        level.addFreshEntity(joining);
        client = new LocalPlayer(clientLevel, joining);
        client.setPos(joining.getX(), joining.getY(), joining.getZ());
        minecraft.player = client;
        minecraft.level = clientLevel;
        syncClient();
    }

    private static <T extends Event> T post(T event) {
        return NeoForge.EVENT_BUS.post(event);
    }

    /** Another player on the server, with no client in this JVM. */
    public ServerPlayer addPlayer(String name, double x, double y, double z) {
        return spawn(new ServerPlayer(level, name, false), x, y, z);
    }

    public <T extends Entity> T spawn(T entity, double x, double y, double z) {
        entity.setPos(x, y, z);
        entity.level().addFreshEntity(entity);
        return entity;
    }

    public void teleport(double x, double y, double z) {
        player.setPos(x, y, z);
        client.setPos(x, y, z);
    }

    public void setBlock(BlockPos pos, Block block) {
        level.setBlock(pos, block.defaultBlockState());
    }

    public void hold(InteractionHand hand, ItemStack stack) {
        player.setItemInHand(hand, stack);
        syncClient();
    }

    public void sneak(boolean down) {
        player.setShiftKeyDown(down);
        client.setShiftKeyDown(down);
    }

    /** A key press, read by the client on its next tick. */
    public void press(KeyMapping key) {
        key.press();
    }

    public void tick(int times) {
        for (int i = 0; i < times; i++) tick();
    }

    /** One game tick: the server's entities and players, then the client, whose movement the server takes on. */
    public void tick() {
        level.advanceTime();
        for (Entity entity : List.copyOf(level.entities())) {
            if (!(entity instanceof ServerPlayer serverPlayer)) {
                entity.tick();
                continue;
            }
            post(new PlayerTickEvent.Pre(serverPlayer));
            serverPlayer.tick();
            post(new PlayerTickEvent.Post(serverPlayer));
            AbstractContainerMenu menu = serverPlayer.containerMenu;
            if (menu != null && !menu.stillValid(serverPlayer)) serverPlayer.closeContainer();
        }
        if (minecraft.player != null) {
            // Only the Post half of the client tick is fired. NeoForge also fires
            // ClientTickEvent.Pre before each client tick, so listeners on Pre never run here.
            post(new ClientTickEvent.Post());
            Vec3 motion = client.getDeltaMovement();
            teleport(client.getX() + motion.x, client.getY() + motion.y, client.getZ() + motion.z);
            client.setDeltaMovement(Vec3.ZERO);
        }
        syncClient();
    }

    /** The server's view of the inventory and the open menu reaches the client. */
    public void syncClient() {
        for (int i = 0; i < player.getInventory().items.size(); i++) {
            client.getInventory().items.set(i, player.getInventory().items.get(i).copy());
        }
        client.getInventory().selected = player.getInventory().selected;
        if (player.containerMenu != null && client.containerMenu != null) {
            for (int i = 0; i < player.containerMenu.slots.size(); i++) {
                client.containerMenu.slots.get(i).set(player.containerMenu.slots.get(i).getItem().copy());
            }
        }
    }

    /** Using the held item: on the client, then on the server. */
    public InteractionResult use(InteractionHand hand) {
        ItemStack held = client.getItemInHand(hand);
        if (!held.isEmpty()) held.getItem().use(clientLevel, client, hand);
        held = player.getItemInHand(hand);
        InteractionResult result = held.isEmpty() ? InteractionResult.PASS : held.getItem().use(level, player, hand);
        syncClient();
        return result;
    }

    /** A right-click on a block face, fired for each hand. */
    public void rightClick(BlockPos pos, Direction face) {
        for (InteractionHand hand : InteractionHand.values()) {
            post(new PlayerInteractEvent.RightClickBlock(player, hand, pos, face));
        }
        syncClient();
    }

    /** Breaks the block unless a handler cancels the break. */
    public boolean breakBlock(BlockPos pos) {
        if (post(new BreakBlockEvent(pos, level.getBlockState(pos), player)).isCanceled()) return false;
        setBlock(pos, Blocks.AIR);
        return true;
    }

    public void place(BlockPos pos, Block block) {
        setBlock(pos, block);
        // The block is set before the event is posted and stays even when a handler cancels it. In
        // NeoForge, cancelling EntityPlaceEvent undoes the placement.
        post(new BlockEvent.EntityPlaceEvent(pos, block.defaultBlockState(), player));
    }

    /** The player kills the entity. */
    public void kill(LivingEntity victim) {
        // Whether the event was cancelled is ignored, and the victim is discarded anyway. In
        // NeoForge, a cancelled LivingDeathEvent keeps the entity alive.
        post(new LivingDeathEvent(victim, new DamageSource(player)));
        victim.discard();
    }

    public MobSpawnEvent.PositionCheck.Result spawnCheck(LivingEntity mob, double x, double y, double z) {
        return post(new MobSpawnEvent.PositionCheck(mob, x, y, z)).getResult();
    }

    /** A click on a slot of the open menu, handled by the server and mirrored to the client. */
    public void clickSlot(int slotId, ContainerInput input) {
        player.containerMenu.clicked(slotId, 0, input, player);
        syncClient();
    }

    public GuiGraphicsExtractor renderHud(Path png) {
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor(Minecraft.GUI_WIDTH, Minecraft.GUI_HEIGHT);
        for (GuiLayer layer : minecraft.gui.layers) layer.render(graphics, DeltaTracker.ZERO);
        if (png != null) graphics.save(png);
        return graphics;
    }

    public GuiGraphicsExtractor renderScreen(Path png) {
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor(Minecraft.GUI_WIDTH, Minecraft.GUI_HEIGHT);
        minecraft.screen.extractRenderState(graphics, 0, 0, 0);
        if (png != null) graphics.save(png);
        return graphics;
    }

    public void clickButton(String label) {
        for (AbstractWidget widget : minecraft.screen.widgets) {
            if (widget instanceof Button button && button.getMessage().getString().equals(label)) {
                button.onPress();
                syncClient();
                return;
            }
        }
        throw new IllegalArgumentException("No button " + label);
    }

    public void type(String text) {
        for (AbstractWidget widget : minecraft.screen.widgets) {
            if (widget instanceof EditBox box) {
                box.insertText(text);
                return;
            }
        }
        throw new IllegalStateException("No text field");
    }

    /** The item's name and hover lines. */
    public List<String> tooltip(ItemStack stack) {
        List<String> lines = new ArrayList<>(List.of(Component.translatable(stack.getItem().getDescriptionId()).getString()));
        stack.getItem().appendHoverText(stack, Item.TooltipContext.EMPTY, TooltipDisplay.DEFAULT,
                line -> lines.add(line.getString()), TooltipFlag.NORMAL);
        return lines;
    }

    public void logout() {
        post(new PlayerEvent.PlayerLoggedOutEvent(player));
        level.removeEntity(player);
        minecraft.player = null;
    }

    /** A new player entity takes over; copy-on-death attachments go across through their codecs. */
    public ServerPlayer respawn() {
        ServerPlayer old = player;
        level.removeEntity(old);
        // Neither PlayerEvent.Clone nor a respawn event is posted, unlike NeoForge's respawn.
        // Clone handlers never run, and only copy-on-death attachments carry over.
        join(new ServerPlayer(level, old.getScoreboardName(), true));
        old.attachments.forEach((type, value) -> {
            if (type.copyOnDeath()) decode(type, encode(type, old), player);
        });
        teleport(old.getX(), old.getY(), old.getZ());
        return player;
    }

    /** The player's saved data: each serializable attachment, under its id. */
    public CompoundTag save() {
        CompoundTag saved = new CompoundTag();
        NeoForgeRegistries.ATTACHMENT_TYPES.entries().forEach((key, type) -> {
            if (type.codec() != null && player.attachments.containsKey(type)) {
                saved.put(key.identifier().toString(), encode(type, player));
            }
        });
        return saved;
    }

    private static <T> CompoundTag encode(AttachmentType<T> type, Entity from) {
        CompoundTag tag = new CompoundTag();
        type.codec().encode(from.getData(() -> type), tag);
        return tag;
    }

    /** The player joins again from saved data. */
    public ServerPlayer load(CompoundTag saved) {
        ServerPlayer old = player;
        level.removeEntity(old);
        join(new ServerPlayer(level, old.getScoreboardName(), true));
        NeoForgeRegistries.ATTACHMENT_TYPES.entries().forEach((key, type) -> {
            if (saved.get(key.identifier().toString()) instanceof CompoundTag tag) decode(type, tag, player);
        });
        teleport(old.getX(), old.getY(), old.getZ());
        return player;
    }

    private static <T> void decode(AttachmentType<T> type, CompoundTag tag, Entity to) {
        to.setData(() -> type, type.codec().decode(tag));
    }
}
