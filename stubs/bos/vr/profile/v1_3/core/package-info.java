/* Stand-in for the report binding: its elements stand in the namespace of the verification report profile. */
@XmlSchema(namespace = "urn:oasis:names:tc:dss-x:1.0:profiles:verificationreport:schema#", elementFormDefault = XmlNsForm.QUALIFIED)
package bos.vr.profile.v1_3.core;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
