/*
 * Runs one inventory scan of installed middleware homes. It reads options and configuration, sets
 * up logging, and lets a platform-specific OvsScanner collect files. From registry.xml and
 * comps.xml it derives home paths, from domain-registry.xml it derives domain homes, and it parses
 * config.xml and inventory files into InventoryV2 and DomainConfV2. Subclasses supply the output
 * directory and the OvsScanner. The steps share instance state (ovsFiles, oracleHomes, domainHomes
 * and the two models) and must run in the order scan uses, since each step reads what earlier
 * steps filled in; the JSON files are written even when a step fails.
 */
package se.quavetia.middlewarescanner.v2.scanner;

import cmdparser4j.CmdParser4J;
import cmdparser4j.IParseResult;
import cmdparser4j.SystemOutputParseResult;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.xpath.XPathExpressionException;

import org.xml.sax.SAXException;

import se.quavetia.common.JavaHelper;
import se.quavetia.common.OSInfo;
import se.quavetia.common.PathUtil;
import se.quavetia.common.ShutDownThread;
import se.quavetia.common.SystemCmdLineUsageFormatter;
import se.quavetia.common.exceptions.SoftwareScanException;
import se.quavetia.common.handlers.JarFileHandler;
import se.quavetia.common.handlers.SnowConfigHandler;
import se.quavetia.common.handlers.TempFilesHandler;
import se.quavetia.common.logging.SnowLogger;
import se.quavetia.common.versioning.Version;
import se.quavetia.middlewarescanner.Scanner;
import se.quavetia.middlewarescanner.ovs.scanner.OvsScanner;
import se.quavetia.middlewarescanner.ovs.status.StatusInfo;
import se.quavetia.middlewarescanner.util.OutputHelper;
import se.quavetia.middlewarescanner.util.Utils;
import se.quavetia.middlewarescanner.v2.config.SiomsConfigHandler;
import se.quavetia.middlewarescanner.v2.datamodel.Domain;
import se.quavetia.middlewarescanner.v2.datamodel.DomainConfV2;
import se.quavetia.middlewarescanner.v2.datamodel.InventoryNode;
import se.quavetia.middlewarescanner.v2.datamodel.InventoryNodeType;
import se.quavetia.middlewarescanner.v2.datamodel.InventoryV2;
import se.quavetia.middlewarescanner.v2.datamodel.Manifest;
import se.quavetia.middlewarescanner.v2.datamodel.OracleHomeDomain;
import se.quavetia.middlewarescanner.v2.datamodel.OracleHomeInventory;
import se.quavetia.middlewarescanner.v2.util.Constants;
import se.quavetia.middlewarescanner.v2.xmlparser.CompsParser;
import se.quavetia.middlewarescanner.v2.xmlparser.DomainConfigParser;
import se.quavetia.middlewarescanner.v2.xmlparser.DomainRegistryParser;
import se.quavetia.middlewarescanner.v2.xmlparser.RegistryParser;
import se.quavetia.xml.schemaobjects.snowsettings.SoftwareIncludePath;
import se.quavetia.xml.schemaobjects.snowsettings.SystemSettingKey;

public abstract class ScannerV2 implements Scanner {
    private static final SnowLogger LOGGER = SnowLogger.getLogger(ScannerV2.class.getName());

    /**
     * Static, so the settings are shared by every instance; setupLogging adds the log directory
     * here before passing the map to the config handler.
     */
    private static final Map<SystemSettingKey, String> systemSettings = new HashMap<SystemSettingKey, String>();

    private static final String VERSION_OPT = "version";

    private static final String VERBOSE_OPT = "-v";

    /**
     * Paths of the files collected by the OvsScanner; stays null until executeOvsScanner runs, so
     * every identify and process method must run after it.
     */
    private List<String> ovsFiles;

    private Set<String> oracleHomes = new HashSet<String>();

    /**
     * Maps each domain home path to the home path that owns the domain-registry.xml which listed
     * it.
     */
    private Map<String, String> domainHomes = new HashMap<String, String>();

    private InventoryV2 inventoryV2 = new InventoryV2();

    private DomainConfV2 domainConfV2 = new DomainConfV2();

    private String hostname;

    private String archiveOutputPath;

    protected OvsScanner ovsScanner;

    private List<SoftwareIncludePath> include;

