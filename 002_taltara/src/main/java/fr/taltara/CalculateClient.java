/*
 * Registers two client-side chat commands, "calculate" and "calc", which take the rest of the line
 * as an arithmetic expression. Each run trims the text and passes it to Calculator.evaluate. It
 * then builds a feedback line from a "[Calc] " prefix, the echoed expression and the result
 * formatted by Calculator.plain, adding Calculator.abbreviate's short form when there is one.
 * Parse and arithmetic failures become an error feedback line instead of escaping the command.
 */
package fr.taltara;

import com.mojang.brigadier.arguments.StringArgumentType;

import java.math.BigDecimal;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandManager;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_5250;

public class CalculateClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        ClientCommandRegistrationCallback.EVENT.register((dispatcher, access) -> {
            // Both aliases are given the same command tree, so any change inside this loop applies
            // to both names.
            for (String name : new String[]{"calculate", "calc"}) {
                dispatcher.register(ClientCommandManager.literal(name)
                        .then(ClientCommandManager.argument("expression", StringArgumentType.greedyString())
                                .executes(ctx -> {
                                    String expr = StringArgumentType.getString(ctx, "expression").trim();
                                    try {
                                        BigDecimal r = Calculator.evaluate(expr);
                                        class_5250 msg = class_2561.method_43470("[Calc] ").method_27692(class_124.field_1065)
                                                .method_10852(class_2561.method_43470(expr + " = ").method_27692(class_124.field_1080))
                                                .method_10852(class_2561.method_43470(Calculator.plain(r)).method_27695(class_124.field_1060, class_124.field_1067));
                                        String abbr = Calculator.abbreviate(r);
                                        // abbreviate returns null when the absolute value is below
                                        // 1000, so small results show only the plain form; for
                                        // example 1234567 is shown as "1 234 567 (1.23M)".
                                        if (abbr != null) msg.method_10852(class_2561.method_43470(" (" + abbr + ")").method_27692(class_124.field_1075));
                                        ctx.getSource().sendFeedback(msg);
                                    } catch (ArithmeticException | IllegalArgumentException e) {
                                        // Syntax errors arrive as IllegalArgumentException and
                                        // division by zero as ArithmeticException; their message
                                        // is shown unchanged after the error prefix.
                                        ctx.getSource().sendFeedback(
                                                class_2561.method_43470("[Calc] Erreur : " + e.getMessage()).method_27692(class_124.field_1061));
                                    }
                                    // Returns 1 on both paths because a failure has already been
                                    // reported through the feedback line.
                                    return 1;
                                })));
            }
        });
    }
}
