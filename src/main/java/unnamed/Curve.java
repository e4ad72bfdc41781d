/*
 * Holds the point array a ChartView draws; the array is stored and returned as given, not copied.
 */
package unnamed;

/** The points a ChartView draws, joined in x order. */
public class Curve {
	private final CurvePoint[] points;

	public Curve(CurvePoint[] points) {
		this.points = points;
	}

	public CurvePoint[] getPoints() {
		return points;
	}
}
