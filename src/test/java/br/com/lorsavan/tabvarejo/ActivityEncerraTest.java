package br.com.lorsavan.tabvarejo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.database.Cursor;
import android.os.Environment;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import br.com.lorsavan.tabvarejo.acessorios.Modulos;
import br.com.lorsavan.tabvarejo.acessorios.Utils;
import br.com.lorsavan.tabvarejo.dm.DBAdapter;
import br.com.lorsavan.tabvarejo.dm.Usuario;
import br.com.lorsavan.tabvarejo.webservicesJson.EnderecoRetaguarda;
import retaguarda.ServidorRetaguarda;

/**
 * Closing of the cash: an operator's own closing with the cash count, the partial reading, the
 * consolidated closing of every open operator, the operators' status and the reprint of past
 * closings. The cash counts go to the back office's stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityEncerraTest {

    @Rule
    public TemporaryFolder pasta = new TemporaryFolder();
    private ServidorRetaguarda servidor;
    private DBAdapter db;
    private LojaTeste.Impressora impressora;
    private Usuario joao;

    @Before
    public void abre() throws Exception {
        servidor = ServidorRetaguarda.inicia(0, new File(pasta.getRoot(), "retaguarda.json"));
        System.setProperty(EnderecoRetaguarda.PROPRIEDADE, servidor.url());
        Utils.responseToken = null;
        db = LojaTeste.abre();
        db.updateRegistro(7, "senhaws7");
        impressora = LojaTeste.impressora(db);
        joao = LojaTeste.operador(db, "JOAO", "4321");
    }

    @After
    public void fecha() throws Exception {
        LojaTeste.aguardaTarefas();
        System.clearProperty(EnderecoRetaguarda.PROPRIEDADE);
        servidor.para();
        impressora.close();
        db.close();
    }

    /** The day of an operator: float 50, cash sale 10 paid with 20, card sale 16, withdrawal 20. */
    private void movimentoDe(Usuario u) {
        DBAdapter.USER_LOGGED = u;
        db.Lanca_Suprimento(new Date(), new Date(), u.get_id(), 50.0);
        LojaTeste.venda(db, LojaTeste.DINHEIRO, 20.0, LojaTeste.CAFE, 2);
        LojaTeste.venda(db, LojaTeste.DEBITO, 16.0, LojaTeste.SUCO, 2);
        db.Lanca_Sangria("BANCO", new Date(), new Date(), u.get_id(), 20.0);
    }

    // "Encerrar movimento" and its two confirmations.
    private static void encerraODia(ActivityEncerra encerra) {
        encerra.findViewById(R.id.btn_encerra_movimento).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        LojaTeste.idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        LojaTeste.idle();
    }

    // "Encerrar operador" with 40,00 counted in cash, and its confirmation.
    private static void encerraOOperadorCom40(ActivityEncerra encerra) {
        encerra.findViewById(R.id.btn_encerra_operador).performClick();
        clica(ShadowDialog.getLatestDialog(), R.id.btnConfirmar);
        AlertDialog conferencia = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) conferencia.findViewById(R.id.editTextValue)).setText("4000");
        clica(conferencia, R.id.ButtonAdd);
        clica(conferencia, R.id.buttonContinuar);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        LojaTeste.idle();
    }

    private static void clica(Dialog d, int id) {
        d.findViewById(id).performClick();
        LojaTeste.idle();
    }

    private static int fechamentos(DBAdapter db) {
        String hoje = new SimpleDateFormat("yyyy/MM/dd").format(new Date());
        Cursor c = db.fetchAllUltimosEncerramentos(hoje, hoje);
        int n = c.getCount();
        c.close();
        return n;
    }

    @Test
    public void operatorClosesTheCashWithItsCountPrintedKeptBackedUpAndSent() {
        movimentoDe(joao);
        ActivityEncerra encerra = Robolectric.buildActivity(ActivityEncerra.class).setup().get();

        encerra.findViewById(R.id.btn_encerra_operador).performClick();
        clica(ShadowDialog.getLatestDialog(), R.id.btnConfirmar);
        // conferência: 40,00 contados em dinheiro
        AlertDialog conferencia = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) conferencia.findViewById(R.id.editTextValue)).setText("4000");
        clica(conferencia, R.id.ButtonAdd);
        assertEquals(1, ((ListView) conferencia.findViewById(R.id.listViewConference)).getAdapter().getCount());
        clica(conferencia, R.id.buttonContinuar);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        LojaTeste.idle();

        String impresso = impressora.impressos(1).get(0);
        assertTrue(impresso, impresso.contains("ENCERRAMENTO DE CAIXA"));
        assertTrue(impresso, impresso.contains("OPERADOR: JOAO"));
        assertTrue(impresso, impresso.matches("(?s).*DINHEIRO EM CAIXA +40\\.00.*"));
        assertTrue(impresso, impresso.matches("(?s).*DIFERENCA +0\\.00.*"));
        assertEquals(1, fechamentos(db));
        Cursor mov = db.fetchMovimentoByUsuario(joao.get_id());
        assertTrue(mov.moveToFirst());
        mov.close();
        String mes = new SimpleDateFormat("yyMM").format(new Date());
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Tab/Backup/autobackup" + mes + ".db").isFile());
        // a conferência foi aceita pela retaguarda
        for (int i = 0; i < 40 && !db.getConferenceCashierToUpload().isEmpty(); i++) LojaTeste.aguardaTarefas();
        assertTrue(db.getConferenceCashierToUpload().isEmpty());
        assertEquals(joao.get_id(), DBAdapter.USER_LOGGED.get_id());
    }

    /** With NFC-e, a contingency note that could not be sent is counted in the closing's warning. */
    @Test
    public void nfceClosingWarnsOfTheContingencyNoteStillToSend() throws Exception {
        movimentoDe(joao);
        LojaTeste.servicoImpressao();
        ContentValues cv = new ContentValues();
        cv.put("cfg_nfce", 1);
        cv.put("cfg_dtacesso", new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date()));
        db.updateParameters("configuracao", cv, null, null);
        db.getConfigs();
        File ctg = new File(Environment.getExternalStorageDirectory(), "Tab/NFCe/1.ctg");
        ctg.getParentFile().mkdirs();
        assertTrue(ctg.createNewFile());
        ActivityEncerra encerra = Robolectric.buildActivity(ActivityEncerra.class).setup().get();

        encerraOOperadorCom40(encerra);

        String impresso = impressora.impressos(1).get(0);
        assertTrue(impresso, impresso.contains("FALTAM ( 1 ) NOTAS PARA ENVIAR"));
    }

    @Test
    public void aCashCountServesOnlyTheClosingItWasEnteredFor() {
        movimentoDe(joao);
        ActivityEncerra encerra = Robolectric.buildActivity(ActivityEncerra.class).setup().get();
        encerraOOperadorCom40(encerra);

        // a leitura parcial do gerente, sem contagem, não imprime a de JOAO
        DBAdapter.USER_LOGGED = db.getUser(DBAdapter.SENHA_PADRAO_ADMIN);
        encerra = Robolectric.buildActivity(ActivityEncerra.class).setup().get();
        encerra.findViewById(R.id.btn_parcial_operador).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        LojaTeste.idle();
        List<String> impressos = impressora.impressos(2);
        assertTrue(impressos.get(0), impressos.get(0).contains("CONFERENCIA"));
        assertFalse(impressos.get(1), impressos.get(1).contains("CONFERENCIA"));
    }

    @Test
    public void closingWithOpenPreSalesWarnsAndMayBeGivenUp() {
        movimentoDe(joao);
        db.Lanca_Item("", LojaTeste.CAFE, 5.0, 1, 1, 1, 1, joao.get_id(), 0, new Date());
        db.Suspende_PreVenda("MESA 4");
        ActivityEncerra encerra = Robolectric.buildActivity(ActivityEncerra.class).setup().get();

        encerra.findViewById(R.id.btn_encerra_operador).performClick();
        clica(ShadowDialog.getLatestDialog(), R.id.btnConfirmar);

        AlertDialog aviso = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(LojaTeste.dialogo().contains("pré-vendas em aberto"));
        aviso.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        LojaTeste.idle();
        assertEquals(0, fechamentos(db));
        Cursor mov = db.fetchMovimentoByUsuario(joao.get_id());
        assertFalse(mov.moveToFirst());
        mov.close();
    }

    @Test
    public void partialReadingPrintsWithoutClosingAndNeedsItsRight() {
        movimentoDe(joao);
        ActivityEncerra encerra = Robolectric.buildActivity(ActivityEncerra.class).setup().get();
        encerra.findViewById(R.id.btn_parcial_operador).performClick();
        assertTrue(LojaTeste.dialogo().contains("não tem permissão"));

        DBAdapter.USER_LOGGED = db.getUser(DBAdapter.SENHA_PADRAO_ADMIN);
        db.Lanca_Suprimento(new Date(), new Date(), DBAdapter.USER_LOGGED.get_id(), 30.0);
        encerra = Robolectric.buildActivity(ActivityEncerra.class).setup().get();
        encerra.findViewById(R.id.btn_parcial_operador).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        LojaTeste.idle();

        String impresso = impressora.impressos(1).get(0);
        assertTrue(impresso, impresso.contains("LEITURA PARCIAL DE CAIXA"));
        assertTrue(impresso, impresso.matches("(?s).*SUPRIMENTOS +30\\.00.*"));
        assertEquals(0, fechamentos(db));
    }

    @Test
    public void closingOfTheDayIsConsolidatedOverEveryOpenOperator() {
        Usuario maria = LojaTeste.operador(db, "MARIA", "8765");
        movimentoDe(joao);
        movimentoDe(maria);
        DBAdapter.USER_LOGGED = db.getUser(DBAdapter.SENHA_PADRAO_ADMIN);
        ActivityEncerra encerra = Robolectric.buildActivity(ActivityEncerra.class).setup().get();

        encerraODia(encerra);

        String impresso = impressora.impressos(1).get(0);
        assertTrue(impresso, impresso.contains("OPERADOR: JOAO,MARIA"));
        assertTrue(impresso, impresso.matches("(?s).*VENDAS \\(4\\) +52\\.00.*"));
        assertTrue(impresso, impresso.matches("(?s).*DINHEIRO EM CAIXA +80\\.00.*"));
        for (Usuario u : new Usuario[]{joao, maria}) {
            Cursor mov = db.fetchMovimentoByUsuario(u.get_id());
            assertTrue(mov.moveToFirst());
            mov.close();
        }

        // pela lista dos operadores, fechar todos agora não acha caixa aberto
        encerra.findViewById(R.id.btn_encerra_operador).performClick();
        Dialog operadores = ShadowDialog.getLatestDialog();
        assertEquals(3, ((ListView) operadores.findViewById(R.id.listViewStatusMovOperador)).getAdapter().getCount());
        clica(operadores, R.id.btnCloseAllCashiers);
        clica(ShadowDialog.getLatestDialog(), R.id.btnGroupCloseCashier);
        assertTrue(LojaTeste.dialogo().contains("Não encontramos caixas em aberto"));
        assertEquals(1, impressora.impressos(2).size());
    }

    @Test
    public void closingOfTheDayWithoutAReportPrinterIsConsolidatedToo() {
        Usuario maria = LojaTeste.operador(db, "MARIA", "8765");
        movimentoDe(joao);
        movimentoDe(maria);
        ContentValues cv = new ContentValues();
        cv.put("cfg_imp_relatorio", 0);
        db.updateParameters("configuracao", cv, null, null);
        DBAdapter.USER_LOGGED = db.getUser(DBAdapter.SENHA_PADRAO_ADMIN);
        ActivityEncerra encerra = Robolectric.buildActivity(ActivityEncerra.class).setup().get();

        encerraODia(encerra);
        assertTrue(LojaTeste.dialogo().contains(encerra.getString(R.string.enc_operador_dialog_impressao_message)));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        LojaTeste.idle();

        assertEquals(1, fechamentos(db));
        String hoje = new SimpleDateFormat("yyyy/MM/dd").format(new Date());
        Cursor c = db.fetchAllUltimosEncerramentos(hoje, hoje);
        assertTrue(c.moveToFirst());
        String texto = c.getString(c.getColumnIndexOrThrow("ultenc_detalhe"));
        c.close();
        assertTrue(texto, texto.contains("OPERADOR: JOAO,MARIA"));
    }

    @Test
    public void statusOfTheOperatorsAndReprintOfAPastClosing() {
        movimentoDe(joao);
        ActivityEncStatus status = Robolectric.buildActivity(ActivityEncStatus.class).setup().get();
        assertTrue(linhaDe(status, "JOAO").contains(status.getString(R.string.enc_operador_movimento_status_aberto)));

        ActivityEncerra encerra = Robolectric.buildActivity(ActivityEncerra.class).setup().get();
        encerra.EncerraOperador(new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date()), false);
        String fechamento = impressora.impressos(1).get(0);

        status = Robolectric.buildActivity(ActivityEncStatus.class).setup().get();
        assertTrue(linhaDe(status, "JOAO").contains(status.getString(R.string.enc_operador_movimento_status_fechado)));

        encerra.findViewById(R.id.btn_ult_encerramentos).performClick();
        assertEquals(ActivityEncUltEnctos.class.getName(), shadowOf(encerra).getNextStartedActivity().getComponent().getClassName());
        ActivityEncUltEnctos ultimos = Robolectric.buildActivity(ActivityEncUltEnctos.class).setup().get();
        ListView lista = (ListView) ultimos.findViewById(R.id.listViewUltEnctos);
        assertEquals(1, lista.getAdapter().getCount());
        lista.performItemClick(lista.getAdapter().getView(0, null, lista), 0, lista.getAdapter().getItemId(0));
        ultimos.findViewById(R.id.btnReimprime).performClick();
        List<String> impressos = impressora.impressos(2);
        assertEquals(2, impressos.size());
        assertTrue(impressos.get(1).contains("OPERADOR: JOAO"));
        assertEquals(fechamento, impressos.get(1));
    }

    @Test
    public void statusListsAnOperatorWithAOneLetterName() {
        movimentoDe(LojaTeste.operador(db, "J", "5555"));
        ActivityEncStatus status = Robolectric.buildActivity(ActivityEncStatus.class).setup().get();
        assertTrue(linhaDe(status, "J\n").contains(status.getString(R.string.enc_operador_movimento_status_aberto)));
    }

    private static String linhaDe(android.app.Activity a, String nome) {
        ListView lista = (ListView) a.findViewById(R.id.listViewStatusMovOperador);
        for (int i = 0; i < lista.getAdapter().getCount(); i++) {
            String t = LojaTeste.textos(lista.getAdapter().getView(i, null, lista));
            if (t.contains(nome)) return t;
        }
        return "";
    }
}
