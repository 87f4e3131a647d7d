// Stand-in for Minecraft's Level.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.loot.v3.LootTableEvents;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;

public class Level {
	public final List<Entity> entities = new ArrayList<>();

	/** A player breaks a block: its loot, then the break event. */
	public void destroyBlock(final Player player, final BlockPos pos, final BlockState state, final ItemStack... loot) {
		// Unlike Minecraft's, runs the drop event with a null table, spawns the surviving stacks,
		// then fires the break event with a null block entity.
		List<ItemStack> drops = new ArrayList<>(List.of(loot));
		LootContext context = new LootContext(Map.of(LootContextParams.BLOCK_STATE, state, LootContextParams.THIS_ENTITY, player));
		LootTableEvents.MODIFY_DROPS.invoker().modifyLootTableDrops(null, context, drops);
		drops.forEach(stack -> entities.add(new ItemEntity(stack)));
		PlayerBlockBreakEvents.AFTER.invoker().afterBlockBreak(this, player, pos, state, null);
	}

	public enum ExplosionInteraction {
		NONE, TNT
	}
}
