package de.dalrefen.vi.template;

import java.io.IOException;
import java.io.Writer;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Passes everything on to its target unbuffered and logs what passes, at trace level, under the
 * given log name.
 */
public class LogWriter extends Writer {

	private final Log log;
	private final Writer target;

	public LogWriter(String logName, Writer target) {
		this.log = LogFactory.getLog(logName);
		this.target = target;
	}

	@Override
	public void write(char[] cbuf, int off, int len) throws IOException {
		// The target is written first, so a write that fails is never logged.
		target.write(cbuf, off, len);
		if (log.isTraceEnabled()) {
			// The chars are copied into a String only when trace logging is on.
			log.trace(new String(cbuf, off, len));
		}
	}

	@Override
	public void flush() throws IOException {
		target.flush();
	}

	@Override
	public void close() throws IOException {
		// Closing this writer closes the target as well.
		target.close();
	}
}
