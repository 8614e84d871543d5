/*
 * A Component that collects FeatureSet entries in insertion order; they can be added one at a time
 * or in bulk, and toString prints only that list.
 */
package se.quavetia.middlewarescanner.v1.inventory;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Represents a <code>Distribution</code>. Is a {@link se.quavetia.middlewarescanner.v1.inventory.Component}
 */

public class Distribution extends Component {

    /**
     * Returns the backing list itself, so changes a caller makes to it show up in this
     * distribution.
     */
    public Collection<FeatureSet> getFeatureSets() {
        return featureSets;
    }

    public void addAllFeatureSets(Collection<FeatureSet> featureSets) {
        this.featureSets.addAll(featureSets);
    }

    public void addFeatureSet(FeatureSet featureSet) {
        this.featureSets.add(featureSet);
    }

    @Override
    public String toString() {
        return "Distribution{" +
                "featureSets=" + featureSets +
                '}';
    }

    private Collection<FeatureSet> featureSets = new ArrayList<>();



}
