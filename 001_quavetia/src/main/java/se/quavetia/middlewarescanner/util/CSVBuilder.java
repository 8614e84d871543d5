package se.quavetia.middlewarescanner.util;

import java.util.List;

public class CSVBuilder {
    private static final String NEW_LINE = System.getProperty("line.separator");
    
    private char delimiter;
    private StringBuilder stringBuilder;

    public CSVBuilder(char delimiter) {
        this.delimiter = delimiter; 
        this.stringBuilder = new StringBuilder();        
    }
   
    /**
     * Appends one line to the CSV structure.
     * 
     * @param columns Values to append.
     * @return <code>this</code>
     */
    public CSVBuilder appendLine(List<String> columns) {
        return appendLine(columns.toArray(new String[0]));
    }  

    /**
     * Appends one line to the CSV structure.
     * 
     * @param columns Values to append.
     * @return <code>this</code>
     */
    public CSVBuilder appendLine(String[] columns) {

        boolean add_delimiter = false;
        // Values are joined as given, with nothing quoted or escaped, so a value holding the
        // delimiter or a line break shifts the columns. A null value is written as "null", and an
        // empty array writes only the line separator.
        for (String column : columns) {
            if (add_delimiter) {
                stringBuilder.append(delimiter);
            }
            add_delimiter = true;
            stringBuilder.append(column);
        }
        // Every line ends with the platform line separator, including the last one.
        stringBuilder.append(NEW_LINE);

        return this;
    }

    @Override
    public String toString() {
        return stringBuilder != null ? stringBuilder.toString() : null;
    }
}
