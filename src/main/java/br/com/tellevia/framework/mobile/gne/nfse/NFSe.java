package br.com.tellevia.framework.mobile.gne.nfse;

import android.content.Context;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Persistencia;
import br.com.tellevia.framework.mobile.gne.Utils;
import br.com.tellevia.framework.mobile.gne.nfce.xml.Op_XmlConsulta;
import br.com.tellevia.framework.mobile.gne.nfse.xml.Objetos;
import br.com.tellevia.framework.mobile.gne.nfse.xml.Op_XmlAuxiliar;
import br.com.tellevia.framework.mobile.gne.nfse.xml.Xml_ElementosEnvioNFSe;

import org.jdom2.Document;
import org.jdom2.output.XMLOutputter;

import java.util.ArrayList;

/**
 * Builds, stores and queries an NFS-e through the persistence file; the static xmlAuxi is shared
 * by all instances.
 */
public class NFSe extends Utils{

    /**
     * Lista com itens para gerar xml de envio
     */
    private ArrayList<String[]> listaVenda;
    private String[] persAbertura;
    private String[] persEncerra;
    private String[] persVenda;

    private Persistencia objPers;
    private Context context;

    /**
     * Obtem dados de xml auxiliar, ja lido durante o processo
     */
    public static Op_XmlAuxiliar xmlAuxi = (Op_XmlAuxiliar) Objetos.getInstance(5);

    public NFSe(Context context){
        this.context = context;
    }

    public void GerarXmlAuxiliar() throws TelleviaException{
        try{
            xmlAuxi.GerarXmlAuxiliar(context);
        }catch (TelleviaException e){
            throw e;
        }
    }

    /**
     * Rebuilds the opening, sale and closing arrays from Persistencia.txt; a later line of the
     * same type replaces earlier opening or closing data.
     */
    private void separarListasPersistencia(){
        ArrayList<String> listaLeituraLinha = new ArrayList<String>();
        String guarda_local_itemt;
        //Juntar tudo da persistencia
        lerPersistenciaPorLinha(listaLeituraLinha, context);

        // Separar listas de venda, encerramento e abertura de listaLeituraLinha
        int tamanhoPersis = listaLeituraLinha.size();
        String iTipo = "";

        xmlAuxi.lerXmlAuxiliar();

        // Inicializa
        persAbertura = new String[11];
        persEncerra = null;
        persVenda = new String[100];
        listaVenda = new ArrayList<String[]>();

        for (int i = 0; i < tamanhoPersis; i++){
            // Pega a linha separada em asterisco
            String[] linhaSeparada = listaLeituraLinha.get(i).split("\\" + Utils.D_ASTERISCO);

            // Se alguma linha vier em branco
            if(!Utils.fnTaVazio(linhaSeparada[0])){
                // The character after "NS" is the line type; the rest is the item counter for sale
                // lines, e.g. "NS13" gives type 1, item 3.
                iTipo = linhaSeparada[0].replace("NS", "").substring(0, 1);
                guarda_local_itemt = linhaSeparada[0].replace("NS", "").substring(1, linhaSeparada[0].replace("NS","").length());
            }else{
                // Blank lines get type 6, which no branch handles, so they are skipped.
                iTipo = "6";
                guarda_local_itemt = "";
            }

             if(iTipo.equals("0")){// Verifica se eh linha de abertura e atribui para persAbertura
                    if(!linhaSeparada[1].equals(""))
                        persAbertura = (linhaSeparada[1]).split("\\" + Utils.D_PIPE);
            }else if(iTipo.equals("1")){ // Verifica se eh linha de venda e atribui para persVenda
                    // The item number is appended as an extra "Nitem" field so each sale entry
                    // carries its own index.
                    persVenda = ((linhaSeparada[1]) + "Nitem" + Utils.D_CERQUILHA + guarda_local_itemt + Utils.D_PIPE).split("\\" + Utils.D_PIPE);
                    listaVenda.add(persVenda); // Adiciona a linha de venda a lista de vendas
            }else if(iTipo.equals("2")){  // Verifica se eh linha de encerramento e atribui para persEncerra
                    persEncerra = (linhaSeparada[1]).split("\\" + Utils.D_PIPE);
            }
        }

        return;
    }

