/*
 * Draws one Curve as a line chart, scaled between a settable axis range and a day count. Each
 * setter stores its value and calls invalidate, so onDraw recomputes everything from the fields on
 * the next frame; the setters may be called in any order, before or after the data arrives.
 * onMeasure takes the width offered and asks for a height of 220 dp, which the parent's spec may
 * override.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * A line chart of one Curve: a title, the axes, a gridline every 3 units of y between the axis
 * range, and the points joined, x running from 1 to the date type (7, 30 or 90 days).
 */
public class ChartView extends View {
	private final String title;
	private int days = 7;
	private Curve curve;
	private int axisMax = 3;
	private int axisMin = 0;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public ChartView(Context context, String title) {
		super(context);
		this.title = title;
	}

	public void setDateType(int days) {
		this.days = days;
		invalidate();
	}

	public void setData(Curve curve) {
		this.curve = curve;
		invalidate();
	}

	public void setAxisRange(int max, int min) {
		this.axisMax = max;
		this.axisMin = min;
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = (int) (220 * getResources().getDisplayMetrics().density);
		setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float density = getResources().getDisplayMetrics().density;
		float left = 36 * density, top = 30 * density;
		float right = getWidth() - 12 * density, bottom = getHeight() - 24 * density;
		// Clamped to at least 1 so an equal max and min cannot divide by zero; max 12 and min 0
		// give a range of 12.
		float range = Math.max(1, axisMax - axisMin);

		paint.setColor(Color.BLACK);
		paint.setTextSize(14 * density);
		canvas.drawText(title == null ? "" : title, left, 20 * density, paint);

		paint.setTextSize(10 * density);
		for (int v = axisMin; v <= axisMax; v += 3) {
			// Maps a value onto the plot from bottom to top: with a range of 12, v = 6 lands
			// halfway between bottom and top.
			float y = bottom - (v - axisMin) / range * (bottom - top);
			paint.setColor(v == axisMin ? Color.BLACK : Color.LTGRAY);
			canvas.drawLine(left, y, right, y, paint);
			paint.setColor(Color.DKGRAY);
			canvas.drawText(String.valueOf(v), 4 * density, y, paint);
		}
		paint.setColor(Color.BLACK);
		canvas.drawLine(left, top, left, bottom, paint);

		// With no curve, only the title, the gridlines and the y axis are drawn.
		if (curve == null || curve.getPoints() == null) {
			return;
		}
		paint.setColor(Color.BLUE);
		paint.setStrokeWidth(2 * density);
		float lastX = 0, lastY = 0;
		CurvePoint[] points = curve.getPoints();
		for (int i = 0; i < points.length; i++) {
			// x = 1 sits at the left edge and x = days at the right; with days 7, x 4 lands
			// halfway. Math.max keeps a day count of 1 from dividing by zero.
			float x = left + (float) ((points[i].getX() - 1) / Math.max(1, days - 1)) * (right - left);
			float y = bottom - (float) ((points[i].getY() - axisMin) / range) * (bottom - top);
			if (i > 0) {
				canvas.drawLine(lastX, lastY, x, y, paint);
			}
			canvas.drawCircle(x, y, 2 * density, paint);
			lastX = x;
			lastY = y;
		}
		// Resets the stroke so the next frame's gridlines and axis are drawn thin again.
		paint.setStrokeWidth(0);
	}
}