    private Set<String> exclude;

    private CmdParser4J cmdParser;

    /**
     * If the local host lookup throws, the hostname falls back to "unknown", so both models always
     * carry a non-null hostname.
     */
    public ScannerV2() {

        try {
            InetAddress addr = InetAddress.getLocalHost();
            hostname = addr.getHostName();
        } catch (Exception e) {
            hostname = "unknown";
        }

        inventoryV2.setHostname(hostname);
        domainConfV2.setHostname(hostname);
    }

    @Override
    public void scan(String[] argv) {

        // Returns false both for bad arguments and for the version option, so in those cases
        // nothing is scanned and no files are written.
        if (parseCommandLineArguments(argv)) {
            try {
                initializeConfigFiles();

                try {
                    // Logging depends on the output directory and on the verbose flag that
                    // parseCommandLineArguments stored in cmdParser; if setup fails, the process
                    // exits with status 1 before any scanning.
                    setupLogging();
                } catch (Exception e) {
                    System.err.println(e.getMessage());
                    e.printStackTrace();
                    System.exit(1);
                }

                // Init jar file handler
                JarFileHandler.createHandler(ScannerV2.class);
                Version v = JarFileHandler.getHandler().getVersion();
                LOGGER.info("Starting Snow Inventory Oracle Middleware Scanner " + v.toString());
                LOGGER.finer("Operating system: " + OSInfo.getOperatingSystem() + " - " + OSInfo.getOsVersion());
                LOGGER.finer("OS user: " + System.getProperty("user.name"));
                LOGGER.finer("Java version: " + JavaHelper.getVersion() + " update: " + JavaHelper.getUpdate() + " ("
                        + JavaHelper.getDetails() + ")");

                // Init temp file handler
                createTempDirectory();

                initOvsScanner();

                // Run OvsScanner
                executeOvsScanner();

                // Home paths must be found and filtered before domain homes, since
                // identifyDomainHomePaths maps each domain to a home through
                // identifyOracleHomePath.
                identifyOracleHomePaths();

                // Filter oracle homes so that no parent oracle home overlap
                filterOracleHomePaths();

                identifyDomainHomePaths();

                // Process data
                processDomainConfigFiles();

                processInventoryFiles();

                identifyAndCreateClusteredVirtualComponent();

                dataOptimization();
                
            } catch (Exception e) {
                // Any failure, including a rethrown config error, ends the remaining steps but not
                // the method, so the JSON output below still holds whatever was collected.
                LOGGER.severe("Error while executing scanner: " + Arrays.toString(e.getStackTrace()));
                StatusInfo.getInstance().addMessage("Error while executing scanner, check the log file for more details");
            }

            // Write result
            createJsonFiles();
            // The OVS scanner is not created if setup failed early
            if (ovsScanner != null) {
                ovsScanner.generateOvsJsonFiles();
                ovsScanner.generateOvsStatusJsonFiles();
            }

            SnowLogger.close();
        }
    }

    /**
     * Declares the "version" and "-v" switches. It returns true only when parsing succeeds and
     * version was not requested. For the version option it prints the manifest version and returns
     * false; for a parse error it prints the parser messages followed by the usage text.
     */
    public boolean parseCommandLineArguments(String[] argv) {
        IParseResult msg = new SystemOutputParseResult();
        cmdParser = new CmdParser4J(msg);
        cmdParser.accept(VERSION_OPT).asSingleBoolean().describedAs("Print current version to stdout");
        cmdParser.accept(VERBOSE_OPT).asSingleBoolean().describedAs("Verbose logging");

        boolean res = cmdParser.parse(argv);

        if (res) {
            if (cmdParser.getBool(VERSION_OPT)) {
                String version = Utils.getVersionFromManifest();
                System.out.println(version);
                res = false;
            }
        } else {
            System.out.print(String.format("%n%s", msg.getParseResult()));
            String help = String.format("%n%s%n%n%s%n", "Help for SnowMiddleWareScanner.",
                    "Usage: java -jar middlewarescanner.jar [options]");
            SystemCmdLineUsageFormatter usage = new SystemCmdLineUsageFormatter(help);
            cmdParser.getUsage(usage);
            System.out.println(usage);
        }
        return res;
    }

