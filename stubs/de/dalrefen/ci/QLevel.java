/* Stand-in for the host's qualification levels of a signature algorithm check. */
package de.dalrefen.ci;

public enum QLevel {
	ADVANCED, QUALIFIED
}
