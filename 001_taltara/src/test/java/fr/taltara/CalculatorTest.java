/*
 * Checks evaluate, plain and abbreviate by example: evaluate must honour precedence, left
 * associativity, unary signs, parentheses, several multiply and divide symbols, a decimal comma
 * and k/m/b/t suffixes, and must throw with a French message naming each fault; plain groups
 * thousands with spaces; abbreviate returns null below a thousand in magnitude and otherwise picks
 * K, M, B or T from the rounded value.
 */
package fr.taltara;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.math.BigDecimal;

import org.junit.jupiter.api.Test;

class CalculatorTest {

    private static void assertValue(String expected, String expression) {
        BigDecimal actual = Calculator.evaluate(expression);
        // compareTo ignores scale, so 1500 and 1.5E+3 match; the message shows the actual value
        // when they differ.
        assertEquals(0, new BigDecimal(expected).compareTo(actual), expression + " gave " + actual);
    }

    @Test
    void operatorsFollowPrecedenceAssociativitySignsAndParentheses() {
        assertValue("14", "2+3*4");
        assertValue("5", "10-2-3");
        // Division associates left: 16/4 is 4, then 4:2 is 2, with ':' dividing like '/'.
        assertValue("2", "16/4:2");
        assertValue("24", " 2 x 3 X 2×2 ");
        assertValue("-6", "-2*3");
        assertValue("2", "--2");
        assertValue("3", "+3");
        assertValue("20", "(2+3)*4");
        assertValue("0.3333333333333333333333333333333333", "1/3");
    }

    @Test
    void numbersTakeADecimalCommaAndSuffixes() {
        assertValue("1.5", "1,5");
        // The comma is the decimal point, so 1,000 is one, not a thousand.
        assertValue("1", "1,000");
        assertValue("1500", "1,5k");
        assertValue("1500", "1.5K");
        assertValue("2000000", "2m");
        assertValue("3000000000", "3b");
        assertValue("4000000000000", "4T");
    }

    @Test
    void errorsNameTheirCause() {
        // Division by zero is expected as ArithmeticException, the other faults below as
        // IllegalArgumentException.
        assertEquals("Division par zéro", assertThrows(ArithmeticException.class, () -> Calculator.evaluate("1/(2-2)")).getMessage());
        assertError("Parenthèse fermante manquante", "(2+3");
        assertError("Expression incomplète", "2+");
        assertError("Nombre attendu, trouvé '*'", "2+*3");
        assertError("Nombre invalide : 1.2.3", "1.2.3");
        assertError("Caractère inattendu : '3'", "2 3");
        assertError("Caractère inattendu : 'k'", "2 k");
    }

    private static void assertError(String message, String expression) {
        assertEquals(message, assertThrows(IllegalArgumentException.class, () -> Calculator.evaluate(expression)).getMessage());
    }

    @Test
    void plainGroupsThousandsAndKeepsSixDecimals() {
        assertEquals("1 234 567", Calculator.plain(new BigDecimal("1234567")));
        assertEquals("-1 234 567.5", Calculator.plain(new BigDecimal("-1234567.50")));
        assertEquals("123", Calculator.plain(new BigDecimal("123")));
        assertEquals("1 000", Calculator.plain(new BigDecimal("1E+3")));
        assertEquals("0.333333", Calculator.plain(new BigDecimal("0.3333333")));
        // Below 1, the six kept digits count from the first nonzero one: 1.234567E-7 becomes
        // 0.000000123457.
        assertEquals("0.000000123457", Calculator.plain(new BigDecimal("0.0000001234567")));
        assertEquals("0", Calculator.plain(BigDecimal.ZERO));
    }

    @Test
    void abbreviatePicksTheTierOfTheRoundedValue() {
        assertNull(Calculator.abbreviate(new BigDecimal("999.99")));
        assertNull(Calculator.abbreviate(new BigDecimal("-999")));
        assertEquals("1K", Calculator.abbreviate(new BigDecimal("1000")));
        assertEquals("1.23M", Calculator.abbreviate(new BigDecimal("1234567")));
        assertEquals("2.5B", Calculator.abbreviate(new BigDecimal("2500000000")));
        assertEquals("3.46T", Calculator.abbreviate(new BigDecimal("3456000000000")));
        assertEquals("-1.5K", Calculator.abbreviate(new BigDecimal("-1500")));
        // 999999.999 rounds to 1000.00K, which reaches the next tier, so it shows as 1M.
        assertEquals("1M", Calculator.abbreviate(new BigDecimal("999999.999")));
        // -999995000 is -999.995M, which rounds to -1000M and so moves up to -1B.
        assertEquals("-1B", Calculator.abbreviate(new BigDecimal("-999995000")));
    }
}
