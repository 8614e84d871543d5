/*
 * Creates the nested Inventory element types for the inventory XML, each method returning a
 * brand-new object from that type's no-argument constructor with no fields set. The class is
 * stateless, so one shared instance can serve every caller, which is how IdpXmlHandler uses it
 * through its static FACTORY field. That handler builds the root Inventory here, then attaches the
 * client, memory, processor, operating system and LPAR info parts. Callers fill the objects with
 * setters before the handler marshals the whole tree to XML.
 */
package se.quavetia.xml.idp.schemaobjects;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

    /**
     * IdpXmlHandler calls this once, in its private constructor, for each handler it builds.
     * readXmlFile later replaces that Inventory with the unmarshalled one instead of calling this
     * method again.
     */
    public Inventory createInventory() {
        return new Inventory();
    }

    /**
     * initiateValues fills this object right away: schema version "2.0", the jar's client version,
     * the same timestamp for last update and install date, the site and config names, the client
     * type and architecture "Any".
     */
    public Inventory.Client createInventoryClient() {
        return new Inventory.Client();
    }

    public Inventory.DataCenter createInventoryDataCenter() {
        return new Inventory.DataCenter();
    }

    public Inventory.Device createInventoryDevice() {
        return new Inventory.Device();
    }

    public Inventory.DisplayAdapter createInventoryDisplayAdapter() {
        return new Inventory.DisplayAdapter();
    }

    /**
     * IdpXmlHandler.setEnvironmentVariable builds this type with new
     * Inventory.EnvironmentVariable() and does not use this method, so a change here does not
     * reach that path.
     */
    public Inventory.EnvironmentVariable createInventoryEnvironmentVariable() {
        return new Inventory.EnvironmentVariable();
    }

    public Inventory.ExpansionSlot createInventoryExpansionSlot() {
        return new Inventory.ExpansionSlot();
    }

    public Inventory.Font createInventoryFont() {
        return new Inventory.Font();
    }

    public Inventory.Keyboard createInventoryKeyboard() {
        return new Inventory.Keyboard();
    }

    public Inventory.LogicalDisk createInventoryLogicalDisk() {
        return new Inventory.LogicalDisk();
    }

    public Inventory.LoginUser createInventoryLoginUser() {
        return new Inventory.LoginUser();
    }

    /**
     * initiateValues creates the memory, processor, operating system and LPAR info parts together
     * when the handler is built, so all four start empty but non-null.
     */
    public Inventory.Memory createInventoryMemory() {
        return new Inventory.Memory();
    }

    public Inventory.MemoryModule createInventoryMemoryModule() {
        return new Inventory.MemoryModule();
    }

    public Inventory.Metering createInventoryMetering() {
        return new Inventory.Metering();
    }

    public Inventory.Modem createInventoryModem() {
        return new Inventory.Modem();
    }

    public Inventory.Monitor createInventoryMonitor() {
        return new Inventory.Monitor();
    }

    public Inventory.Mouse createInventoryMouse() {
        return new Inventory.Mouse();
    }

    public Inventory.Multimedia createInventoryMultimedia() {
        return new Inventory.Multimedia();
    }

    public Inventory.NetworkAdapter createInventoryNetworkAdapter() {
        return new Inventory.NetworkAdapter();
    }

    public Inventory.NetworkClient createInventoryNetworkClient() {
        return new Inventory.NetworkClient();
    }

    public Inventory.NetworkConnection createInventoryNetworkConnection() {
        return new Inventory.NetworkConnection();
    }

    public Inventory.NetworkProtocol createInventoryNetworkProtocol() {
        return new Inventory.NetworkProtocol();
    }

    public Inventory.NTService createInventoryNTService() {
        return new Inventory.NTService();
    }

    public Inventory.OdbcConnection createInventoryOdbcConnection() {
        return new Inventory.OdbcConnection();
    }

    public Inventory.OdbcDriver createInventoryOdbcDriver() {
        return new Inventory.OdbcDriver();
    }

    /**
     * getOperatingSystem calls this again only when the inventory's operating system field is
     * null. Otherwise it returns the existing object, so values set earlier are kept.
     */
    public Inventory.OperatingSystem createInventoryOperatingSystem() {
        return new Inventory.OperatingSystem();
    }

    public Inventory.OracleDbInstances createInventoryOracleDbInstances() {
        return new Inventory.OracleDbInstances();
    }

    public Inventory.OracleDbNamedUsers createInventoryOracleDbNamedUsers() {
        return new Inventory.OracleDbNamedUsers();
    }

    public Inventory.OracleDbOptions createInventoryOracleDbOptions() {
        return new Inventory.OracleDbOptions();
    }

    public Inventory.OracleDbOptionsExt createInventoryOracleDbOptionsExt() {
        return new Inventory.OracleDbOptionsExt();
    }

    public Inventory.OracleDbPacks createInventoryOracleDbPacks() {
        return new Inventory.OracleDbPacks();
    }

    public Inventory.OracleDbPacksSummary createInventoryOracleDbPacksSummary() {
        return new Inventory.OracleDbPacksSummary();
    }

    public Inventory.OracleDbSessions createInventoryOracleDbSessions() {
        return new Inventory.OracleDbSessions();
    }

    public Inventory.OracleDbTechnology createInventoryOracleDbTechnology() {
        return new Inventory.OracleDbTechnology();
    }

    public Inventory.OracleFeatureUsageStatistics createInventoryOracleFeatureUsageStatistics() {
        return new Inventory.OracleFeatureUsageStatistics();
    }

    public Inventory.PciBus createInventoryPciBus() {
        return new Inventory.PciBus();
    }

    public Inventory.PhysicalDisk createInventoryPhysicalDisk() {
        return new Inventory.PhysicalDisk();
    }

    public Inventory.Port createInventoryPort() {
        return new Inventory.Port();
    }

    public Inventory.Printer createInventoryPrinter() {
        return new Inventory.Printer();
    }

    public Inventory.Processor createInventoryProcessor() {
        return new Inventory.Processor();
    }

    public Inventory.ScsiAdapter createInventoryScsiAdapter() {
        return new Inventory.ScsiAdapter();
    }

    /**
     * addSoftware appends instances that the caller has already built. The handler itself never
     * calls this method.
     */
    public Inventory.Software createInventorySoftware() {
        return new Inventory.Software();
    }

    public Inventory.TapeDrive createInventoryTapeDrive() {
        return new Inventory.TapeDrive();
    }

    public Inventory.UniversalSerialBus createInventoryUniversalSerialBus() {
        return new Inventory.UniversalSerialBus();
    }

    public Inventory.VirtualMachine createInventoryVirtualMachine() {
        return new Inventory.VirtualMachine();
    }

    /**
     * getLparinfo applies the same null check as getOperatingSystem before it creates a new LPAR
     * info object here.
     */
    public Inventory.LparInfo createInventoryLparInfo() {
        return new Inventory.LparInfo();
    }

    public Inventory.WparInfo createInventoryWparInfo() {
        return new Inventory.WparInfo();
    }

    public Inventory.ProcessorExtended createInventoryProcessorExtended() {
        return new Inventory.ProcessorExtended();
    }

    public Inventory.SystemIdentifier createInventorySystemIdentifier() {
        return new Inventory.SystemIdentifier();
    }

    /**
     * setSwidScanStatus creates a new report on each call and sets it on the inventory, so the
     * last call wins and earlier results are dropped.
     */
    public Inventory.ScanStatusReport createInventoryScanStatusReport() {
        return new Inventory.ScanStatusReport();
    }

}
