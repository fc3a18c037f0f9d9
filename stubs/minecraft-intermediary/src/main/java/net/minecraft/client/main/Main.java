// Stand-in for the game client (run-time names): starts the mods and reads chat from standard input.
package net.minecraft.client.main;

import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.loader.StandInClient;

import java.io.InputStream;
import java.io.PrintStream;

public final class Main {

    public static void main(String[] args) throws Exception {
        run(System.in, StandInClient.standardOutput());
    }

    /** Starts the mods, gives them the client's commands and runs chat from in until it ends, printing on out. */
    public static void run(InputStream in, PrintStream out) throws Exception {
        StandInClient.run(new FabricClientCommandSource(out),
                dispatcher -> ClientCommandRegistrationCallback.EVENT.invoker().register(dispatcher, null), in, out);
    }
}
