package com.example.umbrella;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "umbrella", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class UmbrellaServerTick {

    /**
     * Counted in END-phase player ticks; at the standard 20 ticks per second this is one point
     * every 30 seconds held.
     */
    private static final int WEAR_INTERVAL_TICKS = 600;

    // Per held-session state (weak keys: a player dropping out just leaves the map).
    // [0] = wear ticks.
    private static final Map<Object, int[]> HELD_TICKS = new WeakHashMap<Object, int[]>();

    // Per-feature kill switches so one failing mechanic never disables another.
    private static boolean offSingle = false;
    private static boolean offWear = false;
    private static boolean offSun = false;
    private static boolean ready = false;
    private static Class<?> serverPlayer;
    private static Field fPlayer;
    private static Method mSetFireFlag;   // Entity.m_146868_(bool) / setSharedFlagOnFire(bool)
    private static Method mSetSharedFlag; // Entity.m_20115_(int,bool) / setSharedFlag(int,bool)
    private static boolean flagLookedUp = false;

    private UmbrellaServerTick() {}

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        try {
            // ready flips only after both lookups succeed, so a failure is retried and logged on
            // every tick.
            if (!ready) {
                serverPlayer = Class.forName("net.minecraft.server.level.ServerPlayer");
                fPlayer = TickEvent.PlayerTickEvent.class.getField("player");
                ready = true;
            }
            Object player = fPlayer.get(event);
            if (player == null || !serverPlayer.isInstance(player)) return; // server side only

            // The sun shield runs in both phases, clearing fire before and after the player's own
            // tick.
            if (event.phase == TickEvent.Phase.START) {
                if (!offSun) { try { sun(player); } catch (Throwable t) { offSun = true; System.err.println("[umbrella] sun protection disabled: " + t); } }
                return; // only the sun shield runs in the START phase
            }
            if (event.phase != TickEvent.Phase.END) return;

            // END phase: single-hand rule, wear timer, sun shield.
            if (!offSingle) { try { UmbrellaState.enforceSingleHand(player); } catch (Throwable t) { offSingle = true; System.err.println("[umbrella] single-hand rule disabled: " + t); } }
            if (!offWear) { try { wear(player); } catch (Throwable t) { offWear = true; System.err.println("[umbrella] durability timer disabled: " + t); } }
            if (!offSun) { try { sun(player); } catch (Throwable t) { offSun = true; System.err.println("[umbrella] sun protection disabled: " + t); } }
        } catch (Throwable t) {
            // never let the umbrella take down the server tick - log and stay sane
            System.err.println("[umbrella] server tick error: " + t);
        }
    }

    // ---- durability timer: one point of wear every WEAR_INTERVAL_TICKS held ticks -------------------------
    private static void wear(Object player) throws Exception {
        int hand = UmbrellaState.heldHand(player);
        // Letting go drops the counter, so wear accrues only over an unbroken hold; switching
        // hands keeps it.
        if (hand < 0) { HELD_TICKS.remove(player); return; }
        int[] ticks = HELD_TICKS.get(player);
        // An int[] holder lets the count change in place without a second put.
        if (ticks == null) { ticks = new int[1]; HELD_TICKS.put(player, ticks); }
        ticks[0]++;
        if (ticks[0] >= WEAR_INTERVAL_TICKS) {
            // Reset before hurt, so the count restarts from zero even if hurt throws.
            ticks[0] = 0;
            UmbrellaState.hurt(player, hand, 1);
        }
    }

    // With an open umbrella held outside lava, fire is cleared while exposed to the sun.
    private static void sun(Object player) throws Exception {
        int hand = UmbrellaState.heldHand(player);
        if (hand < 0) return;
        if (!UmbrellaState.isOpenUmbrella(UmbrellaState.stackIn(player, hand))) return;
        // Checked before exposure, so standing in lava in sunlight still burns.
        if (UmbrellaState.inLava(player)) return; // sun shield does NOT block lava
        if (UmbrellaState.exposedToSun(player)) {
            UmbrellaState.clearFire(player);
            clearFireFlag(player);
        }
    }

    /** Clear the synced "on fire" flag so the flame icon vanishes. */
    private static void clearFireFlag(Object entity) {
        try {
            if (!flagLookedUp) {
                // Set before the search so it runs only once; any later failure nulls both
                // methods, and clearFireFlag then does nothing for the rest of the run.
                flagLookedUp = true;
                Class<?> entityCls = Class.forName("net.minecraft.world.entity.Entity");
                for (Method m : entityCls.getDeclaredMethods()) {
                    String n = m.getName();
                    Class<?>[] p = m.getParameterTypes();
                    // Resolve by obfuscated (m_146868_/m_20115_) OR mapped name, so it works in dev and prod.
                    if ((n.equals("m_146868_") || n.equals("setSharedFlagOnFire")) && p.length == 1 && p[0] == boolean.class) {
                        // getDeclaredMethods includes non-public methods, which need this before
                        // invoke.
                        m.setAccessible(true);
                        mSetFireFlag = m;
                    } else if ((n.equals("m_20115_") || n.equals("setSharedFlag")) && p.length == 2 && p[0] == int.class && p[1] == boolean.class) {
                        m.setAccessible(true);
                        mSetSharedFlag = m;
                    }
                }
            }
            // The single-argument method is preferred; the indexed one is only a fallback.
            if (mSetFireFlag != null) mSetFireFlag.invoke(entity, false);
            else if (mSetSharedFlag != null) mSetSharedFlag.invoke(entity, 0, false); // FLAG_ON_FIRE = 0
        } catch (Throwable ignored) {
            mSetFireFlag = null;
            mSetSharedFlag = null;
        }
    }
}
