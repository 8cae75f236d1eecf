// Stand-in for Minecraft 1.20.1 AbstractTexture (intermediary class_1044): a texture the texture manager owns.
package net.minecraft;

public abstract class class_1044 implements AutoCloseable {
	@Override
	public void close() {
	}
}
