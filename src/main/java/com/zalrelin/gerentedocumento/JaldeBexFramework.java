package com.zalrelin.gerentedocumento;

import android.content.Context;
import android.net.Uri;

import com.zalrelin.gerentedocumento.Impressora.InterfaceConfigImprimeLayout;
import com.zalrelin.gerentedocumento.Impressora.InterfaceAltaniaMinipdv;
import com.zalrelin.gerentedocumento.Sistema.ContextoAplicativo;

import jaldebex.cache.NumberingControl;
import jaldebex.cache.PendingDocsCleaner;
import jaldebex.channel.DocumentManager;
import jaldebex.channel.Marker;
import jaldebex.document.ReceiptDocument;
import jaldebex.document.XmlDocument;
import jaldebex.escpos.Printer;
import jaldebex.util.FileUtils;
import jaldebex.util.Logger2;
import jaldebex.util.Logger2.LogLevel;
import jaldebex.util.PrinterBase;
import jaldebex.util.StringConcat;
import jaldebex.util.UriInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

/**
 * Esta classe encapsula métodos para integração com os serviços de emissão de documentos fiscais
 */

public class JaldeBexFramework {

  /**
   * Created by the constructor; every configuration, emission and printing call goes through it,
   * so methods called before construction finishes would fail on a null field.
   */
  public DocumentManager motor;

  /**
   * Reset to an empty string at the start of each EmiteDocumento call and set to its result at the
   * end, so it never keeps a value from an earlier emission.
   */
  public String lastDocument; // armazena o último documento retornado pela emissão


    /**
     * Retorna a versão do framework
     *
     * @return Um valor inteiro positivo com a versão ou -1 em caso de falha.
     */
    public int Versao() {
        try{
            Logger2.log(LogLevel.INFO,"JaldeBexFramework::Versao - ini");
            int versao = ContextoAplicativo.versaoInt();
            Logger2.log(LogLevel.INFO,"JaldeBexFramework::Versao - finalizando");
            return versao;
        }
        catch (Exception e){
            Logger2.log(LogLevel.INFO,"JaldeBexFramework::Versao - Exception[%s]",e.getMessage());
            return -1;
        }
    }

    /**
     * Configura endereço onde ficam armazenados os arquivos temporários, de
     * log e estruturas de diretórios de emissão, importações, etc, incluindo a pasta de certificados
     *
     * @param directory Caminho da pasta base para os arquivos de trabalho.
     * @return 1 - OK
     */
    public int ConfiguraDiretorio(String directory) {
        Logger2.log(LogLevel.INFO,"JaldeBexFramework::ConfiguraDiretorio[%s]",directory);
        motor.setBaseDir(directory);
        return 1;
    }

    /**
     * Configura os parâmetros de emissão da NF
     *
     * @param ufEmit      O código da UF de emissão
     * @param idToken     Identificador do token prioritário (número)
     * @param codigoToken Código do token prioritário para uso em NFCe (somente números)
     * @param tipoCont    Tipo de contingência ativada
     * @param consultaQR  URL de consulta via QRCode (NFCe)
     * @param consultaCH  URL de Consulta por Chave de acesso (NFCe)
     * @return 1 - OK
     */
    public int InsereParametrosEmissao(int ufEmit, int idToken, String codigoToken, int tipoCont, String consultaQR, String consultaCH)
    {
        Logger2.log(LogLevel.INFO,"JaldeBexFramework::InsereParametrosEmissao - UF=[%d]",ufEmit);
        Logger2.log(LogLevel.WARN,"JaldeBexFramework::InsereParametrosEmissao - idToken=[%d]",idToken);
        // The token code is masked before logging, while the URLs are written as given.
        Logger2.log(LogLevel.WARN,"JaldeBexFramework::InsereParametrosEmissao - CSC=[%s]",ContextoAplicativo.variaveis.maskValue(codigoToken));
        Logger2.log(LogLevel.WARN,"JaldeBexFramework::InsereParametrosEmissao - contingencia=[%d]",tipoCont);
        Logger2.log(LogLevel.WARN,"JaldeBexFramework::InsereParametrosEmissao - consultaQRcode=[%s]",consultaQR);
        Logger2.log(LogLevel.WARN,"JaldeBexFramework::InsereParametrosEmissao - consultaChave=[%s]",consultaCH);

        // Of all the parameters, only the contingency type is stored; the others are logged and
        // not kept.
        ContextoAplicativo.variaveis.setValue("TIPO_CONTINGENCIA",Integer.toString(tipoCont));

        return 1;
    }

