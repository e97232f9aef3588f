/*
 * Sets up the rule_control mod when the loader constructs it. The constructor first touches each
 * rule class so it loads. It then registers every network message on one shared channel, numbering
 * them in call order, and subscribes this object to the mod event bus and a
 * RuleControlModVariables instance to the game bus. Later lifecycle events use those
 * subscriptions. Common setup registers the player capability, the container registry event names
 * and registers each screen's container type, and client setup binds each container type to its
 * window constructor.
 */
package forge.rulecontrol;

import forge.rulecontrol.gui.RuleControlAlternateMainGui;
import forge.rulecontrol.gui.RuleControlAlternateMainGuiWindow;
import forge.rulecontrol.gui.RuleControlBlockRulesGui;
import forge.rulecontrol.gui.RuleControlBlockRulesGuiWindow;
import forge.rulecontrol.gui.RuleControlBlockRulesP1Gui;
import forge.rulecontrol.gui.RuleControlBlockRulesP1GuiWindow;
import forge.rulecontrol.gui.RuleControlBlockRulesP2Gui;
import forge.rulecontrol.gui.RuleControlBlockRulesP2GuiWindow;
import forge.rulecontrol.gui.RuleControlEncodeGui;
import forge.rulecontrol.gui.RuleControlEncodeGuiWindow;
import forge.rulecontrol.gui.RuleControlEncodePasswordGui;
import forge.rulecontrol.gui.RuleControlEncodePasswordGuiWindow;
import forge.rulecontrol.gui.RuleControlInsertEncryptionKeyGui;
import forge.rulecontrol.gui.RuleControlInsertEncryptionKeyGuiWindow;
import forge.rulecontrol.gui.RuleControlItemRulesGui;
import forge.rulecontrol.gui.RuleControlItemRulesGuiWindow;
import forge.rulecontrol.gui.RuleControlMainGui;
import forge.rulecontrol.gui.RuleControlMainGuiWindow;
import forge.rulecontrol.gui.RuleControlMobRulesP1Gui;
import forge.rulecontrol.gui.RuleControlMobRulesP1GuiWindow;
import forge.rulecontrol.gui.RuleControlMobRulesP2Gui;
import forge.rulecontrol.gui.RuleControlMobRulesP2GuiWindow;
import forge.rulecontrol.gui.RuleControlMobRulesP3Gui;
import forge.rulecontrol.gui.RuleControlMobRulesP3GuiWindow;
import forge.rulecontrol.gui.RuleControlPlayerRulesP1Gui;
import forge.rulecontrol.gui.RuleControlPlayerRulesP1GuiWindow;
import forge.rulecontrol.gui.RuleControlPlayerRulesP2Gui;
import forge.rulecontrol.gui.RuleControlPlayerRulesP2GuiWindow;
import forge.rulecontrol.gui.RuleControlPlayerRulesP3Gui;
import forge.rulecontrol.gui.RuleControlPlayerRulesP3GuiWindow;
import forge.rulecontrol.gui.RuleControlPublishGui;
import forge.rulecontrol.gui.RuleControlPublishGuiWindow;
import forge.rulecontrol.gui.RuleControlRestoreAllGui;
import forge.rulecontrol.gui.RuleControlRestoreAllGuiWindow;
import forge.rulecontrol.gui.RuleControlTechnicalRulesP1Gui;
import forge.rulecontrol.gui.RuleControlTechnicalRulesP1GuiWindow;
import forge.rulecontrol.gui.RuleControlTechnicalRulesP2Gui;
import forge.rulecontrol.gui.RuleControlTechnicalRulesP2GuiWindow;
import forge.rulecontrol.gui.RuleControlTechnicalRulesP3Gui;
import forge.rulecontrol.gui.RuleControlTechnicalRulesP3GuiWindow;
import forge.rulecontrol.gui.RuleControlTechnicalRulesP4Gui;
import forge.rulecontrol.gui.RuleControlTechnicalRulesP4GuiWindow;
import forge.rulecontrol.world.CommandBlocksEnabledGameRule;
import forge.rulecontrol.world.CreeperFireworkGameRule;
import forge.rulecontrol.world.DimensionTravelGameRule;
import forge.rulecontrol.world.DisableHungerGameRule;
import forge.rulecontrol.world.DisableTntGameRule;
import forge.rulecontrol.world.DisableZombieSiegesGameRule;
import forge.rulecontrol.world.DoCriticalStrikesGameRule;
import forge.rulecontrol.world.EnableChatGameRule;
import forge.rulecontrol.world.EnablePvpGameRule;
import forge.rulecontrol.world.ManualItemDropGameRule;
import forge.rulecontrol.world.NaturalCropGrowthGameRule;
import forge.rulecontrol.world.NaturalItemDespawnGameRule;
import forge.rulecontrol.world.SaplingGrowthGameRule;
import forge.rulecontrol.world.ShowCoordinatesGameRule;
import forge.rulecontrol.world.ShowWorldTimeGameRule;
import forge.rulecontrol.world.SlowBabyZombieGameRule;
import forge.rulecontrol.world.TamingGameRule;
import forge.rulecontrol.world.TntExplodesGameRule;
import forge.rulecontrol.world.TrampleFarmlandGameRule;

