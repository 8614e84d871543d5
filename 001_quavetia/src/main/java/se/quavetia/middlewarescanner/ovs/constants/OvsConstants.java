/*
 * Declares, as string constants and arrays built from them, the names the OVS scanner works with:
 * configuration and log files, collector version and collection files, process names, and path
 * fragments listed as filters for Windows and Unix. Because each array refers to the single
 * constants, changing a constant's value changes every array that lists it. OVS_FILES gathers
 * every file constant declared here, and OVS_PROCESSES gathers every process constant in
 * declaration order. Several file entries contain '*', so they are patterns rather than exact
 * names, and all values are case-sensitive strings as written.
 */
package se.quavetia.middlewarescanner.ovs.constants;

/**
 * Collection of the different constants used in the OVS scanner: file names, process names and path filters.
 * 
 */
public class OvsConstants 
{	
	/************* GENERAL ****************/
	public static final String PROGRAM_NAME = "SiomsOvs";
	/************* FILES **********************/

	public static final String OVS_FILE_OPMNCTL = "opmnctl.bat";
	
	/**
	 * A plain name with no wildcard; the OVS_FILE_ constants appear only in OVS_FILES.
	 */
	public static final String OVS_FILE_CONFIG_XML = "config.xml";

	public static final String OVS_FILE_BEAHOMELIST = "beahomelist";

	public static final String OVS_FILE_SESSIONS_XML = "sessions.xml";

	public static final String OVS_FILE_DOMAIN_REGISTRY_XML = "domain-registry.xml";

	/**
	 * The leading '*' makes this a pattern for names ending in jazn-data.xml, such as
	 * app-jazn-data.xml.
	 */
	public static final String OVS_FILE_JAZN_DATA_XML = "*jazn-data.xml";
	
	public static final String OVS_FILE_OPMN_XML = "opmn.xml";

	public static final String OVS_FILE_SETUPINFO_TXT = "setupinfo.txt";

	public static final String OVS_FILE_PTHOME_XML = "pthome.xml";
	
	public static final String OVS_FILE_PORTALCONFIG_XML = "portalconfig.xml";
	
	public static final String OVS_FILE_CLUSTER_PROPERTIES = "cluster.properties";

	public static final String OVS_FILE_LIC_TXT = "lic.txt";

	/**
	 * The trailing '*' makes this a pattern for names beginning with tuxconfig, such as
	 * tuxconfig.bak.
	 */
	public static final String OVS_FILE_TUXCONFIG = "tuxconfig*";

	/**
	 * This has the same trailing-'*' form as tuxconfig*; bdmconfig* below is a separate entry,
	 * because dmconfig* covers only names that begin with dmconfig.
	 */
	public static final String OVS_FILE_DMCONFIG = "dmconfig*";

	public static final String OVS_FILE_BDMCONFIG = "bdmconfig*";
	
	public static final String OVS_FILE_TUXWSVR_INI = "tuxwsvr.ini";

	/**
	 * With stars on both sides, any name that contains ubbc anywhere fits, for example myubbc.txt.
	 */
	public static final String OVS_FILE_UBBC = "*ubbc*";

	/**
	 * Fits names ending in _InstallLog.log; the underscore and the mixed case are part of the
	 * pattern.
	 */
	public static final String OVS_FILE_INSTALLLOG_LOG = "*_InstallLog.log";
	
	/**
	 * Mixed case as written, so a case-sensitive comparison needs exactly JSconfig.xml.
	 */
	public static final String OVS_FILE_JSCONFIG_XML = "JSconfig.xml";

	/**
	 * Same value as COLLECTION_FILE_BIEE_DOMAIN_XML, and both constants are in OVS_FILES, so that
	 * array holds biee-domain.xml twice.
	 */
	public static final String OVS_FILE_BIEE_DOMAIN_XML = "biee-domain.xml";

	public static final String OVS_FILE_COMPS_XML = "comps.xml";
	
	public static final String OVS_FILE_REGISTRY_XML = "registry.xml";