    /**
     * Registra o CNPJ e as chaves de acesso ao JaldeBex
     *
     * @param cnpj          CNPJ do emitente
     * @param chaveAcesso   Chave de acesso
     * @param chaveParceiro Chave do parceiro
     * @return 1 - OK
     */
    public int ConfiguraJaldebex(String cnpj, String chaveAcesso, String chaveParceiro) {

        Logger2.log(LogLevel.INFO,"JaldeBexFramework::ConfiguraJaldebex - CNPJ[%s]",ContextoAplicativo.variaveis.maskValue(cnpj));
        Logger2.log(LogLevel.INFO,"JaldeBexFramework::ConfiguraJaldebex - chaveAcesso[%s]",ContextoAplicativo.variaveis.maskValue(chaveAcesso));
        Logger2.log(LogLevel.INFO,"JaldeBexFramework::ConfiguraJaldebex - chaveParceiro[%s]",ContextoAplicativo.variaveis.maskValue(chaveParceiro));

        ContextoAplicativo.variaveis.setValue("ChaveAcesso", chaveAcesso);
        ContextoAplicativo.variaveis.setValue("ChaveParceiro", chaveParceiro);
        ContextoAplicativo.variaveis.setValue("CNPJ", cnpj);
        return 1;
    }

    public int ConfiguraUF(int UF, String parametro, String valor)
    {
        int result;
        result = motor.appContext.configuraUF(UF, parametro, valor);
        Logger2.log(LogLevel.WARN,"JaldeBexFramework::ConfiguraUF - UF[%d], parametro[%s], valor[%s]",UF,parametro,valor);
        return result;
    }

    public int Configura(String chave, String valor) {

        motor.setVariable(chave, valor);

        int ll2;

        // The log settings below are applied only when applyVariable has stored the key; unknown
        // keys are just logged.
        if( (ContextoAplicativo.variaveis != null) && ContextoAplicativo.variaveis.exists(chave))
        {
            // configura o nível de geração de arquivos de log
            if (chave.contains("LOG_NIVEL")) {
                ll2 = ContextoAplicativo.variaveis.getInt("LOG_NIVEL");
                // 0 = ERROR, 1 = WARN, 2 = INFO; 3 and any other value fall through to DEBUG.
                switch (ll2) {
                    case 0:
                        Logger2.level = LogLevel.ERROR;
                        break;
                    case 1:
                        Logger2.level = LogLevel.WARN;
                        break;
                    case 2:
                        Logger2.level = LogLevel.INFO;
                        break;
                    case 3:
                    default:
                        Logger2.level = LogLevel.DEBUG;
                }
            }

            if (chave.contains("LOG_REGISTRO"))
            {
                // Only a value of 0 changes anything: file logging is turned off and is never
                // turned back on here.
                if(ContextoAplicativo.variaveis.getInt("LOG_REGISTRO") == 0)
                {
                    Logger2.writeToFile = false;
                }
            }

            if (chave.contains("LOG_DIAS")) {
                String fileName;

                // Values below 1 are raised to 1, so log files of at least the current day are
                // always kept.
                Logger2.retentionDays = Math.max(ContextoAplicativo.variaveis.getInt("LOG_DIAS"), 1);
                    {
                        // compacta os logs antigos e remove os originais
                        List<Uri> filesOld = FileUtils.listFilesOlderThan("JaldeBexFW/Logs", Logger2.retentionDays);

                        for (int i=0;i<filesOld.size();i++) {
                            UriInfo fileInfo = new UriInfo(filesOld.get(i));
                            FileUtils.fillFileInfo(fileInfo);

                            fileName = fileInfo.name.replace("log","zip");
                            byte [] data = FileUtils.zipUriToBytes(filesOld.get(i), fileName);
                            if (FileUtils.writeFile(StringConcat.concat("JaldeBexFW/Logs", "/") + fileName, data) )
                            {
                                FileUtils.deleteUri(filesOld.get(i));
                            }
                        }

                        // A second listing is taken after compressing, so anything still older
                        // than the retention period (including originals whose zip failed) is
                        // deleted outright.
                        filesOld = FileUtils.listFilesOlderThan("JaldeBexFW/Logs", Logger2.retentionDays);

                        for (int i=0;i<filesOld.size();i++) {
                            FileUtils.deleteUri(filesOld.get(i));
                        }
                    }
            }
        }

        Logger2.log(LogLevel.INFO, "JaldeBexFramework::Configura - %s=[%s]", chave, valor);
        return 1;
    }

