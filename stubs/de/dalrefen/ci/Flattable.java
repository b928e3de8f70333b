/*
 * Stand-in for the host's Flattable type: only its name is used, to name the message bundle
 * de/dalrefen/ci/Flattable.properties beside it.
 */
package de.dalrefen.ci;

public interface Flattable {
}
