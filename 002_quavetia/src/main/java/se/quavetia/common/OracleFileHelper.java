package se.quavetia.common;

import java.util.AbstractMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import se.quavetia.common.handlers.SnowConfigHandler;
import se.quavetia.common.logging.SnowLogger;
import se.quavetia.xml.XmlHelper;

/**
 * Helper class for the technology specific Oracle File.
 */
public final class OracleFileHelper {
    /**
     * Used what character to use when splitting value and key.
     */
    private static final String SPLIT_VALUE_ORACLE_FILE = "=";

    /**
     * Hidden constructor to remove implicit public one.
     */
    private OracleFileHelper() {
        // Nothing here
    }

    private static final SnowLogger LOGGER = SnowLogger.getLogger(OracleFileHelper.class.getName());

    /**
     * Nothing to do.
     */
    public static void nothing() {
        // Nothing to do here.
    }

    /**
     * Get value for the current key in the map. The default value is what has been written here in code.
     *
     * @param lineMapping Map to look up the value with the key from.
     * @param lineKey     Key of the entry to look up.
     * @param type        VALUE_TYPE of how it should be returned (null values might be returned if the value isn't
     *                    found).
     * @return Value formatted by the VALUE_TYPE.
     */
    public static Object getValue(Map<String, String> lineMapping, String lineKey, Constants.VALUE_TYPE type) {
        // Quotes are kept.
        return getValue(lineMapping, lineKey, type, false);
    }

    /**
     * Get value for the current key in the map. The default value is what has been written here in code.
     *
     * @param lineMapping  Map to look up the value with the key from.
     * @param lineKey      Key of the entry to look up.
     * @param type         VALUE_TYPE of how it should be returned (null values might be returned if the value isn't
     *                     found).
     * @param removeQuotes Should quotes be removed. (Then need to start and finish with quotes for it to be removed).
     * @return Value formatted by the VALUE_TYPE.
     */
    public static Object getValue(Map<String, String> lineMapping, String lineKey, Constants.VALUE_TYPE type,
                                  boolean removeQuotes) {
        Object returnValue = null;

        // "{null}" is the marker that createOracleMap writes for an absent key or value.
        if (lineMapping.containsKey(lineKey)) {
            switch (type) {
            case RETURN_XMLGREGORIANCALENDAR:
                try {
                    // The date must be in yyyy-MM-dd. A parse failure is logged and gives null,
                    // and no default applies to dates.
                    returnValue = XmlHelper.convertDate(lineMapping.get(lineKey), "yyyy-MM-dd");
                } catch (Exception e) {
                    LOGGER.warning("Could not read or parse date " + lineKey + ". Value: '" + lineMapping.get(lineKey)
                                   + "'");
                }
                break;
            case RETURN_STRING:
                returnValue = lineMapping.get(lineKey);
                // The "{null}" marker becomes null. With removeQuotes, one surrounding pair is
                // stripped only when the value both starts and ends with a quote, so "\"abc\""
                // becomes abc.
                if (returnValue.equals("{null}")) {
                    returnValue = null;
                } else if (removeQuotes) {
                    String stringValue = ((String) returnValue);
                    if (stringValue.startsWith("\"") && stringValue.endsWith("\"")) {
                        returnValue = stringValue.substring(1, stringValue.length() - 1);
                    }
                }

                break;
            case RETURN_BOOLEAN_FALSE_DEFAULT:
            case RETURN_BOOLEAN_TRUE_DEFAULT:
            case RETURN_BOOLEAN:
                String booleanString = lineMapping.get(lineKey);
                if (booleanString.equals("{null}")) {
                    returnValue = null;
                } else {
                    // Any text other than "true", in any case, gives false.
                    returnValue = Boolean.parseBoolean(booleanString.toLowerCase());
                }
                break;
            case RETURN_INTEGER_WITH_DEFAULT:
            case RETURN_INTEGER:
                Integer count = null;
                String integerString = lineMapping.get(lineKey);
                if (!integerString.equals("{null}")) {
                    // Non-numeric text throws NumberFormatException, which is not caught here.
                    count = Integer.valueOf(integerString);
                }
                returnValue = count;

                break;
            default:
                LOGGER.severe("Conversion value not recognised." + type);
                break;
            }
        } else {
            // A missing key gives null for every known type. Defaults are applied below.
            switch (type) {
            case RETURN_XMLGREGORIANCALENDAR:
                returnValue = null;
                break;
            case RETURN_STRING:
                returnValue = null;
                break;
            case RETURN_BOOLEAN_FALSE_DEFAULT:
            case RETURN_BOOLEAN_TRUE_DEFAULT:
            case RETURN_BOOLEAN:
                returnValue = null;
                break;
            case RETURN_INTEGER_WITH_DEFAULT:
            case RETURN_INTEGER:
                returnValue = null;
                break;
            default:
                LOGGER.severe("Conversion value not recognised." + type);
                break;
            }
        }

        // Defaults cover both missing keys and "{null}" values. For example
        // RETURN_INTEGER_WITH_DEFAULT gives -1, while plain RETURN_BOOLEAN and RETURN_INTEGER stay
        // null.
        if (returnValue == null) {
            switch (type) {
            case RETURN_BOOLEAN_FALSE_DEFAULT:
                returnValue = false;
                break;
            case RETURN_BOOLEAN_TRUE_DEFAULT:
                returnValue = true;
                break;
            case RETURN_INTEGER_WITH_DEFAULT:
                returnValue = -1;
                break;
            default:
                break;
            }
        }

        return returnValue;
    }

