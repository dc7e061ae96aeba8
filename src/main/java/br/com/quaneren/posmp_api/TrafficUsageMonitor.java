/*
 * Reports mobile and non-mobile network bytes used since the last saved snapshot. The constructor
 * reads the saved boot time and byte counts from AppRuntime and takes the current counters from
 * TrafficStats. The getters return the difference, or the whole current count after a reboot,
 * because the counters restart then. save stores the readings taken at construction so the next
 * monitor measures from them.
 */
package br.com.quaneren.posmp_api;

import android.net.TrafficStats;
import android.os.SystemClock;

import java.util.Date;

public class TrafficUsageMonitor {
   private long savedBootTime;
   private long savedOtherBytes;
   private long savedMobileBytes;
   private long currentBootTime;
   private long currentOtherBytes;
   private long currentMobileBytes;

   public TrafficUsageMonitor() {
      AppRuntime runtime = AppRuntime.getInstance();
      this.savedBootTime = runtime.getBootTime();
      this.savedOtherBytes = runtime.getOtherBytes();
      this.savedMobileBytes = runtime.getMobileBytes();
      // The boot moment in wall-clock time: for example, now at 1,000,000 ms with 400,000 ms since
      // boot gives 600,000.
      this.currentBootTime = (new Date()).getTime() - SystemClock.elapsedRealtime();
      this.currentMobileBytes = TrafficStats.getMobileRxBytes() + TrafficStats.getMobileTxBytes();
      // Non-mobile traffic is whatever the totals hold beyond the mobile counters.
      this.currentOtherBytes = TrafficStats.getTotalRxBytes() + TrafficStats.getTotalTxBytes() - this.currentMobileBytes;
   }

   public long getMobileBytesUsed() {
      // After a reboot the counters began again at zero, so the whole current value counts as new
      // usage.
      if (this.isNewBoot()) {
         return this.currentMobileBytes;
      }
      return this.currentMobileBytes - this.savedMobileBytes;
   }

   public long getOtherBytesUsed() {
      if (this.isNewBoot()) {
         return this.currentOtherBytes;
      }
      return this.currentOtherBytes - this.savedOtherBytes;
   }

   /**
    * The boot time is derived from two clocks read apart, so within one boot it varies by some
    * milliseconds; only a shift of more than 10 s counts as a reboot.
    */
   private boolean isNewBoot() {
      return Math.abs(this.savedBootTime - this.currentBootTime) > 10000L;
   }

   public void save() {
      // Stores the counter values read in the constructor, not fresh ones, so traffic between
      // construction and this call is not included.
      AppRuntime.getInstance().saveTraffic(this.currentBootTime, this.currentOtherBytes, this.currentMobileBytes);
   }
}
