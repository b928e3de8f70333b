package de.dalrefen.vi.template;

import java.util.HashMap;
import java.util.Map;

/**
 * The variables of one render. The given map is copied, so variables set while rendering never
 * reach the map they came from.
 */
public class TemplateContext {

	private final Map<String, Object> variables;

	public TemplateContext(Map<String, Object> variables) {
		// A null map throws NullPointerException here, as the HashMap copy constructor does.
		this.variables = new HashMap<String, Object>(variables);
	}

	/**
	 * Returns null for an unknown name.
	 */
	public Object get(String name) {
		return variables.get(name);
	}

	public void put(String name, Object value) {
		variables.put(name, value);
	}

	/**
	 * Values of the given map replace those already held under the same name.
	 */
	public void putAll(Map<String, Object> values) {
		// Only this render's copy changes.
		variables.putAll(values);
	}
}
