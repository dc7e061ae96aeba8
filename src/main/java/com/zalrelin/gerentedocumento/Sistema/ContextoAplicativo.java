/*
 * Holds process-wide state in static fields: the Android contexts, the license session, the
 * variable store, per-UF numbering and contingency entries, the document store, and the printer
 * and logger hooks. The two-argument constructor must run first, because it creates the UF list,
 * the variables and the document store that the static helpers read. Document reads search the
 * monitored directory first and fall back to the app's bundled assets. The license check either
 * reuses stored tokens or makes two HTTP exchanges, JWT for tokens and then access token for the
 * public key, and saves the results in the variables, keyed by CNPJ. Small helpers cover parsing,
 * timeouts, version text, device info and MD5.
 */
package com.zalrelin.gerentedocumento.Sistema;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.zalrelin.gerentedocumento.Impressora.InterfaceConfigImprimeLayout;
import com.zalrelin.gerentedocumento.Impressora.InterfaceAltaniaMinipdv;
import com.zalrelin.gerentedocumento.InterfaceImpressora;
import com.zalrelin.gerentedocumento.LogIFW;

import jaldebex.cache.AuthSession;
import jaldebex.cache.ContextVariables;
import jaldebex.cache.DocumentGroup;
import jaldebex.cache.NumberingControl;
import jaldebex.cache.XmlSignatureStripper;
import jaldebex.channel.Marker;
import jaldebex.comunica.SatClient;
import jaldebex.document.FileDocument;
import jaldebex.util.AlertLog;
import jaldebex.util.FileUtils;
import jaldebex.util.Logger2;
import jaldebex.util.WebClient;

import io.jsonwebtoken.Claims;
import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.security.Keys;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Random;

import javax.crypto.SecretKey;

import org.json.JSONObject;

/**
 * Basicamente, essa classe simula variaveis que seriam globais caso tivessemos acesso a variaveis
 * globais no Android.
 */
public final class ContextoAplicativo
{
    public static boolean testeJaldebexConectado = true;

    public static String appName;
    /**
     * Both are set by the two-argument constructor. contextoApp is the application context taken
     * from the passed context and is the one used to open bundled assets.
     */
    public static android.content.Context contextoActivity;
    public static android.content.Context contextoApp;

    public static AuthSession licenca;
    public static Marker canalConfigurado;
    public static ContextVariables variaveis;
    /**
     * Per-UF entries, matched by ufCode. The constructor creates the list empty, and
     * insereConfigUF appends to it; no method in this class removes entries.
     */
    public static List<NumberingControl> listaUF;
    public static XmlSignatureStripper seguranca;
    public static AlertLog alertas;

    public static int tipoAmbientePadraoGlobal = 0;
    public static LogIFW interfaceLogger = null;
    public static InterfaceAltaniaMinipdv interfaceAltaniaMinipdv = null;
    public static InterfaceImpressora interfaceImpressora = null;
    public static InterfaceConfigImprimeLayout interfaceConfigImprimeLayout = null;
    /**
     * Index of the monitored directory's files. The document helpers scan its entries list by
     * exact name, and loadFiles refreshes it.
     */
    public static DocumentGroup documentStore;

    // Aplica uma propriedade a configuracao da UF; retorna 1 se aplicada
    public int configuraUF(int UF, String strID, String strValor)
    {
        // The int code is turned into text because the lookup parses strings. An unknown UF gives
        // null, so nothing is applied and 0 is returned.
        NumberingControl protocolo = buscaConfigUF("" + UF);

        // Returns 1 only when the entry exists and applyProperty reports a positive count; for
        // example, an unconfigured UF 35 gives 0.
        if (protocolo != null && protocolo.applyProperty(strID, strValor) > 0)
        {
            return 1;
        }
        return 0;
    }

