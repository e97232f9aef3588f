package forge.rulecontrol.gui;

import forge.rulecontrol.procedures.RCInsertMaxCmdChainProcedure;
import forge.rulecontrol.procedures.RCToggleNoTntProcedure;
import forge.rulecontrol.procedures.RCToggleTntExplodesProcedure;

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
 * The window RuleControlBlockRules: its container, the message its buttons send to the server, and
 * what each button does there.
 */
public class RuleControlBlockRulesGui {
	public static HashMap guistate = new HashMap();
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

	static void handleButtonAction(PlayerEntity entity, int buttonID, int x, int y, int z) {
		World world = entity.field_70170_p;
		// security measure to prevent arbitrary chunk generation
		if (!world.func_195588_v(new BlockPos(x, y, z)))
			return;
		// Every button but the number field's, which reads this page's own field, and the two TNT
		// switches does what it does on the newer first page.
		if (buttonID != 3 && buttonID != 5 && buttonID != 6) {
			RuleControlBlockRulesP1Gui.handleButtonAction(entity, buttonID, x, y, z);
		}
		if (buttonID == 3) {
			Map<String, Object> $_dependencies = new HashMap<>();
			$_dependencies.put("entity", entity);
			$_dependencies.put("guistate", guistate);
			$_dependencies.put("world", world);
			RCInsertMaxCmdChainProcedure.executeProcedure($_dependencies);
		}
		if (buttonID == 5) {
			Map<String, Object> $_dependencies = new HashMap<>();
			$_dependencies.put("world", world);
			RCToggleNoTntProcedure.executeProcedure($_dependencies);
		}
		if (buttonID == 6) {
			Map<String, Object> $_dependencies = new HashMap<>();
			$_dependencies.put("world", world);
			RCToggleTntExplodesProcedure.executeProcedure($_dependencies);
		}
	}
}
