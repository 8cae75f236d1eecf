/*
 * A FancyMenu placeholder registered as "selected_item_display_name_plain" that returns the plain
 * string of an item stack's method_7964 text. The stack is taken from the object returned by
 * method_31548 on field_1724. The "slot" value picks the index: it is either field_7545 of that
 * object or a number parsed from the value. If field_1724 is null, the number does not parse, the
 * index is out of range or the stack's method_7960 is true, the result is an empty string.
 */
package com.allatix.modpackutilities;

import de.keksuccino.fancymenu.customization.placeholder.DeserializedPlaceholderString;
import de.keksuccino.fancymenu.customization.placeholder.Placeholder;

import java.util.LinkedHashMap;
import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_310;

public final class ModpackUtilitiesPlaceholder extends Placeholder {

    public ModpackUtilitiesPlaceholder() {
        // This identifier is the one getDefaultPlaceholderString later reads back through
        // getIdentifier().
        super("selected_item_display_name_plain");
    }

    @Override
    public String getReplacementFor(final DeserializedPlaceholderString placeholder) {
        final class_310 minecraft = class_310.method_1551();
        // Returns early, before the code below dereferences field_1724.
        if (minecraft.field_1724 == null) {
            return "";
        }

        final String slotValue = placeholder.values.get("slot");
        final int slot;
        // The match on "selected" is case-sensitive. "Selected" falls through to parseInt, fails
        // to parse and yields "".
        if (slotValue == null || slotValue.isBlank() || slotValue.equals("selected")) {
            slot = minecraft.field_1724.method_31548().field_7545;
        } else {
            try {
                // parseInt accepts a sign, so "-1" parses and is then rejected by the range check.
                // " 5" with a space throws here and yields "".
                slot = Integer.parseInt(slotValue);
            } catch (final NumberFormatException ignored) {
                return "";
            }
        }

        // The upper bound comes from method_5439 at call time, not from a fixed number, so
        // method_5438 only ever receives an index in [0, method_5439()).
        if (slot < 0 || slot >= minecraft.field_1724.method_31548().method_5439()) {
            return "";
        }
        final class_1799 stack = minecraft.field_1724.method_31548().method_5438(slot);
        // Checks method_7960 first so that an empty stack gives "" and not the string of its
        // method_7964 text.
        return stack.method_7960() ? "" : stack.method_7964().getString();
    }

    @Override
    public List<String> getValueNames() {
        // Matches the "slot" key that getReplacementFor reads and getDefaultPlaceholderString
        // fills.
        return List.of("slot");
    }

    @Override
    public String getDisplayName() {
        return "Selected/Slot Item Display Name (Plain Text)";
    }

    @Override
    public List<String> getDescription() {
        return List.of(
            "Returns the selected hotbar item's translated display name as plain text.",
            "Set slot to selected or leave it empty for the selected hotbar slot; use 0-40 for a fixed inventory slot."
        );
    }

    @Override
    public String getCategory() {
        return "World";
    }

    @Override
    public DeserializedPlaceholderString getDefaultPlaceholderString() {
        // By default the value is "selected", which takes the field_7545 branch in
        // getReplacementFor.
        final LinkedHashMap<String, String> values = new LinkedHashMap<String, String>();
        values.put("slot", "selected");
        return new DeserializedPlaceholderString(this.getIdentifier(), values, "");
    }
}
