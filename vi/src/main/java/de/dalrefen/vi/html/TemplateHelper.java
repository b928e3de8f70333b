/*
 * Supplies the methods that templates call through the "Util" context key. These cover set copying
 * and removal, null tests, boolean logic and constants, Signal values and the algorithm validation
 * levels. They also cover HTML escaping, parsing of literal template arguments, counters and new
 * lists. Only removeAll changes an argument in place.
 */
package de.dalrefen.vi.html;

import de.dalrefen.ci.QLevel;
import de.dalrefen.vi.template.TemplateConstants;
import de.dalrefen.vi.template.TemplateException;
import de.dalrefen.vi.template.parser.relation.InstanceOfRelation;
import de.dalrefen.vii.algo.impl.AbstractAlgorithmChecker;
import de.dalrefen.vii.common.Signal;
import de.dalrefen.vii.validate.CertificateDatePair;
import de.dalrefen.vii.xkms.XKMSValidateResult;

import java.util.ArrayList;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;

public class TemplateHelper implements TemplateConstants {

	/**
	 * TreeSet's SortedSet constructor keeps the source's ordering. A null source throws
	 * NullPointerException.
	 */
	public SortedSet<?> copySet(SortedSet<?> source) {
		return new TreeSet(source);
	}

	@SuppressWarnings("unchecked")
	public boolean removeAll(SortedSet source, SortedSet remove) {
		if (remove != null) {
			source.removeAll(remove);
			return true;
		}
		return false;
	}

	public Object nullValue() {
		return null;
	}

	public boolean isNull(Object obj) {
		return obj == null;
	}

	public boolean isNotNull(Object obj) {
		return obj != null;
	}

	public boolean not(boolean bool) {
		return !bool;
	}

	public boolean and(boolean bool0, boolean bool1) {
		return bool0 && bool1;
	}

	public boolean or(boolean bool0, boolean bool1) {
		return bool0 || bool1;
	}

	/**
	 * Constants are exposed as methods so templates can get them through a call.
	 */
	public boolean TRUE() {
		return true;
	}

	public boolean FALSE() {
		return false;
	}

	public Signal max(Signal signal0, Signal signal1) {
		return Signal.max(signal0, signal1);
	}

	public Signal NONE() {
		return Signal.NONE;
	}

	public Signal GREEN() {
		return Signal.GREEN;
	}

	public Signal YELLOW() {
		return Signal.YELLOW;
	}

	public Signal RED() {
		return Signal.RED;
	}

    public static QLevel MINIMUM_ALGORITHM_VALIDATION_LEVEL() {
    	return AbstractAlgorithmChecker.MINIMUM_ALGORITHM_VALIDATION_LEVEL;
    }

    public static QLevel MINIMUM_ALGORITHM_VALIDATION_LEVEL_EIDAS() {
    	return AbstractAlgorithmChecker.MINIMUM_ALGORITHM_VALIDATION_LEVEL_EIDAS;
    }

    /**
     * Always returns the fixed locale code "DE".
     */
    public static String REQUIRED_ALGORITHM_VALIDATION_LOCALE_EIDAS() {
    	return "DE";
    }

	public boolean instanceOf(Object obj, String cName) {
		return new InstanceOfRelation().holds(obj, cName);
	}

	public static String escapeHTML(String str) {
		return HTMLEscapingResourceBundle.escapeHTML(str);
	}

	public static String escapeHTMLWrapped(String str) {
		return HTMLEscapingResourceBundle.escapeHTMLWrapped(str);
	}

	/**
	 * Replaces every single space, e.g. "a b c" gives "a&nbsp;b&nbsp;c".
	 */
	public static String replaceSpaceByNbsp(String str) {
		if (str == null)
			return null;
		return str.replaceAll(" ", "&nbsp;");
	}

	/**
	 * Strips one pair of surrounding apostrophes: "'abc'" gives "abc" and "''" gives "". A lone
	 * "'" fails the length check and throws TemplateException.
	 */
	public String toString(String value) {
		if (value.length() >= 2 && value.charAt(0) == '\'' && value.endsWith("'")) {
			return value.substring(1, value.length()-1);
		}
		throw new TemplateException("Expected parameter to be embraced with apostrophes: "+value);
	}
	/**
	 * Throws NumberFormatException when the text is not a decimal int.
	 */
	public int toInt(String value) {
		return Integer.parseInt(value);
	}
	/**
	 * Gives true only for "true", ignoring case; any other text, null included, gives false.
	 */
	public boolean toBoolean(String value) {
		return Boolean.parseBoolean(value);
	}
	/**
	 * At Integer.MAX_VALUE the result wraps to Integer.MIN_VALUE.
	 */
	public int incr(int i) {
		return i + 1;
	}
	public int decr(int i) {
		return i - 1;
	}
	public List<Object> newList() {
		return new ArrayList<Object>();
	}
	/**
	 * Hashes a CertificateDatePair built from the result's verification time and certificate.
	 */
	public int hashCode(XKMSValidateResult xvr) {
		return new CertificateDatePair(xvr.getVerificationTime(), xvr.getCertificate()).hashCode();
	}

	/**
	 * Compares ignoring case. A null value2 throws NullPointerException, while a null value1 gives
	 * false.
	 */
	public boolean isEqual(String value1, String value2) {
		return value2.equalsIgnoreCase(value1);
	}
}
