// Stand-in for the game's mutable chat text (run-time names): a literal, its formatting and what is appended.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public final class class_5250 implements class_2561 {

    private final StringBuilder codes = new StringBuilder();
    private final String text;
    private final List<class_2561> siblings = new ArrayList<>();

    class_5250(String text) {
        this.text = text;
    }

    public class_5250 method_27692(class_124 format) {
        codes.append(format);
        return this;
    }

    public class_5250 method_27695(class_124... formats) {
        for (class_124 format : formats) method_27692(format);
        return this;
    }

    public class_5250 method_10852(class_2561 sibling) {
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
