// Stands in for Minecraft's ServerPlayer: two hands and an inventory.
package net.minecraft.server.level;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

public class ServerPlayer extends Entity {
    /**
     * Empty hands hold a null-item stack, not Minecraft's ItemStack.EMPTY.
     */
    public ItemStack mainHand = new ItemStack(null);
    public ItemStack offHand = new ItemStack(null);
    public final Inventory inventory = new Inventory();

    public ItemStack getMainHandItem() { return mainHand; }
    public ItemStack getOffhandItem() { return offHand; }
    public Inventory getInventory() { return inventory; }
}
