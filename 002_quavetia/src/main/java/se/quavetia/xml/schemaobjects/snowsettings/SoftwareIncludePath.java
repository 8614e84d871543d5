package se.quavetia.xml.schemaobjects.snowsettings;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * Java class for SoftwareIncludePath complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="SoftwareIncludePath"&gt;
 *   &lt;simpleContent&gt;
 *     &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema&gt;string"&gt;
 *       &lt;attribute name="recursive" type="{http://www.w3.org/2001/XMLSchema}boolean" /&gt;
 *       &lt;attribute name="unconditionally" type="{http://www.w3.org/2001/XMLSchema}boolean" /&gt;
 *     &lt;/extension&gt;
 *   &lt;/simpleContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SoftwareIncludePath", propOrder = {"value"})
public class SoftwareIncludePath {
  /** Path to include. */
  @XmlValue
  protected String value;
  /** Indicates that a recursive scan is to be performed, if the object is a directory. */
  @XmlAttribute(name = "recursive")
  protected Boolean recursive;
  /**
   * If set to true, path will be treated according to recursive and wildcard directives and include matching files no matter what.
   *
   * <p>If set to false, specifying an exclude, others have precedence over this include. This is because an include tag is
   * unconditionally set to true.
   */
  @XmlAttribute(name = "unconditionally")
  protected Boolean unconditionally;

  /** Path to include. */
  public String getValue() {
    // Holds the element's text content through @XmlValue. It is null if not set.
    return value;
  }

  /** Path to include. */
  public void setValue(String value) {
    this.value = value;
  }

  /** Indicates that a recursive scan is to be performed, if the object is a directory. */
  public Boolean isRecursive() {
    // Null means the recursive attribute was absent, which is not the same as false. Check for
    // null before unboxing.
    return recursive;
  }

  /** Indicates that a recursive scan is to be performed, if the object is a directory. */
  public void setRecursive(Boolean value) {
    // Passing null leaves the recursive attribute out when marshalling.
    this.recursive = value;
  }

  /**
   * If set to true, path will be treated according to recursive and wildcard directives and include matching files no matter what.
   *
   * <p>If set to false, specifying an exclude, others have precedence over this include. This is because an include tag is
   * unconditionally set to true.
   */
  public Boolean isUnconditionally() {
    // This can be true, false or null, where null means the attribute was absent. Callers that
    // unbox without a null check will fail on an absent attribute.
    return unconditionally;
  }

  /**
   * If set to true, path will be treated according to recursive and wildcard directives and include matching files no matter what.
   *
   * <p>If set to false, specifying an exclude, others have precedence over this include. This is because an include tag is
   * unconditionally set to true.
   */
  public void setUnconditionally(Boolean value) {
    // Passing null leaves the unconditionally attribute out when marshalling.
    this.unconditionally = value;
  }
}
