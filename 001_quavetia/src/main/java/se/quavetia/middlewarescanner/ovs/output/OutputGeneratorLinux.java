/*
 * Unix output generator for Linux whose JSON files always go to a fixed agent script-output
 * folder, whatever path the constructor gets.
 */
package se.quavetia.middlewarescanner.ovs.output;

public class OutputGeneratorLinux extends OutputGeneratorUnix {

    private static final String OUTPUT_PATH = "/var/run/SnowSoftware/Inventory/Agent/script-output/SiomsOvs";

    public OutputGeneratorLinux(String outputPath, String hostname) {
        super(outputPath, hostname);
    }


    @Override
    public String getOutputPath() {
        return OUTPUT_PATH;
    }
}
