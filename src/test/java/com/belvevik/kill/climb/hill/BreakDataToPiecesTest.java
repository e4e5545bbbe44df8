/*
 * Feeds each map-breaking method of BreakDataToPieces generated data in a temporary folder and
 * compares the _new.txt file it writes. run writes the same data first as forest.txt, which must
 * be refused with a printed message and no output, then under the real name; the last test starts
 * main in a child JVM whose working directory is the temporary root, so its fixed relative paths
 * resolve inside it.
 */
package com.belvevik.kill.climb.hill;

import static org.junit.Assert.*;

import com.badlogic.gdx.math.Vector2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The map tool: each kind of map data broken into pieces; a file of another kind left alone. */
public class BreakDataToPiecesTest {
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	/**
	 * Lets method references that throw IOException be passed to run.
	 */
	interface Tool {
		void run(String file) throws IOException;
	}

	@Test
	public void breaksAPolylineEveryHundredPoints() throws Exception {
		assertEquals("\n2 1\n100\n" + s("#.0 #.0 ", 0, 100) + "\n0\n51\n" + s("#.0 #.0 ", 99, 150) + "\n0\na\nb\nc\n",
				run("forest_polyline.txt", "x\n1 1\n150\n" + s("# # ", 0, 150) + "\n0\na\nb\nc\n", BreakDataToPieces::breakPolylineData));
	}

	@Test
	public void breaksAHillclimbRoadRepeatingTheLastTwoVertices() throws Exception {
		String v = "# # ", t = "t# u# ";
		// 301 vertices become 300 (0 to 299) and 3 (298 to 300): the second piece starts two
		// vertices back, and the texture line splits the same way.
		assertEquals("2\n300\n" + s(v, 0, 300) + "\n" + s(t, 0, 300) + "\n3\n" + s(v, 298, 301) + "\n" + s(t, 298, 301) + "\n",
				run("forest_hillclimb.txt", "1\n301\n" + s(v, 0, 301) + "\n" + s(t, 0, 301) + "\n", BreakDataToPieces::breakhillClimbData));
	}

	@Test
	public void breaksASurfaceEveryThirtyStrips() throws Exception {
		// 31 strips of six values become 30 and 1 (strip 30), with rows trimmed and a blank line
		// at the end.
		String p = "# # # # # # ", q = p.replace("#", "q#");
		assertEquals("2\n30\n" + s(p, 0, 30).trim() + "\n" + s(q, 0, 30).trim() + "\n1\n" + p.replace("#", "30").trim() + "\n"
				+ q.replace("#", "30").trim() + "\n\n",
				run("forest_surface(wq).txt", "31\n" + s(p, 0, 31) + "\n" + s(q, 0, 31) + "\n", BreakDataToPieces::breakRoadBGData));
	}

	@Test
	public void mainBreaksTheForestFilesAtItsOwnPaths() throws Exception {
		// Where this path is relative, it matches the fixed path main opens from its working
		// directory.
		File forest = new File(dir.getRoot(), "F:/workspaceCard/hillclimb/hillclimb/assets/map/forest");
		forest.mkdirs();
		Files.writeString(new File(forest, "forest_polyline.txt").toPath(), "x\n1 0\n2\n0 0 1 1\n0\n");
		Files.writeString(new File(forest, "forest_hillclimb.txt").toPath(), "1\n2\n0 0 1 1\nt0 u0 t1 u1\n");
		Files.writeString(new File(forest, "forest_surface(wq).txt").toPath(), "1\n1 2 3 4 5 6\n7 8 9 10 11 12\n");
		// The tool needs its own classes and libGDX's, where Vector2 lives, on the child's class
		// path.
		String classPath = new File(BreakDataToPieces.class.getProtectionDomain().getCodeSource().getLocation().toURI())
				+ File.pathSeparator + new File(Vector2.class.getProtectionDomain().getCodeSource().getLocation().toURI());
		Process java = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", classPath,
				BreakDataToPieces.class.getName()).directory(dir.getRoot()).inheritIO().start();
		// Exit code 0 means main ended without an uncaught exception.
		assertEquals(0, java.waitFor());
		assertEquals("\n1 0\n2\n0.0 0.0 1.0 1.0 \n0\n", Files.readString(new File(forest, "forest_polyline_new.txt").toPath()));
		assertEquals("1\n2\n0 0 1 1 \nt0 u0 t1 u1 \n", Files.readString(new File(forest, "forest_hillclimb_new.txt").toPath()));
		assertEquals("1\n1\n1 2 3 4 5 6\n7 8 9 10 11 12\n\n", Files.readString(new File(forest, "forest_surface(wq)_new.txt").toPath()));
	}

	/**
	 * System.out is swapped for each call and restored in finally, so both calls' output collects
	 * in printed.
	 */
	private String run(String name, String data, Tool tool) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		for (String n : new String[] {"forest.txt", name}) {
			File file = new File(dir.getRoot(), n);
			Files.writeString(file.toPath(), data);
			System.setOut(new PrintStream(printed, true));
			try {
				tool.run(file.getPath());
			} finally {
				System.setOut(out);
			}
		}
		assertTrue(printed.toString().startsWith("wrong fileName: " + new File(dir.getRoot(), "forest.txt").getPath()));
		assertFalse(new File(dir.getRoot(), "forest_new.txt").exists());
		return Files.readString(new File(dir.getRoot(), name.replace(".txt", "_new.txt")).toPath());
	}

	/**
	 * For example s("# # ", 0, 2) gives "0 0 1 1 ".
	 */
	private static String s(String format, int from, int to) {
		StringBuilder sb = new StringBuilder();
		for (int i = from; i < to; i++) {
			sb.append(format.replace("#", String.valueOf(i)));
		}
		return sb.toString();
	}
}
