/* Stand-in for the host's pool of JAXB marshallers of one context. */
package de.dalrefen.vii.common;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

public class JAXBMarshallerHolder {

	private final JAXBContext context;
	private final Queue<Marshaller> idle = new ConcurrentLinkedQueue<Marshaller>();

	public JAXBMarshallerHolder(JAXBContext context) {
		this.context = context;
	}

	/**
	 * A Marshaller given back earlier, or a new one.
	 */
	public Object get() throws JAXBException {
		Marshaller marshaller = idle.poll();
		return marshaller != null ? marshaller : context.createMarshaller();
	}

	/**
	 * Takes a Marshaller back for reuse.
	 */
	public void recycle(Object marshaller) {
		idle.add((Marshaller) marshaller);
	}
}
