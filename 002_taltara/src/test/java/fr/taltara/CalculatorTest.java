/*
 * Checks, by example, that every arithmetic step keeps 20 significant digits, that error messages
 * name their cause, that plain rounds to six decimal places, and that abbreviate chooses its tier
 * before rounding.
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
        assertEquals(0, new BigDecimal(expected).compareTo(actual), expression + " gave " + actual);
    }

    @Test
    void everyOperationRoundsToTwentyDigits() {
        assertValue("0.33333333333333333333", "1/3");
        // 12345678901234567890*10 is exact; adding 1 makes 21 digits, and the last one is rounded
        // away.
        assertValue("123456789012345678900", "12345678901234567890*10+1");
        assertValue("123456789012345678900", "123456789012345678901-0");
        // The exact square, 123456790120987654321, has 21 digits and rounds to ...320.
        assertValue("123456790120987654320", "11111111111*11111111111");
        assertValue("123456789012345678900000", "123456789012345678901k");
    }

    @Test
    void errorsNameTheirCause() {
        assertEquals("Division par zéro", assertThrows(ArithmeticException.class, () -> Calculator.evaluate("1/(2-2)")).getMessage());
        assertError("Parenthèse fermante manquante", "(2+3");
        assertError("Expression incomplète", "2+");
        assertError("Nombre attendu, trouvé '*'", "2+*3");
        // The comma is a decimal separator, so a second one makes the number invalid.
        assertError("Nombre invalide : 1,000,000", "1,000,000");
        assertError("Caractère inattendu : ')'", "2)");
    }

    private static void assertError(String message, String expression) {
        assertEquals(message, assertThrows(IllegalArgumentException.class, () -> Calculator.evaluate(expression)).getMessage());
    }

    @Test
    void plainRoundsTinyValuesToZero() {
        assertEquals("0", Calculator.plain(new BigDecimal("0.0000001234567")));
        // A value that rounds to zero prints as 0, without a minus sign.
        assertEquals("0", Calculator.plain(new BigDecimal("-0.0000004")));
        assertEquals("0.000001", Calculator.plain(new BigDecimal("0.0000005")));
    }

    @Test
    void abbreviateKeepsTheTierOfTheUnroundedValue() {
        assertNull(Calculator.abbreviate(new BigDecimal("999.999")));
        // 999999.999 is under a million, so it stays in K even though it rounds to 1000K.
        assertEquals("1000K", Calculator.abbreviate(new BigDecimal("999999.999")));
        assertEquals("-1000M", Calculator.abbreviate(new BigDecimal("-999995000")));
    }
}
