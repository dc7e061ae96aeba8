package br.com.tellevia.framework.mobile.gne.nfce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Environment;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Utils;

import java.io.File;
import java.io.StringReader;
import java.util.List;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.Namespace;
import org.jdom2.input.SAXBuilder;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NFCeTest {

    private static final Namespace NS = Namespace.getNamespace("http://www.portalfiscal.inf.br/nfe");
    private NFCe nf;

    @Before
    public void prepara() {
        File[] arquivos = Environment.getExternalStorageDirectory().listFiles();
        for (File f : arquivos == null ? new File[0] : arquivos) {
            f.delete();
        }
        nf = new NFCe();
        nf.GerarXmlAuxiliar();
        Utils.RegAlterarValor("CONFIGURACAO\\EstadoCFe", "0", 1);
        Utils.RegAlterarValor("CONFIGURACAO\\NT\\VersaoNT", "400", 1);
        Utils.RegAlterarValor("IDE\\tpEmis", "1", 1);
        Utils.RegAlterarValor("IDE\\nNF", "41", 1);
    }

    private void abrirEVender() {
        nf.fnAbrirNFCePersistencia(new String[] { "12345678909", "Maria", "Rua A", "10", "Centro", "4314902",
                "Porto Alegre", "RS", "90000000" });
        nf.fnConfigIcms00(new String[] { "0", "00", "3", "18,00", "" });
        nf.fnConfigPisAliq(new String[] { "01", "1,65" });
        nf.fnConfigCofinsAliq(new String[] { "01", "7,60" });
        nf.fnVenderCompletoNFCePersistencia("", "2", "10,00", "", "", "789", "22021000", "5102", "UN", "REFRIGERANTE", "");
        nf.fnVenderCompletoNFCePersistencia("T12,00", "1", "15", "", "", "790", "19059090", "5102", "UN", "BOLO", "");
    }

    private static Element infNFe(String xml) throws Exception {
        Document doc = new SAXBuilder().build(new StringReader(xml));
        return doc.getRootElement().getChild("infNFe", NS);
    }

    @Test
    public void vendaPersistidaViraXmlDaNfceComImpostosTotaisETroco() throws Exception {
        abrirEVender();
        nf.fnTotalizarNFCePersistencia(new String[] { "%D", "10" });
        nf.fnPagarNFCePersistencia(new String[] { "01", "50,00" });
        nf.fnEncerrarNFCePersistencia("Obrigado pela preferencia");

        String xml = nf.fnGerarXMLEnvio(1);

        Element inf = infNFe(xml);
        assertTrue(inf.getAttributeValue("Id").matches("NFe\\d{44}"));
        assertEquals(inf.getAttributeValue("Id").substring(3), Utils.pesquisarValor("NFCE\\ChaveAcesso", 1));
        assertEquals("41", inf.getChild("ide", NS).getChildText("nNF", NS));
        assertEquals("12345678909", inf.getChild("dest", NS).getChildText("CPF", NS));
        List<Element> det = inf.getChildren("det", NS);
        assertEquals(2, det.size());
        Element prod1 = det.get(0).getChild("prod", NS);
        assertEquals("20.00", prod1.getChildText("vProd", NS));
        assertEquals("2.00", prod1.getChildText("vDesc", NS));
        Element icms1 = det.get(0).getChild("imposto", NS).getChild("ICMS", NS).getChild("ICMS00", NS);
        assertEquals("18.00", icms1.getChildText("vBC", NS));
        assertEquals("3.24", icms1.getChildText("vICMS", NS));
        assertEquals("0.30", det.get(0).getChild("imposto", NS).getChild("PIS", NS).getChild("PISAliq", NS).getChildText("vPIS", NS));
        // o segundo item usa o ICMS do GNE_Framework.xml com a aliquota da carga tributaria
        Element icms2 = det.get(1).getChild("imposto", NS).getChild("ICMS", NS).getChild("ICMS00", NS);
        assertEquals("1.62", icms2.getChildText("vICMS", NS));
        Element tot = inf.getChild("total", NS).getChild("ICMSTot", NS);
        assertEquals("35.00", tot.getChildText("vProd", NS));
        assertEquals("3.50", tot.getChildText("vDesc", NS));
        assertEquals("4.86", tot.getChildText("vICMS", NS));
        assertEquals("31.50", tot.getChildText("vNF", NS));
        Element pag = inf.getChild("pag", NS);
        assertEquals("01", pag.getChild("detPag", NS).getChildText("tPag", NS));
        assertEquals("18.50", pag.getChildText("vTroco", NS));
        assertEquals("Obrigado pela preferencia", inf.getChild("infAdic", NS).getChildText("infCpl", NS));
        assertEquals(xml.trim(), Utils.fnLerArquivoTexto("EnvioWS.xml").trim());
    }

    @Test
    public void itemCanceladoSaiDaNotaENumeracaoDosItensEContinua() throws Exception {
        abrirEVender();
        nf.fnCancelarItemNFCePersistencia("1");
        nf.fnTotalizarNFCePersistencia(new String[] { "", "" });
        nf.fnPagarNFCePersistencia(new String[] { "01", "15" });
        nf.fnEncerrarNFCePersistencia("");

        List<Element> det = infNFe(nf.fnGerarXMLEnvio(1)).getChildren("det", NS);
        assertEquals(1, det.size());
        assertEquals("1", det.get(0).getAttributeValue("nItem"));
        assertEquals("BOLO", det.get(0).getChild("prod", NS).getChildText("xProd", NS));
    }

    @Test
    public void descontoECancelamentoParcialAlteramOItemPeloNumero() throws Exception {
        abrirEVender();
        nf.fnLancarDescAcresItemNFCePersistencia("1", "VD", "3,00");
        nf.fnCancelarItemParcialNFCePersistencia("1", "1");
        try {
            nf.fnCancelarDescAcresItemPersistencia("2", "ACRESCIMO");
            fail("o item 2 nao tem acrescimo");
        } catch (TelleviaException e) {
            assertTrue(e.getMessage(), e.getMessage().endsWith("Item nao possui acrescimo"));
        }
        nf.fnTotalizarNFCePersistencia(new String[] { "", "" });
        nf.fnPagarNFCePersistencia(new String[] { "01", "22" });
        nf.fnEncerrarNFCePersistencia("");

        Element prod1 = infNFe(nf.fnGerarXMLEnvio(1)).getChildren("det", NS).get(0).getChild("prod", NS);
        assertEquals("1.0", prod1.getChildText("qCom", NS));
        assertEquals("10.00", prod1.getChildText("vProd", NS));
        assertEquals("3.00", prod1.getChildText("vDesc", NS));
    }

    @Test
    public void descontoNoItemQueJaTemAcrescimoERecusado() {
        abrirEVender();
        nf.fnLancarDescAcresItemNFCePersistencia("1", "VA", "1,00");
        try {
            nf.fnLancarDescAcresItemNFCePersistencia("1", "VD", "2,00");
            fail("o item 1 ja tem acrescimo");
        } catch (TelleviaException e) {
            assertEquals(-20, Utils.erro);
        }
    }

    @Test
    public void acrescimoNoItemQueJaTemDescontoERecusado() {
        abrirEVender();
        nf.fnLancarDescAcresItemNFCePersistencia("2", "VD", "1,00");
        try {
            nf.fnLancarDescAcresItemNFCePersistencia("2", "VA", "2,00");
            fail("o item 2 ja tem desconto");
        } catch (TelleviaException e) {
            assertEquals(-20, Utils.erro);
        }
    }

    @Test
    public void danfeAjustandoOPagamentoSemTrocoGuardadoMostraOValorPago() throws Exception {
        abrirEVender();
        nf.fnTotalizarNFCePersistencia(new String[] { "", "" });
        nf.fnPagarNFCePersistencia(new String[] { "01", "35" });
        nf.fnEncerrarNFCePersistencia("");
        nf.fnGerarXMLEnvio(2);
        Utils.RegAlterarValor("CONFIGURACAO\\AjustarValorFPgto", "1", 1);
        Utils.RegAlterarValor("CONFIGURACAO\\TrocoUltimaNFCe", "", 1);

        StringBuffer danfe = new StringBuffer();
        nf.gerarArquivoFormatado_Nfce("EnvioWS.xml", "OFFLINE", danfe, "EPSON", "", 1);
        for (String linha : danfe.toString().split("\n")) {
            assertTrue(linha, !linha.startsWith("Dinheiro") || linha.matches("Dinheiro +35,00"));
        }
    }

    @Test
    public void etapasForaDeOrdemOuSemCamposObrigatoriosSaoRecusadas() {
        try {
            nf.fnVenderCompletoNFCePersistencia("", "1", "5", "", "", "1", "", "", "", "ITEM", "");
            fail("sem NFC-e aberta");
        } catch (TelleviaException e) {
            assertTrue(e.getMessage(), e.getMessage().startsWith("CF-e nao em estado de venda"));
        }
        abrirEVender();
        try {
            nf.fnVenderCompletoNFCePersistencia("", "1", "5", "", "", "1", "", "", "", "", "");
            fail("sem descricao");
        } catch (TelleviaException e) {
            assertEquals(-123, e.getCode());
        }
        nf.fnTotalizarNFCePersistencia(new String[] { "", "" });
        nf.fnPagarNFCePersistencia(new String[] { "01", "10" });
        try {
            nf.fnEncerrarNFCePersistencia("");
            fail("pagou 10 de 35");
        } catch (TelleviaException e) {
            assertEquals(-135, e.getCode());
        }
    }

    @Test
    public void contingenciaGuardaONotaCifradaComOCnpjDoEmitente() throws Exception {
        abrirEVender();
        nf.fnTotalizarNFCePersistencia(new String[] { "", "" });
        nf.fnPagarNFCePersistencia(new String[] { "01", "35" });
        nf.fnEncerrarNFCePersistencia("");
        nf.fnGerarXMLEnvio(1);

        nf.fnIniciarContingencia(true);

        String[] guardada = nf.procuraDescripto(".ctg");
        String chave = Utils.pesquisarValor("NFCE\\ChaveAcesso", 1);
        assertEquals(chave + ".ctg", guardada[1]);
        assertEquals("9", infNFe(guardada[0]).getChild("ide", NS).getChildText("tpEmis", NS));
        byte[] bruto = Utils.lerArquivoBytes(guardada[1]);
        assertTrue(new String(bruto).indexOf("<NFe") < 0);
        try {
            NFCe.fnDescriptografarContOff(bruto, "99999999999999");
            fail("outro CNPJ");
        } catch (TelleviaException e) {
            assertEquals(-1, e.getCode());
        }
    }

    @Test
    public void itemUmNaoSeConfundeComOsItensOnzeEDoze() throws Exception {
        abrirEVender();
        for (int i = 3; i <= 12; i++) {
            nf.fnVenderCompletoNFCePersistencia("", "1", "10", "", "", "80" + i, "22021000", "5102", "UN", "ITEM " + i, "");
        }
        nf.fnLancarDescAcresItemNFCePersistencia("1", "VA", "1,00");
        nf.fnLancarDescAcresItemNFCePersistencia("11", "VA", "2,00");
        nf.fnCancelarDescAcresItemPersistencia("1", "ACRESCIMO");
        nf.fnLancarDescAcresItemNFCePersistencia("2", "VD", "1,00");
        nf.fnLancarDescAcresItemNFCePersistencia("12", "VD", "2,00");
        nf.fnCancelarDescAcresItemPersistencia("2", "DESCONTO");
        nf.fnCancelarItemParcialNFCePersistencia("1", "1,1");
        nf.fnTotalizarNFCePersistencia(new String[] { "", "" });
        nf.fnPagarNFCePersistencia(new String[] { "01", "200" });
        nf.fnEncerrarNFCePersistencia("");

        Element inf = infNFe(nf.fnGerarXMLEnvio(1));
        List<Element> det = inf.getChildren("det", NS);
        assertEquals("0.9", det.get(0).getChild("prod", NS).getChildText("qCom", NS));
        assertEquals("2.00", det.get(10).getChild("prod", NS).getChildText("vOutro", NS));
        assertEquals("2.00", det.get(11).getChild("prod", NS).getChildText("vDesc", NS));
        Element tot = inf.getChild("total", NS).getChild("ICMSTot", NS);
        assertEquals("2.00", tot.getChildText("vOutro", NS));
        assertEquals("2.00", tot.getChildText("vDesc", NS));
    }

    @Test
    public void notaTecnica15002GeraANotaInteiraNoLeiaute310() throws Exception {
        Utils.RegAlterarValor("CONFIGURACAO\\NT\\VersaoNT", "15002", 1);
        abrirEVender();
        nf.fnTotalizarNFCePersistencia(new String[] { "", "" });
        nf.fnPagarNFCePersistencia(new String[] { "01", "50,00" });
        nf.fnEncerrarNFCePersistencia("");

        Element inf = infNFe(nf.fnGerarXMLEnvio(1));
        assertEquals("3.10", inf.getAttributeValue("versao"));
        assertEquals("01", inf.getChild("pag", NS).getChildText("tPag", NS));
    }
}
