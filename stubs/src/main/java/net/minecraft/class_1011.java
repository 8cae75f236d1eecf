// Stand-in for Minecraft 1.20.1 NativeImage (intermediary class_1011): a PNG decoded with javax.imageio.
package net.minecraft;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import javax.imageio.ImageIO;

public final class class_1011 implements AutoCloseable {
	private static final byte[] PNG = {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'};
	private BufferedImage image;

	private class_1011(BufferedImage image) {
		this.image = image;
	}

	public static class_1011 method_4309(InputStream stream) throws IOException {
		byte[] bytes = stream.readAllBytes();
		if (bytes.length < PNG.length || !Arrays.equals(Arrays.copyOf(bytes, PNG.length), PNG)) throw new IOException("Bad PNG Signature");
		BufferedImage image = ImageIO.read(new ByteArrayInputStream(bytes));
		if (image == null) throw new IOException("Could not load image");
		return new class_1011(image);
	}

	public int method_4307() {
		return image.getWidth();
	}

	public int method_4323() {
		return image.getHeight();
	}

	@Override
	public void close() {
		image = null;
	}
}
