// Stand-in for Brigadier's CommandSyntaxException (a command that cannot be parsed).
package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.Message;

public class CommandSyntaxException extends Exception {
	public CommandSyntaxException(CommandExceptionType type, Message message) {
		super(message.getString());
	}
}
