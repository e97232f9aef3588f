/*
 * Turns a press in the RuleControlMobRulesP2 window into an action. ButtonPressedMessage carries a
 * button ID and a block position, and its handle passes them to handleButtonAction. That method
 * checks the position first, then uses the ID to either run one procedure with an argument map
 * built on the spot or open another window at the same position. IDs 1, 2 and 8 open windows, and
 * the other six run procedures.
 */
package forge.rulecontrol.gui;

import forge.rulecontrol.procedures.RCRestoreDefaultMobP2Procedure;
import forge.rulecontrol.procedures.RCTogglePatrolsProcedure;
import forge.rulecontrol.procedures.RCTogglePhantomProcedure;
import forge.rulecontrol.procedures.RCToggleSlowBabyZombieProcedure;
import forge.rulecontrol.procedures.RCToggleTamingProcedure;
import forge.rulecontrol.procedures.RCToggleTradersProcedure;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.inventory.container.ContainerType;
import net.minecraft.network.PacketBuffer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.common.extensions.IForgeContainerType;

/**
 * The window RuleControlMobRulesP2: its container, the message its buttons send to the server, and
 * what each button does there.
 */
public class RuleControlMobRulesP2Gui {
	public static HashMap guistate = new HashMap();
	/**
	 * Created once when the class loads. GuiContainerMod hands this same object to its superclass,
	 * which keeps each container paired with this type.
	 */
	public static final ContainerType<GuiContainerMod> containerType = IForgeContainerType.create(GuiContainerMod::new);

	public static class GuiContainerMod extends RuleControlGuiBase.GuiContainer {
		public GuiContainerMod(int id, PlayerInventory inv, PacketBuffer extraData) {
			super(containerType, id, inv, extraData);
		}
	}

	public static class ButtonPressedMessage extends RuleControlGuiBase.ButtonMessage {
		public ButtonPressedMessage(PacketBuffer buffer) {
			super(buffer);
		}

		public ButtonPressedMessage(int buttonID, int x, int y, int z) {
			super(buttonID, x, y, z);
		}

		@Override
		protected void handle(PlayerEntity entity) {
			handleButtonAction(entity, buttonID, x, y, z);
		}
	}

	/**
	 * Each ID has its own if rather than else-if, but because the numbers differ, one press runs
	 * at most one block. An ID outside 0 to 8 does nothing. The map keys are plain strings, so the
	 * compiler will not catch a misspelt key.
	 */
	static void handleButtonAction(PlayerEntity entity, int buttonID, int x, int y, int z) {
		World world = entity.field_70170_p;
		// security measure to prevent arbitrary chunk generation
		if (!world.func_195588_v(new BlockPos(x, y, z)))
			return;
		if (buttonID == 0) {
			Map<String, Object> $_dependencies = new HashMap<>();
			$_dependencies.put("world", world);
			RCTogglePhantomProcedure.executeProcedure($_dependencies);
		}
		if (buttonID == 1) {
			RuleControlGuiBase.openMenu(entity, world, x, y, z);
		}
		if (buttonID == 2) {
			// Hands the same x, y, z on to RuleControlMobRulesP1.
			RuleControlGuiBase.open(entity, "RuleControlMobRulesP1", RuleControlMobRulesP1Gui.GuiContainerMod::new, x, y, z);
		}
		if (buttonID == 3) {
			Map<String, Object> $_dependencies = new HashMap<>();
			$_dependencies.put("world", world);
			RCTogglePatrolsProcedure.executeProcedure($_dependencies);
		}
		if (buttonID == 4) {
			Map<String, Object> $_dependencies = new HashMap<>();
			$_dependencies.put("world", world);
			RCToggleTradersProcedure.executeProcedure($_dependencies);
		}
		// Button 5 is the one case on this page that also passes the player, under key entity,
		// alongside world.
		if (buttonID == 5) {
			Map<String, Object> $_dependencies = new HashMap<>();
			$_dependencies.put("entity", entity);
			$_dependencies.put("world", world);
			RCRestoreDefaultMobP2Procedure.executeProcedure($_dependencies);
		}
		if (buttonID == 6) {
			Map<String, Object> $_dependencies = new HashMap<>();
			$_dependencies.put("world", world);
			RCToggleTamingProcedure.executeProcedure($_dependencies);
		}
		if (buttonID == 7) {
			Map<String, Object> $_dependencies = new HashMap<>();
			$_dependencies.put("world", world);
			RCToggleSlowBabyZombieProcedure.executeProcedure($_dependencies);
		}
		if (buttonID == 8) {
			RuleControlGuiBase.open(entity, "RuleControlMobRulesP3", RuleControlMobRulesP3Gui.GuiContainerMod::new, x, y, z);
		}
	}
}
