/*
 * Represents one log record, converts it to and from JSON for the stored log, and builds it from a
 * logcat line when crash output is read back.
 */
package br.com.quaneren.posmp_api.log;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class LogEntry {
    private final static SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("MM-dd kk:mm:ss.SSS", new Locale("pt", "BR"));

    long timestamp;
    int pid;
    LogLevel level;
    String tag;
    String message;

    LogEntry(LogLevel level, String tag, String message) {
        this.timestamp = System.currentTimeMillis();
        this.pid = android.os.Process.myPid();
        this.level = level;
        this.tag = tag;
        this.message = message;
    }

    JSONObject toJson() throws JSONException {
        JSONObject self = new JSONObject();
        self.put("timestamp", timestamp);
        self.put("pid", pid);
        // The level is stored by ordinal, which the JSON constructor maps back through
        // LogLevel.values(), so reordering LogLevel changes the meaning of stored entries.
        self.put("level", level.ordinal());
        self.put("tag", tag);
        self.put("message", message);

        return self;
    }

    // Parses a logcat "-v time" line: date, level/tag, "(pid)", then the message after "): "
    LogEntry(String line) throws Exception {
        // Example: "01-02 03:04:05.678 E/AndroidRuntime( 1234): boom" gives tag AndroidRuntime,
        // pid 1234 and message boom. Index 21 skips the 18-character date, a space, the level
        // letter and the slash, and the level is set to CRASH whatever that letter is. Any
        // mismatch throws, and LogcatUtils.parseLines then drops the line.
        timestamp = DATE_FORMAT.parse(line.substring(0, 18)).getTime();
        level = LogLevel.CRASH;
        int startTag = 21 + line.substring(21).indexOf('(');
        tag = line.substring(21, startTag);
        int endTag = startTag + line.substring(startTag).indexOf(')');
        pid = Integer.parseInt(line.substring(startTag + 1, endTag).trim());
        message = line.substring(endTag + 3);
    }

    LogEntry(JSONObject entry) throws JSONException {
        timestamp = entry.getLong("timestamp");
        pid = entry.getInt("pid");
        level = LogLevel.values()[entry.getInt("level")];
        tag = entry.getString("tag");
        message = entry.getString("message");
    }
}
