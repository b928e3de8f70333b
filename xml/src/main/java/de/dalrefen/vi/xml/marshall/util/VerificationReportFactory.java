/*
 * Turns the verified objects that pre-marshalling stored in a MarshallingContext into a JAXB
 * verification report element. Each object becomes one individual report with its name and a major
 * result mapped from its signal. Its content is attached only when the options allow it and it
 * fits the size limit. Then each additional-data entry of the options is appended as a key with a
 * string value.
 */
package de.dalrefen.vi.xml.marshall.util;

import bos.vr.profile.v1_3.core.ObjectFactory;
import bos.vr.profile.v1_3.core.VerificationReportType;
import bos.vr.profile.v1_3.core.VerificationReportType.AdditionalData;
import bos.vr.profile.v1_3.core.VerificationReportType.IndividualReport;

import de.dalrefen.vi.xml.marshall.MarshallingContext;
import de.dalrefen.vi.xml.marshall.MarshallingOptions;
import de.dalrefen.vii.VIIConfiguration;
import de.dalrefen.vii.common.Signal;
import de.dalrefen.vii.doctype.VIIEntry;

import java.util.Map;

import javax.xml.bind.JAXBElement;

/**
 * Builds the verification report from what pre-marshalling collected: one individual report per
 * verified object, then the additional data.
 */
public class VerificationReportFactory {

	static final String VALID = "urn:oasis:names:tc:dss:1.0:detail:valid";
	static final String INVALID = "urn:oasis:names:tc:dss:1.0:detail:invalid";
	static final String INDETERMINED = "urn:oasis:names:tc:dss:1.0:detail:indetermined";

	private final ObjectFactory objectFactory = new ObjectFactory();

	/**
	 * @param viiConfiguration the host's configuration; the report needs nothing of it beyond what
	 *        pre-marshalling collected
	 */
	public VerificationReportFactory(VIIConfiguration viiConfiguration) {
	}

	/**
	 * Expects a context already filled by pre-marshalling. Individual reports follow the order
	 * objects were added, so for a whole response the documents come before the transport
	 * signature results. An empty list yields a report with no individual reports.
	 */
	public JAXBElement<VerificationReportType> createVerificationReport(MarshallingContext context) {
		MarshallingOptions options = context.getOptions();
		VerificationReportType report = new VerificationReportType();
		for (VIIEntry verifiedObject : context.getVerifiedObjects()) {
			IndividualReport individualReport = new IndividualReport();
			individualReport.setSignedObjectIdentifier(verifiedObject.getName());
			individualReport.setResultMajor(resultOf(verifiedObject.getSignal()));
			byte[] content = verifiedObject.getContent();
			// Content is left out when the option is off, when there is none, or when it is longer
			// than the maximum. A length equal to the maximum is kept: with a maximum of 5, 5
			// bytes are written and 1234 are not.
			if (options.marshallDocumentContent && content != null
					&& content.length <= options.marshalledDocumentContentSizeMaximumInBytes) {
				individualReport.setDocumentContent(content);
			}
			report.getIndividualReport().add(individualReport);
		}
		// A null map means no additional data. Entries come in the map's own iteration order.
		if (options.getAdditionalData() != null) {
			for (Map.Entry<String, Object> entry : options.getAdditionalData().entrySet()) {
				AdditionalData additionalData = new AdditionalData();
				additionalData.setKey(entry.getKey());
				// String.valueOf turns each value into text, so an Integer 42 is written as "42"
				// and a null value as "null".
				additionalData.setValue(String.valueOf(entry.getValue()));
				report.getAdditionalData().add(additionalData);
			}
		}
		return objectFactory.createVerificationReport(report);
	}

	/**
	 * Green is valid, red invalid; yellow, and no signal at all, leave the result indetermined.
	 */
	private static String resultOf(Signal signal) {
		if (signal == Signal.GREEN) {
			return VALID;
		}
		if (signal == Signal.RED) {
			return INVALID;
		}
		return INDETERMINED;
	}
}