    /**
     * Needs cmdParser from parseCommandLineArguments. It creates the output directory if missing
     * and throws IOException when mkdirs fails; the directory is then registered as ENV_LOG_DIR so
     * that file logging writes there.
     */
    public void setupLogging() throws IOException {
        boolean verbose = cmdParser.getBool(VERBOSE_OPT);

        File outputPath = new File(getOutputPath());
        if (!outputPath.exists() && !outputPath.mkdirs()) {
            throw new java.io.IOException("Failed to create output directory: " + outputPath.getPath());
        }

        LOGGER.setVerboseLogging(verbose);

        systemSettings.put(SystemSettingKey.ENV_LOG_DIR, getOutputPath());
        SnowConfigHandler.getHandler().setCmdLineParam(systemSettings);
        SnowLogger.logToFile(SnowLogger.LoggerFileType.SIOMS, true);
    }

    public void executeOvsScanner() throws SoftwareScanException, IOException {
        ovsScanner.setInclude(include);
        ovsScanner.setExclude(exclude);
        ovsScanner.scan();

        ovsFiles = ovsScanner.getOvsFiles();
    }

    /**
     * The shutdown hook is registered on every call, and archiveOutputPath is the
     * instance-specific temp directory that the OvsScanner later receives.
     */
    public void createTempDirectory() {
        TempFilesHandler.createHandler("sioms");
        // Install shutdown hook
        ShutDownThread sdt = new ShutDownThread(false);
        Runtime.getRuntime().addShutdownHook(sdt);

        archiveOutputPath = TempFilesHandler.getHandler().getInstanceSpecificTempDirectory();
    }

    /**
     * Each of the two config loads logs its failure, adds a status message and rethrows, so scan
     * stops before any scanning. The include paths and exclude paths from the agent config are
     * kept for executeOvsScanner; the exclude list is copied into a HashSet, which drops
     * duplicates.
     */
    public void initializeConfigFiles() throws Exception {
        try {
            SnowConfigHandler.getHandler().readXmlFileParseToHandler();

            // Validate shell preference
            SnowConfigHandler.getHandler().getUnixShellHandler().validateShell();
        } catch (Exception e) {
            LOGGER.severe("Could not initialize snowagent config", e);
            StatusInfo.getInstance().addMessage("Could not initialize snowagent config");
            throw e;
        }

        final String homePath = PathUtil.getBasePath();

        try {
            SiomsConfigHandler.getInstance().init(homePath + Constants.SIOMS_CONFIG);
        } catch (Exception e) {
            LOGGER.severe("Could not initialize snowmiddlewarescanner config", e);
            StatusInfo.getInstance().addMessage("Could not initialize snowmiddlewarescanner config");
            throw e;
        }

        include = SnowConfigHandler.getHandler().getSoftware().getInclude().getPath();
        exclude = new HashSet<String>(SnowConfigHandler.getHandler().getSoftware().getExclude().getPath());

        // Set anonymization
        StatusInfo.getInstance().setAnonymizationConfig(SiomsConfigHandler.getInstance().getSiomsConfig().getAnonymizationConfig());

    }

    /**
     * Selects collected files by exact file name. Each registry.xml is parsed for both 11g and 12c
     * home paths, and each comps.xml for its home paths. A file that fails to parse is logged and
     * skipped, and the set removes duplicate paths.
     */
    public void identifyOracleHomePaths() {
        List<String> registryPaths = new ArrayList<String>();
        List<String> compsPaths = new ArrayList<String>();

        ovsFiles.stream().filter(ovsFile -> new File(ovsFile).getName().equals("registry.xml"))
                .forEach(ovsFile -> registryPaths.add(ovsFile));

        ovsFiles.stream().filter(ovsFile -> new File(ovsFile).getName().equals("comps.xml"))
                .forEach(ovsFile -> compsPaths.add(ovsFile));

        registryPaths.stream().forEach(registryPath -> {
            try {
                oracleHomes.addAll(RegistryParser.parseRegistry11gHomePaths(registryPath));
            } catch (Exception e) {
                LOGGER.warning("Could not parse file for oracle homes: " + registryPath, e);
            }
        });

        registryPaths.stream().forEach(registryPath -> {
            try {
                oracleHomes.addAll(RegistryParser.parseRegistry12cHomePaths(registryPath));
            } catch (Exception e) {
                LOGGER.warning("Could not parse file for oracle homes: " + registryPath, e);
            }
        });

        compsPaths.stream().forEach(compsPath -> {
            try {
                oracleHomes.addAll(CompsParser.parseCompsHomePaths(compsPath));
            } catch (Exception e) {
                LOGGER.warning("Could not parse file for oracle homes: " + compsPath, e);
            }
        });
    }

