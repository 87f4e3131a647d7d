// Stand-in for the host: one session on a PEACEFUL level, as the README's start.
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

public final class ExampleHost {
	public static void main(final String[] args) throws Exception {
		FabricLoader.getInstance().initializeMods();
		MinecraftServer server = new MinecraftServer();
		ServerLevel level = new ServerLevel(Difficulty.PEACEFUL);
		Player player = new Player(false);
		level.entities.add(player);
		level.entities.add(new ExperienceOrb());

		level.destroyBlock(player, new BlockPos(10, 64, -3), new BlockState(), new ItemStack());
		server.tickServer();

		level.explosions.forEach(System.out::println);
		level.entities.forEach(entity -> System.out.println(
				entity.getClass().getSimpleName() + " hurt " + (entity.hurtBy != null) + " knockback " + entity.knockback));
		server.stopServer();
	}
}
