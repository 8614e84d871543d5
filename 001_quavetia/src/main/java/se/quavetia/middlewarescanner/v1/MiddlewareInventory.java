/*
 * Finds Oracle inventory locations and the Oracle homes each one lists, for scanners such as
 * InventoryScanner to walk. Inventory paths come either from the oraInst.loc file whose location a
 * subclass supplies, or from homes added directly, which are filed under an empty-string inventory
 * path. setOracleHomes then parses each path's ContentsXML/inventory.xml and maps the path to its
 * homes. It skips any home already listed under another path. The host name is looked up once,
 * cached, and anonymized on each read when the snow.anonymize system property is set.
 */
package se.quavetia.middlewarescanner.v1;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpression;
import javax.xml.xpath.XPathExpressionException;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import se.quavetia.common.logging.SnowLogger;
import se.quavetia.middlewarescanner.util.Anonymizer;
import se.quavetia.middlewarescanner.util.Utils;
import se.quavetia.middlewarescanner.v1.util.XMLHelper;

public abstract class MiddlewareInventory {
	/**
	 * Any value of the property, even an empty one, turns anonymization on.
	 */
	protected static final boolean ANONYMIZE = System
			.getProperty("snow.anonymize") != null;

	protected static final SnowLogger LOGGER = SnowLogger
            .getLogger(MiddlewareInventory.class.getName());
	private static final String INVENTORY_XML = "ContentsXML" + File.separator
			+ "inventory.xml";
	protected static final String PROGRAM_NAME = "SnowMiddlewareScanner";

	public abstract String getOutputPath();

	public abstract String getOraInstLocPath();

	private String hostname;

	/**
	 * Keeps only the text before the first dot, e.g. host1.corp.local becomes host1. The raw name
	 * stays cached and is anonymized on each call. A name given through setHostname skips the
	 * lookup and is not cut at a dot.
	 */
	public String getHostname() throws UnknownHostException {
		if (hostname == null) {
			InetAddress addr;
			addr = InetAddress.getLocalHost();
			hostname = addr.getHostName();
			if (hostname.indexOf(".") != -1)
				hostname = hostname.substring(0, hostname.indexOf("."));
		}
		return ANONYMIZE ? Anonymizer.Anonymize(hostname) : hostname;
	}

	public void setHostname(String hostname) {
		this.hostname = hostname;
	}

	public String getProgramName() {
		return PROGRAM_NAME;
	}

	/**
	 * oraInst.loc is read only when no inventory path was added beforehand. addOracleHomePath adds
	 * "", so calling it first suppresses the read. A null location is logged and not read.
	 */
	public void setInventoryPaths() {
		if (this.ora_inst_loc == null) {
			LOGGER.severe("Cannot find default location of oraInst.loc");
		} else if (this.inventory_paths.isEmpty()) {
			getInventoryPathsFromOraInst();
		}
		// Runs in every branch, so paths added earlier still get their homes resolved even when
		// oraInst.loc is unknown.
		setOracleHomes();
	}

	public List<String> getInventoryPaths() {
		return inventory_paths;
	}

	/**
	 * Each non-comment line containing inventory_loc adds everything after its first equals sign,
	 * e.g. inventory_loc=/u01/oraInventory adds /u01/oraInventory. Several such lines add several
	 * paths, with no duplicate check. A missing or unreadable file is logged and leaves the list
	 * as it was.
	 */
	private void getInventoryPathsFromOraInst() {
		try {
			LOGGER.fine("Parsing oraInst.loc file [" + ora_inst_loc + "]");
			File file = new File(ora_inst_loc);
			FileReader fileReader = new FileReader(file);
			BufferedReader bufferedReader = new BufferedReader(fileReader);
			try {
				String line;
				while ((line = bufferedReader.readLine()) != null) {
					if (isValidInventoryLocLine(line)) {
						Pattern p = Pattern.compile("([^=]*)=(.*)");
						Matcher m = p.matcher(line);
						if (m.find()) {
							String inv_loc = m.group(2);
							LOGGER.fine("Found inventory location [" + inv_loc
									+ "]");
							this.add_inv_loc(inv_loc);
						}
					}
				}
			} catch (IOException e) {
				LOGGER.warning("Caught IOException while reading "
						+ ora_inst_loc);
			} finally {
				fileReader.close();
			}
		} catch (FileNotFoundException e) {
			LOGGER.warning("Can not find oraInst.loc File! [" + ora_inst_loc
					+ "]");
		} catch (IOException e) {
			LOGGER.warning("Caught IOException while reading " + ora_inst_loc);
		}
	}

	/**
	 * The key may appear anywhere in the line; whitespace before # still marks the line as a
	 * comment.
	 */
	private boolean isValidInventoryLocLine(String line) {
		if (!line.contains("inventory_loc")) {
			return false;
		}
		if (line.trim().startsWith("#")) {
			LOGGER.finer("Ignoring commented inventory_loc path: " + line);
			return false;
		}
		return true;
	}

	/**
	 * Returns null for a path that neither setOracleHomes nor addOracleHomePath has given an
	 * entry.
	 */
	public List<String> getOracleHomes(String inventory_path) {
		return oracle_home_paths.get(inventory_path);
	}

