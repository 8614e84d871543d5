/*
 * Holds one process-wide SiomsConfig, loaded through JAXB from an XML file or, if that file cannot
 * be opened, from a classpath resource. Callers get the single handler via getInstance and call
 * init before reading getSiomsConfig; until then a default SiomsConfig is returned. Both loaders
 * parse through a StAX reader that has DTD support and external entities turned off.
 */
package se.quavetia.middlewarescanner.v2.config;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import javax.xml.transform.stream.StreamSource;

import se.quavetia.common.logging.SnowLogger;

public class SiomsConfigHandler {

  private final static SnowLogger LOGGER = SnowLogger.getLogger(SiomsConfigHandler.class.getName());
  private static SiomsConfigHandler siomsConfigHandler;
  private SiomsConfig siomsConfig = new SiomsConfig();

  private SiomsConfigHandler() {}

  public static SiomsConfigHandler getInstance() {
    // The handler is created lazily on the first call.
    if (siomsConfigHandler == null) {
      siomsConfigHandler = new SiomsConfigHandler();
    }
    return siomsConfigHandler;
  }

    public void init(String configFileName) throws JAXBException {
        try {
            initFromFile(configFileName);
            LOGGER.finer("SIOMS configuration initialized from file");
        } catch (FileNotFoundException e) {
            initFromResource("snowmiddlewarescanner.xml");
            LOGGER.finer("SIOMS configuration initialized from resource");
        }
    }


  public void initFromFile(String configFileName) throws JAXBException, FileNotFoundException {

    JAXBContext context = JAXBContext.newInstance(SiomsConfig.class);
    Unmarshaller unmarshaller = context.createUnmarshaller();

    // The stream is closed in finally whether unmarshalling succeeds or throws; close errors are
    // printed, not thrown.
    FileInputStream fis = null;
    try {
      fis = new FileInputStream(configFileName);
      StreamSource ss = new StreamSource(fis);

      JAXBElement<SiomsConfig> root = unmarshaller.unmarshal(createSecureReader(ss), SiomsConfig.class);
      // The current config is replaced only after unmarshalling succeeds, so a failure leaves the
      // previous one in place.
      siomsConfig = root.getValue();


    } finally {
      if (fis != null)
        try {
          fis.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
    }
  }

  public void initFromResource(String resourceName) throws JAXBException {

    ClassLoader classLoader = getClass().getClassLoader();
    InputStream inputStream = null;
    try {
      // getResourceAsStream returns null when the resource is not on the classpath.
      inputStream = classLoader.getResourceAsStream(resourceName);
      JAXBContext context = JAXBContext.newInstance(SiomsConfig.class);
      Unmarshaller unmarshaller = context.createUnmarshaller();
      StreamSource ss = new StreamSource(inputStream);
      JAXBElement<SiomsConfig> root = unmarshaller.unmarshal(createSecureReader(ss), SiomsConfig.class);
      siomsConfig = root.getValue();
    } finally {
      if (inputStream != null)
        try {
          inputStream.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
    }

  }

  /**
   * Creates a reader that rejects DTDs and external entities.
   */
  private static XMLStreamReader createSecureReader(StreamSource source) throws JAXBException {
    XMLInputFactory factory = XMLInputFactory.newFactory();
    // Every config read, from file or resource, goes through this factory with DTD processing and
    // external entity resolution switched off.
    factory.setProperty(XMLInputFactory.SUPPORT_DTD, false);
    factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
    try {
      return factory.createXMLStreamReader(source);
    } catch (XMLStreamException e) {
      // Stream errors are wrapped so that both loaders report a single JAXBException type.
      throw new JAXBException(e);
    }
  }

  public SiomsConfig getSiomsConfig() {
    return siomsConfig;
  }

  public void setSiomsConfig(SiomsConfig siomsConfig) {
    this.siomsConfig = siomsConfig;
  }


}
