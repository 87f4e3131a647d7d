/*
 * Loads the mod's settings from a properties file in the Fabric config directory into public
 * static fields that other classes read directly. load parses each key with readDouble or
 * readBoolean, using the field's current value whenever a key is missing or malformed, and then
 * clamps radius. It always calls save afterwards, which rewrites the whole file from the resulting
 * field values. If reading fails, the error is logged and every field keeps its default.
 */
package com.example.boomcraft;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Locale;
import java.util.Properties;

import net.fabricmc.loader.api.FabricLoader;

/**
 * config/boomcraft.properties 에 저장되는 모드 설정.
 *
 * 파일이 없으면 기본값으로 생성된다.
 * 읽은 뒤에는 항상 다시 저장하므로, 빠진 항목은 기본값으로 채워진다.
 */
public final class Config {
	/** 폭발 위력. TNT 는 4.0. */
	public static double radius = 4.0;
	/** 주변 블럭까지 파괴하는지 여부 */
	public static boolean destroyBlocks = true;
	/** 폭발로 불을 붙이는지 여부 */
	public static boolean causesFire = false;
	/** 크리에이티브 모드로 블럭을 부순 경우에는 폭발시키지 않는다 */
	public static boolean ignoreCreativePlayers = true;
	/** 캔 블럭 자체의 드랍만 없앤다. 폭발로 부서진 주변 블럭의 드랍은 그대로다. */
	public static boolean cancelDrops = false;
	/** 평화로움 난이도에서도 폭발 피해를 받는지 여부 */
	public static boolean damageInPeaceful = true;

	private Config() {
	}

	static void load() {
		Path file = FabricLoader.getInstance().getConfigDir().resolve(BoomCraft.MOD_ID + ".properties");
		Properties values = new Properties();

		if (Files.exists(file)) {
			try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
				values.load(reader);
			} catch (IOException e) {
				BoomCraft.LOGGER.error("설정 파일 {} 을(를) 읽지 못해서 기본값을 씁니다", file, e);
			}
		}

		// For example, radius=100 becomes 50.0 and radius=0 becomes 0.1, and save writes the
		// clamped value back.
		radius = Math.clamp(readDouble(values, "radius", radius), 0.1, 50.0);

		destroyBlocks = readBoolean(values, "destroyBlocks", destroyBlocks);
		causesFire = readBoolean(values, "causesFire", causesFire);
		ignoreCreativePlayers = readBoolean(values, "ignoreCreativePlayers", ignoreCreativePlayers);
		cancelDrops = readBoolean(values, "cancelDrops", cancelDrops);
		damageInPeaceful = readBoolean(values, "damageInPeaceful", damageInPeaceful);

		save(file);
	}

	private static double readDouble(Properties values, String key, double fallback) {
		String raw = values.getProperty(key);

		if (raw == null) {
			return fallback;
		}

		try {
			// trim lets " 3.5 " parse, but a value such as "3,5" throws and the fallback is kept.
			return Double.parseDouble(raw.trim());
		} catch (NumberFormatException e) {
			BoomCraft.LOGGER.warn("설정 {} 의 값 '{}' 이(가) 숫자가 아니라서 기본값 {} 을(를) 씁니다", key, raw, fallback);
			return fallback;
		}
	}

	private static boolean readBoolean(Properties values, String key, boolean fallback) {
		String raw = values.getProperty(key);

		if (raw == null) {
			return fallback;
		}

		// Locale.ROOT keeps lowercasing the same under any system locale, so "TRUE" and " False "
		// are accepted while "yes" or "1" reach the default branch.
		return switch (raw.trim().toLowerCase(Locale.ROOT)) {
			case "true" -> true;
			case "false" -> false;
			default -> {
				BoomCraft.LOGGER.warn("설정 {} 의 값 '{}' 은(는) true 나 false 가 아니라서 기본값 {} 을(를) 씁니다", key, raw, fallback);
				yield fallback;
			}
		};
	}

	private static void save(Path file) {
		// The text is built only from the fields, so keys not listed here and any comments a user
		// added to the file are dropped on every load.
		String text = """
				# ALLTNT - 블럭을 캘 때마다 폭발합니다
				# 값을 바꾼 뒤에는 게임(서버)을 다시 시작해야 적용됩니다.

				# 폭발 위력 (TNT = 4.0, 크리퍼 = 3.0) / 범위: 0.1 ~ 50.0
				radius=%s

				# 폭발이 주변 블럭을 파괴하는지 여부
				destroyBlocks=%s

				# 폭발이 불을 붙이는지 여부
				causesFire=%s

				# 크리에이티브 모드 플레이어는 폭발시키지 않음
				ignoreCreativePlayers=%s

				# true 면 캔 블럭 자체의 아이템이 드랍되지 않음 (폭발로 부서진 주변 블럭은 그대로 드랍됨)
				cancelDrops=%s

				# 평화로움 난이도에서도 플레이어가 폭발 피해를 받음 (바닐라 TNT 는 평화로움에서 피해가 없음)
				damageInPeaceful=%s
				""".formatted(
				radius,
				destroyBlocks,
				causesFire,
				ignoreCreativePlayers,
				cancelDrops,
				damageInPeaceful
		);

		try {
			// createDirectories creates the config directory on first run and does nothing if it
			// already exists.
			Files.createDirectories(file.getParent());
			Files.writeString(file, text, StandardCharsets.UTF_8);
		} catch (IOException e) {
			BoomCraft.LOGGER.error("설정 파일 {} 을(를) 저장하지 못했습니다", file, e);
		}
	}
}