    /**
     * Keeps only outermost homes: a path lying under another listed path is dropped. For example,
     * with {"/u01/oh", "/u01/oh/sub", "/u02/oh"}, "/u01/oh/sub" is removed and the other two
     * remain.
     */
    public void filterOracleHomePaths() {
        List<String> filteredOracleHomePaths = new ArrayList<String>();

        for (String oracleHomeChild : oracleHomes) {
            boolean isChild = false;
            for (String oracleHomeParent : oracleHomes) {
                // Skips comparing a path with itself, because isChildPath returns true for equal
                // paths and would otherwise drop every entry.
                if (!oracleHomeChild.equals(oracleHomeParent)) {
                    if (isChildPath(oracleHomeChild, oracleHomeParent)) {
                        isChild = true;
                    }
                }
            }

            if (!isChild) {
                filteredOracleHomePaths.add(oracleHomeChild);
            }
        }

        oracleHomes = new HashSet<String>(filteredOracleHomePaths);
    }

    /**
     * For each domain-registry.xml that lists at least one domain home, resolves the owning home
     * path once and maps every listed domain home to it. If a domain home appears in several
     * registries, the last one processed wins.
     */
    public void identifyDomainHomePaths() {
        List<String> domainRegistryPaths = new ArrayList<String>();

        ovsFiles.stream().filter(ovsFile -> new File(ovsFile).getName().equals("domain-registry.xml"))
                .forEach(ovsFile -> domainRegistryPaths.add(ovsFile));

        domainRegistryPaths.stream().forEach(domainRegistryPath -> {
            try {
                List<String> domainHomesResult = DomainRegistryParser.parseDomainHomePaths(domainRegistryPath);

                if (domainHomesResult.size() > 0) {
                    // Section -- Add domain home
                    String oracleHomePath = identifyOracleHomePath(domainRegistryPath);
                    domainHomesResult.stream().forEach(domainHomeResult -> domainHomes.put(domainHomeResult, oracleHomePath));
                }
            } catch (Exception e) {
                LOGGER.warning("Could not parse file for domain homes: " + domainRegistryPath, e);
            }

        });
    }

    /**
     * Only files named config.xml are parsed, and their domains are tagged with the resolved
     * domain home; any other file yields an empty list.
     */
    public List<Domain> parseDomainConfigFile(String domainConfigFilePath) throws XPathExpressionException, IOException,
            ParserConfigurationException, SAXException {
        List<Domain> result = new ArrayList<Domain>();

        File domainConfigFile = new File(domainConfigFilePath);
        if (domainConfigFile.getName().equals("config.xml")) {
            String domainHomePath = identifyDomainHomePath(domainConfigFilePath);
            result.addAll(DomainConfigParser.parseConfig(domainConfigFilePath, domainHomePath));
        }

        return result;
    }

    /**
     * A registry.xml contributes both its 12c and its 11g nodes, a comps.xml contributes its
     * component nodes, and any other file yields an empty list.
     */
    public List<InventoryNode> parseInventoryFile(String inventoryFilePath) throws XPathExpressionException, IOException,
            ParserConfigurationException, SAXException {

        List<InventoryNode> result = new ArrayList<InventoryNode>();

        File inventoryFile = new File(inventoryFilePath);
        if (inventoryFile.getName().equals("registry.xml")) {
            result.addAll(RegistryParser.parseRegistry12c(inventoryFilePath));
            result.addAll(RegistryParser.parseRegistry11g(inventoryFilePath));
        }

        if (inventoryFile.getName().equals("comps.xml")) {
            result.addAll(CompsParser.parseComps(inventoryFilePath));
        }

        return result;
    }

