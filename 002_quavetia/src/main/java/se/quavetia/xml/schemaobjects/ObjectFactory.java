/*
 * Supplies JAXB with new, empty instances of this package's binding classes; the one-argument
 * createClient instead wraps an existing Client as the top-level "client" element, the only
 * element declaration here.
 */
package se.quavetia.xml.schemaobjects;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * Marks the class as a JAXB registry, so a JAXBContext built on this package reads its factory and
 * element-declaration methods.
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * An empty namespace URI places "client" in no namespace; it must match the namespace and name
     * declared on the wrapping method below, or the two would disagree.
     */
    private final static QName _Client_QNAME = new QName("", "client");

    public ObjectFactory() {
    }

    public Client createClient() {
        return new Client();
    }

    public Logicaldisk createLogicaldisk() {
        return new Logicaldisk();
    }

    public Memory createMemory() {
        return new Memory();
    }

    public Oraclesessions createOraclesessions() {
        return new Oraclesessions();
    }

    public Software createSoftware() {
        return new Software();
    }

    public Operatingsystem createOperatingsystem() {
        return new Operatingsystem();
    }

    public Oracledbtechnology createOracledbtechnology() {
        return new Oracledbtechnology();
    }

    public Networkadapter createNetworkadapter() {
        return new Networkadapter();
    }

    public Oracledboptions createOracledboptions() {
        return new Oracledboptions();
    }

    public Oraclefeatureusagestatistics createOraclefeatureusagestatistics() {
        return new Oraclefeatureusagestatistics();
    }

    public Processor createProcessor() {
        return new Processor();
    }

    public Oracledbpacks createOracledbpacks() {
        return new Oracledbpacks();
    }

    public Oracledbinstances createOracledbinstances() {
        return new Oracledbinstances();
    }

    public Physicaldisk createPhysicaldisk() {
        return new Physicaldisk();
    }

    public Lparinfo createLparinfo() {
        return new Lparinfo();
    }

    public Processorextended createProcessorextended() {
        return new Processorextended();
    }

    public Oracledboptionsext createOracledboptionsext() {
        return new Oracledboptionsext();
    }

    public Wparinfo createWparinfo() {
        return new Wparinfo();
    }

    public Oracledbnamedusers createOracledbnamedusers() {
        return new Oracledbnamedusers();
    }

    public Oracledbpackssummary createOracledbpackssummary() {
        return new Oracledbpackssummary();
    }

    @XmlElementDecl(namespace = "", name = "client")
    public JAXBElement<Client> createClient(Client value) {
        // Passing null as scope makes JAXBElement use its global scope, so the element marshals as
        // a document root tagged "client" with declared type Client.
        return new JAXBElement<Client>(_Client_QNAME, Client.class, null, value);
    }

}
