/* Stand-in for the report binding's object factory: only the root element this project creates. */
package bos.vr.profile.v1_3.core;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

	private static final QName VERIFICATION_REPORT_QNAME = new QName(
			"urn:oasis:names:tc:dss-x:1.0:profiles:verificationreport:schema#", "VerificationReport");

	@XmlElementDecl(namespace = "urn:oasis:names:tc:dss-x:1.0:profiles:verificationreport:schema#", name = "VerificationReport")
	public JAXBElement<VerificationReportType> createVerificationReport(VerificationReportType value) {
		return new JAXBElement<VerificationReportType>(VERIFICATION_REPORT_QNAME, VerificationReportType.class, null, value);
	}
}
