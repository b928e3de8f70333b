/*
 * Renders a response, or one document of it, as HTML. processInternal builds a TemplateContext
 * from the static defaults and overlays the dynamic part. It then picks a cached template and
 * writes the result as UTF-8. The overridden getDynamicContextPart adds a chained resource bundle
 * wrapped for HTML escaping, plus date formats built from that bundle.
 */
package de.dalrefen.vi.html;

import de.dalrefen.ci.FlattableUtil;
import de.dalrefen.vi.template.CompiledTemplate;
import de.dalrefen.vi.template.TemplateContext;
import de.dalrefen.vii.VIIResponse;
import de.dalrefen.vii.common.ChainingResourceBundle;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Map;

public class HTMLInspectionSheet extends BaseInspectionSheet {

	private static final String HTML_BUNDLE = "de.dalrefen.vi.html.config.html_messages";

	public HTMLInspectionSheet() {
		super(HTMLInspectionSheet.class);
		try {
			// Replaces the "Util" helper that the superclass put with a new TemplateHelper.
			staticAndDefaultContextObjects.put("Util",
					new TemplateHelper());
			LOG.info("Created inspection sheet");
		} catch (Exception e) {
			throw new RuntimeException("Error on instantiation", e);
		}
	}

	protected void processInternal(VIIResponse response, int documentIndex,
			OutputStream outputStream) throws IOException {
		TemplateContext context = new TemplateContext(
				staticAndDefaultContextObjects);
		context.putAll(getDynamicContextPart(response, documentIndex));
		// Only exactly -1 selects the response template. Any other negative value gets the
		// document template, yet the base class adds no "document" entry for it.
		CompiledTemplate template = documentIndex == -1 ? TemplateFactory
				.getResponseTemplate() : TemplateFactory.getDocumentTemplate();
		Writer writer = new OutputStreamWriter(outputStream, "UTF-8");
		template.render(context, writer);
		// Flushing pushes buffered characters into the stream. The stream stays open, so the
		// caller keeps ownership of it.
		writer.flush();
	}

	@Override
	protected Map<String, Object> getDynamicContextPart(VIIResponse response,
			int documentIndex) {
		Map<String, Object> map = super.getDynamicContextPart(response,
				documentIndex);
		// The bundle is created for the sheet's locale from the CI bundle, then the VI and HTML
		// bundles are appended.
		ChainingResourceBundle bundle = ChainingResourceBundle.newBundle(
				CI_BUNDLE, getLocale());
		bundle.appendBundle(VI_BUNDLE);
		bundle.appendBundle(HTML_BUNDLE);
		map.put("ResourceBundle", new HTMLEscapingResourceBundle(bundle));
		// The boolean argument chooses between the long and short date format, each built from the
		// same bundle.
		map.put("DateFormat", FlattableUtil.newDateFormat(bundle, false));
		map.put("ShortDateFormat", FlattableUtil.newDateFormat(bundle, true));
		return map;
	}
}
