/*
 * Turns each block a player breaks on the server into an explosion centred on that block.
 * onBlockBroken queues the level and position in the static PENDING list. onServerTick empties
 * that list at the end of every server tick and fires each queued explosion with the current
 * Config values and the KEEP_DROPS calculator. Separately, onLootDrops empties a player-broken
 * block's own drops when cancelDrops is set. register must run once to hook the four events, and
 * PENDING is shared state that the last of them clears when the server stops.
 */
package com.example.boomcraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.loot.v3.LootTableEvents;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Difficulty;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.ExplosionDamageCalculator;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;

/**
 * 플레이어가 블럭을 부술 때마다 폭발을 일으킨다.
 *
 * 폭발은 파괴 이벤트에서 바로 일으키지 않고 모아 두었다가 서버 틱 끝에서 터뜨린다.
 */
public final class BlockBreakExplodeHandler {
	/** 평화로움 난이도에서 폭발 피해를 줄 때 쓰는 피해 유형. */
	private static final ResourceKey<DamageType> UNSCALED_EXPLOSION =
			ResourceKey.create(Registries.DAMAGE_TYPE,
					Identifier.fromNamespaceAndPath(BoomCraft.MOD_ID, "unscaled_explosion"));

	/**
	 * The level is stored with each position, so breaks in different dimensions during one tick
	 * can share the same queue.
	 */
	private record PendingExplosion(ServerLevel level, BlockPos pos) {
	}

	/** 파괴 이벤트에서 쌓고 서버 틱이 끝날 때 한 번에 터뜨린다. */
	private static final List<PendingExplosion> PENDING = new ArrayList<>();

	/** 떨어진 아이템과 경험치 구슬에는 피해와 넉백을 주지 않는 폭발 계산식. */
	private static final ExplosionDamageCalculator KEEP_DROPS = new ExplosionDamageCalculator() {
		@Override
		public boolean shouldDamageEntity(final Explosion explosion, final Entity entity) {
			// Returning false for items and experience orbs means the blast does not harm loot
			// lying within its radius.
			return !isDrop(entity);
		}

		@Override
		public float getKnockbackMultiplier(final Entity entity) {
			// A multiplier of 0 leaves drops where they lie, while every other entity gets the
			// default knockback.
			return isDrop(entity) ? 0.0F : super.getKnockbackMultiplier(entity);
		}
	};

	private BlockBreakExplodeHandler() {
	}

	static void register() {
		PlayerBlockBreakEvents.AFTER.register(BlockBreakExplodeHandler::onBlockBroken);

		LootTableEvents.MODIFY_DROPS.register(BlockBreakExplodeHandler::onLootDrops);

		ServerTickEvents.END_SERVER_TICK.register(BlockBreakExplodeHandler::onServerTick);

		// 서버가 멈추면 다음 틱이 오지 않으므로 남은 폭발은 여기서 버린다.
		ServerLifecycleEvents.SERVER_STOPPED.register(server -> PENDING.clear());
	}

	private static void onBlockBroken(final Level level, final Player player, final BlockPos pos,
			final BlockState previousState, final BlockEntity blockEntity) {
		if (!(level instanceof ServerLevel serverLevel)) {
			return;
		}

		if (Config.ignoreCreativePlayers && player.isCreative()) {
			return;
		}

		// immutable() ensures that a mutable position object cannot change before the queued
		// explosion fires at the end of the tick.
		PENDING.add(new PendingExplosion(serverLevel, pos.immutable()));
	}

	private static void onLootDrops(final Holder<LootTable> lootTable, final LootContext context, final List<ItemStack> drops) {
		// Loot generated without a BLOCK_STATE parameter, such as loot not produced by breaking a
		// block, is never touched.
		if (!Config.cancelDrops || !context.hasParameter(LootContextParams.BLOCK_STATE)) {
			return;
		}

		// 플레이어가 부순 블럭만 대상이다. 폭발에 휩쓸려 부서진 블럭은 원래대로 드랍된다.
		if (context.getOptionalParameter(LootContextParams.THIS_ENTITY) instanceof Player) {
			drops.clear();
		}
	}

	private static void onServerTick(final MinecraftServer server) {
		if (PENDING.isEmpty()) {
			return;
		}

		// Looping over a snapshot and clearing PENDING first means anything queued while the
		// explosions run waits for the next tick instead of changing the list being iterated.
		List<PendingExplosion> explosions = new ArrayList<>(PENDING);
		PENDING.clear();

		// TNT lets the blast break surrounding blocks as TNT would, while NONE leaves blocks
		// intact but still affects entities.
		Level.ExplosionInteraction blockInteraction = Config.destroyBlocks
				? Level.ExplosionInteraction.TNT
				: Level.ExplosionInteraction.NONE;

		for (PendingExplosion explosion : explosions) {
			ServerLevel level = explosion.level();
			BlockPos pos = explosion.pos();

			// entity = null: 부순 플레이어는 폭발의 주체가 아니다.
			level.explode(
					null,
					damageSource(level),
					KEEP_DROPS,
					pos.getX() + 0.5,
					pos.getY() + 0.5,
					pos.getZ() + 0.5,
					(float) Config.radius,
					Config.causesFire,
					blockInteraction
			);
		}
	}

	/**
	 * 평화로움에서 피해를 줘야 하면 unscaled_explosion 피해 유형을 쓰고, 그 외이거나 피해 유형이
	 * 없으면 바닐라 기본값을 쓴다.
	 */
	static DamageSource damageSource(final ServerLevel level) {
		if (Config.damageInPeaceful && level.getDifficulty() == Difficulty.PEACEFUL) {
			Optional<Holder.Reference<DamageType>> unscaled =
					level.registryAccess().lookupOrThrow(Registries.DAMAGE_TYPE).get(UNSCALED_EXPLOSION);
			// An empty Optional means unscaled_explosion is not in the damage type registry, so
			// the code falls through to the default source instead of failing.
			if (unscaled.isPresent()) {
				return new DamageSource(unscaled.get());
			}
		}

		// Passing null gives the damage source no causing entity, which matches the null exploder
		// passed to explode in onServerTick.
		return Explosion.getDefaultDamageSource(level, null);
	}

	private static boolean isDrop(final Entity entity) {
		return entity instanceof ItemEntity || entity instanceof ExperienceOrb;
	}
}
