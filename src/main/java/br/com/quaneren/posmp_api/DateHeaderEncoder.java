/*
 * Packs a yyyyMMdd date string and two small integers into one 32-bit int. The top 16 bits hold
 * the day count since the epoch, the next 8 bits the type and the low 8 bits the mode. A lazily
 * created shared encoder does the packing. DateHeaderParams carries the inputs and, being an inner
 * class, is built through an encoder instance.
 */
package br.com.quaneren.posmp_api;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class DateHeaderEncoder {
   private static DateHeaderEncoder instance;

   private DateHeaderEncoder() {
   }

   /**
    * synchronized stops two threads that call this at the same time from each creating an encoder.
    */
   public static synchronized DateHeaderEncoder getInstance() {
      if(instance == null) {
         instance = new DateHeaderEncoder();
      }

      return instance;
   }

   public int encode(DateHeaderParams params) {
      byte[] result = new byte[4];
      short dayIntval = 0;
      String dayStr = params.getDate();
      SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
      sdf.setTimeZone(TimeZone.getTimeZone("UTC"));

      try {
         Date date = sdf.parse(dayStr);
         Date epoch = sdf.parse("19700101");
         // Both dates are parsed in UTC, which has no daylight saving; "19700102" gives 1. An
         // unparsable date leaves 0.
         dayIntval = (short)((int)((date.getTime() - epoch.getTime()) / 86400000L));
      } catch (ParseException e) {
         e.printStackTrace();
      }

      // Splits the day count into high and low bytes; for example 17570 (0x44A2) gives 0x44 and
      // 0xA2.
      byte[] dayBytes = new byte[]{(byte)(dayIntval >>> 8 & 255), (byte)(dayIntval & 255)};
      result[0] = dayBytes[0];
      result[1] = dayBytes[1];
      // Only the low 8 bits of type and mode survive these casts.
      result[2] = (byte)params.getType();
      result[3] = (byte)params.getMode();
      // The masks remove the sign extension that Java adds when it widens a negative byte. For
      // example, bytes 0x44, 0xA2, 0x00, 0x01 give 0x44A20001; without the mask, 0xA2 widens to
      // -94 and would set every upper bit.
      return result[0] << 24 & -16777216 | result[1] << 16 & 16711680 | result[2] << 8 & '\uff00' | result[3] & 255;
   }

   /**
    * Non-static inner class, so it is created as encoder.new DateHeaderParams(date, type, mode).
    */
   public class DateHeaderParams {
      private String date;
      private int type;
      private int mode;

      public DateHeaderParams(String date, int type, int mode) {
         this.date = date;
         this.type = type;
         this.mode = mode;
      }

      public String getDate() {
         return this.date;
      }

      public int getMode() {
         return this.mode;
      }

      public int getType() {
         return this.type;
      }
   }
}
