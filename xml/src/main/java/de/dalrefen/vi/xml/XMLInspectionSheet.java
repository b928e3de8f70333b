package de.dalrefen.vi.xml;

import bos.vr.profile.v1_3.core.VerificationReportType;

import de.dalrefen.vi.InspectionSheet;
import de.dalrefen.vi.xml.marshall.MarshallingContext;
import de.dalrefen.vi.xml.marshall.MarshallingOptions;
import de.dalrefen.vi.xml.marshall.PreMarshaller;
import de.dalrefen.vi.xml.marshall.util.VerificationReportFactory;
import de.dalrefen.vii.VIIConfiguration;
import de.dalrefen.vii.VIIConfigurationAware;
import de.dalrefen.vii.VIIResponse;
import de.dalrefen.vii.common.JAXBMarshallerHolder;
import de.dalrefen.vii.doctype.VIIEntry;

import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.PropertyException;
import javax.xml.transform.Source;

/**
 * Inspection sheet that outputs the verification report as XML.
 */
public class XMLInspectionSheet extends InspectionSheet implements VIIConfigurationAware {

	/**
	 * Key under which processInternal stores the JAXB report element, so callers can reach the
	 * report tree without parsing the XML.
	 */
	public static final String JAXB_ELEMENT = "jaxbElement";
	/* Options used for the JAXB marshalling of the Verification Report. */
	private MarshallingOptions options = new MarshallingOptions();
	/* Caching Marshaller instances. See getMarshallerHolder(). */
	private JAXBMarshallerHolder marshallerHolder;
	private VIIConfiguration viiConfiguration;
	private Map<String, Object> additionalData;

	public XMLInspectionSheet() {
		super(XMLInspectionSheet.class);
	}

	@Override
	protected void processInternal(VIIResponse response, int documentIndex, OutputStream outputStream) throws IOException {
	       // Work on a copy of the marshalling options:
        MarshallingOptions currentOptions = options.clone();
        // The map is passed by reference, not copied, so additional data added or removed on this
        // sheet afterwards may reach a clone that is still in use.
        currentOptions.setAdditionalData(additionalData);

        //  The XML verification report
        JAXBElement<VerificationReportType> verificationReport =
                createVerificationReport(response, documentIndex, currentOptions);

        // Store the internal representation under the JAXB_ELEMENT key.
        put(JAXB_ELEMENT, verificationReport);

        // Marshall the XML verification report to the output stream.
        if (outputStream != null) {
            // Skipped when no stream is given; the report built above is still stored under
            // JAXB_ELEMENT, so a call with a null stream builds the report without writing any
            // XML.
            marshalVerificationReport(outputStream, verificationReport, currentOptions);
        }

	}
	
    /**
     * Create the JAXB VerificationReport for the given Response or Document.
     *
     * @param response The VII Response.
     * @param documentIndex The VII document entry index, -1 for the response itself.
     * @param currentOptions The marshalling options to use.
     * @return the JAXB verification report the rootElement of the report JAXB
     *         tree.
     * @throws IOException When the creation of the report failed.
     */
    @SuppressWarnings({ "rawtypes", "unchecked" })
    private JAXBElement<VerificationReportType> createVerificationReport(final VIIResponse response,
    		final int documentIndex,final  MarshallingOptions currentOptions ) throws IOException {
        try {
            VIIEntry entry;
            // -1 selects the response itself; any other index is handed on to getDocument
            // unchecked.
            if (documentIndex == -1) {
                entry = response;
            } else {
                entry = response.getDocument(documentIndex);
            }

            MarshallingContext context = new MarshallingContext(currentOptions, response);

            // viiConfiguration must have been set through setVIIConfiguration before processing,
            // otherwise this throws and is wrapped as an IOException.
            PreMarshaller preMarshaller = viiConfiguration.getPreMarshallerFor(entry);
            // Pre-marshalling must run before the factory call, because the factory builds the
            // report only from the context filled here.
            preMarshaller.preMarshall(entry, context);

            VerificationReportFactory factory = new VerificationReportFactory(viiConfiguration);
            return factory.createVerificationReport(context);
        } catch (Exception ex) {
            // Every failure, including a runtime exception such as a missing configuration, comes
            // out as an IOException carrying the cause.
            throw new IOException(ex);
        }
    }

