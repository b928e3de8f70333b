package de.dalrefen.vi.xml.marshall;

import de.dalrefen.vii.VIIResponse;
import de.dalrefen.vii.doctype.VIIEntry;

/**
 * Collects the verified objects of an entry into the marshalling context, before the report is
 * built from them.
 */
public class PreMarshaller {

	/**
	 * For the response itself: each document, then each transport signature result; for any other
	 * entry: the entry alone.
	 */
	public void preMarshall(VIIEntry entry, MarshallingContext context) {
		VIIResponse response = context.getResponse();
		// Identity comparison: only the response object itself selects the whole-response branch.
		if (entry == response) {
			for (VIIEntry document : response.getDocuments()) {
				context.addVerifiedObject(document);
			}
			for (VIIEntry transportSignatureResult : response.getTransportSignatureResults()) {
				context.addVerifiedObject(transportSignatureResult);
			}
		} else {
			context.addVerifiedObject(entry);
		}
	}
}
