/*
 * Classifies resource-pack profiles as mod-provided or Paxi-provided so they can be hidden. Both
 * checks try the pack name first, then the source object's class name, then the text the source
 * produces when decorating an empty text. That text is checked as shown, by its translation key,
 * and through its text arguments. isHidden applies both checks only when the config hides the
 * built-in datapack; the overloads taking a class_5369.class_5371 just unpack its name and source.
 */
package com.allatix.modpackutilities.client;

import com.allatix.modpackutilities.ModpackUtilitiesConfig;

import java.util.Locale;

import net.minecraft.class_2561;
import net.minecraft.class_2588;
import net.minecraft.class_3288;
import net.minecraft.class_5352;
import net.minecraft.class_5369;

public final class ModResourcePackFilter {
    private ModResourcePackFilter() {
    }

    /**
     * A null profile or a disabled config option yields false, so nothing is hidden unless the
     * option is on.
     */
    public static boolean isHidden(class_3288 profile) {
        if (profile == null) return false;
        if (ModpackUtilitiesConfig.hideBuiltInDatapack()) {
            return isModPack(profile.method_14463(), profile.method_29483())
                    || isPaxiPack(profile.method_14463(), profile.method_29483());
        }
        return false;
    }

    public static boolean isModPack(class_5369.class_5371 pack) {
        if (pack == null) return false;
        return isModPack(pack.method_48276(), pack.method_29652());
    }

    public static boolean isModPack(String name, class_5352 source) {
        if (name != null) {
            String lower = name.toLowerCase(Locale.ROOT);
            // Name checks are case-insensitive via Locale.ROOT; prefixes such as "mod:" or
            // "fabric/" and exact names such as "mod_resources" match without looking at the
            // source.
            if (lower.startsWith("mod:") || lower.equals("mod_resources") || lower.startsWith("mod/") || lower.startsWith("mod_")
                    || lower.equals("fabric mods") || lower.equals("fabric") || lower.startsWith("fabric:") || lower.startsWith("fabric/")) {
                return true;
            }
        }
        // A null source after an unmatched name means the pack cannot be classified, so it stays
        // visible.
        if (source == null) return false;
        // Any source implementation whose fully qualified class name mentions fabric or forge
        // counts as mod-provided.
        String className = source.getClass().getName().toLowerCase(Locale.ROOT);
        if (className.contains("fabric") || className.contains("forge")) return true;
        // The decorated text is checked as rendered, then by its translation key, then each text
        // argument by its rendered form and key; the first hit returns true.
        class_2561 decorated = source.method_45282(class_2561.method_43473());
        if (decorated != null) {
            if (containsModKeyword(decorated.getString())) return true;
            if (decorated.method_10851() instanceof class_2588 translatable) {
                if (containsModKeyword(translatable.method_11022())) return true;
                for (Object arg : translatable.method_11023()) {
                    if (arg instanceof class_2561 argText) {
                        if (containsModKeyword(argText.getString())) return true;
                        if (argText.method_10851() instanceof class_2588 argTranslatable && containsModKeyword(argTranslatable.method_11022())) return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Substring test on lowercased text, so any word containing "mod" matches, as does "fabric".
     */
    private static boolean containsModKeyword(String text) {
        if (text == null) return false;
        String lower = text.toLowerCase(Locale.ROOT);
        return lower.contains("fabric") || lower.contains("mod");
    }

    public static boolean isPaxiPack(class_5369.class_5371 pack) {
        if (pack == null) return false;
        return isPaxiPack(pack.method_48276(), pack.method_29652());
    }

    /**
     * Mirrors isModPack with a single keyword: "paxi" anywhere in the name, the source class name
     * or the decorated text marks the pack.
     */
    public static boolean isPaxiPack(String name, class_5352 source) {
        if (name != null) {
            String lower = name.toLowerCase(Locale.ROOT);
            if (lower.contains("paxi")) return true;
        }
        if (source == null) return false;
        String className = source.getClass().getName().toLowerCase(Locale.ROOT);
        if (className.contains("paxi")) return true;
        class_2561 decorated = source.method_45282(class_2561.method_43473());
        if (decorated != null) {
            if (containsPaxiKeyword(decorated.getString())) return true;
            if (decorated.method_10851() instanceof class_2588 translatable) {
                if (containsPaxiKeyword(translatable.method_11022())) return true;
                for (Object arg : translatable.method_11023()) {
                    if (arg instanceof class_2561 argText) {
                        if (containsPaxiKeyword(argText.getString())) return true;
                        if (argText.method_10851() instanceof class_2588 argTranslatable && containsPaxiKeyword(argTranslatable.method_11022())) return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Null-safe, case-insensitive test used for every Paxi comparison.
     */
    private static boolean containsPaxiKeyword(String text) {
        if (text == null) return false;
        return text.toLowerCase(Locale.ROOT).contains("paxi");
    }
}
