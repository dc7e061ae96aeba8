/*
 * Keeps the configuration file SAT_Framework.xml in step with five model objects held in static
 * fields. lerXmlAuxiliar parses the file and copies each element's text into those objects,
 * filling in defaults where elements are absent. fnGravarValorXML goes the other way: it copies
 * the objects into the element tree held by o_aux and writes that tree out. GerarXmlAuxiliar
 * creates the file with default values when no readable copy is found. Because all members share
 * the same objects, values loaded by one call are what the next write stores, and escolherObj lets
 * callers fetch one of them by section name.
 */
package br.com.tellevia.framework.mobile.gne.sat.xml;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import br.com.tellevia.framework.mobile.TelleviaMobile;
import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Tags;
import br.com.tellevia.framework.mobile.gne.Utils;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.Namespace;
import org.jdom2.input.SAXBuilder;

import java.io.File;

public class Op_XmlAuxiliar {
    /**
     * Each field caches the instance Objetos returns for its index, fetched once when the class is
     * initialized; if an index holds another type, the cast throws ClassCastException during class
     * initialization.
     */
    private static CONFIGURACAO o_conf = (CONFIGURACAO) Objetos.getInstance(0);
    private static IDENTIFICACAO_CFE o_iden = (IDENTIFICACAO_CFE) Objetos.getInstance(1);
    private static EMIT o_emit = (EMIT) Objetos.getInstance(2);
    private static PROD o_prod = (PROD) Objetos.getInstance(3);
    private static ISSQN o_issqn = (ISSQN) Objetos.getInstance(4);
    private static Xml_ElementosAux o_aux = ((Xml_ElementosAux) Objetos.getInstance(5));
    /**
     * Limits fnGravarValorXML to a single retry after a failure. It is set before the recursive
     * call and reset in the finally block, so a later call starts fresh even if the retry throws.
     */
    private static boolean emRetentativa = false;

    /**
     * Matching is exact and case-sensitive, e.g. "EMIT" returns o_emit but "emit" returns null.
     * Any unrecognised name returns null and a null name throws NullPointerException. There is no
     * entry for IMPOSTO, even though the reader takes cNatOp from IMPOSTO/ISSQN into o_issqn,
     * which is reachable here as "ISSQN".
     */
    public static Tags escolherObj(String nome) {
        if (nome.equals("CONFIGURACAO")) {
            return o_conf;
        }
        if (nome.equals("IDENTIFICACAO_CFE")) {
            return o_iden;
        }
        if (nome.equals("EMIT")) {
            return o_emit;
        }
        if (nome.equals("PROD")) {
            return o_prod;
        }
        if (nome.equals("ISSQN")) {
            return o_issqn;
        }
        return null;
    }

    /**
     * The setters run first so the element tree holds the current model values before it is
     * attached and written. Without them the file would get whatever text the elements kept from
     * an earlier call or from GerarXmlAuxiliar.
     */
    public static void fnGravarValorXML(Context context) throws TelleviaException {
        try {
            o_aux.marcaSAT.setText(o_conf.getMarcaSAT());
            o_aux.numeroSessao.setText(o_conf.getNumeroSessao());
            o_aux.codigoDeAtivacao.setText(o_conf.getCodigoDeAtivacao());
            o_aux.chaveConsulta.setText(o_conf.getChaveConsulta());
            o_aux.CPFDest.setText(o_conf.getCPF());
            o_aux.EnviarXML.setText(o_conf.getEnviarXML());
            o_aux.CopiaSeguranca.setText(o_conf.getCopiaSeguranca());
            o_aux.LocalArquivos.setText(o_conf.getLocalArquivos());
            o_aux.Concentrador.setText(o_conf.getConcentrador());
            o_aux.VersaoDadosEnt.setText(o_conf.getVersaoDadosEnt());
            o_aux.Impressora.setText(o_conf.getImpressora());
            o_aux.CNPJIden.setText(o_iden.getCNPJ());
            o_aux.signAC.setText(o_iden.getSignAC());
            o_aux.numeroCaixa.setText(o_iden.getNumeroCaixa());
            o_aux.nNF.setText(o_iden.getnNF());
            o_aux.nSerie.setText(o_iden.getnSerie());
            o_aux.DataHoraEmissao.setText(o_iden.getDataHoraEmissao());
            o_aux.vTotalCfe.setText(o_iden.getvTotalCfe());
            o_aux.CNPJEmit.setText(o_emit.getCNPJ());
            o_aux.IEEmit.setText(o_emit.getIE());
            o_aux.IMEmit.setText(o_emit.getIM());
            o_aux.cRegTribISSQN.setText(o_emit.getcRegTribISSQN());
            o_aux.indRatISSQN.setText(o_emit.getIndRatISSQN());
            o_aux.indRegra.setText(o_prod.getIndRegra());
            o_aux.urlQRCode.setText(o_prod.getUrlQRCode());
            o_aux.cNatOp.setText(o_issqn.getcNatOp());
            try {
                o_aux.fnAdicionarTagsXML();
                Utils.gravarArquivoXml(o_aux.DARUMAMOBILESAT, "SAT_Framework.xml", context);
            } catch (Exception e) {
                // the tags are already attached to a parent: write a detached copy instead
                Element clone = o_aux.DARUMAMOBILESAT.clone();
                clone.detach();
                // The clone is a deep copy, so writing it leaves the tree held by o_aux as it was,
                // under the same file name as the normal path.
                Utils.gravarArquivoXml(clone, "SAT_Framework.xml", context);
            }
        } catch (Exception unused) {
            // Any failure in copying or writing lands here, including one from the fallback write
            // above. After Utils.verificaArqErro the method calls itself once to repeat the whole
            // copy and write; a failure during that retry is swallowed because emRetentativa is
            // then true.
            Utils.verificaArqErro("SAT_Framework.xml", context);
            if (!emRetentativa) {
                emRetentativa = true;
                try {
                    fnGravarValorXML(context);
                } finally {
                    emRetentativa = false;
                }
            }
        }
    }

