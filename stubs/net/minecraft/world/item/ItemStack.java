// Stand-in for the host (Minecraft 26.3): a count of an item, with its components.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.Identifier;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(Items.AIR, 0);
    private final Item item;
    private final int count;
    private final Map<DataComponentType<?>, Object> components = new HashMap<>();

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public Item getItem() {
        return item;
    }

    public boolean isEmpty() {
        return item == Items.AIR || count <= 0;
    }

    public ItemStack copy() {
        // Copies even empty stacks; Minecraft returns EMPTY for them.
        ItemStack copy = new ItemStack(item, count);
        copy.components.putAll(components);
        return copy;
    }

    public <T> void set(DataComponentType<T> type, T value) {
        components.put(type, value);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<T> type) {
        return (T) components.get(type);
    }

    public CompoundTag save() {
        // Omits components; Minecraft saves them.
        CompoundTag tag = new CompoundTag();
        tag.putString("id", item.toString());
        // A long here; Minecraft writes the count as an int.
        tag.putLong("count", count);
        return tag;
    }

    public static ItemStack parse(CompoundTag tag) {
        Item item = BuiltInRegistries.ITEM.getValue(Identifier.parse(tag.getStringOr("id", "minecraft:air")));
        return new ItemStack(item == null ? Items.AIR : item, (int) tag.getLongOr("count", 0));
    }

    @Override
    public String toString() {
        return count + " " + item;
    }
}
