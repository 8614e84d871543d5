/*
 * Runs the version-1 middleware scan from command-line arguments. parseCommandLineArguments must
 * succeed first, because it fills cmdParser, middlewareInventory and outputType, which
 * setupLogging and runScanners then read. It picks a MiddlewareInventory for the detected
 * operating system and prepares the log directory, then runs the three shared scanners in turn.
 * After they finish, Java Advanced Management Console installs found in domain configs are
 * attached to matching Oracle homes in the inventory scan. Each scanner's result is then written
 * as Base64-encoded JSON files or printed to stdout as CSV or JSON.
 */
package se.quavetia.middlewarescanner.v1.scanner;

import cmdparser4j.CmdParser4J;
import cmdparser4j.IParseResult;
import cmdparser4j.SystemOutputParseResult;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;

import javax.xml.bind.JAXBException;

import net.iharder.Base64;

import se.quavetia.common.SystemCmdLineUsageFormatter;
import se.quavetia.common.handlers.SnowConfigHandler;
import se.quavetia.common.logging.SnowLogger;
import se.quavetia.common.versioning.Version;
import se.quavetia.middlewarescanner.Scanner;
import se.quavetia.middlewarescanner.util.OperatingSystem;
import se.quavetia.middlewarescanner.v1.DataChannelManifest;
import se.quavetia.middlewarescanner.v1.DomainConfigScanner;
import se.quavetia.middlewarescanner.v1.IScanner;
import se.quavetia.middlewarescanner.v1.InventoryScanner;
import se.quavetia.middlewarescanner.v1.MiddlewareInventory;
import se.quavetia.middlewarescanner.v1.inventory.Distribution;
import se.quavetia.middlewarescanner.v1.inventory.DomainData;
import se.quavetia.middlewarescanner.v1.inventory.Inventory;
import se.quavetia.middlewarescanner.v1.inventory.OracleHome;
import se.quavetia.middlewarescanner.v1.platformspecific.MiddlewareInventoryLinux;
import se.quavetia.middlewarescanner.v1.platformspecific.MiddlewareInventoryUnix;
import se.quavetia.middlewarescanner.v1.platformspecific.MiddlewareInventoryWindows;
import se.quavetia.xml.schemaobjects.snowsettings.SystemSettingKey;

/**
 * Class that handles the intialization of the scanner. Parses the command
 * arguments processes the result and runs the scanner.
 *
 */
public class ScannerV1 implements Scanner {
  private final static SnowLogger LOGGER = SnowLogger.getLogger(ScannerV1.class.getName());
  /**
   * Static map passed to the config handler; only the log directory key is put here, so a repeated
   * run overwrites the same entry.
   */
  private final static Map<SystemSettingKey, String> systemSettings = new HashMap<>();
  private OutputType outputType;
  private MiddlewareInventory middlewareInventory;
  private CmdParser4J cmdParser;
  private final static String VERSION_OPT = "version";
  private final static String VERBOSE_OPT = "-v";
  private final static String WORKDIR_OPT = "-w";
  private final static String CSV_OPT = "-csv";
  private final static String JSON_OPT = "-json";
  private final static String INV_OPT = "-inv";
  private final static String LOC_OPT = "-loc";
  private final static String HOSTNAME_OPT = "-hostname";
  private final static String ORACLEHOME_OPT = "-oraclehome";

  /**
   * FILES is used when neither -csv nor -json is given; the two console modes block each other
   * during parsing.
   */
  private enum OutputType {
    FILES, JSON, CSV
  }

  /**
   * These are shared static instances that keep their results, so the output loop in runScanners
   * reads what the scan loop produced in these same objects.
   */
  private static IScanner[] scanners = {new InventoryScanner(), new DomainConfigScanner(),
      new DataChannelManifest()};

  @Override
  public void scan(String[] argv) {
    // A false return means usage text or the version was printed, so no logging setup or scanning
    // happens.
    if (parseCommandLineArguments(argv)) {
      try {
        setupLogging();
        runScanners();
      } catch (Exception e) {
        // Any exception from logging setup or scanning ends the run here and is only logged, not
        // rethrown.
        LOGGER.log(Level.SEVERE, "Exception caught in main", e);
      }
    }
  }

