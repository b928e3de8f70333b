/*
 * Stand-in for the host's algorithm catalog: reads the policy issue date from the small catalog
 * file algorithm_catalog.properties beside it.
 */
package de.dalrefen.algorithm_catalog;

import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;

public final class AlgorithmCatalog {

	private static final String CATALOG = "algorithm_catalog.properties";

	private AlgorithmCatalog() {
	}

	/**
	 * The date the catalog's policy was issued, read from its "policyIssueDate" (yyyy-MM-dd).
	 */
	public static Date getPolicyIssueDate() throws IOException, ParseException {
		Properties catalog = new Properties();
		try (InputStream in = AlgorithmCatalog.class.getResourceAsStream(CATALOG)) {
			if (in == null) {
				throw new IOException("Cannot find the algorithm catalog " + CATALOG);
			}
			catalog.load(in);
		}
		return new SimpleDateFormat("yyyy-MM-dd").parse(catalog.getProperty("policyIssueDate"));
	}
}
