/*
 * Holds the name of one cluster read from a domain configuration.
 */
package se.quavetia.middlewarescanner.v2.datamodel;

public class Cluster {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
