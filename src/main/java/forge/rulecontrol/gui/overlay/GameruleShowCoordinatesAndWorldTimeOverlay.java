/*
 * Draws two HUD text lines after the helmet overlay element renders: the player's stored X, Y and
 * Z from their capability data, and above that the world time with its day section from the
 * world's saved variables. GRReturnOverlaySelectorOption3Procedure decides on each call whether to
 * draw. It is given the current player's world, which stays null when there is no player.
 */
package forge.rulecontrol.gui.overlay;

import com.google.common.collect.ImmutableMap;

import forge.rulecontrol.RuleControlModVariables;
import forge.rulecontrol.procedures.GRReturnOverlaySelectorOption3Procedure;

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
public class GameruleShowCoordinatesAndWorldTimeOverlay {
	@OnlyIn(Dist.CLIENT)
	@SubscribeEvent(priority = EventPriority.NORMAL)
	public static void eventHandler(RenderGameOverlayEvent.Post event) {
		// The Post event fires once for each overlay element, so this HELMET filter draws the text
		// on that element's pass only, not after every element.
		if (event.getType() == RenderGameOverlayEvent.ElementType.HELMET) {
			int w = event.getWindow().func_198107_o();
			int h = event.getWindow().func_198087_p();
			// Text is placed relative to half of the two window values. With 480 and 270, the
			// coordinates land at 338, 251 and the time line at 338, 242.
			int posX = w / 2;
			int posY = h / 2;
			World world = null;
			double x = 0;
			double y = 0;
			double z = 0;
			PlayerEntity entity = Minecraft.func_71410_x().field_71439_g;
			if (entity != null) {
				world = entity.field_70170_p;
				x = entity.func_226277_ct_();
				y = entity.func_226278_cu_();
				z = entity.func_226281_cx_();
			}
			if (GRReturnOverlaySelectorOption3Procedure.executeProcedure(ImmutableMap.of("world", world))) {
				// Each axis reads the capability again and falls back to a fresh PlayerVariables
				// when it is absent. The int cast truncates toward zero, so -3.9 shows as -3.
				Minecraft.func_71410_x().field_71466_p.func_238421_b_(event.getMatrixStack(),
						"X:" + (int) (entity.getCapability(RuleControlModVariables.PLAYER_VARIABLES_CAPABILITY, null)
								.orElse(new RuleControlModVariables.PlayerVariables())).GR_SC_PosX + ", Y:"
								+ (int) (entity.getCapability(RuleControlModVariables.PLAYER_VARIABLES_CAPABILITY, null)
										.orElse(new RuleControlModVariables.PlayerVariables())).GR_SC_PosY + ", Z:"
								+ (int) (entity.getCapability(RuleControlModVariables.PLAYER_VARIABLES_CAPABILITY, null)
										.orElse(new RuleControlModVariables.PlayerVariables())).GR_SC_PosZ + "",
						posX + 98, posY + 116, -26368);
				// This line is drawn at posY + 107, 9 units above the coordinates, so the two
				// lines stack. A time of 6000 shows as 6000 - followed by the DaySection value.
				Minecraft.func_71410_x().field_71466_p.func_238421_b_(event.getMatrixStack(),
						"" + (int) RuleControlModVariables.MapVariables.get(world).GR_SWT_WorldTime + " - "
								+ RuleControlModVariables.MapVariables.get(world).DaySection + "",
						posX + 98, posY + 107, -26368);
			}
		}
	}
}
