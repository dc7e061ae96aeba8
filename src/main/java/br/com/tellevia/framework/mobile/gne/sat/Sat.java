/*
 * Sat picks a device driver from the "CONFIGURACAO\marcaSAT" setting and passes status queries,
 * sales and last-sale cancellation to it through the Interface_Sat object it holds. It also builds
 * the cancellation request XML from stored settings, sends XML to the web service through
 * ComunicacaoWS, formats print output through Layout and reads stored values for extended
 * information. abrirComunicacao is the only path that sets objSat, so it must run before any
 * method that calls the driver. Most public methods catch TelleviaException and rethrow it
 * unchanged, so callers see the driver's or helper's own error code.
 */
package br.com.tellevia.framework.mobile.gne.sat;

import android.content.Context;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Utils;
import br.com.tellevia.framework.mobile.gne.sat.xml.Objetos;
import br.com.tellevia.framework.mobile.gne.sat.xml.Op_XmlAuxiliar;
import br.com.tellevia.framework.mobile.webservice.ComunicacaoWS;

import com.phi.alvonia.sat.satger.SatGerLib;

import org.jdom2.Attribute;
import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.Namespace;
import org.jdom2.output.Format;
import org.jdom2.output.LineSeparator;
import org.jdom2.output.XMLOutputter;

import java.util.Arrays;

public class Sat extends Utils
{
    /**
     * Static, so every Sat instance shares one helper; only GerarXmlAuxiliar uses it.
     */
    public static Op_XmlAuxiliar xmlAuxi = (Op_XmlAuxiliar)Objetos.getInstance(6);
    private final ComunicacaoWS WS = new ComunicacaoWS();
    /**
     * Null until abrirComunicacao runs with a recognized brand; each delegating method
     * dereferences it without a check.
     */
    private Interface_Sat objSat = null;
    /**
     * Replaced with a new Layout on every formatted-file call, so it only ever holds the most
     * recent print job.
     */
    private Layout objLayout = null;
    private final Context context;

    public Sat(Context context)
    {
        this.context = context;
    }

    /**
     * Accepts either inline XML or a file location, checked in this order: text containing "><" is
     * treated as XML, then text with "/" as a path, then text with ".xml" as a bare file name;
     * anything else fails with -99. For example, "/dados/venda.xml" splits into file "venda.xml"
     * and directory "/dados/".
     */
    private int fnEnviarXML(String pszPathXML, Context ctx, int timeout)throws TelleviaException
    {
        fnAbrirFuncao("fnEnviarXML_SAT", pszPathXML, ctx + "", timeout + "");
        try
        {
            String xml;
            fnAuditar("Verificando XML de envio");
            if (fnTaVazio(pszPathXML)) {
                throw new TelleviaException(-99, "Erro encontrado: Parametros invalidos ou ponteiro nulo de parametro [ pszPathXML ]");
            }
            // Inline XML only has CRLF pairs removed; any XML declaration it carries is sent as
            // is.
            if (pszPathXML.contains("><")) {
                xml = pszPathXML.replace("\r\n", "");
            } else if (pszPathXML.contains("/")) {
                String[] temp = pszPathXML.split("/");
                int i = temp.length;
                String nomeArquivo = temp[(i - 1)];
                xml = fnLerLocalArquivo(nomeArquivo, pszPathXML.replace(nomeArquivo, ""), 2, this.context);
                if (fnTaVazio(xml)) {
                    throw new TelleviaException(-52, "Erro encontrado: Erros ao gravar/ler em arquivo temporario de XML [ " + pszPathXML + " ]");
                }
                // The UTF-8 declaration is removed only when CRLF follows it; the remaining CRLF
                // pairs are then removed, so the text is sent as a single line.
                xml = xml.replace("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\r\n", "").replace("\r\n", "");
            } else if (pszPathXML.contains(".xml")) {
                xml = fnLerLocalArquivo(pszPathXML, "", 2, this.context);
                if (fnTaVazio(xml)) {
                    throw new TelleviaException(-52, "Erro encontrado: Erros ao gravar/ler em arquivo temporario de XML [ " + pszPathXML + " ]");
                }
                xml = xml.replace("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\r\n", "").replace("\r\n", "");
            } else {
                throw new TelleviaException(-99, "Erro encontrado: Parametros invalidos ou ponteiro nulo de parametro [ pszPathXML ]");
            }
            // The web service result is returned through fnSairFuncao, which is paired with the
            // fnAbrirFuncao call at entry.
            int j = getComunicacaoWS().fnEnviarXmlSat(xml, ctx, timeout);
            return fnSairFuncao("fnEnviarXML_SAT", j);
        }
        catch (TelleviaException localTelleviaException)
        {
            throw localTelleviaException;
        }
    }

