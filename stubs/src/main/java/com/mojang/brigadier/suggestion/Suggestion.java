// Stand-in for Brigadier's Suggestion (one completion for a span of input, with an optional tooltip).
package com.mojang.brigadier.suggestion;

import com.mojang.brigadier.Message;
import com.mojang.brigadier.context.StringRange;

public record Suggestion(StringRange getRange, String getText, Message getTooltip) {
}
