// Stand-in for Brigadier's RequiredArgumentBuilder: a named argument and the command it runs.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.ArgumentType;

/**
 * Unlike Brigadier's builder, this stub has no then or suggests, only a name, type and command.
 */
public class RequiredArgumentBuilder<S, T> {

    private final String name;
    private final ArgumentType<T> type;
    private Command<S> command;

    private RequiredArgumentBuilder(String name, ArgumentType<T> type) {
        this.name = name;
        this.type = type;
    }

    public static <S, T> RequiredArgumentBuilder<S, T> argument(String name, ArgumentType<T> type) {
        return new RequiredArgumentBuilder<>(name, type);
    }

    public RequiredArgumentBuilder<S, T> executes(Command<S> command) {
        this.command = command;
        return this;
    }

    public String getName() {
        return name;
    }

    public ArgumentType<T> getType() {
        return type;
    }

    public Command<S> getCommand() {
        return command;
    }
}
