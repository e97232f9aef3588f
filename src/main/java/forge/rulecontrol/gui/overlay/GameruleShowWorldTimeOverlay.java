/*
 * Shows the world time and its day section, read from the world's saved MapVariables, as a HUD
 * line after the helmet overlay element renders. GRReturnOverlaySelectorOption2Procedure gates it
 * for the current player's world.
 */
package forge.rulecontrol.gui.overlay;

import com.google.common.collect.ImmutableMap;

import forge.rulecontrol.RuleControlModVariables;
import forge.rulecontrol.procedures.GRReturnOverlaySelectorOption2Procedure;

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
public class GameruleShowWorldTimeOverlay {
	@OnlyIn(Dist.CLIENT)
	@SubscribeEvent(priority = EventPriority.NORMAL)
	public static void eventHandler(RenderGameOverlayEvent.Post event) {
		// Only the HELMET element's post-render draws, so the line is not repeated after each
		// overlay element.
		if (event.getType() == RenderGameOverlayEvent.ElementType.HELMET) {
			int w = event.getWindow().func_198107_o();
			int h = event.getWindow().func_198087_p();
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
			if (GRReturnOverlaySelectorOption2Procedure.executeProcedure(ImmutableMap.of("world", world))) {
				// This uses posY + 116, the same offset as the coordinates-only overlay, while the
				// combined overlay lifts the time to posY + 107. A time of 6000 reads as 6000 -
				// followed by DaySection.
				Minecraft.func_71410_x().field_71466_p.func_238421_b_(event.getMatrixStack(),
						"" + (int) RuleControlModVariables.MapVariables.get(world).GR_SWT_WorldTime + " - "
								+ RuleControlModVariables.MapVariables.get(world).DaySection + "",
						posX + 98, posY + 116, -26368);
			}
		}
	}
}
