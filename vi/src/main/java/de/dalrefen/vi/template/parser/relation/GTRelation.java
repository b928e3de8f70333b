/*
 * Tests whether the left operand is numerically greater than the right by parsing both toString
 * forms as BigInteger, so "-3" > "-10" holds while "5" > "5" does not.
 */
package de.dalrefen.vi.template.parser.relation;

import de.dalrefen.vi.template.TemplateRenderingException;

import java.math.BigInteger;

public class GTRelation implements Relation {

	@Override
	public String getKey() {
		return ">";
	}

	@Override
	public boolean holds(final Object left, final Object right) throws TemplateRenderingException {
		NumberFormatException exception = null;
		if (left != null && right != null) {
			try {
				final BigInteger lNumber = new BigInteger(left.toString());
				final BigInteger rNumber = new BigInteger(right.toString());
				return lNumber.compareTo(rNumber) > 0;
			} catch (final NumberFormatException e) {
				exception = e;
			}
		}
		// Null operands skip parsing and leave the cause null, while unparsable text such as "1.5"
		// or "true" keeps its NumberFormatException as the cause.
		throw new TemplateRenderingException(
				"Relation " + getKey() + " does not support " + left + " and " + right, exception);
	}
}
