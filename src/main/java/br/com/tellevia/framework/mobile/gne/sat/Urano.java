/*
 * Urano talks to a SAT device through a USB or concentrator channel from the SAT library and
 * implements the Interface_Sat commands. abreComunicacao must run first, because it creates the
 * URANO object that every other command uses. Device replies are "|"-separated strings read by
 * field position. Status succeeds on code 10000, sale on 6000 and cancellation on 7000. Sale and
 * cancellation decode field 6 from Base64, send the result to the web service, store field 8 as
 * the query key, and write backup files according to "CONFIGURACAO\CopiaSeguranca".
 */
package br.com.tellevia.framework.mobile.gne.sat;

import android.content.Context;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.exception.TelleviaSatException;
import br.com.tellevia.framework.mobile.gne.Utils;

import com.ixbefen.sat.comunica.CanalConcentrador;
import com.ixbefen.sat.comunica.CanalUSB;
import com.ixbefen.sat.comunica.SAT;

import org.kobjects.base64.Base64;

public class Urano extends Interface_Sat {

    /**
     * Null until abreComunicacao succeeds.
     */
    private SAT URANO = null;
    /**
     * Becomes true once a channel is built and never resets, so the channel is created at most
     * once per instance.
     */
    private boolean status = false;
    /**
     * Set by enviaDados and cancelaUltimaVenda before their success checks, so after a rejected
     * command they describe the rejection; both are null before any send.
     */
    private String codAvisoErro, msgAvisoErro;
    private Context context;

    public Urano(Context context) {
        this.context = context;
    }

    /**
     * Sends command 7 with a session number and the activation code, reads field 1 as the result
     * code, and throws TelleviaSatException unless it is 10000. On success it records the device's
     * data version from field 19 when none is stored, and returns the code.
     */
    @Override
    public int ConsultarStatusOperacional() {
        String retorno;
        int numSessao;

        log(1, "ConsultarStatusOperacional()");
        numSessao = numeroSessao(context);
        String ativacao = Utils.pesquisarValor("CONFIGURACAO\\codigoDeAtivacao", 2, context);
        // comando 7: consulta do status operacional
        retorno = URANO.enviaComando("7|" + numSessao + "|" + ativacao);

        log(16, "Retorno do SAT [ " + retorno + " ]");
        // A reply with a non-numeric field 1 throws NumberFormatException.
        int ret = Integer.parseInt(retorno.split("\\|")[1]);

        if (ret != 10000) {
            throw new TelleviaSatException(ret, "Falha na consulta do status operacional");
        }

        String versao = Utils.pesquisarValor("CONFIGURACAO\\VersaoDadosEnt", 2, this.context);

        // The version is written only while blank or "xx.xx", so a stored value is never
        // overwritten.
        if (versao.trim().equals("xx.xx") || Utils.fnTaVazio(versao)) {
            Utils.RegAlterarValor("CONFIGURACAO\\VersaoDadosEnt", "" + retorno.split("\\|")[19], 2, this.context);
        }

        log(16, "ConsultarStatusOperacional(" + ret + ")");
        return ret;
    }

    /**
     * Same query and version update as ConsultarStatusOperacional, but returns the whole raw reply
     * instead of the code.
     */
    @Override
    public String ConsultarStatusOperacionalStr() {
        String retorno;
        int numSessao;

        log(1, "ConsultarStatusOperacional()");

        numSessao = numeroSessao(context);
        String ativacao = Utils.pesquisarValor("CONFIGURACAO\\codigoDeAtivacao", 2, context);
        // comando 7: consulta do status operacional
        retorno = URANO.enviaComando("7|" + numSessao + "|" + ativacao);

        log(16, "Retorno do SAT [ " + retorno + " ]");
        int ret = Integer.parseInt(retorno.split("\\|")[1]);

        if (ret != 10000) {
            throw new TelleviaSatException(ret, "Falha na consulta do status operacional");
        }

        String versao = Utils.pesquisarValor("CONFIGURACAO\\VersaoDadosEnt", 2, this.context);

        if (versao.trim().equals("xx.xx") || Utils.fnTaVazio(versao)) {
            Utils.RegAlterarValor("CONFIGURACAO\\VersaoDadosEnt", retorno.split("\\|")[19], 2, this.context);
        }

        log(16, "ConsultarStatusOperacional(" + ret + ")");
        return retorno;

    }

