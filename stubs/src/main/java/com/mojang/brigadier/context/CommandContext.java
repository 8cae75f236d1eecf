// Stand-in for Brigadier's CommandContext (the command being run or completed); the code here only passes it along.
package com.mojang.brigadier.context;

public class CommandContext<S> {
}
