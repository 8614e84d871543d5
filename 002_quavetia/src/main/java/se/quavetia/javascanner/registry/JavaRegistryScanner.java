package se.quavetia.javascanner.registry;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import se.quavetia.common.OperatingSystemType;
import se.quavetia.common.logging.SnowLogger;
import se.quavetia.javascanner.command.RegistryExecutor;

/**
 * Class responsible for scanning the Windows registry to find Java installations.
 */
public class JavaRegistryScanner {

  private static final SnowLogger LOGGER = SnowLogger.getLogger(JavaRegistryScanner.class.getName());
  public static final String[] JAVA_REGISTRY_PATHS = new String[]{"HKLM\\SOFTWARE\\JavaSoft\\Java Runtime Environment",
      "HKLM\\SOFTWARE\\JavaSoft\\Java Development Kit"};

  private final RegistryExecutor registryExecutor;

  /**
   * Constructor for JavaRegistryScanner.
   */
  public JavaRegistryScanner() {
    this.registryExecutor = new RegistryExecutor();
  }

  /**
   * Method to find Java installations from the Windows registry.
   *
   * @param operatingSystemType the operating system type
   * @return a Set of String containing the paths to the Java installations.
   */
  public Set<String> findJavaInstallations(OperatingSystemType operatingSystemType) {

    // A null type throws here. Any type other than WINDOWS returns an empty, mutable set without
    // touching the registry.
    if (!operatingSystemType.equals(OperatingSystemType.WINDOWS)) {
      LOGGER.finer("Operating system is not Windows, skipping registry search");
      return new HashSet<>();
    }

    List<String> javaExecs = new ArrayList<>();

    for (String javaRegistryPath : JAVA_REGISTRY_PATHS) {
      // Each key is read on its own, so a missing or unreadable key is only logged and the other
      // key is still searched.
      try {
        javaExecs.addAll(this.registryExecutor.findJavaHomePathsFromRegistryPath(javaRegistryPath));
      }
      catch (Exception e) {
        LOGGER.finer("Could not read registry key: " + javaRegistryPath);
      }
    }

    // Add the global java executables
    javaExecs.add(System.getenv("WINDIR") + "\\system32\\java.exe");
    // If WINDIR is unset, getenv returns null and the path starts with "null". The existence check
    // below drops such entries unless that file exists.
    javaExecs.add(System.getenv("WINDIR") + "\\SysWOW64\\java.exe");

    Set<String> result = new HashSet<>();
    for (String javaPath : javaExecs) {
      // Verify that the java exec is present at the found location
      File javaFile = new File(javaPath);
      // Registry values and the fixed system paths may point at files that are gone, so only
      // existing files are kept.
      if (!javaFile.exists()) {
        continue;  // The found java file does not exist, skip this
      }

      try {  // Add the path to the java installation
        // Canonical paths in a Set collapse entries that reach the same file in different ways,
        // e.g. one file listed under both registry keys.
        result.add(javaFile.getCanonicalPath());
        LOGGER.finer("Java installation path added: " + javaPath);
      }
      catch (IOException e) {
        // A failed resolution skips only this entry; the rest are still returned.
        LOGGER.warning("Could not get canonical path for: " + javaFile.getAbsolutePath());
      }
    }

    return result;
  }

}
