/*
 * Builds the context that inspection-sheet templates render from, in two maps. The constructor
 * fills a map of helper objects and default flags once. getDynamicContextPart assembles a fresh
 * map on each call from the sheet's current options, its locale and the response. Setters store
 * options through the inherited put under the same keys the templates read, and only non-null
 * options are copied into the dynamic map. When a subclass layers the dynamic map over the static
 * one, as HTMLInspectionSheet does, an option that was never set keeps its constructor default.
 */
package de.dalrefen.vi.html;

import de.dalrefen.algorithm_catalog.AlgorithmCatalog;
import de.dalrefen.ci.Flattable;
import de.dalrefen.vi.CertCountryHelper;
import de.dalrefen.vi.InspectionSheet;
import de.dalrefen.vii.VIIResponse;
import de.dalrefen.vii.algo.MergingACEntrySet;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseInspectionSheet extends InspectionSheet {
	/**
	 * Helpers and default flag values that every render of this instance shares. Subclasses may
	 * add or replace entries; HTMLInspectionSheet replaces "Util".
	 */
	protected Map<String, Object> staticAndDefaultContextObjects;

	/**
	 * Each key string serves twice: as the key in the inherited put/get store and as the variable
	 * name inside the template context.
	 */
	@Deprecated
	public static final String SHORT_DETAILS = "isShortDetails";
	@Deprecated
	public static final String SHORT_OSCI_STRUCTURE = "isShortOSCIStructure";
	@Deprecated
	public static final String SHOW_OVERALL_STATUS = "showOverallStatus";
	private static final String SHOW_OSCI_TRANSPORT_SIGNATURE_RESULTS = "showOSCITransportSignatureResults";
	private static final String CUSTOM_H1_HEADER_TEXT = "h1HeaderText";
	private static final String CUSTOM_SIGNAL_TEXT = "customSignalText";
	private static final String CUSTOM_RESULT_BLOCK = "customResultBlock";
	/**
	 * The Flattable class name doubles as the base name of a resource bundle.
	 */
	protected static final String CI_BUNDLE = Flattable.class.getName();
	protected static final String VI_BUNDLE = "de.dalrefen.vii.generalmessages";

	protected BaseInspectionSheet(Class<? extends InspectionSheet> implClass) {
		super(implClass);

		// Any exception from the helper constructors or from AlgorithmCatalog.getPolicyIssueDate
		// is rethrown as RuntimeException, so the constructor declares no checked exception.
		try {
			staticAndDefaultContextObjects = new HashMap<String, Object>();
			staticAndDefaultContextObjects.put("Util", new TemplateHelper());
			staticAndDefaultContextObjects.put("CertCountryHelper",
					new CertCountryHelper());
			staticAndDefaultContextObjects.put("MergingACEntrySet",
					new MergingACEntrySet());
			staticAndDefaultContextObjects.put("algoCatPolicyIssueDate",
					AlgorithmCatalog.getPolicyIssueDate());
			// Defaults: short details on, short OSCI structure on, overall status off, OSCI
			// transport signature results on.
			staticAndDefaultContextObjects.put(SHORT_DETAILS, Boolean.TRUE);
			staticAndDefaultContextObjects.put(SHORT_OSCI_STRUCTURE, Boolean.TRUE);
			staticAndDefaultContextObjects.put(SHOW_OVERALL_STATUS, Boolean.FALSE);
			staticAndDefaultContextObjects.put(SHOW_OSCI_TRANSPORT_SIGNATURE_RESULTS, Boolean.TRUE);
		} catch (Exception e) {
			throw new RuntimeException("Error on instantiation", e);
		}
	}

	/**
	 * Private, so the header text reaches templates only through getDynamicContextPart.
	 */
	private String getCustomHeaderText() {
		return (String) get(CUSTOM_H1_HEADER_TEXT);
	}

	public void setCustomHeaderText(String headerText) {
		put(CUSTOM_H1_HEADER_TEXT, headerText);
	}
	
	public String getCustomResultBlock() {
		return (String) get(CUSTOM_RESULT_BLOCK);
	}
	
	public void setCustomResultBlock (String customResultBlock) {
		put(CUSTOM_RESULT_BLOCK, customResultBlock);
	}

	/**
	 * Returns Boolean, so a missing value can show up as null, which getDynamicContextPart tests
	 * for. The cast throws ClassCastException if a non-Boolean was stored under this key.
	 */
	public Boolean isShortDetails() {
		return (Boolean) get(SHORT_DETAILS);
	}

	/**
	 * The primitive is autoboxed, so any value set here is non-null when read back.
	 */
	public void setShortDetails(boolean shortDetails) {
		put(SHORT_DETAILS, shortDetails);
	}

	public Boolean isShortOSCIStructure() {
		return (Boolean) get(SHORT_OSCI_STRUCTURE);
	}

	public void setShortOSCIStructure(boolean shortOSCIStructure) {
		put(SHORT_OSCI_STRUCTURE, shortOSCIStructure);
	}

	public Boolean isShowOSCITransportSignatureResults() {
		return (Boolean) get(SHOW_OSCI_TRANSPORT_SIGNATURE_RESULTS);
	}

	public void setShowOSCITransportSignatureResults(boolean showOSCITransportSignatureResults) {
		put(SHOW_OSCI_TRANSPORT_SIGNATURE_RESULTS, showOSCITransportSignatureResults);
	}

	public Boolean isShowOverallStatus() {
		return (Boolean) get(SHOW_OVERALL_STATUS);
	}

	public void setShowOverallStatus(boolean showOverallStatus) {
		put(SHOW_OVERALL_STATUS, showOverallStatus);
	}

	public void setCustomSignalText(String customSignalText) {
		put(CUSTOM_SIGNAL_TEXT, customSignalText);
	}
	
	public String getCustomSignalText() {
		return (String) get(CUSTOM_SIGNAL_TEXT);
	}

	/**
	 * Collects per-call values on top of the static defaults. The locale and response are always
	 * added; each option is added only if it is non-null.
	 */
	protected Map<String, Object> getDynamicContextPart(VIIResponse response,
			int documentIndex) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("Locale", getLocale());
		if (isShortDetails() != null) {
			map.put(SHORT_DETAILS, isShortDetails());
		}
		if (isShortOSCIStructure() != null) {
			map.put(SHORT_OSCI_STRUCTURE, isShortOSCIStructure());
		}
		if (isShowOverallStatus() != null) {
			map.put(SHOW_OVERALL_STATUS, isShowOverallStatus());
			// Custom signal text is added only while the overall-status flag is non-null, even
			// when that flag is false.
			if (getCustomSignalText() != null) {
				map.put(CUSTOM_SIGNAL_TEXT, getCustomSignalText());
			}
		}
		if (getCustomHeaderText() != null) {
			map.put(CUSTOM_H1_HEADER_TEXT, getCustomHeaderText());
		}
		if (getCustomResultBlock() != null) {
			map.put(CUSTOM_RESULT_BLOCK, getCustomResultBlock());
		}
		if (isShowOSCITransportSignatureResults() != null) {
			map.put(SHOW_OSCI_TRANSPORT_SIGNATURE_RESULTS, isShowOSCITransportSignatureResults());
		}
		map.put("response", response);
		// A negative index, such as -1 for the whole response, adds no "document" entry. An index
		// of 0 or more requires a non-null response.
		if (documentIndex >= 0) {
			map.put("document", response.getDocument(documentIndex));
		}
		return map;
	}

}
