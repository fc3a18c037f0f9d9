package fr.taltara;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;

/**
 * Évaluateur d'expressions arithmétiques en {@link BigDecimal}.
 * Grammaire (entiers et décimaux, sans notation scientifique) :
 *
 *   expression := term (('+' | '-') term)*
 *   term       := factor (('*' | 'x' | 'X' | '×' | '/' | ':') factor)*
 *   factor     := '-' factor | '+' factor | '(' expression ')' | number
 *   number     := chiffres ('.' | ',')chiffres? (k|m|b|t)?
 *
 * Suffixes : k = 10^3, m = 10^6, b = 10^9, t = 10^12.
 */
public final class Calculator {

    /** 34 chiffres significatifs pour les divisions ; l'affichage porte sur 6 décimales. */
    private static final MathContext MC = new MathContext(34, RoundingMode.HALF_UP);

    private final String s;
    /**
     * This is the read cursor into s. A fresh instance is built for each evaluate call, so it
     * never needs resetting.
     */
    private int pos = 0;

    private Calculator(String input) {
        this.s = input;
    }

    public static BigDecimal evaluate(String input) {
        Calculator c = new Calculator(input);
        BigDecimal result = c.expression();
        c.skipSpaces();
        // Input the grammar could not consume is rejected, e.g. "2 3" fails on '3'.
        if (c.pos < c.s.length()) {
            throw new IllegalArgumentException("Caractère inattendu : '" + c.s.charAt(c.pos) + "'");
        }
        return result;
    }

    private BigDecimal expression() {
        BigDecimal value = term();
        while (true) {
            skipSpaces();
            // The loop makes operators left-associative: 10-2-3 gives 5.
            if (match('+')) value = value.add(term());
            else if (match('-')) value = value.subtract(term());
            else return value;
        }
    }

    private BigDecimal term() {
        BigDecimal value = factor();
        while (true) {
            skipSpaces();
            if (match('*') || match('x') || match('X') || match('\u00D7')) {
                value = value.multiply(factor());
            } else if (match('/') || match(':')) {
                BigDecimal d = factor();
                // This gives its own message before BigDecimal would throw on a zero divisor.
                if (d.signum() == 0) throw new ArithmeticException("Division par zéro");
                // MC keeps non-terminating quotients finite: 1/3 gives 34 threes.
                value = value.divide(d, MC);
            } else return value;
        }
    }

    private BigDecimal factor() {
        skipSpaces();
        // Unary signs bind tighter than * and /, and can repeat: "--2" is 2.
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
            // A comma is a decimal separator, not a thousands one: "1,000" is 1. "1.2.3" is
            // collected whole and then fails below.
            if (Character.isDigit(ch) || ch == '.' || ch == ',') pos++;
            else break;
        }
        if (start == pos) {
            throw new IllegalArgumentException(pos < s.length()
                    ? "Nombre attendu, trouvé '" + s.charAt(pos) + "'" : "Expression incomplète");
        }
        BigDecimal value;
        try {
            value = new BigDecimal(s.substring(start, pos).replace(',', '.'));
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("Nombre invalide : " + s.substring(start, pos));
        }
        // Multiplicateur k/m/b/t immédiatement après le nombre (ex: 1k).
        if (pos < s.length()) {
            // The suffix must touch the digits and any case works: "1.5K" is 1500. "2 k" stops at
            // the space and fails on 'k'. Here m is million.
            BigDecimal mult = switch (Character.toLowerCase(s.charAt(pos))) {
                case 'k' -> BigDecimal.valueOf(1_000L);
                case 'm' -> BigDecimal.valueOf(1_000_000L);
                case 'b' -> BigDecimal.valueOf(1_000_000_000L);
                case 't' -> BigDecimal.valueOf(1_000_000_000_000L);
                default -> null;
            };
            if (mult != null) { pos++; value = value.multiply(mult); }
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

    /** Nombre sans notation scientifique, avec des espaces comme séparateurs de milliers (≤ 6 décimales, puis repli sur 6 chiffres significatifs pour les valeurs infimes non nulles). */
    public static String plain(BigDecimal v) {
        BigDecimal r = v.setScale(6, RoundingMode.HALF_UP);
        if (r.signum() == 0 && v.signum() != 0) {
            // Values that round to 0 at 6 places keep 6 significant digits instead:
            // 0.000000123456789 gives 0.000000123457.
            r = v.round(new MathContext(6, RoundingMode.HALF_UP));
        }
        String str = r.stripTrailingZeros().toPlainString();
        int dot = str.indexOf('.');
        String intPart = dot >= 0 ? str.substring(0, dot) : str;
        String frac = dot >= 0 ? str.substring(dot) : "";
        // \B prevents a space after the minus sign: "-1234567" becomes "-1 234 567".
        intPart = intPart.replaceAll("\\B(?=(\\d{3})+(?!\\d))", " ");
        return intPart + frac;
    }

    /**
     * Abréviation K/M/B/T (null si la valeur absolue est &lt; 1000). On divise le nombre par le palier,
     * arrondi à 2 décimales, et on passe au palier supérieur si l'arrondi atteint 1000.
     */
    public static String abbreviate(BigDecimal v) {
        BigDecimal abs = v.abs();
        String[] suffix = { "T", "B", "M", "K" };
        long[] unit = { 1_000_000_000_000L, 1_000_000_000L, 1_000_000L, 1_000L };
        for (int i = 0; i < unit.length; i++) {
            if (abs.compareTo(BigDecimal.valueOf(unit[i])) >= 0) {
                // The signed value is divided, so -1500 gives "-1.5K".
                BigDecimal scaled = v.divide(BigDecimal.valueOf(unit[i]), 2, RoundingMode.HALF_UP);
                // On choisit le palier d'après l'affichage arrondi : jamais de "1000x" (ex: 999 999,999 → 1M).
                if (i > 0 && scaled.abs().compareTo(BigDecimal.valueOf(1000)) >= 0) {
                    scaled = v.divide(BigDecimal.valueOf(unit[i - 1]), 2, RoundingMode.HALF_UP);
                    i--;
                }
                // toPlainString avoids "1E+3" after stripping the zeros of 1000.00.
                return scaled.stripTrailingZeros().toPlainString() + suffix[i];
            }
        }
        return null;
    }
}
