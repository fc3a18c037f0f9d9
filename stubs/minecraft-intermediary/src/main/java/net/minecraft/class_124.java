// Stand-in for the game's chat formatting (run-time names), each written as its legacy code.
package net.minecraft;

public enum class_124 {
    field_1065('6'), field_1080('7'), field_1060('a'), field_1067('l'), field_1075('b'), field_1061('c');

    private final char code;

    class_124(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "§" + code;
    }
}
