package de.dalrefen.vi.html;

import de.dalrefen.vi.template.CompiledTemplate;
import de.dalrefen.vi.template.Template;
import de.dalrefen.vi.template.TemplateException;

import java.io.IOException;

/**
 * Lazily compiles and caches the two inspection sheet templates as shared class-wide instances.
 */
class TemplateFactory {
	private static final String INSPECTIONSHEET_FOR_DOC = "de/dalrefen/vi/html/config/inspectionsheet_for_document.vit";
	private static final String INSPECTIONSHEET_FOR_RESPONSE = "de/dalrefen/vi/html/config/inspectionsheet_for_response.vit";
	private static CompiledTemplate responseTemplate;
	private static CompiledTemplate documentTemplate;

	/**
	 * Compiles the document template on first use and returns the cached instance.
	 */
	public synchronized static CompiledTemplate getDocumentTemplate()
			throws TemplateException, IOException {
		// Synchronized so concurrent first calls compile only once; a failed compile leaves the
		// field null and the next call tries again.
		if (documentTemplate == null) {
			Template template = new Template(INSPECTIONSHEET_FOR_DOC);
			documentTemplate = template.compile();
		}
		return documentTemplate;
	}

	/**
	 * Compiles the response template on first use and returns the cached instance.
	 */
	public synchronized static CompiledTemplate getResponseTemplate()
			throws TemplateException, IOException {
		if (responseTemplate == null) {
			Template template = new Template(INSPECTIONSHEET_FOR_RESPONSE);
			responseTemplate = template.compile();
		}
		return responseTemplate;
	}

}
