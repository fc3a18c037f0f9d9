// Stand-in for Brigadier's ArgumentType: turns the rest of a command line into an argument's value.
package com.mojang.brigadier.arguments;

public interface ArgumentType<T> {
    T parse(String rest);
}
