/*
 * Registers an "rc" command that passes the caller's world, position and entity to
 * RuleControlCommandExecutedProcedure. Forge calls registerCommands through the event bus. The
 * bare literal and the literal followed by any text both run execute.
 */
package forge.rulecontrol.command;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

import forge.rulecontrol.procedures.RuleControlCommandExecutedProcedure;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.command.CommandSource;
import net.minecraft.command.Commands;
import net.minecraft.entity.Entity;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.common.util.FakePlayerFactory;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class RuleControlCommandCommand {
	@SubscribeEvent
	public static void registerCommands(RegisterCommandsEvent event) {
		// The requires predicate decides whether a source may use this node. The greedy
		// "arguments" child takes the rest of the line, spaces included, so trailing text also
		// reaches execute.
		event.getDispatcher().register(LiteralArgumentBuilder.<CommandSource>literal("rc")
				.requires(s -> s.func_197034_c(3))
				.then(Commands.func_197056_a("arguments", StringArgumentType.greedyString()).executes(RuleControlCommandCommand::execute))
				.executes(RuleControlCommandCommand::execute));
	}

	private static int execute(CommandContext<CommandSource> ctx) {
		ServerWorld world = ctx.getSource().func_197023_e();
		double x = ctx.getSource().func_197036_d().func_82615_a();
		double y = ctx.getSource().func_197036_d().func_82617_b();
		double z = ctx.getSource().func_197036_d().func_82616_c();
		Entity entity = ctx.getSource().func_197022_f();
		// A source without an entity falls back to Forge's fake player for this world, so the map
		// never holds a null entity.
		if (entity == null)
			entity = FakePlayerFactory.getMinecraft(world);
		HashMap<String, String> cmdparams = new HashMap<>();
		int[] index = { -1 };
		Arrays.stream(ctx.getInput().split("\\s+")).forEach(param -> {
			if (index[0] >= 0)
				cmdparams.put(Integer.toString(index[0]), param);
			index[0]++;
		});
		// This map is the procedure's only input; x, y and z are stored as boxed Double values
		// from the source position.
		Map<String, Object> $_dependencies = new HashMap<>();
		$_dependencies.put("entity", entity);
		$_dependencies.put("x", x);
		$_dependencies.put("y", y);
		$_dependencies.put("z", z);
		$_dependencies.put("world", world);
		RuleControlCommandExecutedProcedure.executeProcedure($_dependencies);
		// Returns 0 no matter what the procedure did.
		return 0;
	}
}
