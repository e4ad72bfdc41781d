/*
 * Test helpers that control the bstracker.server system property and pump the main looper.
 * startServer writes data to a fresh temp folder and points the property at the server it starts,
 * serverDown points it at a closed port, and stopServer stops any server and clears the property.
 * stopServer also clears the property when given null, which lets a teardown reset it without a
 * server.
 */
package com.soldania.bstracker;

import static org.junit.Assert.fail;

import android.os.Looper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.robolectric.Shadows;

import stub.BackendServer;

/** Shared test plumbing: the stand-in server on data a test writes, and bounded waits. */
public final class TestSupport {

	private TestSupport() {
	}

	/**
	 * Writes the data file (and the given files, as path/content pairs, under its files/ folder),
	 * starts the stand-in on a free port and points bstracker.server at it.
	 */
	public static BackendServer startServer(String json, String... files) throws Exception {
		File dir = Files.createTempDirectory("stub").toFile();
		File data = new File(dir, "data.json");
		Files.write(data.toPath(), json.getBytes(StandardCharsets.UTF_8));
		// Arguments are taken two at a time as a path and its content; a trailing path without
		// content is ignored. ("a/b.txt", "x") writes files/a/b.txt.
		for (int i = 0; i + 1 < files.length; i += 2) {
			File file = new File(dir, "files/" + files[i]);
			file.getParentFile().mkdirs();
			Files.write(file.toPath(), files[i + 1].getBytes(StandardCharsets.UTF_8));
		}
		BackendServer server = BackendServer.start(data);
		System.setProperty("bstracker.server", server.url());
		return server;
	}

	/** Points bstracker.server at a closed port, as if the servers were down. */
	public static void serverDown() {
		System.setProperty("bstracker.server", "http://127.0.0.1:9");
	}

	public static void stopServer(BackendServer server) {
		if (server != null) {
			server.stop();
		}
		System.clearProperty("bstracker.server");
	}

	/** Runs the main looper until the condition holds; fails after 15 s. */
	public static void waitFor(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 15000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				// fail throws an AssertionError, which ends the loop and the test.
				fail("condition not reached in time");
			}
			// Idling runs work posted to the main thread, which is what lets callbacks make the
			// condition true.
			Shadows.shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		// One last idle after success runs whatever the step that met the condition posted.
		Shadows.shadowOf(Looper.getMainLooper()).idle();
	}
}
