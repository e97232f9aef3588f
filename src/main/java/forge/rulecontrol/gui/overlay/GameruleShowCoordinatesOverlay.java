/*
 * Draws the player's stored X, Y and Z as one HUD line after the helmet overlay element renders.
 * The values come from the player's capability data, and the line is drawn only while
 * GRReturnOverlaySelectorOption1Procedure returns true for the current player's world.
 */
package forge.rulecontrol.gui.overlay;

import com.google.common.collect.ImmutableMap;

import forge.rulecontrol.RuleControlModVariables;
import forge.rulecontrol.procedures.GRReturnOverlaySelectorOption1Procedure;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.world.World;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class GameruleShowCoordinatesOverlay {
	@OnlyIn(Dist.CLIENT)
	@SubscribeEvent(priority = EventPriority.NORMAL)
	public static void eventHandler(RenderGameOverlayEvent.Post event) {
		// Limiting drawing to HELMET means the text is drawn during a single element's
		// post-render, not after every overlay element.
		if (event.getType() == RenderGameOverlayEvent.ElementType.HELMET) {
			int w = event.getWindow().func_198107_o();
			int h = event.getWindow().func_198087_p();
			// posX and posY are half of the two window values. The text sits 98 units right of
			// that point and 116 units below it.
			int posX = w / 2;
			int posY = h / 2;
			World world = null;
			double x = 0;
			double y = 0;
			double z = 0;
			// With no player, world stays null and is still passed to the selector procedure.
			PlayerEntity entity = Minecraft.func_71410_x().field_71439_g;
			if (entity != null) {
				world = entity.field_70170_p;
				x = entity.func_226277_ct_();
				y = entity.func_226278_cu_();
				z = entity.func_226281_cx_();
			}
			if (GRReturnOverlaySelectorOption1Procedure.executeProcedure(ImmutableMap.of("world", world))) {
				// The numbers come from the capability fields GR_SC_PosX, GR_SC_PosY and
				// GR_SC_PosZ. Each is fetched separately, with a default PlayerVariables when the
				// capability is absent, so a stored 12.7 appears as 12.
				Minecraft.func_71410_x().field_71466_p.func_238421_b_(event.getMatrixStack(),
						"X:" + (int) (entity.getCapability(RuleControlModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new RuleControlModVariables.PlayerVariables())).GR_SC_PosX + ", Y:"
								+ (int) (entity.getCapability(RuleControlModVariables.PLAYER_VARIABLES_CAPABILITY, null)
										.orElse(new RuleControlModVariables.PlayerVariables())).GR_SC_PosY + ", Z:"
								+ (int) (entity.getCapability(RuleControlModVariables.PLAYER_VARIABLES_CAPABILITY, null)
										.orElse(new RuleControlModVariables.PlayerVariables())).GR_SC_PosZ + "",
						posX + 98, posY + 116, -26368);
			}
		}
	}
}
