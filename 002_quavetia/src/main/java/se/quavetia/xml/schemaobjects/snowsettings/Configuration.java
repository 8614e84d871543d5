package se.quavetia.xml.schemaobjects.snowsettings;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * Root of the settings document. With field access, JAXB reads and writes the fields directly and
 * never calls these getters or setters. So the lazy list creation in the getters does not run
 * during unmarshalling, and an absent element simply leaves its field null. The empty propOrder
 * binds the children as an unordered group, so the child elements may appear in any order in the
 * document.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Configuration", propOrder = {

})
public class Configuration {

    // required only shapes the schema. When no schema is set on the Unmarshaller, a document
    // without Agent still loads and this field stays null, so callers cannot rely on it being
    // present.
    @XmlElement(name = "Agent", required = true)
    protected Configuration.Agent agent;
    @XmlElement(name = "Schedule")
    protected Configuration.Schedule schedule;
    @XmlElement(name = "Meter")
    protected Configuration.Meter meter;
    // The qualified name picks the nested Software type declared in this class, which holds the
    // include and exclude rules.
    @XmlElement(name = "Software")
    protected Configuration.Software software;
    @XmlElement(name = "Registry")
    protected Configuration.Registry registry;
    @XmlElement(name = "Logging")
    protected Configuration.Logging logging;
    // Same rule as Agent: this field is null when the Server element is missing and no validation
    // runs. ServerSettings is not one of the nested classes here.
    @XmlElement(name = "Server", required = true)
    protected ServerSettings server;
    // Nested DropLocation. Its list keeps the Network, Path and Endpoint entries in the order they
    // appear.
    @XmlElement(name = "DropLocation")
    protected Configuration.DropLocation dropLocation;
    // Nested Oracle settings. Its environment field uses a different Environment class from the
    // field below.
    @XmlElement(name = "Oracle")
    protected Configuration.Oracle oracle;
    @XmlElement(name = "SnowInventoryJavaScanner")
    protected Configuration.SnowInventoryJavaScanner snowInventoryJavaScanner;
    @XmlElement(name = "SnowInventoryOracleHardwareScanner")
    protected Configuration.SnowInventoryOracleHardwareScanner snowInventoryOracleHardwareScanner;
    @XmlElement(name = "SnowInventoryOracleMiddlewareScanner")
    protected Configuration.SnowInventoryOracleMiddlewareScanner snowInventoryOracleMiddlewareScanner;
    @XmlElement(name = "SystemSettings")
    protected Configuration.SystemSettings systemSettings;
    // Inside this class the simple name Environment resolves to the nested
    // Configuration.Environment, which shadows any Environment type in the package. Oracle spells
    // out the package-level type by its full name for that reason. Changing either name changes
    // which XML shape is bound.
    @XmlElement(name = "Environment")
    protected Environment environment;
    // Nested SudoCommands, which holds only a list of Path strings.
    @XmlElement(name = "SudoCommands")
    protected Configuration.SudoCommands sudoCommands;


    /**
     * Gets the value of the agent property.
     * 
     * @return
     *     possible object is
     *     {@link Configuration.Agent }
     *     
     */
    public Configuration.Agent getAgent() {
        // Null when the document had no Agent, despite the required flag on the field.
        return agent;
    }

    /**
     * Sets the value of the agent property.
     * 
     * @param value
     *     allowed object is
     *     {@link Configuration.Agent }
     *     
     */
    public void setAgent(Configuration.Agent value) {
        // Passing null leaves Agent out of the next marshalled document, and nothing here stops
        // that.
        this.agent = value;
    }

    /**
     * Gets the value of the schedule property.
     * 
     * @return
     *     possible object is
     *     {@link Configuration.Schedule }
     *     
     */
    public Configuration.Schedule getSchedule() {
        return schedule;
    }

    /**
     * Sets the value of the schedule property.
     * 
     * @param value
     *     allowed object is
     *     {@link Configuration.Schedule }
     *     
     */
    public void setSchedule(Configuration.Schedule value) {
        // Passing null drops the whole Schedule element, its enabled attribute included.
        this.schedule = value;
    }

    /**
     * Gets the value of the meter property.
     * 
     * @return
     *     possible object is
     *     {@link Configuration.Meter }
     *     
     */
    public Configuration.Meter getMeter() {
        return meter;
    }

    /**
     * Sets the value of the meter property.
     * 
     * @param value
     *     allowed object is
     *     {@link Configuration.Meter }
     *     
     */
    public void setMeter(Configuration.Meter value) {
        this.meter = value;
    }

    /**
     * Gets the value of the software property.
     * 
     * @return
     *     possible object is
     *     {@link Configuration.Software }
     *     
     */
    public Configuration.Software getSoftware() {
        return software;
    }

    /**
     * Sets the value of the software property.
     * 
     * @param value
     *     allowed object is
     *     {@link Configuration.Software }
     *     
     */
    public void setSoftware(Configuration.Software value) {
        this.software = value;
    }

    /**
     * Gets the value of the registry property.
     * 
     * @return
     *     possible object is
     *     {@link Configuration.Registry }
     *     
     */
    public Configuration.Registry getRegistry() {
        return registry;
    }

    /**
     * Sets the value of the registry property.
     * 
     * @param value
     *     allowed object is
     *     {@link Configuration.Registry }
     *     
     */
    public void setRegistry(Configuration.Registry value) {
        this.registry = value;
    }

    /**
     * Gets the value of the logging property.
     * 
     * @return
     *     possible object is
     *     {@link Configuration.Logging }
     *     
     */
    public Configuration.Logging getLogging() {
        return logging;
    }

    /**
     * Sets the value of the logging property.
     * 
     * @param value
     *     allowed object is
     *     {@link Configuration.Logging }
     *     
     */
    public void setLogging(Configuration.Logging value) {
        this.logging = value;
    }

    /**
     * Gets the value of the server property.
     * 
     * @return
     *     possible object is
     *     {@link ServerSettings }
     *     
     */
    public ServerSettings getServer() {
        // May be null; see the field. Check it before reading server details.
        return server;
    }

    /**
     * Sets the value of the server property.
     * 
     * @param value
     *     allowed object is
     *     {@link ServerSettings }
     *     
     */
    public void setServer(ServerSettings value) {
        // Passing null leaves the required Server element out of the next marshalled document, and
        // nothing here stops that.
        this.server = value;
    }

    /**
     * Gets the value of the dropLocation property.
     * 
     * @return
     *     possible object is
     *     {@link Configuration.DropLocation }
     *     
     */
    public Configuration.DropLocation getDropLocation() {
        return dropLocation;
    }

    /**
     * Sets the value of the dropLocation property.
     * 
     * @param value
     *     allowed object is
     *     {@link Configuration.DropLocation }
     *     
     */
    public void setDropLocation(Configuration.DropLocation value) {
        this.dropLocation = value;
    }

    /**
     * Gets the value of the oracle property.
     * 
     * @return
     *     possible object is
     *     {@link Configuration.Oracle }
     *     
     */
    public Configuration.Oracle getOracle() {
        return oracle;
    }

    /**
     * Sets the value of the oracle property.
     * 
     * @param value
     *     allowed object is
     *     {@link Configuration.Oracle }
     *     
     */
    public void setOracle(Configuration.Oracle value) {
        this.oracle = value;
    }

    /**
     * Gets the value of the snowInventoryJavaScanner property.
     * 
     * @return
     *     possible object is
     *     {@link Configuration.SnowInventoryJavaScanner }
     *     
     */
    public Configuration.SnowInventoryJavaScanner getSnowInventoryJavaScanner() {
        return snowInventoryJavaScanner;
    }

    /**
     * Sets the value of the snowInventoryJavaScanner property.
     * 
     * @param value
     *     allowed object is
     *     {@link Configuration.SnowInventoryJavaScanner }
     *     
     */
    public void setSnowInventoryJavaScanner(Configuration.SnowInventoryJavaScanner value) {
        this.snowInventoryJavaScanner = value;
    }

    /**
     * Gets the value of the snowInventoryOracleHardwareScanner property.
     * 
     * @return
     *     possible object is
     *     {@link Configuration.SnowInventoryOracleHardwareScanner }
     *     
     */
    public Configuration.SnowInventoryOracleHardwareScanner getSnowInventoryOracleHardwareScanner() {
        return snowInventoryOracleHardwareScanner;
    }

    /**
     * Sets the value of the snowInventoryOracleHardwareScanner property.
     * 
     * @param value
     *     allowed object is
     *     {@link Configuration.SnowInventoryOracleHardwareScanner }
     *     
     */
    public void setSnowInventoryOracleHardwareScanner(Configuration.SnowInventoryOracleHardwareScanner value) {
        this.snowInventoryOracleHardwareScanner = value;
    }

