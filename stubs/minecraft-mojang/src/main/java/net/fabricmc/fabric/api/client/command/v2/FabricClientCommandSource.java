// Stand-in for Fabric API's FabricClientCommandSource (Mojang's names): the player running a client command.
package net.fabricmc.fabric.api.client.command.v2;

import net.minecraft.network.chat.Component;

import java.io.PrintStream;

public class FabricClientCommandSource {

    private final PrintStream chat;

    public FabricClientCommandSource(PrintStream chat) {
        this.chat = chat;
    }

    public void sendFeedback(Component message) {
        chat.println(message);
    }
}
