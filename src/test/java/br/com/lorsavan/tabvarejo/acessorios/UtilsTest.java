package br.com.lorsavan.tabvarejo.acessorios;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Build;
import android.os.Bundle;
import android.os.Environment;

import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void counterReceiptFramesItsTitleAndShowsAmountsInCents() {
        String quadro = Utils.getTextWithBorder("RETIRA NO LOCAL", 1, "*", 24);
        String[] linhas = quadro.split("\n");
        assertEquals(3, linhas.length);
        assertEquals("************************", linhas[0]);
        assertEquals("*   RETIRA NO LOCAL    *", linhas[1]);
        assertEquals(linhas[0], linhas[2]);

        // typed digits fill the amount field from the right, with a comma as the slip shows it
        assertEquals("0,01", Utils.formatNumberDecimalString("1", 2));
        assertEquals("123,45", Utils.formatNumberDecimalString("12345", 2));
        assertEquals("0,15", Utils.formatNumberDecimalString("0,015", 2));
        assertEquals("012345", Utils.formatNumberDecimalString("01a2345", 0));
        // cents sent to the payment app: 12.34 becomes 1234, never 1233
        assertEquals(1234, (int) Utils.roundTwoDecimals(12.34 * 100));
    }

    @Test
    public void moneyRoundsHalfUpBankersToEvenAndTruncatesDown() {
        assertEquals(10.01, Utils.roundTwoDecimals(10.005), 0);
        assertEquals(10.0, Utils.roundTwoDecimals(10.004), 0);
        assertEquals(2.34, Utils.roundBanking(2.345, 2), 0);
        assertEquals(2.36, Utils.roundBanking(2.355, 2), 0);
        assertEquals(0.333, Utils.truncateNew(1d / 3, 3), 0);
        assertEquals(3.33, Utils.truncateNew(10.0 / 3, 2), 0);
        assertEquals(0.29, Utils.truncate(0.29, 2), 0);
        assertEquals(1.235, Utils.round(1.2345, 3), 0);
    }

    @Test
    public void longLinesWrapAndPrinterTextLosesAccents() {
        assertEquals(Arrays.asList("abcd", "efgh", "ij"), Utils.splitFixedLength("abcdefghij", 4));
        assertEquals(Arrays.asList(""), Utils.splitFixedLength("", 4));
        String quadro = Utils.getTextWithBorder("Extrato Conta Assinada\nPeriodo: 01/02/2024", 1, 20);
        for (String linha : quadro.split("\n")) assertEquals(20, linha.length());
        assertEquals("Acao no 1 - cafe", Utils.removeAccents("Ação nº 1 – café"));
        assertEquals("{\"nome\":\"Joao nº\"}", Utils.removeAccentsOfLetters("{\"nome\":\"João nº\"}"));
        assertEquals("Coca Cola Lata", Utils.capitallizeAllWords("COCA COLA LATA"));
    }

    @Test
    public void paymentAppDatesAndTimesAreShownAsOnReceipts() {
        assertEquals("31/01/2024", Utils.formatDate("20240131"));
        assertEquals("20/01/2024", Utils.formatDate("20012024"));
        assertEquals("05/03/2024", Utils.formatDate("050324"));
        assertEquals("31/01/2024", Utils.formatDate("2024-01-31T10:00"));
        assertEquals("14:05:09", Utils.formatTime("140509"));
        assertEquals("14:05", Utils.formatTime("1405"));
        assertEquals("", Utils.formatDate(null));
    }

    @Test
    public void dayCountsDriveOfflineLimitAgeAndDateWarning() throws Exception {
        SimpleDateFormat f = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.ROOT);
        Date hoje = f.parse("2024/03/15 10:00");
        assertEquals(11, Utils.DateDiff(hoje, f.parse("2024/03/04 09:00")));
        assertEquals(10, Utils.DateDiff(hoje, f.parse("2024/03/04 11:00")));
        assertEquals(-2, Utils.DateDiff(f.parse("2024/03/13 10:00"), hoje));
        assertEquals(f.parse("2024/03/13 10:00"), Utils.IncDate(hoje, -2));
        assertEquals(f.parse("2024/03/15 09:30"), Utils.IncDateMinutes(hoje, -30));
        assertEquals(17, Utils.DateDiffYears(hoje, f.parse("2006/03/16 00:00")));
        assertEquals(18, Utils.DateDiffYears(hoje, f.parse("2006/03/15 00:00")));
        assertEquals("", Utils.getDiasSemMovimento(f.parse("2024/02/14 10:00"), hoje));
        assertTrue(Utils.getDiasSemMovimento(f.parse("2024/02/13 10:00"), hoje).startsWith("31 dias"));
    }

    @Test
    public void documentsBarcodesAddressesAreValidated() {
        assertTrue(Utils.Valida_CPF_CNPJ("529.982.247-25"));
        assertFalse(Utils.Valida_CPF_CNPJ("529.982.247-26"));
        assertFalse(Utils.Valida_CPF_CNPJ("111.111.111-11"));
        assertTrue(Utils.Valida_CPF_CNPJ("11.222.333/0001-81"));
        assertFalse(Utils.Valida_CPF_CNPJ("11.222.333/0001-80"));
        assertFalse(Utils.Valida_CPF_CNPJ(""));
        assertTrue(Utils.validateBarcode("7891000315507"));
        assertFalse(Utils.validateBarcode("7891000315508"));
        assertFalse(Utils.validateBarcode("78910A0315507"));
        assertTrue(Utils.validateIP("192.168.0.10"));
        assertFalse(Utils.validateIP("192.168.0.256"));
        assertTrue(Utils.validateEmail("caixa@loja.com.br"));
        assertFalse(Utils.validateEmail("caixa@loja"));
        assertEquals("11222333000181", Utils.getCnpjCredenciadora("{\"950\":[\"11.222.333/0001-81\"]}"));
        assertEquals("", Utils.getCnpjCredenciadora(""));
    }

    @Test
    public void cardUidReadsInTheConfiguredByteOrder() {
        Bundle info = new Bundle();
        info.putString("uuid", "01 02 0a ff");
        byte[] uid = Utils.hexStringToByteArray(Utils.bundle2UuidString(info, 1));
        assertEquals(4, uid.length);
        assertEquals(0xFF0A0201L, Utils.toDec(uid));
        assertEquals(0x01020AFFL, Utils.toReversedDec(uid));
    }

    @Test
    public void terminalModelsAreToldApart() {
        ShadowBuild.setManufacturer("ALVONIA");
        ShadowBuild.setModel("GPOS720");
        assertTrue(Utils.isAlvonia720Terminal());
        assertFalse(Utils.isAlvoniaTerminal());
        assertTrue(Utils.isPosTerminal());

        ShadowBuild.setModel("GPOS760");
        assertTrue(Utils.isAlvoniaTerminal());
        assertFalse(Utils.isAlvonia720Terminal());

        ShadowBuild.setManufacturer("SUNMI");
        ShadowBuild.setModel("P2-B");
        assertTrue(Utils.isSunMiP2Terminal());
        assertFalse(Utils.isSunMiK2Terminal());

        ShadowBuild.setManufacturer("unknown");
        ShadowBuild.setBrand("generic");
        ShadowBuild.setModel("MiniPDV M8");
        assertTrue(Utils.isAltaniaTerminal());
        assertFalse(Utils.isPosTerminal());

        ShadowBuild.setModel("Tablet 10");
        assertFalse(Utils.isAltaniaTerminal() || Utils.isNewlandTerminal() || Utils.isIngenicoTerminal()
                || Utils.isGBotTerminal() || Utils.isNoneTerminal() || Utils.isPosTerminal());
    }

    @Test
    public void logLinesGoToTheDaysFileInTheAppFolder() {
        Utils.createLogFile("Venda 12 gravada");
        File log = new File(Environment.getExternalStorageDirectory(), "Tab/Log/logTab"
                + new SimpleDateFormat("yy_MM_dd", Locale.ROOT).format(new Date()) + ".txt");
        assertTrue(log.exists());
        assertTrue(Utils.readLogFile().trim().endsWith(" - Venda 12 gravada"));
    }

    @Test
    public void contingencyNotesMoveToSentOnlyWhenTheSendSucceeded() throws Exception {
        File raiz = Environment.getExternalStorageDirectory();
        for (String nome : new String[]{"A.ctg", "B.ctg"}) {
            try (FileWriter w = new FileWriter(new File(raiz, nome))) {
                w.write("<NFe/>");
            }
        }
        Utils.MoveFilesCTG();
        File pendentes = new File(raiz, "Tab/NFCe");
        assertTrue(new File(pendentes, "A.ctg").exists());
        assertFalse(new File(raiz, "A.ctg").exists());

        Utils.CopyDirectory(new File(pendentes, "A.ctg"), new File(raiz, "A.ctg"));
        Utils.MoveFilesCTGSuccess(false, new File(pendentes, "A.ctg"));
        assertTrue(new File(pendentes, "A.ctg").exists());
        assertFalse(new File(raiz, "A.ctg").exists());

        Utils.CopyDirectory(new File(pendentes, "B.ctg"), new File(raiz, "B.ctg"));
        Utils.MoveFilesCTGSuccess(true, new File(pendentes, "B.ctg"));
        assertFalse(new File(pendentes, "B.ctg").exists());
        assertTrue(new File(raiz, "Tab/NFCe/Env/B.ctg").exists());
        assertFalse(new File(raiz, "B.ctg").exists());
    }

    @Test
    public void fiscalConfigTagsAreReplacedOrCreated() throws Exception {
        File gne = new File(RuntimeEnvironment.getApplication().getCacheDir(), "GNE_Framework.xml");
        try (FileWriter w = new FileWriter(gne)) {
            w.write("<FRAMEWORKGNE><URLS><PR><ChaveConsultaProducao>antigo</ChaveConsultaProducao></PR></URLS></FRAMEWORKGNE>");
        }
        Utils.openXML(gne.getAbsolutePath());
        assertTrue(Utils.isOpenXML());
        Utils.replaceTagXML("URLS\\PR\\ChaveConsultaProducao", "www.sefaz.pr/consulta");
        Utils.replaceTagXML("URLS\\PR\\ChaveConsultaHomologacao", "www.sefaz.pr/homologa");
        Utils.closeXML();
        assertFalse(Utils.isOpenXML());
        String xml = Utils.readTextFile(gne.getAbsolutePath());
        assertTrue(xml.contains("<ChaveConsultaProducao>www.sefaz.pr/consulta</ChaveConsultaProducao>"));
        assertTrue(xml.contains("<ChaveConsultaHomologacao>www.sefaz.pr/homologa</ChaveConsultaHomologacao>"));
        assertFalse(xml.contains("antigo"));

        Utils.openXML(new File(gne.getParentFile(), "ausente.xml").getAbsolutePath());
        assertFalse(Utils.isOpenXML());
    }
}