    public void ConfiguraLogCallback(LogIFW funcao)
    {

        Logger2.log(LogLevel.INFO,"JaldeBexFramework::ConfiguraLogCallback");
        ContextoAplicativo.interfaceLogger = funcao;
    }

    /**
     * Configura a interface do Altania MiniPDV
     *
     */
    public void ConfiguraInterfaceAltaniaMinipdv(InterfaceAltaniaMinipdv interfaceAltaniaMinipdv) {


        Logger2.log(LogLevel.INFO,"JaldeBexFramework::ConfiguraInterfaceAltaniaMinipdv");
        ContextoAplicativo.interfaceAltaniaMinipdv = interfaceAltaniaMinipdv;
    }


    /**
     * Configura a interface da impressora
     *
     */
    public void ConfiguraInterfaceImpressora(InterfaceImpressora interfaceImpressora) {

        Logger2.log(LogLevel.INFO,"JaldeBexFramework::ConfiguraInterfaceImpressora");
        ContextoAplicativo.interfaceImpressora = interfaceImpressora;
    }

    /**
     * Configura a interface de layout de impressão
     *
     */
    public void ConfiguraInterfaceImprimeLayout(InterfaceConfigImprimeLayout interfaceConfigImprimeLayout) {

        Logger2.log(LogLevel.INFO,"JaldeBexFramework::ConfiguraInterfaceImprimeLayout");
        ContextoAplicativo.interfaceConfigImprimeLayout = interfaceConfigImprimeLayout;
    }

    /**
     * Configura a interface do canal SAT
     *
     */
    public void ConfiguraInterfaceSAT(Marker canal) {

        Logger2.log(LogLevel.INFO,"JaldeBexFramework::ConfiguraInterfaceSAT");

        // parametros
        ContextoAplicativo.canalConfigurado = canal;
    }

    /**
     * Define o canal SAT a ser utilizado para geração
     *
     * @param   canal Identifica o canal SAT
     * @return 1 - OK
     */
    public int ConfiguraCanalSAT(int canal) {

        Logger2.log(LogLevel.INFO,"JaldeBexFramework::ConfiguraCanalSAT - %d",canal);
        motor.setVariable("CANAL_SAT",""+canal);
        return 1;
    }

    /**
     * Define o ambiente de emissão utilizado na geração
     *
     * @param   ambiente 1- Produção ou 2- Homologação
     * @return 1 - OK
     */
    public int AmbienteEmissao(int ambiente) {

        Logger2.log(LogLevel.INFO,"JaldeBexFramework::AmbienteEmissao - ambiente[%d]",ambiente);
        // Any value other than 1 selects 2, so an invalid argument never leaves the environment
        // unset.
        if(ambiente == 1)
            motor.setVariable("AMBIENTE","1");
        else
            motor.setVariable("AMBIENTE","2");
        return 1;
    }

