package br.com.lorsavan.tabvarejo.android;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;

import java.io.File;
import java.nio.file.Files;
import java.security.KeyStore;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import br.com.lorsavan.tabvarejo.LojaTeste;
import br.com.lorsavan.tabvarejo.acessorios.Printings;
import fiscal.ServidorFiscal;

/**
 * A loja emitente da NFC-e (homologação, RS) e o serviço fiscal desta máquina (stubs/fiscal, apontado
 * pelo ajuste app.fiscal) com um certificado de teste feito na hora.
 */
public abstract class FiscalBase extends VendaBase {

    protected ServidorFiscal sefaz;
    private File pasta;
    private final SSLSocketFactory fabricaSsl = HttpsURLConnection.getDefaultSSLSocketFactory();

    @Before
    public void abreFiscal() throws Exception {
        Printings.setNFCeGeral(null);
        LojaTeste.servicoImpressao();
        pasta = Files.createTempDirectory("cert").toFile();
        configura("cfg_nfce", 1);
        configura("cfg_serie_nfce", "1");
        configura("cfg_tipo_ambiente", "Homologação");
        configura("cfg_chave_nfce", "CK-LOJA");
        configura("cfg_cnpj", "11.222.333/0001-81");
        configura("cfg_ie", "1234567890");
        configura("cfg_cod_UF", "43");
        configura("cfg_cod_municipio", "4314902");
        configura("cfg_cod_CRT", "1");
        configura("cfg_timeoutws", 2);
        configura("cfg_razao_social", "LOJA TESTE LTDA");
        configura("cfg_end_logradouro", "RUA DOS ANDRADAS");
        configura("cfg_end_numero", "100");
        configura("cfg_end_bairro", "CENTRO");
        configura("cfg_end_cidade", "PORTO ALEGRE");
        configura("cfg_end_uf", "RS");
        configura("cfg_end_cep", "90020-000");
    }

    @After
    public void fechaFiscal() {
        System.clearProperty(ServidorFiscal.PROPRIEDADE);
        HttpsURLConnection.setDefaultSSLSocketFactory(fabricaSsl);
        Printings.setNFCeGeral(null);
        if (sefaz != null) sefaz.para();
    }

    /** Certificado A1 de teste (PKCS12), válido por dias a partir de inicio dias atrás. */
    protected File certificado(int inicio, int dias) throws Exception {
        File ks = new File(pasta, "a1-" + inicio + ".p12");
        Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/keytool").getPath(), "-genkeypair",
                "-alias", "a1", "-keyalg", "RSA", "-keysize", "2048", "-dname", "CN=LOJA TESTE LTDA:11222333000181",
                "-ext", "san=ip:127.0.0.1", "-startdate", "-" + inicio + "d", "-validity", String.valueOf(dias), "-storetype", "PKCS12",
                "-keystore", ks.getPath(), "-storepass", "senha123", "-keypass", "senha123").redirectErrorStream(true).start();
        assertEquals(new String(p.getInputStream().readAllBytes()), 0, p.waitFor());
        return ks;
    }

    protected void sefaz(File certificado) throws Exception {
        // o aparelho confia no certificado do serviço, como se a sua AC estivesse instalada
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (java.io.InputStream in = new java.io.FileInputStream(certificado)) {
            ks.load(in, "senha123".toCharArray());
        }
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(ks);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(null, tmf.getTrustManagers(), null);
        HttpsURLConnection.setDefaultSSLSocketFactory(ssl.getSocketFactory());
        sefaz = ServidorFiscal.inicia(0, certificado, "senha123");
        System.setProperty(ServidorFiscal.PROPRIEDADE, sefaz.url());
    }
}