    /**
     * A parse failure leaves the list empty, so a failed or unrelated file adds nothing to
     * inventoryV2; a file with nodes adds a new OracleHomeInventory under its resolved home path.
     */
    public void processInventoryFile(String inventoryFilePath) {
        List<InventoryNode> inventoryNodes = new ArrayList<InventoryNode>();

        try {
            inventoryNodes = parseInventoryFile(inventoryFilePath);
        } catch (Exception e) {
            LOGGER.warning("Could not process inventory file: " + inventoryFilePath, e);
        }

        if (inventoryNodes.size() > 0) {
            String oracleHomePath = identifyOracleHomePath(inventoryFilePath);
            OracleHomeInventory oracleHomeInventory = new OracleHomeInventory();
            oracleHomeInventory.setOracleHomePath(oracleHomePath);
            oracleHomeInventory.addInventoryNodes(inventoryNodes);
            inventoryV2.addOracleHome(oracleHomeInventory);
        }
    }

    public void processDomainConfigFile(String domainConfigFilePath) {
        List<Domain> domains = new ArrayList<Domain>();

        try {
            domains = parseDomainConfigFile(domainConfigFilePath);
        } catch (Exception e) {
            LOGGER.warning("Could not process domain config file: " + domainConfigFilePath, e);
        }

        if (domains.size() > 0) {
            String oracleHomePath = identifyOracleHomePath(domainConfigFilePath);
            OracleHomeDomain oracleHomeDomain = new OracleHomeDomain();
            oracleHomeDomain.setOracleHomePath(oracleHomePath);
            oracleHomeDomain.addDomains(domains);
            domainConfV2.addOracleHome(oracleHomeDomain);
        }

    }

    public void processInventoryFiles() {
        for (String ovsFile : ovsFiles) {
            processInventoryFile(ovsFile);
        }
    }

    /**
     * For each inventory home, sums the cluster counts of all domains in domain entries with the
     * same home path. For example, two domains with 2 and 0 clusters give 2, so a VIRTUAL node
     * named "IsClustered: true" is added; a home with no matching domain gets "IsClustered:
     * false".
     */
    public void identifyAndCreateClusteredVirtualComponent() {
        inventoryV2.getOracleHomes().forEach(oracleHomeInventory -> {
            int clustersCount = 0;
            clustersCount = domainConfV2.getOracleHomes().stream().filter(oracleHomeDomain -> {
                return oracleHomeInventory.getOracleHomePath().equals(oracleHomeDomain.getOracleHomePath());
            }).flatMap(oracleHomeDomain -> oracleHomeDomain.getDomains().stream()).map(Domain::getClusters)
                    .mapToInt(List::size).sum();

            InventoryNode virtualClusteredComponent = new InventoryNode();

            if (clustersCount > 0) {
                virtualClusteredComponent.setName("IsClustered: true");
                virtualClusteredComponent.setDescription("IsClustered: true");
            } else {
                virtualClusteredComponent.setName("IsClustered: false");
                virtualClusteredComponent.setDescription("IsClustered: false");
            }

            virtualClusteredComponent.setVersion("1");
            virtualClusteredComponent.setType(InventoryNodeType.VIRTUAL);
            virtualClusteredComponent.setSource("");
            virtualClusteredComponent.setStatus("");
            oracleHomeInventory.addInventoryNode(virtualClusteredComponent);
        });
    }

    /**
     * When the config flag is set, replaces the child list of every top-level node with an empty
     * list. It runs after the virtual node is added, so that node is kept.
     */
    public void dataOptimization() {

        if (SiomsConfigHandler.getInstance().getSiomsConfig().isUseDataOptimization()) {
            LOGGER.info("Optimizing data, only top level inventory nodes will be included");
            inventoryV2.getOracleHomes().forEach(oracleHomeInventory -> {
                oracleHomeInventory.getInventoryNodes().forEach(inventoryNode -> inventoryNode.setChildNodes(new ArrayList<InventoryNode>()));
            });

        }
    }

    public void processDomainConfigFiles() {
        for (String ovsFile : ovsFiles) {
            processDomainConfigFile(ovsFile);
        }
    }

    /**
     * Resolves the owning home path in three steps. First it looks for a filtered home containing
     * the file. Next it looks for a domain home containing the file and returns that home's mapped
     * value. Last it falls back to the file's parent directory. For example, "/x/y/registry.xml"
     * with no match gives "/x/y". The first loop iterates a HashSet, so its match order is
     * unspecified.
     */
    public String identifyOracleHomePath(String inventoryFilePath) {
        // Section -- Search by oracle homes
        for (String oracleHome : oracleHomes) {
            if (isChildPath(inventoryFilePath, oracleHome)) {
                return oracleHome;
            }
        }

        // Section -- Search by domain homes
        for (String domainHome : domainHomes.keySet()) {
            if (isChildPath(inventoryFilePath, domainHome)) {
                return domainHomes.get(domainHome);
            }
        }

        // Section -- Create new placeholder by using inventory file path
        File inventoryFile = new File(inventoryFilePath);

        return inventoryFile.getParentFile().getPath();
    }

