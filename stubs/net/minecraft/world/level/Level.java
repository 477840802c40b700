// Stands in for Minecraft's Level: the time of day and the blocks that hide the sky.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;

public class Level {
    public long dayTime = 1000;
    public final List<BlockPos> blocks = new ArrayList<>();

    public boolean isDay() { return dayTime % 24000 < 13000; }

    public boolean canSeeSky(BlockPos pos) {
        return blocks.stream().noneMatch(b -> b.x() == pos.x() && b.z() == pos.z() && b.y() > pos.y());
    }
}
