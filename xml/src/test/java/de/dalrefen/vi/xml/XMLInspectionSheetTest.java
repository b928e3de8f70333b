/*
 * Checks the XML inspection sheet end to end. Each test processes the shared sample response
 * either whole (index -1) or as one document by index, then validates the written report against
 * the sheet's own schema sources before asserting on its text. The sample gives three individual
 * reports in order: a.txt valid, b.pdf invalid and osci.sig indetermined.
 */
package de.dalrefen.vi.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import bos.vr.profile.v1_3.core.VerificationReportType;

import de.dalrefen.vi.html.HTMLInspectionSheetTest;
import de.dalrefen.vii.VIIConfiguration;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import javax.xml.XMLConstants;
import javax.xml.bind.JAXBElement;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.SchemaFactory;

import org.junit.Test;

public class XMLInspectionSheetTest {

	private static final String VALID = "<ResultMajor>urn:oasis:names:tc:dss:1.0:detail:valid</ResultMajor>";

	/**
	 * Each test builds a new sheet, so options set in one test cannot leak into another.
	 */
	private static XMLInspectionSheet sheet() {
		XMLInspectionSheet sheet = new XMLInspectionSheet();
		sheet.setVIIConfiguration(new VIIConfiguration());
		return sheet;
	}

	/** Writes the report and validates it against the sheet's schema sources. */
	private static String write(XMLInspectionSheet sheet, int documentIndex) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		sheet.process(HTMLInspectionSheetTest.response(), documentIndex, out);
		// Every asserted output is also schema-valid, because a violation throws and fails the
		// test before any assertion runs.
		SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI).newSchema(sheet.getSchemaSources())
				.newValidator().validate(new StreamSource(new ByteArrayInputStream(out.toByteArray())));
		// The bytes are decoded as UTF-8 so that non-ASCII additional data compares as written.
		return out.toString(StandardCharsets.UTF_8);
	}

	@Test
	public void writesWholeResponse() throws Exception {
		String xml = write(sheet(), -1);
		// The exact concatenation also proves nothing is written between elements when formatting
		// is off and no content or additional data is set.
		assertTrue(xml.contains("<VerificationReport xmlns=\"urn:oasis:names:tc:dss-x:1.0:profiles:verificationreport:schema#\">"
				+ "<IndividualReport><SignedObjectIdentifier>a.txt</SignedObjectIdentifier>" + VALID + "</IndividualReport>"
				+ "<IndividualReport><SignedObjectIdentifier>b.pdf</SignedObjectIdentifier>"
				+ "<ResultMajor>urn:oasis:names:tc:dss:1.0:detail:invalid</ResultMajor></IndividualReport>"
				+ "<IndividualReport><SignedObjectIdentifier>osci.sig</SignedObjectIdentifier>"
				+ "<ResultMajor>urn:oasis:names:tc:dss:1.0:detail:indetermined</ResultMajor></IndividualReport>"
				+ "</VerificationReport>"));
	}

	@Test
	public void writesOneDocument() throws Exception {
		// Index 0 selects only the first document, so the report ends right after a.txt's
		// individual report.
		String xml = write(sheet(), 0);
		assertTrue(xml.contains("<IndividualReport><SignedObjectIdentifier>a.txt</SignedObjectIdentifier>" + VALID
				+ "</IndividualReport></VerificationReport>"));
		assertFalse(xml.contains("b.pdf"));
		assertFalse(xml.contains("osci.sig"));
	}

	@Test
	public void documentContentAndFormatting() throws Exception {
		XMLInspectionSheet sheet = sheet();
		// With default options no content is written at all.
		assertFalse(write(sheet, -1).contains("DocumentContent"));

		sheet.setWriteDocumentContent(true);
		sheet.setMaximumWrittenDocumentContentSize(5);
		sheet.setFormatOutputXML(true);
		String xml = write(sheet, -1);
		// "hello" has 5 bytes, b.pdf's 1234 bytes are over the maximum
		assertTrue(xml.contains("\n        <DocumentContent>aGVsbG8=</DocumentContent>\n"));
		// Equal first and last positions, together with the check above, mean exactly one content
		// element was written.
		assertEquals(xml.indexOf("<DocumentContent>"), xml.lastIndexOf("<DocumentContent>"));
	}

	@Test
	public void additionalDataAddedAndRemoved() throws Exception {
		XMLInspectionSheet sheet = sheet();
		// An Integer value exercises the conversion of non-string values to text.
		sheet.addAdditionalData("caseId", 42);
		sheet.addAdditionalData("clerk", "Müller & Co");
		String xml = write(sheet, 1);
		assertTrue(xml.contains("<AdditionalData Key=\"caseId\">42</AdditionalData>"));
		// The ampersand must be escaped in the written XML.
		assertTrue(xml.contains("<AdditionalData Key=\"clerk\">Müller &amp; Co</AdditionalData>"));

		// Additional data stays on the sheet across runs until it is removed by key, and removing
		// one key keeps the others.
		sheet.removeAdditionalData("caseId");
		xml = write(sheet, 1);
		assertFalse(xml.contains("caseId"));
		assertTrue(xml.contains("clerk"));
	}

	@Test
	@SuppressWarnings("unchecked")
	public void nullStreamStillStoresTheReport() throws Exception {
		XMLInspectionSheet sheet = sheet();
		// With a null stream, nothing is written, yet the built report is still stored on the
		// sheet under JAXB_ELEMENT.
		sheet.process(HTMLInspectionSheetTest.response(), -1, null);
		VerificationReportType report = ((JAXBElement<VerificationReportType>) sheet.get(XMLInspectionSheet.JAXB_ELEMENT)).getValue();
		assertEquals(3, report.getIndividualReport().size());
		// The third entry is the transport signature result, confirming that it comes after the
		// documents.
		assertEquals("osci.sig", report.getIndividualReport().get(2).getSignedObjectIdentifier());
	}
}
