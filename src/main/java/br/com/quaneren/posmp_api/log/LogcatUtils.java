/*
 * Runs the logcat command as a child process and turns its crash buffer into LogEntry objects.
 * readCrashLog is the entry point: it dumps the crash buffer, parses each line, joins lines that
 * belong to one event, then clears logcat, and it reports any failure as null. runLogcat is shared
 * by the read and clear steps and collects standard output line by line.
 */
package br.com.quaneren.posmp_api.log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LogcatUtils {

    private static final String TAG = "LogcatUtils";
    private final static SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("MM-dd kk:mm:ss.SSS", new Locale("pt", "BR"));

    static List<LogEntry> parseLines(List<String> commands) throws Exception {
        // Lines that LogEntry(String) cannot parse are dropped one at a time, so one bad line does
        // not lose the rest.
        List<String> result = runLogcat(commands);
        ArrayList<LogEntry> entries = new ArrayList<>();
        for (String line : result) {
            try {
                LogEntry entry = new LogEntry(line);
                entries.add(entry);
            } catch (Exception ignored) {
            }
        }

        return entries;
    }

    public static LogEntry[] readCrashLog() {
        try {
            List<LogEntry> entries = readCrashBuffer(null);
            mergeEntries(entries);
            // Clearing comes after parsing and merging, so a failed read leaves logcat untouched.
            clearLogcat();

            LogEntry[] result = entries.toArray(new LogEntry[0]);

            return result;
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Blocks until the process closes its output, then closes the reader and destroys the process.
     */
    static List<String> runLogcat(List<String> commands) throws Exception {
        ArrayList<String> lines = new ArrayList<>();
        ProcessBuilder pb = new ProcessBuilder();
        pb.command(commands);
        Process process = pb.start();
        BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                lines.add(line);
            }
        } finally {
            reader.close();
            process.destroy();
        }

        return lines;
    }

    static void mergeEntries(List<LogEntry> entries) {
        if (entries.size() > 0) {
            LogEntry lastEntry = null;

            for (int i = 0; i < entries.size(); i++) {
                LogEntry entry = entries.get(i);
                // Lines of one multi-line event share timestamp, level, pid and tag. For example,
                // three stack trace lines logged in the same millisecond become one entry whose
                // message holds the three texts separated by CRLF.
                if (lastEntry != null
                        && lastEntry.timestamp == entry.timestamp
                        && lastEntry.level.equals(entry.level)
                        && lastEntry.pid == entry.pid
                        && lastEntry.tag.equals(entry.tag)) {
                    lastEntry.message += "\r\n" + entry.message;
                    entries.remove(i);
                    // Steps back so that the element shifted into slot i by the removal is still
                    // compared with lastEntry.
                    i--;
                } else {
                    lastEntry = entry;
                }
            }
        }
    }

    static List<LogEntry> readBuffer(String buffer, String tag) throws Exception {
        List<String> command = new ArrayList<>();
        command.add("logcat");
        command.add("-b" + buffer);
        command.add("-vtime");
        // -d makes logcat dump the buffer and exit instead of streaming, so the read loop in
        // runLogcat ends.
        command.add("-d");
        return parseLines(command);
    }

    static List<LogEntry> readCrashBuffer(String tag) throws Exception {
        return readBuffer("crash", tag);
    }

    static void clearLogcat()
    {
        ArrayList<String> commandLine = new ArrayList<>();
        commandLine.add("logcat");
        commandLine.add("-c");
        try
        {
            runLogcat(commandLine);
        }
        catch (Exception ex)
        {

        }
    }
}
