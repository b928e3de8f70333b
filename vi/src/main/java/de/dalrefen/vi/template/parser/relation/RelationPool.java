/*
 * Builds one instance of each of the seven relations at construction and indexes it by its
 * operator key, so callers can find a relation from its operator text.
 */
package de.dalrefen.vi.template.parser.relation;

import java.util.HashMap;
import java.util.Map;

public class RelationPool {
	private final Map<String, Relation> relations = new HashMap<>();

	public RelationPool() {
		addRelation(new GTRelation());
		addRelation(new GERelation());
		addRelation(new EQRelation());
		addRelation(new InstanceOfRelation());
		addRelation(new LERelation());
		addRelation(new LTRelation());
		addRelation(new NERelation());
	}

	private Relation addRelation(final Relation relation) {
		// A relation whose key is already present would replace the earlier entry.
		return this.relations.put(relation.getKey(), relation);
	}

	/**
	 * An unregistered key yields null.
	 */
	public Relation getRelationForKey(final String key) {
		return this.relations.get(key);
	}
}
