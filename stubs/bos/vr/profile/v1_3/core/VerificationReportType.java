/*
 * Stand-in for the report binding's verification report: only the parts this project fills, an
 * individual report per verified object and the additional data.
 */
package bos.vr.profile.v1_3.core;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "VerificationReportType", propOrder = { "individualReport", "additionalData" })
public class VerificationReportType {

	@XmlElement(name = "IndividualReport")
	private final List<IndividualReport> individualReport = new ArrayList<IndividualReport>();
	@XmlElement(name = "AdditionalData")
	private final List<AdditionalData> additionalData = new ArrayList<AdditionalData>();

	/** The live list. */
	public List<IndividualReport> getIndividualReport() {
		return individualReport;
	}

	/** The live list. */
	public List<AdditionalData> getAdditionalData() {
		return additionalData;
	}

	/** The report of one verified object: its name, its result and, optionally, its content. */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "signedObjectIdentifier", "resultMajor", "documentContent" })
	public static class IndividualReport {

		@XmlElement(name = "SignedObjectIdentifier", required = true)
		private String signedObjectIdentifier;
		@XmlElement(name = "ResultMajor", required = true)
		@XmlSchemaType(name = "anyURI")
		private String resultMajor;
		@XmlElement(name = "DocumentContent")
		private byte[] documentContent;

		public String getSignedObjectIdentifier() {
			return signedObjectIdentifier;
		}

		public void setSignedObjectIdentifier(String signedObjectIdentifier) {
			this.signedObjectIdentifier = signedObjectIdentifier;
		}

		public void setResultMajor(String resultMajor) {
			this.resultMajor = resultMajor;
		}

		public void setDocumentContent(byte[] documentContent) {
			this.documentContent = documentContent;
		}
	}

	/** One entry of the additional data: its key and its value as text. */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "")
	public static class AdditionalData {

		@XmlAttribute(name = "Key", required = true)
		private String key;
		@XmlValue
		private String value;

		public void setKey(String key) {
			this.key = key;
		}

		public void setValue(String value) {
			this.value = value;
		}
	}
}
