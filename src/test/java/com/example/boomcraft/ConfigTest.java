/*
 * Checks that loading the properties file parses and clamps values and writes every key back.
 */
package com.example.boomcraft;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;

class ConfigTest {
	/**
	 * Returns the file as load left it, which shows what load writes back.
	 */
	private static String load(final String text) throws IOException {
		Path file = Path.of("config/boomcraft.properties");
		Files.createDirectories(file.getParent());
		Files.writeString(file, text);
		Config.load();
		return Files.readString(file);
	}

	@Test
	void badValuesFallBackAndRadiusIsClamped() throws IOException {
		// Unparseable values must leave whatever was loaded before in place.
		double radius = Config.radius;
		boolean destroyBlocks = Config.destroyBlocks;
		load("radius=abc\ndestroyBlocks=maybe\n");
		assertEquals(radius, Config.radius);
		assertEquals(destroyBlocks, Config.destroyBlocks);

		// 100 clamps to the upper bound 50.0, and -5 to the lower bound 0.1.
		load("radius=100\n");
		assertEquals(50.0, Config.radius);
		load("radius=-5\n");
		assertEquals(0.1, Config.radius);
	}

	@Test
	void booleansIgnoreCaseAndSpacesAndMissingKeysAreWritten() throws IOException {
		String text = load("causesFire= TRUE \n");
		assertTrue(Config.causesFire);
		assertTrue(text.contains("\n# 폭발 위력"));
		for (String key : List.of("radius=", "destroyBlocks=", "causesFire=true", "ignoreCreativePlayers=", "cancelDrops=",
				"damageInPeaceful=")) {
			// Keys the file lacked are added, and causesFire keeps the true it was loaded with.
			assertTrue(text.contains("\n" + key), key);
		}
	}
}
