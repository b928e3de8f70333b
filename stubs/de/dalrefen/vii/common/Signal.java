/* Stand-in for the host's verification signal, ordered from no result to the worst. */
package de.dalrefen.vii.common;

public enum Signal {
	NONE, GREEN, YELLOW, RED;

	/**
	 * The worse of the two; a null signal gives way to the other.
	 */
	public static Signal max(Signal signal0, Signal signal1) {
		if (signal0 == null) {
			return signal1;
		}
		if (signal1 == null) {
			return signal0;
		}
		return signal0.compareTo(signal1) >= 0 ? signal0 : signal1;
	}
}
