package se.quavetia.xml.idp;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.logging.Logger;

import javax.security.auth.login.LoginException;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.MarshalException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;

import org.xml.sax.SAXException;

import se.quavetia.common.Constants;
import se.quavetia.common.handlers.JarFileHandler;
import se.quavetia.common.handlers.SnowConfigHandler;
import se.quavetia.common.handlers.SnowpackOutputHandler;
import se.quavetia.common.handlers.TempFilesHandler;
import se.quavetia.common.logging.SnowLogger;
import se.quavetia.packaging.PackageEntryFlags;
import se.quavetia.xml.XmlHelper;
import se.quavetia.xml.idp.schemaobjects.Inventory;
import se.quavetia.xml.idp.schemaobjects.ObjectFactory;

/**
 * This class handles the creation of the Snow specific inventory XML file.
 */
@SuppressWarnings("java:S1192")
public class IdpXmlHandler
{

    /**
     * Single shared instance, created lazily by getHandler or replaced by createHandler.
     */
    private static IdpXmlHandler idpXmlHandler;

    /**
     * Resolved once at class load, so the config handler must already be set up. File names are
     * appended directly, so this path needs a trailing separator.
     */
    private static final String HOME_PATH = SnowConfigHandler.getHandler().getHomePath();

    //create an ObjectFactory that you can use to create new instances of Inventory schema java objects
    static final ObjectFactory FACTORY = new ObjectFactory();
    private static final SnowLogger LOGGER = SnowLogger.getLogger(IdpXmlHandler.class.getName());
    /**
     * readXmlFile validates against this file, so it must exist before any read. The name is
     * appended directly to the temp directory, which therefore needs a trailing separator.
     */
    private final String xmlSchema;
    private Inventory inventory;

    private Marshaller marshaller;
    private JAXBContext context;

    private SchemaFactory schemaFactory;


//-----------------------------------------------------


    /**
     * Default constructor to create a new instance of IdpXmlHandler
     */
    private IdpXmlHandler()
    {
        // The inventory must exist before initiateValues, which fills it through getInventory.
        inventory = FACTORY.createInventory();
        this.marshaller = null;
        this.schemaFactory = null;
        this.context = null;

        xmlSchema = TempFilesHandler.getHandler().getInstanceSpecificTempDirectory() + "inventory3data.xsd";

        initiateValues();
    }


//-----------------------------------------------------


    /**
     * Method that initiates values that most often are permanent. The snow.cfg information and <br>basic values for client type, client version, lparinfo, operating system and processor.
     */
    private void initiateValues()
    {
        // One timestamp feeds both last update and install date, so the two are always equal on a
        // new handler.
        var now = XmlHelper.nowAsXMLGregorianCalendar();

        var configHandler = SnowConfigHandler.getHandler();
        var newClient = FACTORY.createInventoryClient();
        // The client is attached before its fields are set; because the same object is referenced,
        // the later setters still reach the inventory.
        this.getInventory().setClient(newClient);
        newClient.setSchemaVersion("2.0");
        newClient.setClientVersion(JarFileHandler.getHandler().getVersion().getVersionAsString());
        newClient.setLastUpdate(now);
        newClient.setInstallDate(now);
        newClient.setSite(configHandler.getSiteName());
        newClient.setConfigName(configHandler.getConfigName());
        newClient.setClientType(Constants.APPLICATION_NAME.SIAU.value());
        newClient.setArchitecture("Any");

        // Empty sections are created up front so callers can fill them without null checks.
        this.getInventory().setMemory(FACTORY.createInventoryMemory());
        this.getInventory().setProcessor(FACTORY.createInventoryProcessor());
        this.getInventory().setOperatingSystem(FACTORY.createInventoryOperatingSystem());
        this.getInventory().setLparInfo(FACTORY.createInventoryLparInfo());
    }


//-----------------------------------------------------