    /**
     * EPSON receives the caller's ctx and satGerLib, while Urano receives the context stored at
     * construction. An unrecognized brand leaves objSat unchanged, and a null brand throws
     * NullPointerException at the switch.
     */
    private void fnIdentificarSAT(Context ctx, SatGerLib satGerLib)
    {
        String marcaSAT = Utils.pesquisarValor("CONFIGURACAO\\marcaSAT", 2, this.context);
        switch (marcaSAT)
        {
            case "EPSON":
                setObjSat(new EPSON(ctx, satGerLib));
                break;
            case "URANO":
                setObjSat(new Urano(this.context));
        }
    }

    private ComunicacaoWS getComunicacaoWS()
    {
        return this.WS;
    }

    private Interface_Sat getObjSat()
    {
        return this.objSat;
    }

    private void setObjSat(Interface_Sat objSat)
    {
        this.objSat = objSat;
    }

    /**
     * Requires abrirComunicacao to have selected a driver first.
     */
    public int ConsultarStatusOperacional()
    {
        try
        {
            return getObjSat().ConsultarStatusOperacional();
        }
        catch (TelleviaException localTelleviaException)
        {
            throw localTelleviaException;
        }
    }

    public String ConsultarStatusOperacionalStr()
    {
        try
        {
            return getObjSat().ConsultarStatusOperacionalStr();
        }
        catch (TelleviaException localTelleviaException)
        {
            throw localTelleviaException;
        }
    }

    /**
     * Runs the shared helper with this instance's context.
     */
    public void GerarXmlAuxiliar()
            throws TelleviaException
    {
        try
        {
            xmlAuxi.GerarXmlAuxiliar(this.context);
        }
        catch (TelleviaException localTelleviaException)
        {
            throw localTelleviaException;
        }
    }

    /**
     * Identifies the brand again on every call, so a new driver object replaces any earlier one
     * before communication is opened.
     */
    public boolean abrirComunicacao(Context ctx, SatGerLib satGerLib)
    {
        try
        {
            fnIdentificarSAT(ctx, satGerLib);
            return getObjSat().abreComunicacao(ctx);
        }
        catch (TelleviaException localTelleviaException)
        {
            throw localTelleviaException;
        }
    }

    /**
     * Builds the request, then deletes and rewrites EnvioSAT.xml so the file holds only this
     * request, then passes the same text to the driver. The driver's return value is passed back
     * unchanged.
     */
    public String cancelarUltimaVenda(String chave)
    {
        try
        {
            String xml = gerarXmlCancelamentoUltimaVenda(chave);
            xml = xml.replace("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\r\n", "");
            apagarArquivo("EnvioSAT.xml", this.context);
            gerarArquivo(xml, "EnvioSAT.xml", this.context);
            return getObjSat().cancelaUltimaVenda(xml);
        }
        catch (TelleviaException localTelleviaException)
        {
            throw localTelleviaException;
        }
    }

    /**
     * formato goes straight to the driver; for Urano, a nonzero value converts the XML before it
     * is sent.
     */
    public String enviarDados(String xml, int formato)
    {
        try
        {
            return getObjSat().enviaDados(xml, formato);
        }
        catch (TelleviaException localTelleviaException)
        {
            throw localTelleviaException;
        }
    }

    public int fnEnviarXML_SAT(String pszPathXML, Context ctx, int timeout)
            throws TelleviaException
    {
        return fnEnviarXML(pszPathXML, ctx, timeout);
    }

