// Stand-in for Minecraft's Registries.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.damagesource.DamageType;

/**
 * Holds only DAMAGE_TYPE; Minecraft's has many keys.
 */
public final class Registries {
	public static final ResourceKey<Registry<DamageType>> DAMAGE_TYPE =
			new ResourceKey<>(Identifier.fromNamespaceAndPath("minecraft", "damage_type"));
}
