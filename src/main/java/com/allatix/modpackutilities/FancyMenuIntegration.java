/*
 * Keeps the anchor settings of four particular vanilla widgets on class_429 screens across screen
 * rebuilds, and stores them in a JSON file between sessions. register loads that file into
 * OPTIONS_ANCHORS and hooks three events. Before an init or resize, non-VANILLA anchors are
 * recorded. After an init and on every tick, widgets that came back as VANILLA get a remembered
 * state applied, or one read from the screen's layouts, while other widgets are recorded. In the
 * layout editor, edits are recorded only. Every handler collects changes in a dirty flag and then
 * rewrites the whole file once.
 */
package com.allatix.modpackutilities;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import de.keksuccino.fancymenu.customization.element.SerializedElement;
import de.keksuccino.fancymenu.customization.element.anchor.ElementAnchorPoint;
import de.keksuccino.fancymenu.customization.element.anchor.ElementAnchorPoints;
import de.keksuccino.fancymenu.customization.element.elements.button.vanillawidget.VanillaWidgetEditorElement;
import de.keksuccino.fancymenu.customization.element.elements.button.vanillawidget.VanillaWidgetElement;
import de.keksuccino.fancymenu.customization.layer.ScreenCustomizationLayer;
import de.keksuccino.fancymenu.customization.layer.ScreenCustomizationLayerHandler;
import de.keksuccino.fancymenu.customization.layout.Layout;
import de.keksuccino.fancymenu.customization.layout.LayoutHandler;
import de.keksuccino.fancymenu.customization.layout.editor.LayoutEditorScreen;
import de.keksuccino.fancymenu.customization.placeholder.PlaceholderRegistry;
import de.keksuccino.fancymenu.events.screen.InitOrResizeScreenEvent;
import de.keksuccino.fancymenu.events.screen.ScreenTickEvent;
import de.keksuccino.fancymenu.util.event.acara.EventHandler;

