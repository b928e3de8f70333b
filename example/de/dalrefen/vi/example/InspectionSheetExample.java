/*
 * Builds a verification response from command-line arguments and writes it, or one of its
 * documents, through an HTML or XML inspection sheet to a file or to standard output. Each
 * argument after the third is NAME=SIGNAL. A name that starts with "transport:" becomes a
 * transport signature result with no content. Any other name is read as a file path and becomes a
 * document.
 */
package de.dalrefen.vi.example;

import de.dalrefen.vi.InspectionSheet;
import de.dalrefen.vi.html.HTMLInspectionSheet;
import de.dalrefen.vi.xml.XMLInspectionSheet;
import de.dalrefen.vii.VIIConfiguration;
import de.dalrefen.vii.VIIResponse;
import de.dalrefen.vii.common.Signal;
import de.dalrefen.vii.doctype.VIIEntry;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Date;

/**
 * Does the verification host's part, so that a sheet can be started on input a user makes: builds a
 * response from the command line and calls the real sheet with it. It stands in for the host and
 * is not part of the product.
 */
public final class InspectionSheetExample {

	private static final String USAGE = "usage: html|xml DOCUMENT_INDEX OUTPUT_FILE|- [FILE=SIGNAL ...] [transport:NAME=SIGNAL ...]"
			+ " (DOCUMENT_INDEX -1 for the whole response; SIGNAL one of NONE, GREEN, YELLOW, RED)";
	private static final String TRANSPORT = "transport:";

	private InspectionSheetExample() {
	}

	public static void main(String[] args) throws IOException {
		// Any call with fewer than three arguments, or a first argument other than "html" or
		// "xml", ends with exit status 2.
		if (args.length < 3 || !(args[0].equals("html") || args[0].equals("xml"))) {
			System.err.println(USAGE);
			System.exit(2);
		}
		VIIResponse response = new VIIResponse("response", new Date());
		for (int i = 3; i < args.length; i++) {
			// The last '=' splits the argument, so a file name may itself hold '='. For example,
			// "a=b.txt=RED" gives the name "a=b.txt" and the signal RED. A result below 1 rejects
			// both a missing '=' and an empty name.
			int separator = args[i].lastIndexOf('=');
			if (separator < 1) {
				System.err.println("Expected NAME=SIGNAL: " + args[i] + "\n" + USAGE);
				System.exit(2);
			}
			String name = args[i].substring(0, separator);
			// valueOf throws IllegalArgumentException for any text that is not exactly one of the
			// constant names, such as "green".
			Signal signal = Signal.valueOf(args[i].substring(separator + 1));
			if (name.startsWith(TRANSPORT)) {
				response.addTransportSignatureResult(new VIIEntry(name.substring(TRANSPORT.length()), signal, null));
			} else {
				Path file = Paths.get(name);
				// The entry is named only by the last path element, so "dir/a.txt" becomes
				// "a.txt". The bytes are still read from the full path.
				response.addDocument(new VIIEntry(file.getFileName().toString(), signal, Files.readAllBytes(file)));
			}
		}
		InspectionSheet sheet;
		if (args[0].equals("xml")) {
			XMLInspectionSheet xmlSheet = new XMLInspectionSheet();
			// Only the XML sheet is given a configuration. The HTML sheet is used as constructed.
			xmlSheet.setVIIConfiguration(new VIIConfiguration());
			sheet = xmlSheet;
		} else {
			sheet = new HTMLInspectionSheet();
		}
		// A value that is not a number throws NumberFormatException. -1 selects the whole
		// response.
		int documentIndex = Integer.parseInt(args[1]);
		if (args[2].equals("-")) {
			sheet.process(response, documentIndex, System.out);
			// Standard output is flushed but left open.
			System.out.flush();
		} else {
			// newOutputStream truncates an existing file. Try-with-resources closes it even when
			// process throws.
			try (OutputStream out = Files.newOutputStream(Paths.get(args[2]))) {
				sheet.process(response, documentIndex, out);
			}
		}
	}
}
