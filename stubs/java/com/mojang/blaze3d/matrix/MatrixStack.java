// Stand-in of the game's render matrix stack for the stand-in host: it holds nothing, as nothing is drawn.
package com.mojang.blaze3d.matrix;

public class MatrixStack {
}