    /**
     * Configura os parâmetros do SAT; valores nulos ou vazios são ignorados
     *
     * @param   codigoAtivacao Código de ativação do SAT
     * @param   cnpjSW CNPJ da software house
     * @param   assinaturaAC Assinatura do aplicativo comercial
     * @return 1 - OK
     */
    public int ConfiguraSAT(String codigoAtivacao, String cnpjSW, String assinaturaAC) {

        // Empty strings are turned into null so that both empty and null leave the stored value
        // unchanged.
        if (codigoAtivacao != null)
            if (codigoAtivacao.length() == 0) codigoAtivacao = null;

        if (cnpjSW != null)
            if (cnpjSW.length() == 0) cnpjSW = null;

        if (assinaturaAC != null)
            if (assinaturaAC.length() == 0) assinaturaAC = null;

        if(codigoAtivacao != null)
            motor.setVariable("CODIGO_ATIVACAO", codigoAtivacao);
        if(cnpjSW != null)
            motor.setVariable("CNPJSW", cnpjSW);
        if(assinaturaAC != null)
            motor.setVariable("ASSINATURA_AC", assinaturaAC);

        return 1;
    }

    public String EmiteDocumento(String xmlEntrada, String xmlParametro) {

        lastDocument = "";
        String xmlEnviado = "", result = "";

        Logger2.log(LogLevel.INFO, "JaldeBexFramework::EmiteDocumento - xmlEntrada=[%s]", xmlEntrada);
        Logger2.log(LogLevel.INFO, "JaldeBexFramework::EmiteDocumento - xmlParametro=[%s]", xmlParametro);

        // atualizar o status das validações
        if(motor.busyMask != 0) {
            // verifica credenciais de acesso ao WS
            if(motor.hasCredentials()) {
                // força aplicação das configurações de uf que faltam, inclusive carga de certificado
                if (motor.queryCompanyRegistration()) {
                    motor.clearBusyFlag(1);
                }
            }

            // carrega certificado para acesso ao webservice
            if( ((motor.busyMask >> 0) & 1) == 1) {

                // The certificate check runs only when at least one UF is listed.
                final boolean useCert = ContextoAplicativo.listaUF.size() > 0;
                // Atualiza a chave acesso do Certificado
                if (motor.hasCredentials() && useCert && motor.checkCertificateValidity()) {
                    motor.clearBusyFlag(0);
                }
            }

            // verifica licenca
            if(motor.hasCredentials() && ContextoAplicativo.verificaLicenca()) {
                motor.clearBusyFlag(2);
            }
        }

        // solicita geracao ao jaldebex ws
        xmlEnviado = motor.sendXml(xmlEntrada, xmlParametro, false);
        if (xmlEnviado != null) {
            result = xmlEnviado;
        }
        // A null reply from sendXml becomes "<erro/>", so callers and lastDocument never receive
        // null.
        if (xmlEnviado == null) {
            result = "<erro/>";
        }

        // armazena o ultimo documento gerado
        lastDocument = result;
        return result;
    }

    /**
     * Envia os documentos pendentes via JaldeBex
     *
     * @return -1 em caso de falha, número de documentos enviados em caso de sucesso.
     *         0 quando não há documentos pendentes
     */
    public int EnviaDocumentosPendentes() {
        int ret = -1, pendentesAntes, pendentesDepois;

        pendentesAntes = motor.countPendingDocs();
        // With nothing pending, processing is skipped and 0 is returned.
        if(pendentesAntes == 0) ret = 0;
        else{
            // loop de processamento dos pendentes
            motor.processPendingDocs();

            // compara quantidade pendentes anterior com a restante
            pendentesDepois = motor.countPendingDocs();
            // Returns the net decrease: 5 pending before and 2 after gives 3. If the count stays
            // the same or grows, -1 is returned even though processing ran.
            if(pendentesAntes > pendentesDepois) ret = (pendentesAntes - pendentesDepois);
        }

        Logger2.log(LogLevel.INFO,"JaldeBexFramework::EnviaDocumentosPendentes - ret=[%d]",ret);
        return ret;
    }