    /**
     * AbrirNfse - Abre nota fiscal de servicos eletronica</br>
     *
     * @param aParsNFSe parametros da nfse preenchido pelo usuario
     *
     */
    public int abrirNFSePersistencia(String aParsNFSe[])throws TelleviaException {
        objPers = new AberturaNfse();
        // Opening always discards any previous persistence file and memory before writing new
        // data.
        objPers.fnApagaArquivoPersistencia();
        objPers.fnZerarPersistenciaMemoria();
        // Once a field from index 3 onward is filled, fields 3 to 10 are expected to be filled
        // too.
        for (int i = 3; i < aParsNFSe.length; i++){
            if (!aParsNFSe[i].equals("")){
                for (int j = 3 ; j < 11; j++){
                    if (aParsNFSe[i].equals(""))
                        throw new TelleviaException(-99, "Erro na quantidade de parametos obrigatorios informados");
                }
                break;
            }
        }

        // Array para preencher parametros de "cpfCnpjEst"
        String aTag [] = {"cpfCnpjEst","razao","lgr","tipoLgr","nro","cpl","bairro","cMun","xMun","uf","cep","email"};
        // Tipo da variaval do preenchimento
        int aTipo[] = {1,1,1,1,1,1,1,7,1,1,1,1};
        // Quantidades caracteres do preenchimento de "cpfCnpjEst"
        int aTam[] = {30,115,125,10,10,60,60,7,255,2,10,80};

        // Mode 1 selects the opening step; the arrays give each field's name, type and maximum
        // length by position.
        objPers.processar(aTag, aParsNFSe, 1, aTipo, aTam, context);// Inicia processo de abertura nota, validar dados de entrada e necessario fazer processo de abertura de sessao.

        return 1;
    }

    /**
     * Consulta nota fiscal pelo XML</br>
     *
     * @param TipoConsulta Indica o tipo de consulta feita</br>
     *                     NUM = consulta por indice inicial, indice final e numero de nota</br>
     *                     DATA = consulta por data inicial e data final</br>
     *                     CHAVE = consulta por chave de acesso</br>
     * @param numInicial indice inicial para consulta</br>
     * @param numFinal indice final para consulta</br>
     * @param numNota Numero da nota, para consulta em grupo
     * @param chaveAcesso Chave que identifica o nota
     * @return xml de venda ou grupo de notas selecionadas pela consulta
     */
    public String consultaNFSe(String TipoConsulta, String numInicial, String numFinal,
                               String numNota, String chaveAcesso) {

        Op_XmlConsulta oxc = new Op_XmlConsulta();
        String PathCnpj = "NFSe\\Prestador\\Cnpj";
        String cnpjEstab;
        try{
            cnpjEstab = Utils.pesquisarValor(PathCnpj, 0, context);
            if(TipoConsulta.equals("DATA")){

                String zSindiceInicial = "0";
                String zSindiceFinal   = "0";
                String zSnumeroNota    = "0";
                String zSchaveAcesso   = "";
                // DATA expects ddMMyyyy input, e.g. "17052023" becomes "2023-05-17T00:00:01";
                // shorter input throws.
                String zSdataInicial   = numInicial.substring(4, 8) + "-" + numInicial.substring(2, 4) + "-" + numInicial.substring(0, 2) + "T00:00:01";
                String zSdataFinal     = numFinal.substring(4, 8) + "-" + numFinal.substring(2, 4) + "-" + numFinal.substring(0, 2) + "T23:59:59";
                String zScodModelo     = "2";

                // chamando a function para preencher xml conforme indma parametros
                String zXmlEnvio = oxc.preencherXmlConsultaNFCe("NFSe",zSindiceInicial, zSindiceFinal,
                        zSnumeroNota, zSchaveAcesso, zSdataInicial, zSdataFinal, cnpjEstab,
                        zScodModelo, context);
                return zXmlEnvio;

            }else if(TipoConsulta.equals("CHAVE")){

                String zSindiceInicial = "0";
                String zSindiceFinal   = "0";
                String zSnumeroNota    = "0";
                String zSchaveAcesso   = chaveAcesso;
                String zSdataInicial   = "";
                String zSdataFinal   = "";
                String zScodModelo     = "2";

                // chamando a function para preencher xml conforme indma parametros
                String zXmlEnvio = oxc.preencherXmlConsultaNFCe("NFSe",zSindiceInicial, zSindiceFinal,
                        zSnumeroNota, zSchaveAcesso, zSdataInicial, zSdataFinal, cnpjEstab,
                        zScodModelo, context);
                return zXmlEnvio;

            }else if(TipoConsulta.equals("NUM")){

                String zSindiceInicial = numInicial;
                String zSindiceFinal   = numFinal;
                String zSnumeroNota    = numNota;
                String zSchaveAcesso   = "";
                String zSdataInicial   = "";
                String zSdataFinal     = "";
                String zScodModelo     = "2";

                // chamando a function para preencher xml conforme indma parametros
                String zXmlEnvio = oxc.preencherXmlConsultaNFCe("NFSe",zSindiceInicial, zSindiceFinal,
                        zSnumeroNota, zSchaveAcesso, zSdataInicial, zSdataFinal, cnpjEstab,
                        zScodModelo, context);
                return zXmlEnvio;
            }else{
                String zSindiceInicial = "0";
                String zSindiceFinal   = "0";
                String zSnumeroNota    = "0";
                String zSchaveAcesso   = "";
                String zSdataInicial   = "";
                String zSdataFinal     = "";
                String zScodModelo     = "2";

                // chamando a function para preencher xml conforme indma parametros
                String zXmlEnvio = oxc.preencherXmlConsultaNFCe("NFSe",zSindiceInicial, zSindiceFinal,
                        zSnumeroNota, zSchaveAcesso, zSdataInicial, zSdataFinal, cnpjEstab,
                        zScodModelo, context);
                return zXmlEnvio;
            }
        }catch(TelleviaException e)
        {
            // Any failure building the query is reported as the single error -2.
            throw new TelleviaException(-2, "Erro ao gerar XML de consulta");
        }
    }

