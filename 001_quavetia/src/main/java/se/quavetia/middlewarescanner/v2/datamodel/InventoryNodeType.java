/*
 * Four constants naming the kinds of inventory node.
 */
package se.quavetia.middlewarescanner.v2.datamodel;

public enum InventoryNodeType {
    DISTRIBUTION,
    FEATURESET,
    COMPONENT,
    VIRTUAL
}
