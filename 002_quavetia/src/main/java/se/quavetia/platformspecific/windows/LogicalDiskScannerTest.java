package se.quavetia.platformspecific.windows;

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

/**
 * Unit tests for logical disk scanner.
 */
public class LogicalDiskScannerTest {

  private ISystemHelper systemHelper;

  @Before
  public void setUp() throws IOException {
    systemHelper = Mockito.mock(SystemHelperWrapper.class);
    // Mixes blank lines, a header row, quoted fields and a device ID already ending in a
    // backslash, so each parsing case is exercised.
    List<String> mockedLogicalDisks = new ArrayList<String>();
    mockedLogicalDisks.add("    ");
    mockedLogicalDisks.add("Node,DeviceID,DriveType");
    mockedLogicalDisks.add(" ");
    mockedLogicalDisks.add("NODE,C:,3");
    mockedLogicalDisks.add("NODE,\"D\":,\"3\"");
    mockedLogicalDisks.add("NODE,E:\\,2");
    mockedLogicalDisks.add("");

    Mockito.when(systemHelper.executeCommandReturnValues(Matchers.<List<String>>any())).thenReturn(mockedLogicalDisks);
  }

  @Test
  public void getLogicalDisks_fixedOnly() throws IOException {
    LogicalDiskScanner logicalDiskScanner = new LogicalDiskScanner(systemHelper);
    List<String> result = logicalDiskScanner.getLogicalDisks(true);
    // Only drive type 3 rows count, and quotes around D and 3 must be stripped.
    Assert.assertEquals(2, result.size());
    Assert.assertTrue(result.contains("C:\\"));
    Assert.assertTrue(result.contains("D:\\"));
  }

  @Test
  public void getLogicalDisks_allTypes() throws IOException {
    LogicalDiskScanner logicalDiskScanner = new LogicalDiskScanner(systemHelper);
    List<String> result = logicalDiskScanner.getLogicalDisks(false);
    // E:\ already ends in a backslash, so it must appear without a second one.
    Assert.assertEquals(3, result.size());
    Assert.assertTrue(result.contains("C:\\"));
    Assert.assertTrue(result.contains("D:\\"));
    Assert.assertTrue(result.contains("E:\\"));
  }

  @Test (expected = IOException.class)
  public void getLogicalDisks_SystemHelperIOException() throws IOException {
    // Replaces the setUp stub so the command failure surfaces as an IOException.
    Mockito.when(systemHelper.executeCommandReturnValues(Matchers.<List<String>>any())).thenThrow(new IOException());
    LogicalDiskScanner logicalDiskScanner = new LogicalDiskScanner(systemHelper);
    logicalDiskScanner.getLogicalDisks(true);
  }

}