  /**
   * Configure logging.
   * 
   * @throws IOException
   */
  private void setupLogging() throws IOException {
    boolean verbose = cmdParser.getBool(VERBOSE_OPT);
    File outputPath = new File(middlewareInventory.getOutputPath());
    // The directory must exist before file logging is switched on, because the log directory
    // setting below points at it.
    if (!outputPath.exists() && !outputPath.mkdirs()) {
      throw new IOException("Failed to create output directory: " + outputPath.getPath());
    }
    LOGGER.setVerboseLogging(verbose);
    systemSettings.put(SystemSettingKey.ENV_LOG_DIR,
        middlewareInventory.getOutputPath());
    SnowConfigHandler.getHandler().setCmdLineParam(systemSettings);
    // Called after the command-line settings reach the config handler, so the log file lands in
    // the output path.
    SnowLogger.logToFile(SnowLogger.LoggerFileType.SIOMS, true);
  }

  /**
   * Runs all scanners
   */
  private void runScanners() throws JAXBException {
    // Null means the OS checks during parsing matched none of Linux, Windows, Unix or AIX.
    if (middlewareInventory == null) {
      LOGGER.severe("Unsupported operating system detected, can not run scanner");
    } else {
      String inv_loc = cmdParser.getString(INV_OPT);
      String hostname = cmdParser.getString(HOSTNAME_OPT);
      String oracleHome = cmdParser.getString(ORACLEHOME_OPT);

      // -inv takes precedence. When it is absent or empty, the oraInst.loc path from -loc is used,
      // falling back to the inventory's default path. -loc is accepted only on non-Windows systems
      // and is blocked by -inv.
      if (inv_loc == null || inv_loc.isEmpty()) {
        middlewareInventory.setOra_inst_loc(cmdParser.getString(LOC_OPT, 0,
            middlewareInventory.getOraInstLocPath()));
      } else {
        middlewareInventory.add_inv_loc(inv_loc);
      }

      if (!(hostname == null || hostname.isEmpty())) {
        middlewareInventory.setHostname(hostname);
      }

      // Inventory paths are resolved only after the location and hostname are set. Oracle homes
      // from running WebLogic processes and from -oraclehome are added before any scanner runs.
      middlewareInventory.setInventoryPaths();

      middlewareInventory.addOracleHomePathsFromWeblogicProcesses();
      if (oracleHome != null) {
        middlewareInventory.addOracleHomePath(oracleHome);
      }

      // These fresh instances act as empty defaults if the array holds no scanner of either type;
      // the loop replaces them with the shared array instances that carry the results.
      InventoryScanner inventoryScanner = new InventoryScanner();
      DomainConfigScanner domainConfigScanner = new DomainConfigScanner();
      for (IScanner scanner : scanners) {
        // The boolean tells each scanner whether CSV output was requested.
        scanner.scan(middlewareInventory, outputType == OutputType.CSV);
        if (scanner instanceof InventoryScanner) {
          inventoryScanner = (InventoryScanner) scanner;
        }
        if (scanner instanceof DomainConfigScanner) {
          domainConfigScanner = (DomainConfigScanner) scanner;
        }
      }
      addJavaAmcAsDistribution(domainConfigScanner, inventoryScanner);
      // Output starts only after the console distributions are added, so they appear in the
      // inventory scanner's output.
      for (IScanner scanner : scanners) {
        if (outputType == OutputType.FILES) {
          writeScanResult(middlewareInventory, scanner);
        } else if (outputType == OutputType.CSV) {
          System.out.println(scanner.printCSV(';'));
        } else if (outputType == OutputType.JSON) {
          System.out.println(scanner.printJson(4));
        }
      }
    }
  }

  private void addJavaAmcAsDistribution(DomainConfigScanner domainConfigScanner,
      InventoryScanner inventoryScanner) {
    // For each domain reporting the management console as installed, one Distribution is built.
    // That same object is added to every inventory-scan Oracle home whose path equals the domain's
    // home path. For example, a domain under home path A adds it to each inventory home with path
    // A and to no other home.
    for (Inventory domainInventory : domainConfigScanner.getInventory_paths()) {
      for (OracleHome domOraHome : domainInventory.getOracle_homes()) {
        // Homes without domains return null here and are skipped.
        if (domOraHome.getDomains() != null) {
          for (DomainData domainData : domOraHome.getDomains()) {
            DomainData.JavaAmcResponse javaAmcResponse = domainData.containsJavaManagementConsoleApp();
            if (javaAmcResponse.isInstalled()) {
              Distribution distribution = new Distribution();
              distribution.setName("Java Advanced Management Console");
              distribution.setDescription("Java Advanced Management Console");
              distribution.setStatus("installed");
              distribution.setVersion(javaAmcResponse.getVersion());
              for (Inventory inventory : inventoryScanner.getInventory_paths()) {
                for (OracleHome invOraHome : inventory.getOracle_homes()) {
                  if (domOraHome.getOracle_home_path().equals(invOraHome.getOracle_home_path())) {
                    invOraHome.addDistribution(distribution);
                  }
                }
              }
            }
          }
        }
      }
    }
  }

