/*
 * Static helpers that sample device and process metrics. Most read text files under /proc and /sys
 * and split lines on whitespace; memory comes from ActivityManager, storage from the external
 * storage directory, and properties from the getprop command. readFileMatching is the shared
 * reader: it returns the first line, or the rest of the first line that starts with a prefix, and
 * can collect the lines it reads. getCpuUsage keeps the previous totals in static fields, so each
 * call reports usage since the previous call.
 */
package br.com.quaneren.posmp_api.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.os.SystemClock;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Date;

import br.com.quaneren.posmp_api.log.Logger2;

public class HardwareInfo {
    private static final String TAG = "HardwareInfo";
    private static final float HUNDRED = 100.0f;
    /**
     * Start at 0, so the first getCpuUsage call measures from boot. They are shared by every
     * caller without locking.
     */
    private static long prevIdleTime, prevTotalTime;

    public static String getCpuInfo() {
        ArrayList<String> lines = new ArrayList<>();
        // When no line starts with "Hardware", the reader has gone through the whole file, so
        // lines then holds every line to parse below.
        String hardware = readFileMatching("/proc/cpuinfo", "Hardware\t:", lines);
        if (hardware != null) return hardware;
        ArrayList<CpuImplementer> cpuImplementers = new ArrayList<>();
        CpuImplementer actual = null;
        for (String line : lines) {
            if (line.startsWith("CPU implementer\t:")) {
                String istr = line.replace("CPU implementer\t:", "").trim();
                // A new group opens only when the implementer differs from the previous one, so
                // implementers A, A, B, A give three groups.
                if ((actual == null) || (!actual.implementer.equals(istr))) {
                    actual = new CpuImplementer(istr);
                    cpuImplementers.add(actual);
                }
            } else if (line.startsWith("CPU part\t:")) {
                String pstr = line.replace("CPU part\t:", "").trim();
                // A part line that appears before any implementer line is dropped.
                if (actual != null) {
                    actual.parts.add(pstr);
                }
            }
        }
        StringBuilder sb = new StringBuilder();
        for (CpuImplementer ci : cpuImplementers) {
            if (sb.length() > 0) sb.append(";");
            sb.append(ci.toString());
        }
        // Groups are joined with ";", e.g. "implementer A: parts {4x P; 2x Q};implementer B: parts
        // {1x R}".
        return sb.toString();
    }

    private static String readProcessStat() {
        int pid = android.os.Process.myPid();
        return readFile("/proc/" + pid + "/stat");
    }

    private static Float getProcessUptime(String processStat) {
        Long startTime = parseStartTime(processStat);
        if ( startTime != null ) {
            return (float) (System.currentTimeMillis() - startTime) / 1000.0f;
        }

        return null;
    }

    public static Float getCpuUsage() {
        // The value is the rest of the first line starting with "cpu", which is the aggregate
        // line: user, nice, system, idle and further fields.
        String stat = HardwareInfo.readFileValue("/proc/stat", "cpu");
        if ( stat == null || stat.isEmpty() )
            return null;

        try {
            String[] toks = stat.split("\\s+");
            long idle1 = Long.parseLong(toks[3]);
            // The total sums only the first four fields: user, nice, system and idle.
            long cpu1 = Long.parseLong(toks[0]) + Long.parseLong(toks[1])
                    + Long.parseLong(toks[2]) + Long.parseLong(toks[3]);

            long idle = idle1 - prevIdleTime;
            long total = cpu1 - prevTotalTime;
            // Usage is computed in tenths of a percent and rounded half up: total 200 with idle
            // 150 gives (50*1000/200 + 5)/10 = 25.
            long ret = total != 0 ? ((total - idle) * 1000 / total + 5) / 10 : 0;
            prevIdleTime = idle1;
            prevTotalTime = cpu1;
            return (float) ret;
        }
        catch ( NumberFormatException nfe )
        {
            return null;
        }
    }

    public static long getBootTime()
    {
        // Wall-clock boot instant in ms: current time minus the time elapsed since boot, which
        // includes deep sleep.
        return new Date().getTime() - SystemClock.elapsedRealtime();
    }

