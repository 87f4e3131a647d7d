// Stand-in for Minecraft's DamageType, a data-driven registry entry.
package net.minecraft.world.damagesource;

public final class DamageType {
}
