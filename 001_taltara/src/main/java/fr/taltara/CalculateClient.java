/*
 * Registers two client-side chat commands, "calculate" and "calc", that take the rest of the line
 * as an arithmetic expression and evaluate it with Calculator.evaluate. On success the reply shows
 * the expression and the exact result formatted by Calculator.plain, plus a short form when
 * Calculator.abbreviate returns one. Parse and arithmetic errors become a red chat message
 * instead.
 */
package fr.taltara;

import com.mojang.brigadier.arguments.StringArgumentType;

import java.math.BigDecimal;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.ClientCommands;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

public class CalculateClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) -> {
            // Both aliases get an identical command tree, so a change to the command belongs in
            // this loop body, not in a second registration.
            for (String alias : new String[]{"calculate", "calc"}) {
                dispatcher.register(ClientCommands.literal(alias)
                        .then(ClientCommands.argument("expression", StringArgumentType.greedyString())
                                .executes(ctx -> {
                                    // greedyString takes everything after the alias, spaces
                                    // included; trim drops the outer whitespace so the echoed
                                    // expression matches what is parsed.
                                    String expr = StringArgumentType.getString(ctx, "expression").trim();
                                    try {
                                        BigDecimal result = Calculator.evaluate(expr);

                                        // Le vrai chiffre (précis, avec séparateurs), en vert gras,
                                        // suivi de son abréviation entre parenthèses en bleu ciel.
                                        MutableComponent msg = Component.literal("[Calc] ").withStyle(ChatFormatting.GOLD)
                                                .append(Component.literal(expr + " = ").withStyle(ChatFormatting.GRAY))
                                                .append(Component.literal(Calculator.plain(result))
                                                        .withStyle(ChatFormatting.GREEN, ChatFormatting.BOLD));
                                        String abbr = Calculator.abbreviate(result);
                                        // abbreviate returns null when the absolute value is below
                                        // 1000, so 999 gets no short form while 1500 gets "
                                        // (1.5K)".
                                        if (abbr != null) {
                                            msg.append(Component.literal(" (" + abbr + ")")
                                                    .withStyle(ChatFormatting.AQUA));
                                        }
                                        ctx.getSource().sendFeedback(msg);
                                    } catch (ArithmeticException | IllegalArgumentException e) {
                                        // The evaluator throws ArithmeticException on division by
                                        // zero and IllegalArgumentException on malformed input;
                                        // both are shown with their message instead of reaching
                                        // the command dispatcher.
                                        ctx.getSource().sendFeedback(
                                                Component.literal("[Calc] Erreur : " + e.getMessage())
                                                        .withStyle(ChatFormatting.RED));
                                    }
                                    // The command returns 1 as its Brigadier success count even
                                    // after an error message was sent.
                                    return 1;
                                })));
            }
        });
    }
}
