/*
 * Gives each test its own copy of the stub feed, served by a FeedServer on the fixed port from
 * before until after. Tests change what is served by calling put between awaits, because the
 * server is given the copied folder rather than stubs/feed.
 */
package com.cyrovo.livescorebigfour;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import feedstub.FeedServer;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;

/**
 * Test rule: the feed stand-in serving a test's own folder, which starts with a copy of the
 * sample feed; and a wait that lets the main looper run.
 */
public class TestFeed extends ExternalResource {

    public File folder;
    private FeedServer server;

    @Override
    protected void before() throws Throwable {
        // A fresh folder per test, so edits made with put never reach stubs/feed or the next test.
        folder = Files.createTempDirectory("feed").toFile();
        // Copies only the entries directly inside stubs/feed, a path relative to the working
        // directory.
        for (File file : new File("stubs/feed").listFiles())
            Files.copy(file.toPath(), new File(folder, file.getName()).toPath());
        // Every test uses the same FeedServer.PORT, so two rules cannot be active at once.
        server = new FeedServer(FeedServer.PORT, folder);
        server.start();
    }

    @Override
    protected void after() {
        server.stop();
    }

    public String read(String name) throws IOException {
        return new String(Files.readAllBytes(new File(folder, name).toPath()), StandardCharsets.UTF_8);
    }

    /** Writes the file, or deletes it when text is null. */
    public void put(String name, String text) throws IOException {
        File file = new File(folder, name);
        if (text == null)
            file.delete();
        else
            Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    /** Runs the main looper until the condition holds, for 10 s at most; returns the condition. */
    public static boolean await(BooleanSupplier condition) throws InterruptedException {
        // Polls every 10 ms, and each poll first drains the main looper so that posted UI work and
        // finished loads can change the condition.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean())
                return true;
        }
        // One last check after the deadline, so a condition met during the final sleep still
        // counts.
        return condition.getAsBoolean();
    }
}
