/*
 * Produces a run-metadata record holding the script name, a UTC timestamp and retention days,
 * either as a JSON object or as a two-line CSV, under the output name metadata.json. It meets the
 * scanner contract without scanning: scan does nothing and getInventory_paths returns a new empty
 * list on every call.
 */
package se.quavetia.middlewarescanner.v1;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONObject;

import se.quavetia.middlewarescanner.util.CSVBuilder;
import se.quavetia.middlewarescanner.v1.inventory.Inventory;

public class DataChannelManifest implements IScanner {

  private static final String METADATA_FILENAME = "metadata.json";

  @Override
  public List<Inventory> getInventory_paths() {
    return new ArrayList<Inventory>();
  }

  /**
   * Builds a new formatter on each call and pins it to UTC, so the literal Z suffix matches the
   * zone whatever the JVM default is.
   */
  private String currentUTCDate() {
    TimeZone tz = TimeZone.getTimeZone("UTC");
    DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
    df.setTimeZone(tz);
    return df.format(new Date());
  }

  private String scriptName = "SnowMiddlewareScanner";
  /**
   * Set during field initialization when the object is constructed, not when output is printed, so
   * both print methods of one instance report the same instant unless the setter replaces it.
   */
  private String scriptRunUTCTimeStamp = currentUTCDate();
  private int daysToRetain = 30;

  @Override
  public void scan(MiddlewareInventory middlewareInventory, boolean csv_output) {
  }

  @Override
  public String printJson(int indentFactor) {
    JSONObject jsonManifest = new JSONObject();
    jsonManifest.put("ScriptName", getScriptName());
    jsonManifest.put("ScriptRunUTCTimeStamp", getScriptRunUTCTimeStamp());
    jsonManifest.put("DaysToRetain", getDaysToRetain());
    return jsonManifest.toString(indentFactor);
  }

  @Override
  public String printCSV(char delimiter) {
    CSVBuilder csvBuilder = new CSVBuilder(delimiter);
    csvBuilder.appendLine(new String[] { "ScriptName", "ScriptRunUTCTimeStamp", "DaysToRetain" });
    // Values follow the header order and are written without quoting, so a script name containing
    // the delimiter would spill into an extra column.
    csvBuilder.appendLine(new String[] { getScriptName(), getScriptRunUTCTimeStamp(), String.valueOf(getDaysToRetain()) });
    return csvBuilder.toString();
  }

  @Override
  public String getOutputName() {
    return METADATA_FILENAME;
  }

  public String getScriptName() {
    return scriptName;
  }

  public void setScriptName(String scriptName) {
    this.scriptName = scriptName;
  }

  public String getScriptRunUTCTimeStamp() {
    return scriptRunUTCTimeStamp;
  }

  public void setScriptRunUTCTimeStamp(String scriptRunUTCTimeStamp) {
    this.scriptRunUTCTimeStamp = scriptRunUTCTimeStamp;
  }

  public int getDaysToRetain() {
    return daysToRetain;
  }

  public void setDaysToRetain(int daysToRetain) {
    this.daysToRetain = daysToRetain;
  }
}
