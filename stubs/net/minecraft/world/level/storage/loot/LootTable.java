// Stand-in for Minecraft's LootTable.
package net.minecraft.world.level.storage.loot;

public final class LootTable {
}
