package unnamed;

/**
 * One step of a DecoView chart: moves a series to a value, after a delay, over a duration, and
 * tells its listener when it has ended.
 */
public class DecoEvent {
	public interface ExecuteEventListener {
		void onEventEnd(DecoEvent event);
	}

	public float value;
	public int seriesIndex;
	public long delay;
	public long duration;
	/**
	 * null unless set on the builder.
	 */
	public ExecuteEventListener listener;

	/**
	 * Fields are copied at build, so changing the builder afterwards does not change the event.
	 */
	public DecoEvent(DecoEventBuilder builder) {
		value = builder.value;
		seriesIndex = builder.seriesIndex;
		delay = builder.delay;
		duration = builder.duration;
		listener = builder.listener;
	}

	public static class DecoEventBuilder {
		public float value;
		public int seriesIndex;
		public long delay;
		public long duration;
		public ExecuteEventListener listener;

		public DecoEventBuilder(float value) {
			this.value = value;
		}

		public DecoEvent build() {
			return new DecoEvent(this);
		}
	}
}