    /**
     * Marshalls the JAXB tree to the output stream.
     *
     * @param outputStream The target stream.
     * @param verificationReport The report to marshall.
     * @param currentOptions The marshalling options to use.
     * @throws IOException When the marshalling failed.
     */
    private void marshalVerificationReport(final OutputStream outputStream, final JAXBElement<VerificationReportType> verificationReport,
            MarshallingOptions currentOptions)
            throws IOException {
        Marshaller marshaller = null;
        try {
            // A Marshaller is taken from the shared holder and must go back in the finally block,
            // even when marshal fails.
            marshaller = (Marshaller) getMarshallerHolder().get();

            // Set marshaller properties:
            setProperty(marshaller, Marshaller.JAXB_FORMATTED_OUTPUT,
            		currentOptions.formatOutputXML );

            marshaller.marshal(verificationReport, outputStream);
        } catch (JAXBException e) {
            throw new IOException(e);
        } finally {
            // Null when get() itself failed, in which case there is nothing to return to the
            // holder.
            if (marshaller != null) {
                getMarshallerHolder().recycle(marshaller);
            }
        }
    }
    
    /**
     * Getter with lazy construction that caches Marshaller instances.
     *
     * @return A JAXBMarshallerHolder with a Marshaller instance.
     * @throws IOException When instance cannot be created.
     */
    private synchronized JAXBMarshallerHolder getMarshallerHolder() throws IOException {
        // Synchronized so concurrent first calls create only one JAXBContext; building a context
        // is costly, so it is made once per sheet.
        if (marshallerHolder == null) {

            try {
                // The context path is read once; configuration changed after the first marshal
                // does not affect the cached holder.
                String contextPath = viiConfiguration.getMarshallingContextPath();
                JAXBContext jaxbContext = JAXBContext.newInstance(contextPath);

                marshallerHolder = new JAXBMarshallerHolder(jaxbContext);
            } catch (JAXBException e) {
                throw new IOException(e);
            }
        }
        return marshallerHolder;
    }
    
    private void setProperty(Marshaller marshaller, String key, Object value) {
        try {
            marshaller.setProperty(key, value);
        } catch (PropertyException e) {
            // A property the JAXB implementation rejects is only logged, so the XML is still
            // written, just without that setting.
            LOG.warn("Cannot set marshaller property " + key + "=" + value + ": " + e.getMessage());
        }
    }

	@Override
	public void setVIIConfiguration(VIIConfiguration viiConfig) {
		this.viiConfiguration = viiConfig;
	}

	public void setWriteDocumentContent(boolean doWriteDocumentContent) {
		// Changes the shared template options; each processing run clones them, so a run already
		// started is not affected.
		options.marshallDocumentContent = doWriteDocumentContent;
	}

	public Boolean isWriteDocumentContent() {
		return options.marshallDocumentContent;
	}

	public void setMaximumWrittenDocumentContentSize(long bytes) {
		options.marshalledDocumentContentSizeMaximumInBytes = bytes;
	}

	public long getMaximumWrittenDocumentContentSize() {
		return options.marshalledDocumentContentSizeMaximumInBytes;
	}

	public void setFormatOutputXML(boolean formatOutputXML) {
		options.formatOutputXML = formatOutputXML;
	}

	public Boolean isFormatOutputXML() {
		return options.formatOutputXML;
	}
	
	@Override
	public Source[] getSchemaSources() {
		// all schemas known to the vii configuration
		return viiConfiguration.getSchemaSources();
	}

	/**
	 * The map is created on first use; until then the options receive null as additional data.
	 */
	public void addAdditionalData(String key, Object value) {
		if (additionalData == null) {
			additionalData = new HashMap<String, Object>();
		}
		additionalData.put(key,  value);
	}

	public void removeAdditionalData(String key) {
		if (additionalData != null) {
			additionalData.remove(key);
		}
	}

}
