package br.com.tellevia.framework.mobile.sat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import br.com.tellevia.framework.mobile.exception.TelleviaCheckedException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SatNativoTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private SatNativo satConfigurado() throws TelleviaCheckedException {
        SatNativo sat = new SatNativo(context);
        sat.RegAlterarValor_SAT("IDENTIFICACAO_CFE\\CNPJ", "16716114000172");
        sat.RegAlterarValor_SAT("IDENTIFICACAO_CFE\\signAC", "ASSINATURA-AC");
        sat.RegAlterarValor_SAT("EMIT\\CNPJ", "61099008000141");
        sat.RegAlterarValor_SAT("EMIT\\IE", "111111111111");
        sat.RegAlterarValor_SAT("IMPOSTO\\ICMS\\ICMS00\\Orig", "0");
        sat.RegAlterarValor_SAT("IMPOSTO\\ICMS\\ICMS00\\CST", "00");
        sat.RegAlterarValor_SAT("IMPOSTO\\COFINS\\COFINSALIQ\\CST", "01");
        sat.RegAlterarValor_SAT("IMPOSTO\\COFINS\\COFINSALIQ\\pCOFINS", "0.0760");
        sat.RegAlterarValor_SAT("PROD\\CFOP", "5102");
        return sat;
    }

    @Test
    public void vendaViraCFe() throws Exception {
        SatNativo sat = satConfigurado();
        sat.RegAlterarValor_SAT("IMPOSTO\\PIS\\PISALIQ\\CST", "01");
        sat.RegAlterarValor_SAT("IMPOSTO\\PIS\\PISALIQ\\pPIS", "0.0165");

        sat.aCFAbrir_SAT_Backend("12345678909", "Maria", "", "", "", "", "", "");
        sat.aCFVender_SAT_Backend("T18.00", "001", "", "CAFE EXPRESSO", "2", "UN", "4,50", "", "", "", "");
        sat.aCFTotalizar_SAT_Backend("D$", "1.00");
        sat.aCFEfetuarPagamento_SAT_Backend("Dinheiro", "10.00", "");
        assertEquals("-", sat.rInfoEstendida_SAT_Backend("1", context)); // pago a mais: ha troco
        String cfe = sat.tCFEncerrar_SAT_Backend("", "Volte sempre", 0, context);

        assertTrue(cfe, cfe.startsWith("<CFe><infCFe versaoDadosEnt=\"0.07\"><ide><CNPJ>16716114000172</CNPJ>"));
        assertTrue(cfe, cfe.contains("<dest><CPF>12345678909</CPF><xNome>Maria</xNome></dest><det nItem=\"001\"><prod>"
                + "<cProd>001</cProd><xProd>CAFE EXPRESSO</xProd><CFOP>5102</CFOP><uCom>UN</uCom><qCom>2.0000</qCom>"
                + "<vUnCom>4.50</vUnCom><indRegra>T</indRegra></prod>"));
        // the discount on the subtotal is apportioned into the PIS/COFINS base: 9.00 - 1.00
        assertTrue(cfe, cfe.contains("<ICMS00><Orig>0</Orig><CST>00</CST><pICMS>18.00</pICMS></ICMS00>"));
        assertTrue(cfe, cfe.contains("<PISAliq><CST>01</CST><vBC>8.00</vBC><pPIS>0.0165</pPIS></PISAliq>"));
        assertTrue(cfe, cfe.endsWith("<total><DescAcrEntr><vDescSubtot>1.00</vDescSubtot></DescAcrEntr></total>"
                + "<pgto><MP><cMP>01</cMP><vMP>10.00</vMP></MP></pgto><infAdic><infCpl>Volte sempre</infCpl></infAdic></infCFe></CFe>"));
    }

    @Test
    public void vendaSemCFeAbertoOuSemImpostoConfiguradoERecusada() throws Exception {
        SatNativo sat = satConfigurado();
        try {
            sat.aCFVender_SAT_Backend("T18.00", "001", "", "CAFE", "1", "UN", "4.50", "", "", "", "");
            fail("sem CF-e aberto");
        } catch (TelleviaCheckedException e) {
            assertEquals(-131, e.getCode());
        }

        sat.aCFAbrir_SAT_Backend("", "", "", "", "", "", "", "");
        try {
            sat.aCFVender_SAT_Backend("T18.00", "001", "", "CAFE", "1", "UN", "4.50", "", "", "", "");
            fail("PIS sem configuracao");
        } catch (TelleviaCheckedException e) {
            assertEquals(-99, e.getCode());
        }
        assertEquals(1, sat.getEstadoVenda());
    }

    @Test
    public void configuracaoGravadaERelidaDoArquivo() throws Exception {
        SatNativo sat = new SatNativo(context);
        assertEquals("T", sat.RegRetornarValor_SAT("PROD\\indRegra"));
        sat.RegAlterarValor_SAT("EMIT\\IE", "111111111111");
        sat.RegAlterarValor_SAT("IMPOSTO\\ICMS\\ICMS00\\CST", "00");

        // a new backend reads SAT_Framework.xml back; paths ignore case
        SatNativo outro = new SatNativo(context);
        assertEquals("111111111111", outro.RegRetornarValor_SAT("emit\\ie"));
        assertEquals("00", outro.RegRetornarValor_SAT("IMPOSTO\\ICMS\\ICMS00\\CST"));
        assertEquals("", outro.RegRetornarValor_SAT("IMPOSTO\\PIS\\PISALIQ\\pPIS"));

        try {
            outro.RegAlterarValor_SAT("EMIT\\Fax", "1");
            fail("tag desconhecida");
        } catch (TelleviaCheckedException e) {
            assertEquals(-99, e.getCode());
            assertEquals("Tag nao encontrada: fax", e.getMessage());
        }
    }

    /** An open CF-e with 2 x 4.50. */
    private SatNativo vendaDeDoisCafes() throws TelleviaCheckedException {
        SatNativo sat = satConfigurado();
        sat.RegAlterarValor_SAT("IMPOSTO\\PIS\\PISALIQ\\CST", "01");
        sat.RegAlterarValor_SAT("IMPOSTO\\PIS\\PISALIQ\\pPIS", "0.0165");
        sat.aCFAbrir_SAT_Backend("", "", "", "", "", "", "", "");
        sat.aCFVender_SAT_Backend("T18.00", "001", "", "CAFE", "2", "UN", "4.50", "", "", "", "");
        return sat;
    }

    @Test
    public void descontoPercentualNoSubtotalSobreOValorDaVenda() throws Exception {
        SatNativo sat = vendaDeDoisCafes();
        // 10% of 9.00, whatever the sale value
        sat.aCFTotalizar_SAT_Backend("D%", "10");
        sat.aCFEfetuarPagamento_SAT_Backend("Dinheiro", "8.10", "");
        String cfe = sat.tCFEncerrar_SAT_Backend("", "", 0, context);
        assertTrue(cfe, cfe.contains("<vBC>8.10</vBC>"));
        assertTrue(cfe, cfe.contains("<vDescSubtot>0.90</vDescSubtot>"));
    }

    @Test
    public void descontoNoItemSubstituiOAcrescimoLancadoAntes() throws Exception {
        SatNativo sat = vendaDeDoisCafes();
        // item number, kind, value
        sat.aCFLancarAcrescimoItem_SAT_Backend("1", "A$", "0.50");
        sat.aCFLancarDescontoItem_SAT_Backend("1", "D$", "1.00");
        sat.aCFTotalizar_SAT_Backend("D$", "0.00");
        sat.aCFEfetuarPagamento_SAT_Backend("Dinheiro", "8.00", "");
        String cfe = sat.tCFEncerrar_SAT_Backend("", "", 0, context);
        assertTrue(cfe, cfe.contains("<indRegra>T</indRegra><vDesc>1.00</vDesc></prod>"));
    }

    @Test
    public void impostoConfiguradoComSeparadorBarraVertical() throws Exception {
        SatNativo sat = satConfigurado();
        sat.RegAlterarValor_SAT("CONFIGURACAO\\CaracterSeparador", "|");
        sat.aCFAbrir_SAT_Backend("", "", "", "", "", "", "", "");
        sat.aCFConfImposto_SAT_Backend("PISALIQ", "01||0.0165");
        sat.aCFVender_SAT_Backend("T18.00", "001", "", "CAFE", "2", "UN", "4.50", "", "", "", "");
        sat.aCFTotalizar_SAT_Backend("D$", "0.00");
        sat.aCFEfetuarPagamento_SAT_Backend("Dinheiro", "9.00", "");
        String cfe = sat.tCFEncerrar_SAT_Backend("", "", 0, context);
        assertTrue(cfe, cfe.contains("<PISAliq><CST>01</CST><vBC>9.00</vBC><pPIS>0.0165</pPIS></PISAliq>"));
    }

    @Test
    public void entregaSemComplementoViraCFe() throws Exception {
        SatNativo sat = satConfigurado();
        sat.RegAlterarValor_SAT("IMPOSTO\\PIS\\PISNT\\CST", "04");
        sat.aCFAbrir_SAT_Backend("12345678909", "Maria", "RUA DAS FLORES", "10", "", "CENTRO", "SAO PAULO", "SP");
        sat.aCFVender_SAT_Backend("T18.00", "001", "", "CAFE", "1", "UN", "4.50", "", "", "", "");
        sat.aCFTotalizar_SAT_Backend("D$", "0.00");
        sat.aCFEfetuarPagamento_SAT_Backend("Dinheiro", "4.50", "");
        String cfe = sat.tCFEncerrar_SAT_Backend("", "", 0, context);
        assertTrue(cfe, cfe.contains("<entrega><xLgr>RUA DAS FLORES</xLgr><nro>10</nro><xBairro>CENTRO</xBairro>"
                + "<xMun>SAO PAULO</xMun><UF>SP</UF></entrega>"));
    }
}
