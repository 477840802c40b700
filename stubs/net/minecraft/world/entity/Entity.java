// Stands in for Minecraft's Entity: fire, lava, its level and its block position.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public class Entity {
    public int remainingFireTicks;
    public boolean sharedFlagOnFire;
    public boolean inLava;
    public Level level = new Level();
    public BlockPos blockPosition = new BlockPos(0, 64, 0);

    public boolean isInLava() { return inLava; }
    public void clearFire() { remainingFireTicks = 0; }
    public void setSharedFlagOnFire(boolean onFire) { sharedFlagOnFire = onFire; }
    public Level level() { return level; }
    public BlockPos blockPosition() { return blockPosition; }
}
