package com.example.umbrella;

import java.lang.reflect.Method;

import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Wears down the umbrella in a server player's main hand when that player
 * directly strikes another living entity.
 *
 * The handler is fully guarded: any failure flips "off" and the handler
 * quietly stops instead of crashing.
 */
@Mod.EventBusSubscriber(modid = "umbrella", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class UmbrellaAttackWear {

    private static final int ATTACK_WEAR = 7; // durability lost per hit

    private static boolean off = false;
    private static Class<?> serverPlayer;

    private UmbrellaAttackWear() {}

    private static Method find(Class<?> cls, String... names) {
        for (Method m : cls.getMethods()) {
            if (m.getParameterCount() != 0) continue;
            for (String n : names) if (m.getName().equals(n)) return m;
        }
        return null;
    }

    @SubscribeEvent
    public static void onHurt(LivingHurtEvent event) {
        // Once set, off is never cleared, so one failure disables attack wear for the rest of the
        // run.
        if (off) return;
        try {
            Object source = event.getSource();
            Object victim = event.getEntity();
            if (source == null || victim == null) return;
            // Looked up on first use and cached; a missing class throws and sets off.
            if (serverPlayer == null) serverPlayer = Class.forName("net.minecraft.server.level.ServerPlayer");

            Method getEntity = find(source.getClass(), "m_7639_", "getEntity");        // the attacker
            Method getDirect = find(source.getClass(), "m_7640_", "getDirectEntity");  // the direct source
            if (getEntity == null) return;

            Object attacker = getEntity.invoke(source);
            if (attacker == null || attacker == victim) return;       // self-damage etc. - not a hit
            if (!serverPlayer.isInstance(attacker)) return;           // not hit by a server player
            if (getDirect != null) {                                   // a projectile or other indirect source
                Object direct = getDirect.invoke(source);              // is not a direct blow - don't wear it
                // Reference comparison: a blow counts only when the direct entity is the attacker
                // itself. Without a direct-entity method, every player-attributed hit counts.
                if (direct != attacker) return;
            }

            // Only an umbrella in the main hand is actually held/swung.
            if (!UmbrellaState.isUmbrella(UmbrellaState.stackIn(attacker, 0))) return;
            UmbrellaState.hurt(attacker, 0, ATTACK_WEAR);
        } catch (Throwable t) {
            off = true;
            System.err.println("[umbrella] attack durability disabled: " + t);
        }
    }
}
