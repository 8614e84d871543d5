package se.quavetia.middlewarescanner.v2.util;

import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

import se.quavetia.common.logging.SnowLogger;

/**
 * Keeps parse problems off stderr: warnings and errors go to the log, and a fatal error is thrown
 * so the caller skips the file.
 */
public class CustomErrorHandler implements ErrorHandler {

    private static final SnowLogger LOGGER = SnowLogger.getLogger(CustomErrorHandler.class.getName());

    @Override
    public void warning(SAXParseException exception) {
        LOGGER.fine("XML parse warning: " + exception.getMessage());
    }

    @Override
    public void error(SAXParseException exception) {
        LOGGER.fine("XML parse error: " + exception.getMessage());
    }

    @Override
    public void fatalError(SAXParseException exception) throws SAXException {
        throw exception;
    }
}