    public static Float getProcessCpuUsage() {
        String processStat = readProcessStat();
        if ( processStat == null || processStat.isEmpty() )
            return null;

        String[] toks = processStat.split("\\s+");
        // Tokens 13 and 14 are the process's user and system CPU time in clock ticks, which the
        // code treats as hundredths of a second.
        long utime = Long.parseLong(toks[13]);
        long stime = Long.parseLong(toks[14]);
        float totalCpuUsageTime = (utime + stime) / HUNDRED;

        // CPU seconds over uptime seconds, as a percentage: 300 ticks gives 3 s, and over 60 s of
        // uptime that is 5.0.
        return (totalCpuUsageTime / getProcessUptime(processStat)) * HUNDRED;
    }

    public static Long getProcessStartTime() {
        return parseStartTime(readProcessStat());
    }

    public static Float getProcessUptime() {
        return getProcessUptime(readProcessStat());
    }

    public static long getFreeStorage() {
        return Environment.getExternalStorageDirectory().getFreeSpace();
    }

    public static long getTotalStorage() {
        return Environment.getExternalStorageDirectory().getTotalSpace();
    }

    public static Long parseStartTime(String processStat) {
        if ( processStat == null || processStat.isEmpty() )
            return null;

        String[] toks = processStat.split("\\s+");
        // Token 21 is the process start time in ticks after boot; 1234 ticks become 12340 ms,
        // which is added to the boot instant.
        long utime = Long.parseLong(toks[21]);
        long startTimeSinceBoot = (long) (utime / HUNDRED * 1000);
        return getBootTime() + startTimeSinceBoot;
    }

    public static Float getCpuTemperature() {
        String temperatureString = HardwareInfo.readFile("sys/class/thermal/thermal_zone0/temp");
        if ( temperatureString == null || temperatureString.isEmpty() )
            return null;

        try {
            // The thermal zone reports millidegrees Celsius, so 45000 becomes 45.0.
            return Float.parseFloat(temperatureString) / 1000.0f;
        }
        catch ( NumberFormatException nfe )
        {
            return null;
        }
    }

    public static long getTotalMemory(Context context) {
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        activityManager.getMemoryInfo(mi);

        return mi.totalMem;
    }

    public static String getSystemProperty(String name) {
        BufferedReader reader = null;
        try {
            java.lang.Process p = Runtime.getRuntime().exec("getprop " + name);
            reader = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            String line = reader.readLine();
            reader.close();

            // Only the first output line is returned; it is null when getprop prints nothing.
            return line;
        } catch (IOException e) {
            Logger2.logException(e);
            return null;
        } finally {
            IoUtils.closeQuietly(reader);
        }
    }

    public static long getAvailableMemory(Context context) {
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        activityManager.getMemoryInfo(mi);

        return mi.availMem;
    }

    public static String readFile(String filePath) {
        return readFileMatching(filePath, null, null);
    }

    public static String readFileValue(String filePath, String filterBy) {
        return readFileMatching(filePath, filterBy, null);
    }

    public static String readFileMatching(String filePath, String filterBy, ArrayList<String> lines) {
        // A missing file returns null without logging anything.
        if (!new File(filePath).exists()) return null;
        String line;
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(filePath));
            // Each line is capped at 1000 chars; a longer line comes back in pieces, and each
            // piece is tested against the prefix on its own.
            while ((line = IoUtils.readLine(reader, 1000)) != null) {
                if (lines != null) {
                    lines.add(line);
                }
                if (filterBy == null) {
                    // With no filter, only the first line is read, and it is returned after the
                    // loop.
                    break;
                }
                else if (line.startsWith(filterBy)) {
                    return line.replace(filterBy, "").trim();
                }
            }
        } catch (IOException e) {
            Logger2.logException(e);
            return null;
        } finally {
            IoUtils.closeQuietly(reader);
        }
        // After a full read with no match, line is null, so the result is null; an empty file also
        // gives null.
        return line;
    }

    private static class CpuImplementer {
        String implementer;
        ArrayList<String> parts;

        CpuImplementer(String implementer) {
            this.implementer = implementer;
            this.parts = new ArrayList<>();
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            // Run-length encodes consecutive equal parts: P, P, Q gives "2x P; 1x Q". The same
            // part appearing again later starts a new run.
            String prev = parts.get(0);
            int count = 0;
            for (String str : parts) {
                if (prev.equals(str)) {
                    ++count;
                    continue;
                }
                if (sb.length() > 0) sb.append("; ");
                sb.append(count).append("x ").append(prev);
                count = 1;
                prev = str;
            }
            if (sb.length() > 0) sb.append("; ");
            sb.append(count).append("x ").append(prev);
            return "implementer " + implementer + ": " + "parts {"  + sb + "}";
        }
    }
}
