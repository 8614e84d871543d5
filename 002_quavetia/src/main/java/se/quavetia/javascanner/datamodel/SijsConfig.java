package se.quavetia.javascanner.datamodel;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import se.quavetia.javascanner.config.JavaMsiIgnore;
import se.quavetia.javascanner.util.SecurityFlowType;

/**
 * Configuration parameters
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Configuration", propOrder = {"securityLevel", "impersonationUser", "javaMsiIgnore" })
public class SijsConfig
{
    // With field access, JAXB binds the private fields directly, and propOrder lists these field
    // names, so renaming a field must also change propOrder. required marks the element as
    // mandatory in a generated schema.
    @XmlElement(name = "SecurityLevel", required = true, nillable = false)
    private SecurityFlowType securityLevel;

    @XmlElement(name = "ImpersonationUser")
    private String impersonationUser;

    // Absent when the XML has no JavaMsiIgnore element; getJavaMsiIgnoreFilenames copes with that.
    @XmlElement(name = "JavaMsiIgnore")
    private JavaMsiIgnore javaMsiIgnore;

    /**
     * @return the securityLevel
     */
    public SecurityFlowType getSecurityLevel()
    {
        return securityLevel;
    }

    /**
     * @param securityLevel the securityLevel to set
     */
    public void setSecurityLevel(SecurityFlowType securityLevel)
    {
        this.securityLevel = securityLevel;
    }

    /**
     * @return the name of the impersonation user.
     */
    public String getImpersonationUser()
    {
        return impersonationUser;
    }

    /**
     * @param impersonationUser the name of the impersonation user.
     */
    public void setImpersonationUser(String impersonationUser)
    {
        this.impersonationUser = impersonationUser;
    }

    /**
     * @return the javaMsiIgnore
     */
    public JavaMsiIgnore getJavaMsiIgnore()
    {
        return javaMsiIgnore;
    }

    /**
     * @param javaMsiIgnore the javaMsiIgnore to set
     */
    public void setJavaMsiIgnore(JavaMsiIgnore javaMsiIgnore)
    {
        this.javaMsiIgnore = javaMsiIgnore;
    }

    /**
     * @return the filenames in JavaMsiIgnore
     */
    public List<String> getJavaMsiIgnoreFilenames()
    {
        // Never returns null. When no filenames are configured a new empty list is returned, so
        // adding to it changes nothing; otherwise the configured list itself is returned.
        return (getJavaMsiIgnore() != null && getJavaMsiIgnore().getFilenames() != null) ? getJavaMsiIgnore().getFilenames() : new ArrayList<String>();
    }
}
