/*
 * Contract shared by the scanners: scan fills internal state from a MiddlewareInventory, then
 * printJson or printCSV renders it under getOutputName.
 */
package se.quavetia.middlewarescanner.v1;

import java.util.List;

import se.quavetia.middlewarescanner.v1.inventory.Inventory;

public interface IScanner
{
    void scan(MiddlewareInventory middlewareInventory, boolean generate_csv);

    String printJson(int indentFactor);

    String printCSV(char delimiter);

    String getOutputName();
    
    List<Inventory> getInventory_paths();
}
