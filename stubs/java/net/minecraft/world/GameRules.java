// Stand-in of the game's rule table for the stand-in host: every rule the mod reads, and those it registers.
package net.minecraft.world;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.nbt.CompoundNBT;
import net.minecraft.server.MinecraftServer;

public class GameRules {
	private static final Map<String, RuleKey<?>> KEYS = new LinkedHashMap<>();
	public static final RuleKey<BooleanValue> field_223598_a = func_234903_a_("doFireTick", Category.UPDATES, BooleanValue.func_223568_b(true));
	public static final RuleKey<BooleanValue> field_223599_b = func_234903_a_("mobGriefing", Category.MOBS, BooleanValue.func_223568_b(true));
	public static final RuleKey<BooleanValue> field_223600_c = func_234903_a_("keepInventory", Category.PLAYER, BooleanValue.func_223568_b(false));
	public static final RuleKey<BooleanValue> field_223601_d = func_234903_a_("doMobSpawning", Category.SPAWNING, BooleanValue.func_223568_b(true));
	public static final RuleKey<BooleanValue> field_223602_e = func_234903_a_("doMobLoot", Category.DROPS, BooleanValue.func_223568_b(true));
	public static final RuleKey<BooleanValue> field_223603_f = func_234903_a_("doTileDrops", Category.DROPS, BooleanValue.func_223568_b(true));
	public static final RuleKey<BooleanValue> field_223604_g = func_234903_a_("doEntityDrops", Category.DROPS, BooleanValue.func_223568_b(true));
	public static final RuleKey<BooleanValue> field_223605_h = func_234903_a_("commandBlockOutput", Category.CHAT, BooleanValue.func_223568_b(true));
	public static final RuleKey<BooleanValue> field_223606_i = func_234903_a_("naturalRegeneration", Category.PLAYER, BooleanValue.func_223568_b(true));
	public static final RuleKey<BooleanValue> field_223607_j = func_234903_a_("doDaylightCycle", Category.UPDATES, BooleanValue.func_223568_b(true));
	public static final RuleKey<BooleanValue> field_223608_k = func_234903_a_("logAdminCommands", Category.CHAT, BooleanValue.func_223568_b(true));
	public static final RuleKey<BooleanValue> field_223609_l = func_234903_a_("showDeathMessages", Category.CHAT, BooleanValue.func_223568_b(true));
	public static final RuleKey<IntegerValue> field_223610_m = func_234903_a_("randomTickSpeed", Category.UPDATES, IntegerValue.func_223559_b(3));
	public static final RuleKey<BooleanValue> field_223611_n = func_234903_a_("sendCommandFeedback", Category.CHAT, BooleanValue.func_223568_b(true));
	public static final RuleKey<BooleanValue> field_223612_o = func_234903_a_("reducedDebugInfo", Category.MISC, BooleanValue.func_223568_b(false));
	public static final RuleKey<BooleanValue> field_223613_p = func_234903_a_("spectatorsGenerateChunks", Category.PLAYER, BooleanValue.func_223568_b(true));
	public static final RuleKey<IntegerValue> field_223614_q = func_234903_a_("spawnRadius", Category.PLAYER, IntegerValue.func_223559_b(10));
	public static final RuleKey<BooleanValue> field_223615_r = func_234903_a_("disableElytraMovementCheck", Category.PLAYER, BooleanValue.func_223568_b(false));
	public static final RuleKey<IntegerValue> field_223616_s = func_234903_a_("maxEntityCramming", Category.MOBS, IntegerValue.func_223559_b(24));
	public static final RuleKey<BooleanValue> field_223617_t = func_234903_a_("doWeatherCycle", Category.UPDATES, BooleanValue.func_223568_b(true));
	public static final RuleKey<BooleanValue> field_223618_u = func_234903_a_("doLimitedCrafting", Category.PLAYER, BooleanValue.func_223568_b(false));
	public static final RuleKey<IntegerValue> field_223619_v = func_234903_a_("maxCommandChainLength", Category.MISC, IntegerValue.func_223559_b(65536));
	public static final RuleKey<BooleanValue> field_223620_w = func_234903_a_("announceAdvancements", Category.CHAT, BooleanValue.func_223568_b(true));
	public static final RuleKey<BooleanValue> field_223621_x = func_234903_a_("disableRaids", Category.MOBS, BooleanValue.func_223568_b(false));
	public static final RuleKey<BooleanValue> field_226682_y_ = func_234903_a_("doInsomnia", Category.SPAWNING, BooleanValue.func_223568_b(true));
	public static final RuleKey<BooleanValue> field_226683_z_ = func_234903_a_("doImmediateRespawn", Category.PLAYER, BooleanValue.func_223568_b(false));
	public static final RuleKey<BooleanValue> field_226679_A_ = func_234903_a_("drowningDamage", Category.PLAYER, BooleanValue.func_223568_b(true));
	public static final RuleKey<BooleanValue> field_226680_B_ = func_234903_a_("fallDamage", Category.PLAYER, BooleanValue.func_223568_b(true));
	public static final RuleKey<BooleanValue> field_226681_C_ = func_234903_a_("fireDamage", Category.PLAYER, BooleanValue.func_223568_b(true));
	public static final RuleKey<BooleanValue> field_230127_D_ = func_234903_a_("doPatrolSpawning", Category.SPAWNING, BooleanValue.func_223568_b(true));
	public static final RuleKey<BooleanValue> field_230128_E_ = func_234903_a_("doTraderSpawning", Category.SPAWNING, BooleanValue.func_223568_b(true));
	public static final RuleKey<BooleanValue> field_234895_F_ = func_234903_a_("forgiveDeadPlayers", Category.MOBS, BooleanValue.func_223568_b(true));
	public static final RuleKey<BooleanValue> field_234896_G_ = func_234903_a_("universalAnger", Category.MOBS, BooleanValue.func_223568_b(false));
	private final Map<RuleKey<?>, RuleValue<?>> rules = new LinkedHashMap<>();

