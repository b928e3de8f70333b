package de.dalrefen.vi.template.parser.relation;

import de.dalrefen.vi.template.TemplateRenderingException;

import java.math.BigInteger;

/**
 * Equal relation between two object references.
 * <p>
 * The two objects are treated equal:
 * <ul>
 * <li>both are Boolean and equal</li>
 * <li>both read as the strings "true" or "false" (ignoring case) and denote the same boolean</li>
 * <li>both are equal a BigInteger values and point to the same value</li>
 * </ul>
 */
public class EQRelation implements Relation {

	@Override
	public String getKey() {
		return "==";
	}

	@Override
	public boolean holds(final Object left, final Object right) throws TemplateRenderingException {
		// Stays null when both values are null or the boolean check fails; only a BigInteger parse
		// failure is kept as the cause.
		Exception exception = null;
		if (left instanceof Boolean && right instanceof Boolean) {
			final Boolean leftBoolean = (Boolean) left;
			final Boolean rightBoolean = (Boolean) right;
			return leftBoolean.equals(rightBoolean);
		} else if (left != null && right != null) {
			try {
				// Strings are tried as booleans first, so "TRUE" equals a Boolean true; a value
				// that is neither "true" nor "false" falls through to numbers.
				return compareAsBoolean(left, right);
			} catch (final IllegalArgumentException ignore) {
				// try as BigInteger
				try {
					// Numeric text compares by value, so "007" equals "7"; text that is neither
					// boolean nor integer ends in the exception below.
					return compareAsBigInteger(left, right);
				} catch (final NumberFormatException e) {
					exception = e;
				}
			}
		}
		throw new TemplateRenderingException(
				"Relation " + getKey() + " does not support " + left + " and " + right, exception);
	}

	private boolean compareAsBoolean(final Object left, final Object right) throws IllegalArgumentException {
		final boolean lBool = string2Boolean(left.toString());
		final boolean rBool = string2Boolean(right.toString());
		return lBool == rBool;
	}

	private boolean compareAsBigInteger(final Object left, final Object right) {
		final BigInteger lNumber = new BigInteger(left.toString());
		final BigInteger rNumber = new BigInteger(right.toString());
		// compareTo rather than equals keeps the check purely by numeric value.
		return lNumber.compareTo(rNumber) == 0;
	}

	/**
	 * Case is ignored, but surrounding whitespace is not, so " true" is rejected.
	 */
	public static boolean string2Boolean(final String s) throws IllegalArgumentException {
		if (s.equalsIgnoreCase("true"))
			return true;
		if (s.equalsIgnoreCase("false"))
			return false;
		throw new IllegalArgumentException("Cannot convert String '" + s + "' into a boolean");
	}
}