import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.client.gui.ScreenManager;
import net.minecraft.inventory.container.ContainerType;
import net.minecraft.network.PacketBuffer;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.network.NetworkEvent;
import net.minecraftforge.fml.network.NetworkRegistry;
import net.minecraftforge.fml.network.simple.SimpleChannel;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod("rule_control")
public class RuleControlMod {
	/**
	 * One logger for the mod, named after this class and reachable from any class through the
	 * public static field.
	 */
	public static final Logger LOGGER = LogManager.getLogger(RuleControlMod.class);
	/**
	 * Both sides compare this string when a connection opens, so changing it makes peers that
	 * still carry the old value refuse the channel.
	 */
	private static final String PROTOCOL_VERSION = "1";
	/**
	 * A single channel carries every message of the mod. The supplier reports "1", and both
	 * acceptance checks are PROTOCOL_VERSION::equals, so a peer reporting anything else, say "2",
	 * is rejected in either direction.
	 */
	public static final SimpleChannel PACKET_HANDLER = NetworkRegistry.newSimpleChannel(new ResourceLocation("rule_control", "rule_control"), () -> PROTOCOL_VERSION,
			PROTOCOL_VERSION::equals, PROTOCOL_VERSION::equals);
	/**
	 * Next discriminator to hand out; it starts at 0 and only addNetworkMessage advances it, so
	 * each message's id is its position in the registration order.
	 */
	private static int messageID = 0;

