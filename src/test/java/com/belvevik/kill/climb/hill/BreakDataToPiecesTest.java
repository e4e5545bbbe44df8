package com.belvevik.kill.climb.hill;

import static org.junit.Assert.*;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The map tool: each kind of map data broken into pieces; a file of another kind left alone. */
public class BreakDataToPiecesTest {
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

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
		assertEquals("2\n300\n" + s(v, 0, 300) + "\n" + s(t, 0, 300) + "\n3\n" + s(v, 298, 301) + "\n" + s(t, 298, 301) + "\n",
				run("forest_hillclimb.txt", "1\n301\n" + s(v, 0, 301) + "\n" + s(t, 0, 301) + "\n", BreakDataToPieces::breakhillClimbData));
	}

	@Test
	public void breaksASurfaceEveryThirtyStrips() throws Exception {
		String p = "# # # # # # ", q = p.replace("#", "q#");
		assertEquals("2\n30\n" + s(p, 0, 30).trim() + "\n" + s(q, 0, 30).trim() + "\n1\n" + p.replace("#", "30").trim() + "\n"
				+ q.replace("#", "30").trim() + "\n\n",
				run("forest_surface(wq).txt", "31\n" + s(p, 0, 31) + "\n" + s(q, 0, 31) + "\n", BreakDataToPieces::breakRoadBGData));
	}

	private String run(String name, String data, Tool tool) throws Exception {
		for (String n : new String[] {"forest.txt", name}) {
			File file = new File(dir.getRoot(), n);
			Files.writeString(file.toPath(), data);
			tool.run(file.getPath());
		}
		assertFalse(new File(dir.getRoot(), "forest_new.txt").exists());
		return Files.readString(new File(dir.getRoot(), name.replace(".txt", "_new.txt")).toPath());
	}

	private static String s(String format, int from, int to) {
		StringBuilder sb = new StringBuilder();
		for (int i = from; i < to; i++) {
			sb.append(format.replace("#", String.valueOf(i)));
		}
		return sb.toString();
	}
}