    /**
     * Encerrar NFSe - encerra nota fiscal de servicos eletronica</br>
     *
     * @param respRet respRet (retorno do WebService) verifica status do encerramento da nota
     *
     *  1 = nota fiscal terminada com sucesso
     *  2 = nota fiscal cancelada com sucesso
     *  3 = inutilizacao com sucesso
     *
     */
    public int encerrarNFSePersistencia(String respRet)throws TelleviaException {

        objPers = new EncerrarNFSe();
        // Array para preencher parametros de "respRet"
        String aTag [] = {"respRet"};
        String aPar [] = {respRet};
        // Tipo da variaval do preenchimento
        int aTipo[] = {1};
        // Quantidades caracteres do preenchimento de "respRet"
        int aTam[] = {1};

        // An empty respRet skips the range check; otherwise values outside 1 to 3 are refused, and
        // non-numeric text throws NumberFormatException.
        if(!Utils.fnTaVazio(respRet))
            if(Double.valueOf(respRet) < 1 || Double.valueOf(respRet) > 3){
                throw new TelleviaException(-99,"Parametro respRet foi preenchido com valor invalido, apenas entre 1 e 3");
            }
        // Mode 3 selects the closing step, which needs state 2.
        objPers.processar(aTag, aPar, 3, aTipo, aTam, context);

        return 1;
    }

    /**
     * Verifica em xxml com retorno do webService qual o retorno da consulta.</br>
     *
     * @param retornoWeb xml com resposta do webService
     * @param strRetorno retorno do status da consulta
     *
     * -1 	A consulta nao foi realizada, mensagem do WebService de retorno</br>
     * 1 	Consulta realizada e nota completa</br>
     */
    public int fnVerificarRetornoWebServiceNFSe(String retornoWeb, String[] strRetorno){
        String sit_codigo = Utils.fnRetornarValorTagXML(retornoWeb, "SitCodigo");
        String sit_descricao = Utils.fnRetornarValorTagXML(retornoWeb, "SitDescricao");

        // An empty reply returns -1 before the code is parsed; a non-numeric SitCodigo would
        // throw.
        if(retornoWeb.trim().isEmpty()){
            strRetorno[0] = "XML sem conteudo de retorno do WebService";
            return -1;
        }else{
            strRetorno[0] = "SitCodigo: "+ sit_codigo + ", SitDescricao" + sit_descricao;
            // Avaliar retorno para descobrir se consulta foi efetuada com sucesso
            int intSti_codigo = Integer.parseInt(sit_codigo);
            // Codes 100, 101, 104 and 105 count as success; non-short-circuit "|" makes no
            // difference since all operands are plain comparisons.
            if( intSti_codigo == 100 | intSti_codigo == 101 | intSti_codigo == 104  | intSti_codigo == 105){
                return 1;
            }else{
                return -1;
            }
        }
    }

    public StringBuffer gerarArquivoFormatado_Nfse() {

        try {

            // Objeto para gerar o DANFE
            Layout mRetDanfe = new Layout();

            StringBuffer bufferFiscal = new StringBuffer();

            // The layout reads the envio xml written by gerarXmlEnvio, so that must run first.
            mRetDanfe.inicializaProcesso("TELLEVIA", "EnvioWSNS.xml", "", context);

            mRetDanfe.xmlVenda(bufferFiscal, context);

            return bufferFiscal;
        } catch (TelleviaException e) {
            throw new TelleviaException(-99, "Parametro invalido ou ponteiro nulo de parametro");
        }
    }