    /**
     * Creates a new xml file according to snow xml standard
     *
     * @return the path of the file created.
     * @throws IOException if something goes wrong in marshalling the xml file
     */
    public final String generateXmlFile() throws IOException        // NO_UCD (use private)
    {
        BufferedWriter bw = null;
        File file = null;
        try {
            // A random UUID name keeps repeated runs from overwriting each other's files.
            UUID uuid = UUID.randomUUID();
            file = new File(HOME_PATH + uuid.toString() + ".xml");

            final FileOutputStream fos = new FileOutputStream(file);
            final OutputStreamWriter osw = new OutputStreamWriter(fos, StandardCharsets.UTF_8);
            bw = new BufferedWriter(osw);
            marshalXmlFile(bw);
        }
        catch (final MarshalException ex) {
            // A file that failed to marshal is only scheduled for deletion when the JVM exits and
            // stays on disk until then.
            if (file != null) {
                file.deleteOnExit();
            }
            throw new IOException("No file generated. " + ex.getLinkedException ().getMessage ());
        }
        catch(Exception e) {
            throw new IOException("No file generated. " + e.getMessage());
        }
        finally {
            // Closing the buffered writer also closes the OutputStreamWriter and FileOutputStream
            // beneath it.
            if (bw != null) {
                bw.flush();
                bw.close();
            }
        }

        // Every failure path above throws, so file is set here.
        var fileNameWithPath = file .getPath ();

        LOGGER.info("Snow XML file generated as: " + fileNameWithPath);

        return fileNameWithPath;
    }


    /**
     * Creates a new inv3x.xml file according to snow xml standard and stores it in the
     * given SnowpackOutputHandler
     *
     * @param output the snowpack output stream which xml shall written to.
     * @throws IOException if something goes wrong in marshalling the xml file
     */
    public final void writeXmlToSnowpack( final SnowpackOutputHandler output ) throws IOException
    {
        // The whole document is built in memory before it is handed to the snowpack.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        BufferedWriter bw;

        final OutputStreamWriter osw = new OutputStreamWriter( baos, StandardCharsets.UTF_8 );
        bw = new BufferedWriter( osw );
        try
        {
            marshalXmlFile(bw);
            // Without this flush, characters still held in the writers would be missing from
            // toByteArray and the entry would be cut short.
            bw.flush();

            // Combined value: 0x01 | 0x10 = 0x11 (17).
            int flagInt = 0;
            flagInt |= 1;
            flagInt |= 0x10;
            PackageEntryFlags flags = new PackageEntryFlags( flagInt );

            output.writeEntry( baos.toByteArray(), "/inv3x.xml", flags ); //$NON-NLS-1$
            // Closing a ByteArrayOutputStream has no effect, and the bytes were already copied by
            // toByteArray.
            baos.close();
            LOGGER.finer("Snow XML (inv3x) file generated in snowpack file");
        }
        catch( Exception e )
        {
            // Every failure, marshalling or writing, reaches the caller as IOException with the
            // original as its cause.
            throw new IOException( e );
        }
        finally {
            // Runs even after a failure and also closes the writer and buffer underneath it.
            bw.close();
        }
    }


//-----------------------------------------------------


    /**
     * Method that does the marshaling for both generation of xml file and for the xml file in the snowpack file container.
     *
     * @param osw to which to write the object to as XML.
     * @throws IOException
     * @throws SAXException
     * @throws JAXBException
     */
    private void marshalXmlFile(Writer osw) throws IOException, SAXException, JAXBException
    {
        // These change process-wide java.util.logging levels on every call, so FINE and lower
        // output from those packages is dropped everywhere.
        Logger.getLogger("com.sun.xml").setLevel(java.util.logging.Level.CONFIG);
        Logger.getLogger("javax.xml").setLevel(java.util.logging.Level.CONFIG);
        // A fresh context and marshaller are built on each call, so nothing is shared between
        // writes.
        JAXBContext context = JAXBContext.newInstance(Inventory.class);
        Marshaller marshaller = context.createMarshaller();
        marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
        // This only sets the encoding named in the XML header. The bytes are encoded by the
        // caller's Writer, which both callers open as UTF-8, so the two must stay in step.
        marshaller.setProperty(Marshaller.JAXB_ENCODING, "UTF-8");
        marshaller.marshal(inventory, osw);
    }


//-----------------------------------------------------


