// Stand-in for Minecraft's ServerLevel.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.world.Difficulty;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.ExplosionDamageCalculator;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
	public final List<Explosion> explosions = new ArrayList<>();
	private final Difficulty difficulty;

	public ServerLevel(final Difficulty difficulty) {
		this.difficulty = difficulty;
	}

	public Difficulty getDifficulty() {
		return difficulty;
	}

	public Registry.Access registryAccess() {
		return new Registry.Access();
	}

	/**
	 * Unlike Minecraft's, only records the blast and, for every entity at any distance, sets
	 * hurtBy where allowed and knockback from the calculator.
	 */
	public void explode(final Entity source, final DamageSource damageSource, final ExplosionDamageCalculator calculator,
			final double x, final double y, final double z, final float radius, final boolean fire,
			final Level.ExplosionInteraction interaction) {
		Explosion explosion = new Explosion(x, y, z, radius, fire, interaction, damageSource);
		explosions.add(explosion);
		for (Entity entity : entities) {
			if (calculator.shouldDamageEntity(explosion, entity)) {
				entity.hurtBy = damageSource;
			}
			entity.knockback = calculator.getKnockbackMultiplier(entity);
		}
	}
}