    /**
     * Recupera o relatório de documentos pendentes de envio
     */
    public String RelatorioPendentes() {

        try{
            String retorno;
            Logger2.log(LogLevel.INFO,"JaldeBexFramework::RelatorioPendentes - ini");
            retorno = motor.buildPendingReport();
            Logger2.log(LogLevel.INFO,"JaldeBexFramework::RelatorioPendentes - finalizando");
            return retorno;
        }
        catch (Exception e){
            Logger2.log(LogLevel.INFO,"JaldeBexFramework::RelatorioPendentes - Exception[%s]",e.getMessage());
            return "";
        }
    }

    /**
     * Recupera o relatório de documentos pendentes com erro
     */
    public String RelatorioPendentesErro() {

        try{
            String retorno;
            Logger2.log(LogLevel.INFO,"JaldeBexFramework::RelatorioPendentesErro - ini");
            retorno = motor.buildPendingErrorXml();
            Logger2.log(LogLevel.INFO,"JaldeBexFramework::RelatorioPendentesErro - ini");
            return retorno;
        }
        catch (Exception e){
            Logger2.log(LogLevel.INFO,"JaldeBexFramework::RelatorioPendentesErro - Exception[%s]",e.getMessage());
            return "";
        }
    }

    /**
     * Recupera a quantidade de pendentes que ocorreram em qualquer erro que não simples 'Não autorizado'
     */
    public int QuantidadeDocumentosPendentesErro() {

        Logger2.log(LogLevel.INFO,"JaldeBexFramework::QuantidadeDocumentosPendentesErro");
        // collectPendingNames refills names on the shared queue object; the count is its size
        // after that call.
        PendingDocsCleaner pendente = motor.docQueue;
        pendente.collectPendingNames();
        return pendente.names.size();
    }

    /**
     * Recupera a string com as mensagens de informações ou alerta geradas pelo framework
     *
     * @return As mensagens de alerta ou string vazia em caso de falha
     */
    public String Alertas() {

        try{
            String retorno;

            retorno = ContextoAplicativo.alertas.toXml().toString();

            Logger2.log(LogLevel.INFO,"JaldeBexFramework::Alertas - Alertas[%s]",retorno);
            return retorno;
        }
        catch (Exception e){
            Logger2.log(LogLevel.INFO,"JaldeBexFramework::Alertas - Exception[%s]",e.getMessage());
            return "";
        }

    }

    /**
     * Recupera a string relacionada a um parâmetro solicitado
     *
     * @param operationFlag Código do parâmetro a ser recuperado: (1) DT Validade
     *                      Certificado, (2) Identificação Hardware Impressora, (3) Versão Firmware Impressora, (4) Status
     *                      Impressora.
     * @return String contendo o parâmetro solicitado. Em caso de erro, a string estará vazia.
     */
    public String ObtemParametro(int operationFlag) {

        String parametro = "";
        Logger2.LogLevel logNivel = LogLevel.INFO;
        Logger2.log(logNivel, "JaldeBexFramework::ObtemParametro");

        // recupera informacoes do certificado
        if (operationFlag == 1) {
            try {
                // The registry key combines a prefix with the current UF_CADASTRO value, so the
                // result depends on the configured UF.
                String validade = ContextoAplicativo.leParamRegistro("cerEmitValidade"
                        + ContextoAplicativo.variaveis.getValue("UF_CADASTRO"));
                if (validade != null) {
                    Calendar dataValidade = Calendar.getInstance();
                    Calendar agora = Calendar.getInstance();
                    dataValidade.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(validade));
                    // dias restantes até o vencimento
                    long dias = (dataValidade.getTimeInMillis() - agora.getTimeInMillis()) / 1000L / 60L / 60L / 24L;
                    // data no formato ddMMyyyyHHmm
                    parametro = "<DataValidadeCertificado><DataValidade>" + validade.substring(8, 10) + validade.substring(5, 7)
                            + validade.substring(0, 4) + validade.substring(11, 13) + validade.substring(14, 16);
                    parametro = parametro + "</DataValidade><DiasRestantes>" + String.format("%d", dias)
                            + "</DiasRestantes></DataValidadeCertificado>";
                }
            } catch (ParseException e) {
                // On a parse failure the trace is printed and the empty string is returned.
                e.printStackTrace();
            }
        }

