/*
 * Renders a fixed response through HTMLInspectionSheet into a byte buffer and checks fragments of
 * the resulting page. The tests cover the whole response, a single document, each setter's effect
 * and the escaping of document names. Every test calls response() for a new object, because
 * escapesNames appends a document to the one it gets.
 */
package de.dalrefen.vi.html;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.dalrefen.vii.VIIResponse;
import de.dalrefen.vii.common.Signal;
import de.dalrefen.vii.doctype.VIIEntry;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Date;

import org.junit.Test;

public class HTMLInspectionSheetTest {

	/** Two documents and a transport signature, verified at noon on 3 April 2024 (UTC). */
	public static VIIResponse response() {
		VIIResponse response = new VIIResponse("message", new Date(1712145600000L));
		response.addDocument(new VIIEntry("a.txt", Signal.GREEN, "hello".getBytes(StandardCharsets.UTF_8)));
		// Only the length of these zero bytes is meant to matter here.
		response.addDocument(new VIIEntry("b.pdf", Signal.RED, new byte[1234]));
		// A transport result has no content, so its size is 0.
		response.addTransportSignatureResult(new VIIEntry("osci.sig", Signal.YELLOW, null));
		return response;
	}

	private static String render(HTMLInspectionSheet sheet, VIIResponse response, int documentIndex) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		sheet.process(response, documentIndex, out);
		// The bytes are decoded as UTF-8; toString(Charset) on ByteArrayOutputStream needs Java 10
		// or later.
		return out.toString(StandardCharsets.UTF_8);
	}

	@Test
	public void rendersWholeResponse() throws IOException {
		String page = render(new HTMLInspectionSheet(), response(), -1);
		assertTrue(page.startsWith("<!DOCTYPE html>\n<html lang=\""));
		assertTrue(page.contains("<h1>Inspection sheet</h1>"));
		assertTrue(page.contains("03.04.2024"));
		assertTrue(page.contains("<td>15.01.2025</td>"));
		assertTrue(page.contains("<p>Documents: 2, Transport signatures: 1</p>"));
		// Each signal shows as its text: YELLOW as "Could not be verified completely", GREEN as
		// "Verified successfully" and RED as "Verification failed".
		assertTrue(page.contains("<tr><td>osci.sig</td><td>Could not be verified completely</td></tr>"));
		assertTrue(page.contains("<tr><td>a.txt</td><td>Verified successfully</td></tr>"));
		assertTrue(page.contains("<tr><td>b.pdf</td><td>Verification failed</td></tr>"));
		// With the default settings, the page has no overall status row.
		assertFalse(page.contains("Overall status"));
		assertTrue(page.endsWith("</table>\n</body>\n</html>\n"));
	}

	@Test
	public void rendersOneDocument() throws IOException {
		HTMLInspectionSheet sheet = new HTMLInspectionSheet();
		sheet.setShowOverallStatus(true);
		// Index 1 is b.pdf, the second document. The asserts below check that neither the other
		// document nor the transport signature reaches the page.
		String page = render(sheet, response(), 1);
		assertTrue(page.contains("<tr><td>b.pdf</td><td>Verification failed</td></tr>"));
		assertTrue(page.contains("<tr><th>Overall status</th><td>Verification failed</td></tr>"));
		assertFalse(page.contains("a.txt"));
		assertFalse(page.contains("osci.sig"));
	}

	@Test
	public void settingsChangeThePage() throws IOException {
		HTMLInspectionSheet sheet = new HTMLInspectionSheet();
		// The "<1>" must come back escaped in the heading.
		sheet.setCustomHeaderText("Check <1>");
		// The result block, in contrast, must appear unescaped on its own line.
		sheet.setCustomResultBlock("<div class=\"own\">mine</div>");
		sheet.setShowOverallStatus(true);
		sheet.setShortDetails(false);
		sheet.setShortOSCIStructure(false);
		sheet.setShowOSCITransportSignatureResults(false);
		String page = render(sheet, response(), -1);
		assertTrue(page.contains("<h1>Check &lt;1&gt;</h1>"));
		assertTrue(page.contains("\n<div class=\"own\">mine</div>\n"));
		// the worst signal of the response
		assertTrue(page.contains("<tr><th>Overall status</th><td>Verification failed</td></tr>"));
		// With short details off, a size column appears: "hello" is 5 bytes in UTF-8.
		assertTrue(page.contains("<tr><td>a.txt</td><td>Verified successfully</td><td>5 bytes</td></tr>"));
		// With the short structure off, each document and transport signature is listed with its
		// kind.
		assertTrue(page.contains("<li>Document b.pdf</li>\n<li>Transport signature osci.sig</li>"));
		assertFalse(page.contains("Transport signature results"));

		// The same sheet is rendered again, so the earlier settings still hold. The custom signal
		// text is escaped, "&" becoming "&amp;".
		sheet.setCustomSignalText("Fine & dandy");
		assertTrue(render(sheet, response(), -1).contains("<td>Fine &amp; dandy</td>"));
	}

	@Test
	public void escapesNames() throws IOException {
		VIIResponse response = response();
		// The appended document becomes index 2. Its NONE signal reads "Not verified".
		response.addDocument(new VIIEntry("x<y&z.txt", Signal.NONE, new byte[0]));
		String page = render(new HTMLInspectionSheet(), response, 2);
		assertTrue(page.contains("<tr><td>x&lt;y&amp;z.txt</td><td>Not verified</td></tr>"));
	}
}
