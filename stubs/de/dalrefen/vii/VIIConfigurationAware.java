/* Stand-in for the host's callback that hands its configuration to a sheet. */
package de.dalrefen.vii;

public interface VIIConfigurationAware {

	void setVIIConfiguration(VIIConfiguration viiConfiguration);
}