    @Override
    public boolean abreComunicacao(Context context) {
        log(1, "abreComunicacao()");
        try {
            // status is set once the channel is built, so later calls reuse it. Concentrador "0"
            // selects direct USB; any other value selects the concentrator channel.
            if (!status) {
                if (Utils.pesquisarValor("CONFIGURACAO\\Concentrador", 2, this.context).equals("0")) {
                    URANO = new SAT(new CanalUSB(context));
                    log(1, "abreComunicacao(CANAL GERADO, USB SAT)");
                } else {
                    URANO = new SAT(new CanalConcentrador());
                    log(1, "abreComunicacao(CANAL GERADO, CONCENTRADOR USB SAT)");
                }
                status = true;
            }
        } catch (Exception e) {
            // Any failure while creating the channel is reported as -7, and status stays false, so
            // the next call tries again.
            log(16, "abreComunicacao(-7)");
            throw new TelleviaException(-7, "Erro encontrado: Nao foi possivel comunicar com o SAT");
        }

        log(16, "abreComunicacao(1)");
        return status;
    }

    /**
     * Checks the web service first, then sends the cancellation with the stored activation code
     * and query key. Reply fields used: 0 result, 1 code, 3 description, 6 Base64 XML, 8 new key.
     * A reply with fewer than 9 fields fails when those fields are read.
     */
    @Override
    public String cancelaUltimaVenda(String xml) {
        int ret;
        String ativacaoCanc, chaveConsultaCanc;
        String retorno = null;

        try {
            verificarWs(context);

            log(16, "XML de envio para o SAT [ " + xml + " ] ");

            ativacaoCanc = Utils.pesquisarValor("CONFIGURACAO\\codigoDeAtivacao", 2, context);
            chaveConsultaCanc = Utils.pesquisarValor("CONFIGURACAO\\chaveConsulta", 2, context);

            try {
                // A failure here is reported as -7, like a failure to open communication.
                retorno = URANO.CancelarUltimaVenda(ativacaoCanc, chaveConsultaCanc, xml, numeroSessao(context));
            } catch (Exception e) {
                throw new TelleviaException(-7, "Erro encontrado: Nao foi possivel comunicar com o SAT");
            }

            ret = Integer.parseInt(retorno.split("\\|")[0]);
            int cod = Integer.parseInt(retorno.split("\\|")[1]);
            String descricao = retorno.split("\\|")[3];

            codAvisoErro = String.valueOf(cod);
            msgAvisoErro = descricao;

            log(16, "Retorno do SAT [ " + ret + " | " + cod + " | " + descricao + " ] ");

            // Any code other than 7000 throws with the device's description as the message.
            if (cod != 7000) {
                throw new TelleviaException(cod, "Erro retornado pelo SAT: " + descricao);
            }

            byte[] bytes64 = Base64.decode(retorno.split("\\|")[6]);
            String cancelamento = new String(bytes64);

            enviarDadosEmissao(xml, cancelamento, context);

            // The new key replaces the stored one, so a later cancellation with an empty key
            // targets this document.
            String chave = retorno.split("\\|")[8];

            Utils.RegAlterarValor("CONFIGURACAO\\chaveConsulta", chave, 2, context);

            String nomeArquivo = chave + ".xml";
            // Backup mode "0" writes both files, "1" only the key-named file, and "2" only the
            // "ADC" file; any other value writes nothing. For example, key "CFe123" gives
            // "CFe123.xml" and "ADC123.xml".
            String tipoGeracaoArquivo = Utils.pesquisarValor("CONFIGURACAO\\CopiaSeguranca", 2, context);

            if (tipoGeracaoArquivo.equals("0")) {
                Utils.gerarArquivoSAT(cancelamento, nomeArquivo, context);
                log(16, "Arquivo gerado [ " + nomeArquivo + " ]");

                nomeArquivo = "ADC" + nomeArquivo.replace("CFe", "");

                Utils.gerarArquivoSAT(cancelamento, nomeArquivo, context);
                log(16, "Arquivo gerado [ " + nomeArquivo + " ]");

            } else if (tipoGeracaoArquivo.equals("1")) {
                Utils.gerarArquivoSAT(cancelamento, nomeArquivo, context);
                log(16, "Arquivo gerado [ " + nomeArquivo + " ]");

            } else if (tipoGeracaoArquivo.equals("2")) {
                nomeArquivo = "ADC" + nomeArquivo.replace("CFe", "");

                Utils.gerarArquivoSAT(cancelamento, nomeArquivo, context);
                log(16, "Arquivo gerado [ " + nomeArquivo + " ]");
            }

            return cancelamento;
        } catch (TelleviaException e) {
            throw e;
        }
    }

