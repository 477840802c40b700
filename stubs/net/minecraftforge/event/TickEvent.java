// Stands in for Forge's TickEvent: a player's tick, before (START) and after (END) the game's.
package net.minecraftforge.event;

import net.minecraft.world.entity.Entity;

public class TickEvent {
    public enum Phase { START, END }

    public static class PlayerTickEvent {
        public final Phase phase;
        public final Entity player;

        public PlayerTickEvent(Phase phase, Entity player) { this.phase = phase; this.player = player; }
    }
}
