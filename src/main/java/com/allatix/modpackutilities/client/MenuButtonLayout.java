/*
 * Rearranges a menu screen's buttons to make room for an addon button that opens the addon screen.
 * configure finds the mods and realms buttons by their translation keys. Depending on three flags,
 * it then reuses one of their slots, splits their row, or falls back to a fixed position. It never
 * edits the widget list itself: every removal and addition goes through the caller's two
 * consumers, and existing buttons are only moved or resized in place. The realms button is only
 * looked for on class_442 screens.
 */
package com.allatix.modpackutilities.client;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_2561;
import net.minecraft.class_2588;
import net.minecraft.class_339;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_442;

public final class MenuButtonLayout {
    private MenuButtonLayout() {
    }

    /**
     * Every addon button is created here, so its label key and its click action (open the addon
     * screen over parent) are the same in every layout.
     */
    public static class_4185 createAddonButton(class_437 parent, int x, int y, int width, int height) {
        return class_4185.method_46430(
                        class_2561.method_43471("nirslands_modpack_utilities.button"),
                        button -> AddonClient.open(parent)
                )
                .method_46434(x, y, width, height)
                .method_46431();
    }

    /**
     * Three translation keys are accepted, so the mods button is found whichever of those keys its
     * label uses.
     */
    public static boolean isModsButton(class_4185 button) {
        return hasTranslation(button, "fml.menu.mods")
                || hasTranslation(button, "modmenu.title")
                || hasTranslation(button, "modmenu.mods");
    }

    public static boolean isRealmsButton(class_4185 button) {
        return hasTranslation(button, "menu.online");
    }

    /**
     * Only buttons whose message content is translatable can match; a literal-text label never
     * equals the key, even if it reads the same.
     */
    public static boolean hasTranslation(class_4185 button, String key) {
        return button.method_25369().method_10851() instanceof class_2588 content && content.method_11022().equals(key);
    }

    /**
     * Returns the first matching button in list order, or null when none matches; configure treats
     * null as no mods button.
     */
    public static class_4185 findModsButton(List<? extends class_339> widgets) {
        for (class_339 widget : widgets) {
            if (widget instanceof class_4185 button && isModsButton(button)) {
                return button;
            }
        }
        return null;
    }

    /**
     * Same first-match search as findModsButton, keyed on the realms translation.
     */
    public static class_4185 findRealmsButton(List<? extends class_339> widgets) {
        for (class_339 widget : widgets) {
            if (widget instanceof class_4185 button && isRealmsButton(button)) {
                return button;
            }
        }
        return null;
    }

