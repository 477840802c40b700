package com.example.umbrella;

import java.lang.reflect.Method;
import java.util.function.Consumer;

/**
 * The handlers' game calls, by reflection under SRG or mapped names so they work in dev and prod;
 * a missing method throws to the caller's kill switch. Hands: 0 = main, 1 = off.
 */
final class UmbrellaState {

    private UmbrellaState() {}

    private static Object call(Object target, String srg, String mapped, Object... args) throws Exception {
        for (Method m : target.getClass().getMethods()) {
            if (m.getParameterCount() != args.length) continue;
            if (m.getName().equals(srg) || m.getName().equals(mapped)) return m.invoke(target, args);
        }
        throw new NoSuchMethodException(mapped);
    }

    static Object stackIn(Object player, int hand) throws Exception {
        return hand == 0 ? call(player, "m_21205_", "getMainHandItem") : call(player, "m_21206_", "getOffhandItem");
    }

    static boolean isUmbrella(Object stack) throws Exception {
        return call(stack, "m_41720_", "getItem") instanceof UmbrellaItem;
    }

    static int heldHand(Object player) throws Exception {
        if (isUmbrella(stackIn(player, 0))) return 0;
        return isUmbrella(stackIn(player, 1)) ? 1 : -1;
    }

    // Like an elytra, a worn-out umbrella (one point from breaking) stays shut.
    static boolean isOpenUmbrella(Object stack) throws Exception {
        return isUmbrella(stack)
                && (Integer) call(stack, "m_41773_", "getDamageValue") < (Integer) call(stack, "m_41776_", "getMaxDamage") - 1;
    }

    static void hurt(Object player, int hand, int amount) throws Exception {
        Consumer<Object> onBroken = p -> {};
        call(stackIn(player, hand), "m_41622_", "hurtAndBreak", amount, player, onBroken);
    }

    // With an umbrella in each hand, the off-hand one goes back into the inventory.
    static void enforceSingleHand(Object player) throws Exception {
        Object off = stackIn(player, 1);
        if (!isUmbrella(stackIn(player, 0)) || !isUmbrella(off)) return;
        Object inventory = call(player, "m_150109_", "getInventory");
        call(inventory, "m_150079_", "placeItemBackInInventory", call(off, "m_41777_", "copy"));
        call(off, "m_41764_", "setCount", 0);
    }

    static boolean inLava(Object player) throws Exception {
        return (Boolean) call(player, "m_20077_", "isInLava");
    }

    static void clearFire(Object player) throws Exception {
        call(player, "m_20095_", "clearFire");
    }

    static boolean exposedToSun(Object player) throws Exception {
        Object level = call(player, "m_9236_", "level");
        return (Boolean) call(level, "m_46461_", "isDay")
                && (Boolean) call(level, "m_45527_", "canSeeSky", call(player, "m_20183_", "blockPosition"));
    }
}
