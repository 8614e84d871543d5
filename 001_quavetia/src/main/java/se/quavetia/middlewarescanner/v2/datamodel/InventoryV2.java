/*
 * Holds one host's Oracle home inventory entries and merges incoming entries so that each home
 * path is listed once. The inventory nodes of a repeated path are folded into the first entry for
 * that path. addOracleHomes routes every entry through addOracleHome, and printJson renders the
 * hostname and the list as JSON text.
 */
package se.quavetia.middlewarescanner.v2.datamodel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class InventoryV2 {
    private String hostname;
    /**
     * Starts empty, so adding works without calling setOracleHomes.
     */
    private List<OracleHomeInventory> oracleHomes = new ArrayList<OracleHomeInventory>();

    public String getHostname() {
        return hostname;
    }

    public void setHostname(String hostname) {
        this.hostname = hostname;
    }

    public List<OracleHomeInventory> getOracleHomes() {
        return oracleHomes;
    }

    public void setOracleHomes(List<OracleHomeInventory> oracleHomes) {
        this.oracleHomes = oracleHomes;
    }

    public String printJson(){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("hostname", hostname);
        jsonObject.put("oracleHomes", oracleHomes.toArray());
        return jsonObject.toString();
    }

    public void addOracleHome(OracleHomeInventory oracleHome){
        try {
            // An empty list or an unseen path leaves findFirst empty, so orElseThrow throws and
            // the catch appends the entry.
            OracleHomeInventory foundOracleHome = oracleHomes.stream().filter(x -> x.getOracleHomePath().equals(oracleHome.getOracleHomePath())).findFirst().orElseThrow(() -> new IllegalArgumentException("Object not found"));
            foundOracleHome.addInventoryNodes(oracleHome.getInventoryNodes());
        } catch (IllegalArgumentException e) {
            //Not found, new object will be added to the list
            oracleHomes.add(oracleHome);
        }
    }

    public void addOracleHomes(List<OracleHomeInventory> oracleHomes){
        for (OracleHomeInventory oracleHome : oracleHomes){
            addOracleHome(oracleHome);
        }
    }
}
