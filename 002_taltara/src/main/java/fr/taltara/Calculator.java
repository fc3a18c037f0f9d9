/*
 * Evaluates infix arithmetic text by recursive descent. Each call to evaluate creates one instance
 * holding the input and a cursor that expression, term, factor and number advance in turn.
 * Precedence comes from the nesting of these calls: expression handles + and -, term handles
 * multiplication and division, and factor handles unary signs and parentheses. Intermediate
 * results are rounded to 20 significant digits, half up. plain and abbreviate are stateless
 * formatters for a finished result.
 */
package fr.taltara;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;

public final class Calculator {
    /**
     * Every add, subtract, multiply and divide uses this context, so a non-terminating quotient
     * such as 1/3 gives 0.33333333333333333333 instead of throwing.
     */
    private static final MathContext MC = new MathContext(20, RoundingMode.HALF_UP);

    private final String s;
    /**
     * Index of the next unread character; only match, skipSpaces and number move it, and only
     * forward.
     */
    private int pos = 0;

    private Calculator(String input) {
        this.s = input;
    }

    public static BigDecimal evaluate(String input) {
        Calculator c = new Calculator(input);
        BigDecimal result = c.expression();
        c.skipSpaces();
        // Leftover text means the grammar stopped early, for example the ")" in "2)"; it is
        // rejected, not ignored.
        if (c.pos < c.s.length()) {
            throw new IllegalArgumentException("Caractère inattendu : '" + c.s.charAt(c.pos) + "'");
        }
        return result;
    }

    // expression := term (('+' | '-') term)*
    private BigDecimal expression() {
        BigDecimal value = term();
        // Folding into value makes the operators left-associative: "10-3-2" is (10-3)-2 = 5.
        for (;;) {
            skipSpaces();
            if (match('+')) {
                value = value.add(term(), MC);
            } else if (match('-')) {
                value = value.subtract(term(), MC);
            } else {
                return value;
            }
        }
    }

    // term := factor (('*' | 'x' | 'X' | '×' | '/' | ':') factor)*
    private BigDecimal term() {
        BigDecimal value = factor();
        for (;;) {
            skipSpaces();
            // 'x' can serve as a multiplication sign because number never consumes it; "3x4" gives
            // 12.
            if (match('*') || match('x') || match('X') || match('×')) {
                value = value.multiply(factor(), MC);
            } else if (match('/') || match(':')) {
                BigDecimal d = factor();
                // Any zero divisor, including 0.0, has signum 0, so this message is raised before
                // divide is reached.
                if (d.signum() == 0) throw new ArithmeticException("Division par zéro");
                value = value.divide(d, MC);
            } else {
                return value;
            }
        }
    }

    // factor := number | '(' expression ')' | '-' factor | '+' factor
    private BigDecimal factor() {
        skipSpaces();
        // A unary sign recurses into factor, so signs can repeat: "--3" is 3 and "-(2+1)" is -3.
        if (match('-')) return factor().negate();
        if (match('+')) return factor();
        if (match('(')) {
            BigDecimal v = expression();
            skipSpaces();
            if (!match(')')) throw new IllegalArgumentException("Parenthèse fermante manquante");
            return v;
        }
        return number();
    }

    private BigDecimal number() {
        skipSpaces();
        int start = pos;
        while (pos < s.length()) {
            char ch = s.charAt(pos);
            // A comma is accepted as a decimal separator; "1,5" is read as 1.5. Text with several
            // separators, like "1.2.3", is consumed here and then rejected by the BigDecimal
            // parse.
            if (Character.isDigit(ch) || ch == '.' || ch == ',') pos++;
            else break;
        }
        if (start == pos) {
            throw new IllegalArgumentException(pos < s.length()
                    ? "Nombre attendu, trouvé '" + s.charAt(pos) + "'"
                    : "Expression incomplète");
        }
        BigDecimal value;
        try {
            value = new BigDecimal(s.substring(start, pos).replace(',', '.'));
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("Nombre invalide : " + s.substring(start, pos));
        }
        // A suffix counts only directly after the digits, in either case: "2.5k" is 2500. In "2.5
        // k" the k is left unread, and evaluate then rejects it.
        if (pos < s.length()) {
            BigDecimal mult = switch (Character.toLowerCase(s.charAt(pos))) {
                case 'k' -> BigDecimal.valueOf(1_000L);
                case 'm' -> BigDecimal.valueOf(1_000_000L);
                case 'b' -> BigDecimal.valueOf(1_000_000_000L);
                case 't' -> BigDecimal.valueOf(1_000_000_000_000L);
                default -> null;
            };
            if (mult != null) {
                pos++;
                value = value.multiply(mult, MC);
            }
        }
        return value;
    }

    private boolean match(char c) {
        if (pos < s.length() && s.charAt(pos) == c) { pos++; return true; }
        return false;
    }

    private void skipSpaces() {
        while (pos < s.length() && Character.isWhitespace(s.charAt(pos))) pos++;
    }

    /** Écriture complète (décimale), sans notation scientifique. */
    public static String plain(BigDecimal v) {
        // Rounds to six decimals and drops trailing zeros, so 2.50 becomes "2.5" and 1/3 becomes
        // "0.333333". toPlainString undoes the exponent that stripTrailingZeros gives 1000 (1E+3).
        BigDecimal r = v.setScale(6, RoundingMode.HALF_UP).stripTrailingZeros();
        String str = r.toPlainString();
        int dot = str.indexOf('.');
        String intPart = dot >= 0 ? str.substring(0, dot) : str;
        String frac = dot >= 0 ? str.substring(dot) : "";
        // Inserts a space before each complete group of three digits counted from the right:
        // "1234567" becomes "1 234 567".
        intPart = intPart.replaceAll("\\B(?=(\\d{3})+(?!\\d))", " ");
        return intPart + frac;
    }

    /** Écriture abrégée (K/M/B/T), ou null si |v| < 1000. */
    public static String abbreviate(BigDecimal v) {
        BigDecimal abs = v.abs();
        String[] suffixes = {"T", "B", "M", "K"};
        long[] divs = {1_000_000_000_000L, 1_000_000_000L, 1_000_000L, 1_000L};
        // Divisors run from largest to smallest, so the first match is the biggest unit. The sign
        // of v is kept: -2500000 gives "-2.5M", and 1500 gives "1.5K".
        for (int i = 0; i < divs.length; i++) {
            BigDecimal d = BigDecimal.valueOf(divs[i]);
            if (abs.compareTo(d) >= 0) {
                BigDecimal q = v.divide(d, 2, RoundingMode.HALF_UP).stripTrailingZeros();
                return q.toPlainString() + suffixes[i];
            }
        }
        return null;
    }
}
