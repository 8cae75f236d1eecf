// Stand-in for Minecraft 1.20.1 DrawContext (intermediary class_332): records each draw call instead of rasterising it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
	// kind is "fill", "texture" or "text"; what is the texture id or the text.
	public record Draw(String kind, String what, int x, int y, int width, int height, int u, int v, int color) {
	}

	public final List<Draw> draws = new ArrayList<>();

	/**
	 * Corners are not swapped, so x2 below x1 records a negative width; the real fill orders them.
	 */
	public void method_25294(int x1, int y1, int x2, int y2, int color) {
		draws.add(new Draw("fill", null, x1, y1, x2 - x1, y2 - y1, 0, 0, color));
	}

	public void method_25302(class_2960 texture, int x, int y, int u, int v, int width, int height) {
		method_25290(texture, x, y, u, v, width, height, 256, 256);
	}

	public void method_25290(class_2960 texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
		draws.add(new Draw("texture", texture.toString(), x, y, width, height, (int) u, (int) v, 0));
	}

	public void method_27534(class_327 renderer, class_2561 text, int centerX, int y, int color) {
		String string = text.getString();
		text(renderer, string, centerX - renderer.method_1727(string) / 2, y, color);
	}

	public int method_25303(class_327 renderer, String text, int x, int y, int color) {
		return text(renderer, text, x, y, color);
	}

	public int method_35720(class_327 renderer, class_5481 text, int x, int y, int color) {
		return text(renderer, text.text(), x, y, color);
	}

	public int method_51439(class_327 renderer, class_2561 text, int x, int y, int color, boolean shadow) {
		// The shadow flag is ignored, so the record does not show the shadow the real call draws.
		return text(renderer, text.getString(), x, y, color);
	}

	private int text(class_327 renderer, String text, int x, int y, int color) {
		int width = renderer.method_1727(text);
		draws.add(new Draw("text", text, x, y, width, renderer.field_2000, 0, 0, color));
		return x + width;
	}
}
