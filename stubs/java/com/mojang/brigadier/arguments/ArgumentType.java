// Stand-in of Brigadier for the stand-in host.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;

public interface ArgumentType<T> {
	/** Reads the argument at the cursor; null when it does not fit. */
	T parse(StringReader reader);
}
