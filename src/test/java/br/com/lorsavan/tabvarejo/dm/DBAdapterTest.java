package br.com.lorsavan.tabvarejo.dm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import br.com.lorsavan.tabvarejo.acessorios.Modulos;

@RunWith(RobolectricTestRunner.class)
public class DBAdapterTest {

    private static final double DELTA = 0.001;
    private DBAdapter db;

    @Before
    public void abre() {
        DBAdapter.CONFIGS = new Configuracao();
        DBAdapter.USER_LOGGED = new Usuario();
        DBAdapter.lstConferenceDetails.clear();
        db = new DBAdapter(RuntimeEnvironment.getApplication()).open();
        // what ActivityMain seeds on a new install
        db.insertSomeConfiguracao();
        db.insertSomePerfil();
        db.insertSomeUsuario();
        db.insertSomeCliente();
        db.insertSomeFormaPagto();
    }

    @After
    public void fecha() {
        db.close();
    }

    private static String agora(Date dt) {
        return new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(dt);
    }

    @Test
    public void databaseFileLivesInTabUnderExternalStorage() {
        File arquivo = new File(DBAdapter.caminhoBanco());
        assertEquals("tabdb.db", arquivo.getName());
        assertEquals("Tab", arquivo.getParentFile().getName());
        assertTrue(arquivo.exists());
        assertTrue(db.isOpen());
    }

    @Test
    public void saleWithItemsQuantityCancelPaymentAndFinish() {
        Usuario admin = db.getUsuario(DBAdapter.SENHA_PADRAO_ADMIN);
        assertTrue(admin.get_id() > 0);
        Date dt = new Date();
        assertEquals(0, db.getVendaId());

        int item1 = db.Lanca_Item("", 1, 10.0, 2, 1, 1, 1, admin.get_id(), 0, dt);
        int item2 = db.Lanca_Item("", 2, 3.5, 1, 1, 1, 1, admin.get_id(), 0, dt);
        int venda = db.getVendaId();
        assertTrue(venda > 0);
        assertEquals(23.5, db.Lista_totais(), DELTA);
        assertEquals(2, DBAdapter.iCountItens);

        db.AlteraQtde_Item(item1, 3, "");
        assertEquals(33.5, db.Lista_totais(), DELTA);

        // the item is cancelled the way the screens do it
        db.execSQLCRUD("update venda_produto set vprod_cancelado = 1, vprod_dtcancela = '" + agora(dt)
                + "', vprod_usua_cancelou = " + admin.get_id() + " where _id=" + item2);
        assertEquals(30.0, db.Lista_totais(), DELTA);
        assertEquals(1, DBAdapter.iCountItens);
        Cursor cancelados = db.Lista_itens_cancelados(false);
        assertEquals(1, cancelados.getCount());
        cancelados.close();

        assertEquals(venda, db.Lanca_forma(1, 50.0, admin.get_id(), 0, dt, Modulos.Balcao));
        assertEquals(50.0, db.Lista_Troco_Falta(), DELTA);

        db.Finaliza_Venda(true, Modulos.Balcao, "");
        assertEquals(0, db.getVendaId());
        Cursor c = db.execSQLQuery("select vend_status, vend_vl_total, vend_vl_troco from venda where _id = " + venda);
        assertTrue(c.moveToFirst());
        assertEquals("R", c.getString(0));
        assertEquals(30.0, c.getDouble(1), DELTA);
        assertEquals(20.0, c.getDouble(2), DELTA);
        c.close();
    }

    @Test
    public void theStoredReceiptCarriesTheServiceFee() {
        Usuario admin = db.getUsuario(DBAdapter.SENHA_PADRAO_ADMIN);
        Date dt = new Date();
        db.Lanca_Item("", 1, 10.0, 2, 1, 1, 1, admin.get_id(), 0, dt);
        int venda = db.getVendaId();
        db.execSQLCRUD("update venda set vend_vl_servico = 2 where _id = " + venda);
        db.Lanca_forma(1, 22.0, admin.get_id(), 0, dt, Modulos.Balcao);
        db.Finaliza_Venda(true, Modulos.Balcao, "");

        Cursor c = db.execSQLQuery("select ultven_detalhe from ultimas_vendas where ultven_vend_id = " + venda);
        assertTrue(c.moveToFirst());
        assertTrue(c.getString(0), c.getString(0).contains("\nTOTAL: 22.00\n"));
        c.close();
    }

