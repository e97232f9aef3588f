package forge.rulecontrol.procedures;

import forge.rulecontrol.RuleControlModVariables;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Same as the loaded-world trigger but with ConfigLoadType 1. The static value stays set after the
 * call returns.
 */
public class RCConfigTriggerGeneratorUponUnloadedWorldProcedure {
	public static void executeProcedure(Map<String, Object> dependencies) {
		File config = new File("");
		RuleControlModVariables.ConfigLoadType = 1;
		Map<String, Object> $_dependencies = new HashMap<>();
		RCConfigGeneratorProcedure.executeProcedure($_dependencies);
	}
}
