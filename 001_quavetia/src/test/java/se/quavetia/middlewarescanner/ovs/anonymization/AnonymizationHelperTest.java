/*
 * Checks that the anonymization helper, fed from a config file, decides which file names to
 * anonymize and applies the XPath and regex of each matching entry. config.xml matches both the
 * exact entry and the *.xml entry, so it gets both sets of removals, while other.xml matches only
 * the wildcard.
 */
package se.quavetia.middlewarescanner.ovs.anonymization;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import se.quavetia.middlewarescanner.v2.config.SiomsConfigHandler;

/**
 * Anonymization as snowmiddlewarescanner.config describes it: an exact and a wildcard file entry,
 * each with an XPath and a regex.
 */
public class AnonymizationHelperTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void everyMatchingEntryRemovesItsXpathNodesAndRegexMatches() throws Exception {
        File config = folder.newFile("snowmiddlewarescanner.config");
        Files.write(config.toPath(), ("<SiomsConfig><Anonymization>"
                + "<File filename=\"config.xml\"><Xpath>//a</Xpath><Regex>pw=\\w+</Regex></File>"
                + "<File filename=\"*.xml\"><Xpath>/r/b</Xpath><Regex>key:\\w+</Regex></File>"
                + "</Anonymization></SiomsConfig>").getBytes());
        SiomsConfigHandler.getInstance().initFromFile(config.getPath());
        AnonymizationHelper helper = AnonymizationHelper.getInstance();
        // The helper is a singleton, so it must receive the anonymization section after the config
        // handler has read the file.
        helper.setAnonymization(SiomsConfigHandler.getInstance().getSiomsConfig().getAnonymizationConfig());
        String xml = "<r><a>1</a><b>2</b><c>pw=x key:y keep</c></r>";

        assertTrue(helper.shouldAnonymize("config.xml"));
        assertTrue(helper.shouldAnonymize("other.xml"));
        // version.txt matches neither config.xml nor *.xml.
        assertFalse(helper.shouldAnonymize("version.txt"));

        // //a and pw=\w+ come from the exact entry, /r/b and key:\w+ from the wildcard; each
        // removed part reads text_removed and keep stays.
        String both = helper.anonymize("config.xml", xml);
        assertTrue(both, both.contains("<a>text_removed</a>") && both.contains("<b>text_removed</b>")
                && both.contains("<c>text_removed text_removed keep</c>"));

        // Only the wildcard entry applies here, so a and pw=x keep their text.
        String wildcardOnly = helper.anonymize("other.xml", xml);
        assertTrue(wildcardOnly, wildcardOnly.contains("<a>1</a>") && wildcardOnly.contains("<b>text_removed</b>")
                && wildcardOnly.contains("<c>pw=x text_removed keep</c>"));
    }
}