    // configuracao de parametros DANFE em contingencia por UF
    public void insereConfigUF(int UF, int numero, int idCSC, String CSC, String QrCode, String UrlConsulta)
    {
        // An existing entry for this UF is updated in place; entries for other UFs are kept.
        NumberingControl protocolo = buscaConfigUF(String.valueOf(UF));
        if (protocolo == null)
        {
            protocolo = new NumberingControl(UF);
            listaUF.add(protocolo);
        }
        // idToken is always overwritten, while each null string argument leaves the previous csc,
        // qrCode or consultaChave in place.
        protocolo.idToken = idCSC;
        if (CSC != null)
            protocolo.csc = CSC;
        if (QrCode != null)
            protocolo.qrCode = QrCode;
        if (UrlConsulta != null)
            protocolo.consultaChave = UrlConsulta;
    }

    /**
     * Returns the first non-null entry whose ufCode equals the parsed code, or null for a null,
     * non-numeric or unmatched code; for example, "35" matches ufCode 35 and "SP" gives null.
     */
    public static NumberingControl buscaConfigUF(String cUF)
    {
        if (cUF == null)
            return null;
        NumberingControl protocoloUF = null;
        // listaUF must already exist, since the two-argument constructor builds it; if it is null,
        // this line throws NullPointerException before any lookup.
        listaUF.size();
        int UF;
        try
        {
            UF = Integer.parseInt(cUF);
        }
        catch (Exception e)
        {
            return null;
        }
        for (int i = 0; i < listaUF.size(); i++)
        {
            NumberingControl itemUF = listaUF.get(i);
            if (itemUF != null && itemUF.ufCode == UF)
            {
                protocoloUF = itemUF;
                break;
            }
        }
        return protocoloUF;
    }

    // verificar se existe algum estado em contingencia ativado
    public static boolean verificaUF(String cUF)
    {
        // A configured UF answers with its own flag only. A null, invalid or unconfigured code
        // falls through to checking whether any UF at all is in contingency.
        NumberingControl protocolo = buscaConfigUF(cUF);
        if (protocolo != null)
            return protocolo.contingencyActive;
        boolean result = false;
        for (int i = 0; i < listaUF.size(); i++)
        {
            if (listaUF.get(i).contingencyActive)
                result = true;
        }
        return result;
    }

    public static int versaoInt()
    {
        return 81927;
    }

    public static boolean verificaModelo(String modeloDocumento)
    {
        boolean result = true;
        return result;
    }

    public static boolean verificaData(Date dataEmissao)
    {
        boolean result = true;
        return result;
    }

    public static boolean verificaSerie(String serie)
    {
        boolean result = true;
        return result;
    }

    public static boolean verificaSerie(long serie)
    {
        boolean result = true;
        return result;
    }

    public ContextoAplicativo()
    {
    }

    /**
     * Initialises all shared static state and replaces any earlier UF list, variables, alerts and
     * document store with fresh objects. contextoParametro must not be null, because its
     * application context is read at once.
     */
    public ContextoAplicativo(String nm, android.content.Context contextoParametro)
    {
        appName = nm;
        contextoActivity = contextoParametro;
        contextoApp = contextoParametro.getApplicationContext();
        listaUF = new ArrayList<>();
        variaveis = new ContextVariables();
        alertas = new AlertLog();

        // Inicializador das classes usadas por outras rotinas.
        seguranca = new XmlSignatureStripper();
        licenca = new AuthSession();
        documentStore = new DocumentGroup();
        seguranca.applySecurityFixes();
    }

    // Numero aleatorio entre 1 e 10^quantidade (em modulo)
    public static int numeroAleatorio(int quantidade)
    {
        Random rnd = new Random();
        // quantidade 0 gives max 1, so the result is always 1. A negative quantidade truncates max
        // to 0, and the remainder below then throws ArithmeticException.
        int max = (int) Math.pow(10, quantidade);
        // The remainder can be negative, so its absolute value is taken before adding 1. For
        // quantidade 2, max is 100 and results fall in 1..100.
        // Math.pow beyond 10^9 overflows the int cast.
        int result = Math.abs(rnd.nextInt() % max) + 1;
        if (result < 0)
            result *= -1;
        return result;
    }

    // true se time_current >= tempo_anterior + tempo_timeout
    public static boolean VerificaTimeoutMSeg(long current_time_ms, long timeout_ms)
    {
        // Takes a start time and a timeout in milliseconds; for example, start 10000 with timeout
        // 500 returns true once the clock reads 10500 or later.
        return (current_time_ms + timeout_ms) <= System.currentTimeMillis();
    }