	/**
	 * OVS_FILES lists the OVS_FILE_ constants from config.xml up to this one in order, then
	 * appends opmnctl.bat, which is declared first.
	 */
	public static final String OVS_FILE_SERVER_XML = "server.xml";
	
	/************* COLLECTOR FILES **********************/
	public static final String CT_LOG_FILE_VERSION_TXT = "version.txt";

	/**
	 * Together with version.txt and NQSConfig.ini, this forms CT_LOG_FILES; all three are also
	 * appended to OVS_FILES.
	 */
	public static final String CT_LOG_FILE_BIPS_VERSION_TXT = "bips_version.txt";

	public static final String CT_LOG_FILE_NQS_CONFIG_INI = "NQSConfig.ini";

	/** The collector log file array */
	public static final String[] CT_LOG_FILES = 
	{
		CT_LOG_FILE_VERSION_TXT,
		CT_LOG_FILE_BIPS_VERSION_TXT,
		CT_LOG_FILE_NQS_CONFIG_INI,
	};
	
	/** The collector collection file names */
	public static final String COLLECTION_FILE_BIEE_DOMAIN_XML = "biee-domain.xml";
	/**
	 * From here on, each collection name is in COLLECTION_FILES, COLLECTION_FILES_FILTER and
	 * OVS_FILES; only biee-domain.xml is left out of the filter array.
	 */
	public static final String COLLECTION_FILE_ORACLE_BI_SHARED_JAR = "oracle-bi-shared.jar";
	/**
	 * The bare name and the .exe name are separate entries, so an exact-name comparison finds
	 * either form.
	 */
	public static final String COLLECTION_FILE_ESSMSH = "essmsh";
	public static final String COLLECTION_FILE_ESSMSH_EXE = "essmsh.exe";
	public static final String COLLECTION_FILE_BRIOQRY_EXE = "brioqry.exe";
	public static final String COLLECTION_FILE_SQR_EXE = "sqr.exe";
	public static final String COLLECTION_FILE_HRRUNANT_CMD = "hrrunant.cmd";
	public static final String COLLECTION_FILE_BISERVICE = "biservice";
	public static final String COLLECTION_FILE_STOPWEBANALYSIS0 = "stopwebanalysis0";
	/**
	 * stopwebanalysis0 and stopwebanalysis are distinct exact names; this one is a prefix of the
	 * other, so a prefix or substring test on it would also hit stopwebanalysis0.
	 */
	public static final String COLLECTION_FILE_STOPWEBANALYSIS = "stopwebanalysis";

	/** The collector collection files */
	public static final String[] COLLECTION_FILES = 
	{
		COLLECTION_FILE_BIEE_DOMAIN_XML,
		COLLECTION_FILE_ORACLE_BI_SHARED_JAR,
		COLLECTION_FILE_ESSMSH,
		COLLECTION_FILE_ESSMSH_EXE,
		COLLECTION_FILE_BRIOQRY_EXE,
		COLLECTION_FILE_SQR_EXE,
		COLLECTION_FILE_HRRUNANT_CMD,
		COLLECTION_FILE_BISERVICE,
		COLLECTION_FILE_STOPWEBANALYSIS0,
		COLLECTION_FILE_STOPWEBANALYSIS,
	};	
	
	/** The collector collection files filter */
	public static final String[] COLLECTION_FILES_FILTER = 
	{
		COLLECTION_FILE_ORACLE_BI_SHARED_JAR,
		COLLECTION_FILE_ESSMSH,
		COLLECTION_FILE_ESSMSH_EXE,
		COLLECTION_FILE_BRIOQRY_EXE,
		COLLECTION_FILE_SQR_EXE,
		COLLECTION_FILE_HRRUNANT_CMD,
		COLLECTION_FILE_BISERVICE,
		COLLECTION_FILE_STOPWEBANALYSIS0,
		COLLECTION_FILE_STOPWEBANALYSIS,
	};	
	