    @Test
    public void withdrawalAndCashInReachTheClosing() {
        Usuario admin = db.getUsuario(DBAdapter.SENHA_PADRAO_ADMIN);
        Date abre = new Date(System.currentTimeMillis() - 60000);
        String inicio = agora(new Date(System.currentTimeMillis() - 3600000));
        db.Lanca_Suprimento(abre, abre, admin.get_id(), 100.0);
        db.Lanca_Sangria("BANCO", abre, abre, admin.get_id(), 40.0);

        db.Lanca_Item("", 1, 25.0, 1, 1, 1, 1, admin.get_id(), 0, abre);
        db.Lanca_forma(1, 25.0, admin.get_id(), 0, abre, Modulos.Balcao);
        db.Finaliza_Venda(true, Modulos.Balcao, "");
        String fim = agora(new Date(System.currentTimeMillis() + 60000));

        assertEquals(100.0, db.Lista_totais_suprimento(abre), DELTA);
        assertEquals(40.0, db.Lista_totais_sangria(abre), DELTA);
        Cursor s = db.getSangrias_Encerra(inicio, fim, admin.get_id());
        assertEquals(1, s.getCount());
        assertEquals(40.0, s.getDouble(5), DELTA);
        s.close();
        Cursor r = db.getReceita_Venda_Desconto_Acrescimo_Encerra(inicio, fim, admin.get_id());
        assertTrue(r.moveToFirst());
        assertEquals(25.0, r.getDouble(r.getColumnIndexOrThrow("Receita")), DELTA);
        r.close();

        List<String> linhas = db.EncerraOperador(inicio, fim, true);
        assertTrue(linhas.contains(linha("SUPRIMENTOS", "100.00")));
        assertTrue(linhas.contains(linha("SANGRIAS", "40.00")));
        // change fund 100 + cash sales 25 - withdrawal 40
        assertTrue(linhas.contains(linha("DINHEIRO EM CAIXA", "85.00")));

        db.Cancela_Sangria(inteiro("select _id from sangria"));
        assertEquals(0.0, db.Lista_totais_sangria(abre), DELTA);
    }

    private static String linha(String rotulo, String valor) {
        StringBuilder sb = new StringBuilder(rotulo);
        while (sb.length() + valor.length() < 40) sb.append(' ');
        return sb.append(valor).toString();
    }

    private int inteiro(String sql) {
        Cursor c = db.execSQLQuery(sql);
        try {
            return c.moveToFirst() ? c.getInt(0) : 0;
        } finally {
            c.close();
        }
    }

    @Test
    public void profileRightsOfAdministratorAndOperator() {
        Usuario admin = db.getUsuario(DBAdapter.SENHA_PADRAO_ADMIN);
        assertEquals("ADMINISTRADOR", admin.get_usua_nome());
        assertEquals(1, db.getPerfilPermissao(admin.get_id()).get_perf_config());
        assertTrue(db.getPerfil(2));

        int operador = inteiro("select _id from perfil where perf_nome = 'OPERADOR'");
        db.createUsuario("MARIA", "5678", operador, 2);
        Usuario maria = db.getUsuario("5678");
        assertEquals("MARIA", maria.get_usua_nome());
        Perfil p = db.getPerfilPermissao("5678");
        assertEquals(0, p.get_perf_config());
        assertEquals(1, p.get_perf_vendas());
        assertFalse(db.getPerfil(2));
        assertTrue(db.getPerfil(4));

        assertEquals("", db.getUsuario("0000").get_usua_nome());
    }

    @Test
    public void customerSavedAndFoundByName() {
        db.createCliente("JOAO DA SILVA", "RUA A", "11999990000", "", "joao@x.com", "", "", 1);
        int id = db.InsertOrReplaceCliente(0, "11888880000", "ANA SOUZA", "RUA B", "10", "SAO PAULO", "SP", "CENTRO", "",
                "", "", "", "01000000", 0, 0, 0, "");
        assertTrue(id > 0);
        // same phone: the customer is updated, not duplicated
        assertEquals(id, db.InsertOrReplaceCliente(0, "11888880000", "ANA SOUZA LIMA", "RUA B", "10", "SAO PAULO", "SP",
                "CENTRO", "", "", "", "", "01000000", 0, 0, 0, ""));

        Cursor c = db.fetchClienteByName("SILVA");
        assertEquals(1, c.getCount());
        assertEquals("11999990000", c.getString(c.getColumnIndexOrThrow("cli_fone1")));
        c.close();
        c = db.fetchClienteByName("ANA");
        assertEquals(1, c.getCount());
        assertEquals("ANA SOUZA LIMA", c.getString(c.getColumnIndexOrThrow("cli_nome")));
        c.close();
        c = db.getCliente("11888880000");
        assertEquals(id, c.getInt(0));
        c.close();
    }

    @Test
    public void configurationReadBackIntoConfigsWithoutPassingLicence() {
        Configuracao cfg = db.getConfigs();
        assertNotNull(cfg);
        assertEquals("", cfg.get_cfg_terminal_mac());
        assertTrue(cfg.get_cfg_dtacesso().before(new Date(System.currentTimeMillis() - 365L * 24 * 3600000)));

        String id = String.valueOf(inteiro("select _id from configuracao"));
        db.updateRegistro(id, 77, "LOJA CENTRO", 3, "CAIXA 1", 9, "", "segredo");
        assertEquals(77, DBAdapter.CONFIGS.get_cfg_empresa_id());
        assertEquals("LOJA CENTRO", DBAdapter.CONFIGS.get_cfg_loja_nome());
        assertEquals("CAIXA 1", DBAdapter.CONFIGS.get_cfg_terminal_nome());

        DBAdapter.CONFIGS = new Configuracao();
        db.close();
        db = new DBAdapter(RuntimeEnvironment.getApplication()).open();
        assertEquals("LOJA CENTRO", db.getConfigs().get_cfg_loja_nome());
        assertEquals(77, DBAdapter.CONFIGS.get_cfg_empresa_id());
        assertEquals(1, inteiro("select count(*) from configuracao"));
    }
}
