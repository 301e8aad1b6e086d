// Stand-in for Minecraft's CreativeModeTab: a titled tab with an icon and its listed items.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ItemLike;

public class CreativeModeTab {
    private final Builder builder;
    /** Filled by the host when it builds the tab contents. */
    public final List<ItemStack> displayItems = new ArrayList<>();

    private CreativeModeTab(Builder builder) {
        this.builder = builder;
    }

    public static Builder builder() {
        return new Builder();
    }

    public Component getDisplayName() { return builder.title; }
    public ItemStack getIconItem() { return builder.icon.get(); }

    /** Lists the tab's own items, as the game does before it asks others for theirs. */
    public void buildContents() {
        displayItems.clear();
        builder.displayItems.accept(new ItemDisplayParameters(), item -> displayItems.add(new ItemStack(item)));
    }

    public static class Builder {
        private Component title = Component.empty();
        private Supplier<ItemStack> icon = () -> ItemStack.EMPTY;
        private DisplayItemsGenerator displayItems = (parameters, output) -> {};

        public Builder title(Component value) { title = value; return this; }
        public Builder icon(Supplier<ItemStack> value) { icon = value; return this; }
        public Builder displayItems(DisplayItemsGenerator value) { displayItems = value; return this; }
        public CreativeModeTab build() { return new CreativeModeTab(this); }
    }

    public record ItemDisplayParameters() {}

    public interface Output {
        void accept(ItemLike item);
    }

    public interface DisplayItemsGenerator {
        void accept(ItemDisplayParameters parameters, Output output);
    }
}
