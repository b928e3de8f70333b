/* Stand-in for the host's string constants: an interface that the template constants extend. */
package de.dalrefen.vii.common;

public interface StringConstants {
}