  /**
   * Writes a String to a file, Base64 encoded
   * 
   * @param fileName
   *          Filename with path
   * @param data
   *          String data, will be Base64 encoded
   * 
   * @throws IOException
   */
  private void writeB64EncodedDataToFile(String fileName, String data) throws IOException {
    // getBytes uses the platform default charset before the Base64 encoding.
    String b64encoded = Base64.encodeBytes(data.getBytes());
    // Create file
    BufferedWriter writer = new BufferedWriter(new FileWriter(fileName)); // NOPMD
    try {
      writer.write(b64encoded);
    } finally {
      // Closing in finally releases the file even when the write throws.
      writer.close();
    }
  }

  /**
   * Writes a scan result to a file in the output directory
   * 
   * @param middlewareInventory
   * @param scanner
   */
  private void writeScanResult(MiddlewareInventory middlewareInventory, IScanner scanner) {
    try {
      String fileName = middlewareInventory.getOutputPath() + File.separator
          + scanner.getOutputName();
      // The file holds compact JSON (indent 0), Base64 encoded, named by the scanner's output name
      // inside the output path.
      writeB64EncodedDataToFile(fileName, scanner.printJson(0));
    } catch (IOException e) {
      // A failed write is only logged, so the remaining scanners still get their files.
      LOGGER.severe("IOException while writing output-file: " + scanner.getOutputName());
    }
  }

  /**
   * Parse the command line arguments.
   * 
   * @param argv
   * @return True if the scanner should continue and run the scans False if the
   *         usage information has been printed and no scan is to be performed
   */
  private boolean parseCommandLineArguments(String[] argv) {
    IParseResult msg = new SystemOutputParseResult();
    cmdParser = new CmdParser4J(msg);
    // blockedBy makes -csv and -json mutually exclusive, so giving both fails the parse.
    cmdParser.accept(CSV_OPT).asSingleBoolean().describedAs("Output to console, as CSV")
        .blockedBy(JSON_OPT);
    cmdParser.accept(JSON_OPT).asSingleBoolean().describedAs("Output to console, as JSON")
        .blockedBy(CSV_OPT);
    cmdParser.accept(INV_OPT).asString(1).describedAs("Path to Oracle inventory directory");
    if (!OperatingSystem.isWindows()) {
      cmdParser.accept(LOC_OPT).asString(1)
          .describedAs("Path to oraInst.loc to override default location").blockedBy(INV_OPT);
    }
    cmdParser.accept(VERBOSE_OPT).asSingleBoolean().describedAs("Verbose logging");
    cmdParser.accept(VERSION_OPT).asSingleBoolean().describedAs("Print current version to stdout");
    cmdParser.accept(WORKDIR_OPT).asString(1).describedAs("Set working directory");
    cmdParser.accept(HOSTNAME_OPT).asString(1).describedAs("Override hostname");
    cmdParser.accept(ORACLEHOME_OPT).asString(1).describedAs("Set oracle home path");
    // On failure, msg holds the parser's error text, which the else branch prints before the usage
    // text.
    boolean res = cmdParser.parse(argv);
    if (res) {
      if (cmdParser.getBool(VERSION_OPT)) {
        String version = getVersionFromManifest();
        System.out.println(version);
        // Printing the version ends the run without scanning.
        res = false;
      } else {
        if (OperatingSystem.isLinux()) {
          middlewareInventory = new MiddlewareInventoryLinux();
        } else if (OperatingSystem.isWindows()) {
          middlewareInventory = new MiddlewareInventoryWindows();
        } else if (OperatingSystem.isUnix() || OperatingSystem.isAix()) {
          middlewareInventory = new MiddlewareInventoryUnix();
        }
      }
      // -csv is checked first; since the two options block each other, at most one of them is set.
      if (cmdParser.getBool(CSV_OPT)) {
        outputType = OutputType.CSV;
      } else if (cmdParser.getBool(JSON_OPT)) {
        outputType = OutputType.JSON;
      } else {
        outputType = OutputType.FILES;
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

  private String getVersionFromManifest() {
    // Reads Implementation-Version from the jar manifest. This can be null when the class is not
    // loaded from a jar with that entry, and it is passed to Version.parse as is.
    String implementationVersion = this.getClass().getPackage().getImplementationVersion();
    Version version = new Version();
    version.parse(implementationVersion);
    return version.toString();
  }

}