	/**
	 * Skips paths that already have an entry, which keeps homes added under the empty path and
	 * earlier results. A failed XPath stores no entry, so a later call retries that path; a null
	 * document stores an empty list. The duplicate check sees only lists already in the map, not
	 * the one being built.
	 */
	public void setOracleHomes() {
		for (String inventory_path : inventory_paths) {
			List<String> res = oracle_home_paths.get(inventory_path);
			if (res == null) {
				res = new ArrayList<String>();
				String inventory_xml_path = inventory_path + File.separator
						+ INVENTORY_XML;
				Document document;
				try {
					document = XMLHelper.get_doc_from_path(inventory_xml_path);
					if (document != null) {
						LOGGER.fine("Parsing [" + inventory_xml_path
								+ "] for oracle homes");
						XPathExpression expr = XMLHelper.build_xpath_expression(
								document, "/INVENTORY/HOME_LIST/HOME");
						NodeList nodes = (NodeList) expr.evaluate(document,
								XPathConstants.NODESET);

						for (int i = 0; i < nodes.getLength(); i++) {
							Node node = nodes.item(i);
							if (node != null) {
								NamedNodeMap attributes = node
										.getAttributes();
								if (attributes != null
										&& attributes.getNamedItem("NAME") != null
										&& attributes.getNamedItem("LOC") != null) {
									Attr attr = (Attr) attributes
											.getNamedItem("LOC");
									String oracle_home_path = attr.getValue();
									// Normalised the same way as in addOracleHomePath, so the
									// duplicate checks compare like with like across both sources.
									oracle_home_path = Utils.getCanonicalPath(oracle_home_path);
									oracle_home_path = Utils.removeFileSeparators(oracle_home_path);						
									if(!oracleHomeExistsInOtherInventoryPath(oracle_home_path)) {
										LOGGER.fine("Found Oracle home ["
												+ oracle_home_path + "]");
										res.add(oracle_home_path);
									}
								}
							}
						}
					}
					oracle_home_paths.put(inventory_path, res);
				} catch (XPathExpressionException e) {
					LOGGER.log(Level.WARNING,
							"Caught XPathExpressionException while parsing ["
									+ inventory_xml_path + "]", e);
				}
			}
		}
	}

	public void setOra_inst_loc(String location) {
		ora_inst_loc = location;
	}

	public void add_inv_loc(String path) {
		inventory_paths.add(path);
	}
	
	/**
	 * Files the home under the empty inventory path, which is added to inventory_paths once. A
	 * home already known under any path, or already in the empty path's list, is ignored.
	 */
	public void addOracleHomePath(String oracleHomePath) {
		oracleHomePath = Utils.getCanonicalPath(oracleHomePath);
		oracleHomePath = Utils.removeFileSeparators(oracleHomePath);		
		if(!oracleHomeExistsInOtherInventoryPath(oracleHomePath)) {
			if(!inventory_paths.contains("")) {
				inventory_paths.add("");
			}
			List<String> paths = oracle_home_paths.get("");
			if (paths == null)
				paths = new ArrayList<>();
			if(!paths.contains(oracleHomePath)) {
				paths.add(oracleHomePath);
				oracle_home_paths.put( "", paths);
			}
		}
	}
	
	public boolean oracleHomeExistsInOtherInventoryPath(String oracleHomePath) {
		for (String inventory_path : inventory_paths) {
			List<String> paths = oracle_home_paths.get(inventory_path);
			if(paths != null && paths.contains(oracleHomePath)) {
				LOGGER.fine("Oracle home already exists in other inventory location: " + oracleHomePath);
				return true;
			}
		}
		return false;
	}

	/**
	 * The base returns no processes and getOracleHomePathFromPid returns an empty string, so
	 * without overrides the process-based lookup adds nothing.
	 */
	public List<String> findRunningWeblogicProcesses() {
		return new ArrayList<String>();
	}

	public String getOracleHomePathFromPid(String pid) {
		return "";
	}

	public List<String> findOracleHomePathsFromWeblogicProcesses() {
		// The set drops duplicate homes when several processes share one, so the returned order is
		// not defined.
		Set<String> oracleHomePaths = new HashSet<String>();
		List<String> pids = findRunningWeblogicProcesses();
		for (String pid : pids) {
			String oracleHomePath = getOracleHomePathFromPid(pid);
			oracleHomePaths.add(oracleHomePath);
			LOGGER.fine("Found oracle home from process: " + oracleHomePath);
		}
		return new ArrayList<String>(oracleHomePaths);
	}

	public void addOracleHomePathsFromWeblogicProcesses() {
		List<String> oracleHomePaths = findOracleHomePathsFromWeblogicProcesses();
		for (String oracleHomePath : oracleHomePaths) {
			addOracleHomePath(oracleHomePath);
		}
	}

	/**
	 * Field initialisers run in declaration order while an instance is built, so a subclass's
	 * getOraInstLocPath runs before that subclass's own fields and constructor body are set.
	 */
	private String ora_inst_loc = getOraInstLocPath();
	private List<String> inventory_paths = new ArrayList<String>();
	private Map<String, List<String>> oracle_home_paths = new HashMap<String, List<String>>();
}