    /**
     * Returns the first domain home containing the config file. Otherwise it falls back to the
     * file's parent directory, so "/d/base/config/config.xml" with no match gives
     * "/d/base/config".
     */
    public String identifyDomainHomePath(String domainConfigFilePath) {
        // Section -- Search by domain homes
        for (String domainHome : domainHomes.keySet()) {
            if (isChildPath(domainConfigFilePath, domainHome)) {
                return domainHome;
            }
        }

        // Section -- Create new placeholder by using domain config file path
        File domainConfigFile = new File(domainConfigFilePath);

        return domainConfigFile.getParentFile().getPath();
    }

    /**
     * Path.startsWith compares whole name elements, so "/u01/app" is not a parent of
     * "/u01/application". Relative paths are made absolute against the working directory, and
     * equal paths count as children.
     */
    private boolean isChildPath(String childPath, String parentPath) {
        Path parent = Paths.get(parentPath).toAbsolutePath();
        Path child = Paths.get(childPath).toAbsolutePath();

        return child.startsWith(parent);
    }

    /**
     * Writes the manifest, the inventory and the domain configuration into getOutputPath; scan
     * calls this even after a failed step.
     */
    public void createJsonFiles() {
        // Create the manifest
        createManifestJsonFile();
        // Create the inventory
        createInventoryV2JsonFile();
        // Create domain configuration
        createDomainConfV2JsonFile();
    }

    public void createManifestJsonFile() {
        // Create the manifest
        Manifest manifest = new Manifest();
        OutputHelper.writeJsonFile(getOutputPath(), manifest.getOutputName(), manifest.printJson());
    }

    public void createInventoryV2JsonFile() {
        // Create the json file
        OutputHelper.writeJsonFile(getOutputPath(), "ora_inventory.json", inventoryV2.printJson());
    }

    public void createDomainConfV2JsonFile() {
        // Create the json file
        OutputHelper.writeJsonFile(getOutputPath(), "ora_domain_conf.json", domainConfV2.printJson());
    }

    /**
     * Returns the field itself, so callers share the set with the scanner.
     */
    public Set<String> getOracleHomes() {
        return oracleHomes;
    }

    public void setOracleHomes(Set<String> oracleHomes) {
        this.oracleHomes = oracleHomes;
    }

    public Map<String, String> getDomainHomes() {
        return domainHomes;
    }

    public void setDomainHomes(Map<String, String> domainHomes) {
        this.domainHomes = domainHomes;
    }

    public InventoryV2 getInventoryV2() {
        return inventoryV2;
    }

    public void setInventoryV2(InventoryV2 inventoryV2) {
        this.inventoryV2 = inventoryV2;
    }

    public DomainConfV2 getDomainConfV2() {
        return domainConfV2;
    }

    public void setDomainConfV2(DomainConfV2 domainConfV2) {
        this.domainConfV2 = domainConfV2;
    }

    public String getArchiveOutputPath() {
        return archiveOutputPath;
    }

    public void setArchiveOutputPath(String archiveOutputPath) {
        this.archiveOutputPath = archiveOutputPath;
    }

    public List<SoftwareIncludePath> getInclude() {
        return include;
    }

    public void setInclude(List<SoftwareIncludePath> include) {
        this.include = include;
    }

    public Set<String> getExclude() {
        return exclude;
    }

    public void setExclude(Set<String> exclude) {
        this.exclude = exclude;
    }

    public String getHostname() {
        return hostname;
    }

    public void setHostname(String hostname) {
        this.hostname = hostname;
    }

    /**
     * Used both as the log directory and as the JSON output directory.
     */
    public abstract String getOutputPath();

    /**
     * Must assign ovsScanner; scan calls it after createTempDirectory, so getArchiveOutputPath is
     * set by then.
     */
    public abstract void initOvsScanner();
}
