/*
 * Checks shared helpers through their public results alone: wildcard matching of names and paths,
 * listing a missing folder, exclude rules built from a user set, and command runs with their
 * exit-code handling. Each test builds its own input, so the tests share no state.
 */
package se.quavetia.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;

import se.quavetia.common.handlers.ExcludeRules;

/**
 * The shared rules that the file search and the command runs rest on.
 */
public class RulesTest {

    @Test
    public void wildcardsMatchWholeNamesAndPaths() {
        // '*' spans path separators here, and '?' takes exactly one character, so 'java' fails
        // 'java?'.
        assertTrue(StringHelper.isWildcardMatch("/opt/jdk/bin/java", "/opt/*"));
        assertTrue(StringHelper.isWildcardMatch("/opt/jdk/bin/java", "*/bin/java"));
        assertTrue(StringHelper.isWildcardMatch("jre-8u1-java-x64.msi", "*java*.msi"));
        assertTrue(StringHelper.isWildcardMatch("java7", "java?"));
        assertFalse(StringHelper.isWildcardMatch("java", "java?"));
        assertFalse(StringHelper.isWildcardMatch("/opt/jdk/bin/javac", "*/bin/java"));
        assertFalse(StringHelper.isWildcardMatch("Java", "java"));
    }

    @Test
    public void aFolderThatCannotBeListedHasNoFiles() {
        // A folder that can't be listed must give an empty result, not an exception.
        assertTrue(FileHelper.getFiles(File.separator + "no" + File.separator + "such" + File.separator + "folder", "*").isEmpty());
    }

    @Test
    public void excludeRulesCoverTheFolderAndBelowAndKeepTheirOwnCopy() {
        Set<String> userRules = new HashSet<>(Collections.singletonList(File.separator + "srv" + File.separator + "*"));
        ExcludeRules rules = new ExcludeRules(userRules);
        rules.addRule(File.separator + "tmp" + File.separator + "*");

        assertTrue(rules.shouldExclude(new File(File.separator + "srv")));
        assertTrue(rules.shouldExclude(new File(File.separator + "tmp" + File.separator + "a" + File.separator + "b")));
        assertTrue(rules.shouldInclude(new File(File.separator + "tmpx")));
        // addRule must not grow the caller's set, so ExcludeRules keeps its own copy.
        assertEquals(1, userRules.size());
    }

    @Test
    public void exitCodesOutsideTheAcceptedOnesAreErrors() throws IOException {
        List<String> grepNothing = Arrays.asList("sh", "-c", "echo out; echo err >&2; exit 1");
        // Both streams come back joined with '\n', and exit 1 passes because it is in the accepted
        // list.
        assertEquals("out\nerr", SystemHelper.executeCommandReturnValuesAsString(grepNothing, Arrays.asList(0, 1)));
        // The string overload feeds its last argument to standard input; the trailing newline is
        // not kept in the result.
        assertEquals("a\nb", SystemHelper.executeCommandReturnValuesAsString(Arrays.asList("cat"), "a\nb\n"));
        try {
            // With no accepted-codes list, exit 1 must raise IOException naming the code.
            SystemHelper.executeCommandReturnValuesAsString(grepNothing);
            fail("exit code 1 is not accepted by default");
        } catch (IOException e) {
            assertTrue(e.getMessage().contains("exited with 1"));
        }
    }
}