	/** List with the names of all the OVS files */
	public static final String[] OVS_FILES = 
	{
		OVS_FILE_CONFIG_XML,
		OVS_FILE_BEAHOMELIST,
		OVS_FILE_SESSIONS_XML,
		OVS_FILE_DOMAIN_REGISTRY_XML,
		OVS_FILE_JAZN_DATA_XML,
		OVS_FILE_OPMN_XML,
		OVS_FILE_SETUPINFO_TXT,
		OVS_FILE_PTHOME_XML,
		OVS_FILE_PORTALCONFIG_XML,
		OVS_FILE_CLUSTER_PROPERTIES,
		OVS_FILE_LIC_TXT,
		OVS_FILE_TUXCONFIG,
		OVS_FILE_DMCONFIG,
		OVS_FILE_BDMCONFIG,
		OVS_FILE_TUXWSVR_INI,
		OVS_FILE_UBBC,
		OVS_FILE_INSTALLLOG_LOG,
		OVS_FILE_JSCONFIG_XML,
		OVS_FILE_BIEE_DOMAIN_XML,
		OVS_FILE_COMPS_XML,
		OVS_FILE_REGISTRY_XML,
		OVS_FILE_SERVER_XML,
		OVS_FILE_OPMNCTL,
		CT_LOG_FILE_VERSION_TXT,
		CT_LOG_FILE_BIPS_VERSION_TXT,
		CT_LOG_FILE_NQS_CONFIG_INI,
		COLLECTION_FILE_BIEE_DOMAIN_XML,
		COLLECTION_FILE_ORACLE_BI_SHARED_JAR,
		COLLECTION_FILE_ESSMSH,
		COLLECTION_FILE_ESSMSH_EXE,
		COLLECTION_FILE_BRIOQRY_EXE,
		COLLECTION_FILE_SQR_EXE,
		COLLECTION_FILE_HRRUNANT_CMD,
		COLLECTION_FILE_BISERVICE,
		COLLECTION_FILE_STOPWEBANALYSIS0,
		COLLECTION_FILE_STOPWEBANALYSIS
	};
	/************* PROCESSES **********************/

	/** Default Name of startWebLogic process */
	public static final String OVS_PROCESS_STARTWEBLOGIC = "startWebLogic";

	/**
	 * java is a prefix of javaw, so a prefix or substring test on java alone would also catch
	 * javaw; both are still listed as separate entries.
	 */
	public static final String OVS_PROCESS_JAVA = "java";

	public static final String OVS_PROCESS_STARTWLS = "startWLS";

	/**
	 * All lower case, while startNodeManager is mixed case; nodemanager is contained in
	 * startNodeManager only when the comparison ignores case.
	 */
	public static final String OVS_PROCESS_NODEMANAGER = "nodemanager";

	/** Weblogic Node Manager process name */
	public static final String OVS_PROCESS_STARTNODEMANAGER = "startNodeManager";

	/**
	 * beasvc is a prefix of beasvc64 and beasvcX64; the X in beasvcX64 is upper case, so a
	 * case-sensitive test needs it exactly as written.
	 */
	public static final String OVS_PROCESS_BEASVC = "beasvc";

	public static final String OVS_PROCESS_BEASVC64 = "beasvc64";

	public static final String OVS_PROCESS_BEASVCX64 = "beasvcX64";

	public static final String OVS_PROCESS_ORACLESVC = "oraclesvc";

	public static final String OVS_PROCESS_OPMN = "opmn";

	/**
	 * Same shape as the beasvc group: wlsvc, wlsvc64 and wlsvcX64, the last with an upper-case X.
	 */
	public static final String OVS_PROCESS_WLSVC = "wlsvc";

	public static final String OVS_PROCESS_WLSVC64 = "wlsvc64";

	public static final String OVS_PROCESS_WLSVCX64 = "wlsvcX64";

	public static final String OVS_PROCESS_JMC = "jmc";

	public static final String OVS_PROCESS_HTTPD = "httpd";

	public static final String OVS_PROCESS_JRMC = "jrmc";

	public static final String OVS_PROCESS_APACHE = "apache";
	
