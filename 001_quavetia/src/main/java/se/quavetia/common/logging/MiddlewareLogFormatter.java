/*
 * Turns each log record into one semicolon-separated line with these columns in order: timestamp,
 * padded level, fixed component name, source class and method, an empty condition field, and the
 * message. Line breaks inside the message become spaces, so every record takes exactly one output
 * line.
 */
package se.quavetia.common.logging;

import java.text.FieldPosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Formatter;
import java.util.logging.Level;
import java.util.logging.LogRecord;

public class MiddlewareLogFormatter extends Formatter {

	@Override
	public String format(LogRecord r) {

		StringBuilder str = new StringBuilder();

		StringBuilder levelStr = new StringBuilder(MiddlewareLogFormatter.convertJavaLevelToSnowLevel(r.getLevel()));
		levelStr.append(";");

		// Left-justifies the level plus its semicolon to 16 characters, so "Info;" becomes "Info;"
		// followed by 11 spaces and later columns line up.
		String paddedLevel = String.format("%1$-16s", levelStr);
		
		// The "Z" pattern prints an offset like "+0100". The override inserts a colon before the
		// last two characters, giving "+01:00".
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ") {

			@Override
			public StringBuffer format(Date date, StringBuffer toAppendTo, FieldPosition pos) {
				StringBuffer toFix = super.format(date, toAppendTo, pos);
				return toFix.insert(toFix.length() - 2, ':');
			}
		};
		str.append(dateFormat.format(new Date(r.getMillis()))).append("; ");
		
		str.append(paddedLevel);

		str.append("MiddlewareScanner").append(";");

		// Only levels below INFO (CONFIG, FINE, FINER, FINEST) get the class and method names.
		// Other levels get two empty fields instead, so every line has the same number of columns.
		if (r.getLevel().intValue() < Level.INFO.intValue()) {
			str.append(" ").append(r.getSourceClassName()).append("; ").append(r.getSourceMethodName()).append(";");
		} else {
			str.append(";;");
		}

		str.append(";"); // Condition

		String message = null;

		if (r.getMessage() != null) {
			message = r.getMessage().replaceAll("\r|\n", " ");
		}
		// This writes the cleaned text back into the record itself, because formatMessage reads
		// the message from the record before applying any parameters.
		r.setMessage(message); // To be able to fetch formatted message
		str.append(" ").append(this.formatMessage(r));

		str.append("\n");

		return str.toString();
	}

	/**
	 * Maps SEVERE to "ERROR", INFO to "Info", FINE and FINER to "Trace" and FINEST to "Verbose".
	 * Any other level keeps its Java name, so WARNING stays "WARNING". Levels are compared by
	 * intValue, so a custom level with a matching value maps the same way.
	 */
	private static String convertJavaLevelToSnowLevel(Level level) {
		String returnValue = level.getName();

		if (level.intValue() == Level.SEVERE.intValue()) {
			returnValue = "ERROR";
		} else if (level.intValue() == Level.INFO.intValue()) {
			returnValue = "Info";
		} else if ( (level.intValue() == Level.FINE.intValue()) || (level.intValue() == Level.FINER.intValue()) ) {
			returnValue = "Trace";
		} else if (level.intValue() == Level.FINEST.intValue()) {
			returnValue = "Verbose";
		}

		return returnValue;
	}
}
