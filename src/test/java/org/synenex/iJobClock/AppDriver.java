package org.synenex.iJobClock;

import static org.junit.Assert.fail;

import com.codename1.impl.Launcher;
import com.codename1.impl.Screen;
import com.codename1.ui.Display;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

/**
 * Starts the app on a temporary app home as the launcher does, drives it with console lines and
 * reads what it prints and writes. Each test class runs in a JVM of its own (see the pom).
 */
public final class AppDriver {
	private static final ByteArrayOutputStream OUT = new ByteArrayOutputStream();
	private static Path home;

	private AppDriver() {
	}

	/** The temporary app home, made once; preferences given as key=value are written into it. */
	public static synchronized Path home(String... preferences) throws IOException {
		if (home == null) {
			// A fixed locale keeps dates such as "Mon 2 Mar 2026 14:35" in the same form as the
			// tests expect.
			Locale.setDefault(Locale.UK);
			home = Files.createTempDirectory("ijobclock");
			// app.home must be set before Launcher.boot() so the app reads and writes in the
			// temporary directory.
			System.setProperty("app.home", home.toString());
			// Output is redirected once, with autoflush, so output() sees every line printed after
			// the first call.
			System.setOut(new PrintStream(OUT, true, StandardCharsets.UTF_8));
		}
		if (preferences.length > 0) {
			// Files.write replaces the whole file, so each call with preferences drops the ones
			// written before.
			Files.write(home.resolve("preferences.properties"), Arrays.asList(preferences));
		}
		return home;
	}

	public static MainApp start(String... preferences) throws IOException {
		home(preferences);
		return Launcher.boot();
	}

	/** Everything printed so far. */
	public static String output() {
		// Locks the same monitor ByteArrayOutputStream's own methods use, so a concurrent write
		// cannot interleave with the copy.
		synchronized (OUT) {
			return new String(OUT.toByteArray(), StandardCharsets.UTF_8);
		}
	}

	/** Runs the console lines and returns what they printed. */
	public static String run(String... lines) {
		// The offset counts chars of the decoded text; anything another thread prints meanwhile
		// also lands in the result.
		int from = output().length();
		for (String line : lines) {
			Launcher.execute(line);
		}
		return output().substring(from);
	}

	/** The current form as the screen prints it. */
	public static String screen() {
		String[] text = new String[1];
		// The one-element array lets the lambda hand the text back; screen() returns null if the
		// runnable has not run by the time it returns.
		Display.c().c(() -> text[0] = Screen.render(Display.c().x()));
		return text[0];
	}

	/** "#N" of the component offset places after the one the console finds as x. */
	public static String ref(String x, int offset) {
		List<com.codename1.o.i_2> all = Screen.components(Display.c().x());
		int index = all.indexOf(Launcher.find(x));
		if (index < 0) {
			fail("no component " + x + " in\n" + screen());
		}
		// "#N" is one-based, for example a match at index 0 with offset 2 gives "#3".
		return "#" + (index + 1 + offset);
	}

	public static String file(String name) throws IOException {
		Path p = home.resolve(name);
		// A missing file reads as "", the same as an empty one; home must already have been made
		// by home() or start().
		return Files.exists(p) ? new String(Files.readAllBytes(p), StandardCharsets.UTF_8) : "";
	}

	public static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			// The interrupt flag is restored so the caller's thread still sees it.
			Thread.currentThread().interrupt();
		}
	}

	public static void waitFor(String what, BooleanSupplier condition) {
		// Gives up after 10 seconds, checking every 50 ms; the condition is checked once even if
		// it already holds.
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				fail("waited in vain for " + what + "\n" + screen());
			}
			sleep(50);
		}
	}
}
