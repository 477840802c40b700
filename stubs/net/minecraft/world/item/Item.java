// Stands in for Minecraft's Item with Forge's additions: durability and enchanting hooks.
package net.minecraft.world.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.Level;

public class Item {
    final int maxDamage;

    public Item(Properties properties) { maxDamage = properties.durability; }

    public int m_6473_() { return 0; }
    public int getEnchantmentValue(ItemStack stack) { return m_6473_(); }
    /**
     * Skips Minecraft's stack-size-one check.
     */
    public boolean m_8120_(ItemStack stack) { return maxDamage > 0; }
    public boolean isEnchantable(ItemStack stack) { return m_8120_(stack); }
    /**
     * Always true here; Forge's default checks the enchantment's category.
     */
    public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) { return true; }
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {}

    public static class Properties {
        int durability;

        public Properties m_41503_(int durability) {
            this.durability = durability;
            return this;
        }
    }
}
