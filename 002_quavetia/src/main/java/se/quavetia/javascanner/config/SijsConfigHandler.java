/*
 * Holds the single, lazily created config handler that loads a SijsConfig from an XML file with
 * JAXB. Callers obtain it with getHandler, call init with a file name, then read the parsed
 * config. If loading fails, the earlier config (null if none) stays in place.
 */
package se.quavetia.javascanner.config;

import java.io.FileInputStream;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamReader;

import se.quavetia.common.logging.SnowLogger;
import se.quavetia.javascanner.datamodel.SijsConfig;

public class SijsConfigHandler {

    private static final SnowLogger LOGGER = SnowLogger.getLogger(SijsConfigHandler.class.getName());
    private static SijsConfigHandler sijsConfigHandler;
    private SijsConfig sijsConfig;

    private SijsConfigHandler() {
    }

    /**
     * Creates the instance on first call; resetForTest clears it so the next call starts with no
     * loaded config.
     */
    public static SijsConfigHandler getHandler() {
        if (sijsConfigHandler == null) {
            sijsConfigHandler = new SijsConfigHandler();
        }
        return sijsConfigHandler;
    }

    /**
     * JAXBContext and Unmarshaller creation run outside the try, so their JAXBException
     * propagates. A missing file or invalid XML is caught and only logged at finer level, leaving
     * sijsConfig unchanged.
     */
    public void init(final String configFileName) throws JAXBException {
        JAXBContext context = JAXBContext.newInstance(SijsConfig.class);
        Unmarshaller unmarshaller = context.createUnmarshaller();
        try (FileInputStream fis = new FileInputStream(configFileName)) {
            // DTDs and external entities are disabled to prevent XXE
            XMLInputFactory xif = XMLInputFactory.newInstance();
            xif.setProperty(XMLInputFactory.SUPPORT_DTD, false);
            xif.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
            XMLStreamReader xsr = xif.createXMLStreamReader(fis);
            JAXBElement<SijsConfig> root = unmarshaller.unmarshal(xsr, SijsConfig.class);
            sijsConfig = root.getValue();
        } catch (final Exception e) {
            LOGGER.finer("The config file " + configFileName + " could not be read.");
        }
    }

    /**
     * Returns null until an init call has parsed a file successfully.
     */
    public SijsConfig getSijsConfig() {
        return sijsConfig;
    }

    public static void resetForTest() {
        sijsConfigHandler = null;
    }
}
