package de.dalrefen.vi.xml.marshall;

import java.util.Map;

/**
 * Options for marshalling one verification report. The sheet keeps one set as a template and
 * hands each run a clone.
 */
public class MarshallingOptions implements Cloneable {

	/** Whether a document's content goes into its report. */
	public boolean marshallDocumentContent = false;
	/** Content larger than this many bytes is left out; no limit until one is set. */
	public long marshalledDocumentContentSizeMaximumInBytes = Long.MAX_VALUE;
	/** Whether the XML is written indented. */
	public boolean formatOutputXML = false;
	private Map<String, Object> additionalData;

	@Override
	public MarshallingOptions clone() {
		try {
			// This is a shallow copy: the fields are copied, but the additional-data map is shared
			// with the original.
			return (MarshallingOptions) super.clone();
		} catch (CloneNotSupportedException e) {
			// Cannot happen, because this class implements Cloneable.
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Entries written into the report with their key and value; null for none.
	 */
	public Map<String, Object> getAdditionalData() {
		return additionalData;
	}

	public void setAdditionalData(Map<String, Object> additionalData) {
		this.additionalData = additionalData;
	}
}
