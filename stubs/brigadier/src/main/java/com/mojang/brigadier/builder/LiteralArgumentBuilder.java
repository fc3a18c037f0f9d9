// Stand-in for Brigadier's LiteralArgumentBuilder: a command's first word and the argument after it.
package com.mojang.brigadier.builder;

public class LiteralArgumentBuilder<S> {

    private final String literal;
    private RequiredArgumentBuilder<S, ?> argument;

    private LiteralArgumentBuilder(String literal) {
        this.literal = literal;
    }

    public static <S> LiteralArgumentBuilder<S> literal(String name) {
        return new LiteralArgumentBuilder<>(name);
    }

    /**
     * Replaces any earlier argument; in Brigadier, each then call adds another child.
     */
    public LiteralArgumentBuilder<S> then(RequiredArgumentBuilder<S, ?> argument) {
        this.argument = argument;
        return this;
    }

    public String getLiteral() {
        return literal;
    }

    public RequiredArgumentBuilder<S, ?> getArgument() {
        return argument;
    }
}
