/*
 * Tests LogicalDiskScannerWmic against canned disk-list output instead of a live system. setUp
 * stubs a mocked system helper to return fixed text for any command, and each test wraps that mock
 * in a WindowsCommandExecutorCmd before building the scanner. The tests check that blank and
 * header rows are dropped, that quotes are stripped, that the fixed-only flag keeps rows with
 * drive type 3, and that an IOException from the helper reaches the caller.
 */
package se.quavetia.platformspecific.windows;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;
import org.mockito.Matchers;
import org.mockito.Mockito;

import se.quavetia.common.ISystemHelper;
import se.quavetia.common.SystemHelperWrapper;
import se.quavetia.platformspecific.windows.commands.WindowsCommandExecutorCmd;

/**
 * Unit tests for logical disk scanner.
 */
public class LogicalDiskScannerTest {

  /**
   * A fresh mock is made before each test, so stubbing changed in one test does not carry into
   * another.
   */
  private ISystemHelper systemHelper;

  @Before
  public void setUp() throws IOException {
    // No real command runs, because every call goes to this mock.
    systemHelper = Mockito.mock(SystemHelperWrapper.class);
    // Mixes blank lines, a header row, quoted fields and a device ID already ending in a
    // separator, so each parsing case is exercised.
    List<String> mockedLogicalDisks = new ArrayList<String>();
    mockedLogicalDisks.add("    ");
    mockedLogicalDisks.add("Node,DeviceID,DriveType");
    mockedLogicalDisks.add(" ");
    mockedLogicalDisks.add("NODE,C:,3");
    // The quotes around D and 3 must be removed to yield "D:" plus a separator and drive type 3.
    mockedLogicalDisks.add("NODE,\"D\":,\"3\"");
    mockedLogicalDisks.add("NODE,E:" + File.separator + ",2");
    mockedLogicalDisks.add("");

    // The rows are joined with CRLF, as Windows command output would be, so line splitting is
    // exercised.
    Mockito.when(systemHelper.executeCommandReturnValuesAsString(Matchers.<List<String>>any(), Matchers.<List<Integer>>any()))
        .thenReturn(String.join("\r\n", mockedLogicalDisks));
  }

  @Test
  public void getLogicalDisks_fixedOnly() throws IOException {
    LogicalDiskScanner logicalDiskScanner = new LogicalDiskScannerWmic(new WindowsCommandExecutorCmd(systemHelper));
    List<String> result = logicalDiskScanner.getLogicalDisks(true);
    // E: has drive type 2, so only C: and D: pass the filter.
    Assert.assertEquals(2, result.size());
    Assert.assertTrue(result.contains("C:" + File.separator));
    Assert.assertTrue(result.contains("D:" + File.separator));
  }

  @Test
  public void getLogicalDisks_allTypes() throws IOException {
    LogicalDiskScanner logicalDiskScanner = new LogicalDiskScannerWmic(new WindowsCommandExecutorCmd(systemHelper));
    List<String> result = logicalDiskScanner.getLogicalDisks(false);
    // E: already ends in a separator, so it must appear without a second one.
    Assert.assertEquals(3, result.size());
    Assert.assertTrue(result.contains("C:" + File.separator));
    Assert.assertTrue(result.contains("D:" + File.separator));
    Assert.assertTrue(result.contains("E:" + File.separator));
  }

  @Test (expected = IOException.class)
  public void getLogicalDisks_SystemHelperIOException() throws IOException {
    // Replaces the setUp stubbing for this test only.
    Mockito.when(systemHelper.executeCommandReturnValuesAsString(Matchers.<List<String>>any(), Matchers.<List<Integer>>any()))
        .thenThrow(new IOException());
    LogicalDiskScanner logicalDiskScanner = new LogicalDiskScannerWmic(new WindowsCommandExecutorCmd(systemHelper));
    // The test passes only if this call throws an IOException.
    logicalDiskScanner.getLogicalDisks(true);
  }

}
