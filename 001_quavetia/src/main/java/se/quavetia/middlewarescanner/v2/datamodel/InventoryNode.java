/*
 * Models a tree of inventory entries: each node carries descriptive fields and a type, and owns a
 * list of child nodes that setChildNodes replaces and addChildNodes extends.
 */
package se.quavetia.middlewarescanner.v2.datamodel;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * One distribution, feature set, component or virtual node of an Oracle home, with its children.
 * Nodes are equal when all fields but the children are.
 */
public class InventoryNode {
    private String name;
    private String description;
    private String version;
    private InventoryNodeType type;
    private String source;
    private String status;
    /**
     * Starts as an empty list so addChildNodes works on a fresh node; the rules test builds a top
     * node with one child this way.
     */
    private List<InventoryNode> childNodes = new ArrayList<InventoryNode>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public InventoryNodeType getType() {
        return type;
    }

    public void setType(InventoryNodeType type) {
        this.type = type;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<InventoryNode> getChildNodes() {
        return childNodes;
    }

    /**
     * Stores the given list reference itself, so a later addChildNodes writes into the caller's
     * list; with null, getChildNodes returns null and addChildNodes throws NullPointerException.
     */
    public void setChildNodes(List<InventoryNode> childNodes) {
        this.childNodes = childNodes;
    }

    public void addChildNodes(List<InventoryNode> childNodes) {
        this.childNodes.addAll(childNodes);
    }

    /**
     * Children are left out of equality, so two nodes with equal fields but different subtrees are
     * equal and a HashSet keeps only the first; type is an enum and is compared with ==.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof InventoryNode)) {
            return false;
        }
        InventoryNode other = (InventoryNode) o;
        return Objects.equals(name, other.name) && Objects.equals(description, other.description)
                && Objects.equals(version, other.version) && type == other.type
                && Objects.equals(source, other.source) && Objects.equals(status, other.status);
    }

    /**
     * Hashes the same six fields that equals compares, so equal nodes share a hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(name, description, version, type, source, status);
    }
}
