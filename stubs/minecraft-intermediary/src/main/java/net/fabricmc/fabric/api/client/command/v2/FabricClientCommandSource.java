// Stand-in for Fabric API's FabricClientCommandSource (run-time names): the player running a client command.
package net.fabricmc.fabric.api.client.command.v2;

import net.minecraft.class_2561;

import java.io.PrintStream;

public class FabricClientCommandSource {

    private final PrintStream chat;

    public FabricClientCommandSource(PrintStream chat) {
        this.chat = chat;
    }

    public void sendFeedback(class_2561 message) {
        chat.println(message);
    }
}
