// Plays the server's part: loads the mod as Forge would and calls its handlers as the game would.
package example;

import com.example.umbrella.UmbrellaAttackWear;
import com.example.umbrella.UmbrellaMod;
import com.example.umbrella.UmbrellaServerTick;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.registries.ForgeRegistries;

public final class ExampleServer {
    public static void main(String[] args) {
        new UmbrellaMod();
        ServerPlayer player = new ServerPlayer();
        player.mainHand = new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("umbrella", "umbrella")));
        player.remainingFireTicks = 100;
        player.sharedFlagOnFire = true;
        for (int tick = 0; tick < 1200; tick++) {
            for (TickEvent.Phase phase : TickEvent.Phase.values()) {
                // Forge posts each player tick on its event bus to every subscriber, but here only
                // UmbrellaServerTick's handler is called, directly and without the bus.
                UmbrellaServerTick.onPlayerTick(new TickEvent.PlayerTickEvent(phase, player));
            }
        }
        UmbrellaAttackWear.onHurt(new LivingHurtEvent(new Entity(), new DamageSource(player, player)));
        System.out.println("umbrella wear after 1200 ticks and a blow: " + player.mainHand.getDamageValue());
        System.out.println("fire ticks: " + player.remainingFireTicks + ", on-fire flag: " + player.sharedFlagOnFire);
    }
}