    /**
     * Maps indices "1" to "6" to stored values (number, series, emission time, query key, QR code
     * URL, total). A found value is copied into saida and the method returns 1. A null value
     * returns 0 and leaves saida untouched. Any other index throws -99, and a null indice throws
     * NullPointerException at equals. Example: "4" returns the key that cancellation and sale
     * replies store.
     */
    public int fnInfoEstendida_SAT(String indice, char[] saida)
    {
        int i = 0;
        try
        {
            String valor;
            if (indice.equals("1")) {
                valor = Utils.pesquisarValor("IDENTIFICACAO_CFE\\nNF", 2, this.context);
            } else if (indice.equals("2")) {
                valor = Utils.pesquisarValor("IDENTIFICACAO_CFE\\nSerie", 2, this.context);
            } else if (indice.equals("3")) {
                valor = Utils.pesquisarValor("IDENTIFICACAO_CFE\\DataHoraEmissao", 2, this.context);
            } else if (indice.equals("4")) {
                valor = Utils.pesquisarValor("CONFIGURACAO\\chaveConsulta", 2, this.context);
            } else if (indice.equals("5")) {
                valor = Utils.pesquisarValor("PROD\\urlQRCode", 2, this.context);
            } else if (indice.equals("6")) {
                valor = Utils.pesquisarValor("IDENTIFICACAO_CFE\\vTotalCfe", 2, this.context);
            } else {
                throw new TelleviaException(-99, "Erro encontrado: Indice invalido/nulo para InfoEstendida");
            }
            if (valor != null)
            {
                fnStringToChar(valor, saida);

                i = 1;
            }
            return i;
        }
        catch (TelleviaException localTelleviaException)
        {
            throw localTelleviaException;
        }
    }

    /**
     * nomesXml needs at least numDocs entries. A TelleviaException raised while handling a
     * document is collected together with that document's name instead of stopping the loop.
     */
    public void fnVerificaRetornoCont_SAT(int numDocs, int tipoAmbiente, String[] nomesXml)
    {
        String[] falhas = new String[numDocs];
        int i = 0;
        int j = 0;
        for (int k = 0; k < numDocs; k++)
        {
            try
            {
                // The status is read from the inherited retWS[9] on each pass, so every document
                // is judged by the same value.
                int m = Integer.parseInt(retWS[9].toString());
                switch (m)
                {
                    // These statuses count as accepted, and the local file for the document is
                    // deleted; any other status sets the inherited erro to -1 without throwing.
                    case 100:
                    case 101:
                    case 102:
                    case 109:
                    case 150:
                        if (nomesXml[k] != null) {
                            fnApagarLocalArquivo(nomesXml[k], this.context);
                        }
                        break;
                    default:
                        erro = -1;
                }
            }
            catch (TelleviaException localTelleviaException)
            {
                falhas[i] = (nomesXml[k] + "-" + localTelleviaException.getMessage());
                i++;
            }
        }
        // All collected failures are reported together in one exception after the loop ends.
        if (i > 0)
        {
            String str = "";
            for (j = 0; j < i; j++) {
                str = str + falhas[j] + "|";
            }
            throw new TelleviaException("Alguma(s) nota(s) nao foram autorizada(s). Chave(s) de acesso(s) e retorno WS: " + Arrays.toString(falhas));
        }
    }

    /**
     * Runs a status query only while the stored version is blank or still the "xx.xx" placeholder;
     * with Urano, that query fills the version in from the device reply.
     */
    public void fnVersaoDadosEnt_SAT_Tellevia()
    {
        String versaoDadosEnt = Utils.pesquisarValor("CONFIGURACAO\\VersaoDadosEnt", 2, this.context);
        if ((fnTaVazio(versaoDadosEnt)) || (versaoDadosEnt.equals("xx.xx"))) {
            ConsultarStatusOperacional();
        }
    }

