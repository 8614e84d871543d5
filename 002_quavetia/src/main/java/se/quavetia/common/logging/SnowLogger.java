/*
 * Wraps java.util.logging for both programs, so the level and handlers set on the shared
 * "se.quavetia" logger reach every logger named below it. Call logToFile once the configuration
 * handler is ready. It replaces any earlier file handler, picks a formatter for the program, and
 * sets the parent level from the configured level and the verbose flag. Each log call checks the
 * level first. It then walks the stack to find the calling class and method, and puts the
 * bracketed path of the pushed context names before the message.
 */
package se.quavetia.common.logging;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.logging.FileHandler;
import java.util.logging.Formatter;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import se.quavetia.common.handlers.SnowConfigHandler;

/**
 * Logging of both programs on java.util.logging. Every logger hangs below one parent, whose level
 * and handlers logToFile sets. Until then the lines go to the console's default handler.
 */
public final class SnowLogger {

    /**
     * Loggers named after classes in se.quavetia packages inherit this logger's level and
     * handlers.
     */
    private static final Logger PARENT = Logger.getLogger("se.quavetia");
    /**
     * The newest context sits at the head, and log prints the contexts from the tail, so the
     * oldest comes first.
     */
    private static final Deque<String> CONTEXT = new ArrayDeque<>();
    private static FileHandler fileHandler;
    private static boolean verbose;
    /**
     * Stays at INFO until logToFile reads the configured level.
     */
    private static Level fileLevel = Level.INFO;

    private final Logger logger;

    /** The log file of each program. */
    public enum LoggerFileType {
        SIOMS("snowmiddlewarescanner.log"),
        SIJS("sijs.log");

        private final String fileName;

        LoggerFileType(String fileName) {
            this.fileName = fileName;
        }
    }

    private SnowLogger(String name) {
        logger = Logger.getLogger(name);
    }

    public static SnowLogger getLogger(String name) {
        return new SnowLogger(name);
    }

    /**
     * Opens the log file in the configured log directory, with the configured level, size and
     * rotation. With fileOnly the lines no longer go to the console.
     */
    public static void logToFile(LoggerFileType type, boolean fileOnly) throws IOException {
        SnowConfigHandler config = SnowConfigHandler.getHandler();
        // Closing first detaches any earlier file handler, so a second call does not write each
        // line twice.
        close();
        // The size is the byte limit of one file, and the rotations are how many files are kept.
        // Append keeps what the file already holds.
        fileHandler = new FileHandler(config.getLogDirectory() + type.fileName, config.getLogFileSize(),
                config.getLogRotations(), config.isLogAppend());
        fileHandler.setFormatter(type == LoggerFileType.SIOMS ? new MiddlewareLogFormatter() : new Formatter() {
            @Override
            public String format(LogRecord r) {
                return String.format("%1$tF %1$tT; %2$s; %3$s%n", r.getMillis(), r.getLevel(), formatMessage(r))
                        + (r.getThrown() == null ? "" : r.getThrown() + System.lineSeparator());
            }
        });
        // The handler passes every record, so the parent's level alone decides what reaches the
        // file.
        fileHandler.setLevel(Level.ALL);
        fileLevel = toJavaLevel(config);
        applyLevel();
        PARENT.addHandler(fileHandler);
        // With parent handlers off, records stop reaching the root logger's console handler.
        PARENT.setUseParentHandlers(!fileOnly);
    }

    private static Level toJavaLevel(SnowConfigHandler config) {
        if (config.getLogLevel() == null) {
            return Level.INFO;
        }
        switch (config.getLogLevel()) {
            case ERROR:
                return Level.SEVERE;
            case WARNING:
                return Level.WARNING;
            case TRACE:
                return Level.FINER;
            case VERBOSE:
                return Level.FINEST;
            // A level not listed here maps to INFO, as a missing one does.
            default:
                return Level.INFO;
        }
    }

    /** Verbose logging shows at least the FINER lines. */
    private static void applyLevel() {
        // For example, configured WARNING (900) with verbose on gives FINER (400), while
        // configured VERBOSE stays FINEST because it is already below FINER.
        PARENT.setLevel(verbose && fileLevel.intValue() > Level.FINER.intValue() ? Level.FINER : fileLevel);
    }

    /** Acts for all loggers. */
    public void setVerboseLogging(boolean verboseLogging) {
        verbose = verboseLogging;
        applyLevel();
    }

    public static boolean isLoggingToFileStarted() {
        return fileHandler != null;
    }

    public static void close() {
        if (fileHandler != null) {
            PARENT.removeHandler(fileHandler);
            fileHandler.close();
            fileHandler = null;
            // Console output resumes once the file handler is gone.
            PARENT.setUseParentHandlers(true);
        }
    }

    /** Names the phase that the following lines belong to. */
    public static void pushContext(String context) {
        CONTEXT.push(context);
    }

    public static void popContext() {
        // poll returns null on an empty stack instead of throwing, so an extra pop does nothing.
        CONTEXT.poll();
    }

    public boolean isLoggable(Level level) {
        return logger.isLoggable(level);
    }

    public void severe(String message) {
        log(Level.SEVERE, message, null);
    }

    public void severe(String message, Throwable thrown) {
        log(Level.SEVERE, message, thrown);
    }

    public void warning(String message) {
        log(Level.WARNING, message, null);
    }

    public void warning(String message, Throwable thrown) {
        log(Level.WARNING, message, thrown);
    }

    public void info(String message) {
        log(Level.INFO, message, null);
    }

    public void fine(String message) {
        log(Level.FINE, message, null);
    }

    public void finer(String message) {
        log(Level.FINER, message, null);
    }

    public void finest(String message) {
        log(Level.FINEST, message, null);
    }

    /**
     * The record names the class and method that called this logger, with the context path before
     * the message.
     */
    private void log(Level level, String message, Throwable thrown) {
        // Checking the level first skips the stack walk for lines that would be dropped anyway.
        if (!logger.isLoggable(level)) {
            return;
        }
        // The first frame outside this class is the real caller, past both the public level method
        // and this one.
        StackWalker.StackFrame caller = StackWalker.getInstance()
                .walk(frames -> frames.filter(f -> !f.getClassName().equals(SnowLogger.class.getName())).findFirst()).orElse(null);
        // Pushing "scan" and then "oracle" gives the prefix "[scan/oracle] ", because
        // descendingIterator runs from the oldest entry.
        String context = CONTEXT.isEmpty() ? "" : "[" + String.join("/", (Iterable<String>) CONTEXT::descendingIterator) + "] ";
        logger.logp(level, caller == null ? null : caller.getClassName(), caller == null ? null : caller.getMethodName(),
                context + message, thrown);
    }
}
