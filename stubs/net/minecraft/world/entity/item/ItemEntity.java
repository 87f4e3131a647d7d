// Stand-in for Minecraft's ItemEntity.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;

public class ItemEntity extends Entity {
	public final ItemStack item;

	/**
	 * Minecraft's also takes level and position.
	 */
	public ItemEntity(final ItemStack item) {
		this.item = item;
	}
}
