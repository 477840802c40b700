/*
 * Checks the mod end to end: helpers build players holding fresh umbrellas and fire player ticks,
 * and each test drives UmbrellaServerTick, UmbrellaAttackWear or the item's hooks directly, then
 * reads the player and stack fields they change. The registries are static, so the item and any
 * enchantments one test registers stay visible to the rest.
 */
package com.example.umbrella;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.core.BlockPos;
import net.minecraftforge.event.TickEvent.Phase;
import net.minecraftforge.event.TickEvent.PlayerTickEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

/**
 * Constructing the mod fills the item registry once per class load, and umbrella() depends on
 * that.
 */
class UmbrellaModTest {
    static { new UmbrellaMod(); }

    static Item umbrella() {
        return ForgeRegistries.ITEMS.getValue(new ResourceLocation("umbrella", "umbrella"));
    }

    /**
     * Each requested hand gets a new stack of count 1 and damage 0, while the other hand keeps an
     * empty stack with a null item.
     */
    static ServerPlayer holding(boolean main, boolean off) {
        ServerPlayer player = new ServerPlayer();
        if (main) player.mainHand = new ItemStack(umbrella());
        if (off) player.offHand = new ItemStack(umbrella());
        return player;
    }

    /**
     * Sends one new event per tick, all in the same phase.
     */
    static void tick(ServerPlayer player, Phase phase, int times) {
        for (int i = 0; i < times; i++) UmbrellaServerTick.onPlayerTick(new PlayerTickEvent(phase, player));
    }

    @Test
    void loadRegistersUmbrellaWithDurability() {
        assertInstanceOf(UmbrellaItem.class, umbrella());
        assertEquals(256, new ItemStack(umbrella()).getMaxDamage());
    }

    @Test
    void enchantingTableTakesOnlyTheThreeAllowed() {
        ItemStack stack = new ItemStack(umbrella());
        for (String id : List.of("mending", "unbreaking", "vanishing_curse", "sharpness")) {
            Enchantment enchantment = new Enchantment();
            // Only the id differs between cases, so the result should be true for mending,
            // unbreaking and vanishing_curse and false for sharpness.
            ForgeRegistries.ENCHANTMENTS.register(new ResourceLocation("minecraft", id), enchantment);
            assertEquals(!id.equals("sharpness"), umbrella().canApplyAtEnchantingTable(stack, enchantment), id);
        }
        // An enchantment that was never registered has no id and must be refused.
        assertFalse(umbrella().canApplyAtEnchantingTable(stack, new Enchantment()));
    }

    @Test
    void inventoryTickStripsOtherEnchantments() {
        ListTag list = new ListTag();
        for (String id : List.of("minecraft:sharpness", "minecraft:mending", "minecraft:fire_aspect", "minecraft:vanishing_curse")) {
            CompoundTag entry = new CompoundTag();
            entry.put("id", id);
            list.add(entry);
        }
        ItemStack stack = new ItemStack(umbrella());
        stack.tag = new CompoundTag();
        stack.tag.put("Enchantments", list);
        // The assertion reads the same list object, so entries must be removed in place and the
        // survivors must keep their order.
        umbrella().m_6883_(stack, null, null, 0, true);
        assertEquals(List.of("minecraft:mending", "minecraft:vanishing_curse"), list.stream().map(e -> e.get("id")).toList());
    }

    @Test
    void onlyDirectMainHandBlowsByAServerPlayerWear() {
        ServerPlayer player = holding(true, false);
        Entity victim = new Entity();
        UmbrellaAttackWear.onHurt(new LivingHurtEvent(victim, new DamageSource(player, player)));
        // A direct main-hand blow, with the player as both direct entity and attacker, costs 7
        // points.
        assertEquals(7, player.mainHand.damage);
        UmbrellaAttackWear.onHurt(new LivingHurtEvent(victim, new DamageSource(new Entity(), player))); // projectile
        // Hurting itself and being hit by the victim both leave the wear at 7.
        UmbrellaAttackWear.onHurt(new LivingHurtEvent(player, new DamageSource(player, player)));
        UmbrellaAttackWear.onHurt(new LivingHurtEvent(player, new DamageSource(victim, victim)));
        assertEquals(7, player.mainHand.damage);
        ServerPlayer offHanded = holding(false, true);
        UmbrellaAttackWear.onHurt(new LivingHurtEvent(victim, new DamageSource(offHanded, offHanded)));
        assertEquals(0, offHanded.offHand.damage);
    }

    @Test
    void holdWearsOnePointPer600UnbrokenTicks() {
        ServerPlayer player = holding(true, false);
        tick(player, Phase.END, 300);
        ItemStack stack = player.mainHand;
        player.offHand = stack;
        player.mainHand = new ItemStack(null);
        tick(player, Phase.END, 300);
        // 300 ticks in each hand add up to 600 unbroken held ticks, so switching hands keeps the
        // count.
        assertEquals(1, stack.damage);
        tick(player, Phase.END, 599);
        player.offHand = new ItemStack(null);
        // A tick holding no umbrella breaks the streak, so 599 ticks plus 599 ticks give no new
        // point.
        tick(player, Phase.END, 1);
        player.offHand = stack;
        tick(player, Phase.END, 599);
        assertEquals(1, stack.damage);
    }

    @Test
    void sunShieldPutsOutFireOnlyInOpenSunOutsideLava() {
        for (Phase phase : Phase.values()) {
            ServerPlayer player = burning(holding(false, true));
            tick(player, phase, 1);
            // The default daytime of 1000 and the open sky mean either phase clears the fire.
            assertEquals(0, player.remainingFireTicks);
            assertFalse(player.sharedFlagOnFire);
        }
        ServerPlayer inLava = burning(holding(true, false));
        inLava.inLava = true;
        ServerPlayer shaded = burning(holding(true, false));
        // A block at y 70 above the player at y 64 hides the sky.
        shaded.level.blocks.add(new BlockPos(0, 70, 0));
        ServerPlayer atNight = burning(holding(true, false));
        // 18000 mod 24000 is 18000, which is at least 13000, so it is night.
        atNight.level.dayTime = 18000;
        ServerPlayer wornOut = burning(holding(true, false));
        // 255 of 256 is one point from breaking, so the umbrella stays shut.
        wornOut.mainHand.damage = 255;
        for (ServerPlayer player : List.of(inLava, shaded, atNight, wornOut)) {
            tick(player, Phase.START, 1);
            assertEquals(100, player.remainingFireTicks);
            assertTrue(player.sharedFlagOnFire);
        }
    }

    static ServerPlayer burning(ServerPlayer player) {
        player.remainingFireTicks = 100;
        player.sharedFlagOnFire = true;
        return player;
    }

    @Test
    void secondUmbrellaGoesBackIntoTheInventory() {
        ServerPlayer player = holding(true, true);
        tick(player, Phase.END, 1);
        assertEquals(1, player.mainHand.count);
        // One END tick empties the off hand and puts its copy in inventory slot 0.
        assertEquals(0, player.offHand.count);
        assertInstanceOf(UmbrellaItem.class, player.inventory.items.get(0).item);
        ServerPlayer single = holding(false, true);
        tick(single, Phase.END, 1);
        assertEquals(1, single.offHand.count);
        assertTrue(single.inventory.items.isEmpty());
    }
}
