package com.example.boomcraft;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BoomCraft implements ModInitializer {
	public static final String MOD_ID = "boomcraft";

	// This logger is used to write text to the console and the log file.
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		// Settings are loaded before the handlers are registered, so no event reads the built-in
		// defaults.
		Config.load();
		BlockBreakExplodeHandler.register();
	}
}
