/*
 * Holds the mod's shared state and keeps clients in step with the server. MapVariables keeps one
 * NBT key per field and is fetched per world through get. It is sent whole as a
 * WorldSavedDataSyncMessage at login and from syncData, and the client swaps its static copy for
 * each one received. PlayerVariables is a capability attached to players that are not fake.
 * PlayerVariablesStorage gives it both its saved and its wire form, and on receipt its values are
 * copied field by field into the client's own player. Capability registration must come before any
 * provider is built, because the provider reads the injected capability field.
 */
package forge.rulecontrol;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.INBT;
import net.minecraft.network.PacketBuffer;
import net.minecraft.util.Direction;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.IWorld;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.minecraft.world.storage.WorldSavedData;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityInject;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.FakePlayer;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.network.NetworkEvent;
import net.minecraftforge.fml.network.PacketDistributor;

/**
 * The mod's variables: ConfigLoadType (global), MapVariables (saved with the world and synced to
 * every client) and PlayerVariables (a capability of each player, synced to that player).
 */
public class RuleControlModVariables {
	// 0 while the config is checked upon a loaded world, 1 upon an unloaded one.
	public static double ConfigLoadType = 0;

	/**
	 * Sends the current map variables to the player who just joined, and to no one else, so a new
	 * client starts from the server's values instead of its defaults.
	 */
	@SubscribeEvent
	public void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
		// The send below casts the player to ServerPlayerEntity inside its target lambda, so this
		// path must only be taken where that cast holds; the test is made on the player's world.
		if (!event.getPlayer().field_70170_p.func_201670_d()) {
			WorldSavedData mapdata = MapVariables.get(event.getPlayer().field_70170_p);
			// When get yields null nothing is sent, and the client keeps whatever clientSide it
			// already has, at first a default instance.
			if (mapdata != null)
				RuleControlMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity) event.getPlayer()), new WorldSavedDataSyncMessage(0, mapdata));
		}
	}

	/**
	 * World-saved copy of every rule setting plus the lock state. Adding a field means adding it
	 * in three places, the declaration, the read method and the write method, with the same key
	 * string in both methods, or it will not survive a save or a sync.
	 */
	public static class MapVariables extends WorldSavedData {
		public static final String DATA_NAME = "rule_control_mapvars";
		/**
		 * Every field starts at false, 0 or the empty string until the read method fills it.
		 * Numeric settings such as the spawn radius or random tick speed are held as doubles and
		 * saved with the matching numeric call.
		 */
		public boolean GR_doImmediateRespawn = false;
		public boolean GR_doLimitedCrafting = false;
		public boolean GR_keepInventory = false;
		public boolean GR_naturalRegeneration = false;
		public boolean GR_showDeathMessages = false;
		public boolean GR_drowningDamage = false;
		public boolean GR_fallDamage = false;
		public boolean GR_fireDamage = false;
		public boolean GR_disableHunger = false;
		public boolean GR_enablePvp = false;
		public boolean GR_doCriticalStrikes = false;
		public double GR_spawnRadius = 0;
		public boolean GR_doMobSpawning = false;
		public boolean GR_doMobLoot = false;
		public boolean GR_mobGriefing = false;
		public boolean GR_universalAnger = false;
		public boolean GR_forgiveDeadPlayers = false;
		public boolean GR_doInsomnia = false;
		public boolean GR_doPatrolSpawning = false;
		public boolean GR_doTraderSpawning = false;
		public boolean GR_enableTaming = false;
		public boolean GR_slowBabyZombie = false;
		public boolean GR_creeperFirework = false;
		public boolean GR_doTileDrops = false;
		public boolean GR_commandBlockOutput = false;
		public boolean GR_commandBlocksEnabled = false;
		public boolean GR_trampleFarmland = false;
		public boolean GR_dissableTnt = false;
		public boolean GR_tntExplodes = false;
		public boolean GR_saplingGrowth = false;
		public boolean GR_naturalCropGrowth = false;
		public double GR_maxCommandChainLength = 0;
		public boolean GR_doDaylightCycle = false;
		public boolean GR_doWeatherCycle = false;
		public boolean GR_doFireTick = false;
		public boolean GR_doEntityDrops = false;
		public boolean GR_announceAdvancements = false;
		public boolean GR_disableRaids = false;
		public boolean GR_disableElytraMovementCheck = false;
		public boolean GR_spectatorsGenerateChunks = false;
		public double GR_randomTickSpeed = 0;
		public double GR_maxEntityCramming = 0;
		public boolean GR_showWorldTime = false;
		public boolean GR_showCoordinates = false;
		public boolean GR_enableChat = false;
		public boolean GR_disableZombieSieges = false;
		public boolean GR_dimensionTravel = false;
		public boolean GR_sendCommandFeedback = false;
		public boolean GR_logAdminCommands = false;
		public boolean GR_reducedDebugInfo = false;
		public boolean GR_manualItemDrop = false;
		public boolean GR_itemDespawn = false;
		public double GR_SWT_WorldTime = 0;
		public String DaySection = "";
		public String RC_Password = "";
		public boolean RC_IsLockedWithPassword = false;

		public MapVariables() {
			super(DATA_NAME);
		}

		public MapVariables(String s) {
			super(s);
		}

		/**
		 * Fills each field from the compound by the key equal to its own name. It runs both when
		 * the world's data is loaded and when a sync message is decoded, so the key list here must
		 * mirror the write method one for one.
		 */
		@Override
		public void func_76184_a(CompoundNBT nbt) {
			GR_doImmediateRespawn = nbt.func_74767_n("GR_doImmediateRespawn");
			GR_doLimitedCrafting = nbt.func_74767_n("GR_doLimitedCrafting");
			GR_keepInventory = nbt.func_74767_n("GR_keepInventory");
			GR_naturalRegeneration = nbt.func_74767_n("GR_naturalRegeneration");
			GR_showDeathMessages = nbt.func_74767_n("GR_showDeathMessages");
			GR_drowningDamage = nbt.func_74767_n("GR_drowningDamage");
			GR_fallDamage = nbt.func_74767_n("GR_fallDamage");
			GR_fireDamage = nbt.func_74767_n("GR_fireDamage");
			GR_disableHunger = nbt.func_74767_n("GR_disableHunger");
			GR_enablePvp = nbt.func_74767_n("GR_enablePvp");
			GR_doCriticalStrikes = nbt.func_74767_n("GR_doCriticalStrikes");
			GR_spawnRadius = nbt.func_74769_h("GR_spawnRadius");
			GR_doMobSpawning = nbt.func_74767_n("GR_doMobSpawning");
			GR_doMobLoot = nbt.func_74767_n("GR_doMobLoot");
			GR_mobGriefing = nbt.func_74767_n("GR_mobGriefing");
			GR_universalAnger = nbt.func_74767_n("GR_universalAnger");
			GR_forgiveDeadPlayers = nbt.func_74767_n("GR_forgiveDeadPlayers");
			GR_doInsomnia = nbt.func_74767_n("GR_doInsomnia");
			GR_doPatrolSpawning = nbt.func_74767_n("GR_doPatrolSpawning");
			GR_doTraderSpawning = nbt.func_74767_n("GR_doTraderSpawning");
			GR_enableTaming = nbt.func_74767_n("GR_enableTaming");
			GR_slowBabyZombie = nbt.func_74767_n("GR_slowBabyZombie");
			GR_creeperFirework = nbt.func_74767_n("GR_creeperFirework");
			GR_doTileDrops = nbt.func_74767_n("GR_doTileDrops");
			GR_commandBlockOutput = nbt.func_74767_n("GR_commandBlockOutput");
			GR_commandBlocksEnabled = nbt.func_74767_n("GR_commandBlocksEnabled");
			GR_trampleFarmland = nbt.func_74767_n("GR_trampleFarmland");
			GR_dissableTnt = nbt.func_74767_n("GR_dissableTnt");
			GR_tntExplodes = nbt.func_74767_n("GR_tntExplodes");
			GR_saplingGrowth = nbt.func_74767_n("GR_saplingGrowth");
			GR_naturalCropGrowth = nbt.func_74767_n("GR_naturalCropGrowth");
			GR_maxCommandChainLength = nbt.func_74769_h("GR_maxCommandChainLength");
			GR_doDaylightCycle = nbt.func_74767_n("GR_doDaylightCycle");
			GR_doWeatherCycle = nbt.func_74767_n("GR_doWeatherCycle");
			GR_doFireTick = nbt.func_74767_n("GR_doFireTick");
			GR_doEntityDrops = nbt.func_74767_n("GR_doEntityDrops");
			GR_announceAdvancements = nbt.func_74767_n("GR_announceAdvancements");
			GR_disableRaids = nbt.func_74767_n("GR_disableRaids");
			GR_disableElytraMovementCheck = nbt.func_74767_n("GR_disableElytraMovementCheck");
			GR_spectatorsGenerateChunks = nbt.func_74767_n("GR_spectatorsGenerateChunks");
			GR_randomTickSpeed = nbt.func_74769_h("GR_randomTickSpeed");
			GR_maxEntityCramming = nbt.func_74769_h("GR_maxEntityCramming");
			GR_showWorldTime = nbt.func_74767_n("GR_showWorldTime");
			GR_showCoordinates = nbt.func_74767_n("GR_showCoordinates");
			GR_enableChat = nbt.func_74767_n("GR_enableChat");
			GR_disableZombieSieges = nbt.func_74767_n("GR_disableZombieSieges");
			GR_dimensionTravel = nbt.func_74767_n("GR_dimensionTravel");
			GR_sendCommandFeedback = nbt.func_74767_n("GR_sendCommandFeedback");
			GR_logAdminCommands = nbt.func_74767_n("GR_logAdminCommands");
			GR_reducedDebugInfo = nbt.func_74767_n("GR_reducedDebugInfo");
			GR_manualItemDrop = nbt.func_74767_n("GR_manualItemDrop");
			GR_itemDespawn = nbt.func_74767_n("GR_itemDespawn");
			GR_SWT_WorldTime = nbt.func_74769_h("GR_SWT_WorldTime");
			DaySection = nbt.func_74779_i("DaySection");
			RC_Password = nbt.func_74779_i("RC_Password");
			RC_IsLockedWithPassword = nbt.func_74767_n("RC_IsLockedWithPassword");
		}

		/**
		 * Writes every field into the compound passed in and returns that same compound. The
		 * encoder of the sync message calls this on a fresh compound, so anything written here
		 * also reaches clients.
		 */
		@Override
		public CompoundNBT func_189551_b(CompoundNBT nbt) {
			nbt.func_74757_a("GR_doImmediateRespawn", GR_doImmediateRespawn);
			nbt.func_74757_a("GR_doLimitedCrafting", GR_doLimitedCrafting);
			nbt.func_74757_a("GR_keepInventory", GR_keepInventory);
			nbt.func_74757_a("GR_naturalRegeneration", GR_naturalRegeneration);
			nbt.func_74757_a("GR_showDeathMessages", GR_showDeathMessages);
			nbt.func_74757_a("GR_drowningDamage", GR_drowningDamage);
			nbt.func_74757_a("GR_fallDamage", GR_fallDamage);
			nbt.func_74757_a("GR_fireDamage", GR_fireDamage);
			nbt.func_74757_a("GR_disableHunger", GR_disableHunger);
			nbt.func_74757_a("GR_enablePvp", GR_enablePvp);
			nbt.func_74757_a("GR_doCriticalStrikes", GR_doCriticalStrikes);
			nbt.func_74780_a("GR_spawnRadius", GR_spawnRadius);
			nbt.func_74757_a("GR_doMobSpawning", GR_doMobSpawning);
			nbt.func_74757_a("GR_doMobLoot", GR_doMobLoot);
			nbt.func_74757_a("GR_mobGriefing", GR_mobGriefing);
			nbt.func_74757_a("GR_universalAnger", GR_universalAnger);
			nbt.func_74757_a("GR_forgiveDeadPlayers", GR_forgiveDeadPlayers);
			nbt.func_74757_a("GR_doInsomnia", GR_doInsomnia);
			nbt.func_74757_a("GR_doPatrolSpawning", GR_doPatrolSpawning);
			nbt.func_74757_a("GR_doTraderSpawning", GR_doTraderSpawning);
			nbt.func_74757_a("GR_enableTaming", GR_enableTaming);
			nbt.func_74757_a("GR_slowBabyZombie", GR_slowBabyZombie);
			nbt.func_74757_a("GR_creeperFirework", GR_creeperFirework);
			nbt.func_74757_a("GR_doTileDrops", GR_doTileDrops);
			nbt.func_74757_a("GR_commandBlockOutput", GR_commandBlockOutput);
			nbt.func_74757_a("GR_commandBlocksEnabled", GR_commandBlocksEnabled);
			nbt.func_74757_a("GR_trampleFarmland", GR_trampleFarmland);
			nbt.func_74757_a("GR_dissableTnt", GR_dissableTnt);
			nbt.func_74757_a("GR_tntExplodes", GR_tntExplodes);
			nbt.func_74757_a("GR_saplingGrowth", GR_saplingGrowth);
			nbt.func_74757_a("GR_naturalCropGrowth", GR_naturalCropGrowth);
			nbt.func_74780_a("GR_maxCommandChainLength", GR_maxCommandChainLength);
			nbt.func_74757_a("GR_doDaylightCycle", GR_doDaylightCycle);
			nbt.func_74757_a("GR_doWeatherCycle", GR_doWeatherCycle);
			nbt.func_74757_a("GR_doFireTick", GR_doFireTick);
			nbt.func_74757_a("GR_doEntityDrops", GR_doEntityDrops);
			nbt.func_74757_a("GR_announceAdvancements", GR_announceAdvancements);
			nbt.func_74757_a("GR_disableRaids", GR_disableRaids);
			nbt.func_74757_a("GR_disableElytraMovementCheck", GR_disableElytraMovementCheck);
			nbt.func_74757_a("GR_spectatorsGenerateChunks", GR_spectatorsGenerateChunks);
			nbt.func_74780_a("GR_randomTickSpeed", GR_randomTickSpeed);
			nbt.func_74780_a("GR_maxEntityCramming", GR_maxEntityCramming);
			nbt.func_74757_a("GR_showWorldTime", GR_showWorldTime);
			nbt.func_74757_a("GR_showCoordinates", GR_showCoordinates);
			nbt.func_74757_a("GR_enableChat", GR_enableChat);
			nbt.func_74757_a("GR_disableZombieSieges", GR_disableZombieSieges);
			nbt.func_74757_a("GR_dimensionTravel", GR_dimensionTravel);
			nbt.func_74757_a("GR_sendCommandFeedback", GR_sendCommandFeedback);
			nbt.func_74757_a("GR_logAdminCommands", GR_logAdminCommands);
			nbt.func_74757_a("GR_reducedDebugInfo", GR_reducedDebugInfo);
			nbt.func_74757_a("GR_manualItemDrop", GR_manualItemDrop);
			nbt.func_74757_a("GR_itemDespawn", GR_itemDespawn);
			nbt.func_74780_a("GR_SWT_WorldTime", GR_SWT_WorldTime);
			nbt.func_74778_a("DaySection", DaySection);
			nbt.func_74778_a("RC_Password", RC_Password);
			nbt.func_74757_a("RC_IsLockedWithPassword", RC_IsLockedWithPassword);
			return nbt;
		}

		/**
		 * Marks the data with func_76185_a and then, only for a World whose field_72995_K is
		 * false, sends a full copy to every connected client. An IWorld that is not a World gets
		 * the mark but no send, so callers must pass the real world to reach clients.
		 */
		public void syncData(IWorld world) {
			this.func_76185_a();
			if (world instanceof World && !((World) world).field_72995_K)
				RuleControlMod.PACKET_HANDLER.send(PacketDistributor.ALL.noArg(), new WorldSavedDataSyncMessage(0, this));
		}

		/**
		 * The client's copy. Each sync replaces this reference instead of copying values into it,
		 * so code that stored an older reference keeps reading stale values.
		 */
		static MapVariables clientSide = new MapVariables();

		/**
		 * A ServerWorld resolves to the stored instance, created through MapVariables::new under
		 * DATA_NAME if absent; any other IWorld gets clientSide.
		 */
		public static MapVariables get(IWorld world) {
			if (world instanceof ServerWorld) {
				// The lookup goes through the server and the fixed World.field_234918_g_ key, not
				// through the world passed in, so callers from any server world reach the same
				// stored data.
				return ((ServerWorld) world).func_73046_m().func_71218_a(World.field_234918_g_).func_217481_x().func_215752_a(MapVariables::new, DATA_NAME);
			} else {
				return clientSide;
			}
		}
	}

	/**
	 * Carries one saved-data object plus an int type; every sender here passes 0 for the type.
	 */
	public static class WorldSavedDataSyncMessage {
		public int type;
		public WorldSavedData data;

		/**
		 * Decoding reads the int first and the compound second, the same order buffer writes them.
		 * It always builds a MapVariables, which is why the handler's cast holds on the receiving
		 * side.
		 */
		public WorldSavedDataSyncMessage(PacketBuffer buffer) {
			this.type = buffer.readInt();
			this.data = new MapVariables();
			this.data.func_76184_a(buffer.func_150793_b());
		}

		public WorldSavedDataSyncMessage(int type, WorldSavedData data) {
			this.type = type;
			this.data = data;
		}

		/**
		 * Serialises the whole object through its write method, so the message size grows with
		 * every field added.
		 */
		public static void buffer(WorldSavedDataSyncMessage message, PacketBuffer buffer) {
			buffer.writeInt(message.type);
			buffer.func_150786_a(message.data.func_189551_b(new CompoundNBT()));
		}

		/**
		 * The assignment is queued with enqueueWork instead of being done on the network thread,
		 * so clientSide changes on the thread the rest of the client reads it from.
		 */
		public static void handler(WorldSavedDataSyncMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
			NetworkEvent.Context context = contextSupplier.get();
			context.enqueueWork(() -> {
				// Only the client takes the synced copy; a message has no sender there.
				if (context.getSender() == null)
					MapVariables.clientSide = (MapVariables) message.data;
			});
			// Marked handled at once, before the queued work has run.
			context.setPacketHandled(true);
		}
	}

	/**
	 * Stays null until the capability is registered during common setup; everything that
	 * dereferences it, including the provider below, must run after that.
	 */
	@CapabilityInject(PlayerVariables.class)
	public static Capability<PlayerVariables> PLAYER_VARIABLES_CAPABILITY = null;

	/**
	 * Every player entity except a FakePlayer gets the provider, under the key
	 * rule_control:player_variables.
	 */
	@SubscribeEvent
	public void onAttachCapabilities(AttachCapabilitiesEvent<Entity> event) {
		if (event.getObject() instanceof PlayerEntity && !(event.getObject() instanceof FakePlayer))
			event.addCapability(new ResourceLocation("rule_control", "player_variables"), new PlayerVariablesProvider());
	}

	/**
	 * Exposes one PlayerVariables per player and nothing else.
	 */
	private static class PlayerVariablesProvider implements ICapabilityProvider {
		/**
		 * The method reference reads PLAYER_VARIABLES_CAPABILITY when the provider is built, so
		 * building one while the field is still null throws. The instance itself is created only
		 * when first requested.
		 */
		private final LazyOptional<PlayerVariables> instance = LazyOptional.of(PLAYER_VARIABLES_CAPABILITY::getDefaultInstance);

		@Override
		public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
			// Matches the capability by identity and ignores the side; any other capability gets
			// an empty optional.
			return cap == PLAYER_VARIABLES_CAPABILITY ? instance.cast() : LazyOptional.empty();
		}
	}

	/**
	 * Used both for saving and for the sync message. It never reads its capability or side
	 * arguments, which is why the sync message can pass null for both.
	 */
	public static class PlayerVariablesStorage implements Capability.IStorage<PlayerVariables> {
		@Override
		public INBT writeNBT(Capability<PlayerVariables> capability, PlayerVariables instance, Direction side) {
			CompoundNBT nbt = new CompoundNBT();
			nbt.func_74780_a("GR_SC_PosX", instance.GR_SC_PosX);
			nbt.func_74780_a("GR_SC_PosY", instance.GR_SC_PosY);
			nbt.func_74780_a("GR_SC_PosZ", instance.GR_SC_PosZ);
			nbt.func_74757_a("lockSaturation", instance.lockSaturation);
			return nbt;
		}

		@Override
		public void readNBT(Capability<PlayerVariables> capability, PlayerVariables instance, Direction side, INBT inbt) {
			// The tag must be a compound; any other tag type fails the cast.
			CompoundNBT nbt = (CompoundNBT) inbt;
			instance.GR_SC_PosX = nbt.func_74769_h("GR_SC_PosX");
			instance.GR_SC_PosY = nbt.func_74769_h("GR_SC_PosY");
			instance.GR_SC_PosZ = nbt.func_74769_h("GR_SC_PosZ");
			instance.lockSaturation = nbt.func_74767_n("lockSaturation");
		}
	}

	/**
	 * Per-player values: three stored coordinates and a saturation flag, all starting at 0 or
	 * false.
	 */
	public static class PlayerVariables {
		public double GR_SC_PosX = 0;
		public double GR_SC_PosY = 0;
		public double GR_SC_PosZ = 0;
		public boolean lockSaturation = false;

		/**
		 * Sends this player's four values to that same player. For any entity that is not a
		 * ServerPlayerEntity, such as a client-side player, it does nothing.
		 */
		public void syncPlayerVariables(Entity entity) {
			if (entity instanceof ServerPlayerEntity)
				RuleControlMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity) entity), new PlayerVariablesSyncMessage(this));
		}
	}

	public static class PlayerVariablesSyncMessage {
		public PlayerVariables data;

		/**
		 * Reuses the storage's read path, so the wire form and the saved form cannot drift apart.
		 */
		public PlayerVariablesSyncMessage(PacketBuffer buffer) {
			this.data = new PlayerVariables();
			new PlayerVariablesStorage().readNBT(null, this.data, null, buffer.func_150793_b());
		}

		public PlayerVariablesSyncMessage(PlayerVariables data) {
			this.data = data;
		}

		/**
		 * The cast holds because writeNBT always returns a CompoundNBT.
		 */
		public static void buffer(PlayerVariablesSyncMessage message, PacketBuffer buffer) {
			buffer.func_150786_a((CompoundNBT) new PlayerVariablesStorage().writeNBT(null, message.data, null));
		}

		/**
		 * Copies the values into the capability of the client's own player, read from
		 * Minecraft.func_71410_x().field_71439_g, instead of replacing the object. The capability
		 * attached to that player therefore stays the same instance.
		 */
		public static void handler(PlayerVariablesSyncMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
			NetworkEvent.Context context = contextSupplier.get();
			context.enqueueWork(() -> {
				if (context.getSender() == null) {
					// If the player has no such capability, the values go into a throwaway
					// PlayerVariables and are lost.
					PlayerVariables variables = ((PlayerVariables) Minecraft.func_71410_x().field_71439_g.getCapability(PLAYER_VARIABLES_CAPABILITY, null)
							.orElse(new PlayerVariables()));
					variables.GR_SC_PosX = message.data.GR_SC_PosX;
					variables.GR_SC_PosY = message.data.GR_SC_PosY;
					variables.GR_SC_PosZ = message.data.GR_SC_PosZ;
					variables.lockSaturation = message.data.lockSaturation;
				}
			});
			context.setPacketHandled(true);
		}
	}
}
