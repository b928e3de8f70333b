/* Stand-in for the host's pair of a certificate and the date it was validated for. */
package de.dalrefen.vii.validate;

import java.security.cert.X509Certificate;
import java.util.Date;
import java.util.Objects;

public class CertificateDatePair {

	private final Date date;
	private final X509Certificate certificate;

	public CertificateDatePair(Date date, X509Certificate certificate) {
		this.date = date;
		this.certificate = certificate;
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof CertificateDatePair)) {
			return false;
		}
		CertificateDatePair other = (CertificateDatePair) obj;
		return Objects.equals(date, other.date) && Objects.equals(certificate, other.certificate);
	}

	@Override
	public int hashCode() {
		return Objects.hash(date, certificate);
	}
}
