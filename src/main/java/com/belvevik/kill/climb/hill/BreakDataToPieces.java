/*
 * Offline command-line tool that splits track data text files into shorter pieces, writing each
 * result next to its input with the last four characters (the .txt) replaced by "_new.txt". Each
 * method first checks that the file name contains its expected tag, printing a message and
 * returning otherwise. Road surfaces are cut into groups of 30 six-value records, hill-climb
 * strips into runs of up to 300 points that overlap by two points, and polylines into pieces of
 * about 100 points that share an endpoint, with bridge lines copied unchanged.
 */
package com.belvevik.kill.climb.hill;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

public class BreakDataToPieces {
	public static final int BREAK_HILLCLIMB_NUM = 300;
	public static final int BREAK_BG_NUM = 30;
	public static final int FIX_BREAK_NUM = 100;
	public static void main(String[] args) throws Exception {
		System.out.println("aaaas");
		breakPolylineData("F:/workspaceCard/hillclimb/hillclimb/assets/map/forest/forest_polyline.txt");
		breakhillClimbData("F:/workspaceCard/hillclimb/hillclimb/assets/map/forest/forest_hillclimb.txt");
		breakRoadBGData("F:/workspaceCard/hillclimb/hillclimb/assets/map/forest/forest_surface(wq).txt");
	}
	public static void breakRoadBGData(String fileName) throws IOException {
		if(!fileName.contains("surface(wq)")) {
			System.out.println("wrong fileName: " + fileName);
			return;
		}
		File file = new File(fileName);
		BufferedReader br = new BufferedReader(new FileReader(file));
		StringBuilder sb = new StringBuilder();
		// Input is three lines: the surface count, then two lines holding six values per surface
		// each.
		int surfaceCnt = Integer.parseInt(br.readLine());
		String[] polyLine = br.readLine().split(" ");
		String[] points = br.readLine().split(" ");
		br.close();
		PrintWriter pw = new PrintWriter(new File(fileName.substring(0, fileName.length() - 4) + "_new.txt"));
		int surfaceIndex = 0;
		while (surfaceCnt > 0) {
			StringBuilder tmp = new StringBuilder();
			StringBuilder tmp2 = new StringBuilder();
			int diffCnt = 0;
			if (surfaceCnt >= BREAK_BG_NUM) {
				diffCnt = BREAK_BG_NUM;
			} else {
				diffCnt = surfaceCnt;

			}
			int cnt = 0;

			// Record k of this chunk starts at value (surfaceIndex * 30 + k) * 6 in both lines;
			// chunk 1 starts at index 180.
			for (int i = surfaceIndex * BREAK_BG_NUM * 6; i < surfaceIndex * BREAK_BG_NUM * 6  + diffCnt * 6; i += 6) {
				++cnt;
				tmp.append(polyLine[i] + " " + polyLine[i + 1] + " " + polyLine[i + 2] + " " + polyLine[i + 3] + " " + polyLine[i + 4] + " " + polyLine[i + 5] + " ");
				tmp2.append(points[i] + " " + points[i + 1] + " " + points[i +2] + " " + points[i + 3] + " " + points[i + 4] + " " + points[i + 5] + " ");
			}
			sb.append(cnt).append("\n");
			sb.append(tmp.toString().trim()).append("\n");
			sb.append(tmp2.toString().trim()).append("\n");
			// Subtracts 30 even for a shorter last chunk, and the count going negative just ends
			// the loop. Example: 65 surfaces give chunks of 30, 30 and 5, and surfaceIndex ends at
			// 3, the chunk count written first.
			surfaceCnt -= BREAK_BG_NUM;
			surfaceIndex += 1;
		}
		pw.println(surfaceIndex);
		pw.println(sb.toString());
		pw.flush();
		pw.close();
	}
	public static void breakhillClimbData(String fileName) throws IOException {
		if(!fileName.contains("hillclimb")) {
			System.out.println("wrong fileName: " + fileName);
			return;
		}
		File file = new File(fileName);
		BufferedReader br = new BufferedReader(new FileReader(file));
		// First line is the road count; each road then has a point count, a vertex line and a
		// texture line, both with two values per point.
		int roadCnt = Integer.parseInt(br.readLine());
		PrintWriter pw = new PrintWriter(fileName.substring(0, fileName.length() - 4) + "_new.txt");
		StringBuilder sb_total = new StringBuilder();
		int segments = 0;
		for (int i = 0; i < roadCnt; ++i) {
			StringBuilder sb = new StringBuilder();
			int surfaceCnt = Integer.parseInt(br.readLine());
			String[] surfaceVertice = br.readLine().split(" ");
			String[] surfaceTexture = br.readLine().split(" ");
			int startIndex = 0;
			boolean connect_last = false;
			String lastVer1 = "", lastVer2 = "", lastVer3 = "",lastVer4 = "";
			String lastTex1 = "", lastTex2 = "", lastTex3 = "", lastTex4 = "";
			while (surfaceCnt > 0) {
				int diffCnt = 0;
				if (surfaceCnt >= BREAK_HILLCLIMB_NUM) {
					diffCnt = BREAK_HILLCLIMB_NUM;
				} else {
					diffCnt = surfaceCnt;

				}
				if (connect_last == false) {
					sb.append( diffCnt + "\n");
				} else {
					// Every chunk after the first is prefixed with the previous chunk's last two
					// points, so its declared count is two higher.
					sb.append( (diffCnt + 2)  + "\n");
				}
				
				if (connect_last) {
					sb.append(lastVer1 + " " + lastVer2 + " " + lastVer3 + " " + lastVer4 + " ");
				}
				for(int j = 0; j < diffCnt; ++j) {
					sb.append(surfaceVertice[(startIndex + j) * 2] + " ");
					sb.append(surfaceVertice[(startIndex + j) * 2 + 1] + " ");
				}
				// Saving the last two points here is what lets the next chunk overlap this one.
				// Example: 650 points give chunks of 300, 302 and 52, adding 3 to segments.
				lastVer1 = surfaceVertice[(startIndex + diffCnt - 2) * 2];
				lastVer2 = surfaceVertice[(startIndex + diffCnt - 2) * 2 + 1];
				lastVer3 = surfaceVertice[(startIndex + diffCnt - 1) * 2];
				lastVer4 = surfaceVertice[(startIndex + diffCnt - 1) * 2 + 1];
				
				sb.append("\n");
				if (connect_last) {
					sb.append(lastTex1 + " " + lastTex2 + " " + lastTex3 + " " + lastTex4 + " ");
				} 
				
				for(int j = 0; j < diffCnt; ++j) {
					sb.append(surfaceTexture[(startIndex + j) * 2] + " ");
					sb.append(surfaceTexture[(startIndex + j) * 2 + 1] + " ");
				}
				
				lastTex1 = surfaceTexture[(startIndex + diffCnt - 2) * 2];
				lastTex2 = surfaceTexture[(startIndex + diffCnt - 2) * 2 + 1];
				lastTex3 = surfaceTexture[(startIndex + diffCnt - 1) * 2];
				lastTex4 = surfaceTexture[(startIndex + diffCnt - 1) * 2 + 1];
				sb.append("\n");
				connect_last = true;
				surfaceCnt -= diffCnt;
				startIndex += diffCnt;
				++segments;
			}
			System.out.println(sb.toString());
			sb_total.append(sb);
		}
		br.close();
		// The header is the chunk total across all roads, not the road count.
		pw.write(segments + "\n");
		pw.write(sb_total.toString());
		pw.close();
		
		
	}
	public static void breakPolylineData(String fileName) throws IOException {
		if(!fileName.contains("polyline")) {
			System.out.println("wrong fileName: " + fileName);
			return;
		}
		File file = new File(fileName);
		BufferedReader br = new BufferedReader(new FileReader(file));
		// The first line is discarded; a blank line takes its place at the front of the output.
		br.readLine();
		// Second line: polyline count, then bridge count.
		String[] args = br.readLine().split(" ");
		PolyLine poly = new PolyLine();
		poly.setCount(args[0]);
		for(int i = 0; i < poly.getCount(); ++i) {
			poly.addPointNum(br.readLine());
			poly.addPoints(br.readLine());
			// Each polyline occupies three lines; the third is skipped and replaced by 0 in every
			// piece written.
			br.readLine();
			
		}
		int bridgeCnt = Integer.parseInt(args[1]);
		StringBuilder sb_bridge = new StringBuilder();
		for(int i = 0; i < bridgeCnt; ++i) {
			sb_bridge.append(br.readLine() + "\n");
			sb_bridge.append(br.readLine() + "\n");
			sb_bridge.append(br.readLine() + "\n");
		}
		br.close();
		StringBuilder sb = new StringBuilder();
		int countAll = 0;
		for(int i = 0; i < poly.getCount(); ++i){
			int index = poly.getPointNum(i);
			StringBuilder data = new StringBuilder();
			int cnt = 0;
			for(int j = 0; j < index; j++) {
				data.append(poly.getPoints(i)[j].x + " " + poly.getPoints(i)[j].y + " ");
				++cnt;
				// Fires at j = 99, 199 and so on; the piece is written and the next one restarts
				// with that same point, so pieces join. Example: 250 points give pieces of 100,
				// 101 and 51 points, and countAll becomes 3.
				if(j % FIX_BREAK_NUM == FIX_BREAK_NUM - 1) {
					sb.append(cnt + "\n").append(data).append("\n" + 0 + "\n");
					++countAll;
					cnt = 1;
					data.delete(0, data.length());
					data.append(poly.getPoints(i)[j].x + " " + poly.getPoints(i)[j].y + " ");
				}
			}
			if(cnt > 0) {
				++countAll;
				sb.append(cnt + "\n").append(data).append("\n" + 0 + "\n");
			}
		}
		// The header goes in front only now, since countAll is known only after all pieces are
		// built.
		sb.insert(0, "\n" + countAll + " " + bridgeCnt + "\n");
		sb.append(sb_bridge.toString());
		String newName = fileName.substring(0, fileName.length() - 4) + "_new.txt";
		File f = new File(newName);
		BufferedWriter out = new BufferedWriter(new FileWriter(f));
		out.write(sb.toString());
		out.close();
	}
}
