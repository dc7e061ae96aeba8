package br.com.lorsavan.tabvarejo.webservicesJson;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.Test;

/**
 * The back office's JSON read into the DTOs the way WebServiceJson reads it.
 */
public class DadosServidorJTest {

    private final Gson gson = new Gson();

    @Test
    public void storeListGivesTheStoreSettingsAndItsPartnerIntegrations() {
        String json = "[{\"codigo\":2,\"cnpj\":\"11222333000181\",\"tipoambiente\":\"Homologação\",\"idtokenH\":\"1\",\"tokenH\":\"CSC-H\","
                + "\"NFE_homologacao\":\"https://hom\",\"URLQrCodeHomologacao\":\"https://qr\",\"taxapadraodelivery\":5.5,"
                + "\"merchantId\":9876543210,\"imgAutoAtendimento\":[\"a.jpg\",\"b.jpg\"],\"juntaficha\":true,\"correcaoErrosFiscais\":true,"
                + "\"integracoes\":[{\"codempresaparceira\":1,\"enabled\":true,\"MerchantId\":55,\"FormaPagamento\":4,\"UsuarioPDV\":3,\"ValidaModificador\":true}]},"
                + "{\"codigo\":3}]";
        FiliaisJ[] filiais = gson.fromJson(json, FiliaisJ[].class);

        FiliaisJ loja = filiais[0];
        assertEquals("Homologação", loja.getTipoambiente());
        assertEquals("CSC-H", loja.getTokenH());
        assertEquals("https://hom", loja.getNFE_homologacao());
        assertEquals("https://qr", loja.getURLQrCodeHomologacao());
        assertEquals(5.5, loja.getTaxapadraodelivery(), 0);
        assertEquals(9876543210L, loja.getMerchantId());
        assertArrayEquals(new String[]{"a.jpg", "b.jpg"}, loja.getImgAutoAtendimento());
        assertTrue(loja.isJuntaficha());
        assertEquals(Boolean.TRUE, loja.getCorrecaoErrosFiscais());
        FiliaisJ.integracoes integracao = loja.getIntegracoes()[0];
        assertEquals(1, integracao.getCodempresaparceira());
        assertEquals(55, integracao.getMerchantId());
        assertEquals(4, integracao.getFormaPagamento());
        assertTrue(integracao.isValidaModificador());

        // a store that sends nothing: no text, no fiscal correction choice
        assertNull(filiais[1].getTipoambiente());
        assertNull(filiais[1].getCorrecaoErrosFiscais());
        assertFalse(filiais[1].isJuntaficha());
    }

    @Test
    public void printerAndUserKeysAreTheColumnNamesWithoutPrefix() {
        ImpressoraJ impressora = gson.fromJson("{\"codigo\":4,\"nome\":\"COZINHA\",\"IP\":\"10.0.0.9\",\"porta\":\"9100\",\"interface\":2,"
                + "\"paper_size\":80,\"margem_superior\":1,\"cortar\":true}", ImpressoraJ.class);
        assertEquals("10.0.0.9", impressora.getIP());
        assertEquals(2, impressora.getInterface());
        assertEquals(80, impressora.getPaper_size());
        assertTrue(impressora.isCortar());

        UsuarioPDVJ usuario = gson.fromJson("{\"codigo\":8,\"nome\":\"CAIXA 1\",\"senha\":\"1234\",\"ativo\":true,"
                + "\"perfil\":{\"codigo\":2,\"nome\":\"OPERADOR\",\"vendas\":true,\"desc_item\":true,\"canc_venda\":false}}", UsuarioPDVJ.class);
        assertEquals("1234", usuario.getSenha());
        assertEquals("OPERADOR", usuario.getPerfil().getNome());
        assertTrue(usuario.getPerfil().isVendas());
        assertTrue(usuario.getPerfil().isDesc_item());
        assertFalse(usuario.getPerfil().isCanc_venda());
    }
}
