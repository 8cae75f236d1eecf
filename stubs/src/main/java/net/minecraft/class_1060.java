// Stand-in for Minecraft 1.20.1 TextureManager (intermediary class_1060): registered textures by id.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1060 {
	private final Map<class_2960, class_1044> textures = new HashMap<>();
	private final Map<String, Integer> dynamicIds = new HashMap<>();

	// Names a dynamic texture "dynamic/<prefix>_<n>", counting per prefix from 1.
	public class_2960 method_4617(String prefix, class_1043 texture) {
		class_2960 id = new class_2960("dynamic/" + prefix + "_" + dynamicIds.merge(prefix, 1, Integer::sum));
		method_4616(id, texture);
		return id;
	}

	public void method_4616(class_2960 id, class_1044 texture) {
		class_1044 old = textures.put(id, texture);
		if (old != null && old != texture) old.close();
	}

	public class_1044 method_4619(class_2960 id) {
		return textures.get(id);
	}

	public void method_4615(class_2960 id) {
		class_1044 texture = textures.remove(id);
		if (texture != null) texture.close();
	}
}
