/*
 * Names the operating system families the scanner can tell apart.
 */
package se.quavetia.javascanner.util;

public enum OperatingSystemType {
  WINDOWS, UNIX, LINUX, MACOS, OTHER
}
