// Stand-in for Fabric Loader starting a game client's mods, and for the chat that the player types in,
// shared by both stand-in game clients.
package net.fabricmc.loader;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.fabricmc.api.ClientModInitializer;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.function.Consumer;

public final class StandInClient {

    private StandInClient() {
    }

    /** Standard output in UTF-8, whatever the machine's locale, for the '§' codes and accents of chat. */
    public static PrintStream standardOutput() {
        return new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8);
    }

    /** Starts the mods, has the game register their client commands, then runs chat from in until it ends. */
    public static <S> void run(S source, Consumer<CommandDispatcher<S>> registerCommands, InputStream in, PrintStream out)
            throws IOException, ReflectiveOperationException {
        loadMods();
        CommandDispatcher<S> dispatcher = new CommandDispatcher<>();
        registerCommands.accept(dispatcher);
        chat(dispatcher, source, in, out);
    }

    /** Creates each class that a fabric.mod.json on the class path names under entrypoints.client and starts it. */
    private static void loadMods() throws IOException, ReflectiveOperationException {
        ClassLoader classes = StandInClient.class.getClassLoader();
        for (URL url : Collections.list(classes.getResources("fabric.mod.json"))) {
            try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                JsonObject entrypoints = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints");
                if (entrypoints == null || !entrypoints.has("client")) continue;
                for (JsonElement entry : entrypoints.getAsJsonArray("client")) {
                    Object mod = classes.loadClass(entry.getAsString()).getDeclaredConstructor().newInstance();
                    ((ClientModInitializer) mod).onInitializeClient();
                }
            }
        }
    }

    /** Reads chat lines until the input ends: each one that starts with '/' runs as a client command. */
    private static <S> void chat(CommandDispatcher<S> dispatcher, S source, InputStream in, PrintStream out) throws IOException {
        BufferedReader lines = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        for (String line; (line = lines.readLine()) != null; ) {
            if (!line.startsWith("/")) continue;
            try {
                dispatcher.execute(line.substring(1), source);
            } catch (CommandSyntaxException e) {
                out.println(e.getMessage());
            }
        }
    }
}