    /**
     * Method that reads a XML file and creates the Idp Inventory object.
     *
     * @param fileName the name (with full path) of the file to unmarshal.
     * @throws JAXBException
     * @throws IOException
     * @throws LoginException
     * @throws SAXException
     */
    public final void readXmlFile(String fileName) throws JAXBException, IOException, LoginException, SAXException // NO_UCD (use private)
    {
        // On success the current inventory is replaced entirely by the file's content; on any
        // failure it is left unchanged.
        JAXBContext context = JAXBContext.newInstance(Inventory.class);

        //Then unmarshal (read) the object/file back to java object using the JAXB schema.
        final Unmarshaller u          = context.createUnmarshaller();
        SchemaFactory schemaFactory   = SchemaFactory.newInstance("http://www.w3.org/2001/XMLSchema");
        File schemaFile               = new File(xmlSchema); // Real Schema
        // newSchema throws SAXException if the schema file is missing or invalid.
        Schema schema                 = schemaFactory.newSchema(schemaFile);
        u.setSchema(schema);
        // DTDs and external entities are disabled to prevent XXE
        final XMLInputFactory xif = XMLInputFactory.newFactory();
        // These properties must be set before createXMLStreamReader, since they only apply to
        // readers created afterwards.
        xif.setProperty(XMLInputFactory.SUPPORT_DTD, Boolean.FALSE);
        xif.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
        try (final FileInputStream fis = new FileInputStream(fileName)) {
            final XMLStreamReader reader    = xif.createXMLStreamReader(fis);
            // Content that breaks the schema makes unmarshal fail with a JAXBException.
            final JAXBElement<Inventory> je = u.unmarshal(reader, Inventory.class);
            inventory = je.getValue();
        }
        catch (final XMLStreamException e) {
            // Stream parse errors are rewrapped so callers see JAXBException for every parse
            // problem.
            throw new JAXBException(e);
        }
    }


//-----------------------------------------------------


    /**
     * Method for creating the Idp "booleans". Boolean values to use in the IDP are either "0", "1" or "". Example of use:
     * <pre>
     *     var platformSpecificInformationHandler = snowFactory.getPlatformSpecificInformationHandler();
     *     var hasPVU = platformSpecificInformationHandler.hasPvus();
     *     idpXmlHandler.getOperatingSystem().setHasPvus(idpString(hasPVU));
     * </pre>
     *
     * @param myBoolean the value to convert, may be null.
     * @return "0" when Boolean is false, "1" when Boolean is true and "" when Boolean is null.
     */
    public static String idpString(Boolean myBoolean)
    {
        // Null maps to "" so that unknown stays distinct from false ("0").
        String returnValue = "";
        if (myBoolean != null) {
            if (myBoolean) {
                returnValue = "1";
            } else {
                returnValue = "0";
            }
        }
        return returnValue;
    }


//-----------------------------------------------------


    /**
     * Creates one instance of the idpXmlHandler that can be used "global" in the program.
     */
    public static void createHandler()
    {
        // Any existing instance is replaced, and everything collected in it so far is discarded.
        idpXmlHandler = new IdpXmlHandler();
    }


    /**
     * Method that checks if the idp is instantiated or not.
     * @return boolean value of TRUE or FALSE
     */
    public static boolean isInstantiated()
    {
        return (idpXmlHandler != null);
    }


