// Stand-in for Minecraft's LootContext.
package net.minecraft.world.level.storage.loot;

import java.util.Map;

public record LootContext(Map<String, Object> parameters) {
	/**
	 * Minecraft uses typed keys, not strings.
	 */
	public boolean hasParameter(final String key) {
		return parameters.containsKey(key);
	}

	public Object getOptionalParameter(final String key) {
		return parameters.get(key);
	}
}
