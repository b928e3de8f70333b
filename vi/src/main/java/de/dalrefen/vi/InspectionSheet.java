package de.dalrefen.vi;

import de.dalrefen.vii.VIIResponse;

import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.xml.transform.Source;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * An inspection sheet writes a verification response, or one of its documents, to a stream. A
 * verification host creates the sheet, configures it and calls {@link #process}.
 */
public abstract class InspectionSheet {

	/**
	 * Logs under the class of the concrete sheet.
	 */
	protected final Log LOG;

	/**
	 * The sheet's own settings, and what a run leaves for the caller.
	 */
	private final Map<String, Object> settings = new HashMap<String, Object>();

	/**
	 * The class given here names the logger, so each concrete sheet passes its own class.
	 */
	protected InspectionSheet(Class<? extends InspectionSheet> implClass) {
		LOG = LogFactory.getLog(implClass);
	}

	/**
	 * Returns null for a key that was never put.
	 */
	public Object get(String key) {
		return settings.get(key);
	}

	/**
	 * A null value makes get return null, the same as for a key never put.
	 */
	public void put(String key, Object value) {
		settings.put(key, value);
	}

	public Locale getLocale() {
		// Always the JVM default locale in this base class.
		return Locale.getDefault();
	}

	/**
	 * The schemas the output can be validated against; none for a sheet that writes no XML.
	 */
	public Source[] getSchemaSources() {
		// A new empty array each call, so a caller may keep or change it.
		return new Source[0];
	}

	/**
	 * Writes the response (documentIndex -1) or the document at documentIndex to the stream.
	 */
	public void process(VIIResponse response, int documentIndex, OutputStream outputStream) throws IOException {
		// The guard avoids building the message when debug logging is off.
		if (LOG.isDebugEnabled()) {
			LOG.debug("Processing document index " + documentIndex);
		}
		processInternal(response, documentIndex, outputStream);
	}

	protected abstract void processInternal(VIIResponse response, int documentIndex, OutputStream outputStream)
			throws IOException;
}
