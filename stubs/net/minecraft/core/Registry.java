// Stand-in for Minecraft's Registry.
package net.minecraft.core;

import java.util.Optional;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public record Registry<T>(Identifier name) {
	public Optional<Holder.Reference<T>> get(final ResourceKey<T> key) {
		Identifier id = key.location();
		// Finds entries by classpath data file, not a loaded registry.
		String data = "data/" + id.namespace() + "/" + name.path() + "/" + id.path() + ".json";
		return Optional.ofNullable(Registry.class.getClassLoader().getResource(data)).map(found -> new Holder.Reference<>(key));
	}

	public static final class Access {
		public <T> Registry<T> lookupOrThrow(final ResourceKey<Registry<T>> key) {
			return new Registry<>(key.location());
		}
	}
}
