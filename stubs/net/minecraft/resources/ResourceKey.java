// Stand-in for Minecraft's ResourceKey.
package net.minecraft.resources;

import net.minecraft.core.Registry;

public record ResourceKey<T>(Identifier location) {
	public static <T> ResourceKey<T> create(final ResourceKey<Registry<T>> registryKey, final Identifier location) {
		// Drops the registry name, which Minecraft's keys keep.
		return new ResourceKey<>(location);
	}
}
