/* Stand-in for the host's algorithm checker: only the two constants this project reads. */
package de.dalrefen.vii.algo.impl;

import de.dalrefen.ci.QLevel;

public abstract class AbstractAlgorithmChecker {

	public static final QLevel MINIMUM_ALGORITHM_VALIDATION_LEVEL = QLevel.QUALIFIED;

	public static final QLevel MINIMUM_ALGORITHM_VALIDATION_LEVEL_EIDAS = QLevel.ADVANCED;
}
