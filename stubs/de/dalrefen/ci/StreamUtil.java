/* Stand-in for the host's stream utilities: only the member this project calls. */
package de.dalrefen.ci;

import java.io.Closeable;
import java.io.IOException;

public final class StreamUtil {

	private StreamUtil() {
	}

	/**
	 * Closes quietly: null is passed over and a failure to close is ignored.
	 */
	public static void close(Closeable closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			} catch (IOException ignore) {
				// nothing to be done about it
			}
		}
	}
}
