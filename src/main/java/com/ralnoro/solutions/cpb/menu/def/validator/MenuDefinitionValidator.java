/*
 * Checks a menu definition document against an XML schema. The schema comes from a file in a local
 * source tree when a system property names that tree, and from the classpath otherwise. Each issue
 * found while validating is counted by severity in this object and also passed on to the caller's
 * handler. The counters are reset at the start of each validate call, so after it returns they
 * describe that call only.
 */
package com.ralnoro.solutions.cpb.menu.def.validator;

import com.ralnoro.solutions.cpb.runtime.CPBRuntimeService;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

import javax.xml.XMLConstants;
import javax.xml.transform.Source;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;
import javax.xml.validation.Validator;

import org.apache.commons.io.IOUtils;
import org.apache.log4j.Logger;
import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public class MenuDefinitionValidator {
    /**
     * Instance state shared by all calls, so overlapping validate calls on one object would mix
     * their counts.
     */
    private int warningCount;
    private int errorCount;
    private int fatalErrorCount;

    private static final String XSD_FILE = "/com/ralnoro/solutions/cpb/server/menuDefinition.xsd";

    private static final Logger LOGGER = Logger.getLogger(MenuDefinitionValidator.class.getName());

    public MenuDefinitionValidator(final CPBRuntimeService cpbRuntimeService, final Locale locale) {
    }

    public int getWarningCount() {
        return warningCount;
    }

    public int getErrorCount() {
        return errorCount;
    }

    public int getFatalErrorCount() {
        return fatalErrorCount;
    }

    private String getLocalCpbPlaypenRoot() {
        return System.getProperty("dev.sas.solutions.cpb.pp");
    }

    /**
     * Performs the validation.
     */
    public void validate(final InputStream in, final ErrorHandler errorCallback) throws Exception {
        final MenuErrorHandler handler = new MenuErrorHandler(errorCallback);

        // Reset before any work, so counts left over from an earlier run never leak into this one,
        // even if this run throws.
        fatalErrorCount = 0;
        errorCount = 0;
        warningCount = 0;

        try {
            // The whole input is read into memory first, so the stream can be closed in finally no
            // matter how validation ends.
            final byte[] bytes = IOUtils.toByteArray(in);

            Source schemaSource = null;
            final String cpbPlaypen = getLocalCpbPlaypenRoot();
            // With the property set to /work, the schema file is
            // /work/Source/Java/com/ralnoro/solutions/cpb/server/menuDefinition.xsd.
            if (cpbPlaypen != null) {
                // Running in playpen run the file directly from the source tree
                final File file = new File(cpbPlaypen, "Source/Java" + XSD_FILE);
                if (LOGGER.isDebugEnabled()) {
                    LOGGER.debug("Using menudef schema file: " + file.getAbsolutePath());
                }
                schemaSource = new StreamSource(file);
            } else {
                // Otherwise load the schema from the classpath
                if (LOGGER.isDebugEnabled()) {
                    LOGGER.debug("Using menudef schema resource: " + XSD_FILE);
                }
                // The leading slash makes the path absolute on the classpath rather than relative
                // to this class's package.
                final InputStream xsd = this.getClass().getResourceAsStream(XSD_FILE);
                schemaSource = new StreamSource(xsd);
            }

            final SchemaFactory sf = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI);
            final Schema schema = sf.newSchema(schemaSource);

            final Validator validator = schema.newValidator();
            // Do not let the validated document pull in external DTDs or entities
            validator.setProperty(XMLConstants.ACCESS_EXTERNAL_DTD, "");
            validator.setErrorHandler(handler);
            // Each problem the validator reports goes through the handler, which counts it before
            // passing it on; the validate call ends early if the delegate throws.
            validator.validate(new StreamSource(new ByteArrayInputStream(bytes)));
        } finally {
            // The caller's stream is always closed here, even when validation fails; a failure to
            // close is printed but not rethrown.
            if (in != null) {
                try {
                    in.close();
                } catch (final IOException ioe) {
                    ioe.printStackTrace();
                }
            }
        }
    }

    /**
     * Being an inner class, it updates the counters of the validator that made it. Each count is
     * raised before the delegate is called, so an issue that stops validation is still counted.
     * The delegate must not be null if any issue is reported.
     */
    private class MenuErrorHandler implements ErrorHandler {
        private ErrorHandler errorDelegate;

        public MenuErrorHandler(final ErrorHandler errorDelegate) {
            this.errorDelegate = errorDelegate;
        }

        public void warning(final SAXParseException exception) throws SAXException {
            warningCount++;
            errorDelegate.warning(exception);
        }

        public void error(final SAXParseException exception) throws SAXException {
            errorCount++;
            errorDelegate.error(exception);
        }

        public void fatalError(final SAXParseException exception) throws SAXException {
            fatalErrorCount++;
            errorDelegate.fatalError(exception);
        }
    }
}
