/*
 * Repeats a body once per element of a collection, binding each element in the shared context
 * under a fixed name and joining the string forms of the body's non-null results.
 */
package de.dalrefen.vi.template.parser.node;

import de.dalrefen.vi.template.TemplateContext;
import de.dalrefen.vi.template.TemplateNode;
import de.dalrefen.vi.template.TemplateNodeList;
import de.dalrefen.vi.template.TemplateRenderingException;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Collection;
import java.util.Iterator;

public class ForEachNode implements TemplateNode {

	private final String elementName;
	private final TemplateNode collectionNode;
	private final TemplateNodeList content;

	public ForEachNode(String name, TemplateNode collection, TemplateNodeList content, EndNode endNode) {
		this.content = content;
		this.elementName = name;
		this.collectionNode = collection;
	}

	public Object evaluate(TemplateContext context) throws TemplateRenderingException {
		Object object = collectionNode.evaluate(context);
		// A null collection yields no output, while a value that is not a collection is a
		// rendering error.
		if (object == null)
			return null;
		else if (object instanceof Collection) {
			StringWriter sw = new StringWriter();
			boolean gotResult = false;
			Collection<?> collection = (Collection<?>) object;
			Iterator<?> it = collection.iterator();
			while (it.hasNext()) {
				Object obj = it.next();
				// The binding is not removed after the loop, so the last element stays visible to
				// later nodes.
				context.put(elementName, obj);
				Object evalObject = content.evaluate(context);
				if (evalObject != null) {
					gotResult = true;
					sw.write(evalObject.toString());
				} else {
					// continue rendering, even when iterator evals to null
				}
			}
			// For two elements whose body evaluates to "a" and to null, the result is "a". If
			// every pass yields null, or the collection is empty, the result is null rather than
			// an empty string.
			if (gotResult)
				return sw.toString();
			return null;
		} else {
			throw new TemplateRenderingException("Expected a collection ");
		}
	}

	public void render(TemplateContext context, Writer writer) throws TemplateRenderingException, IOException {
		Object obj = evaluate(context);
		if (obj != null) {
			writer.write(obj.toString());
		}
	}

}