	public static final String OVS_PROCESS_DIS3 = "dis3";

	public static final String OVS_PROCESS_DIS4 = "dis4";

	public static final String OVS_PROCESS_DIS51PR = "dis51pr";

	public static final String OVS_PROCESS_DIS51WS = "dis51ws";

	/**
	 * dis51 is a prefix of dis51pr and dis51ws, declared just above, so a prefix test on it would
	 * cover both.
	 */
	public static final String OVS_PROCESS_DIS51 = "dis51";

	public static final String OVS_PROCESS_DWFDE61 = "dwfde61";

	public static final String OVS_PROCESS_F45DES = "f45des";

	public static final String OVS_PROCESS_F45RUN = "f45run";

	public static final String OVS_PROCESS_F50DBG32 = "f50dbg32";

	public static final String OVS_PROCESS_F50RUN32 = "f50run32";

	/**
	 * f60 and f90 are short, so a substring test on them would hit any process name that contains
	 * those three characters.
	 */
	public static final String OVS_PROCESS_F60 = "f60";

	public static final String OVS_PROCESS_F90 = "f90";

	public static final String OVS_PROCESS_FRMWEB = "frmweb";

	/**
	 * ifbld60 and ifbld90 differ only in one digit, the same pairing as ifcmp60 with ifcmp90 and
	 * ifweb60 with ifweb90.
	 */
	public static final String OVS_PROCESS_IFBLD60 = "ifbld60";

	public static final String OVS_PROCESS_IFBLD90 = "ifbld90";

	public static final String OVS_PROCESS_IFCGI60 = "ifcgi60";

	public static final String OVS_PROCESS_IFCMP60 = "ifcmp60";

	public static final String OVS_PROCESS_IFCMP90 = "ifcmp90";

	public static final String OVS_PROCESS_IFCTRL60 = "ifctrl60";

	public static final String OVS_PROCESS_IFDBG60 = "ifdbg60";

	public static final String OVS_PROCESS_IFRUN60 = "ifrun60";

	public static final String OVS_PROCESS_IFSRV60 = "ifsrv60";

	public static final String OVS_PROCESS_IFWDB60 = "ifwdb60";

	public static final String OVS_PROCESS_IFWEB60 = "ifweb60";

	public static final String OVS_PROCESS_IFWEB90 = "ifweb90";

	public static final String OVS_PROCESS_IMAPDS = "imapds";

	public static final String OVS_PROCESS_IOOOMGRRMI = "iooomgrrmi";

	/** JAVA virtual machine */
	public static final String OVS_PROCESS_JAVAW = "javaw";

	/** JAVA virtual machine */
	public static final String OVS_PROCESS_JRE = "jre";

	public static final String OVS_PROCESS_OAD = "oad";

	public static final String OVS_PROCESS_ODISRV = "odisrv";
	
	public static final String OVS_PROCESS_OFCGUARD = "ofcguard";
	
	/**
	 * oidrepld, oidmon and oidldapd share the oid start, but none is a prefix of another, so each
	 * one needs its own entry.
	 */
	public static final String OVS_PROCESS_OIDREPLD = "oidrepld";
	
	public static final String OVS_PROCESS_OIDMON = "oidmon";
	
	public static final String OVS_PROCESS_OIDLDAPD = "oidldapd";
	
	/**
	 * The names from r30cli32 to r30sxu32 share one start and end and differ only in the middle
	 * part; the rw...60 group below follows the same form.
	 */
	public static final String OVS_PROCESS_R30CLI32 = "r30cli32";

	public static final String OVS_PROCESS_R30CON32 = "r30con32";

	public static final String OVS_PROCESS_R30ISV32 = "r30isv32";

	public static final String OVS_PROCESS_R30QMU32 = "r30qmu32";

	public static final String OVS_PROCESS_R30RBE32 = "r30rbe32";

	public static final String OVS_PROCESS_R30RQM32 = "r30rqm32";

	public static final String OVS_PROCESS_R30RUN32 = "r30run32";

