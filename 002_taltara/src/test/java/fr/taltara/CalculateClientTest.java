/*
 * Runs the same three-line chat check, but 999999.999 tests rounding: the full value keeps three
 * decimals as 999 999.999, while the short form rounds up and stays in K, printing 1000K.
 */
package fr.taltara;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import net.minecraft.client.main.Main;
import org.junit.jupiter.api.Test;

class CalculateClientTest {

    @Test
    void bothAliasesAnswerInChatAndErrorsAreRed() throws Exception {
        ByteArrayOutputStream chat = new ByteArrayOutputStream();
        Main.run(new ByteArrayInputStream("/calc 2+2\n/calculate 999999.999\n/calc 1/0\n".getBytes(StandardCharsets.UTF_8)),
                new PrintStream(chat, true, StandardCharsets.UTF_8));
        // The lines are compared in input order, and lines() drops the final newline that println
        // adds.
        assertEquals(List.of("§6[Calc] §72+2 = §a§l4",
                        "§6[Calc] §7999999.999 = §a§l999 999.999§b (1000K)",
                        "§c[Calc] Erreur : Division par zéro"),
                chat.toString(StandardCharsets.UTF_8).lines().toList());
    }
}