    /**
     * Failures are silent: if neither location can be parsed, the method returns without touching
     * the model objects.
     */
    public static void lerXmlAuxiliar(Context context) {
        SAXBuilder sAXBuilder = new SAXBuilder();
        Document build;
        try {
            // Below API 30 the file sits at the root of shared external storage; from API 30 it is
            // in the IT4R folder under the app-specific external files directory.
            // getExternalFilesDir may return null, and the resulting NullPointerException also
            // leads to the fallback below.
            if (Build.VERSION.SDK_INT < 30) {
                build = sAXBuilder.build(new File(Environment.getExternalStorageDirectory(), "SAT_Framework.xml"));
            } else {
                build = sAXBuilder.build(new File(context.getExternalFilesDir(null).getPath() + "//IT4R", "SAT_Framework.xml"));
            }
        } catch (Exception unused) {
            try {
                // This is the second place to look, the download cache directory; if it fails
                // there too, nothing is loaded.
                build = sAXBuilder.build(new File(Environment.getDownloadCacheDirectory(), "SAT_Framework.xml"));
            } catch (Exception unused2) {
                return;
            }
        }
        try {
            // Each value is read under its section element. A missing section makes getChild
            // return null, so the next call throws and the empty catch swallows it. Fields set
            // before that point keep their new values and later ones keep their old values. A
            // missing element inside a section that is present only yields null text, and the
            // default shown is used.
            Element rootElement = build.getRootElement();
            CONFIGURACAO configuracao = o_conf;
            String childText = rootElement.getChild("CONFIGURACAO", Namespace.NO_NAMESPACE).getChildText("numeroSessao");
            String str = "";
            if (childText == null) {
                childText = str;
            } else {
                childText = rootElement.getChild("CONFIGURACAO", Namespace.NO_NAMESPACE).getChildText("numeroSessao");
            }
            configuracao.setNumeroSessao(childText);
            o_conf.setCodigoDeAtivacao(rootElement.getChild("CONFIGURACAO", Namespace.NO_NAMESPACE).getChildText("codigoDeAtivacao") == null ? str : rootElement.getChild("CONFIGURACAO", Namespace.NO_NAMESPACE).getChildText("codigoDeAtivacao"));
            o_conf.setMarcaSAT(rootElement.getChild("CONFIGURACAO", Namespace.NO_NAMESPACE).getChildText("marcaSAT") == null ? str : rootElement.getChild("CONFIGURACAO", Namespace.NO_NAMESPACE).getChildText("marcaSAT"));
            o_conf.setChaveConsulta(rootElement.getChild("CONFIGURACAO", Namespace.NO_NAMESPACE).getChildText("chaveConsulta") == null ? str : rootElement.getChild("CONFIGURACAO", Namespace.NO_NAMESPACE).getChildText("chaveConsulta"));
            o_conf.setCPF(rootElement.getChild("CONFIGURACAO", Namespace.NO_NAMESPACE).getChildText("CPF") == null ? str : rootElement.getChild("CONFIGURACAO", Namespace.NO_NAMESPACE).getChildText("CPF"));
            // EnviarXML, CopiaSeguranca and Concentrador default to "0" when absent, e.g. a
            // CONFIGURACAO with no EnviarXML child stores "0".
            o_conf.setEnviarXML(rootElement.getChild("CONFIGURACAO", Namespace.NO_NAMESPACE).getChildText("EnviarXML") == null ? "0" : rootElement.getChild("CONFIGURACAO", Namespace.NO_NAMESPACE).getChildText("EnviarXML"));
            o_conf.setCopiaSeguranca(rootElement.getChild("CONFIGURACAO", Namespace.NO_NAMESPACE).getChildText("CopiaSeguranca") == null ? "0" : rootElement.getChild("CONFIGURACAO", Namespace.NO_NAMESPACE).getChildText("CopiaSeguranca"));
            o_conf.setLocalArquivos(rootElement.getChild("CONFIGURACAO", Namespace.NO_NAMESPACE).getChildText("LocalArquivos") == null ? str : rootElement.getChild("CONFIGURACAO", Namespace.NO_NAMESPACE).getChildText("LocalArquivos"));
            o_conf.setConcentrador(rootElement.getChild("CONFIGURACAO", Namespace.NO_NAMESPACE).getChildText("Concentrador") == null ? "0" : rootElement.getChild("CONFIGURACAO", Namespace.NO_NAMESPACE).getChildText("Concentrador"));
            // Unlike its neighbours, this value has no default, so an absent VersaoDadosEnt is
            // stored as null.
            o_conf.setVersaoDadosEnt(rootElement.getChild("CONFIGURACAO", Namespace.NO_NAMESPACE).getChildText("VersaoDadosEnt"));
            o_conf.setImpressora(rootElement.getChild("CONFIGURACAO", Namespace.NO_NAMESPACE).getChildText("Impressora") == null ? "TELLEVIA" : rootElement.getChild("CONFIGURACAO", Namespace.NO_NAMESPACE).getChildText("Impressora"));
            o_iden.setCNPJ(rootElement.getChild("IDENTIFICACAO_CFE", Namespace.NO_NAMESPACE).getChildText("CNPJ") == null ? str : rootElement.getChild("IDENTIFICACAO_CFE", Namespace.NO_NAMESPACE).getChildText("CNPJ"));
            o_iden.setSignAC(rootElement.getChild("IDENTIFICACAO_CFE", Namespace.NO_NAMESPACE).getChildText("signAC") == null ? str : rootElement.getChild("IDENTIFICACAO_CFE", Namespace.NO_NAMESPACE).getChildText("signAC"));
            // numeroCaixa defaults to "001", the same value GerarXmlAuxiliar writes into a new
            // file.
            o_iden.setNumeroCaixa(rootElement.getChild("IDENTIFICACAO_CFE", Namespace.NO_NAMESPACE).getChildText("numeroCaixa") == null ? "001" : rootElement.getChild("IDENTIFICACAO_CFE", Namespace.NO_NAMESPACE).getChildText("numeroCaixa"));
            o_iden.setnNF(rootElement.getChild("IDENTIFICACAO_CFE", Namespace.NO_NAMESPACE).getChildText("nNF") == null ? str : rootElement.getChild("IDENTIFICACAO_CFE", Namespace.NO_NAMESPACE).getChildText("nNF"));
            o_iden.setnSerie(rootElement.getChild("IDENTIFICACAO_CFE", Namespace.NO_NAMESPACE).getChildText("nSerie") == null ? str : rootElement.getChild("IDENTIFICACAO_CFE", Namespace.NO_NAMESPACE).getChildText("nSerie"));
            o_iden.setDataHoraEmissao(rootElement.getChild("IDENTIFICACAO_CFE", Namespace.NO_NAMESPACE).getChildText("DataHoraEmissao") == null ? str : rootElement.getChild("IDENTIFICACAO_CFE", Namespace.NO_NAMESPACE).getChildText("DataHoraEmissao"));
            o_iden.setvTotalCfe(rootElement.getChild("IDENTIFICACAO_CFE", Namespace.NO_NAMESPACE).getChildText("vTotalCfe") == null ? str : rootElement.getChild("IDENTIFICACAO_CFE", Namespace.NO_NAMESPACE).getChildText("vTotalCfe"));
            o_emit.setCNPJ(rootElement.getChild("EMIT", Namespace.NO_NAMESPACE).getChildText("CNPJ") == null ? str : rootElement.getChild("EMIT", Namespace.NO_NAMESPACE).getChildText("CNPJ"));
            o_emit.setIE(rootElement.getChild("EMIT", Namespace.NO_NAMESPACE).getChildText("IE") == null ? str : rootElement.getChild("EMIT", Namespace.NO_NAMESPACE).getChildText("IE"));
            o_emit.setIM(rootElement.getChild("EMIT", Namespace.NO_NAMESPACE).getChildText("IM") == null ? str : rootElement.getChild("EMIT", Namespace.NO_NAMESPACE).getChildText("IM"));
            // The defaults "1", "N" and then "T" for indRegra match what GerarXmlAuxiliar writes,
            // so a file missing these elements loads the same way as a newly created one.
            o_emit.setcRegTribISSQN(rootElement.getChild("EMIT", Namespace.NO_NAMESPACE).getChildText("cRegTribISSQN") == null ? "1" : rootElement.getChild("EMIT", Namespace.NO_NAMESPACE).getChildText("cRegTribISSQN"));
            o_emit.setIndRatISSQN(rootElement.getChild("EMIT", Namespace.NO_NAMESPACE).getChildText("indRatISSQN") == null ? "N" : rootElement.getChild("EMIT", Namespace.NO_NAMESPACE).getChildText("indRatISSQN"));
            o_prod.setIndRegra(rootElement.getChild("PROD", Namespace.NO_NAMESPACE).getChildText("indRegra") == null ? "T" : rootElement.getChild("PROD", Namespace.NO_NAMESPACE).getChildText("indRegra"));
            o_prod.setUrlQRCode(rootElement.getChild("PROD", Namespace.NO_NAMESPACE).getChildText("urlQRCode") == null ? "" : rootElement.getChild("PROD", Namespace.NO_NAMESPACE).getChildText("urlQRCode"));
            // cNatOp sits one level deeper, under IMPOSTO/ISSQN. It reuses str as its default,
            // which is still "" at this point, so an absent cNatOp stores "". A missing IMPOSTO or
            // ISSQN section throws and leaves o_issqn unchanged.
            Element child = rootElement.getChild("IMPOSTO", Namespace.NO_NAMESPACE).getChild("ISSQN", Namespace.NO_NAMESPACE);
            ISSQN iSSQN = o_issqn;
            if (child.getChildText("cNatOp") != null) {
                str = child.getChildText("cNatOp");
            }
            iSSQN.setcNatOp(str);
        } catch (Exception unused3) {
        }
    }

