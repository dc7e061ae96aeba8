/*
 * Holds the process-wide switch and the level and tag filters that decide whether a log call
 * reaches logcat, the stored log, both or neither. init sets up the runtime, resets every filter
 * set to empty and then loads the stored log, so filters must be added after init, and a second
 * init drops them. An empty set lets every level or tag through, while a non-empty one admits only
 * its members. Before init the flag is false, so the isLogged checks return false without touching
 * the still-null sets.
 */
package br.com.quaneren.posmp_api.log;

import android.content.Context;

import br.com.quaneren.posmp_api.AppRuntime;

import java.util.HashSet;

public class LogConfig {

    /**
     * Read by both isFileEnabled and isLogcatEnabled, so this one flag turns both outputs on or
     * off.
     */
    static boolean enabled;
    static boolean storeEnabled;
    static HashSet<LogLevel> logcatLevels;
    static HashSet<LogLevel> fileLevels;
    static HashSet<String> logcatTags;
    static HashSet<String> fileTags;

    public static void init(Context context, boolean enabled) {
        init(context, enabled, false);
    }

    static boolean isFileEnabled() {
        return enabled;
    }

    public static void init(Context context, boolean enabled, boolean enableStore) {
        AppRuntime.init(context);

        LogConfig.enabled = enabled;
        LogConfig.storeEnabled = enableStore;

        logcatLevels = new HashSet<>();
        fileLevels = new HashSet<>();
        logcatTags = new HashSet<>();
        fileTags = new HashSet<>();

        // Runs after AppRuntime.init, whose log store LogFile2.load reads and writes.
        LogFile2.load();
    }

    public static void addFileLevel(LogLevel level) {
        fileLevels.add(level);
    }

    public static void addFileLevels(LogLevel[] levels) {
        for (LogLevel level : levels) {
            fileLevels.add(level);
        }
    }

    public static void addFileTag(String tag) {
        fileTags.add(tag);
    }

    public static void addFileTags(String[] tags) {
        for (String tag : tags) {
            fileTags.add(tag);
        }
    }

    static boolean isFileLogged(LogLevel level, String tag) {
        return isFileEnabled() &&
                (fileLevels.isEmpty() || fileLevels.contains(level)) &&
                (fileTags.isEmpty() || fileTags.contains(tag));
    }

    static boolean isLogcatEnabled() {
        return enabled;
    }

    public static void addLogcatLevel(LogLevel level) {
        logcatLevels.add(level);
    }

    public static void addLogcatLevels(LogLevel[] levels) {
        for (LogLevel level : levels) {
            logcatLevels.add(level);
        }
    }

    public static void addLogcatTag(String tag) {
        logcatTags.add(tag);
    }

    public static void addLogcatTags(String[] tags) {
        for (String tag : tags) {
            logcatTags.add(tag);
        }
    }

    static boolean isLogcatLogged(LogLevel level, String tag) {
        return isLogcatEnabled() &&
                (logcatLevels.isEmpty() || logcatLevels.contains(level)) &&
                (logcatTags.isEmpty() || logcatTags.contains(tag));
    }
}
