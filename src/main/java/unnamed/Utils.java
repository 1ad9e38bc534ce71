package unnamed;

import com.hookedonplay.decoviewlib.DecoView;

public class Utils {
	/** Adds the built event to the chart and starts the builder of the next one, moving to value. */
	public static DecoEvent.DecoEventBuilder addEvent(DecoEvent.DecoEventBuilder builder, DecoView view, float value) {
		// The given builder is built and added before the next one starts.
		view.addEvent(builder.build());
		return new DecoEvent.DecoEventBuilder(value);
	}
}
