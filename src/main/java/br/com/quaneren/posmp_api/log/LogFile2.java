/*
 * Keeps the stored log as an in-memory list, oldest first, mirrored in the AppRuntime log store as
 * a JSON array. load rebuilds the list from the store and appends crash entries read from logcat.
 * add appends, keeps the newest 20 and saves. getLogsBefore hands out a JSON prefix of the list,
 * and removeLogs drops that many entries from the front. add, getLogsBefore and removeLogs do
 * nothing, or return null, until load has created the list, and they lock on it.
 */
package br.com.quaneren.posmp_api.log;

import br.com.quaneren.posmp_api.AppRuntime;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LogFile2 {
    static List<LogEntry> entries;

    static void load() {
        entries = new ArrayList<>();
        String data = AppRuntime.getLogStore().load();
        if (data != null) {
            try {
                // If the store is malformed, parsing stops at the failing element, and entries
                // read before it are kept.
                JSONArray logs = new JSONArray(data);
                for (int i = 0; i < logs.length(); i++) {
                    JSONObject entry = logs.getJSONObject(i);
                    entries.add(new LogEntry(entry));
                }
            } catch (JSONException ignored) {
            }
        }

        LogEntry[] crashLog = LogcatUtils.readCrashLog();

        if (crashLog != null && crashLog.length > 0) {
            for (LogEntry entry : crashLog) {
                entries.add(entry);
            }
            // Saved only when crash entries were added, so an unchanged store is not rewritten.
            save();
        }
    }

    static void save() {
        try {
            JSONArray logs = new JSONArray();

            for (LogEntry entry : entries) {
                logs.put(entry.toJson());
            }

            AppRuntime.getLogStore().save(logs.toString());
        } catch (JSONException ignored) {
        }
    }

    static void add(LogEntry entry) {
        if (entries != null) {
            synchronized (entries) {
                LogFile2.entries.add(entry);

                int maxEntries = 20;
                while (entries.size() > maxEntries) {
                    entries.remove(0);
                }
                save();
            }
        }
    }

    public static String getLogsBefore(long timestamp) {
        return getLogsBefore(timestamp, null);
    }

    public static String getLogsBefore(long timestamp, Integer maxSize) {
        if (entries != null) {
            synchronized (entries) {
                try {
                    JSONArray result = new JSONArray();
                    for (LogEntry log : entries) {
                        // Relies on the list being in time order: the first entry at or after the
                        // cutoff ends the walk.
                        if (log.timestamp >= timestamp) {
                            break;
                        }

                        JSONObject entry = log.toJson();
                        result.put(entry);

                        // Example: with maxSize 100 and entries serializing to 60 and 50
                        // characters, one entry gives 62 and two give 113, so the second is taken
                        // back and only one is returned.
                        if (maxSize != null && result.toString().length() > maxSize) {
                            result.remove(result.length() - 1);
                            break;
                        }
                    }
                    return result.toString();
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }
        }

        return null;
    }

    public static void removeLogs(String logs) {
        if (entries != null) {
            synchronized (entries) {
                try {
                    JSONArray foo = new JSONArray(logs);
                    // Only the count matters: as many entries are removed from the front as the
                    // array holds. The string should therefore be a prefix from getLogsBefore,
                    // taken while the front of the list was unchanged.
                    while (foo.length() > 0 && entries.size() > 0) {
                        entries.remove(0);
                        foo.remove(0);
                    }
                } catch (JSONException ex) {
                    ex.printStackTrace();
                    entries.clear();
                }
                save();
            }
        }
    }
}
