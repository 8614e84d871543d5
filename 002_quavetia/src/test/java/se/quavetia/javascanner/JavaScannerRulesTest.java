/*
 * Tests the Java scanner's parsers and filters on fixed input: shell scripts written into a temp
 * folder act as java and jcmd, and a mocked SystemHelperWrapper returns canned PowerShell output.
 * The pipeline helper builds an ExecutionPipelineAdmin at LOW security over a Unix command
 * executor with the given jcmd paths, and installation feeds a property listing and
 * commercial-features text through it. Other tests cover turning PATH entries into admin paths,
 * reading wrapped PowerShell process lists, quoting paths for PowerShell, and the MSI ignore list
 * held by the config handler.
 */
package se.quavetia.javascanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.mockito.ArgumentCaptor;
import org.mockito.Matchers;
import org.mockito.Mockito;

import se.quavetia.common.OperatingSystemType;
import se.quavetia.common.SystemHelperWrapper;
import se.quavetia.common.handlers.SnowConfigHandler;
import se.quavetia.javascanner.command.CmdExecutorUnix;
import se.quavetia.javascanner.command.JavaExecutor;
import se.quavetia.javascanner.datamodel.JavaInstallation;
import se.quavetia.javascanner.datamodel.JavaPaths;
import se.quavetia.javascanner.executionpipeline.ExecutionPipeline;
import se.quavetia.javascanner.executionpipeline.ExecutionPipelineAdmin;
import se.quavetia.javascanner.file.ExeMetadataParser;
import se.quavetia.javascanner.file.JavaPathsFilter;
import se.quavetia.javascanner.process.AmcProcessFinderUnix;
import se.quavetia.javascanner.process.JavaProcess;
import se.quavetia.javascanner.process.JavaProcessFinderWindows;
import se.quavetia.javascanner.util.JavaInstallationPropertiesResponse;
import se.quavetia.platformspecific.unix.commands.UnixCommandExecutorSh;
import se.quavetia.platformspecific.windows.commands.WindowsCommandExecutorPs;
import se.quavetia.xml.schemaobjects.snowsettings.SijsSecurityLevel;

/**
 * The rules the Java scanner's jobs rest on: reading what java, jcmd and PowerShell print, splitting
 * the found paths, and ignoring MSI installers.
 */
