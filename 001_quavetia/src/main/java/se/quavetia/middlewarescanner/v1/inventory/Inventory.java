package se.quavetia.middlewarescanner.v1.inventory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * This class represents the inventory.
 */
public class Inventory {
    private String path;

    /**
     * Constructor for <code>Inventory</code>
     * @param inv_loc inventory location path
     */
    public Inventory(final String inv_loc) {
        path = inv_loc;
    }


    /**
     * Retrieves the inventory path
     * @return String instance representing the path of the inventory
     */
    public String getInventory_path() {
        // The path is returned exactly as passed to the constructor.
        return path;
    }

    /**
     * Add a <code>OracleHome</code> to the inventory
     * @param oh_data the oracle home data
     */
    public void add_oracle_home(OracleHome oh_data) {
        oracle_homes.add(oh_data);
    }

    /**
     * Retrieves the oracle home list
     * @return Collection containing the added <code>OracleHome</code> instances.
     */
    public Collection<OracleHome> getOracle_homes() {
        // Homes are kept in insertion order; this returns the live list, so later additions show
        // up to callers.
        return oracle_homes;
    }

    private List<OracleHome> oracle_homes = new ArrayList<>();
}