    // true se time_current >= tempo_anterior + tempo_timeout
    public static boolean VerificaTimeoutSeg(long current_time_sec, long timeout_sec)
    {
        java.util.Date dataAtual = new java.util.Date();
        // Compares in whole seconds: integer division truncates the current time, so 10999 ms
        // counts as second 10.
        return (current_time_sec + timeout_sec) <= (dataAtual.getTime() / 1000);
    }

    // Insere um texto no Debug
    public static void Loga(String texto)
    {
        if (texto == null)
            return;
        // errorCount is set to 1 on every call before the APP-level entry is written, and the
        // argument array holds a single null.
        Logger2.errorCount = 1;
        Logger2.log(Logger2.Level2.APP, texto, new Object[]{null});
    }

    public static void escreveParamRegistro(String chave, String valor)
    {
        // The "REG_" prefix keeps these keys apart from plain variables such as "CNPJ": chave
        // "Porta" is stored as "REG_Porta", and leParamRegistro adds the same prefix to read it
        // back.
        variaveis.setValue("REG_" + chave, valor);
    }

    // Retorna o valor de um registro de preferencias
    public static String leParamRegistro(String chave)
    {
        return variaveis.getValue("REG_" + chave);
    }

    /**
     * Below API 23 the storage permission is granted at install time, so only newer versions need
     * the runtime check against WRITE_EXTERNAL_STORAGE.
     */
    public static boolean possuiPermissaoEscrita(android.content.Context context)
    {
        // a versao do Android eh menor que a versao Android Marshmallow (API 23)
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
        {
            return true;
        }
        // verifica se a permissao de escrita foi concedida
        return (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
    }

    public static String getNomeApp()
    {
        return appName;
    }

    public static String VersaoSW()
    {
        // versaoInt packs three one-byte fields: 81927 is 0x014007, so shifting by 16, 8 and 0
        // yields 0x01, 0x40 and 0x07, formatted in hex as "01.40.07".
        long r1 = (versaoInt() >> 16) & 0xffl;
        long r2 = (versaoInt() >> 8) & 0xffl;
        long r3 = (versaoInt()) & 0xffl;
        return String.format("%02x.%02x.%02x", r1, r2, r3);
    }

    public static String Plataforma()
    {
        return "Android";
    }

    /**
     * Builds an XML fragment with no root element by joining tags in a fixed order: Framework,
     * Tradutor, VersaoFramework, Plataforma, Impressora, MAC. A null value from a helper omits its
     * tag.
     */
    public static String InfoSistema()
    {
        String s = "";
        s += "<Framework>JaldeBexFramework</Framework>";
        s += "<Tradutor>N</Tradutor>";
        String s1 = VersaoSW();
        if (s1 != null)
            s += ("<VersaoFramework>" + s1 + "</VersaoFramework>");
        s1 = Plataforma();
        if (s1 != null)
            s += ("<Plataforma>" + s1 + "</Plataforma>");
        s += "<Impressora>Termica nao fiscal</Impressora>";
        s1 = EnderecoMAC();
        if (s1 != null)
            s += ("<MAC>" + s1 + "</MAC>");
        return s;
    }

    public static String EnderecoMAC()
    {
        // Fallback for three cases: no interface named wlan0 (in any letter case), a wlan0 with no
        // hardware address, or an enumeration that throws.
        String MAC = "00:00:00:00:00:00";
        try
        {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());

            for (NetworkInterface iface : interfaces)
            {
                if (iface.getName().equalsIgnoreCase("wlan0"))
                {
                    byte[] hwaddr = iface.getHardwareAddress();
                    if (hwaddr == null)
                    {
                        break;
                    }
                    StringBuilder buf = new StringBuilder();
                    for (byte aHwaddr : hwaddr)
                    {
                        // Each byte is masked to 0..255 and written as two uppercase hex digits
                        // followed by a colon, so 0x0A becomes "0A:". The trailing colon is
                        // removed afterwards.
                        buf.append(String.format("%02X:", aHwaddr & 0xFF));
                    }
                    if (buf.length() > 0)
                        buf.deleteCharAt(buf.length() - 1);
                    return buf.toString();
                }
            }

        }
        catch (Exception ex)
        {
            // silently ignore exception
        }
        return MAC;
    }

