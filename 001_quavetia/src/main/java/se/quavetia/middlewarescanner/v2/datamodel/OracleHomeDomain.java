/*
 * Groups domains under one Oracle home path and merges incoming domains so that an equal domain is
 * stored once. The servers, clusters and app deployments of a duplicate are added to the stored
 * domain.
 */
package se.quavetia.middlewarescanner.v2.datamodel;

import java.util.ArrayList;
import java.util.List;

public class OracleHomeDomain {
    private String oracleHomePath;
    private List<Domain> domains = new ArrayList<Domain>();

    public String getOracleHomePath() {
        return oracleHomePath;
    }

    public void setOracleHomePath(String oracleHomePath) {
        this.oracleHomePath = oracleHomePath;
    }

    public List<Domain> getDomains() {
        return domains;
    }

    public void setDomains(List<Domain> domains) {
        this.domains = domains;
    }

    public void addDomain(Domain domain){
        try {
            // Equality is whatever Domain.equals decides. The first equal stored domain receives
            // the merge; if none matches, the catch appends the incoming domain as it is.
            Domain foundDomain = domains.stream().filter(x -> x.equals(domain)).findFirst().orElseThrow(() -> new IllegalArgumentException("Object not found"));
            foundDomain.addServers(domain.getServers());
            foundDomain.addClusters(domain.getClusters());
            foundDomain.addAppDeployments(domain.getAppDeployments());
        } catch (IllegalArgumentException e) {
            //Not found, new object will be added to the list
            domains.add(domain);
        }
    }

    public void addDomains(List<Domain> domains){
        for (Domain domain : domains){
            addDomain(domain);
        }
    }

}
