/*
 * Collects one domain's name, home and version together with its servers, clusters and app
 * deployments. The three lists are created empty with the object, and the add methods only append
 * to them.
 */
package se.quavetia.middlewarescanner.v2.datamodel;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * One domain read from a config.xml. Domains are equal when name, home and version are.
 */
public class Domain {
    private String name;
    private String home;
    private String version;
    /**
     * These lists are never replaced, so each getter returns the live list, and callers that
     * change it change the domain; earlier entries and duplicates are kept.
     */
    private List<Server> servers = new ArrayList<Server>();
    private List<Cluster> clusters = new ArrayList<Cluster>();
    private List<AppDeployment> appDeployments = new ArrayList<AppDeployment>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHome() {
        return home;
    }

    public void setHome(String home) {
        this.home = home;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public List<Server> getServers() {
        return servers;
    }

    /**
     * Appends all given servers in their order; a null argument makes addAll throw
     * NullPointerException.
     */
    public void addServers(List<Server> servers) {
        this.servers.addAll(servers);
    }

    public List<Cluster> getClusters() {
        return clusters;
    }

    public void addClusters(List<Cluster> clusters) {
        this.clusters.addAll(clusters);
    }

    public List<AppDeployment> getAppDeployments() {
        return appDeployments;
    }

    public void addAppDeployments(List<AppDeployment> appDeployments) {
        this.appDeployments.addAll(appDeployments);
    }

    /**
     * Equality leaves out the three lists, so two Domain objects with the same name, home and
     * version but different servers count as one domain in a set; hashCode uses the same three
     * fields so equal domains share a hash.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Domain)) {
            return false;
        }
        Domain other = (Domain) o;
        return Objects.equals(name, other.name) && Objects.equals(home, other.home)
                && Objects.equals(version, other.version);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, home, version);
    }
}
