package com.allatix.modpackutilities;

import static org.junit.jupiter.api.Assertions.*;

import de.keksuccino.fancymenu.customization.element.SerializedElement;
import de.keksuccino.fancymenu.customization.layout.Layout;
import de.keksuccino.fancymenu.customization.layout.LayoutHandler;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import net.fabricmc.fabric.api.client.screen.v1.Screens;
import net.fabricmc.loader.impl.launch.Main;
import net.minecraft.*;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** J15's rules: saved entries without a known anchor are dropped, layout identifiers lose their prefixes, sizes of 0 are kept. */
class FancyMenuAnchorRulesTest {
	static SerializedElement element(String idKey, String id, String anchor, String x, String y, String width) {
		SerializedElement element = new SerializedElement();
		element.putProperty(idKey, id);
		element.putProperty("anchor_point", anchor);
		element.putProperty("posx", x);
		element.putProperty("posy", y);
		element.putProperty("width", width);
		return element;
	}

	@Test
	void layoutAnchorsReplaceDroppedEntries(@TempDir Path dir) throws Exception {
		Path anchors = Files.createDirectories(dir.resolve("config")).resolve("nirslands_modpack_utilities_options_anchors.json");
		Files.writeString(anchors, "{\"fancymenu_options_options.generic_value\": {\"x\": 9},"
				+ " \"fancymenu_options_options.online\": {\"anchorPoint\": \"nowhere\", \"x\": 9}}");
		class_310 client = Main.launch(dir);
		Layout layout = new Layout(class_429.class.getName());
		layout.serializedVanillaButtonElements.add(element("identifier", "button_compatibility_id:fancymenu_options_options.generic_value", "top-right", "-50", "3", null));
		layout.serializedVanillaButtonElements.add(element("instance_identifier", "vanillabtn:fancymenu_options_options.online", "bottom-left", "5", "-25", "100"));
		LayoutHandler.addLayout(layout);

		client.method_1507(new class_429(null));
		List<List<Integer>> bounds = Screens.getButtons(client.field_1755).stream()
				.map(b -> List.of(b.method_46426(), b.method_46427(), b.method_25368(), b.method_25364())).toList();
		assertEquals(List.of(270, 3, 150, 20), bounds.get(0));
		assertEquals(List.of(5, 215, 100, 20), bounds.get(1));
		String saved = Files.readString(anchors);
		assertTrue(saved.contains("top-right") && saved.contains("bottom-left") && !saved.contains("nowhere"), saved);
	}
}
