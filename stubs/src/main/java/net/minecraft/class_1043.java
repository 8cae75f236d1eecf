// Stand-in for Minecraft 1.20.1 NativeImageBackedTexture (intermediary class_1043): a texture made from an image in memory.
package net.minecraft;

public class class_1043 extends class_1044 {
	private class_1011 image;

	public class_1043(class_1011 image) {
		this.image = image;
	}

	public class_1011 method_4525() {
		return image;
	}

	@Override
	public void close() {
		if (image != null) image.close();
		image = null;
	}
}