    /**
     * To use this to set values and such, from outside this class, do something like : <br>
     * " IdpXmlHandler.getHandler().getOperatingSystem().setOsName(osName); "
     *
     * @return the idpXmlHandler instance.
     */
    public static IdpXmlHandler getHandler()
    {
        // The check and creation are not synchronized, so the first call must come from one
        // thread, or two instances may be created.
        if (isInstantiated () == false) {
            createHandler ();
        }
        return idpXmlHandler;
    }


//-----------------------------------------------------


    /**
     * Sets one entry in the idp environment variable list.
     *
     * @param varName the name of the environment variable.
     * @param varValue the value of the environment variable.
     */
    public final void setEnvironmentVariable(String varName, String varValue)
    {
        var envVariable = new Inventory.EnvironmentVariable();
        envVariable.setName(varName);
        envVariable.setVarValue(varValue);
        // Entries are appended, so the same name added twice gives two entries.
        inventory.getEnvironmentVariable().add(envVariable);
    }


//-----------------------------------------------------


	/**
     * Method for setting the scan status report of the SwidTag element.
     *
     * @param result the result of the scan.
     * @param message the message of the scan.
     */
    public final void setSwidScanStatus(String result, String message)
    {
        // Only one report is held; each call replaces the previous one.
        var swidScan = FACTORY.createInventoryScanStatusReport();
        swidScan.setElementName("SwidTag");
        swidScan.setResult(result);
        swidScan.setMessage(message);
        inventory.setScanStatusReport(swidScan);
    }


//-----------------------------------------------------


    /**
     * @return the idp OperatingSystem. There will be one OperatingSystem object in each Inventory.
     */
    public Inventory.OperatingSystem getOperatingSystem()
    {
        // Created on demand because readXmlFile can load an inventory that has no OperatingSystem.
        Inventory.OperatingSystem operatingsystem = inventory.getOperatingSystem();
        if (operatingsystem == null) {
            operatingsystem = FACTORY.createInventoryOperatingSystem();
            inventory.setOperatingSystem(operatingsystem);
        }
        return operatingsystem;
    }


//-----------------------------------------------------


    /**
     * @return the LparInfo of the Inventory object.
     */
    public Inventory.LparInfo getLparinfo()
    {

        // Created on demand for the same reason as getOperatingSystem.
        Inventory.LparInfo lparInfo = inventory.getLparInfo();
        if (lparInfo == null) {
            lparInfo = FACTORY.createInventoryLparInfo();
            inventory.setLparInfo(lparInfo);
        }
        return lparInfo;
    }


//-----------------------------------------------------


    /**
     * Adds one new Software instance to the Software field in the Idp Inventory.
     *
     * @param software the software to add.
     */
    public void addSoftware(Inventory.Software software)
    {
        // Appended without a duplicate check.
        inventory.getSoftware ().add (software);
    }


//-----------------------------------------------------


    /**
     * Sets the marshaller.
     *
     * @param m the marshaller to set.
     */
    public void setMarshaller(Marshaller m)
    {
        // Only the first value is kept; later calls are ignored while one is set.
        if (marshaller == null) {
            marshaller = m;
        }
    }


//-----------------------------------------------------


    /**
     * Sets the schemafactory.
     *
     * @param factory the schemafactory to set.
     */
    public void setSchemafactory(SchemaFactory factory)
    {
        // Only the first value is kept; later calls are ignored while one is set.
        if (schemaFactory == null) {
            schemaFactory = factory;
        }
    }


//-----------------------------------------------------


    /**
     * Sets the jaxbcontext.
     *
     * @param cont the jaxbcontext to set.
     */
    public void setJaxbContext(JAXBContext cont)
    {
        // Only the first value is kept; later calls are ignored while one is set.
        if (context == null) {
            context = cont;
        }
    }

    /**
     * Returns the live object, so changes made through it appear in the next generated XML.
     */
    public Inventory getInventory () {
        return this.inventory;
    }
}