	/**
	 * The mod loader calls this once. It loads the rule classes first, then registers the 23
	 * message types, then subscribes to the two buses. Registering on the buses after the messages
	 * means the channel is complete before any event handler here can run.
	 */
	public RuleControlMod() {
		// Reading each rule's key loads its class, which registers the rule before any world is made.
		Object[] gamerules = {
				CommandBlocksEnabledGameRule.gamerule,
				CreeperFireworkGameRule.gamerule,
				DimensionTravelGameRule.gamerule,
				DisableHungerGameRule.gamerule,
				DisableTntGameRule.gamerule,
				DisableZombieSiegesGameRule.gamerule,
				DoCriticalStrikesGameRule.gamerule,
				EnableChatGameRule.gamerule,
				EnablePvpGameRule.gamerule,
				ManualItemDropGameRule.gamerule,
				NaturalCropGrowthGameRule.gamerule,
				NaturalItemDespawnGameRule.gamerule,
				SaplingGrowthGameRule.gamerule,
				ShowCoordinatesGameRule.gamerule,
				ShowWorldTimeGameRule.gamerule,
				SlowBabyZombieGameRule.gamerule,
				TamingGameRule.gamerule,
				TntExplodesGameRule.gamerule,
				TrampleFarmlandGameRule.gamerule };
		// The two sync messages take ids 0 and 1. Each registration gives the static buffer method
		// as encoder, the PacketBuffer constructor as decoder, and the static handler as consumer.
		// The decoder must read fields in the same order the encoder writes them.
		addNetworkMessage(RuleControlModVariables.WorldSavedDataSyncMessage.class, RuleControlModVariables.WorldSavedDataSyncMessage::buffer,
				RuleControlModVariables.WorldSavedDataSyncMessage::new, RuleControlModVariables.WorldSavedDataSyncMessage::handler);
		addNetworkMessage(RuleControlModVariables.PlayerVariablesSyncMessage.class, RuleControlModVariables.PlayerVariablesSyncMessage::buffer,
				RuleControlModVariables.PlayerVariablesSyncMessage::new, RuleControlModVariables.PlayerVariablesSyncMessage::handler);
		// One button message per screen, ids 2 through 22 in the order written: the alternate main
		// screen gets 2, block rules 3, and so on down to technical rules page 4 with 22.
		// Inserting or reordering a line shifts every later id, and client and server must run the
		// same list to agree.
		addNetworkMessage(RuleControlAlternateMainGui.ButtonPressedMessage.class, RuleControlAlternateMainGui.ButtonPressedMessage::buffer, RuleControlAlternateMainGui.ButtonPressedMessage::new,
				RuleControlAlternateMainGui.ButtonPressedMessage::handler);
		addNetworkMessage(RuleControlBlockRulesGui.ButtonPressedMessage.class, RuleControlBlockRulesGui.ButtonPressedMessage::buffer, RuleControlBlockRulesGui.ButtonPressedMessage::new,
				RuleControlBlockRulesGui.ButtonPressedMessage::handler);
		addNetworkMessage(RuleControlBlockRulesP1Gui.ButtonPressedMessage.class, RuleControlBlockRulesP1Gui.ButtonPressedMessage::buffer, RuleControlBlockRulesP1Gui.ButtonPressedMessage::new,
				RuleControlBlockRulesP1Gui.ButtonPressedMessage::handler);
		addNetworkMessage(RuleControlBlockRulesP2Gui.ButtonPressedMessage.class, RuleControlBlockRulesP2Gui.ButtonPressedMessage::buffer, RuleControlBlockRulesP2Gui.ButtonPressedMessage::new,
				RuleControlBlockRulesP2Gui.ButtonPressedMessage::handler);
		addNetworkMessage(RuleControlEncodeGui.ButtonPressedMessage.class, RuleControlEncodeGui.ButtonPressedMessage::buffer, RuleControlEncodeGui.ButtonPressedMessage::new,
				RuleControlEncodeGui.ButtonPressedMessage::handler);
		addNetworkMessage(RuleControlEncodePasswordGui.ButtonPressedMessage.class, RuleControlEncodePasswordGui.ButtonPressedMessage::buffer, RuleControlEncodePasswordGui.ButtonPressedMessage::new,
				RuleControlEncodePasswordGui.ButtonPressedMessage::handler);
		addNetworkMessage(RuleControlInsertEncryptionKeyGui.ButtonPressedMessage.class, RuleControlInsertEncryptionKeyGui.ButtonPressedMessage::buffer, RuleControlInsertEncryptionKeyGui.ButtonPressedMessage::new,
				RuleControlInsertEncryptionKeyGui.ButtonPressedMessage::handler);
		addNetworkMessage(RuleControlItemRulesGui.ButtonPressedMessage.class, RuleControlItemRulesGui.ButtonPressedMessage::buffer, RuleControlItemRulesGui.ButtonPressedMessage::new,
				RuleControlItemRulesGui.ButtonPressedMessage::handler);
		addNetworkMessage(RuleControlMainGui.ButtonPressedMessage.class, RuleControlMainGui.ButtonPressedMessage::buffer, RuleControlMainGui.ButtonPressedMessage::new,
				RuleControlMainGui.ButtonPressedMessage::handler);
		addNetworkMessage(RuleControlMobRulesP1Gui.ButtonPressedMessage.class, RuleControlMobRulesP1Gui.ButtonPressedMessage::buffer, RuleControlMobRulesP1Gui.ButtonPressedMessage::new,
				RuleControlMobRulesP1Gui.ButtonPressedMessage::handler);
		addNetworkMessage(RuleControlMobRulesP2Gui.ButtonPressedMessage.class, RuleControlMobRulesP2Gui.ButtonPressedMessage::buffer, RuleControlMobRulesP2Gui.ButtonPressedMessage::new,
				RuleControlMobRulesP2Gui.ButtonPressedMessage::handler);
		addNetworkMessage(RuleControlMobRulesP3Gui.ButtonPressedMessage.class, RuleControlMobRulesP3Gui.ButtonPressedMessage::buffer, RuleControlMobRulesP3Gui.ButtonPressedMessage::new,
				RuleControlMobRulesP3Gui.ButtonPressedMessage::handler);
		addNetworkMessage(RuleControlPlayerRulesP1Gui.ButtonPressedMessage.class, RuleControlPlayerRulesP1Gui.ButtonPressedMessage::buffer, RuleControlPlayerRulesP1Gui.ButtonPressedMessage::new,
				RuleControlPlayerRulesP1Gui.ButtonPressedMessage::handler);
		addNetworkMessage(RuleControlPlayerRulesP2Gui.ButtonPressedMessage.class, RuleControlPlayerRulesP2Gui.ButtonPressedMessage::buffer, RuleControlPlayerRulesP2Gui.ButtonPressedMessage::new,
				RuleControlPlayerRulesP2Gui.ButtonPressedMessage::handler);
		addNetworkMessage(RuleControlPlayerRulesP3Gui.ButtonPressedMessage.class, RuleControlPlayerRulesP3Gui.ButtonPressedMessage::buffer, RuleControlPlayerRulesP3Gui.ButtonPressedMessage::new,
				RuleControlPlayerRulesP3Gui.ButtonPressedMessage::handler);
		addNetworkMessage(RuleControlPublishGui.ButtonPressedMessage.class, RuleControlPublishGui.ButtonPressedMessage::buffer, RuleControlPublishGui.ButtonPressedMessage::new,
				RuleControlPublishGui.ButtonPressedMessage::handler);
		addNetworkMessage(RuleControlRestoreAllGui.ButtonPressedMessage.class, RuleControlRestoreAllGui.ButtonPressedMessage::buffer, RuleControlRestoreAllGui.ButtonPressedMessage::new,
				RuleControlRestoreAllGui.ButtonPressedMessage::handler);
		addNetworkMessage(RuleControlTechnicalRulesP1Gui.ButtonPressedMessage.class, RuleControlTechnicalRulesP1Gui.ButtonPressedMessage::buffer, RuleControlTechnicalRulesP1Gui.ButtonPressedMessage::new,
				RuleControlTechnicalRulesP1Gui.ButtonPressedMessage::handler);
		addNetworkMessage(RuleControlTechnicalRulesP2Gui.ButtonPressedMessage.class, RuleControlTechnicalRulesP2Gui.ButtonPressedMessage::buffer, RuleControlTechnicalRulesP2Gui.ButtonPressedMessage::new,
				RuleControlTechnicalRulesP2Gui.ButtonPressedMessage::handler);
		addNetworkMessage(RuleControlTechnicalRulesP3Gui.ButtonPressedMessage.class, RuleControlTechnicalRulesP3Gui.ButtonPressedMessage::buffer, RuleControlTechnicalRulesP3Gui.ButtonPressedMessage::new,
				RuleControlTechnicalRulesP3Gui.ButtonPressedMessage::handler);
		addNetworkMessage(RuleControlTechnicalRulesP4Gui.ButtonPressedMessage.class, RuleControlTechnicalRulesP4Gui.ButtonPressedMessage::buffer, RuleControlTechnicalRulesP4Gui.ButtonPressedMessage::new,
				RuleControlTechnicalRulesP4Gui.ButtonPressedMessage::handler);
		// Subscribes this instance to the mod bus so that init, registerContainers and clientLoad
		// are called; they are instance methods, so the object itself must be registered, not the
		// class.
		FMLJavaModLoadingContext.get().getModEventBus().register(this);
		// A fresh RuleControlModVariables goes on the game bus so that its login and
		// capability-attach handlers fire; no other reference to that instance is kept here.
		MinecraftForge.EVENT_BUS.register(new RuleControlModVariables());
	}