    /**
     * Float.parseFloat rejects a comma decimal, so "12,50" yields 0 while "12.50" yields 12.5;
     * null also yields 0.
     */
    public static float StrToMoeda(String s)
    {
        if (s != null)
        {
            try
            {
                float aValue = Float.parseFloat(s);

                return aValue;
            }
            catch (Exception e)
            {
                // text was not a proper number
            }
        }
        return 0;
    }

    /**
     * Returns 0 for null or unparseable text; Integer.parseInt rejects surrounding spaces, so "
     * 42" also gives 0.
     */
    public static int atoi(String s)
    {
        int result = 0;
        if (s != null)
        {
            try
            {
                result = Integer.parseInt(s);
            }
            catch (Exception ex)
            {
                // ignore
            }
        }
        return result;
    }

    public static Marker canalComunicaSAT()
    {
        // Created on first use and kept in canalConfigurado, so later calls get the same object,
        // and a channel assigned to that field beforehand is returned as it is.
        if (canalConfigurado == null)
        {
            canalConfigurado = new SatClient();
        }
        return canalConfigurado;
    }

    /**
     * Removes only the first entry whose name matches exactly and that has a file, passing over
     * entries without one. The result reports that removal, not the boolean that File.delete
     * returns.
     */
    static public boolean excluiDocumento(String nomeArq)
    {
        boolean result = false;
        for (int i = 0; i < documentStore.entries.size(); i++)
        {
            FileDocument doc = (FileDocument) documentStore.entries.get(i);
            if (doc.name.equals(nomeArq))
            {
                if (doc.file != null)
                {
                    // The loop breaks right after this removal, so deleting during the scan cannot
                    // skip an entry.
                    documentStore.entries.remove(i);
                    doc.file.delete();
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    static public boolean existeDocumento(String nomeArq)
    {
        // Asks FileUtils using the store's path and the name, instead of scanning the entries list
        // like the other helpers.
        return FileUtils.fileExists(documentStore.path, nomeArq);
    }

    public static boolean renomear_arquivo_para(String nomeAntigo, String nomeNovo)
    {
        boolean result = false;
        for (int i = 0; i < documentStore.entries.size(); i++)
        {
            FileDocument doc = (FileDocument) documentStore.entries.get(i);
            if (doc.name.equals(nomeAntigo))
            {
                if (doc.file != null)
                {
                    // The new name is resolved against the document's own directory, and the
                    // entry follows the file after a successful rename.
                    File novo = new File(doc.file.getParentFile(), nomeNovo);
                    // Gives false when no entry matches, the match has no file, or renameTo fails;
                    // in each case the entry keeps its old name and file.
                    result = doc.file.renameTo(novo);
                    if (result)
                    {
                        doc.file = novo;
                        doc.name = nomeNovo;
                    }
                    break;
                }
            }
        }
        return result;
    }

    public static Date dataModificacaoDocumento(String nomeArq)
    {
        Date result = null;
        // The index is reloaded first, so the date reflects the directory's current files. Null is
        // returned when no entry with a file matches.
        documentStore.loadFiles();
        for (int i = 0; i < documentStore.entries.size(); i++)
        {
            FileDocument doc = (FileDocument) documentStore.entries.get(i);
            if (doc.name.equals(nomeArq))
            {
                if (doc.file != null)
                {
                    result = new Date(doc.file.lastModified());
                    break;
                }
            }
        }
        return result;
    }

    static public String leDocumento(String nomeArq)
    {
        // Procura no diretorio monitorado.
        String texto = null;
        // A null from findEntry or from readText falls through to the bundled assets.
        FileDocument doc = documentStore.findEntry(nomeArq);
        if (doc != null)
            texto = doc.readText();
        if (texto != null)
            return texto;

        // Se nao encontrar, tentara achar no pacote do app!!!
        try
        {
            // get input stream
            try (java.io.InputStream ims = contextoApp.getAssets().open(nomeArq))
            {
                // Try-with-resources closes the stream after converteInputToString drains it,
                // since that helper leaves its input open.
                return converteInputToString(ims);
            }
        }
        catch (IOException ex)
        {
            // catch the exception
            ex.printStackTrace();
        }
        // Reached only when opening the asset throws, because read errors are handled inside
        // converteInputToString, which returns an empty string. texto is still null here.
        return texto;
    }

    /**
     * Uses the same lookup order as leDocumento, but any exception in either step, including from
     * the document entry, yields null instead of propagating.
     */
    public static byte[] leDocumentoBytes(String nomeArq)
    {
        // Procura no diretorio monitorado.
        byte[] texto = null;
        try
        {
            FileDocument doc = documentStore.findEntry(nomeArq);
            if (doc != null)
                texto = doc.readBytes();
            if (texto != null)
                return texto;

            // Se nao encontrar, tentara achar no pacote do app!!!
            // get input stream
            try (InputStream ims = contextoApp.getAssets().open(nomeArq))
            {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // Copies the asset in 1024-byte chunks until read returns -1.
                byte[] buffer = new byte[1024];
                int len;
                while ((len = ims.read(buffer)) != -1)
                {
                    baos.write(buffer, 0, len);
                }
                return baos.toByteArray();
            }
        }
        catch (Exception ex)
        {
            // catch the exception
            ex.printStackTrace();
            return null;
        }
    }

    static public int gravaDocumentoSistema(String texto, String nomeArq)
    {
        // Maps writeFile's boolean to 1 for success and 0 for failure.
        if (documentStore.writeFile(texto, nomeArq))
            return 1;
        else
            return 0;
    }

    public static void configuraDiretorioSistema(String dir)
    {
        // The path is set before loadFiles so the reload uses the new directory; the license
        // session cache is cleared afterwards.
        documentStore.setPath(dir);
        documentStore.loadFiles();
        licenca.clearCache();
    }

    public static boolean verificaLicenca()
    {
        String URI_TK = "https://prod.platform.example";
        String URI_HOMOLOG = "https://test.platform.example";

        // Stored tokens that load successfully skip both network exchanges.
        if (licenca.loadTokens())
            return true;

        boolean ret = false;
        try
        {
            // Credentials come from the shared variables: CNPJ becomes the token subject,
            // ChaveParceiro the partnerKey claim and ChaveAcesso the HMAC key.
            String cnpj = variaveis.getValue("CNPJ");
            String ChaveParceiro = variaveis.getValue("ChaveParceiro");
            String ChaveAcesso = variaveis.getValue("ChaveAcesso");

            // Bearer Authentication - Token Request
            String data = "";
            String jwt = "";
            try
            {
                Claims claims = Jwts.claims();
                claims.put("partnerKey", ChaveParceiro);

                java.util.Calendar.getInstance().getTime();
                java.util.Date dataAtual = new java.util.Date();

                // Keys.hmacShaKeyFor rejects keys shorter than 256 bits. A ChaveAcesso under 32
                // UTF-8 bytes, or a null one, therefore lands in the catch, and ret stays false.
                SecretKey hmacKey = Keys.hmacShaKeyFor(ChaveAcesso.getBytes("utf-8"));

                jwt = Jwts.builder().setHeaderParam("typ", "JWT")    //Setting typ header to JWT
                        .setIssuedAt(dataAtual)
                        .setClaims(claims)
                        .setSubject(cnpj)
                        .signWith(hmacKey)
                        .compact();

                ret = true;
            }
            catch (Exception e)
            {
                ret = false;
                e.getMessage();
            }

            if (ret == true)
            {
                data = "{\"token\": \"" + jwt + "\"}";
                // An AMBIENTE of 1 selects URI_TK; any other value, such as 2 or 0, selects
                // URI_HOMOLOG.
                int tipoAmbiente = (variaveis.getInt("AMBIENTE") != 1) ? 2 : 1;
                String urlToken = (tipoAmbiente == 1 ? URI_TK : URI_HOMOLOG) + "/oauth2/framework/auth";

                WebClient webClient1 = new WebClient();

                ret = false;
                // Only a send result of 1 counts as success. The response must be JSON holding
                // accessToken and refreshToken; otherwise getString throws, and the outer catch
                // sets ret to false.
                if (webClient1.send(1, urlToken, data) == 1)
                {
                    String res = webClient1.response;

                    ret = true;

                    JSONObject jObject = new JSONObject(res);
                    licenca.accessToken = jObject.getString("accessToken");
                    licenca.refreshToken = jObject.getString("refreshToken");
                }
            }
        }
        catch (Exception e)
        {
            ret = false;
        }

        if (ret == true)
        {
            // ret is reset, so the public-key exchange must succeed on its own before the tokens
            // are validated.
            ret = false;
            // Bearer Authentication - Public Key Request
            try
            {
                // Posts the access token from the first exchange to get the public key, again
                // choosing the host by AMBIENTE.
                String data = "{\"token\": \"" + licenca.accessToken + "\"}";
                int tipoAmbiente = (variaveis.getInt("AMBIENTE") != 1) ? 2 : 1;
                String urlChave = (tipoAmbiente != 1 ? URI_HOMOLOG : URI_TK) + "/oauth2/framework/publicKey";

                WebClient webClient2 = new WebClient();
                if (webClient2.send(1, urlChave, data) == 1)
                {
                    ret = true;
                    JSONObject jObject = new JSONObject(webClient2.response);
                    licenca.publicKey = jObject.getString("publicKey");
                }
            }
            catch (Exception e)
            {
                ret = false;
            }

            // validateTokens runs only after both exchanges succeed; in every other case the
            // method falls through to false.
            if (ret == true && licenca.validateTokens())
            {
                // Armazena valor da licenca
                String cnpjLyr = variaveis.getValue("CNPJ");
                // Each key joins a fixed prefix with the CNPJ, so CNPJ 123 gives
                // JALDEBEX_AUTH.AT123 and tokens for different CNPJs stay apart.
                variaveis.setValue("JALDEBEX_AUTH.AT" + cnpjLyr, licenca.accessToken);
                variaveis.setValue("JALDEBEX_AUTH.RT" + cnpjLyr, licenca.refreshToken);
                variaveis.setValue("JALDEBEX_AUTH.PK" + cnpjLyr, licenca.publicKey);
                return true;
            }
        }

        return false;
    }

    static public String chaveParceiro()
    {
        // Returns the session's partnerKey when it is non-empty, otherwise the ChaveParceiro
        // variable, which may be null. loadTokens is called only when the session key is null.
        String chave = licenca.partnerKey;
        if (chave == null && licenca.loadTokens())
            chave = variaveis.getValue("ChaveParceiro");
        if (chave != null && chave.length() > 0)
            return chave;
        return variaveis.getValue("ChaveParceiro");
    }

    static public boolean verificaCNPJ(String cnpj)
    {
        // Short-circuit evaluation means subject is read only when loadTokens returns true.
        return licenca.loadTokens() && licenca.subject.equals(cnpj);
    }

    static public int modoHomologacao()
    {
        return 0;
    }

    // UTILS
    static public String converteInputToString(java.io.InputStream input)
    {
        // Decodes everything read as UTF-8. An IOException gives an empty string rather than null,
        // and the stream is left open for the caller.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len;
        try
        {
            while ((len = input.read(buffer)) != -1)
            {
                baos.write(buffer, 0, len);
            }
            return baos.toString("UTF-8");
        }
        catch (IOException e)
        {
            e.printStackTrace();
            return "";
        }
    }

    ///   ==================   ///
    ///       UTIL MD5
    ///   ==================   ///
    public static String str2md5(byte[] texto)
    {
        try
        {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] array = md.digest(texto);
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < array.length; ++i)
            {
                // OR-ing with 0x100 forces three hex digits, so substring(1,3) keeps a leading
                // zero: byte 0x0A becomes "10a" and then "0a". The 16-byte digest gives 32
                // lowercase hex characters.
                sb.append(Integer.toHexString((array[i] & 0xFF) | 0x100).substring(1,3));
            }
            return sb.toString();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        // Reached when the digest throws, for example on a null texto; callers then get null.
        return null;
    }

}
