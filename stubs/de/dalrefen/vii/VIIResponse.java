/*
 * Stand-in for the host's verification response: the documents, the transport signature results
 * and the time of the verification; its signal is the worst of theirs.
 */
package de.dalrefen.vii;

import de.dalrefen.vii.common.Signal;
import de.dalrefen.vii.doctype.VIIEntry;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class VIIResponse extends VIIEntry {

	private final Date verificationTime;
	private final List<VIIEntry> documents = new ArrayList<VIIEntry>();
	private final List<VIIEntry> transportSignatureResults = new ArrayList<VIIEntry>();

	public VIIResponse(String name, Date verificationTime) {
		super(name, Signal.NONE, null);
		this.verificationTime = verificationTime;
	}

	public void addDocument(VIIEntry document) {
		documents.add(document);
	}

	public void addTransportSignatureResult(VIIEntry transportSignatureResult) {
		transportSignatureResults.add(transportSignatureResult);
	}

	/**
	 * Throws IndexOutOfBoundsException for an index that names no document.
	 */
	public VIIEntry getDocument(int index) {
		return documents.get(index);
	}

	public List<VIIEntry> getDocuments() {
		return documents;
	}

	public List<VIIEntry> getTransportSignatureResults() {
		return transportSignatureResults;
	}

	public Date getVerificationTime() {
		return verificationTime;
	}

	@Override
	public Signal getSignal() {
		Signal signal = Signal.NONE;
		for (VIIEntry document : documents) {
			signal = Signal.max(signal, document.getSignal());
		}
		for (VIIEntry transportSignatureResult : transportSignatureResults) {
			signal = Signal.max(signal, transportSignatureResult.getSignal());
		}
		return signal;
	}
}
