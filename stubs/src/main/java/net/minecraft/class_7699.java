// Stand-in for Minecraft 1.20.1 FeatureSet (intermediary class_7699): the names of the enabled feature flags.
package net.minecraft;

import java.util.Set;

public record class_7699(Set<String> flags) {
}
