/*
 * Writes a small, fixed set of Oracle-style files under a given root for the scanner and parser
 * tests: a 12c registry, a comps list, a domain registry, a domain config, a version file and an
 * opmnctl script, plus an 11g registry. Home and location attributes embed the root path, so tests
 * compare results against strings that start with root. The path constants are relative to root
 * and let tests find the same files again.
 */
package se.quavetia.middlewarescanner;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * A made-up 12c home (registry, comps, domain registry, version.txt, opmnctl.bat in a folder whose
 * name holds a space), an 11g home and a domain outside both, written below root. Root must not
 * lie under /tmp, a fixed exclude.
 */
public final class MadeUpHome {

    /**
     * Relative to root; tests join them as root plus "/" plus the constant.
     */
    public static final String REGISTRY_12C = "fmw12c/inventory/registry.xml";
    public static final String REGISTRY_11G = "wls11g/registry.xml";
    public static final String COMPS = "fmw12c/inventory/ContentsXML/comps.xml";
    public static final String DOMAIN_REGISTRY = "fmw12c/domain-registry.xml";
    public static final String CONFIG = "domains/base_domain/config/config.xml";

    private MadeUpHome() {
    }

    public static void create(File root) throws IOException {
        // Infra has a version and reaches core.server through Core; no.version and NoVersion carry
        // no version, and the parser test expects only the versioned entries back.
        write(root, REGISTRY_12C, "<registry home=\"" + root + "/fmw12c\"><distributions>"
                + "<distribution name=\"Infra\" version=\"12.2.1.4.0\" status=\"installed\"><features>"
                + "<feature name=\"Core\" version=\"12.2.1.4.0\"><components>"
                + "<component name=\"core.server\" version=\"12.2.1.4.0\"/><component name=\"no.version\"/>"
                + "</components></feature></features></distribution>"
                + "<distribution name=\"NoVersion\"/></distributions></registry>");
        write(root, REGISTRY_11G, "<bea-product-information><host home=\"" + root + "/wls11g\">"
                + "<product name=\"Platform\"><release level=\"10.3\"><component name=\"Server\" version=\"10.3.6.0\">"
                + "<component name=\"Console\" version=\"10.3.6.0\"/></component></release></product></host>"
                + "</bea-product-information>");
        // top sits in TL_LIST and depends on dep, while nothing depends on unused; INST_LOC ends
        // in a top folder whose parent, fmw12c/oracle_common, the parser test expects as the home
        // path.
        write(root, COMPS, "<PRD_LIST><TL_LIST><COMP NAME=\"top\" VER=\"12.2.1.4.0\" INST_LOC=\"" + root
                + "/fmw12c/oracle_common/top\"><EXT_NAME>Top Component</EXT_NAME><DEP_LIST><DEP NAME=\"dep\"/></DEP_LIST>"
                + "</COMP></TL_LIST><COMP_LIST><COMP NAME=\"dep\" VER=\"1.0\"><EXT_NAME>Dependency</EXT_NAME></COMP>"
                + "<COMP NAME=\"unused\" VER=\"1.0\"/></COMP_LIST></PRD_LIST>");
        // The second location is a single space, which the parser test expects to be dropped as
        // blank.
        write(root, DOMAIN_REGISTRY, "<domain-registry><domain location=\"" + root + "/domains/base_domain\"/>"
                + "<domain location=\" \"/></domain-registry>");
        // credential-encrypted and notes hold values that the job test's anonymization rules must
        // remove; AdminServer appears both as a server and in admin-server-name, and ms1 belongs
        // to cluster1.
        write(root, CONFIG, "<domain><name>base_domain</name><domain-version>12.2.1.4.0</domain-version>"
                + "<security-configuration><credential-encrypted>{AES}secret1</credential-encrypted></security-configuration>"
                + "<server><name>AdminServer</name></server><server><name>ms1</name><cluster>cluster1</cluster></server>"
                + "<cluster><name>cluster1</name></cluster><app-deployment><name>app</name><target>cluster1</target>"
                + "<source-path>app.war</source-path></app-deployment><notes>password=Welcome1</notes>"
                + "<admin-server-name>AdminServer</admin-server-name></domain>");
        write(root, "fmw12c/version.txt", "12.2.1.4.0\n");
        // A shell script despite the .bat name, marked executable so it can run; it echoes its
        // first argument, which lets the job test see that status was passed.
        write(root, "fmw12c/ohs 1/bin/opmnctl.bat", "#!/bin/sh\necho \"ohs1 | Alive | $1\"\n").setExecutable(true);
    }

    private static File write(File root, String path, String content) throws IOException {
        File file = new File(root, path);
        // Creates any missing parent folders; the false result when they already exist is ignored.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
        return file;
    }
}