    /**
     * Unlike the other members, this is an instance method, and it does nothing when
     * TelleviaMobile.isSatNativo() is true. The parses only test whether the file can be read:
     * their Document results are discarded, and an existing readable file is never rewritten here.
     */
    public void GerarXmlAuxiliar(Context context) {
        if (!TelleviaMobile.isSatNativo()) {
            SAXBuilder sAXBuilder = new SAXBuilder();
            try {
                // The location is chosen by API level 30, the same split lerXmlAuxiliar uses, with
                // the two branches checked in the opposite order.
                if (Build.VERSION.SDK_INT >= 30) {
                    sAXBuilder.build(new File(context.getExternalFilesDir(null).getPath() + "//IT4R", "SAT_Framework.xml"));
                } else {
                    sAXBuilder.build(new File(Environment.getExternalStorageDirectory(), "SAT_Framework.xml"));
                }
            } catch (Exception unused) {
                try {
                    // The second place looked at is the public Downloads directory. Only when this
                    // parse also fails are defaults written.
                    sAXBuilder.build(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "SAT_Framework.xml"));
                } catch (Exception unused2) {
                    // no readable configuration file: create one with default values
                    o_aux.fnAdicionarTagsXML();
                    // Only fields with a fixed default are set here; others such as CNPJIden,
                    // numeroSessao or nNF are not touched.
                    o_aux.numeroCaixa.setText("001");
                    o_aux.CPFDest.setText("");
                    o_aux.cRegTribISSQN.setText("1");
                    o_aux.indRatISSQN.setText("N");
                    o_aux.indRegra.setText("T");
                    o_aux.EnviarXML.setText("0");
                    o_aux.CopiaSeguranca.setText("0");
                    o_aux.LocalArquivos.setText("");
                    o_aux.Concentrador.setText("0");
                    // VersaoDadosEnt gets "xx.xx" here, its only default in this class, since
                    // lerXmlAuxiliar applies none to it.
                    o_aux.VersaoDadosEnt.setText("xx.xx");
                    o_aux.Impressora.setText("TELLEVIA");
                    o_aux.urlQRCode.setText("");
                    // The tree is written under the same file name lerXmlAuxiliar reads; the
                    // folder it goes to is decided inside Utils.gravarArquivoXml.
                    Utils.gravarArquivoXml(o_aux.DARUMAMOBILESAT, "SAT_Framework.xml", context);
                }
            }
        }
    }
}