        // informações sobre a impressora
        else if (operationFlag == 2) {
            // nome e caminho
            Printer device = motor.printer.buscaImpressora(motor.printer.nomePadrao);
            Logger2.log(logNivel, "Impressora::ObtemIdentificacaoImpressora - ini");
            // vai no dispositivo buscar o físico
            if (device.identifyAndLoadDriver() > 0) {
                device.identificacao = device.driver.getName();
            }
            PrinterBase driver = device.driver;
            // Closed whenever a driver exists, even if opening failed.
            if (driver != null) {
                driver.print();   // ends the job and closes the channel
            }
            Logger2.log(logNivel, "Impressora::ObtemIdentificacaoImpressora - fim");
            parametro = device.identificacao;
        }
        // versão do firmware
        else if (operationFlag == 3) {
            // nome e caminho
            Printer device = motor.printer.buscaImpressora(motor.printer.nomePadrao);
            Logger2.log(logNivel, "Impressora::ObtemVersaoFirmwareImpressora - ini");
            // vai no dispositivo buscar o físico
            if (device.identifyAndLoadDriver() > 0) {
                device.versaoFirmware = device.driver.getVersion();
            }
            PrinterBase driver = device.driver;
            if (driver != null) {
                driver.print();   // ends the job and closes the channel
            }
            Logger2.log(logNivel, "Impressora::ObtemVersaoFirmwareImpressora - fim");
            parametro = device.versaoFirmware;
        }
        // status da impressora
        else if (operationFlag == 4) {
            // nome e caminho
            Printer device = motor.printer.buscaImpressora(motor.printer.nomePadrao);
            Logger2.log(logNivel, "Impressora::ObtemStatusImpressora - ini");
            // vai no dispositivo buscar o físico
            if (device.identifyAndLoadDriver() > 0) {
                device.status = device.driver.getAddress();
            }
            PrinterBase driver = device.driver;
            if (driver != null) {
                driver.print();   // ends the job and closes the channel
            }
            Logger2.log(logNivel, "Impressora::ObtemStatusImpressora - fim");
            parametro = device.status;
        }

