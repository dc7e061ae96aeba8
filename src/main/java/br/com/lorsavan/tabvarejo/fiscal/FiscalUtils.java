/*
 * Provides static helpers for fiscal documents: a random eight-digit code that avoids a given
 * number, and the current local date-time with its UTC offset returned separately.
 */
package br.com.lorsavan.tabvarejo.fiscal;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Random;

public class FiscalUtils {


    /**
     * Draws eight random digits and retries until they are not all the same and do not contain the
     * decimal text of ibptCode. With ibptCode 12, candidate 40123978 is rejected and a fresh one
     * is drawn.
     */
    public static String generateCNF(int ibptCode) {
        Random random = new Random();
        StringBuilder sb;
        String ibptCodeStr = String.valueOf(ibptCode);
        String candidate;
        boolean allDigitsEqual;

        do {
            sb = new StringBuilder();
            for (int i = 0; i < 8; i++) {
                sb.append(random.nextInt(10));
            }
            candidate = sb.toString();

            // Verifica se todos os dígitos são iguais
            allDigitsEqual = true;
            char firstChar = candidate.charAt(0);
            for (int i = 1; i < candidate.length(); i++) {
                if (candidate.charAt(i) != firstChar) {
                    allDigitsEqual = false;
                    break;
                }
            }
        } while (allDigitsEqual || candidate.contains(ibptCodeStr));

        return candidate;
    }

    public static String[] getCurrentDatetimeAndFuse() {
        // Obter data e hora atual
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        sdf.setTimeZone(calendar.getTimeZone());
        String dateTime = sdf.format(calendar.getTime());

        // Obter fuso horário em formato +/-HH:MM
        int offset = calendar.getTimeZone().getOffset(calendar.getTimeInMillis());
        int hours = offset / (60 * 60 * 1000);
        // An offset of -10800000 ms gives hours -3 and minutes 0, formatted as -03:00. The offset
        // is taken at the current instant, so daylight saving is included.
        int minutes = Math.abs((offset / (60 * 1000)) % 60);
        String timezoneOffset = String.format("%s%02d:%02d",
                (hours >= 0 ? "+" : "-"),
                Math.abs(hours),
                minutes);

        // Retornar os valores em um array
        return new String[]{dateTime, timezoneOffset};
    }

}
