package se.quavetia.common.handlers;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import se.quavetia.common.logging.SnowLogger;

/**
 * The Oracle homes of an oratab file, whose lines read SID:HOME:flag; '#' starts a comment.
 */
public class Oratab {

    private static final SnowLogger LOGGER = SnowLogger.getLogger(Oratab.class.getName());

    private final Map<String, String> homes = new HashMap<>();

    /** A file that cannot be read is logged and leaves no homes. */
    public void read(String file) {
        try {
            for (String line : Files.readAllLines(Paths.get(file))) {
                String[] fields = line.split("#", 2)[0].trim().split(":");
                if (fields.length >= 2 && !fields[0].isEmpty()) {
                    homes.put(fields[0], fields[1]);
                }
            }
        } catch (IOException | RuntimeException e) {
            LOGGER.warning("Could not read oratab: " + file, e);
        }
    }

    /** Null when the SID is not listed. */
    public String getHomeFromInstance(String sid) {
        return homes.get(sid);
    }
}
