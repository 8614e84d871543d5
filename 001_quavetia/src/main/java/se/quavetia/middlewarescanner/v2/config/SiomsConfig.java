/*
 * JAXB-bound root of the scanner settings, filled from the XML elements UseDataOptimization and
 * Anonymization through the annotated setters. When an element is absent its default stays: data
 * optimization off, and a newly constructed anonymization config.
 */
package se.quavetia.middlewarescanner.v2.config;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

import se.quavetia.middlewarescanner.ovs.anonymization.datamodel.AnonymizationConfig;

@XmlRootElement
public class SiomsConfig {

  private boolean useDataOptimization = false;
  private AnonymizationConfig anonymizationConfig = new AnonymizationConfig();

  public boolean isUseDataOptimization() {
    return useDataOptimization;
  }

  @XmlElement(name = "UseDataOptimization")
  public void setUseDataOptimization(boolean useDataOptimization) {
    this.useDataOptimization = useDataOptimization;
  }

  public AnonymizationConfig getAnonymizationConfig() {
    return anonymizationConfig;
  }

  @XmlElement(name = "Anonymization")
  public void setAnonymizationConfig(AnonymizationConfig anonymizationConfig) {
    this.anonymizationConfig = anonymizationConfig;
  }

}
