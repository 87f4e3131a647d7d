// Stand-in for Minecraft's ExplosionDamageCalculator.
package net.minecraft.world.level;

import net.minecraft.world.entity.Entity;

public class ExplosionDamageCalculator {
	public boolean shouldDamageEntity(final Explosion explosion, final Entity entity) {
		return true;
	}

	public float getKnockbackMultiplier(final Entity entity) {
		return 1.0F;
	}
}