    /**
     * Gets the value of the snowInventoryOracleMiddlewareScanner property.
     * 
     * @return
     *     possible object is
     *     {@link Configuration.SnowInventoryOracleMiddlewareScanner }
     *     
     */
    public Configuration.SnowInventoryOracleMiddlewareScanner getSnowInventoryOracleMiddlewareScanner() {
        return snowInventoryOracleMiddlewareScanner;
    }

    /**
     * Sets the value of the snowInventoryOracleMiddlewareScanner property.
     * 
     * @param value
     *     allowed object is
     *     {@link Configuration.SnowInventoryOracleMiddlewareScanner }
     *     
     */
    public void setSnowInventoryOracleMiddlewareScanner(Configuration.SnowInventoryOracleMiddlewareScanner value) {
        this.snowInventoryOracleMiddlewareScanner = value;
    }

    /**
     * Gets the value of the systemSettings property.
     * 
     * @return
     *     possible object is
     *     {@link Configuration.SystemSettings }
     *     
     */
    public Configuration.SystemSettings getSystemSettings() {
        return systemSettings;
    }

    /**
     * Sets the value of the systemSettings property.
     * 
     * @param value
     *     allowed object is
     *     {@link Configuration.SystemSettings }
     *     
     */
    public void setSystemSettings(Configuration.SystemSettings value) {
        this.systemSettings = value;
    }

    /**
     * Gets the value of the environment property.
     * 
     * @return
     *     possible object is
     *     {@link Environment }
     *     
     */
    public Environment getEnvironment() {
        // Returns the nested Configuration.Environment, not the package-level type that Oracle
        // uses.
        return environment;
    }

    /**
     * Sets the value of the environment property.
     * 
     * @param value
     *     allowed object is
     *     {@link Environment }
     *     
     */
    public void setEnvironment(Environment value) {
        // Accepts only the nested Configuration.Environment. A package-level Environment instance
        // does not fit this parameter.
        this.environment = value;
    }

    /**
     * Gets the value of the sudoCommands property.
     * 
     * @return
     *     possible object is
     *     {@link Configuration.SudoCommands }
     *     
     */
    public Configuration.SudoCommands getSudoCommands() {
        return sudoCommands;
    }

