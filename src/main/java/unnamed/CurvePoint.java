/*
 * An immutable pair of doubles; ChartView places x as a day position and y against its axis range.
 */
package unnamed;

/** One point of a Curve: x counts days (1 = oldest), y is the value. */
public class CurvePoint {
	private final double x;
	private final double y;

	public CurvePoint(double x, double y) {
		this.x = x;
		this.y = y;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}
}