	/**
	 * Registers one message type under the current messageID and then advances the counter, so two
	 * calls never share an id. It is public and static, so any later call takes the next free
	 * number. That number must match on both sides, so calls must happen in the same order on
	 * client and server.
	 */
	public static <T> void addNetworkMessage(Class<T> messageType, BiConsumer<T, PacketBuffer> encoder, Function<PacketBuffer, T> decoder,
			BiConsumer<T, Supplier<NetworkEvent.Context>> messageConsumer) {
		PACKET_HANDLER.registerMessage(messageID, messageType, encoder, decoder, messageConsumer);
		messageID++;
	}

	/**
	 * Registering PlayerVariables here, with its storage and the no-argument constructor as the
	 * factory, is what lets the capability field in RuleControlModVariables be injected. Players
	 * created before this have no way to obtain the capability.
	 */
	@SubscribeEvent
	public void init(FMLCommonSetupEvent event) {
		CapabilityManager.INSTANCE.register(RuleControlModVariables.PlayerVariables.class, new RuleControlModVariables.PlayerVariablesStorage(),
				RuleControlModVariables.PlayerVariables::new);
	}

	/**
	 * Each screen's container type gets its registry name set and is then registered. The name
	 * must be set before register, and each name appears once. Screen code and the client binding
	 * below both refer to the same static containerType objects.
	 */
	@SubscribeEvent
	public void registerContainers(RegistryEvent.Register<ContainerType<?>> event) {
		// The name is given without a namespace; the rest of this method follows the same pattern,
		// one container per screen class.
		event.getRegistry().register(RuleControlAlternateMainGui.containerType.setRegistryName("rule_control_alternate_main"));
		event.getRegistry().register(RuleControlBlockRulesGui.containerType.setRegistryName("rule_control_block_rules"));
		event.getRegistry().register(RuleControlBlockRulesP1Gui.containerType.setRegistryName("rule_control_block_rules_p1"));
		event.getRegistry().register(RuleControlBlockRulesP2Gui.containerType.setRegistryName("rule_control_block_rules_p2"));
		event.getRegistry().register(RuleControlEncodeGui.containerType.setRegistryName("rule_control_encode"));
		event.getRegistry().register(RuleControlEncodePasswordGui.containerType.setRegistryName("rule_control_encode_password"));
		event.getRegistry().register(RuleControlInsertEncryptionKeyGui.containerType.setRegistryName("rule_control_insert_encryption_key"));
		event.getRegistry().register(RuleControlItemRulesGui.containerType.setRegistryName("rule_control_item_rules"));
		event.getRegistry().register(RuleControlMainGui.containerType.setRegistryName("rule_control_main"));
		event.getRegistry().register(RuleControlMobRulesP1Gui.containerType.setRegistryName("rule_control_mob_rules_p1"));
		event.getRegistry().register(RuleControlMobRulesP2Gui.containerType.setRegistryName("rule_control_mob_rules_p2"));
		event.getRegistry().register(RuleControlMobRulesP3Gui.containerType.setRegistryName("rule_control_mob_rules_p3"));
		event.getRegistry().register(RuleControlPlayerRulesP1Gui.containerType.setRegistryName("rule_control_player_rules_p1"));
		event.getRegistry().register(RuleControlPlayerRulesP2Gui.containerType.setRegistryName("rule_control_player_rules_p2"));
		event.getRegistry().register(RuleControlPlayerRulesP3Gui.containerType.setRegistryName("rule_control_player_rules_p3"));
		event.getRegistry().register(RuleControlPublishGui.containerType.setRegistryName("rule_control_publish"));
		event.getRegistry().register(RuleControlRestoreAllGui.containerType.setRegistryName("rule_control_restore_all"));
		event.getRegistry().register(RuleControlTechnicalRulesP1Gui.containerType.setRegistryName("rule_control_technical_rules_p1"));
		event.getRegistry().register(RuleControlTechnicalRulesP2Gui.containerType.setRegistryName("rule_control_technical_rules_p2"));
		event.getRegistry().register(RuleControlTechnicalRulesP3Gui.containerType.setRegistryName("rule_control_technical_rules_p3"));
		event.getRegistry().register(RuleControlTechnicalRulesP4Gui.containerType.setRegistryName("rule_control_technical_rules_p4"));
	}