	public static final String OVS_PROCESS_R30SXC32 = "r30sxc32";

	public static final String OVS_PROCESS_R30SXU32 = "r30sxu32";

	public static final String OVS_PROCESS_RWBLD60 = "rwbld60";

	public static final String OVS_PROCESS_RWBUILDER = "rwbuilder";

	public static final String OVS_PROCESS_RWCGI60 = "rwcgi60";

	public static final String OVS_PROCESS_RWCLI60 = "rwcli60";

	public static final String OVS_PROCESS_RWCON60 = "rwcon60";

	public static final String OVS_PROCESS_RWCONVERTER = "rwconverter";

	public static final String OVS_PROCESS_RWISV60 = "rwisv60";

	public static final String OVS_PROCESS_RWMTS60 = "rwmts60";

	public static final String OVS_PROCESS_RWQMU60 = "rwqmu60";

	public static final String OVS_PROCESS_RWRBE60 = "rwrbe60";

	public static final String OVS_PROCESS_RWRQM60 = "rwrqm60";

	/**
	 * rwrqm is a prefix of rwrqm60, so the two overlap under a prefix or substring test.
	 */
	public static final String OVS_PROCESS_RWRQM = "rwrqm";

	public static final String OVS_PROCESS_RWRUN60 = "rwrun60";

	public static final String OVS_PROCESS_RWSERVER = "rwserver";

	public static final String OVS_PROCESS_RWSXC60 = "rwsxc60";

	public static final String OVS_PROCESS_RWSXU60 = "rwsxu60";

	public static final String OVS_PROCESS_VDESERVER = "vdeserver";

	public static final String OVS_PROCESS_WEBCACHEA = "webcachea";

	public static final String OVS_PROCESS_WEBCACHED = "webcached";

	/**
	 * webcache is a prefix of webcachea and webcached, declared just above.
	 */
	public static final String OVS_PROCESS_WEBCACHE = "webcache";

	/**
	 * From here to TMJAVASVR the names are upper case, unlike the others; BBL is also contained in
	 * DBBL.
	 */
	public static final String OVS_PROCESS_BBL = "BBL";

	public static final String OVS_PROCESS_DBBL = "DBBL";

	public static final String OVS_PROCESS_JSH = "JSH";

	public static final String OVS_PROCESS_JSL = "JSL";

	public static final String OVS_PROCESS_GWWS = "GWWS";

	public static final String OVS_PROCESS_TMMETADATA = "TMMETADATA";

	public static final String OVS_PROCESS_TMJAVASVR = "TMJAVASVR";
	
	/**
	 * This is the last entry of OVS_PROCESSES, which lists every process constant in declaration
	 * order.
	 */
	public static final String OVS_PROCESS_NQSSERVER = "nqsserver";

