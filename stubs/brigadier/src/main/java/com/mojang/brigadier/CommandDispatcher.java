// Stand-in for Brigadier's CommandDispatcher: the commands of one client, and their execution.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.HashMap;
import java.util.Map;

public class CommandDispatcher<S> {

    private final Map<String, LiteralArgumentBuilder<S>> literals = new HashMap<>();

    public void register(LiteralArgumentBuilder<S> command) {
        literals.put(command.getLiteral(), command);
    }

    /** The first word picks the literal; after one space, its argument parses the rest of the line. */
    public int execute(String input, S source) throws CommandSyntaxException {
        int space = input.indexOf(' ');
        LiteralArgumentBuilder<S> literal = space < 0 ? null : literals.get(input.substring(0, space));
        if (literal == null || literal.getArgument() == null || space + 1 == input.length()) {
            throw new CommandSyntaxException("Unknown or incomplete command");
        }
        RequiredArgumentBuilder<S, ?> argument = literal.getArgument();
        Object value = argument.getType().parse(input.substring(space + 1));
        return argument.getCommand().run(new CommandContext<>(source, Map.of(argument.getName(), value)));
    }
}
