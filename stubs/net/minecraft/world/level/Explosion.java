// Stand-in for Minecraft's Explosion.
package net.minecraft.world.level;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.damagesource.DamageSource;

public record Explosion(double x, double y, double z, float radius, boolean fire, Level.ExplosionInteraction interaction,
		DamageSource damageSource) {
	/**
	 * Ignores both arguments; Minecraft's passes the source entity into the damage source.
	 */
	public static DamageSource getDefaultDamageSource(final Level level, final Entity source) {
		return new DamageSource(new Holder.Reference<>(
				ResourceKey.create(Registries.DAMAGE_TYPE, Identifier.fromNamespaceAndPath("minecraft", "explosion"))));
	}
}