	public static <T extends RuleValue<T>> RuleKey<T> func_234903_a_(String name, Category category, RuleType<T> type) {
		RuleKey<T> key = new RuleKey<>(name, type);
		if (KEYS.putIfAbsent(name, key) != null)
			throw new IllegalStateException("Duplicate game rule registration for " + name);
		return key;
	}

	/** The key registered under this name, or null. */
	public static RuleKey<?> byName(String name) {
		return KEYS.get(name);
	}

	@SuppressWarnings("unchecked")
	public <T extends RuleValue<T>> T func_223585_a(RuleKey<T> key) {
		// Values are made lazily here, so a rule registered after this table was built still gets
		// one; the game's table holds only the rules registered when it was constructed.
		return (T) rules.computeIfAbsent(key, k -> k.type.factory.get());
	}

	public boolean func_223586_b(RuleKey<BooleanValue> key) {
		return func_223585_a(key).func_223572_a();
	}

	public int func_223592_c(RuleKey<IntegerValue> key) {
		return func_223585_a(key).func_223560_a();
	}

	public CompoundNBT func_223593_a() {
		CompoundNBT nbt = new CompoundNBT();
		for (RuleKey<?> key : KEYS.values())
			nbt.func_74778_a(key.toString(), func_223585_a((RuleKey) key).func_223552_b());
		return nbt;
	}

	public void read(CompoundNBT nbt) {
		for (String name : nbt.func_150296_c())
			if (KEYS.containsKey(name))
				func_223585_a((RuleKey) KEYS.get(name)).parse(nbt.func_74779_i(name));
	}

	public enum Category {
		PLAYER, MOBS, SPAWNING, DROPS, UPDATES, CHAT, MISC
	}

	public static final class RuleKey<T extends RuleValue<T>> {
		private final String name;
		private final RuleType<T> type;

		RuleKey(String name, RuleType<T> type) {
			this.name = name;
			this.type = type;
		}

		@Override
		public String toString() {
			return name;
		}
	}

	public static class RuleType<T extends RuleValue<T>> {
		private final Supplier<T> factory;

		RuleType(Supplier<T> factory) {
			this.factory = factory;
		}
	}

	public abstract static class RuleValue<T extends RuleValue<T>> {
		/** Sets the value from command text; false when the text is no value of this rule. */
		public abstract boolean parse(String text);

		public abstract String func_223552_b();

		@Override
		public String toString() {
			return func_223552_b();
		}
	}

	public static class BooleanValue extends RuleValue<BooleanValue> {
		private boolean value;

		private BooleanValue(boolean value) {
			this.value = value;
		}

		public static RuleType<BooleanValue> func_223568_b(boolean defaultValue) {
			return new RuleType<>(() -> new BooleanValue(defaultValue));
		}

		public boolean func_223572_a() {
			return value;
		}

		/**
		 * The server argument is ignored, where the game's rule also tells the server of the
		 * change.
		 */
		public void func_223570_a(boolean value, MinecraftServer server) {
			this.value = value;
		}

		@Override
		public boolean parse(String text) {
			if (!text.equals("true") && !text.equals("false"))
				return false;
			value = Boolean.parseBoolean(text);
			return true;
		}

		@Override
		public String func_223552_b() {
			return Boolean.toString(value);
		}
	}

	public static class IntegerValue extends RuleValue<IntegerValue> {
		private int value;

		private IntegerValue(int value) {
			this.value = value;
		}

		public static RuleType<IntegerValue> func_223559_b(int defaultValue) {
			return new RuleType<>(() -> new IntegerValue(defaultValue));
		}

		public int func_223560_a() {
			return value;
		}

		@Override
		public boolean parse(String text) {
			try {
				value = Integer.parseInt(text);
				return true;
			} catch (NumberFormatException e) {
				return false;
			}
		}

		@Override
		public String func_223552_b() {
			return Integer.toString(value);
		}
	}
}