    /**
     * Same flow as gerarArquivoFormatado_Sat but initializes the layout with mode 1 and renders
     * the cancellation layout.
     */
    public void gerarArquivoFormatadoCanc_Sat(String nomeArquivo, StringBuffer bufferImpressao)
    {
        try
        {
            setObjLayout(new Layout());
            String modeloImpressora = Utils.pesquisarValor("CONFIGURACAO\\Impressora", 2, this.context);
            getObjLayout().inicializaProcesso(modeloImpressora, nomeArquivo, 1, this.context);
            getObjLayout().xmlCancelamento(bufferImpressao, this.context);
        }
        catch (TelleviaException localTelleviaException)
        {
            throw localTelleviaException;
        }
    }

    /**
     * Mode 0 here selects the sale layout, which xmlVenda then writes into bufferImpressao.
     */
    public void gerarArquivoFormatado_Sat(String nomeArquivo, StringBuffer bufferImpressao)
    {
        try
        {
            setObjLayout(new Layout());
            String modeloImpressora = Utils.pesquisarValor("CONFIGURACAO\\Impressora", 2, this.context);
            getObjLayout().inicializaProcesso(modeloImpressora, nomeArquivo, 0, this.context);
            getObjLayout().xmlVenda(bufferImpressao, this.context);
        }
        catch (TelleviaException localTelleviaException)
        {
            throw localTelleviaException;
        }
    }

    /**
     * A nonempty key without "CFe" gets the prefix and is saved as the stored query key; for
     * example, "123" becomes "CFe123". An empty key, or one already containing "CFe", uses the
     * stored key instead. A null key throws NullPointerException at isEmpty.
     */
    public String gerarXmlCancelamentoUltimaVenda(String chave)
    {
        try
        {
            String chaveConsulta;
            if ((!chave.isEmpty()) && (!chave.contains("CFe")))
            {
                chaveConsulta = "CFe".concat(chave);
                Utils.RegAlterarValor("CONFIGURACAO\\chaveConsulta", chaveConsulta, 2, this.context);
            }
            else
            {
                chaveConsulta = Utils.pesquisarValor("CONFIGURACAO\\chaveConsulta", 2, this.context);
            }
            // The tree is CFeCanc > infCFe[chCanc] > ide (CNPJ, signAC, numeroCaixa), emit, dest,
            // total, infAdic. Child order follows the addContent calls, not the later setText
            // calls.
            Document localDocument = new Document();
            Element cfeCanc = new Element("CFeCanc", (Namespace) null);
            Element infCFe = new Element("infCFe", (Namespace) null);
            Element ide = new Element("ide", (Namespace) null);
            Element cnpj = new Element("CNPJ", (Namespace) null);
            Element signAC = new Element("signAC", (Namespace) null);
            Element numeroCaixa = new Element("numeroCaixa", (Namespace) null);
            Element emit = new Element("emit", (Namespace) null);
            Element dest = new Element("dest", (Namespace) null);
            Element destCpf = new Element("CPF", (Namespace) null);
            Element destCnpj = new Element("CNPJ", (Namespace) null);
            Element total = new Element("total", (Namespace) null);
            Element infAdic = new Element("infAdic", (Namespace) null);
            cfeCanc.addContent(infCFe);
            Namespace localNamespace = Namespace.NO_NAMESPACE;
            Attribute chCancExistente;
            // infCFe was just created and has no attributes, so chCanc is always created here; the
            // update branch is never reached in this method.
            if (!infCFe.hasAttributes())
            {
                chCancExistente = null;
            }
            else
            {
                chCancExistente = infCFe.getAttribute("chCanc", localNamespace);
            }
            Attribute chCanc;
            if (chCancExistente == null)
            {
                chCanc = new Attribute("chCanc", chaveConsulta, localNamespace);
                infCFe.setAttribute(chCanc);
            }
            else
            {
                chCancExistente.setValue(chaveConsulta);
            }
            infCFe.addContent(ide);
            ide.addContent(cnpj);
            ide.addContent(signAC);
            ide.addContent(numeroCaixa);
            infCFe.addContent(emit);
            infCFe.addContent(dest);
            // Only for data version "0.06" is dest filled: 11 characters go into CPF, 14 into
            // CNPJ, "NAO INFORMADO" removes dest, and any other length leaves it empty. Other
            // versions keep an empty dest. A null stored version throws NullPointerException here.
            String versaoDadosEnt = Utils.pesquisarValor("CONFIGURACAO\\VersaoDadosEnt", 2, this.context);
            if (versaoDadosEnt.equals("0.06"))
            {
                String cpfCnpj = Utils.pesquisarValor("CONFIGURACAO\\CPF", 2, this.context);
                if (!cpfCnpj.equals("NAO INFORMADO")) {
                    if (cpfCnpj.length() == 11)
                    {
                        dest.addContent(destCpf);
                        destCpf.setText(cpfCnpj);
                    }
                    else if (cpfCnpj.length() == 14)
                    {
                        dest.addContent(destCnpj);
                        destCnpj.setText(cpfCnpj);
                    }
                } else {
                    infCFe.removeContent(dest);
                }
            }
            cnpj.setText(Utils.pesquisarValor("IDENTIFICACAO_CFE\\CNPJ", 2, this.context));
            signAC.setText(Utils.pesquisarValor("IDENTIFICACAO_CFE\\signAC", 2, this.context));
            numeroCaixa.setText(Utils.pesquisarValor("IDENTIFICACAO_CFE\\numeroCaixa", 2, this.context));
            // Appended after dest, so total and infAdic always follow it, even when dest was
            // removed.
            infCFe.addContent(total);
            infCFe.addContent(infAdic);
            localDocument.setRootElement(cfeCanc);
            // Raw output with normalized text, no declaration, and empty elements written as
            // open/close pairs, such as <emit></emit>. NONE is never null, so its value is used,
            // and an empty value reaches setLineSeparator as null.
            XMLOutputter localXMLOutputter = new XMLOutputter();
            Format localFormat = Format.getRawFormat();
            localFormat.setTextMode(Format.TextMode.NORMALIZE);
            LineSeparator localLineSeparator = LineSeparator.NONE;
            String separadorLinha = localLineSeparator != null ? localLineSeparator.value() : LineSeparator.DEFAULT.value();
            localFormat.setLineSeparator("".equals(separadorLinha) ? null : separadorLinha);
            localFormat.setOmitDeclaration(true);
            localFormat.setExpandEmptyElements(true);
            localXMLOutputter.setFormat(localFormat);
            return localXMLOutputter.outputString(localDocument);
        }
        catch (TelleviaException localTelleviaException)
        {
            throw localTelleviaException;
        }
    }

