package com.belvevik.kill.climb.hill;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

/**
 * The polylines of a map file as BreakDataToPieces reads them: how many there are, and for each
 * its point count and its points, read from "x y x y ..." lines.
 */
public class PolyLine {
	private int count;
	private Array<Integer> pointNums = new Array<Integer>();
	private Array<Vector2[]> points = new Array<Vector2[]>();

	public void setCount(String count) {
		this.count = Integer.parseInt(count.trim());
	}

	public int getCount() {
		return count;
	}

	public void addPointNum(String pointNum) {
		pointNums.add(Integer.parseInt(pointNum.trim()));
	}

	public void addPoints(String line) {
		// Values must be separated by single spaces: two spaces give an empty value and parseFloat
		// throws. An odd count drops the last value, e.g. 5 values give 2 points.
		String[] values = line.trim().split(" ");
		Vector2[] polyPoints = new Vector2[values.length / 2];
		for (int i = 0; i < polyPoints.length; i++) {
			polyPoints[i] = new Vector2(Float.parseFloat(values[i * 2]), Float.parseFloat(values[i * 2 + 1]));
		}
		points.add(polyPoints);
	}

	public int getPointNum(int index) {
		return pointNums.get(index);
	}

	public Vector2[] getPoints(int index) {
		return points.get(index);
	}
}