public class JavaScannerRulesTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Writes the lines to a file under the temp root, creating its parent folders, and marks it
     * executable so it can run as a command.
     */
    private File script(String name, String... lines) throws Exception {
        File file = new File(folder.getRoot(), name);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), Arrays.asList(lines));
        file.setExecutable(true);
        return file;
    }

    private ExecutionPipeline pipeline(Set<String> jcmdPaths) {
        JavaPaths javaPaths = new JavaPaths();
        javaPaths.setJcmdPaths(jcmdPaths);
        return new ExecutionPipelineAdmin(SijsSecurityLevel.LOW, true, new CmdExecutorUnix(null, false, null), javaPaths,
                new HashSet<JavaInstallation>(), new AmcProcessFinderUnix(new UnixCommandExecutorSh(new SystemHelperWrapper())), null, null);
    }

    private JavaInstallation installation(ExecutionPipeline pipeline, String properties, String commercialFeatures) throws Exception {
        JavaInstallationPropertiesResponse response = new JavaInstallationPropertiesResponse();
        response.setInstallationProperties(properties);
        return pipeline.getJavaInstallationFromCommandOutput(response, commercialFeatures);
    }

    @Test
    public void propertyListingFillsTheInstallation() {
        // Each property sits on its own indented 'key = value' line; the test expects
        // java.vm.specification.name not to override java.specification.name.
        JavaInstallation installation = new JavaInstallation("Property settings:\n"
                + "    java.home = /opt/jdk\n    java.specification.name = Java Platform API Specification\n"
                + "    java.vendor = Test Vendor\n    java.version = 17.0.2\n"
                + "    java.vm.specification.name = Java Virtual Machine Specification\n    sun.arch.data.model = 64\n");

        assertEquals("Java Platform API Specification", installation.getJavaSpecificationName());
        assertEquals("Test Vendor", installation.getJavaVendor());
        assertEquals("17.0.2", installation.getJavaVersion());
        assertEquals("64", installation.getArchDataModel());
    }

    @Test
    public void oldJavaIsReadFromItsVersionOutput() throws Exception {
        // The script answers only -version, writing its three lines to standard error, and fails
        // on any other option, so the pipeline has to read the version output.
        File java = script("jdk6/bin/java", "#!/bin/sh",
                "[ \"$1\" = -version ] || { echo \"Unrecognized option: $1\"; exit 1; }",
                "echo 'java version \"1.6.0_45\"' >&2",
                "echo 'Java(TM) SE Runtime Environment (build 1.6.0_45-b06)' >&2",
                "echo 'Java HotSpot(TM) 64-Bit Server VM (build 20.45-b01, mixed mode)' >&2");
        ExecutionPipeline pipeline = pipeline(Collections.<String>emptySet());

        JavaInstallationPropertiesResponse response = pipeline.getJavaInstallationProperties(java.getPath());
        assertTrue(response.isJavaSixOrEarlier());
        JavaInstallation installation = pipeline.getJavaInstallationFromCommandOutput(response, null);
        // The version comes from the quoted string and the runtime version from the build in the
        // second line; the runtime name is that line's text before '(build', and 64 comes from
        // '64-Bit' in the third line.
        assertEquals("1.6.0_45", installation.getJavaVersion());
        assertEquals("1.6.0_45-b06", installation.getJavaRuntimeVersion());
        assertEquals("Java(TM) SE Runtime Environment", installation.getJavaRuntimeName());
        // The output names no vendor, yet a fixed one is expected.
        assertEquals("Oracle Corporation", installation.getJavaVendor());
        assertEquals("64", installation.getArchDataModel());
        // Java home is the canonical path of the folder that holds the java file.
        assertEquals(java.getParentFile().getCanonicalPath(), installation.getJavaHome());
    }

    @Test
    public void jcmdProcessListAndCommercialFeaturesAreRead() throws Exception {
        File jcmd = script("jdk/bin/jcmd", "#!/bin/sh", "echo '4242 com.example.Main'", "echo '4343 jdk.jcmd/sun.tools.jcmd.JCmd -l'");
        ExecutionPipeline pipeline = pipeline(Collections.singleton(jcmd.getPath()));
        JavaExecutor javaExecutor = new JavaExecutor(new CmdExecutorUnix(null, false, null), Collections.singleton(jcmd.getPath()));
        // The second listed process is jcmd itself, so only 4242 is kept.
        assertEquals(Collections.singletonList("4242"), javaExecutor.findRunningJcmdProcesses());

        String properties = "4242:\njava.home=" + folder.getRoot() + "\njava.vendor=V\njava.runtime.name=R\njava.version=1.8.0_202\n";
        // The 'unlocked' line sets isUnlockCommercialFeatures, and the Flight Recorder line
        // becomes one feature named 'Java Flight Recorder' with status 'used'.
        JavaInstallation used = installation(pipeline, properties, "4242:\nCommercial Features are unlocked.\nJava Flight Recorder has been used.");
        assertEquals("used", used.getJavaCommercialFeatures().get(0).getStatus());
        assertEquals("Java Flight Recorder", used.getJavaCommercialFeatures().get(0).getName());
        assertTrue(used.isUnlockCommercialFeatures());

        // Locked output still gives one feature, with status 'locked', and leaves unlock false.
        JavaInstallation locked = installation(pipeline, properties, "4242:\nCommercial Features are locked.");
        assertEquals("locked", locked.getJavaCommercialFeatures().get(0).getStatus());
        assertFalse(locked.isUnlockCommercialFeatures());

        // When jcmd doesn't know the command, no feature is recorded and the features output reads
        // 'N/A'.
        JavaInstallation unknown = installation(pipeline, properties, "4242:\njava.lang.IllegalArgumentException: Unknown diagnostic command");
        assertTrue(unknown.getJavaCommercialFeatures().isEmpty());
        assertEquals("N/A", unknown.getJavaCommercialFeaturesOutput());
    }

    @Test
    public void pathsUnderPathEntriesAreAdminPaths() throws Exception {
        File bin = folder.newFolder("bin");
        File tool = folder.newFile("tool");
        JavaPathsFilter filter = new JavaPathsFilter(OperatingSystemType.LINUX);
        List<String> adminPaths = filter.getPathsFromEnv(bin + "::/no/such/folder:" + tool);

        assertEquals(Arrays.asList(bin.getCanonicalPath() + "/*", tool.getCanonicalPath() + "*"), adminPaths);
        assertTrue(filter.isAdminPath(bin.getCanonicalPath() + "/java", adminPaths));
        assertFalse(filter.isAdminPath(folder.getRoot().getCanonicalPath() + "/jdk/bin/java", adminPaths));

        Set<String> found = new HashSet<>(Arrays.asList("/a/bin/java", "/b/bin/java"));
        JavaPaths admin = new JavaPaths();
        JavaPaths nonAdmin = new JavaPaths();
        // At HIGH security with the flag false, both found paths go to admin and nonAdmin stays
        // empty.
        filter.filterPaths(SijsSecurityLevel.HIGH, false, found, admin, nonAdmin);
        assertEquals(found, admin.getJavaPaths());
        assertTrue(nonAdmin.getJavaPaths().isEmpty());
    }

    private WindowsCommandExecutorPs powerShell(SystemHelperWrapper systemHelper, String... output) throws Exception {
        // Every PowerShell call returns the given lines joined with '\r\n', so the parsers see
        // Windows line ends on any host.
        Mockito.when(systemHelper.executeCommandReturnValuesAsString(Matchers.<List<String>>any(), Matchers.<List<Integer>>any()))
                .thenReturn(String.join("\r\n", output));
        return new WindowsCommandExecutorPs(systemHelper);
    }

    @Test
    public void wrappedWindowsCommandLineKeepsItsFlightRecorderFlag() throws Exception {
        // The listing begins and ends with blank lines, and CommandLine wraps onto an indented
        // second line that holds -XX:StartFlightRecording.
        WindowsCommandExecutorPs powerShell = powerShell(Mockito.mock(SystemHelperWrapper.class), "",
                "ProcessId      : 4242", "Name           : java.exe", "ExecutablePath : C:\\jdk\\bin\\java.exe",
                "CommandLine    : \"C:\\jdk\\bin\\java.exe\" -cp C:\\app\\lib\\a.jar;C:\\app\\lib\\b.jar",
                "                 -XX:StartFlightRecording=duration=60s com.example.Main", "");

        List<JavaProcess> processes = new JavaProcessFinderWindows(powerShell).findJavaProcesses();
        assertEquals(1, processes.size());
        // The flag on the wrapped line still marks Flight Recorder as used, so continuation lines
        // must be joined to the CommandLine value.
        assertEquals("Java Flight Recorder has been used.", processes.get(0).getJavaCommercialFeaturesProperties());
    }

    @Test
    public void typographicQuoteInAPathStaysInsideThePowerShellLiteral() throws Exception {
        SystemHelperWrapper systemHelper = Mockito.mock(SystemHelperWrapper.class);
        // The path holds U+2019, a typographic apostrophe; the test expects it doubled inside the
        // single-quoted -LiteralPath so it cannot end the literal.
        new ExeMetadataParser(powerShell(systemHelper, "CompanyName : Oracle Corporation")).parse("C:\\Users\\O\u2019Brien\\jdk\\bin\\java.exe");

        ArgumentCaptor<List<String>> command = ArgumentCaptor.forClass(List.class);
        Mockito.verify(systemHelper, Mockito.atLeastOnce()).executeCommandReturnValuesAsString(command.capture(), Matchers.<List<Integer>>any());
        // Only the first captured command is checked; its third element holds the PowerShell
        // script.
        assertTrue(command.getAllValues().get(0).get(2).contains("-LiteralPath 'C:\\Users\\O\u2019\u2019Brien\\jdk\\bin\\java.exe'"));
    }

    @Test
    public void msiInstallersAreIgnoredByFileName() throws Exception {
        SnowConfigHandler.clearForTest();
        // Right after clearForTest the ignore list is empty, so no installer is ignored.
        assertFalse(SnowInventoryJavaScanner.ignoreJavaMsiInstallerFile("/dl/jre-6u45-windows-x64.msi"));

        SnowConfigHandler.getHandler().combineSijsConfigs(null, null, Collections.singletonList("*jre-6*.msi"));
        assertTrue(SnowInventoryJavaScanner.ignoreJavaMsiInstallerFile("/dl/jre-6u45-windows-x64.msi"));
        // The pattern is matched against the file name only: a 'jre-6' folder in the path does not
        // make 'java-8-x64.msi' match.
        assertFalse(SnowInventoryJavaScanner.ignoreJavaMsiInstallerFile("/dl/jre-6/java-8-x64.msi"));
    }
}
