/*
 * Holds one host's Oracle home entries, each carrying domains, and merges incoming entries so that
 * a home path appears only once. addOracleHomes passes each entry to addOracleHome, and printJson
 * renders the hostname and the list as JSON text.
 */
package se.quavetia.middlewarescanner.v2.datamodel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class DomainConfV2 {
    private String hostname;
    /**
     * Starts empty, so entries can be added without calling setOracleHomes.
     */
    private List<OracleHomeDomain> oracleHomes = new ArrayList<OracleHomeDomain>();
    public String getHostname() {
        return hostname;
    }
    public void setHostname(String hostname) {
        this.hostname = hostname;
    }
    public List<OracleHomeDomain> getOracleHomes() {
        return oracleHomes;
    }
    public void setOracleHomes(List<OracleHomeDomain> oracleHomes) {
        this.oracleHomes = oracleHomes;
    }
    public String printJson(){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("hostname", hostname);
        jsonObject.put("oracleHomes", oracleHomes.toArray());
        return jsonObject.toString();
    }
    public void addOracleHome(OracleHomeDomain oracleHome){
        try {
            // Matching is by exact path string. If "/u01/a" is already listed, adding a home for
            // "/u01/a" hands its domains to the existing entry, while adding "/u01/b" leaves the
            // search empty and the catch appends it.
            OracleHomeDomain foundOracleHome = oracleHomes.stream().filter(x -> x.getOracleHomePath().equals(oracleHome.getOracleHomePath())).findFirst().orElseThrow(() -> new IllegalArgumentException("Object not found"));
            foundOracleHome.addDomains(oracleHome.getDomains());
        } catch (IllegalArgumentException e) {
            //Not found, new object will be added to the list
            oracleHomes.add(oracleHome);
        }
    }
    public void addOracleHomes(List<OracleHomeDomain> oracleHomes){
        for (OracleHomeDomain oracleHome : oracleHomes){
            addOracleHome(oracleHome);
        }
    }
}