        return parametro;
    }

    /**
     * Imprime o documento recebido como parâmetro ou o último retornado pelo gerador
     *
     * @param    xml O documento a ser impresso ou nulo ou string vazia para o último
     * @return Cada operação de impressão resulta em um valor que será somado ao total
     */
    public int ImprimeDocumento(String xml) {
        String node;
        int retorno = 0;
        int i;

        Logger2.log(LogLevel.INFO,"JaldeBexFramework::ImprimeDocumento - xmlEntrada=[%s]",xml);

        // xml vem zerado
        if(xml == null || xml.length() == 0)
        {
            xml = lastDocument;
        }

        // processamento
        if (xml != null) {
            XmlDocument doc = new XmlDocument();
            ReceiptDocument rd = new ReceiptDocument();
            doc.load(xml);

            // verifica lote
            node = doc.getValue("(//DocumentosItem/Documento)[" + 1 + "]");
            // If the first batch item exists, items are read by XPath index starting at 1 until
            // one is missing.
            if (node != null)
            { // lote
                i = 1;
                while (node != null)
                {
                    rd.parse2(node);

                    // Documents with documentType 1 are parsed but not printed; each printed
                    // result is added to the return value.
                    if(rd.documentType != 1)
                        retorno += motor.printReceipt( rd);

                    i++;
                    node = doc.getValue("(//DocumentosItem/Documento)[" + i + "]");
                }
            }
            else {
                // xml nao possui noh lote
                rd.parse2(xml);

                if(rd.documentType != 1)
                    retorno = motor.printReceipt( rd);
            }
        }
        return retorno;
    }

    /**
     * Recupera o último sequencial de NFCe
     *
     * @param serie Série do documento fiscal correspondente ao número buscado
     *
     * @return  O número sequencial em caso de sucesso e '0' em caso de falha
     */
    public int ObtemUltimoSequencialNFCe(int serie){
        // declara variáveis locais
        int numeracao = 0;

        // recupera dados que formam a chave de numeração de nota
        String cnpj		= ContextoAplicativo.variaveis.getValue("CNPJ");
        int	 ambiente	= ContextoAplicativo.variaveis.getInt("AMBIENTE");
        int  uf		    = ContextoAplicativo.variaveis.getInt("UF_CADASTRO");

        // cria estrutura de controle de numeração
        NumberingControl nc = new NumberingControl(uf);

        // compõe a chave
        StringBuilder chave = new StringBuilder("NNF");
        chave.append(cnpj);
        chave.append(String.format("%02d", nc.ufCode));
        chave.append("S");
        chave.append(String.format("%03d", serie));
        chave.append("A");
        chave.append(ambiente);

        // tenta ler via key
        nc.loadSequenceFromKey(chave.toString());

        // usa o número da última entrada lida
        for (int i = 0; i < nc.entries.size(); i++){
            numeracao = (int)(((NumberingControl.SeriesEntry) nc.entries.get(i)).numero);
        }

        // tudo ok
        Logger2.log(LogLevel.INFO, "GetNumeroNF N:%d, S:%d", numeracao, serie);
        return numeracao;
    }

    public String EmiteContingencia(String xmlEntrada) {

        Logger2.log(LogLevel.INFO, "JaldeBexFramework::EmiteContingencia - xmlEntrada=[%s]", xmlEntrada);
        String xmlContingencia = null, parametros = "";

        // Null input is passed through as null, so EmiteDocumento sends null and normally yields
        // "<erro/>".
        if(xmlEntrada != null)
            xmlContingencia = StringConcat.concat(StringConcat.concat("<Contingencia>", xmlEntrada), "</Contingencia>");

        // Contingency emission always uses an empty parameter string.
        return    this.EmiteDocumento(xmlContingencia, parametros);
    }

    /**
     * Grava um arquivo de sistema, como layout e resources
     *
     * @param 	  nome Nome do arquivo (layout, resource) conforme especificações.
     * @param 	  arquivo documento de especificação
     *  @return o resultado da gravação
     */
    public int ArquivoSistema(String nome, String arquivo) {

        Logger2.log(LogLevel.INFO, "JaldeBexFramework::ArquivoSistema");
        return ContextoAplicativo.gravaDocumentoSistema(nome, arquivo);
    }

    public JaldeBexFramework(Context ap){

        Logger2.LogLevel logNivel;

        // salva referência do contexto da aplicacao (ou Activity)
        ContextoAplicativo.contextoActivity	= ap;
        FileUtils.context = ap;


            // Logs
            logNivel = LogLevel.INFO;
            Logger2.log(logNivel, "-------------------------------------------------------------------------------------------------------------------------------------");
            Logger2.log(logNivel, "Iniciando JaldeBex Framework - Versão %s (Android)", ContextoAplicativo.VersaoSW());

            // gerente de comunicação com o servidor
            motor = new DocumentManager(ap);
    }

}
