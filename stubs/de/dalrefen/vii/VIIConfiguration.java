/*
 * Stand-in for the host's configuration: hands out the pre-marshaller, names the report binding
 * and gives its schema, generated from the binding's JAXB context.
 */
package de.dalrefen.vii;

import de.dalrefen.vi.xml.marshall.PreMarshaller;
import de.dalrefen.vii.doctype.VIIEntry;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.SchemaOutputResolver;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.dom.DOMResult;
import javax.xml.transform.dom.DOMSource;

public class VIIConfiguration {

	private static final String MARSHALLING_CONTEXT_PATH = "bos.vr.profile.v1_3.core";

	public PreMarshaller getPreMarshallerFor(VIIEntry entry) {
		return new PreMarshaller();
	}

	public String getMarshallingContextPath() {
		return MARSHALLING_CONTEXT_PATH;
	}

	/**
	 * The schema of the report binding, one source per namespace.
	 */
	public Source[] getSchemaSources() {
		final List<DOMResult> schemas = new ArrayList<DOMResult>();
		try {
			JAXBContext.newInstance(MARSHALLING_CONTEXT_PATH).generateSchema(new SchemaOutputResolver() {
				@Override
				public Result createOutput(String namespaceUri, String suggestedFileName) {
					DOMResult schema = new DOMResult();
					schema.setSystemId(suggestedFileName);
					schemas.add(schema);
					return schema;
				}
			});
		} catch (JAXBException | IOException e) {
			throw new IllegalStateException("Cannot generate the schema of " + MARSHALLING_CONTEXT_PATH, e);
		}
		Source[] sources = new Source[schemas.size()];
		for (int i = 0; i < sources.length; i++) {
			sources[i] = new DOMSource(schemas.get(i).getNode(), schemas.get(i).getSystemId());
		}
		return sources;
	}
}
