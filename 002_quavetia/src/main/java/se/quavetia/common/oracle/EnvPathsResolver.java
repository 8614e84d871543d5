package se.quavetia.common.oracle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import se.quavetia.common.logging.SnowLogger;
import se.quavetia.xml.schemaobjects.snowsettings.SoftwareIncludePath;

/**
 * The EnvPathsResolver class can be used to resolve environmental variables that are present on paths.
 */
public class EnvPathsResolver {

    private static final SnowLogger LOGGER = SnowLogger.getLogger(EnvPathsResolver.class.getName());

    /**
     * Searches for environmental variables that are located within a given path.
     * @param path The path to search within.
     * @return A list of identified environmental variable names.
     */
    public List<String> findEnvVariablesInPath(String path) {
        List<String> result = new ArrayList<>();
        // Lookbehind and lookahead leave each '%' unconsumed, so text between neighbouring tokens
        // is also returned. For example, "%A%\%B%" yields "A", "\" and "B", and "%%" yields an
        // empty name. '.' does not cross line breaks.
        String regex = "(?<=%).*?(?=%)";
        Pattern pattern = Pattern.compile(regex);
        Matcher m = pattern.matcher(path);
        while(m.find()){
            result.add(m.group());
        }
        return result;
    }

    public String getEnvironmentVariableValue(String envVarName) {
        return System.getenv(envVarName);
    }

    /**
     * Searches for environmental variables that have its values inside a given path and replaces the occurrences with its values.
     * @param path The path containing the variables.
     * @return The path after replacement
     */
    public String resolvePath(String path) {
        // Each name found is looked up and substituted once. Unset variables leave their "%NAME%"
        // token unchanged in the result.
        String result = path;
        List<String> envVariables = findEnvVariablesInPath(path);
        for (String envVariable : envVariables) {
            String envVariableValue;
            // On 64-bit Windows a 32-bit JVM sees ProgramFiles as the x86 folder. ProgramW6432 is
            // therefore used for %ProgramFiles% (any case) whenever it is set and non-empty.
            String programFiles64Path = getEnvironmentVariableValue("ProgramW6432");
            if (programFiles64Path != null && !programFiles64Path.isEmpty() && envVariable.toLowerCase().equals("programfiles")) {
                envVariableValue = programFiles64Path;
            } else {
                envVariableValue = getEnvironmentVariableValue(envVariable);
            }
            if (envVariableValue != null) {
                // String.replace swaps every occurrence and is case-sensitive. A repeated name
                // just finds nothing left to replace.
                result = result.replace("%" + envVariable + "%", envVariableValue);
            }
        }
        return result;
    }


    /**
     * Resolves the environmental variables in include paths.
     */
    public void resolveIncludePaths(List<SoftwareIncludePath> include) {
        LOGGER.finer("Resolving include paths");
        for (SoftwareIncludePath softwareIncludePath : include) {
            String includePath = softwareIncludePath.getValue();
            String resolvedPath = resolvePath(includePath);
            // Only entries whose value actually changed are rewritten in place and logged.
            if (!includePath.equals(resolvedPath)) {
                softwareIncludePath.setValue(resolvedPath);
                LOGGER.finer("Path " + includePath + " resolved as " + resolvedPath);
            }
        }
    }

    /**
     * Resolves the environmental variables in exclude paths.
     */
    public void resolveExcludePaths(Set<String> exclude) {
        LOGGER.finer("Resolving exclude paths");
        Map<String, String> resolvedPairs = new HashMap<>();
        for (String excludePath : exclude) {
            String resolvedPath = resolvePath(excludePath);
            if (!excludePath.equals(resolvedPath)) {
                resolvedPairs.put(excludePath, resolvedPath);
                LOGGER.finer("Path " + excludePath + " resolved as " + resolvedPath);
            }
        }
        // Updates are applied after the first loop because changing the set while iterating it
        // would throw ConcurrentModificationException. A resolved path equal to an existing entry
        // collapses into it.
        for (String excludePath : resolvedPairs.keySet()) {
            exclude.remove(excludePath);
            exclude.add(resolvedPairs.get(excludePath));
        }
    }

}