    /**
     * Montar xml de envio da venda de servicos utilizado por Webservices
     *
     * @return xml pronto para ser enviado para webService
     *
     */
    public String gerarXmlEnvio() throws TelleviaException {
        separarListasPersistencia();

        Xml_ElementosEnvioNFSe envioGeral = (Xml_ElementosEnvioNFSe) Objetos.getInstance(2);
        Document xmlNFse = new Document();

        try{
            envioGeral.vinculaAbertura();

            for(int i=0; i < listaVenda.size(); i++){
                envioGeral.vinculaVenda(listaVenda.get(i));
            }

            // Totals need both opening and closing data; closing is null if no closing line was
            // read.
            envioGeral.vinculaTot(persAbertura,persEncerra);

            xmlNFse.setRootElement(envioGeral.envio);
        }
        catch (Exception e1)
        {
            // Em caso de falha o elemento de envio fica incompleto: renova-o e informa o erro
            Objetos.renovarGsDanfe();
            throw new TelleviaException(-99, "Erro ao gerar XML de envio: " + e1.getMessage());
        }

        try
        {
            XMLOutputter xmlOut = new XMLOutputter();
            // A fresh element builder and renewed shared objects keep the next note from reusing
            // this one's tree.
            envioGeral = new Xml_ElementosEnvioNFSe();
            Objetos.renovarGsDanfe();

            String xmlOutString = xmlOut.outputString(xmlNFse);

            int criadoXmlEnvio = Utils.fnGravarLocalArquivo(xmlOutString, "EnvioWSNS", ".xml", "", 0, context);
            // A failed write stops here, before the accent-free text is returned.
            if (criadoXmlEnvio == -1)
                throw new TelleviaException(-52,"Erro ao gravar arquivo EnvioWSNS.xml");

            String xmlEnvio = Utils.retirarAcentuacao(xmlOutString);
            return xmlEnvio;
        }
        catch (TelleviaException e)
        {
            throw e;
        }
    }

    /**
     * Vender itens para nota fiscal de servicos eletronica
     *
     * @param venPars parametros da venda para gerar danfe como string
     * padrao deve vir preenchido de acordo com tabela abaixo
     *
     * Ord.
     * 0 	discriminacao
     * 1 	Valor Servico
     * 2 	<ValorIssRetido>
     * 3 	Aliquota ISS
     * 4 	Iss Retido
     * 5 	Valor DescontoCond
     * 6 	Valor DescontoIncond
     * 7 	Valor Deducoes
     * 8 	Valor PIS
     * 9 	Valot Cofins
     * 10 	Valor INSS
     * 11 	Valor IR
     * 12 	Valor CSLL
     *
     * @return int = 1 sucesso,
     */
    public int venderNFCePersistencia(String venPars[])throws TelleviaException {

        objPers = new VendeServNFSe();
        // Validar campos obrigatorios
        for (int i = 0; i < venPars.length; i++){
            if (venPars[i].equals(""))
                throw new TelleviaException(-123, "Tag obrigatoria nao tem valor preenchido");

            // Only indexes 0, 1, 3, 4 and 5 are required: after 1 the loop jumps to 3, and after 5
            // it ends.
            if (i == 1)
                i = 2;
            if (i == 5)
                i = venPars.length;
        }

        // issRetido must be exactly "1" or "2".
        if (!(venPars[4].equals("2")) && !(venPars[4].equals("1")))
            throw new TelleviaException(-99, "Valor invalido para a tag issRetido");

        for (int i = 0; i < venPars.length; i++) {
            venPars[i] = fnTratarSeparadorDecimais(venPars[i]);
        }

        String aTag[] = {"disc", "valServ", "ValISSRetido", "valIss", "issRetido", "descCond", "descInc", "valDed",
                "valPis", "valCofins", "valINSS", "valIR", "valCSLL"};
        // Tipo da variaval do preenchimento
        int aTipo[] = {1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1};
        // Quantidades caracteres do preenchimento
        int aTam[] = {2000, 16, 16, 16, 1, 16, 16, 16, 16, 16, 16, 16, 16};

        // Mode 2 selects the sale step, allowed in states 1 and 2.
        objPers.processar(aTag, venPars, 2, aTipo, aTam, context);// Inicia processo de venda, validando dados de entrada

        return 1;
    }
}
