/*
 * Holds one server of a domain: its name, its cluster if it has one, and whether it is the admin
 * server.
 */
package se.quavetia.middlewarescanner.v2.datamodel;

public class Server {
    private String name;
    private String cluster;
    /**
     * Defaults to false; in the parser test AdminServer, the name in admin-server-name, reads true
     * and ms1 false.
     */
    private boolean admin;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCluster() {
        return cluster;
    }

    public void setCluster(String cluster) {
        this.cluster = cluster;
    }

    public boolean isAdmin() {
        return admin;
    }

    public void setAdmin(boolean admin) {
        this.admin = admin;
    }
}
