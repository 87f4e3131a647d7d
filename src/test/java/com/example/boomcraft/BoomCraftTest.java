/*
 * Drives the mod through the server and level classes: a player breaking the block at 10,64,-3
 * should queue one explosion that goes off only when the server tick ends, centred on that block
 * and in the level where it broke. Options live in static Config fields, which each test reloads
 * and then flips directly. Other cases cover creative breakers, cancelled loot, drops spared from
 * the blast, the peaceful damage type and a queue cleared when the server stops.
 */
package com.example.boomcraft;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.fabricmc.fabric.api.loot.v3.LootTableEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;

class BoomCraftTest {
	private static final Path FILE = Path.of("config/boomcraft.properties");

	/**
	 * JUnit makes a new instance for each test, so these start fresh each time, while the mod's
	 * listeners stay registered in static events.
	 */
	private final MinecraftServer server = new MinecraftServer();
	private final ServerLevel level = new ServerLevel(Difficulty.NORMAL);
	private final Player player = new Player(false);

	@BeforeAll
	static void start() throws Exception {
		Files.deleteIfExists(FILE);
		// Runs once for the class; a second call would register every listener again and double
		// each explosion.
		FabricLoader.getInstance().initializeMods();
	}

	@BeforeEach
	void defaults() {
		// 시작할 때 쓴 파일에는 기본값이 들어 있다.
		Config.load();
		// The player is entity 0, so any drops a break adds come after it.
		level.entities.add(player);
	}

	/** A player breaks the block at 10,64,-3, which drops one item, then the tick ends. */
	private void breakAndTick(final Level where, final Player by) {
		where.destroyBlock(by, new BlockPos(10, 64, -3), new BlockState(), new ItemStack());
		server.tickServer();
	}

	@Test
	void startWritesDefaultsAndRegistersOnce() throws Exception {
		String text = Files.readString(FILE);
		for (String line : ("radius=4.0 destroyBlocks=true causesFire=false ignoreCreativePlayers=true cancelDrops=false"
				+ " damageInPeaceful=true").split(" ")) {
			// The newline on each side means every default must sit on a line of its own, and none
			// can be the file's first line.
			assertTrue(text.contains("\n" + line + "\n"), line);
		}
		breakAndTick(level, player);
		// Exactly one explosion shows the listeners were registered only once.
		assertEquals(1, level.explosions.size());
	}

	@Test
	void breakExplodesAfterTickAtBlockCentreInItsLevel() {
		level.destroyBlock(player, new BlockPos(10, 64, -3), new BlockState());
		assertTrue(level.explosions.isEmpty());
		server.tickServer();
		// The centre is the block coordinate plus 0.5, so 10, 64, -3 give 10.5, 64.5, -2.5; the
		// defaults give radius 4, no fire and TNT interaction.
		assertEquals(new Explosion(10.5, 64.5, -2.5, 4.0F, false, Level.ExplosionInteraction.TNT,
				Explosion.getDefaultDamageSource(level, null)), level.explosions.get(0));

		Config.radius = 2.5;
		Config.causesFire = true;
		Config.destroyBlocks = false;
		ServerLevel other = new ServerLevel(Difficulty.NORMAL);
		breakAndTick(other, player);
		breakAndTick(new Level(), player);
		// Radius 2.5, fire on, and destroyBlocks off giving NONE interaction.
		assertEquals(new Explosion(10.5, 64.5, -2.5, 2.5F, true, Level.ExplosionInteraction.NONE,
				Explosion.getDefaultDamageSource(level, null)), other.explosions.get(0));
		// Still one: the breaks in other and in the plain Level put nothing into this level.
		assertEquals(1, level.explosions.size());
	}

	@Test
	void creativeBreakExplodesOnlyWhenNotIgnored() {
		Player creative = new Player(true);
		breakAndTick(level, creative);
		assertTrue(level.explosions.isEmpty());
		Config.ignoreCreativePlayers = false;
		breakAndTick(level, creative);
		assertEquals(1, level.explosions.size());
	}

	@Test
	void dropsTakeNoDamageNorKnockback() {
		// The orb becomes entity 1 and the dropped item entity 2.
		level.entities.add(new ExperienceOrb());
		breakAndTick(level, player);
		for (int i = 1; i <= 2; i++) {
			assertNull(level.entities.get(i).hurtBy);
			assertEquals(0.0F, level.entities.get(i).knockback);
		}
		// The breaker itself is still hit, with knockback 1.
		assertNotNull(player.hurtBy);
		assertEquals(1.0F, player.knockback);
	}

	@Test
	void cancelDropsEmptiesOnlyLootOfABlockThePlayerBroke() {
		breakAndTick(level, player);
		Config.cancelDrops = true;
		breakAndTick(level, player);
		// The player plus the first break's item; the second break's stack was removed.
		assertEquals(2, level.entities.size());

		// 블럭이 아닌 전리품과 플레이어가 부수지 않은 블럭의 전리품은 그대로다.
		for (Map<String, Object> parameters : List.<Map<String, Object>>of(Map.of(LootContextParams.THIS_ENTITY, player),
				Map.of(LootContextParams.BLOCK_STATE, new BlockState(), LootContextParams.THIS_ENTITY, new ExperienceOrb()))) {
			List<ItemStack> drops = new ArrayList<>(List.of(new ItemStack()));
			// cancelDrops is still on here, so a kept stack comes from the filter alone.
			LootTableEvents.MODIFY_DROPS.invoker().modifyLootTableDrops(null, new LootContext(parameters), drops);
			assertEquals(1, drops.size());
		}
	}

	@Test
	void peacefulDamageUsesTheUnscaledType() {
		ServerLevel peaceful = new ServerLevel(Difficulty.PEACEFUL);
		breakAndTick(peaceful, player);
		assertEquals("boomcraft:unscaled_explosion", peaceful.explosions.get(0).damageSource().type().key().location().toString());
		// Outside peaceful, and in peaceful once the option is off, the default explosion source
		// is used.
		assertEquals(Explosion.getDefaultDamageSource(level, null), BlockBreakExplodeHandler.damageSource(level));
		Config.damageInPeaceful = false;
		assertEquals(Explosion.getDefaultDamageSource(level, null), BlockBreakExplodeHandler.damageSource(peaceful));
	}

	@Test
	void stopDropsQueuedExplosions() {
		level.destroyBlock(player, new BlockPos(10, 64, -3), new BlockState());
		// Stopping clears the queued explosion, so the tick that follows has none to run.
		server.stopServer();
		server.tickServer();
		assertTrue(level.explosions.isEmpty());
	}
}
