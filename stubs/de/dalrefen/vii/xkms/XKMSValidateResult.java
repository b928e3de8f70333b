/* Stand-in for the host's certificate validation result: only the members this project calls. */
package de.dalrefen.vii.xkms;

import java.security.cert.X509Certificate;
import java.util.Date;

public class XKMSValidateResult {

	private final Date verificationTime;
	private final X509Certificate certificate;

	public XKMSValidateResult(Date verificationTime, X509Certificate certificate) {
		this.verificationTime = verificationTime;
		this.certificate = certificate;
	}

	public Date getVerificationTime() {
		return verificationTime;
	}

	public X509Certificate getCertificate() {
		return certificate;
	}
}
