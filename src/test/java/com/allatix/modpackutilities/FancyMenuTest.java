package com.allatix.modpackutilities;

import static org.junit.jupiter.api.Assertions.*;

import de.keksuccino.fancymenu.customization.element.anchor.ElementAnchorPoints;
import de.keksuccino.fancymenu.customization.element.elements.button.vanillawidget.VanillaWidgetElement;
import de.keksuccino.fancymenu.customization.layer.ScreenCustomizationLayerHandler;
import de.keksuccino.fancymenu.customization.layout.editor.LayoutEditorScreen;
import de.keksuccino.fancymenu.customization.placeholder.DeserializedPlaceholderString;
import de.keksuccino.fancymenu.customization.placeholder.Placeholder;
import de.keksuccino.fancymenu.customization.placeholder.PlaceholderRegistry;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import net.fabricmc.loader.impl.launch.Main;
import net.minecraft.*;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** J14 and J15 through the client start, with the FancyMenu stand-in loaded as a mod. */
class FancyMenuTest {
	static final String FOV = "fancymenu_options_options.generic_value", ONLINE = "fancymenu_options_options.online";
	static Path anchors;
	static class_310 client;

	@BeforeAll
	static void launch(@TempDir Path dir) throws Exception {
		anchors = Files.createDirectories(dir.resolve("config")).resolve("nirslands_modpack_utilities_options_anchors.json");
		// Saved at an earlier start; a size of 0 keeps the widget's own size.
		Files.writeString(anchors, "{\"" + FOV + "\": {\"anchorPoint\": \"bottom-right\", \"x\": -160, \"y\": -30, \"width\": 0, \"height\": 0}}");
		client = Main.launch(dir);
	}

	static String placeholder(String slot) {
		Placeholder placeholder = PlaceholderRegistry.getPlaceholder("selected_item_display_name_plain");
		return placeholder.getReplacementFor(new DeserializedPlaceholderString(placeholder.getIdentifier(), Map.of("slot", slot), ""));
	}

	@Test
	void placeholderGivesThePlainNameOfTheSelectedOrNumberedSlot() {
		assertEquals("", placeholder("selected"));
		client.field_1724 = new class_746(new class_638(class_1937.field_25179), new class_634(client, null));
		class_1661 inventory = client.field_1724.method_31548();
		class_1799 diamond = new class_1799(class_1802.field_8477), stick = new class_1799(class_1802.field_8600);
		inventory.method_5447(2, diamond);
		inventory.method_5447(40, stick);
		inventory.field_7545 = 2;
		assertEquals(diamond.method_7964().getString(), placeholder("selected"));
		assertEquals(diamond.method_7964().getString(), placeholder(""));
		assertEquals(stick.method_7964().getString(), placeholder("40"));
		for (String empty : List.of("3", "41", "-1", "two", " 2")) assertEquals("", placeholder(empty), empty);
		client.field_1724 = null;
	}

	static VanillaWidgetElement element(class_437 screen, String id) {
		return ScreenCustomizationLayerHandler.getLayerOfScreen(screen).vanillaWidgetElements.stream()
				.filter(e -> e.getInstanceIdentifier().equals(id)).findFirst().orElseThrow();
	}

	@Test
	void optionsAnchorsAreCapturedSavedAndRestored() throws Exception {
		class_429 screen = new class_429(null);
		client.method_1507(screen);
		assertEquals(List.of(FOV, ONLINE), ScreenCustomizationLayerHandler.getLayerOfScreen(screen).vanillaWidgetElements.stream()
				.map(VanillaWidgetElement::getInstanceIdentifier).toList());
		// Restored from the file of the earlier start, keeping the widget's size.
		class_339 fov = element(screen, FOV).widget;
		assertEquals(List.of(160, 210, 150, 20), List.of(fov.method_46426(), fov.method_46427(), fov.method_25368(), fov.method_25364()));

		VanillaWidgetElement online = element(screen, ONLINE);
		online.anchorPoint = ElementAnchorPoints.TOP_LEFT;
		online.posOffsetX = 4;
		online.posOffsetY = 6;
		online.baseWidth = 90;
		client.method_1574();
		assertTrue(Files.readString(anchors).contains("top-left"));

		screen.method_25423(client, 320, 240);
		online = element(screen, ONLINE);
		assertSame(ElementAnchorPoints.TOP_LEFT, online.anchorPoint);
		assertEquals(List.of(4, 6, 90), List.of(online.widget.method_46426(), online.widget.method_46427(), online.widget.method_25368()));

		// In the layout editor anchors are recorded, never put back.
		LayoutEditorScreen editor = new LayoutEditorScreen(new class_429(null));
		client.method_1507(editor);
		VanillaWidgetElement edited = editor.vanillaWidgetEditorElements.get(0).element, untouched = editor.vanillaWidgetEditorElements.get(1).element;
		edited.anchorPoint = ElementAnchorPoints.MID_CENTERED;
		client.method_1574();
		assertTrue(Files.readString(anchors).contains("mid-centered"));
		assertSame(ElementAnchorPoints.VANILLA, untouched.anchorPoint);

		// In a world the difficulty button and its lock get their identifiers too.
		client.field_1687 = new class_638(class_1937.field_25179);
		client.method_1507(new class_429(null));
		assertEquals(List.of(FOV, "fancymenu_options_options.difficulty", "fancymenu_options_narrator.button.difficulty_lock"),
				ScreenCustomizationLayerHandler.getLayerOfScreen(client.field_1755).vanillaWidgetElements.stream()
						.map(VanillaWidgetElement::getInstanceIdentifier).toList());
	}
}
