// Stands in for Minecraft's ItemStack: an item, a count, its damage and its tag.
package net.minecraft.world.item;

import java.util.function.Consumer;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;

public class ItemStack {
    public final Item item;
    public int count = 1;
    public int damage;
    public CompoundTag tag;

    public ItemStack(Item item) { this.item = item; }

    public Item getItem() { return count > 0 ? item : null; }
    public CompoundTag m_41783_() { return tag; }
    public int getDamageValue() { return damage; }
    public int getMaxDamage() { return item.maxDamage; }
    public void setCount(int count) { this.count = count; }

    /**
     * Ignores Unbreaking and creative mode, unlike Minecraft.
     */
    public <T extends Entity> void hurtAndBreak(int amount, T entity, Consumer<T> onBroken) {
        damage += amount;
        if (damage >= getMaxDamage()) {
            onBroken.accept(entity);
            count--;
            damage = 0;
        }
    }

    public ItemStack copy() {
        ItemStack copy = new ItemStack(item);
        copy.count = count;
        copy.damage = damage;
        // Shares the tag, whereas Minecraft's copy clones it.
        copy.tag = tag;
        return copy;
    }
}
