package forge.rulecontrol.procedures;

import forge.rulecontrol.RuleControlModVariables;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Runs the config generator with ConfigLoadType set to 0. The incoming dependencies are ignored
 * and the generator gets an empty map.
 */
public class RCConfigTriggerGeneratorUponLoadedWorldProcedure {
	public static void executeProcedure(Map<String, Object> dependencies) {
		File config = new File("");
		RuleControlModVariables.ConfigLoadType = 0;
		Map<String, Object> $_dependencies = new HashMap<>();
		RCConfigGeneratorProcedure.executeProcedure($_dependencies);
	}
}
