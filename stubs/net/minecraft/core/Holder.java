// Stand-in for Minecraft's Holder.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

public interface Holder<T> {
	ResourceKey<T> key();

	/**
	 * Carries only a key; no value is bound.
	 */
	record Reference<T>(ResourceKey<T> key) implements Holder<T> {
	}
}
