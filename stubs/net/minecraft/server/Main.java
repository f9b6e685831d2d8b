// Stand-in for the host (Minecraft 26.3): the example: starts the game with the mods and reads one command a line from standard input.
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.function.Consumer;

import net.fabricmc.loader.impl.Knot;

public final class Main {
    private Main() {
    }

    public static void main(String[] args) throws Exception {
        // Under "mvn -q exec:java" Maven's quiet level would hide the game's log.
        System.setProperty("org.slf4j.simpleLogger.defaultLogLevel", "info");
        Consumer<String> console = start();
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = input.readLine(); line != null; line = input.readLine()) {
            console.accept(line);
        }
        System.exit(0);
    }

    /** A fresh game, through a new class loader. */
    @SuppressWarnings("unchecked")
    public static Consumer<String> start() throws ReflectiveOperationException {
        return (Consumer<String>) Knot.newGame().loadClass("net.minecraft.server.GameConsole").getConstructor().newInstance();
    }
}
