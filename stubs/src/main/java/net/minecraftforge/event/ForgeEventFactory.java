// Stand-in for net.minecraftforge.event.ForgeEventFactory: Forge's event hooks the mod calls directly.
package net.minecraftforge.event;

import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.phys.HitResult;

public class ForgeEventFactory {
    /** True if a listener canceled the impact; no impact listener exists here, so never. */
    public static boolean onProjectileImpact(Projectile projectile, HitResult ray) {
        return false;
    }
}
