package se.quavetia.platformspecific.windows;

import java.io.IOException;
import java.util.Collections;

import se.quavetia.common.SystemHelper;

/**
 * The account the program runs as, as whoami prints it (domain and user).
 */
public final class WhoamiWindows {

    private WhoamiWindows() {
    }

    public static String getUsername() throws IOException {
        return SystemHelper.executeCommandReturnValuesAsString(Collections.singletonList("whoami")).trim();
    }
}
