// Stand-in for Minecraft's MinecraftServer.
package net.minecraft.server;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;

public class MinecraftServer {
	public void tickServer() {
		// Only fires the end-tick event; this stub ticks nothing else.
		ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
	}

	public void stopServer() {
		ServerLifecycleEvents.SERVER_STOPPED.invoker().onServerStopped(this);
	}
}