    /**
     * Sets the value of the sudoCommands property.
     * 
     * @param value
     *     allowed object is
     *     {@link Configuration.SudoCommands }
     *     
     */
    public void setSudoCommands(Configuration.SudoCommands value) {
        this.sudoCommands = value;
    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     * <p>The following schema fragment specifies the expected content contained within this class.
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;sequence>
     *         &lt;element name="SiteName" type="{http://www.w3.org/2001/XMLSchema}string"/>
     *         &lt;element name="ConfigName" type="{http://www.w3.org/2001/XMLSchema}string"/>
     *       &lt;/sequence>
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "siteName",
        "configName"
    })
    public static class Agent {

        // Both names are required by the schema. As with the other required fields, a missing
        // element gives null rather than an error unless the document is validated. propOrder
        // always writes SiteName before ConfigName, whatever order the setters were called in.
        @XmlElement(name = "SiteName", required = true)
        protected String siteName;
        @XmlElement(name = "ConfigName", required = true)
        protected String configName;

        /**
         * Gets the value of the siteName property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getSiteName() {
            return siteName;
        }

        /**
         * Sets the value of the siteName property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setSiteName(String value) {
            this.siteName = value;
        }

        /**
         * Gets the value of the configName property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getConfigName() {
            return configName;
        }

        /**
         * Sets the value of the configName property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setConfigName(String value) {
            this.configName = value;
        }

    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     * <p>The following schema fragment specifies the expected content contained within this class.
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;choice maxOccurs="unbounded">
     *         &lt;element ref="{}Network"/>
     *         &lt;element name="Path" type="{http://www.w3.org/2001/XMLSchema}string"/>
     *         &lt;element name="Endpoint" type="{}ServerEndpoint"/>
     *       &lt;/choice>
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "networkOrPathOrEndpoint"
    })
    public static class DropLocation {

        // One list carries all three choice branches, so document order survives, including
        // interleaving such as Path, Endpoint, Path. On unmarshal each entry takes the Java type
        // mapped to its element. On marshal the runtime type of each entry picks the element name,
        // so every String is written as a Path element.
        @XmlElements({
            // Network and Endpoint entries come back as Network and ServerEndpoint objects, so
            // callers must test each entry's type before casting.
            @XmlElement(name = "Network", type = Network.class),
            @XmlElement(name = "Path", type = String.class),
            @XmlElement(name = "Endpoint", type = ServerEndpoint.class)
        })
        protected List<Object> networkOrPathOrEndpoint;

        /**
         * Gets the value of the networkOrPathOrEndpoint property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the networkOrPathOrEndpoint property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getNetworkOrPathOrEndpoint().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link Network }
         * {@link String }
         * {@link ServerEndpoint }
         * 
         * 
         */
        public List<Object> getNetworkOrPathOrEndpoint() {
            // Creates the list on first call, so callers never get null here. Because JAXB uses
            // field access, a document with no drop entries leaves the field null until this
            // getter runs. An empty list and a missing element therefore look the same to callers.
            if (networkOrPathOrEndpoint == null) {
                networkOrPathOrEndpoint = new ArrayList<Object>();
            }
            return this.networkOrPathOrEndpoint;
        }

    }

    /**
     * <p>Java class for anonymous complex type.
     * 
     * <p>The following schema fragment specifies the expected content contained within this class.
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;sequence>
     *         &lt;element ref="{}Ignore" maxOccurs="unbounded" minOccurs="0"/>
     *       &lt;/sequence>
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "ignore"
    })
    public static class Environment {

        // Ignore entries keep their document order. An empty list writes no Ignore elements, and
        // the surrounding Environment element is still written.
        @XmlElement(name = "Ignore")
        protected List<String> ignore;

        /**
         * Gets the value of the ignore property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the ignore property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getIgnore().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link String }
         * 
         * 
         */
        public List<String> getIgnore() {
            // Same lazy creation: never returns null, and there is no setter. To replace the
            // entries, clear this list and add to it.
            if (ignore == null) {
                ignore = new ArrayList<String>();
            }
            return this.ignore;
        }

    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     * <p>The following schema fragment specifies the expected content contained within this class.
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;sequence>
     *         &lt;element name="MaxSize" type="{http://www.w3.org/2001/XMLSchema}positiveInteger" minOccurs="0"/>
     *         &lt;element name="Level" type="{}LogLevel" minOccurs="0"/>
     *         &lt;element name="Tag" type="{}LogTags" maxOccurs="unbounded" minOccurs="0"/>
     *         &lt;element name="Syslog" minOccurs="0">
     *           &lt;complexType>
     *             &lt;complexContent>
     *               &lt;extension base="{}SyslogLevel">
     *                 &lt;attribute name="enabled" type="{http://www.w3.org/2001/XMLSchema}boolean" />
     *               &lt;/extension>
     *             &lt;/complexContent>
     *           &lt;/complexType>
     *         &lt;/element>
     *       &lt;/sequence>
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "maxSize",
        "level",
        "tag",
        "syslog"
    })
    public static class Logging {

        // positiveInteger has no upper bound, hence BigInteger. The schema requires a value of at
        // least 1, but the setter accepts zero or negative values, and they are marshalled as
        // given.
        @XmlElement(name = "MaxSize")
        @XmlSchemaType(name = "positiveInteger")
        protected BigInteger maxSize;
        // The LogLevel enum is carried as its text value in the document rather than as a nested
        // structure.
        @XmlElement(name = "Level")
        @XmlSchemaType(name = "string")
        protected LogLevel level;
        // Repeated Tag elements, in document order. On output all Tag elements follow Level,
        // whatever order the setters and adds ran in.
        @XmlElement(name = "Tag")
        @XmlSchemaType(name = "string")
        protected List<LogTags> tag;
        // Syslog has its own Level and Tag. Setting those does not change the Level and Tag of
        // Logging itself, and the reverse also holds.
        @XmlElement(name = "Syslog")
        protected Configuration.Logging.Syslog syslog;

        /**
         * Gets the value of the maxSize property.
         * 
         * @return
         *     possible object is
         *     {@link BigInteger }
         *     
         */
        public BigInteger getMaxSize() {
            // Null when MaxSize was absent. Apply the caller's own size limit in that case.
            return maxSize;
        }

        /**
         * Sets the value of the maxSize property.
         * 
         * @param value
         *     allowed object is
         *     {@link BigInteger }
         *     
         */
        public void setMaxSize(BigInteger value) {
            // No range check: zero, negative and very large values are all stored.
            this.maxSize = value;
        }

        /**
         * Gets the value of the level property.
         * 
         * @return
         *     possible object is
         *     {@link LogLevel }
         *     
         */
        public LogLevel getLevel() {
            return level;
        }

        /**
         * Sets the value of the level property.
         * 
         * @param value
         *     allowed object is
         *     {@link LogLevel }
         *     
         */
        public void setLevel(LogLevel value) {
            this.level = value;
        }

        /**
         * Gets the value of the tag property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the tag property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getTag().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link LogTags }
         * 
         * 
         */
        public List<LogTags> getTag() {
            // Lazy creation, as with the other lists: never null, and no setter. An empty list
            // marshals to no Tag elements at all.
            if (tag == null) {
                tag = new ArrayList<LogTags>();
            }
            return this.tag;
        }

        /**
         * Gets the value of the syslog property.
         * 
         * @return
         *     possible object is
         *     {@link Configuration.Logging.Syslog }
         *     
         */
        public Configuration.Logging.Syslog getSyslog() {
            return syslog;
        }

        /**
         * Sets the value of the syslog property.
         * 
         * @param value
         *     allowed object is
         *     {@link Configuration.Logging.Syslog }
         *     
         */
        public void setSyslog(Configuration.Logging.Syslog value) {
            this.syslog = value;
        }


        /**
         * <p>Java class for anonymous complex type.
         * 
         * <p>The following schema fragment specifies the expected content contained within this class.
         * 
         * <pre>
         * &lt;complexType>
         *   &lt;complexContent>
         *     &lt;extension base="{}SyslogLevel">
         *       &lt;attribute name="enabled" type="{http://www.w3.org/2001/XMLSchema}boolean" />
         *     &lt;/extension>
         *   &lt;/complexContent>
         * &lt;/complexType>
         * </pre>
         * 
         * 
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "level",
            "tag"
        })
        public static class Syslog {

            // This level applies to the syslog output only and is independent of the Logging level
            // above.
            @XmlElement(name = "Level")
            @XmlSchemaType(name = "string")
            protected LogLevel level;
            // Tags for the syslog output. The list is separate from the Logging tag list, so
            // adding to one does not affect the other.
            @XmlElement(name = "Tag")
            @XmlSchemaType(name = "string")
            protected List<LogTags> tag;
            // An attribute, so it is written on the Syslog start tag rather than as a child
            // element.
            @XmlAttribute(name = "enabled")
            protected Boolean enabled;

            /**
             * Gets the value of the level property.
             * 
             * @return
             *     possible object is
             *     {@link LogLevel }
             *     
             */
            public LogLevel getLevel() {
                return level;
            }

            /**
             * Sets the value of the level property.
             * 
             * @param value
             *     allowed object is
             *     {@link LogLevel }
             *     
             */
            public void setLevel(LogLevel value) {
                this.level = value;
            }

            /**
             * Gets the value of the tag property.
             * 
             * <p>
             * This accessor method returns a reference to the live list,
             * not a snapshot. Therefore any modification you make to the
             * returned list will be present inside the JAXB object.
             * This is why there is not a <CODE>set</CODE> method for the tag property.
             * 
             * <p>
             * For example, to add a new item, do as follows:
             * <pre>
             *    getTag().add(newItem);
             * </pre>
             * 
             * 
             * <p>
             * Objects of the following type(s) are allowed in the list
             * {@link LogTags }
             * 
             * 
             */
            public List<LogTags> getTag() {
                // Never returns null. Because of field access, the field stays null after
                // unmarshalling until this is first called.
                if (tag == null) {
                    tag = new ArrayList<LogTags>();
                }
                return this.tag;
            }

            /**
             * Gets the value of the enabled property.
             * 
             * @return
             *     possible object is
             *     {@link Boolean }
             *     
             */
            public boolean isEnabled() {
                // A missing attribute reads as false, so syslog output counts as off unless
                // enabled is set explicitly. The field itself stays null, so a document without
                // the attribute is written back without it.
                if (enabled == null) {
                    return false;
                } else {
                    return enabled;
                }
            }

            /**
             * Sets the value of the enabled property.
             * 
             * @param value
             *     allowed object is
             *     {@link Boolean }
             *     
             */
            public void setEnabled(Boolean value) {
                // Takes a boxed value. Passing null removes the attribute on output, and the
                // getter then reads false.
                this.enabled = value;
            }

        }

    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     * <p>The following schema fragment specifies the expected content contained within this class.
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;sequence>
     *         &lt;element name="Exclude" minOccurs="0">
     *           &lt;complexType>
     *             &lt;complexContent>
     *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *                 &lt;sequence>
     *                   &lt;element name="Path" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0"/>
     *                 &lt;/sequence>
     *               &lt;/restriction>
     *             &lt;/complexContent>
     *           &lt;/complexType>
     *         &lt;/element>
     *         &lt;element name="Span" type="{}TimeHMS"/>
     *         &lt;element name="Occurance" type="{}MeterOccurance"/>
     *       &lt;/sequence>
     *       &lt;attribute name="enabled" type="{http://www.w3.org/2001/XMLSchema}boolean" />
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "exclude",
        "span",
        "occurance"
    })
    public static class Meter {

        // Meter.Exclude, holding path strings only. It is a different class from Oracle.Exclude
        // and Software.Exclude.
        @XmlElement(name = "Exclude")
        protected Configuration.Meter.Exclude exclude;
        // Required, with the same caveat as the other required fields: null when Span is missing
        // and no validation runs.
        @XmlElement(name = "Span", required = true)
        protected Span span;
        // Required as well, and null under the same conditions as Span.
        @XmlElement(name = "Occurance", required = true)
        protected MeterOccurance occurance;
        // Boxed attribute with no default in the schema, so null means the attribute was absent.
        @XmlAttribute(name = "enabled")
        protected Boolean enabled;

        /**
         * Gets the value of the exclude property.
         * 
         * @return
         *     possible object is
         *     {@link Configuration.Meter.Exclude }
         *     
         */
        public Configuration.Meter.Exclude getExclude() {
            return exclude;
        }

        /**
         * Sets the value of the exclude property.
         * 
         * @param value
         *     allowed object is
         *     {@link Configuration.Meter.Exclude }
         *     
         */
        public void setExclude(Configuration.Meter.Exclude value) {
            this.exclude = value;
        }

        /**
         * Gets the value of the span property.
         * 
         * @return
         *     possible object is
         *     {@link Span }
         *     
         */
        public Span getSpan() {
            // Check for null before reading the span, since the required flag is not enforced when
            // loading.
            return span;
        }

        /**
         * Sets the value of the span property.
         * 
         * @param value
         *     allowed object is
         *     {@link Span }
         *     
         */
        public void setSpan(Span value) {
            this.span = value;
        }

        /**
         * Gets the value of the occurance property.
         * 
         * @return
         *     possible object is
         *     {@link MeterOccurance }
         *     
         */
        public MeterOccurance getOccurance() {
            // May be null for the same reason as the span.
            return occurance;
        }

        /**
         * Sets the value of the occurance property.
         * 
         * @param value
         *     allowed object is
         *     {@link MeterOccurance }
         *     
         */
        public void setOccurance(MeterOccurance value) {
            this.occurance = value;
        }

        /**
         * Gets the value of the enabled property.
         * 
         * @return
         *     possible object is
         *     {@link Boolean }
         *     
         */
        public Boolean isEnabled() {
            // Unlike the scanner flags, this returns the boxed value, which is null when the
            // attribute is absent. A test such as if (meter.isEnabled()) then throws
            // NullPointerException, so compare with Boolean.TRUE or check for null first.
            return enabled;
        }

        /**
         * Sets the value of the enabled property.
         * 
         * @param value
         *     allowed object is
         *     {@link Boolean }
         *     
         */
        public void setEnabled(Boolean value) {
            // Null removes the attribute on output, and isEnabled then returns null.
            this.enabled = value;
        }


        /**
         * <p>Java class for anonymous complex type.
         * 
         * <p>The following schema fragment specifies the expected content contained within this class.
         * 
         * <pre>
         * &lt;complexType>
         *   &lt;complexContent>
         *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
         *       &lt;sequence>
         *         &lt;element name="Path" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0"/>
         *       &lt;/sequence>
         *     &lt;/restriction>
         *   &lt;/complexContent>
         * &lt;/complexType>
         * </pre>
         * 
         * 
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "path"
        })
        public static class Exclude {

            // Excluded paths, in document order. An empty list and a missing Exclude element both
            // mean no paths here.
            @XmlElement(name = "Path")
            protected List<String> path;

            /**
             * Gets the value of the path property.
             * 
             * <p>
             * This accessor method returns a reference to the live list,
             * not a snapshot. Therefore any modification you make to the
             * returned list will be present inside the JAXB object.
             * This is why there is not a <CODE>set</CODE> method for the path property.
             * 
             * <p>
             * For example, to add a new item, do as follows:
             * <pre>
             *    getPath().add(newItem);
             * </pre>
             * 
             * 
             * <p>
             * Objects of the following type(s) are allowed in the list
             * {@link String }
             * 
             * 
             */
            public List<String> getPath() {
                // Lazy creation: never null, and there is no setter. To replace the paths, clear
                // this list and add to it.
                if (path == null) {
                    path = new ArrayList<String>();
                }
                return this.path;
            }

        }

    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     * <p>The following schema fragment specifies the expected content contained within this class.
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;sequence>
     *         &lt;element ref="{}Environment" minOccurs="0"/>
     *         &lt;element name="DefaultInstanceCredentials" type="{}UserCredentials" minOccurs="0"/>
     *         &lt;element ref="{}Oratab" minOccurs="0"/>
     *         &lt;element ref="{}InstancesWithConfiguration" minOccurs="0"/>
     *         &lt;element ref="{}Include" minOccurs="0"/>
     *         &lt;element ref="{}Exclude" minOccurs="0"/>
     *         &lt;element name="CommonOsGroup" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
     *         &lt;element name="FileSystemSecurityModule" type="{}SiosFileSystemSecurityModule" minOccurs="0"/>
     *         &lt;element name="UseMixedCredentials" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
     *         &lt;element name="EnableEbsScanning" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
     *       &lt;/sequence>
     *       &lt;attribute name="enabled" type="{http://www.w3.org/2001/XMLSchema}boolean" />
     *       &lt;attribute name="debug" type="{http://www.w3.org/2001/XMLSchema}boolean" />
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "environment",
        "defaultInstanceCredentials",
        "oratab",
        "instancesWithConfiguration",
        "include",
        "exclude",
        "commonOsGroup",
        "fileSystemSecurityModule",
        "useMixedCredentials",
        "enableEbsScanning"
    })
    public static class Oracle {

    	// The full name selects the package-level Environment type. The simple name here would
    	// resolve to Configuration.Environment, a different class that the XML under this element
    	// would not fit.
    	@XmlElement(name = "Environment")
        protected se.quavetia.xml.schemaobjects.snowsettings.Environment environment;
        // Null when absent. The schema gives no default credentials.
        @XmlElement(name = "DefaultInstanceCredentials")
        protected UserCredentials defaultInstanceCredentials;
        // Kept as plain text as read from the document, and null when absent.
        @XmlElement(name = "Oratab")
        protected String oratab;
        // Null when InstancesWithConfiguration is absent.
        @XmlElement(name = "InstancesWithConfiguration")
        protected Instances instancesWithConfiguration;
        // Oracle.Include, a nested type of this class, not the Software class of the same simple
        // name.
        @XmlElement(name = "Include")
        protected Configuration.Oracle.Include include;
        // Oracle.Exclude holds OracleInstance entries, unlike the string-only Exclude types in Meter
        // and Software.
        @XmlElement(name = "Exclude")
        protected Configuration.Oracle.Exclude exclude;
        // Null when absent, with no default group.
        @XmlElement(name = "CommonOsGroup")
        protected String commonOsGroup;
        // The enum is carried as its text value in the document.
        @XmlElement(name = "FileSystemSecurityModule")
        @XmlSchemaType(name = "string")
        protected SiosFileSystemSecurityModule fileSystemSecurityModule;
        // Boxed, with no default in the schema: null means the element was absent. Callers decide
        // what that means before unboxing.
        @XmlElement(name = "UseMixedCredentials")
        protected Boolean useMixedCredentials;
        // Boxed for the same reason as UseMixedCredentials. Null means the element was absent, not
        // false.
        @XmlElement(name = "EnableEbsScanning")
        protected Boolean enableEbsScanning;
        // Attribute, boxed. Null when absent, and isEnabled returns that null as it is.
        @XmlAttribute(name = "enabled")
        protected Boolean enabled;
        // Attribute, boxed. Null when absent, so unboxing it directly can throw
        // NullPointerException.
        @XmlAttribute(name = "debug")
        protected Boolean debug;

		/**
         * Gets the value of the environment property.
         * 
         * @return
         *     possible object is
         *     {@link se.quavetia.xml.schemaobjects.snowsettings.Environment }
         *     
         */
        public se.quavetia.xml.schemaobjects.snowsettings.Environment getEnvironment() {
            // Returns the package-level Environment type, not the Configuration.Environment used
            // at the top level.
            return environment;
        }

        /**
         * Sets the value of the environment property.
         * 
         * @param value
         *     allowed object is
         *     {@link se.quavetia.xml.schemaobjects.snowsettings.Environment }
         *     
         */
        public void setEnvironment(se.quavetia.xml.schemaobjects.snowsettings.Environment value) {
            // Accepts only the package-level Environment class. A Configuration.Environment
            // instance does not fit this parameter.
            this.environment = value;
        }

        /**
         * Gets the value of the defaultInstanceCredentials property.
         * 
         * @return
         *     possible object is
         *     {@link UserCredentials }
         *     
         */
        public UserCredentials getDefaultInstanceCredentials() {
            return defaultInstanceCredentials;
        }

        /**
         * Sets the value of the defaultInstanceCredentials property.
         * 
         * @param value
         *     allowed object is
         *     {@link UserCredentials }
         *     
         */
        public void setDefaultInstanceCredentials(UserCredentials value) {
            this.defaultInstanceCredentials = value;
        }

        /**
         * Gets the value of the oratab property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getOratab() {
            return oratab;
        }

        /**
         * Sets the value of the oratab property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setOratab(String value) {
            this.oratab = value;
        }

        /**
         * Gets the value of the instancesWithConfiguration property.
         * 
         * @return
         *     possible object is
         *     {@link Instances }
         *     
         */
        public Instances getInstancesWithConfiguration() {
            return instancesWithConfiguration;
        }

        /**
         * Sets the value of the instancesWithConfiguration property.
         * 
         * @param value
         *     allowed object is
         *     {@link Instances }
         *     
         */
        public void setInstancesWithConfiguration(Instances value) {
            this.instancesWithConfiguration = value;
        }

        /**
         * Gets the value of the include property.
         * 
         * @return
         *     possible object is
         *     {@link Configuration.Oracle.Include }
         *     
         */
        public Configuration.Oracle.Include getInclude() {
            return include;
        }

        /**
         * Sets the value of the include property.
         * 
         * @param value
         *     allowed object is
         *     {@link Configuration.Oracle.Include }
         *     
         */
        public void setInclude(Configuration.Oracle.Include value) {
            this.include = value;
        }

        /**
         * Gets the value of the exclude property.
         * 
         * @return
         *     possible object is
         *     {@link Configuration.Oracle.Exclude }
         *     
         */
        public Configuration.Oracle.Exclude getExclude() {
            return exclude;
        }

        /**
         * Sets the value of the exclude property.
         * 
         * @param value
         *     allowed object is
         *     {@link Configuration.Oracle.Exclude }
         *     
         */
        public void setExclude(Configuration.Oracle.Exclude value) {
            this.exclude = value;
        }

        /**
         * Gets the value of the commonOsGroup property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getCommonOsGroup() {
            return commonOsGroup;
        }

        /**
         * Sets the value of the commonOsGroup property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setCommonOsGroup(String value) {
            this.commonOsGroup = value;
        }

        /**
         * Gets the value of the fileSystemSecurityModule property.
         * 
         * @return
         *     possible object is
         *     {@link SiosFileSystemSecurityModule }
         *     
         */
        public SiosFileSystemSecurityModule getFileSystemSecurityModule() {
            return fileSystemSecurityModule;
        }

        /**
         * Sets the value of the fileSystemSecurityModule property.
         * 
         * @param value
         *     allowed object is
         *     {@link SiosFileSystemSecurityModule }
         *     
         */
        public void setFileSystemSecurityModule(SiosFileSystemSecurityModule value) {
            this.fileSystemSecurityModule = value;
        }

        /**
         * Gets the value of the useMixedCredentials property.
         * 
         * @return
         *     possible object is
         *     {@link Boolean }
         *     
         */
        public Boolean isUseMixedCredentials() {
            // A Boolean getter with an is prefix. java.beans introspection treats is-prefixed
            // getters as properties only for primitive boolean, so tools built on it may not list
            // this as a property.
            return useMixedCredentials;
        }
        
        /**
         * Sets the value of the useMixedCredentials property.
         * 
         * @param value
         *     allowed object is
         *     {@link Boolean }
         *     
         */
        public void setUseMixedCredentials(Boolean value) {
            this.useMixedCredentials = value;
        }

        /**
         * Gets the value of the enableEbsScanning property.
         * 
         * @return
         *     possible object is
         *     {@link Boolean }
         *     
         */
        public Boolean isEnableEbsScanning() {
            // Can return null. Unboxing the result without a check throws NullPointerException
            // when the element was absent.
            return enableEbsScanning;
        }

        /**
         * Sets the value of the enableEbsScanning property.
         * 
         * @param value
         *     allowed object is
         *     {@link Boolean }
         *     
         */
        public void setEnableEbsScanning(Boolean value) {
            this.enableEbsScanning = value;
        }

        /**
         * Gets the value of the enabled property.
         * 
         * @return
         *     possible object is
         *     {@link Boolean }
         *     
         */
        public Boolean isEnabled() {
            // Can return null, unlike the scanner getters, which turn a missing attribute into
            // false.
            return enabled;
        }

        /**
         * Sets the value of the enabled property.
         * 
         * @param value
         *     allowed object is
         *     {@link Boolean }
         *     
         */
        public void setEnabled(Boolean value) {
            this.enabled = value;
        }

        /**
         * Gets the value of the debug property.
         * 
         * @return
         *     possible object is
         *     {@link Boolean }
         *     
         */
        public Boolean isDebug() {
            // Can return null when the debug attribute is absent.
            return debug;
        }

        /**
         * Sets the value of the debug property.
         * 
         * @param value
         *     allowed object is
         *     {@link Boolean }
         *     
         */
        public void setDebug(Boolean value) {
            this.debug = value;
        }


        /**
         * <p>Java class for anonymous complex type.
         * 
         * <p>The following schema fragment specifies the expected content contained within this class.
         * 
         * <pre>
         * &lt;complexType>
         *   &lt;complexContent>
         *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
         *       &lt;sequence>
         *         &lt;element ref="{}Instance" maxOccurs="unbounded" minOccurs="0"/>
         *       &lt;/sequence>
         *     &lt;/restriction>
         *   &lt;/complexContent>
         * &lt;/complexType>
         * </pre>
         * 
         * 
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "instance"
        })
        public static class Exclude {

            // Instances to leave out, in document order. An empty list marshals to no Instance
            // elements.
            @XmlElement(name = "Instance")
            protected List<OracleInstance> instance;

            /**
             * Gets the value of the instance property.
             * 
             * <p>
             * This accessor method returns a reference to the live list,
             * not a snapshot. Therefore any modification you make to the
             * returned list will be present inside the JAXB object.
             * This is why there is not a <CODE>set</CODE> method for the instance property.
             * 
             * <p>
             * For example, to add a new item, do as follows:
             * <pre>
             *    getInstance().add(newItem);
             * </pre>
             * 
             * 
             * <p>
             * Objects of the following type(s) are allowed in the list
             * {@link OracleInstance }
             * 
             * 
             */
            public List<OracleInstance> getInstance() {
                // Never returns null. Because of field access, the field stays null after
                // unmarshalling until this is first called.
                if (instance == null) {
                    instance = new ArrayList<OracleInstance>();
                }
                return this.instance;
            }

        }


        /**
         * <p>Java class for anonymous complex type.
         * 
         * <p>The following schema fragment specifies the expected content contained within this class.
         * 
         * <pre>
         * &lt;complexType>
         *   &lt;complexContent>
         *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
         *       &lt;sequence>
         *         &lt;element name="AllInstances" type="{http://www.w3.org/2001/XMLSchema}boolean" default="true" minOccurs="0"/>
         *         &lt;element ref="{}Instance" maxOccurs="unbounded" minOccurs="0"/>
         *       &lt;/sequence>
         *     &lt;/restriction>
         *   &lt;/complexContent>
         * &lt;/complexType>
         * </pre>
         * 
         * 
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "allInstances",
            "instance"
        })
        public static class Include {

            // JAXB applies defaultValue only when an AllInstances element is present but empty.
            // When the element is missing, the field stays null and isAllInstances returns null,
            // not true. Callers must apply the schema's true default themselves.
            @XmlElement(name = "AllInstances", defaultValue = "true")
            protected Boolean allInstances;
            // Named instances, in document order. On output the list is written after
            // AllInstances.
            @XmlElement(name = "Instance")
            protected List<OracleInstance> instance;

            /**
             * Gets the value of the allInstances property.
             * 
             * @return
             *     possible object is
             *     {@link Boolean }
             *     
             */
            public Boolean isAllInstances() {
                // May return null, as explained on the field. Unboxing it without a check throws
                // NullPointerException.
                return allInstances;
            }

            /**
             * Sets the value of the allInstances property.
             * 
             * @param value
             *     allowed object is
             *     {@link Boolean }
             *     
             */
            public void setAllInstances(Boolean value) {
                this.allInstances = value;
            }

            /**
             * Gets the value of the instance property.
             * 
             * <p>
             * This accessor method returns a reference to the live list,
             * not a snapshot. Therefore any modification you make to the
             * returned list will be present inside the JAXB object.
             * This is why there is not a <CODE>set</CODE> method for the instance property.
             * 
             * <p>
             * For example, to add a new item, do as follows:
             * <pre>
             *    getInstance().add(newItem);
             * </pre>
             * 
             * 
             * <p>
             * Objects of the following type(s) are allowed in the list
             * {@link OracleInstance }
             * 
             * 
             */
            public List<OracleInstance> getInstance() {
                // Lazy creation: never null, and there is no setter. An empty list and a missing
                // element look the same here.
                if (instance == null) {
                    instance = new ArrayList<OracleInstance>();
                }
                return this.instance;
            }

        }

    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     * <p>The following schema fragment specifies the expected content contained within this class.
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;sequence>
     *         &lt;element ref="{}Query" maxOccurs="unbounded" minOccurs="0"/>
     *       &lt;/sequence>
     *       &lt;attribute name="enabled" type="{http://www.w3.org/2001/XMLSchema}boolean" />
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "query"
    })
    public static class Registry {

        // Registry queries, in document order.
        @XmlElement(name = "Query")
        protected List<RegistryQuery> query;
        // Boxed attribute: null when absent, and isEnabled passes that null through unchanged.
        @XmlAttribute(name = "enabled")
        protected Boolean enabled;

        /**
         * Gets the value of the query property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the query property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getQuery().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link RegistryQuery }
         * 
         * 
         */
        public List<RegistryQuery> getQuery() {
            // Never returns null. Because of field access, the field stays null after
            // unmarshalling until this is first called.
            if (query == null) {
                query = new ArrayList<RegistryQuery>();
            }
            return this.query;
        }

        /**
         * Gets the value of the enabled property.
         * 
         * @return
         *     possible object is
         *     {@link Boolean }
         *     
         */
        public Boolean isEnabled() {
            // Can return null. Compare with Boolean.TRUE rather than unboxing.
            return enabled;
        }

        /**
         * Sets the value of the enabled property.
         * 
         * @param value
         *     allowed object is
         *     {@link Boolean }
         *     
         */
        public void setEnabled(Boolean value) {
            this.enabled = value;
        }

    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     * <p>The following schema fragment specifies the expected content contained within this class.
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;sequence>
     *         &lt;element ref="{}Task" maxOccurs="unbounded" minOccurs="0"/>
     *       &lt;/sequence>
     *       &lt;attribute name="enabled" type="{http://www.w3.org/2001/XMLSchema}boolean" />
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "task"
    })
    public static class Schedule {

        // Schedule tasks, in document order. An empty list writes no Task elements.
        @XmlElement(name = "Task")
        protected List<ScheduleTask> task;
        // Boxed attribute: null when absent, with no default applied.
        @XmlAttribute(name = "enabled")
        protected Boolean enabled;

        /**
         * Gets the value of the task property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the task property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getTask().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link ScheduleTask }
         * 
         * 
         */
        public List<ScheduleTask> getTask() {
            // Lazy creation, as with the other lists: never null, and no setter.
            if (task == null) {
                task = new ArrayList<ScheduleTask>();
            }
            return this.task;
        }

        /**
         * Gets the value of the enabled property.
         * 
         * @return
         *     possible object is
         *     {@link Boolean }
         *     
         */
        public Boolean isEnabled() {
            // Can return null when the attribute is absent. Check it before unboxing.
            return enabled;
        }

        /**
         * Sets the value of the enabled property.
         * 
         * @param value
         *     allowed object is
         *     {@link Boolean }
         *     
         */
        public void setEnabled(Boolean value) {
            this.enabled = value;
        }

    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     * <p>The following schema fragment specifies the expected content contained within this class.
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;sequence>
     *         &lt;element name="SecurityLevel" type="{}SijsSecurityLevel" minOccurs="0"/>
     *         &lt;element name="ImpersonationUser" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
     *         &lt;element name="JavaMsiIgnore" minOccurs="0">
     *           &lt;complexType>
     *             &lt;complexContent>
     *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *                 &lt;sequence>
     *                   &lt;element name="Filename" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0"/>
     *                 &lt;/sequence>
     *               &lt;/restriction>
     *             &lt;/complexContent>
     *           &lt;/complexType>
     *         &lt;/element>
     *       &lt;/sequence>
     *       &lt;attribute name="enabled" type="{http://www.w3.org/2001/XMLSchema}boolean" default="false" />
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "securityLevel",
        "impersonationUser",
        "javaMsiIgnore"
    })
    public static class SnowInventoryJavaScanner {

        // The SijsSecurityLevel enum is carried as its text value, and the field is null when the
        // element is absent.
        @XmlElement(name = "SecurityLevel")
        @XmlSchemaType(name = "string")
        protected SijsSecurityLevel securityLevel;
        // Null when absent. The field holds only the name as written in the document.
        @XmlElement(name = "ImpersonationUser")
        protected String impersonationUser;
        // Nested JavaMsiIgnore, holding only a list of file names.
        @XmlElement(name = "JavaMsiIgnore")
        protected Configuration.SnowInventoryJavaScanner.JavaMsiIgnore javaMsiIgnore;
        // The schema default is false, and isEnabled applies it when the attribute is missing.
        @XmlAttribute(name = "enabled")
        protected Boolean enabled;

        /**
         * Gets the value of the securityLevel property.
         * 
         * @return
         *     possible object is
         *     {@link SijsSecurityLevel }
         *     
         */
        public SijsSecurityLevel getSecurityLevel() {
            return securityLevel;
        }

        /**
         * Sets the value of the securityLevel property.
         * 
         * @param value
         *     allowed object is
         *     {@link SijsSecurityLevel }
         *     
         */
        public void setSecurityLevel(SijsSecurityLevel value) {
            this.securityLevel = value;
        }

        /**
         * Gets the value of the impersonationUser property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getImpersonationUser() {
            return impersonationUser;
        }

        /**
         * Sets the value of the impersonationUser property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setImpersonationUser(String value) {
            this.impersonationUser = value;
        }

        /**
         * Gets the value of the javaMsiIgnore property.
         * 
         * @return
         *     possible object is
         *     {@link Configuration.SnowInventoryJavaScanner.JavaMsiIgnore }
         *     
         */
        public Configuration.SnowInventoryJavaScanner.JavaMsiIgnore getJavaMsiIgnore() {
            return javaMsiIgnore;
        }

        /**
         * Sets the value of the javaMsiIgnore property.
         * 
         * @param value
         *     allowed object is
         *     {@link Configuration.SnowInventoryJavaScanner.JavaMsiIgnore }
         *     
         */
        public void setJavaMsiIgnore(Configuration.SnowInventoryJavaScanner.JavaMsiIgnore value) {
            this.javaMsiIgnore = value;
        }

        /**
         * Gets the value of the enabled property.
         * 
         * @return
         *     possible object is
         *     {@link Boolean }
         *     
         */
        public boolean isEnabled() {
            // A missing attribute reads as false, matching the schema default. The field stays
            // null, so the attribute is still omitted when the object is written back.
            if (enabled == null) {
                return false;
            } else {
                return enabled;
            }
        }

        /**
         * Sets the value of the enabled property.
         * 
         * @param value
         *     allowed object is
         *     {@link Boolean }
         *     
         */
        public void setEnabled(Boolean value) {
            // Null removes the attribute on output, and isEnabled then returns false.
            this.enabled = value;
        }


        /**
         * <p>Java class for anonymous complex type.
         * 
         * <p>The following schema fragment specifies the expected content contained within this class.
         * 
         * <pre>
         * &lt;complexType>
         *   &lt;complexContent>
         *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
         *       &lt;sequence>
         *         &lt;element name="Filename" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0"/>
         *       &lt;/sequence>
         *     &lt;/restriction>
         *   &lt;/complexContent>
         * &lt;/complexType>
         * </pre>
         * 
         * 
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "filename"
        })
        public static class JavaMsiIgnore {

            // File names, in document order. An empty list marshals to no Filename elements.
            @XmlElement(name = "Filename")
            protected List<String> filename;

            /**
             * Gets the value of the filename property.
             * 
             * <p>
             * This accessor method returns a reference to the live list,
             * not a snapshot. Therefore any modification you make to the
             * returned list will be present inside the JAXB object.
             * This is why there is not a <CODE>set</CODE> method for the filename property.
             * 
             * <p>
             * For example, to add a new item, do as follows:
             * <pre>
             *    getFilename().add(newItem);
             * </pre>
             * 
             * 
             * <p>
             * Objects of the following type(s) are allowed in the list
             * {@link String }
             * 
             * 
             */
            public List<String> getFilename() {
                // Never returns null. Because of field access, the field stays null after
                // unmarshalling until this is first called.
                if (filename == null) {
                    filename = new ArrayList<String>();
                }
                return this.filename;
            }

        }

    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     * <p>The following schema fragment specifies the expected content contained within this class.
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;attribute name="enabled" type="{http://www.w3.org/2001/XMLSchema}boolean" default="false" />
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class SnowInventoryOracleHardwareScanner {

        /**
         * This type has no child elements, only this attribute.
         */
        @XmlAttribute(name = "enabled")
        protected Boolean enabled;

        /**
         * Gets the value of the enabled property.
         * 
         * @return
         *     possible object is
         *     {@link Boolean }
         *     
         */
        public boolean isEnabled() {
            // A missing attribute reads as false, matching the schema default. The field stays
            // null, so output omits the attribute.
            if (enabled == null) {
                return false;
            } else {
                return enabled;
            }
        }

        /**
         * Sets the value of the enabled property.
         * 
         * @param value
         *     allowed object is
         *     {@link Boolean }
         *     
         */
        public void setEnabled(Boolean value) {
            // Null removes the attribute on output, and isEnabled then returns false.
            this.enabled = value;
        }

    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     * <p>The following schema fragment specifies the expected content contained within this class.
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;sequence>
     *         &lt;element name="UseDataOptimization" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
     *         &lt;element name="Anonymization" minOccurs="0">
     *           &lt;complexType>
     *             &lt;complexContent>
     *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *                 &lt;sequence>
     *                   &lt;element name="File" maxOccurs="unbounded" minOccurs="0">
     *                     &lt;complexType>
     *                       &lt;complexContent>
     *                         &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *                           &lt;sequence>
     *                             &lt;element name="Xpath" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0"/>
     *                             &lt;element name="Regex" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0"/>
     *                           &lt;/sequence>
     *                           &lt;attribute name="filename" type="{http://www.w3.org/2001/XMLSchema}string" />
     *                         &lt;/restriction>
     *                       &lt;/complexContent>
     *                     &lt;/complexType>
     *                   &lt;/element>
     *                 &lt;/sequence>
     *               &lt;/restriction>
     *             &lt;/complexContent>
     *           &lt;/complexType>
     *         &lt;/element>
     *       &lt;/sequence>
     *       &lt;attribute name="enabled" type="{http://www.w3.org/2001/XMLSchema}boolean" default="false" />
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "useDataOptimization",
        "anonymization"
    })
    public static class SnowInventoryOracleMiddlewareScanner {

        // Boxed, with no schema default: null means the element was absent.
        @XmlElement(name = "UseDataOptimization")
        protected Boolean useDataOptimization;
        // Nested Anonymization, holding a list of File entries.
        @XmlElement(name = "Anonymization")
        protected Configuration.SnowInventoryOracleMiddlewareScanner.Anonymization anonymization;
        // The schema default is false, and isEnabled applies it when the attribute is missing.
        @XmlAttribute(name = "enabled")
        protected Boolean enabled;

        /**
         * Gets the value of the useDataOptimization property.
         * 
         * @return
         *     possible object is
         *     {@link Boolean }
         *     
         */
        public Boolean isUseDataOptimization() {
            // Can return null. Unboxing it without a check throws NullPointerException.
            return useDataOptimization;
        }

        /**
         * Sets the value of the useDataOptimization property.
         * 
         * @param value
         *     allowed object is
         *     {@link Boolean }
         *     
         */
        public void setUseDataOptimization(Boolean value) {
            this.useDataOptimization = value;
        }

        /**
         * Gets the value of the anonymization property.
         * 
         * @return
         *     possible object is
         *     {@link Configuration.SnowInventoryOracleMiddlewareScanner.Anonymization }
         *     
         */
        public Configuration.SnowInventoryOracleMiddlewareScanner.Anonymization getAnonymization() {
            return anonymization;
        }

        /**
         * Sets the value of the anonymization property.
         * 
         * @param value
         *     allowed object is
         *     {@link Configuration.SnowInventoryOracleMiddlewareScanner.Anonymization }
         *     
         */
        public void setAnonymization(Configuration.SnowInventoryOracleMiddlewareScanner.Anonymization value) {
            this.anonymization = value;
        }

        /**
         * Gets the value of the enabled property.
         * 
         * @return
         *     possible object is
         *     {@link Boolean }
         *     
         */
        public boolean isEnabled() {
            // A missing attribute reads as false, matching the schema default. The field stays
            // null, so output omits the attribute.
            if (enabled == null) {
                return false;
            } else {
                return enabled;
            }
        }

        /**
         * Sets the value of the enabled property.
         * 
         * @param value
         *     allowed object is
         *     {@link Boolean }
         *     
         */
        public void setEnabled(Boolean value) {
            this.enabled = value;
        }


        /**
         * <p>Java class for anonymous complex type.
         * 
         * <p>The following schema fragment specifies the expected content contained within this class.
         * 
         * <pre>
         * &lt;complexType>
         *   &lt;complexContent>
         *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
         *       &lt;sequence>
         *         &lt;element name="File" maxOccurs="unbounded" minOccurs="0">
         *           &lt;complexType>
         *             &lt;complexContent>
         *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
         *                 &lt;sequence>
         *                   &lt;element name="Xpath" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0"/>
         *                   &lt;element name="Regex" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0"/>
         *                 &lt;/sequence>
         *                 &lt;attribute name="filename" type="{http://www.w3.org/2001/XMLSchema}string" />
         *               &lt;/restriction>
         *             &lt;/complexContent>
         *           &lt;/complexType>
         *         &lt;/element>
         *       &lt;/sequence>
         *     &lt;/restriction>
         *   &lt;/complexContent>
         * &lt;/complexType>
         * </pre>
         * 
         * 
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "file"
        })
        public static class Anonymization {

            // One entry per File element, in document order.
            @XmlElement(name = "File")
            protected List<Configuration.SnowInventoryOracleMiddlewareScanner.Anonymization.File> file;

            /**
             * Gets the value of the file property.
             * 
             * <p>
             * This accessor method returns a reference to the live list,
             * not a snapshot. Therefore any modification you make to the
             * returned list will be present inside the JAXB object.
             * This is why there is not a <CODE>set</CODE> method for the file property.
             * 
             * <p>
             * For example, to add a new item, do as follows:
             * <pre>
             *    getFile().add(newItem);
             * </pre>
             * 
             * 
             * <p>
             * Objects of the following type(s) are allowed in the list
             * {@link Configuration.SnowInventoryOracleMiddlewareScanner.Anonymization.File }
             * 
             * 
             */
            public List<Configuration.SnowInventoryOracleMiddlewareScanner.Anonymization.File> getFile() {
                // Lazy creation: never null, and there is no setter. To replace the entries, clear
                // this list and add to it.
                if (file == null) {
                    file = new ArrayList<Configuration.SnowInventoryOracleMiddlewareScanner.Anonymization.File>();
                }
                return this.file;
            }


            /**
             * <p>Java class for anonymous complex type.
             * 
             * <p>The following schema fragment specifies the expected content contained within this class.
             * 
             * <pre>
             * &lt;complexType>
             *   &lt;complexContent>
             *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
             *       &lt;sequence>
             *         &lt;element name="Xpath" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0"/>
             *         &lt;element name="Regex" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0"/>
             *       &lt;/sequence>
             *       &lt;attribute name="filename" type="{http://www.w3.org/2001/XMLSchema}string" />
             *     &lt;/restriction>
             *   &lt;/complexContent>
             * &lt;/complexType>
             * </pre>
             * 
             * 
             */
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = {
                "xpath",
                "regex"
            })
            public static class File {

                // Xpath and Regex are separate lists. On output every Xpath element is written
                // before any Regex element, whatever order they were added in, and no pairing
                // between the two lists follows from their positions.
                @XmlElement(name = "Xpath")
                protected List<String> xpath;
                // Regex strings, kept as read from the document. They are written after all Xpath
                // entries.
                @XmlElement(name = "Regex")
                protected List<String> regex;
                // An attribute on the File start tag, and null when the attribute is absent.
                @XmlAttribute(name = "filename")
                protected String filename;

                /**
                 * Gets the value of the xpath property.
                 * 
                 * <p>
                 * This accessor method returns a reference to the live list,
                 * not a snapshot. Therefore any modification you make to the
                 * returned list will be present inside the JAXB object.
                 * This is why there is not a <CODE>set</CODE> method for the xpath property.
                 * 
                 * <p>
                 * For example, to add a new item, do as follows:
                 * <pre>
                 *    getXpath().add(newItem);
                 * </pre>
                 * 
                 * 
                 * <p>
                 * Objects of the following type(s) are allowed in the list
                 * {@link String }
                 * 
                 * 
                 */
                public List<String> getXpath() {
                    // Never returns null. Because of field access, the field stays null after
                    // unmarshalling until this is first called.
                    if (xpath == null) {
                        xpath = new ArrayList<String>();
                    }
                    return this.xpath;
                }

                /**
                 * Gets the value of the regex property.
                 * 
                 * <p>
                 * This accessor method returns a reference to the live list,
                 * not a snapshot. Therefore any modification you make to the
                 * returned list will be present inside the JAXB object.
                 * This is why there is not a <CODE>set</CODE> method for the regex property.
                 * 
                 * <p>
                 * For example, to add a new item, do as follows:
                 * <pre>
                 *    getRegex().add(newItem);
                 * </pre>
                 * 
                 * 
                 * <p>
                 * Objects of the following type(s) are allowed in the list
                 * {@link String }
                 * 
                 * 
                 */
                public List<String> getRegex() {
                    // Lazy creation, as with xpath: never null, and no setter.
                    if (regex == null) {
                        regex = new ArrayList<String>();
                    }
                    return this.regex;
                }

                /**
                 * Gets the value of the filename property.
                 * 
                 * @return
                 *     possible object is
                 *     {@link String }
                 *     
                 */
                public String getFilename() {
                    return filename;
                }

                /**
                 * Sets the value of the filename property.
                 * 
                 * @param value
                 *     allowed object is
                 *     {@link String }
                 *     
                 */
                public void setFilename(String value) {
                    this.filename = value;
                }

            }

        }

    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     * <p>The following schema fragment specifies the expected content contained within this class.
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;sequence>
     *         &lt;element name="Include" minOccurs="0">
     *           &lt;complexType>
     *             &lt;complexContent>
     *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *                 &lt;sequence>
     *                   &lt;element name="Path" type="{}SoftwareIncludePath" maxOccurs="unbounded" minOccurs="0"/>
     *                 &lt;/sequence>
     *               &lt;/restriction>
     *             &lt;/complexContent>
     *           &lt;/complexType>
     *         &lt;/element>
     *         &lt;element name="IncludeCriteria" minOccurs="0">
     *           &lt;complexType>
     *             &lt;complexContent>
     *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *                 &lt;sequence>
     *                   &lt;element name="Manufacturer" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0"/>
     *                   &lt;element name="FileSystem" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0"/>
     *                   &lt;element name="FileType" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0"/>
     *                 &lt;/sequence>
     *               &lt;/restriction>
     *             &lt;/complexContent>
     *           &lt;/complexType>
     *         &lt;/element>
     *         &lt;element name="Exclude" minOccurs="0">
     *           &lt;complexType>
     *             &lt;complexContent>
     *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *                 &lt;sequence>
     *                   &lt;element name="Path" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0"/>
     *                   &lt;element name="FileSystem" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0"/>
     *                 &lt;/sequence>
     *               &lt;/restriction>
     *             &lt;/complexContent>
     *           &lt;/complexType>
     *         &lt;/element>
     *       &lt;/sequence>
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "include",
        "includeCriteria",
        "exclude"
    })
    public static class Software {

        // Software.Include holds SoftwareIncludePath entries, not plain strings.
        @XmlElement(name = "Include")
        protected Configuration.Software.Include include;
        // Three independent lists of strings, each in document order.
        @XmlElement(name = "IncludeCriteria")
        protected Configuration.Software.IncludeCriteria includeCriteria;
        // Software.Exclude, with separate lists of path strings and file system strings.
        @XmlElement(name = "Exclude")
        protected Configuration.Software.Exclude exclude;

        /**
         * Gets the value of the include property.
         * 
         * @return
         *     possible object is
         *     {@link Configuration.Software.Include }
         *     
         */
        public Configuration.Software.Include getInclude() {
            return include;
        }

        /**
         * Sets the value of the include property.
         * 
         * @param value
         *     allowed object is
         *     {@link Configuration.Software.Include }
         *     
         */
        public void setInclude(Configuration.Software.Include value) {
            this.include = value;
        }

        /**
         * Gets the value of the includeCriteria property.
         * 
         * @return
         *     possible object is
         *     {@link Configuration.Software.IncludeCriteria }
         *     
         */
        public Configuration.Software.IncludeCriteria getIncludeCriteria() {
            return includeCriteria;
        }

        /**
         * Sets the value of the includeCriteria property.
         * 
         * @param value
         *     allowed object is
         *     {@link Configuration.Software.IncludeCriteria }
         *     
         */
        public void setIncludeCriteria(Configuration.Software.IncludeCriteria value) {
            this.includeCriteria = value;
        }

        /**
         * Gets the value of the exclude property.
         * 
         * @return
         *     possible object is
         *     {@link Configuration.Software.Exclude }
         *     
         */
        public Configuration.Software.Exclude getExclude() {
            return exclude;
        }

        /**
         * Sets the value of the exclude property.
         * 
         * @param value
         *     allowed object is
         *     {@link Configuration.Software.Exclude }
         *     
         */
        public void setExclude(Configuration.Software.Exclude value) {
            this.exclude = value;
        }


        /**
         * <p>Java class for anonymous complex type.
         * 
         * <p>The following schema fragment specifies the expected content contained within this class.
         * 
         * <pre>
         * &lt;complexType>
         *   &lt;complexContent>
         *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
         *       &lt;sequence>
         *         &lt;element name="Path" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0"/>
         *         &lt;element name="FileSystem" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0"/>
         *       &lt;/sequence>
         *     &lt;/restriction>
         *   &lt;/complexContent>
         * &lt;/complexType>
         * </pre>
         * 
         * 
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "path",
            "fileSystem"
        })
        public static class Exclude {

            // On output all Path elements are written before any FileSystem element, so entries
            // from the two lists do not interleave in the document.
            @XmlElement(name = "Path")
            protected List<String> path;
            // FileSystem strings, written after all Path entries.
            @XmlElement(name = "FileSystem")
            protected List<String> fileSystem;

            /**
             * Gets the value of the path property.
             * 
             * <p>
             * This accessor method returns a reference to the live list,
             * not a snapshot. Therefore any modification you make to the
             * returned list will be present inside the JAXB object.
             * This is why there is not a <CODE>set</CODE> method for the path property.
             * 
             * <p>
             * For example, to add a new item, do as follows:
             * <pre>
             *    getPath().add(newItem);
             * </pre>
             * 
             * 
             * <p>
             * Objects of the following type(s) are allowed in the list
             * {@link String }
             * 
             * 
             */
            public List<String> getPath() {
                // Lazy creation: never null, and there is no setter. An empty list and a missing
                // element look the same to callers.
                if (path == null) {
                    path = new ArrayList<String>();
                }
                return this.path;
            }

            /**
             * Gets the value of the fileSystem property.
             * 
             * <p>
             * This accessor method returns a reference to the live list,
             * not a snapshot. Therefore any modification you make to the
             * returned list will be present inside the JAXB object.
             * This is why there is not a <CODE>set</CODE> method for the fileSystem property.
             * 
             * <p>
             * For example, to add a new item, do as follows:
             * <pre>
             *    getFileSystem().add(newItem);
             * </pre>
             * 
             * 
             * <p>
             * Objects of the following type(s) are allowed in the list
             * {@link String }
             * 
             * 
             */
            public List<String> getFileSystem() {
                // Lazy creation, as with path: never null, and no setter.
                if (fileSystem == null) {
                    fileSystem = new ArrayList<String>();
                }
                return this.fileSystem;
            }

        }


        /**
         * <p>Java class for anonymous complex type.
         * 
         * <p>The following schema fragment specifies the expected content contained within this class.
         * 
         * <pre>
         * &lt;complexType>
         *   &lt;complexContent>
         *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
         *       &lt;sequence>
         *         &lt;element name="Path" type="{}SoftwareIncludePath" maxOccurs="unbounded" minOccurs="0"/>
         *       &lt;/sequence>
         *     &lt;/restriction>
         *   &lt;/complexContent>
         * &lt;/complexType>
         * </pre>
         * 
         * 
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "path"
        })
        public static class Include {

            // Include paths, in document order. An empty list marshals to no Path elements.
            @XmlElement(name = "Path")
            protected List<SoftwareIncludePath> path;

            /**
             * Gets the value of the path property.
             * 
             * <p>
             * This accessor method returns a reference to the live list,
             * not a snapshot. Therefore any modification you make to the
             * returned list will be present inside the JAXB object.
             * This is why there is not a <CODE>set</CODE> method for the path property.
             * 
             * <p>
             * For example, to add a new item, do as follows:
             * <pre>
             *    getPath().add(newItem);
             * </pre>
             * 
             * 
             * <p>
             * Objects of the following type(s) are allowed in the list
             * {@link SoftwareIncludePath }
             * 
             * 
             */
            public List<SoftwareIncludePath> getPath() {
                // Never returns null. Because of field access, the field stays null after
                // unmarshalling until this is first called.
                if (path == null) {
                    path = new ArrayList<SoftwareIncludePath>();
                }
                return this.path;
            }

        }


        /**
         * <p>Java class for anonymous complex type.
         * 
         * <p>The following schema fragment specifies the expected content contained within this class.
         * 
         * <pre>
         * &lt;complexType>
         *   &lt;complexContent>
         *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
         *       &lt;sequence>
         *         &lt;element name="Manufacturer" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0"/>
         *         &lt;element name="FileSystem" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0"/>
         *         &lt;element name="FileType" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0"/>
         *       &lt;/sequence>
         *     &lt;/restriction>
         *   &lt;/complexContent>
         * &lt;/complexType>
         * </pre>
         * 
         * 
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "manufacturer",
            "fileSystem",
            "fileType"
        })
        public static class IncludeCriteria {

            // propOrder fixes the output order as Manufacturer, then FileSystem, then FileType,
            // each group kept together.
            @XmlElement(name = "Manufacturer")
            protected List<String> manufacturer;
            @XmlElement(name = "FileSystem")
            protected List<String> fileSystem;
            @XmlElement(name = "FileType")
            protected List<String> fileType;

            /**
             * Gets the value of the manufacturer property.
             * 
             * <p>
             * This accessor method returns a reference to the live list,
             * not a snapshot. Therefore any modification you make to the
             * returned list will be present inside the JAXB object.
             * This is why there is not a <CODE>set</CODE> method for the manufacturer property.
             * 
             * <p>
             * For example, to add a new item, do as follows:
             * <pre>
             *    getManufacturer().add(newItem);
             * </pre>
             * 
             * 
             * <p>
             * Objects of the following type(s) are allowed in the list
             * {@link String }
             * 
             * 
             */
            public List<String> getManufacturer() {
                // Lazy creation: never null, and there is no setter. To replace the entries, clear
                // this list and add to it.
                if (manufacturer == null) {
                    manufacturer = new ArrayList<String>();
                }
                return this.manufacturer;
            }

            /**
             * Gets the value of the fileSystem property.
             * 
             * <p>
             * This accessor method returns a reference to the live list,
             * not a snapshot. Therefore any modification you make to the
             * returned list will be present inside the JAXB object.
             * This is why there is not a <CODE>set</CODE> method for the fileSystem property.
             * 
             * <p>
             * For example, to add a new item, do as follows:
             * <pre>
             *    getFileSystem().add(newItem);
             * </pre>
             * 
             * 
             * <p>
             * Objects of the following type(s) are allowed in the list
             * {@link String }
             * 
             * 
             */
            public List<String> getFileSystem() {
                // Lazy creation, as with manufacturer: never null, and no setter.
                if (fileSystem == null) {
                    fileSystem = new ArrayList<String>();
                }
                return this.fileSystem;
            }

            /**
             * Gets the value of the fileType property.
             * 
             * <p>
             * This accessor method returns a reference to the live list,
             * not a snapshot. Therefore any modification you make to the
             * returned list will be present inside the JAXB object.
             * This is why there is not a <CODE>set</CODE> method for the fileType property.
             * 
             * <p>
             * For example, to add a new item, do as follows:
             * <pre>
             *    getFileType().add(newItem);
             * </pre>
             * 
             * 
             * <p>
             * Objects of the following type(s) are allowed in the list
             * {@link String }
             * 
             * 
             */
            public List<String> getFileType() {
                // Lazy creation, as with manufacturer: never null, and no setter.
                if (fileType == null) {
                    fileType = new ArrayList<String>();
                }
                return this.fileType;
            }

        }

    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     * <p>The following schema fragment specifies the expected content contained within this class.
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;sequence>
     *         &lt;element name="Path" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0"/>
     *       &lt;/sequence>
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "path"
    })
    public static class SudoCommands {

        // Path strings, in document order. An empty list marshals to an empty SudoCommands
        // element.
        @XmlElement(name = "Path")
        protected List<String> path;

        /**
         * Gets the value of the path property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the path property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getPath().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link String }
         * 
         * 
         */
        public List<String> getPath() {
            // Never returns null. Because of field access, the field stays null after
            // unmarshalling until this is first called.
            if (path == null) {
                path = new ArrayList<String>();
            }
            return this.path;
        }

    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     * <p>The following schema fragment specifies the expected content contained within this class.
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;sequence>
     *         &lt;element ref="{}Setting" maxOccurs="unbounded" minOccurs="0"/>
     *       &lt;/sequence>
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "setting"
    })
    public static class SystemSettings {

        // Settings, in document order. Duplicate entries are kept as separate list items.
        @XmlElement(name = "Setting")
        protected List<SystemSetting> setting;

        /**
         * Gets the value of the setting property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the setting property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getSetting().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link SystemSetting }
         * 
         * 
         */
        public List<SystemSetting> getSetting() {
            // Lazy creation: never null, and there is no setter. An empty list and a missing
            // element look the same to callers.
            if (setting == null) {
                setting = new ArrayList<SystemSetting>();
            }
            return this.setting;
        }

    }

}
