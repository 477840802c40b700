/*
 * Creates a deferred item register for the umbrella namespace, queues a supplier for an umbrella
 * item of durability 256, and attaches the register to the mod event bus so the item gets
 * registered.
 */
package com.example.umbrella;

import net.minecraft.world.item.Item;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

/** The mod's start: Forge constructs it, and it registers the umbrella item. */
@Mod("umbrella")
public final class UmbrellaMod {

    public UmbrellaMod() {
        DeferredRegister<Item> items = DeferredRegister.create(ForgeRegistries.ITEMS, "umbrella");
        items.register("umbrella", () -> new UmbrellaItem(new Item.Properties().m_41503_(256)));
        items.register(FMLJavaModLoadingContext.get().getModEventBus());
    }
}
