// Stand-in for Minecraft's Player.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.Entity;

public class Player extends Entity {
	private final boolean creative;

	public Player(final boolean creative) {
		// Fixed at construction, not read from a game mode.
		this.creative = creative;
	}

	public boolean isCreative() {
		return creative;
	}
}
