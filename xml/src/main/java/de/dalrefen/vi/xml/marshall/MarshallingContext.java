package de.dalrefen.vi.xml.marshall;

import de.dalrefen.vii.VIIResponse;
import de.dalrefen.vii.doctype.VIIEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * What one run marshals: its options, the response, and the verified objects that pre-marshalling
 * collects for the report factory.
 */
public class MarshallingContext {

	private final MarshallingOptions options;
	private final VIIResponse response;
	/**
	 * Filled by the pre-marshaller and read by the report factory.
	 */
	private final List<VIIEntry> verifiedObjects = new ArrayList<VIIEntry>();

	public MarshallingContext(MarshallingOptions options, VIIResponse response) {
		this.options = options;
		this.response = response;
	}

	public MarshallingOptions getOptions() {
		return options;
	}

	public VIIResponse getResponse() {
		return response;
	}

	public void addVerifiedObject(VIIEntry verifiedObject) {
		verifiedObjects.add(verifiedObject);
	}

	/**
	 * In the order they were added.
	 */
	public List<VIIEntry> getVerifiedObjects() {
		// Returns the list itself, not a copy.
		return verifiedObjects;
	}
}
