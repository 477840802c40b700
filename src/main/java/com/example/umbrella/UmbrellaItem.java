/*
 * Limits which enchantments the umbrella can carry. It reports zero enchantment value and refuses
 * normal enchanting, allows only the three ids accepted by allowed at the enchanting table, and on
 * each inventory tick removes any other entry from the stack's Enchantments list.
 */
package com.example.umbrella;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class UmbrellaItem extends Item {
    public UmbrellaItem(Item.Properties properties) {
        super(properties);
    }

    /** No enchantability. */
    @Override public int m_6473_() { return 0; }

    /** Not enchantable in the usual way. */
    @Override public int getEnchantmentValue(ItemStack stack) { return 0; }
    @Override public boolean m_8120_(ItemStack stack) { return false; }
    @Override public boolean isEnchantable(ItemStack stack) { return false; }

    /** At the table only these vanilla enchantments can ever be applied. */
    @Override
    public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) {
        try {
            ResourceLocation id = ForgeRegistries.ENCHANTMENTS.getKey(enchantment);
            // An enchantment with no registry key gives a null id and is rejected; any exception
            // while looking it up also rejects it.
            return id != null && allowed(id.toString());
        } catch (Throwable ignored) {
            return false;
        }
    }

    /**
     * Matching is exact on the full namespaced id string, so an id lacking the "minecraft:" prefix
     * is stripped.
     */
    private static boolean allowed(String id) {
        return "minecraft:mending".equals(id)
                || "minecraft:unbreaking".equals(id)
                || "minecraft:vanishing_curse".equals(id);
    }

    /** Each tick, strip any enchantment that is not on the allowed list. */
    @Override
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
        try {
            CompoundTag tag = stack.m_41783_();
            if (tag == null || !tag.m_128441_("Enchantments")) return;
            ListTag list = tag.m_128437_("Enchantments", 10); // TAG_Compound
            // Walking backwards keeps unchecked indices stable after a removal: in a three-entry
            // list, removing index 2 leaves entries 0 and 1 in place.
            for (int i = list.size() - 1; i >= 0; i--) {
                if (!allowed(list.m_128728_(i).m_128461_("id"))) {
                    list.remove(i);
                }
            }
        } catch (Throwable ignored) {}
    }
}