	/**
	 * Client-only, so dedicated servers never load the window classes. It runs after the container
	 * types above are registered, since it hands those same static objects to ScreenManager.
	 */
	@OnlyIn(Dist.CLIENT)
	@SubscribeEvent
	public void clientLoad(FMLClientSetupEvent event) {
		// Each call pairs a container type with the constructor of its window class, so opening a
		// container of that type on the client builds the matching window; a screen with no line
		// here has no window paired with it.
		ScreenManager.func_216911_a(RuleControlAlternateMainGui.containerType, RuleControlAlternateMainGuiWindow::new);
		ScreenManager.func_216911_a(RuleControlBlockRulesGui.containerType, RuleControlBlockRulesGuiWindow::new);
		ScreenManager.func_216911_a(RuleControlBlockRulesP1Gui.containerType, RuleControlBlockRulesP1GuiWindow::new);
		ScreenManager.func_216911_a(RuleControlBlockRulesP2Gui.containerType, RuleControlBlockRulesP2GuiWindow::new);
		ScreenManager.func_216911_a(RuleControlEncodeGui.containerType, RuleControlEncodeGuiWindow::new);
		ScreenManager.func_216911_a(RuleControlEncodePasswordGui.containerType, RuleControlEncodePasswordGuiWindow::new);
		ScreenManager.func_216911_a(RuleControlInsertEncryptionKeyGui.containerType, RuleControlInsertEncryptionKeyGuiWindow::new);
		ScreenManager.func_216911_a(RuleControlItemRulesGui.containerType, RuleControlItemRulesGuiWindow::new);
		ScreenManager.func_216911_a(RuleControlMainGui.containerType, RuleControlMainGuiWindow::new);
		ScreenManager.func_216911_a(RuleControlMobRulesP1Gui.containerType, RuleControlMobRulesP1GuiWindow::new);
		ScreenManager.func_216911_a(RuleControlMobRulesP2Gui.containerType, RuleControlMobRulesP2GuiWindow::new);
		ScreenManager.func_216911_a(RuleControlMobRulesP3Gui.containerType, RuleControlMobRulesP3GuiWindow::new);
		ScreenManager.func_216911_a(RuleControlPlayerRulesP1Gui.containerType, RuleControlPlayerRulesP1GuiWindow::new);
		ScreenManager.func_216911_a(RuleControlPlayerRulesP2Gui.containerType, RuleControlPlayerRulesP2GuiWindow::new);
		ScreenManager.func_216911_a(RuleControlPlayerRulesP3Gui.containerType, RuleControlPlayerRulesP3GuiWindow::new);
		ScreenManager.func_216911_a(RuleControlPublishGui.containerType, RuleControlPublishGuiWindow::new);
		ScreenManager.func_216911_a(RuleControlRestoreAllGui.containerType, RuleControlRestoreAllGuiWindow::new);
		ScreenManager.func_216911_a(RuleControlTechnicalRulesP1Gui.containerType, RuleControlTechnicalRulesP1GuiWindow::new);
		ScreenManager.func_216911_a(RuleControlTechnicalRulesP2Gui.containerType, RuleControlTechnicalRulesP2GuiWindow::new);
		ScreenManager.func_216911_a(RuleControlTechnicalRulesP3Gui.containerType, RuleControlTechnicalRulesP3GuiWindow::new);
		ScreenManager.func_216911_a(RuleControlTechnicalRulesP4Gui.containerType, RuleControlTechnicalRulesP4GuiWindow::new);
	}
}
