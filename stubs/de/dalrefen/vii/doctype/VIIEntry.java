/*
 * Stand-in for the host's verification result entry: a verified object with its name, its signal
 * and, for a document, its content.
 */
package de.dalrefen.vii.doctype;

import de.dalrefen.vii.common.Signal;

public class VIIEntry {

	private final String name;
	private final Signal signal;
	private final byte[] content;

	/**
	 * @param content the document's bytes, or null for an entry that has none
	 */
	public VIIEntry(String name, Signal signal, byte[] content) {
		this.name = name;
		this.signal = signal;
		this.content = content;
	}

	public String getName() {
		return name;
	}

	public Signal getSignal() {
		return signal;
	}

	public byte[] getContent() {
		return content;
	}

	/**
	 * The content's size in bytes, 0 without content.
	 */
	public long getSize() {
		return content == null ? 0 : content.length;
	}
}
