// Stands in for Forge's IEventBus: the mod's event bus.
package net.minecraftforge.eventbus.api;

public interface IEventBus {}
