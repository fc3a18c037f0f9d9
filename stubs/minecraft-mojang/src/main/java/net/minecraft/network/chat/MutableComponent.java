// Stand-in for the game's mutable chat text (Mojang's names): a literal, its formatting and what is appended.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

import java.util.ArrayList;
import java.util.List;

public final class MutableComponent implements Component {

    private final StringBuilder codes = new StringBuilder();
    private final String text;
    private final List<Component> siblings = new ArrayList<>();

    MutableComponent(String text) {
        this.text = text;
    }

    public MutableComponent withStyle(ChatFormatting... formats) {
        for (ChatFormatting format : formats) codes.append(format);
        return this;
    }

    public MutableComponent append(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    /** The chat line in legacy form: each part in order, its formatting codes and then its text. */
    @Override
    public String toString() {
        StringBuilder line = new StringBuilder(codes).append(text);
        siblings.forEach(line::append);
        return line.toString();
    }
}