    /**
     * Branch order matters: realms removal comes first, then the addons-off case, then layouts
     * anchored on the mods button, and last the realms or fixed-row fallback when no mods button
     * exists.
     */
    public static void configure(class_437 screen, List<? extends class_339> widgets, boolean replaceMods, boolean showAddons, boolean disableRealmsButton, Consumer<class_4185> onAddButton, Consumer<class_4185> onRemoveButton) {
        class_4185 realmsButton = screen instanceof class_442 ? findRealmsButton(widgets) : null;
        // Clearing the local after removal makes every later branch treat realms as absent, so no
        // layout is anchored on a removed button.
        if (disableRealmsButton && realmsButton != null) {
            onRemoveButton.accept(realmsButton);
            realmsButton = null;
        }

        // With addons hidden, the only change is widening a narrow mods button to a centred
        // 200-wide slot when realms is gone; e.g. screen width 320 gives x 60.
        if (!showAddons) {
            if (disableRealmsButton && screen instanceof class_442) {
                class_4185 modsButton = findModsButton(widgets);
                if (modsButton != null && modsButton.method_25368() < 196) {
                    int startX = screen.field_22789 / 2 - 100;
                    modsButton.method_46421(startX);
                    modsButton.method_25358(200);
                }
            }
            return;
        }

        class_4185 modsButton = findModsButton(widgets);
        if (modsButton != null) {
            // Replacing reuses the mods button's row; with realms disabled on class_442 screens,
            // the addon takes the full centred 200 width instead of the old width.
            if (replaceMods) {
                onRemoveButton.accept(modsButton);
                if (disableRealmsButton && screen instanceof class_442) {
                    class_4185 addonButton = createAddonButton(screen, screen.field_22789 / 2 - 100, modsButton.method_46427(), 200, modsButton.method_25364());
                    onAddButton.accept(addonButton);
                } else {
                    class_4185 addonButton = createAddonButton(screen, modsButton.method_46426(), modsButton.method_46427(), modsButton.method_25368(), modsButton.method_25364());
                    onAddButton.accept(addonButton);
                }
            } else if (realmsButton != null && Math.abs(realmsButton.method_46427() - modsButton.method_46427()) <= 4) {
                // Realms and mods share a row: split it into three equal buttons
                int minX = Math.min(realmsButton.method_46426(), modsButton.method_46426());
                // minX and maxX span both buttons; a span under 200 is raised to 200, and two
                // 4-pixel gaps are subtracted before dividing by three. Example: realms at 100
                // width 98 and mods at 202 width 98 give span 200 and buttonWidth 64, with slots
                // at 100, 168 and 236; the last slot takes the remaining 64.
                int maxX = Math.max(realmsButton.method_46426() + realmsButton.method_25368(), modsButton.method_46426() + modsButton.method_25368());
                int totalWidth = Math.max(maxX - minX, 200);
                int gap = 4;
                int buttonWidth = (totalWidth - gap * 2) / 3;
                int y = modsButton.method_46427();
                int height = modsButton.method_25364();

                // The left-to-right order of the two existing buttons is kept. With realms on the
                // left, the addon goes last; otherwise the addon sits between mods and realms. The
                // rightmost slot absorbs any rounding remainder.
                if (realmsButton.method_46426() <= modsButton.method_46426()) {
                    realmsButton.method_46421(minX);
                    realmsButton.method_25358(buttonWidth);
                    modsButton.method_46421(minX + buttonWidth + gap);
                    modsButton.method_25358(buttonWidth);
                    int addonX = minX + (buttonWidth + gap) * 2;
                    int addonWidth = totalWidth - (buttonWidth + gap) * 2;
                    class_4185 addonButton = createAddonButton(screen, addonX, y, addonWidth, height);
                    onAddButton.accept(addonButton);
                } else {
                    modsButton.method_46421(minX);
                    modsButton.method_25358(buttonWidth);
                    int addonX = minX + buttonWidth + gap;
                    class_4185 addonButton = createAddonButton(screen, addonX, y, buttonWidth, height);
                    onAddButton.accept(addonButton);
                    realmsButton.method_46421(minX + (buttonWidth + gap) * 2);
                    realmsButton.method_25358(totalWidth - (buttonWidth + gap) * 2);
                }
            } else if (disableRealmsButton && screen instanceof class_442) {
                int startX = screen.field_22789 / 2 - 100;
                int totalWidth = 200;
                int leftWidth = (totalWidth - 4) / 2;
                int rightWidth = totalWidth - leftWidth - 4;
                modsButton.method_46421(startX);
                modsButton.method_25358(leftWidth);
                class_4185 addonButton = createAddonButton(screen, startX + leftWidth + 4, modsButton.method_46427(), rightWidth, modsButton.method_25364());
                onAddButton.accept(addonButton);
            } else {
                // Splits the mods button's own width in place; an odd remainder goes to the right
                // half, e.g. width 99 gives 47 and 48.
                int originalWidth = modsButton.method_25368();
                int leftWidth = (originalWidth - 4) / 2;
                int rightWidth = originalWidth - leftWidth - 4;
                modsButton.method_25358(leftWidth);
                class_4185 addonButton = createAddonButton(screen, modsButton.method_46426() + leftWidth + 4, modsButton.method_46427(), rightWidth, modsButton.method_25364());
                onAddButton.accept(addonButton);
            }
            return;
        }

        // No mods button was found, so the addon is anchored on the realms button, or on a fixed
        // row if realms was disabled; other screen types get no button.
        if (screen instanceof class_442) {
            if (realmsButton != null) {
                // A realms button at least 196 wide is split like the mods button; a narrower one
                // keeps its size, and the addon is placed 4 pixels to its right with the same
                // width.
                if (realmsButton.method_25368() >= 196) {
                    int originalWidth = realmsButton.method_25368();
                    int leftWidth = (originalWidth - 4) / 2;
                    int rightWidth = originalWidth - leftWidth - 4;
                    realmsButton.method_25358(leftWidth);
                    class_4185 addonButton = createAddonButton(screen, realmsButton.method_46426() + leftWidth + 4, realmsButton.method_46427(), rightWidth, realmsButton.method_25364());
                    onAddButton.accept(addonButton);
                } else {
                    class_4185 addonButton = createAddonButton(screen, realmsButton.method_46426() + realmsButton.method_25368() + 4, realmsButton.method_46427(), realmsButton.method_25368(), realmsButton.method_25364());
                    onAddButton.accept(addonButton);
                }
            } else if (disableRealmsButton) {
                // Fixed fallback: a centred 200x20 button placed a quarter of the way down the
                // screen plus 96; e.g. screen height 240 gives y 156.
                int y = screen.field_22790 / 4 + 48 + 48;
                class_4185 addonButton = createAddonButton(screen, screen.field_22789 / 2 - 100, y, 200, 20);
                onAddButton.accept(addonButton);
            }
        }
    }
}
