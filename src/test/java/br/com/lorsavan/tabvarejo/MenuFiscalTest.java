package br.com.lorsavan.tabvarejo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.RadioButton;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import br.com.lorsavan.tabvarejo.dm.DBAdapter;
import br.com.lorsavan.tabvarejo.webservicesJson.TabPrecoJ;
import br.com.lorsavan.tabvarejo.webservicesJson.EnderecoRetaguarda;
import retaguarda.ServidorRetaguarda;

/**
 * Menu fiscal de SC: os registros do PAF-NFC-e e as vendas identificadas por CPF/CNPJ que a
 * retaguarda gera (stand-in stubs/retaguarda, apontado pelo ajuste app.backoffice) e o app grava
 * como arquivo.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuFiscalTest {

    @Rule
    public TemporaryFolder pasta = new TemporaryFolder();
    private ServidorRetaguarda servidor;
    private DBAdapter db;

    @Before
    public void abre() throws Exception {
        servidor = ServidorRetaguarda.inicia(0, new File(pasta.getRoot(), "retaguarda.json"));
        System.setProperty(EnderecoRetaguarda.PROPRIEDADE, servidor.url());
        db = LojaTeste.abre();
        db.updateRegistro(7, "senhaws7");
        ContentValues cv = new ContentValues();
        cv.put("cfg_loja_id", 1);
        cv.put("cfg_end_uf", "SC");
        db.updateParameters("configuracao", cv, null, null);
        db.getConfigs();
        // produtos da tabela de preços da retaguarda, que baixam estoque
        TabPrecoJ[] tabela = new Gson().fromJson("["
                + "{codigo:101, codvenda:1001, descrcupom:'CAFE TORRADO 500G', idgrupo:10, grupo:'MERCEARIA', status:true, valor:18.90},"
                + "{codigo:102, codvenda:1002, descrcupom:'ACUCAR REFINADO 1KG', idgrupo:10, grupo:'MERCEARIA', status:true, valor:5.49}]",
                TabPrecoJ[].class);
        db.InsertOrReplaceGruposJ(tabela, false);
        db.InsertOrReplaceProdutosBulk(tabela, false);
        db.execSQLCRUD("update produto set prod_baixa_estoque = 1");
    }

    @After
    public void fecha() {
        LojaTeste.aguardaTarefas();
        System.clearProperty(EnderecoRetaguarda.PROPRIEDADE);
        servidor.para();
        db.close();
    }

    /** O aviso do fim da geração (até 10 s). */
    private static String aviso() throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            LojaTeste.idle();
            String d = LojaTeste.dialogo();
            if (d.contains("Geração Arquivos Menu Fiscal SC")) return d;
            Thread.sleep(50);
        }
        throw new AssertionError("a geração não terminou");
    }

    private static String arquivo(String aviso) throws Exception {
        String caminho = aviso.substring(aviso.indexOf("Arquivo gerado :") + "Arquivo gerado :".length()).trim().split("\n")[0].trim();
        return new String(Files.readAllBytes(new File(caminho).toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void registroPafNfceDoProdutoEscolhidoGravadoEmArquivo() throws Exception {
        ActivityMenuFiscal menu = Robolectric.buildActivity(ActivityMenuFiscal.class).setup().get();
        menu.findViewById(R.id.buttonRegistroPAF_NFCe).performClick();
        LojaTeste.idle();
        ((RadioButton) menu.findViewById(R.id.radioBtnParcial)).setChecked(true);
        ((AutoCompleteTextView) menu.findViewById(R.id.autoCompleteTextSearchProduto)).setText("CAFE TORRADO 500G ( 1001 )");
        menu.findViewById(R.id.btnAddProduct).performClick();
        menu.findViewById(R.id.btnGerarRegistroPAF_NFCe).performClick();

        String texto = arquivo(aviso());
        String[] registros = texto.split("\r\n");
        assertEquals(texto, 4, registros.length);
        assertTrue(texto, registros[0].startsWith("U111222333000181"));
        assertTrue(texto, registros[1].startsWith("E2112223330001811001") && registros[1].contains("CAFE TORRADO 500G"));
        assertFalse(texto, texto.contains("ACUCAR"));
        assertTrue(texto, registros[2].startsWith("E3"));
    }

    @Test
    public void vendasPorCpfSoComCpfValidoERetaguardaForaDoArAvisada() throws Exception {
        ActivityMenuFiscal menu = Robolectric.buildActivity(ActivityMenuFiscal.class).setup().get();
        menu.findViewById(R.id.buttonVendasCFP_CNPJ).performClick();
        LojaTeste.idle();
        EditText cpf = (EditText) menu.findViewById(R.id.editCPF_CNPJ);
        cpf.setText("111.444.777-36");
        menu.findViewById(R.id.btnGerarVendaPorCPF_CNPJ).performClick();
        LojaTeste.idle();
        assertEquals("Valor inválido", String.valueOf(cpf.getError()));

        cpf.setText("111.444.777-35");
        menu.findViewById(R.id.btnGerarVendaPorCPF_CNPJ).performClick();
        String texto = arquivo(aviso());
        assertTrue(texto, texto.startsWith("Z111222333000181"));
        assertTrue(texto, texto.contains("\r\nZ40001114447773500000000000000"));

        servidor.para();
        menu.findViewById(R.id.btnGerarVendaPorCPF_CNPJ).performClick();
        String d = "";
        for (int i = 0; i < 200 && !d.contains("Ops."); i++) {
            LojaTeste.idle();
            d = LojaTeste.dialogo();
            Thread.sleep(50);
        }
        assertTrue(d, d.contains("Ops. Não conseguimos realizar a geração do Arquivos (CPF)"));
    }
}
