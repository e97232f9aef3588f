package forge.rulecontrol.procedures;

import forge.rulecontrol.RuleControlMod;
import forge.rulecontrol.RuleControlModVariables;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Map;

import net.minecraftforge.fml.loading.FMLPaths;

/**
 * Makes sure the mod's config file, config/rule_control.json under the game folder, exists; a new
 * one holds an empty object. It logs which trigger ran it, by ConfigLoadType.
 */
public class RCConfigGeneratorProcedure {
	public static void executeProcedure(Map<String, Object> dependencies) {
		File config = new File(FMLPaths.GAMEDIR.get().toString() + "/config/", File.separator + "rule_control.json");
		if (!config.exists()) {
			try {
				config.getParentFile().mkdirs();
				config.createNewFile();
				FileWriter configWriter = new FileWriter(config);
				configWriter.write("{}");
				configWriter.close();
			} catch (IOException exception) {
				exception.printStackTrace();
			}
		}
		if (RuleControlModVariables.ConfigLoadType == 0) {
			RuleControlMod.LOGGER.info("[RC] Config file checked upon loaded world.");
		} else if (RuleControlModVariables.ConfigLoadType == 1) {
			RuleControlMod.LOGGER.info("[RC] Config file checked upon unloaded world.");
		}
	}
}