	/** List with the names of all the OVS processes */
	public static final String[] OVS_PROCESSES =
	{
		OVS_PROCESS_STARTWEBLOGIC,
		OVS_PROCESS_JAVA,
		OVS_PROCESS_STARTWLS,
		OVS_PROCESS_NODEMANAGER,
		OVS_PROCESS_STARTNODEMANAGER,
		OVS_PROCESS_BEASVC,
		OVS_PROCESS_BEASVC64,
		OVS_PROCESS_BEASVCX64,
		OVS_PROCESS_ORACLESVC,
		OVS_PROCESS_OPMN,
		OVS_PROCESS_WLSVC,
		OVS_PROCESS_WLSVC64,
		OVS_PROCESS_WLSVCX64,
		OVS_PROCESS_JMC,
		OVS_PROCESS_HTTPD,
		OVS_PROCESS_JRMC,
		OVS_PROCESS_APACHE,
		OVS_PROCESS_DIS3,
		OVS_PROCESS_DIS4,
		OVS_PROCESS_DIS51PR,
		OVS_PROCESS_DIS51WS,
		OVS_PROCESS_DIS51,
		OVS_PROCESS_DWFDE61,
		OVS_PROCESS_F45DES,
		OVS_PROCESS_F45RUN,
		OVS_PROCESS_F50DBG32,
		OVS_PROCESS_F50RUN32,
		OVS_PROCESS_F60,
		OVS_PROCESS_F90,
		OVS_PROCESS_FRMWEB,
		OVS_PROCESS_IFBLD60,
		OVS_PROCESS_IFBLD90,
		OVS_PROCESS_IFCGI60,
		OVS_PROCESS_IFCMP60,
		OVS_PROCESS_IFCMP90,
		OVS_PROCESS_IFCTRL60,
		OVS_PROCESS_IFDBG60,
		OVS_PROCESS_IFRUN60,
		OVS_PROCESS_IFSRV60,
		OVS_PROCESS_IFWDB60,
		OVS_PROCESS_IFWEB60,
		OVS_PROCESS_IFWEB90,
		OVS_PROCESS_IMAPDS,
		OVS_PROCESS_IOOOMGRRMI,
		OVS_PROCESS_JAVAW,
		OVS_PROCESS_JRE,
		OVS_PROCESS_OAD,
		OVS_PROCESS_ODISRV,
		OVS_PROCESS_OFCGUARD,
		OVS_PROCESS_OIDREPLD,
		OVS_PROCESS_OIDMON,
		OVS_PROCESS_OIDLDAPD,
		OVS_PROCESS_R30CLI32,
		OVS_PROCESS_R30CON32,
		OVS_PROCESS_R30ISV32,
		OVS_PROCESS_R30QMU32,
		OVS_PROCESS_R30RBE32,
		OVS_PROCESS_R30RQM32,
		OVS_PROCESS_R30RUN32,
		OVS_PROCESS_R30SXC32,
		OVS_PROCESS_R30SXU32,
		OVS_PROCESS_RWBLD60,
		OVS_PROCESS_RWBUILDER,
		OVS_PROCESS_RWCGI60,
		OVS_PROCESS_RWCLI60,
		OVS_PROCESS_RWCON60,
		OVS_PROCESS_RWCONVERTER,
		OVS_PROCESS_RWISV60,
		OVS_PROCESS_RWMTS60,
		OVS_PROCESS_RWQMU60,
		OVS_PROCESS_RWRBE60,
		OVS_PROCESS_RWRQM60,
		OVS_PROCESS_RWRQM,
		OVS_PROCESS_RWRUN60,
		OVS_PROCESS_RWSERVER,
		OVS_PROCESS_RWSXC60,
		OVS_PROCESS_RWSXU60,
		OVS_PROCESS_VDESERVER,
		OVS_PROCESS_WEBCACHEA,
		OVS_PROCESS_WEBCACHED,
		OVS_PROCESS_WEBCACHE,
		OVS_PROCESS_BBL,
		OVS_PROCESS_DBBL,
		OVS_PROCESS_JSH,
		OVS_PROCESS_JSL,
		OVS_PROCESS_GWWS,
		OVS_PROCESS_TMMETADATA,
		OVS_PROCESS_TMJAVASVR,
		OVS_PROCESS_NQSSERVER
	};

	/************* FILTERS ****************/

	/** List with the Windows path parts to filter out */
	public static final String[] OVS_FILTER_FILES_WINDOWS =
	{
		"samples",
		"WINDOWS",
		"dmconfig.dl",
		"RECYCLER",
		"Program Files",
		"Documents and Settings",
		"workshop4WP",
		"gnome",
		"staroffice",
		"AppData",
		"All Users",
		"\\demo\\",
		"javaee-tutorial",
		"templates",
		"tomcat",
		"patch_storage",
		"Collection\\bin\\output"
	};
	
	/** List with the Unix path parts to filter out */
	public static final String[] OVS_FILTER_FILES_UNIX =
	{
		"eclipse/plugins/com.m7.nitrox.kodo",
		"/sample/",
		"/samples/",
		"/demo/",
		"/demos/",
		"/gnome/",
		"/staroffice",
		"javaee-tutorial",
		"templates",
		"tomcat",
		"patch_storage",
		"Collection/bin/output",
	};
}
