package br.com.lorsavan.tabvarejo.dm.cielo;

import static org.junit.Assert.assertEquals;

import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class OrderUtilsTest {

    private TimeZone fusoOriginal;

    @Before
    public void fusoDeSaoPaulo() {
        fusoOriginal = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("America/Sao_Paulo"));
    }

    @After
    public void restauraFuso() {
        TimeZone.setDefault(fusoOriginal);
    }

    @Test
    public void datesOfThePaymentAppAndOfTheDatabaseShowAsDayMonthYearAndTime() {
        // UTC from the payment app, shown in local time
        assertEquals("05/03/2024 11:07", OrderUtils.INSTANCE.formatDateToUserReadable("2024-03-05T14:07:00.000Z"));
        assertEquals("05/03/2024 11:07", OrderUtils.INSTANCE.formatDateToUserReadable("2024-03-05T14:07:00Z"));
        // local dates as the database keeps them
        assertEquals("05/03/2024 14:07", OrderUtils.INSTANCE.formatDateToUserReadable("2024/03/05 14:07:33"));
        assertEquals("05/03/2024 14:07", OrderUtils.INSTANCE.formatDateToUserReadable("2024-03-05 14:07:33"));
        assertEquals("ontem", OrderUtils.INSTANCE.formatDateToUserReadable("ontem"));
        assertEquals("", OrderUtils.INSTANCE.formatDateToUserReadable(null));
    }
}
