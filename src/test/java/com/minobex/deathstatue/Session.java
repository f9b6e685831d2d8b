package com.minobex.deathstatue;

import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import net.fabricmc.loader.impl.Knot;
import net.minecraft.server.GameConsole;

/**
 * The game a test class plays in, started the way Fabric starts it. There is one a JVM (each test
 * class forks its own), since PhysX allows one foundation a process. Test bodies are loaded
 * through the game's class loader, so they see the game's statics; this class then has two
 * copies: play runs in the test's, run in the game's.
 */
public final class Session {
    private static ClassLoader game;
    private static GameConsole console;

    private Session() {
    }

    /** Runs the body inside the game, starting it on the first call. */
    public static void play(Class<? extends Runnable> body) throws ReflectiveOperationException {
        assumeTrue("amd64".equals(System.getProperty("os.arch")), "PhysX's natives load on x86_64 alone");
        if (game == null) {
            game = Knot.newGame();
        }
        ((Runnable) game.loadClass(body.getName()).getConstructor().newInstance()).run();
    }

    /** Types the commands into the game's console and returns what the game printed. */
    public static String run(String... commands) {
        PrintStream standard = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
        try {
            if (console == null) {
                console = new GameConsole();
            }
            for (String command : commands) {
                console.accept(command);
            }
        } finally {
            System.setOut(standard);
        }
        String text = printed.toString(StandardCharsets.UTF_8);
        standard.print(text);
        return text;
    }
}