    /**
     * Both getters return what the driver stored on its last send or cancellation.
     */
    public String getCodAvisoErro()
    {
        try
        {
            return getObjSat().getCodAvisoErro();
        }
        catch (TelleviaException localTelleviaException)
        {
            throw localTelleviaException;
        }
    }

    public String getMsgAvisoErro()
    {
        try
        {
            return getObjSat().getMsgAvisoErro();
        }
        catch (TelleviaException localTelleviaException)
        {
            throw localTelleviaException;
        }
    }

    public Layout getObjLayout()
    {
        return this.objLayout;
    }

    public String retornarInfoEstendida(String indice)
    {
        // A non-numeric index throws NumberFormatException before the try. A negative index, or
        // one of 8 or more, reaches the array access, where an out-of-range value throws outside
        // the TelleviaException handler.
        int i = Integer.valueOf(indice).intValue();
        try
        {
            // Indices up to 7 refresh the inherited table before it is read, while higher indices
            // go straight to the array access.
            if (i <= 7) {
                preencherInfoRetSAT(this.context);
            }
            return indicesInfoEstSAT[i];
        }
        catch (TelleviaException localTelleviaException)
        {
            // This maps a TelleviaException from the refresh or the lookup to -99 for an
            // out-of-range or empty index, and to 0 otherwise.
            if ((i >= 8) || (indice.equals("")))
            {
                erro = -99;
                throw new TelleviaException("Parametro invalido ou ponteiro nulo de parametro");
            }
            erro = 0;
            throw new TelleviaException("Erro encontrado durante a execucao do metodo.");
        }
    }

    public void setObjLayout(Layout objLayout)
    {
        this.objLayout = objLayout;
    }
}
