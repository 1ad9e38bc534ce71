/*
 * Keeps a chart ring's settings in a mutable builder; build wraps that same builder object, so the
 * item reads its values, such as its edge details, straight from it and sees later changes to the
 * builder.
 */
package unnamed;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import java.util.ArrayList;

/**
 * One ring of a DecoView chart, as its builder set it up.
 */
public class DecoSeriesItem {
	public enum DecoSeriesStyle { STYLE_DONUT }

	public final DecoSeriesBuilder settings;

	public DecoSeriesItem(DecoSeriesBuilder settings) {
		this.settings = settings;
	}

	public ArrayList<EdgeDetailInfo> getEdgeDetails() {
		return settings.edgeDetails;
	}

	public static class DecoSeriesBuilder {
		public int color;
		public float minValue;
		public float maxValue;
		public float initialValue;
		/**
		 * A new ring is visible unless this is cleared; the other fields start at Java defaults
		 * (0, false, null).
		 */
		public boolean visible = true;
		public float thickness;
		public PointF position;
		public Interpolator interpolator;
		public boolean spin;
		public long spinDuration;
		public float shadowSize;
		public int shadowColor;
		public DecoSeriesStyle chartStyle;
		/**
		 * Stays null until assigned, and getEdgeDetails then returns null rather than an empty
		 * list.
		 */
		public ArrayList<EdgeDetailInfo> edgeDetails;

		public DecoSeriesBuilder(int color) {
			this.color = color;
		}

		public void setRange(float minValue, float maxValue, float initialValue) {
			this.minValue = minValue;
			this.maxValue = maxValue;
			this.initialValue = initialValue;
		}

		public void setSpinDuration(long spinDuration) {
			this.spinDuration = spinDuration;
		}

		public void setShadowSize(float shadowSize) {
			this.shadowSize = shadowSize;
		}

		public void setShadowColor(int shadowColor) {
			this.shadowColor = shadowColor;
		}

		public void setChartStyle(DecoSeriesStyle chartStyle) {
			this.chartStyle = chartStyle;
		}

		public DecoSeriesItem build() {
			return new DecoSeriesItem(this);
		}
	}
}
