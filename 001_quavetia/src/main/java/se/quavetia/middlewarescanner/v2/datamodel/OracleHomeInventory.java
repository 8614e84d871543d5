/*
 * Groups inventory nodes under one Oracle home path and merges incoming nodes so that an equal
 * node is stored once. A duplicate's child nodes are added to the stored node.
 */
package se.quavetia.middlewarescanner.v2.datamodel;

import java.util.ArrayList;
import java.util.List;

public class OracleHomeInventory {
    private String oracleHomePath;
    private List<InventoryNode> inventoryNodes = new ArrayList<InventoryNode>();

    public String getOracleHomePath() {
        return oracleHomePath;
    }
    public void setOracleHomePath(String oracleHomePath) {
        this.oracleHomePath = oracleHomePath;
    }
    public List<InventoryNode> getInventoryNodes() {
        return inventoryNodes;
    }
    public void setInventoryNodes(List<InventoryNode> inventoryNodes) {
        this.inventoryNodes = inventoryNodes;
    }
    public void addInventoryNode(InventoryNode inventoryNode){
        try {
            // With stored nodes A and B, adding a node equal to B hands its children to B and
            // leaves the list at two entries. A node equal to neither is appended as a third.
            InventoryNode foundInventoryNode = inventoryNodes.stream().filter(x -> x.equals(inventoryNode)).findFirst().orElseThrow(() -> new IllegalArgumentException("Object not found"));
            foundInventoryNode.addChildNodes(inventoryNode.getChildNodes());
        } catch (IllegalArgumentException e) {
            //Not found, new object will be added to the list
            inventoryNodes.add(inventoryNode);
        }
    }
    public void addInventoryNodes(List<InventoryNode> inventoryNodes){
        for (InventoryNode inventoryNode : inventoryNodes){
            addInventoryNode(inventoryNode);
        }
    }
}
