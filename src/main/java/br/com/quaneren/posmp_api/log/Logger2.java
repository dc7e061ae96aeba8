/*
 * Front end for logging: each level method checks the logcat and stored-log filters in LogConfig
 * separately, so a call may reach either, both or neither. Logcat output goes through
 * android.util.Log, with a null message printed as "null". Stored output is wrapped in a LogEntry
 * and passed to LogFile2.add. logException skips the level and tag filters and checks only the
 * on/off flag, storing the stack trace as an ERROR entry under the tag "exception".
 */
package br.com.quaneren.posmp_api.log;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

public class Logger2 {

    public static void debug(String tag, String message) {
        LogLevel debug = LogLevel.DEBUG;

        if (LogConfig.isLogcatLogged(debug, tag)) {
            Log.d(tag, message != null ? message : "null");
        }

        if (LogConfig.isFileLogged(debug, tag)) {
            Logger2.send(debug, tag, message);
        }
    }

    public static void error(String tag, String message) {
        LogLevel debug = LogLevel.ERROR;

        if (LogConfig.isLogcatLogged(debug, tag)) {
            Log.e(tag, message != null ? message : "null");
        }

        if (LogConfig.isFileLogged(debug, tag)) {
            Logger2.send(debug, tag, message);
        }
    }

    public static void info(String tag, String message) {
        LogLevel debug = LogLevel.INFO;

        if (LogConfig.isLogcatLogged(debug, tag)) {
            Log.i(tag, message != null ? message : "null");
        }

        if (LogConfig.isFileLogged(debug, tag)) {
            Logger2.send(debug, tag, message);
        }
    }

    public static void verbose(String tag, String message) {
        LogLevel debug = LogLevel.VERBOSE;

        if (LogConfig.isLogcatLogged(debug, tag)) {
            Log.v(tag, message != null ? message : "null");
        }

        if (LogConfig.isFileLogged(debug, tag)) {
            Logger2.send(debug, tag, message);
        }
    }

    public static void warning(String tag, String message) {
        LogLevel debug = LogLevel.WARNING;

        if (LogConfig.isLogcatLogged(debug, tag)) {
            Log.w(tag, message != null ? message : "null");
        }

        if (LogConfig.isFileLogged(debug, tag)) {
            Logger2.send(debug, tag, message);
        }
    }

    public static void logException(Exception ex) {
        if (LogConfig.isLogcatEnabled()) {
            ex.printStackTrace();
        }

        if (LogConfig.isFileEnabled()) {
            report(ex);
        }
    }

    private static void report(Exception ex) {
        StringWriter sw = new StringWriter();
        ex.printStackTrace(new PrintWriter(sw));
        String exceptionAsString = sw.toString();
        // The full stack trace text, including any causes, becomes the message.
        LogFile2.add(new LogEntry(LogLevel.ERROR, "exception", exceptionAsString));
    }

    private static void send(LogLevel level, String tag, String message) {
        LogEntry log = new LogEntry(level, tag, message);
        // Does nothing if LogFile2.load has not run, since LogFile2.add ignores a missing list.
        LogFile2.add(log);
    }
}
