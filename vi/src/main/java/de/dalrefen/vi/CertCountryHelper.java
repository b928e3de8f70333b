package de.dalrefen.vi;

/**
 * Put into every render of a template sheet as "CertCountryHelper", for views that tell the
 * country of a certificate; the views of this project call none of its members.
 */
public class CertCountryHelper {
}
