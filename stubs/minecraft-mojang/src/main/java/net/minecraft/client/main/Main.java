// Stand-in for the game client (Mojang's names): starts the mods and reads chat from standard input.
package net.minecraft.client.main;

import com.mojang.brigadier.CommandDispatcher;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.loader.StandInClient;

import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

public final class Main {

    public static void main(String[] args) throws Exception {
        run(System.in, new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
    }

    /** Starts the mods, gives them the client's commands and runs chat from in until it ends, printing on out. */
    public static void run(InputStream in, PrintStream out) throws Exception {
        StandInClient.loadMods();
        CommandDispatcher<FabricClientCommandSource> dispatcher = new CommandDispatcher<>();
        ClientCommandRegistrationCallback.EVENT.invoker().register(dispatcher, null);
        StandInClient.chat(dispatcher, new FabricClientCommandSource(out), in, out);
    }
}