    /**
     * Creates a map of the line with a key and the values delimited with the '=' sign. Always returns a map entry, even
     * if the line is empty.
     *
     * @param lineString Line containing the key and values separated by an equal sign.
     * @return Map.Entry<String, String> key and values from the processed line, where the key is the first word.
     */
    public static Map.Entry<String, String> createOracleMap(String lineString) {
        String key = "{null}";
        String value = "{null}";

        // Only the first two pieces are used, and neither is trimmed on its own. "a=b=c" gives key
        // a and value b, and "a = b" gives key "a " and value " b".
        String[] elements = lineString.trim().split(SPLIT_VALUE_ORACLE_FILE);
        key = elements[0];

        // "=v" gives key "{null}". An empty line gives "{null}" for both key and value.
        if (key == null || key.length() == 0) {
            key = "{null}";
        }

        // split drops trailing empty strings, so "key=" leaves one element and the value stays
        // "{null}".
        if (elements.length >= 2) {
            value = elements[1];

            if (value == null) {
                value = "{null}";
            }
        }

        return new AbstractMap.SimpleEntry<String, String>(key, value);
    }

    /**
     * Get the error value from the map. <br>
     * If the map contains no error entry, null is returned.
     *
     * @param lineMapping The map that was pre-calculated with error text in the error entry.
     * @param errorText   A text to send with the warning (to find the correct entry in the log).
     * @return The error read from the map.
     */
    public static String getErrorValue(Map<String, String> lineMapping, String errorText) {
        String returnValue = null;
        // An error entry holding "{null}" returns null but still logs the warning.
        if (lineMapping.containsKey("error")) {
            returnValue = (String) getValue(lineMapping, "error", Constants.VALUE_TYPE.RETURN_STRING);

            LOGGER.warning("Error has occured in: " + errorText + " - " + returnValue);
        }

        return returnValue;
    }

    /**
     * Filter instances per configuration.
     *
     * @param homeMap List of found instances and there home paths.
     * @return Instances that should be used based on the snow config.
     */
    public static Map<CaseInsensitiveString, String> filterInstances(Map<CaseInsensitiveString, String> homeMap) {
        HashMap<CaseInsensitiveString, String> instances = new HashMap<CaseInsensitiveString, String>();

        SnowConfigHandler configHandler = SnowConfigHandler.getHandler();

        // With discover-all, the include list is ignored with a warning, and only the exclude list
        // narrows the result.
        if (configHandler.isOracleDiscoverAllInstances()) {
            instances.putAll(homeMap);

            if (configHandler.hasOracleIncludeInstances()) {
                LOGGER.warning("You have chosen both all instances and specified instances. "
                               + "All instances will be used.");
            }

            LOGGER.finer("Using all instances.");
            if (configHandler.hasOracleExcludeInstances()) {
                // Remove the excluded instances.
                LOGGER.finer("Excluding instances.");
                for (String instanceSID : configHandler.getOracleExcludeInstances()) {
                    // Matching goes through CaseInsensitiveString keys. A name that is not found
                    // is only logged.
                    if (instances.remove(new CaseInsensitiveString(instanceSID)) == null) {
                        LOGGER.warning("Instance '" + instanceSID + "' from exclude list could not be found.");
                    } else {
                        LOGGER.finer("The instance was removed: " + instanceSID);
                    }
                }
            }
        } else {
            // Without discover-all, only included instances are used and the exclude list is
            // ignored. If neither option is set, the result is empty.
            if (configHandler.hasOracleIncludeInstances()) {
                if (configHandler.hasOracleExcludeInstances()) {
                    LOGGER.warning("Both include and exclude instances specified. Will only use included instances.");
                }

                // Get included instances.
                LOGGER.finer("Include instances.");
                List<String> tempInstanceSIDs = configHandler.getOracleIncludeInstances();
                for (String instanceSID : tempInstanceSIDs) {
                    CaseInsensitiveString key = new CaseInsensitiveString(instanceSID);

                    if (homeMap.containsKey(key)) {
                        // Add the key value pair to the return value.
                        String value = homeMap.get(key);

                        // The key stored is the one built from the config spelling, not the key
                        // found in homeMap.
                        instances.put(key, value);
                    } else {
                        LOGGER.warning("The instance wasn't found on the server: " + instanceSID);
                    }
                }
            }
        }

        // Applied after both branches: any instance whose key contains "+asm", as judged by
        // CaseInsensitiveString.contains, is dropped, even if it was explicitly included.
        Map<CaseInsensitiveString, String> returnInstances = new HashMap<CaseInsensitiveString, String>();
        for (Map.Entry<CaseInsensitiveString, String> instance : instances.entrySet()) {
            CaseInsensitiveString key = instance.getKey();
            if (!key.contains(new CaseInsensitiveString("+asm"))) {
                returnInstances.put(instance.getKey(), instance.getValue());
            }
        }

        return returnInstances;
    }
}
