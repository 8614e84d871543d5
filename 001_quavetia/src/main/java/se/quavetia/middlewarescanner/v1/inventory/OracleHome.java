package se.quavetia.middlewarescanner.v1.inventory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 *  This class represents an Oracle Home.
 */
public class OracleHome {
    private String path;
    private List<DomainData> domains;
    private List<Distribution> distributions;

    /**
     * Constructor for <code>OracleHome</code>
     * @param oh_path the path String
     * @param for_csv whether the domain and distribution lists are created up front
     */
    public OracleHome(final String oh_path, final boolean for_csv) {
        path = oh_path;
        // When for_csv is false both lists stay null until the first add, so getDomains and
        // getDistributions can return null.
        if (for_csv) {
            domains = new ArrayList<>();
            distributions = new ArrayList<>();
        }
    }

    /**
     * This method retrieves the path of the Oracle Home.
     * @return String instance representing the Oracle Home path.
     */
    public String getOracle_home_path() {
        return path;
    }

    /**
     * This method adds a <code>DomainData</code> instance, creating the domain list if needed.
     * @param data the domain data to be added.
     */
    public void addDomain(DomainData data) {
        // Created lazily because the constructor may have left the list null.
        if (domains == null) {
            domains = new ArrayList<>();
        }
        domains.add(data);
    }

    /**
     * This method adds a <code>Distribution</code> instance.
     * @param distro the <code>Distribution</code> to be added
     */
    public void addDistribution(final Distribution distro) {
        if (distributions == null) {
            distributions = new ArrayList<>();
        }
        distributions.add(distro);
    }

    /**
     * This method retrieves all the domains that are associated with this Oracle Home.
     * @return a Collection of {@link se.quavetia.middlewarescanner.v1.inventory.DomainData} instances
     */
    public Collection<DomainData> getDomains() {
        // May be null if this home was built with for_csv false and no domain was added.
        return domains;
    }

    /**
     * This method retrieves all the distributions
     * @return a Collection of <code>Distribution</code> instances
     */
    public Collection<Distribution> getDistributions() {
        return distributions;
    }

}
