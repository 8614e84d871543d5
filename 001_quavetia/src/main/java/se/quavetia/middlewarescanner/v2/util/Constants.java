/*
 * Declares two public static final String constants; the class holds no other state or behavior.
 */
package se.quavetia.middlewarescanner.v2.util;

public class Constants {

    public static final String PROGRAM_NAME = "SnowMiddlewareScannerV2";
    public static final String SIOMS_CONFIG = "snowmiddlewarescanner.config";

}