    /**
     * A nonzero typeXML converts NFC-e XML to the SAT layout before sending; zero sends the XML as
     * given. The success code is 6000, and the other reply fields are read as in
     * cancelaUltimaVenda.
     */
    @Override
    public String enviaDados(String xml, int typeXML) {
        String retorno = null;

        try {
            verificarWs(context);

            xml = (typeXML != 0) ? ParseNFCe_2_SAT.parseNFCe2Sat(xml, context) : xml;

            fnAuditar("XML de envio para o SAT [ " + xml + " ]");

            String ativacao = Utils.pesquisarValor("CONFIGURACAO\\codigoDeAtivacao", 2, context);

            try {
                retorno = URANO.EnviarDadosVenda(numeroSessao(context), ativacao, xml);
            } catch (Exception e) {
                throw new TelleviaException(-7, "Erro encontrado: Nao foi possivel comunicar com o SAT");
            }

            // EnvioWS.xml is deleted before the code is checked, so it is removed even when the
            // device rejects the sale.
            Utils.apagarArquivo("EnvioWS.xml", context);

            int ret = Integer.parseInt(retorno.split("\\|")[0]);
            int cod = Integer.parseInt(retorno.split("\\|")[1]);
            String descricao = retorno.split("\\|")[3];

            codAvisoErro = String.valueOf(cod);
            msgAvisoErro = descricao;

            log(16, "Retorno do SAT [ " + ret + " | " + cod + " | " + descricao + " ] ");

            if (cod != 6000) {
                throw new TelleviaException(cod, "Erro retornado pelo SAT: " + descricao);
            }

            byte[] bytes64 = Base64.decode(retorno.split("\\|")[6]);
            String retormo64 = new String(bytes64);

            // The web service receives the decoded XML before "&amp;" is unescaped. The saved
            // files and the return value get the unescaped text.
            enviarDadosEmissao(xml, retormo64, context);

            if (retormo64.contains("&amp;")) {
                retormo64 = retormo64.replace("&amp;", "&");
            }

            // Stored as the query key, so a later cancellation with an empty key targets this
            // sale.
            String chave = retorno.split("\\|")[8];

            Utils.RegAlterarValor("CONFIGURACAO\\chaveConsulta", chave, 2, context);

            // Same backup modes as cancellation, but with the "AD" prefix; for example, "CFe123"
            // gives "AD123.xml".
            String nomeArquivo = chave + ".xml";
            String tipoGeracaoArquivo = Utils.pesquisarValor("CONFIGURACAO\\CopiaSeguranca", 2, context);

            if (tipoGeracaoArquivo.equals("0")) {

                Utils.gerarArquivoSAT(retormo64, nomeArquivo, context);
                log(16, "Arquivo gerado [ " + nomeArquivo + " ]");

                nomeArquivo = "AD" + nomeArquivo.replace("CFe", "");

                Utils.gerarArquivoSAT(retormo64, nomeArquivo, context);
                log(16, "Arquivo gerado [ " + nomeArquivo + " ]");

            } else if (tipoGeracaoArquivo.equals("1")) {
                log(16, "Arquivo gerado [ " + nomeArquivo + " ]");
                Utils.gerarArquivoSAT(retormo64, nomeArquivo, context);

            } else if (tipoGeracaoArquivo.equals("2")) {
                nomeArquivo = "AD" + nomeArquivo.replace("CFe", "");

                Utils.gerarArquivoSAT(retormo64, nomeArquivo, context);
                log(16, "Arquivo gerado [ " + nomeArquivo + " ]");
            }

            return retormo64;
        } catch (TelleviaException e) {
            throw e;
        }
    }

    @Override
    public String getCodAvisoErro() {
        return this.codAvisoErro;
    }

    @Override
    public String getMsgAvisoErro() {
        return this.msgAvisoErro;
    }

}
