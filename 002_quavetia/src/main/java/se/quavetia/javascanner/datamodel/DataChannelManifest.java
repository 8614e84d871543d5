package se.quavetia.javascanner.datamodel;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONObject;

import se.quavetia.javascanner.util.Constants;

/**
 * This class represent the DataChannel Manifest structure for the JSON-file
 * metadata.json file
 *
 *
 */
public class DataChannelManifest
{
    /**
     * Fixed name, independent of any field, so every manifest is written to the same file.
     */
    private static final String METADATA_FILENAME = "metadata.json";

    /**
     * @return the current UTC time formatted as yyyy-MM-dd'T'HH:mm:ss'Z'
     */
    private String currentUTCDate()
    {
        TimeZone tz = TimeZone.getTimeZone("UTC");

        // The 'Z' is a literal character, so the text is only true UTC because the zone is set to
        // UTC on the next line; without it local time would carry a Z.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        df.setTimeZone(tz);

        return df.format(new Date());
    }

    private String scriptName = Constants.PROGRAM_NAME;
    /**
     * Taken once, when the object is built, not when printJson runs; a manifest printed later
     * still carries its construction time unless setScriptRunUTCTimeStamp replaces it.
     */
    private String scriptRunUTCTimeStamp = currentUTCDate();
    private int daysToRetain = 30;



    /**
     * Returns the DataChannel Manifest structure in JSON-format
     *
     * @return a string with the DataChannel Manifest structure in JSON-format
     */
    public String printJson(int indentFactor)
    {
        JSONObject jsonManifest = new JSONObject();
        jsonManifest.put("ScriptName", getScriptName());
        jsonManifest.put("ScriptRunUTCTimeStamp", getScriptRunUTCTimeStamp());
        jsonManifest.put("DaysToRetain", getDaysToRetain());
        // indentFactor is the number of spaces per nesting level.
        return jsonManifest.toString(indentFactor);
    }

    /**
     * @return the filename of the meta data file
     */
    public String getOutputName()
    {
        return METADATA_FILENAME;
    }

    /**
     * @return the Script Name
     */
    public String getScriptName()
    {
        return scriptName;
    }

    /**
     * @param scriptName the Script Name to set
     */
    public void setScriptName(String scriptName)
    {
        this.scriptName = scriptName;
    }

    /**
     * @return the UTC time when the script was run
     */
    public String getScriptRunUTCTimeStamp()
    {
        return scriptRunUTCTimeStamp;
    }

    /**
     * @param scriptRunUTCTimeStamp the UTC time when the script was run
     */
    public void setScriptRunUTCTimeStamp(String scriptRunUTCTimeStamp)
    {
        this.scriptRunUTCTimeStamp = scriptRunUTCTimeStamp;
    }

    /**
     * @return the number of days to keep the old data
     */
    public int getDaysToRetain()
    {
        return daysToRetain;
    }

    /**
     * @param daysToRetain the number of days to keep the old data
     */
    public void setDaysToRetain(int daysToRetain)
    {
        this.daysToRetain = daysToRetain;
    }

}
