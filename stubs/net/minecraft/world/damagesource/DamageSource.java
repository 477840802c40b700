// Stands in for Minecraft's DamageSource: who dealt the damage and what struck.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final Entity direct, attacker;

    public DamageSource(Entity direct, Entity attacker) { this.direct = direct; this.attacker = attacker; }

    public Entity getEntity() { return attacker; }
    public Entity getDirectEntity() { return direct; }
}