import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_310;
import net.minecraft.class_429;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class FancyMenuIntegration {

	private static final Logger LOGGER = LoggerFactory.getLogger("ModpackUtilities-FancyMenu");
	private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
	/**
	 * Keyed by widget instance identifier. Handlers put entries only for non-VANILLA anchors, but
	 * the load step accepts any anchor name it can resolve.
	 */
	private static final Map<String, AnchorState> OPTIONS_ANCHORS = new ConcurrentHashMap<>();
	private FancyMenuIntegration() {}

	public static void register() {
		PlaceholderRegistry.register(new ModpackUtilitiesPlaceholder());
		// Loading runs before the listeners are registered, so the first screen event already sees
		// the saved anchors.
		loadPersistedAnchors();
		EventHandler.INSTANCE.registerListener(event -> captureOptionsAnchors(event), InitOrResizeScreenEvent.Pre.class, Integer.MAX_VALUE);
		EventHandler.INSTANCE.registerListener(event -> preserveOptionsAnchors(event), InitOrResizeScreenEvent.Post.class, Integer.MIN_VALUE);
		EventHandler.INSTANCE.registerListener(event -> handleScreenTick(event), ScreenTickEvent.Post.class, Integer.MIN_VALUE);
	}

	/**
	 * Uses the directory from field_1697 of method_1551 when both are non-null. Otherwise, or on
	 * any Throwable such as an early call, it falls back to the same relative path under the
	 * working directory.
	 */
	private static Path getConfigFile() {
		try {
			var mc = class_310.method_1551();
			if (mc != null && mc.field_1697 != null) {
				return mc.field_1697.toPath().resolve("config/nirslands_modpack_utilities_options_anchors.json");
			}
		} catch (Throwable ignored) {}
		return Path.of("config/nirslands_modpack_utilities_options_anchors.json");
	}

	/**
	 * A missing file leaves the map empty. Entries that are not objects, lack "anchorPoint" or
	 * name an unknown anchor are skipped. Missing numbers default to 0, and apply then treats a 0
	 * width or height as "keep the widget's size". A parse error stops the loop but keeps the
	 * entries already read, and is only logged.
	 */
	private static void loadPersistedAnchors() {
		var path = getConfigFile();
		if (!Files.isRegularFile(path)) return;
		try (Reader reader = Files.newBufferedReader(path, StandardCharsets.UTF_8)) {
			var root = JsonParser.parseReader(reader).getAsJsonObject();
			for (var entry : root.entrySet()) {
				if (!entry.getValue().isJsonObject()) continue;
				var obj = entry.getValue().getAsJsonObject();
				String anchorName = obj.has("anchorPoint") ? obj.get("anchorPoint").getAsString() : null;
				ElementAnchorPoint anchorPoint = anchorName != null ? ElementAnchorPoints.getAnchorPointByName(anchorName) : null;
				if (anchorPoint != null) {
					// An explicit JSON null is read the same as an absent key, which matches save
					// omitting a null parent.
					String parentId = obj.has("anchorPointElementIdentifier") && !obj.get("anchorPointElementIdentifier").isJsonNull()
							? obj.get("anchorPointElementIdentifier").getAsString() : null;
					int x = obj.has("x") ? obj.get("x").getAsInt() : 0;
					int y = obj.has("y") ? obj.get("y").getAsInt() : 0;
					int width = obj.has("width") ? obj.get("width").getAsInt() : 0;
					int height = obj.has("height") ? obj.get("height").getAsInt() : 0;
					OPTIONS_ANCHORS.put(entry.getKey(), new AnchorState(anchorPoint, parentId, x, y, width, height));
				}
			}
		} catch (Exception exception) {
			LOGGER.warn("Failed to load persisted options anchors from {}", path, exception);
		}
	}

	/**
	 * Serialises the whole map on each call and drops VANILLA entries. On failure the map keeps
	 * its values and the file is written again only after the next change sets dirty.
	 */
	private static void savePersistedAnchors() {
		var path = getConfigFile();
		try {
			if (path.getParent() != null) {
				Files.createDirectories(path.getParent());
			}
			JsonObject root = new JsonObject();
			for (var entry : OPTIONS_ANCHORS.entrySet()) {
				AnchorState state = entry.getValue();
				if (state.anchorPoint == ElementAnchorPoints.VANILLA) continue;
				JsonObject obj = new JsonObject();
				obj.addProperty("anchorPoint", state.anchorPoint.getName());
				if (state.anchorPointElementIdentifier != null) {
					obj.addProperty("anchorPointElementIdentifier", state.anchorPointElementIdentifier);
				}
				obj.addProperty("x", state.x);
				obj.addProperty("y", state.y);
				obj.addProperty("width", state.width);
				obj.addProperty("height", state.height);
				root.add(entry.getKey(), obj);
			}
			Files.writeString(path, GSON.toJson(root), StandardCharsets.UTF_8);
		} catch (Exception exception) {
			LOGGER.warn("Failed to save persisted options anchors to {}", path, exception);
		}
	}

	/**
	 * Collects the layer's active layouts, then appends any enabled layouts for the screen
	 * identifier that contains() shows are not already listed. It returns the first serialized
	 * vanilla button whose cleaned identifier matches and whose anchor_point names a known
	 * non-VANILLA anchor. A match with a VANILLA or unknown anchor does not end the search.
	 */
	private static AnchorState findStateFromLayouts(ScreenCustomizationLayer layer, String identifier) {
		List<Layout> layouts = new ArrayList<>();
		if (layer != null && layer.activeLayouts != null) {
			layouts.addAll(layer.activeLayouts);
		}

		try {
			String screenId = layer != null ? layer.getScreenIdentifier() : "options_screen";
			List<Layout> enabledLayouts = LayoutHandler.getEnabledLayoutsForScreenIdentifier(screenId, true);
			if (enabledLayouts != null) {
				for (Layout layout : enabledLayouts) {
					if (!layouts.contains(layout)) {
						layouts.add(layout);
					}
				}
			}
		} catch (Throwable ignored) {}

		for (Layout layout : layouts) {
			if (layout.serializedVanillaButtonElements == null) continue;
			for (SerializedElement serialized : layout.serializedVanillaButtonElements) {
				String instanceId = serialized.getValue("instance_identifier");
				if (instanceId == null) instanceId = serialized.getValue("identifier");
				// instance_identifier is preferred over identifier. Both prefixes are removed,
				// e.g. "vanillabtn:fancymenu_options_options.online" becomes
				// "fancymenu_options_options.online".
				if (instanceId != null) instanceId = instanceId.replace("vanillabtn:", "").replace("button_compatibility_id:", "");
				if (identifier.equals(instanceId)) {
					String anchorName = serialized.getValue("anchor_point");
					ElementAnchorPoint anchorPoint = anchorName != null ? ElementAnchorPoints.getAnchorPointByName(anchorName) : null;
					if (anchorPoint != null && anchorPoint != ElementAnchorPoints.VANILLA) {
						int x = parseIntOrDefault(serialized.getValue("posx"), 0);
						int y = parseIntOrDefault(serialized.getValue("posy"), 0);
						int width = parseIntOrDefault(serialized.getValue("width"), 0);
						int height = parseIntOrDefault(serialized.getValue("height"), 0);
						String parentId = serialized.getValue("anchor_point_element_identifier");
						return new AnchorState(anchorPoint, parentId, x, y, width, height);
					}
				}
			}
		}
		return null;
	}

	/**
	 * Both null and text that is not an int, such as "12.5" or "", give defaultValue.
	 */
	private static int parseIntOrDefault(String value, int defaultValue) {
		if (value == null) return defaultValue;
		try {
			return Integer.parseInt(value);
		} catch (NumberFormatException ignored) {
			return defaultValue;
		}
	}

	/**
	 * Has two branches. In a layout editor whose target is a class_429 screen, it records edits
	 * and refreshes the edited widgets. On a live class_429 screen that has a customization layer,
	 * it restores or records anchors. Changes from every widget are collected into one save per
	 * tick.
	 */
	private static void handleScreenTick(ScreenTickEvent.Post event) {
		boolean dirty = false;

		if (event.getScreen() instanceof LayoutEditorScreen editor && editor.layoutTargetScreen instanceof class_429) {
			for (VanillaWidgetEditorElement editorElement : editor.vanillaWidgetEditorElements) {
				VanillaWidgetElement element = (VanillaWidgetElement) editorElement.element;
				String identifier = element.getInstanceIdentifier();
				if (!OptionsScreenMixinIdentifiers.isAffected(identifier)) continue;
				
				// If the user modified the widget's anchor in the layout editor, capture it
				if (element.anchorPoint != ElementAnchorPoints.VANILLA) {
					AnchorState captured = AnchorState.capture(element);
					AnchorState current = OPTIONS_ANCHORS.get(identifier);
					if (!captured.equals(current)) {
						OPTIONS_ANCHORS.put(identifier, captured);
						dirty = true;
					}
					// Refresh the widget so the new position and size show up right away.
					element.updateWidgetPosition();
					element.updateWidgetSize();
					element.updateWidgetVisibility();
				}
			}
			if (dirty) {
				savePersistedAnchors();
			}
			// Returning here keeps the live-screen restore logic from running against the editor's
			// elements.
			return;
		}
		
		if (!(event.getScreen() instanceof class_429)) return;
		ScreenCustomizationLayer layer = ScreenCustomizationLayerHandler.getLayerOfScreen(event.getScreen());
		if (layer == null) return;

		for (VanillaWidgetElement element : layer.vanillaWidgetElements) {
			String identifier = element.getInstanceIdentifier();
			if (!OptionsScreenMixinIdentifiers.isAffected(identifier)) continue;
			
			// Widget fell back to VANILLA: restore the remembered or layout-defined anchor.
			if (element.anchorPoint == ElementAnchorPoints.VANILLA) {
				AnchorState state = OPTIONS_ANCHORS.get(identifier);
				if (state == null) {
					// The layout search runs only when nothing is remembered. A result is cached
					// in the map, so later ticks skip the search.
					state = findStateFromLayouts(layer, identifier);
					if (state != null) {
						OPTIONS_ANCHORS.put(identifier, state);
						dirty = true;
					}
				}
				if (state != null) {
					state.apply(element);
					element.updateWidgetPosition();
					element.updateWidgetSize();
					element.updateWidgetVisibility();
				}
				continue;
			}

			// Remember the widget's current non-vanilla anchor settings.
			AnchorState captured = AnchorState.capture(element);
			AnchorState current = OPTIONS_ANCHORS.get(identifier);
			// Record equality compares all six components, so an unchanged widget causes no file
			// write. A null current value always counts as a change.
			if (!captured.equals(current)) {
				OPTIONS_ANCHORS.put(identifier, captured);
				dirty = true;
			}
		}
		
		if (dirty) {
			savePersistedAnchors();
		}
	}

	/**
	 * VANILLA widgets are skipped here, so an entry recorded earlier is not overwritten when a
	 * rebuild resets the widget.
	 */
	private static void captureOptionsAnchors(InitOrResizeScreenEvent.Pre event) {
		if (!(event.getScreen() instanceof class_429)) return;
		ScreenCustomizationLayer layer = ScreenCustomizationLayerHandler.getLayerOfScreen(event.getScreen());
		if (layer == null) return;

		boolean dirty = false;
		for (VanillaWidgetElement element : layer.vanillaWidgetElements) {
			String identifier = element.getInstanceIdentifier();
			if (!OptionsScreenMixinIdentifiers.isAffected(identifier)) continue;
			if (element.anchorPoint == ElementAnchorPoints.VANILLA) continue;

			AnchorState captured = AnchorState.capture(element);
			AnchorState current = OPTIONS_ANCHORS.get(identifier);
			if (!captured.equals(current)) {
				OPTIONS_ANCHORS.put(identifier, captured);
				dirty = true;
			}
		}
		
		if (dirty) {
			savePersistedAnchors();
		}
	}

	/**
	 * Same restore-or-record logic as the live-screen branch of handleScreenTick, run directly
	 * after the rebuild so restored anchors apply before the next tick.
	 */
	private static void preserveOptionsAnchors(InitOrResizeScreenEvent.Post event) {
		if (!(event.getScreen() instanceof class_429)) return;
		ScreenCustomizationLayer layer = ScreenCustomizationLayerHandler.getLayerOfScreen(event.getScreen());
		if (layer == null) return;

		boolean dirty = false;
		for (VanillaWidgetElement element : layer.vanillaWidgetElements) {
			String identifier = element.getInstanceIdentifier();
			if (!OptionsScreenMixinIdentifiers.isAffected(identifier)) continue;
			
			if (element.anchorPoint != ElementAnchorPoints.VANILLA) {
				// Remember the user-selected anchor settings
				AnchorState captured = AnchorState.capture(element);
				AnchorState current = OPTIONS_ANCHORS.get(identifier);
				if (!captured.equals(current)) {
					OPTIONS_ANCHORS.put(identifier, captured);
					dirty = true;
				}
				continue; // DO NOT OVERWRITE USER-SELECTED FANCYMENU ANCHORS!
			}
			
			AnchorState state = OPTIONS_ANCHORS.get(identifier);
			if (state == null) {
				state = findStateFromLayouts(layer, identifier);
				if (state != null) {
					OPTIONS_ANCHORS.put(identifier, state);
					dirty = true;
				}
			}
			
			if (state != null) {
				state.apply(element);
				element.updateWidgetPosition();
				element.updateWidgetSize();
				element.updateWidgetVisibility();
			}
		}
		
		if (dirty) {
			savePersistedAnchors();
		}
	}

	/**
	 * A snapshot of one widget's anchor, offset and base size. capture reads these from a widget
	 * and apply writes them back. The generated equals is what the handlers use to detect changes.
	 */
	private record AnchorState(ElementAnchorPoint anchorPoint, String anchorPointElementIdentifier, int x, int y, int width, int height) {
		private static AnchorState capture(VanillaWidgetElement element) {
			return new AnchorState(element.anchorPoint, element.getAnchorPointElementIdentifier(), element.posOffsetX, element.posOffsetY, element.baseWidth, element.baseHeight);
		}

		private void apply(VanillaWidgetElement element) {
			element.anchorPoint = anchorPoint;
			element.setAnchorPointElementIdentifier(anchorPointElementIdentifier);
			element.posOffsetX = x;
			element.posOffsetY = y;
			// A width or height of 0 or less leaves the widget's current base size, e.g. for
			// entries loaded without those keys.
			if (width > 0) element.baseWidth = width;
			if (height > 0) element.baseHeight = height;
		}
	}

	private static final class OptionsScreenMixinIdentifiers {
		/**
		 * Exact matches only. A null identifier returns false because equals is called on the
		 * literals.
		 */
		private static boolean isAffected(String identifier) {
			return "fancymenu_options_options.generic_value".equals(identifier)
					|| "fancymenu_options_options.online".equals(identifier)
					|| "fancymenu_options_options.difficulty".equals(identifier)
					|| "fancymenu_options_narrator.button.difficulty_lock".equals(identifier);
		}
	}
}
