/*
 * Coordinates fiscal document handling on an Android device: it sends documents through a channel
 * chosen from the document type and contingency settings, keeps failed documents as XML files in a
 * pending folder, retries those files on a timer, prints receipts, and keeps per-UF configuration
 * and certificate expiry in ContextoAplicativo. verifyDocuments triggers processPendingDocs, which
 * passes one file at a time to sendDocuments. sendXml and sendDocument wrap the same path for
 * single XML requests, such as the registration and certificate queries. Every method reads its
 * settings from the shared ContextoAplicativo.variaveis store, and the constructor builds the
 * printer, folders and UF list that the others use.
 */
package jaldebex.channel;

import android.content.Context;
import android.net.Uri;

import com.zalrelin.gerentedocumento.Sistema.ContextoAplicativo;

import jaldebex.cache.ContextVariables;
import jaldebex.cache.DocumentGroup;
import jaldebex.cache.DocumentGroupSet;
import jaldebex.cache.NumberingControl;
import jaldebex.cache.ParsedLine;
import jaldebex.cache.PendingDocsCleaner;
import jaldebex.comunica.Comunicador;
import jaldebex.comunica.ComunicaJaldebex;
import jaldebex.comunica.ComunicaJaldebexExport;
import jaldebex.comunica.ContingenciaNFCe;
import jaldebex.comunica.ContingenciaNFSe;
import jaldebex.comunica.ContingencyEmitter;
import jaldebex.comunica.OfflineComunicador;
import jaldebex.document.Document2;
import jaldebex.document.Document2.DocType;
import jaldebex.document.DocumentRouter;
import jaldebex.document.DocumentStatus;
import jaldebex.document.FileDocument;
import jaldebex.document.NfceDocument;
import jaldebex.document.NfseDocument;
import jaldebex.document.ReceiptDocument;
import jaldebex.document.SatDocument;
import jaldebex.document.XmlBuilder;
import jaldebex.document.XmlDocument;
import jaldebex.escpos.ImprimeDocumento;
import jaldebex.escpos.Printer;
import jaldebex.util.AlertLog;
import jaldebex.util.FileUtils;
import jaldebex.util.Logger2;
import jaldebex.util.Logger2.LogLevel;
import jaldebex.util.UriInfo;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

public final class DocumentManager {
    /**
     * Created first in the constructor; everything else reaches settings through static
     * ContextoAplicativo members, not through this field.
     */
    public ContextoAplicativo appContext = null;
    /**
     * Registered as the first group of sourceRegistry in the constructor, so buildPendingReport
     * scans it along with any groups parsed from DIRETORIOS_EMISSAO.
     */
    public DocumentGroup configStore = null;
    /**
     * Supplies pending names and groups to buildPendingErrorXml; the constructor calls
     * purgeOldErrors on it once at startup.
     */
    public PendingDocsCleaner docQueue = null;
    /**
     * Null until initPrinter runs; printReceipt and printAlerts check for null, while setVariable
     * expects it to be set.
     */
    public ImprimeDocumento printer = null;
    /**
     * Epoch seconds of the next pending-file pass; zero or less means the timer is not armed yet,
     * and verifyDocuments arms it on such a call.
     */
    public long nextCheckTime = 0L;
    /**
     * Ends with a slash after setBaseDir and is used for the Erro folder, while listing and saving
     * pending files use the fixed JaldeBexFW/DocPendentes path.
     */
    public String baseDir = "JaldeBexFW/";
    public boolean active = true;
    /**
     * Fair lock, so waiting threads acquire it in arrival order; in this class it guards only the
     * listing in countPendingDocs.
     */
    public final ReentrantLock lock = new ReentrantLock(true);
    /**
     * Bit set changed one bit at a time by setBusyFlag and clearBusyFlag; bits 0 to 2 are set
     * together whenever the base folder or a key setting changes.
     */
    public int busyMask = 0;
    public DocumentGroupSet sourceRegistry;
    /**
     * Limits how long one processPendingDocs run may keep sending; see the window check in that
     * loop.
     */
    public Throttle throttle;
    /**
     * Starts at 300 in the constructor; verifyDocuments replaces it with a positive
     * TEMPO_VERIFICACAO and never lets it fall below 60.
     */
    public long checkIntervalSeconds;

    /**
     * Runs the pending retry at most once per interval. The first call only arms nextCheckTime;
     * later calls run processPendingDocs once the stored time is reached and re-arm from the time
     * read on entry. With an interval of 300 and a first call at second 1000, the timer is set to
     * 1300; a call at 1200 does nothing, and one at 1310 processes and sets 1610. Because now is
     * read before processing, the time a long pass takes counts against the next interval.
     */
    public final void verifyDocuments() {
        long now = new Date().getTime() / 1000L;
        // A zero or negative value keeps the previous interval, so 0 leaves the constructor's 300
        // in place.
        int intervalSeconds = ContextoAplicativo.variaveis.getInt("TEMPO_VERIFICACAO");
        if (intervalSeconds > 0) {
            this.checkIntervalSeconds = (long)intervalSeconds;
        }

        // Floor of one minute: a TEMPO_VERIFICACAO of 30 ends up as 60.
        if (this.checkIntervalSeconds < 60L) {
            this.checkIntervalSeconds = 60L;
        }

        if (this.nextCheckTime <= 0L) {
            Logger2.log(LogLevel.INFO, "Gerente::verificaDocumentos - inicializando temporizador");
            this.nextCheckTime = now + this.checkIntervalSeconds;
        } else {
            Logger2.log(LogLevel.INFO, "Gerente::verificaDocumentos - iniciando");
            if (this.nextCheckTime <= now) {
                Logger2.log(LogLevel.INFO, "Gerente::verificaDocumentos - enviarDocumentosPendentes");
                this.processPendingDocs();
                this.nextCheckTime = now + this.checkIntervalSeconds;
            }

            Logger2.log(LogLevel.INFO, "Gerente::verificaDocumentos - fim");
        }
    }

    /**
     * Retries documents saved as files in the pending folder, sending one per round until the
     * queue is empty, the throttle window closes, or a failed send stops the run. Accepted files
     * are deleted. Rejected ones get a result written into them and move to the Erro subfolder, so
     * each file is handled once per run. The whole pass is skipped while EMITIR_EM_CONTINGENCIA is
     * nonzero, and the files stay where they are.
     */
    public final void processPendingDocs() {
        Logger2.log(LogLevel.INFO, "Gerente::processaPendentes - iniciando");
        int emitirEmContingencia = 0;
        if (ContextoAplicativo.variaveis.exists("EMITIR_EM_CONTINGENCIA")) {
            emitirEmContingencia = ContextoAplicativo.variaveis.getInt("EMITIR_EM_CONTINGENCIA");
        }

        if (emitirEmContingencia != 0) {
            return;
        }

        // fila holds a Document2 for each file; enviando holds the single document sent in the
        // current round.
        ArrayList fila = new ArrayList();
        ArrayList<Document2> enviando = new ArrayList<>();
        // Lists the fixed JaldeBexFW/DocPendentes folder, not baseDir; a null listing leaves the
        // queue empty, so nothing is sent.
        List<Uri> lista = FileUtils.listFiles("JaldeBexFW/DocPendentes");
        if (lista != null) {
            DocumentRouter factory = new DocumentRouter();

            for(int i = 0; i < lista.size(); ++i) {
                UriInfo uriInfo = new UriInfo(lista.get(i));
                FileUtils.fillFileInfo(uriInfo);
                // The router picks the Document2 subclass from the file type that fillFileInfo
                // found.
                Document2 doc = factory.createFor(uriInfo.type);
                // With no path, the id comes from str2md5 over a byte array as long as the type
                // text, or is empty when there is no type; files that have a path get a null id.
                if (uriInfo.path == null) {
                    byte[] check = null;
                    if (uriInfo.type != null) {
                        try {
                            check = new byte[uriInfo.type.length()];
                        } catch (Exception e) {
                            check = null;
                        }
                    }

                    uriInfo.path = check != null ? ContextoAplicativo.str2md5(check) : "";
                    doc.documentId = uriInfo.path;
                } else {
                    doc.documentId = null;
                }

                // Marked finished so printReceipt skips these documents, and sendDocuments neither
                // sends them offline as new NFC-e nor runs its offline handling on them.
                doc.finished = true;
                // The event keeps the file's UriInfo, which is used later to delete, move or
                // rewrite the source file.
                doc.event = uriInfo;
                fila.add(doc);
            }
        }

        if (fila.size() > 0) {
            Logger2.log(LogLevel.INFO, "Gerente::processaPendentes - Processando %d documentos", new Object[]{fila.size()});
            // Opens a 60-second window starting now; once it has passed the loop returns, and the
            // remaining files wait for a later verifyDocuments call.
            this.throttle.intervalSeconds = 60;
            this.throttle.lastSendTime = Calendar.getInstance().getTime().getTime();
            if (fila.size() > 0) {
                Logger2.log(LogLevel.INFO, "Gerente::processaPendentes - Processando %d documentos", new Object[]{fila.size()});
            }

            this.throttle.intervalSeconds = 60;
            this.throttle.lastSendTime = Calendar.getInstance().getTime().getTime();

            boolean sair = false;
            while (fila.size() > 0) {
                if (sair) {
                    return;
                }

                // Stops once the sending window of the throttle has elapsed
                if (this.throttle.lastSendTime + this.throttle.intervalSeconds * 1000 <= Calendar.getInstance().getTime().getTime()) {
                    return;
                }

                if (fila.size() > 0) {
                    // Takes the head of the queue, so files are sent in listing order, one per
                    // round.
                    Document2 documento = (Document2)fila.get(0);
                    enviando.add(documento);
                    fila.remove(0);
                    Logger2.log(LogLevel.INFO, "Gerente::processaPendentes - inserindo no envio: %s", new Object[]{documento.getDocumentId()});
                }

                if (enviando.size() > 0) {
                    if (enviando.size() != 1) {
                        Logger2.log(LogLevel.INFO, "Gerente::processaPendentes - enviando %d docs", new Object[]{enviando.size()});
                    }

                    // Passing false means no receipt is printed here; the channel's per-document
                    // results line up with enviando by index.
                    Comunicador comunicador = this.sendDocuments(enviando, false);
                    if (comunicador != null) {
                        boolean parar = true;
                        // The per-file outcomes are applied only when each document got its own
                        // status; otherwise the channel's overall status decides.
                        if (comunicador.results.size() == enviando.size()) {
                            for(int i = 0; i < comunicador.results.size(); ++i) {
                                Document2 doc = enviando.get(i);
                                if (doc != null) {
                                    DocumentStatus status = (DocumentStatus)comunicador.results.get(i);
                                    switch (status.code) {
                                        // Codes 100, 107, 109 and 204 count as done and the file
                                        // is removed. Any other code, such as 999, is written into
                                        // the file, and the file moves to DocPendentes/Erro under
                                        // baseDir.
                                        case 100:
                                        case 107:
                                        case 109:
                                        case 204:
                                            FileUtils.deleteUri(doc.event.uri);
                                            break;
                                        default:
                                            Uri uri = doc.event.uri;
                                            this.writeResultFile(uri, status.code, status.message);
                                            UriInfo fileInfo = new UriInfo(uri);
                                            FileUtils.fillFileInfo(fileInfo);
                                            Logger2.log(LogLevel.INFO, "GerenteNovo::processaPendentes - movendo: %s", new Object[]{fileInfo.name});
                                            FileUtils.moveToFolder(uri, this.baseDir + "DocPendentes/Erro");
                                    }
                                }
                            }

                            enviando.clear();
                            parar = false;
                        } else if (comunicador.status == Comunicador.STATUS_EMITIDO || comunicador.status == Comunicador.STATUS_PENDENTE) {
                            this.handleSendFailure(enviando, false, comunicador);
                        } else if (comunicador.status != Comunicador.STATUS_ERRO) {
                            Logger2.log(LogLevel.INFO, "GerenteNovo::processaPendentes - erro de emissao");
                        } else {
                            this.handleSendFailure(enviando, true, comunicador);
                            parar = false;
                        }

                        try {
                            // Pauses two seconds after each send that returned a channel; a null
                            // channel skips both the pause and the stop decision.
                            Thread.sleep(2000L);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                        comunicador.results.clear();
                        // Read at the top of the next round, so the age alerts below still run
                        // before the method returns.
                        sair = parar;
                    }

                    // Documents are still in enviando here only when no channel came back or the
                    // status only logged, because the other branches empty the list. Only those
                    // documents get age alerts.
                    long horaAgora = Calendar.getInstance().getTime().getTime();

                    while(enviando.size() != 0) {
                        Document2 doc = enviando.remove(0);
                        Date data = doc.getIssueDate();
                        if (data != null) {
                            // Times are in milliseconds
                            long horaEnv = data.getTime();
                            if (doc.docType == DocType.DocNFCe || doc.docType == DocType.DocNFCeContingencia || doc.docType == DocType.DocNFe) {
                                NfceDocument doc_nfce = (NfceDocument)doc;
                                // 86400000 ms is 24 hours and 43200000 ms is 12 hours. An NFC-e
                                // issued 13 hours ago gets the 12-hour alert; one issued 30 hours
                                // ago gets only the one-day alert.
                                if (horaAgora > horaEnv + 86400000L) {
                                    ContextoAplicativo.alertas.addAlert("Documento " + doc_nfce.getModelName() + " com chave " + doc_nfce.source.getAccessKey() + " - mais de 1 dia pendente");
                                } else if (horaAgora > horaEnv + 43200000L) {
                                    ContextoAplicativo.alertas.addAlert("Documento " + doc_nfce.getModelName() + " com chave " + doc_nfce.source.getAccessKey() + " - mais de 12 horas pendente");
                                }
                            }

                            // NFS-e alerts use the same thresholds but name only the model,
                            // without an access key.
                            if (doc.docType == DocType.DocNFSe || doc.docType == DocType.DocNFSeContingencia) {
                                if (horaAgora > horaEnv + 86400000L) {
                                    ContextoAplicativo.alertas.addAlert("Documento " + doc.getModelName() + " - mais de 1 dia pendente");
                                } else if (horaAgora > horaEnv + 43200000L) {
                                    ContextoAplicativo.alertas.addAlert("Documento " + doc.getModelName() + " - mais de 12 horas pendente");
                                }
                            }
                        }
                    }

                    enviando.clear();
                }
            }
        }
    }

    /**
     * Applies one outcome to every document in the list. The channel's overall code and message go
     * into each file, then the file is moved to the Erro folder or deleted. The list is emptied
     * along the way, which is why the caller's age alerts skip these documents. Null entries are
     * removed without touching any file.
     */
    public final void handleSendFailure(List<Document2> onFail, boolean moveToError, Comunicador comunicador) {
        int codigo = comunicador.codigo;
        String mensagem = comunicador.mensagem;

        while(onFail.size() > 0) {
            Document2 doc = onFail.remove(0);
            if (doc != null) {
                // Nothing is written when the channel message is blank, so the moved or deleted
                // file keeps its content.
                this.writeResultFile(doc.event.uri, codigo, mensagem);
                String nome = doc.event.name;
                if (moveToError) {
                    Logger2.log(LogLevel.INFO, "GerenteNovo::processaPendentes - movendo: %s", new Object[]{nome});
                    FileUtils.moveToFolder(doc.event.uri, this.baseDir + "DocPendentes/Erro");
                } else {
                    Logger2.log(LogLevel.INFO, "GerenteNovo::processaPendentes - removendo: %s", new Object[]{nome});
                    FileUtils.deleteUri(doc.event.uri);
                }
            }
        }

    }

    /**
     * Prints a receipt for a document that asked for one and returns 1 when something was printed,
     * otherwise 0. Documents with finished set, such as those rebuilt from pending files, never
     * print. Receipts use a DANFE or SAT layout chosen by documentType, and NFS-e documents are
     * rendered through a text layout file. Any exception is logged, and the result gathered so far
     * is returned.
     */
    public final int printReceipt(Document2 doc) {
        int res = 0;

        try {
            Logger2.log(LogLevel.INFO, "Gerente::imprimeRecibo - iniciando");
            if (doc == null || this.printer == null) {
                Logger2.log(LogLevel.INFO, "Gerente::imprimeRecibo - impossibilitado de imprimir");
                return 0;
            }

            if (doc.finished) {
                return 0;
            }

            if (!doc.options.printReceipt) {
                return 0;
            }

            Logger2.log(LogLevel.INFO, "Gerente::imprimeRecibo - imprimindo");
            String nomeArquivoLayout;
            // The layout setting counts only when it exists and is not blank; otherwise null is
            // passed and the printer uses its own layout.
            if (doc.docType == DocType.DocRecibo) {
                if (ContextoAplicativo.variaveis.exists("NOME_ARQUIVO_LAYOUT_NFCE")) {
                    nomeArquivoLayout = ContextoAplicativo.variaveis.getValue("NOME_ARQUIVO_LAYOUT_NFCE");
                    if (nomeArquivoLayout.trim().isEmpty()) {
                        nomeArquivoLayout = null;
                    }
                } else {
                    nomeArquivoLayout = null;
                }

                ReceiptDocument recibo = (ReceiptDocument)doc;
                recibo.copyOptions(recibo);
                // documentType 2 prints one DANFE copy. Type 3 prints an establishment copy and
                // then a consumer copy, and res keeps the second result. Type 4 prints a SAT
                // receipt with the promo message, type 5 prints the SAT cancellation, and any
                // other value prints nothing and returns 0.
                if (recibo.documentType == 2) {
                    res = this.printer.imprimeDanfeNfce(recibo.xmlDoc.toString(), nomeArquivoLayout, (String)null, recibo.options);
                } else if (recibo.documentType == 3) {
                    res = this.printer.imprimeDanfeNfce(recibo.xmlDoc.toString(), nomeArquivoLayout, "Via estabelecimento", recibo.options);
                    res = this.printer.imprimeDanfeNfce(recibo.xmlDoc.toString(), nomeArquivoLayout, "Via consumidor", recibo.options);
                } else if (recibo.documentType == 4) {
                    res = this.printer.imprimeSAT(recibo.xmlDoc.toString(), recibo.options.promoMessage);
                } else if (recibo.documentType == 5) {
                    this.printer.imprimeSATCancelamento(recibo.xmlDoc.toString());
                    res = this.printer.imprimeSATCancelamento(recibo.xmlDoc.toString());
                }
            }

            // NFS-e printing needs at least one configured printer and a non-empty XML. The layout
            // text comes from NOME_ARQUIVO_LAYOUT_NFSE or from layoutNFSe.txt, and res becomes 1
            // only when that file could be read.
            if (doc.docType == DocType.DocNFSe || doc.docType == DocType.DocNFSeContingencia) {
                if (ContextoAplicativo.variaveis.exists("NOME_ARQUIVO_LAYOUT_NFSE")) {
                    nomeArquivoLayout = ContextoAplicativo.variaveis.getValue("NOME_ARQUIVO_LAYOUT_NFSE");
                    if (nomeArquivoLayout.trim().isEmpty()) {
                        nomeArquivoLayout = null;
                    }
                } else {
                    nomeArquivoLayout = null;
                }

                ImprimeDocumento impressora = this.printer;
                String xml = doc.getXml();
                if (impressora.impressoras.size() != 0 && xml != null && xml.length() != 0) {
                    if (nomeArquivoLayout == null || nomeArquivoLayout.length() <= 0) {
                        nomeArquivoLayout = null;
                    }

                    if (nomeArquivoLayout == null && impressora.buscaImpressora(null) == null) {
                        impressora.buscaImpressora(null);
                    }

                    String layout = ContextoAplicativo.leDocumento(nomeArquivoLayout == null ? "layoutNFSe.txt" : nomeArquivoLayout);
                    if (layout != null) {
                        impressora.imprimeLayout(layout, xml, null);
                        res = 1;
                    } else {
                        Logger2.log(LogLevel.ERROR, "ImprimeDocumento::imprimeNFSe - Falha ao abrir arquivo de layout");
                    }
                }
            }

            return res;
        } catch (Exception e) {
            Logger2.log(LogLevel.ERROR, "Gerente::imprimeRecibo - erro: %s", new Object[]{e.getMessage()});
            return res;
        }
    }

    /**
     * Passes this manager and -1 to a new PeriodicRoutine and starts it; the constructor calls
     * this before initPrinter and loadStoredUf.
     */
    public final void startWorker() {
        PeriodicRoutine worker = new PeriodicRoutine(this, -1);
        worker.start();
    }

    /**
     * Replaces any earlier ImprimeDocumento, then sends a fixed header text and a start banner
     * through imprimeTexto, so the printer is used once at startup.
     */
    public final void initPrinter() {
        Logger2.log(LogLevel.INFO, "Iniciando gerente de documentos");
        this.printer = null;
        this.printer = new ImprimeDocumento();
        this.printer.imprimeTexto("<header>EMPRESA EXEMPLO COMERCIO LTDA\n</codeUTF8>CNPJ 00.000.000/0000-00 IE 11111111\nRUA EXEMPLO, 100 CENTRO, CIDADE EXEMPLO - UF</header>\nbla bla bla\nblablabla\n bla bla bla\n");
        this.printer.imprimeTexto("</reset></center></fontbig>Iniciando POS Solution\n");
    }

    /**
     * A null or blank name keeps the current folder, and a missing trailing slash is added, so
     * Dados becomes Dados/. The base, Logs and DocPendentes/Erro folders are then created with
     * createFile, and bits 0 to 2 of busyMask are set.
     */
    public final void setBaseDir(String nome) {
        if (nome != null && !nome.trim().isEmpty()) {
            this.baseDir = nome;
        }

        if (!this.baseDir.endsWith("/")) {
            this.baseDir = this.baseDir + "/";
        }

        FileUtils.createFile(this.baseDir);
        FileUtils.createFile(this.baseDir + "Logs");
        FileUtils.createFile(this.baseDir + "DocPendentes/Erro");
        this.setBusyFlag(0);
        this.setBusyFlag(1);
        this.setBusyFlag(2);
    }

    /**
     * Rebuilds ContextoAplicativo.listaUF with a single entry from stored settings: UF code, QR
     * code and key-lookup URLs, token and CSC. A stored certificate expiry that has not passed yet
     * sets contingencyActive, which lets checkCertificateValidity skip its server query for that
     * UF. The technical-responsible line is loaded from the registry only when the entry has none.
     */
    public final void loadStoredUf() {
        String ufCodigo = ContextoAplicativo.variaveis.getValue("UF_CADASTRO");
        if (ContextoAplicativo.listaUF.size() > 0) {
            ContextoAplicativo.listaUF.clear();
        }

        NumberingControl cfgUF = new NumberingControl(ContextoAplicativo.atoi(ufCodigo));
        String qrCodeURL = ContextoAplicativo.variaveis.getValue("QRCODE");
        String consultaURL = ContextoAplicativo.variaveis.getValue("CONSULTACHAVE");
        String idToken = ContextoAplicativo.variaveis.getValue("IDTOKEN");
        String csc = ContextoAplicativo.variaveis.getValue("CSC");
        ContextoAplicativo.variaveis.getValue("MODELO_IMPRESSAO");
        cfgUF.applyProperty("qrcode", qrCodeURL);
        cfgUF.applyProperty("consultaChave", consultaURL);
        cfgUF.applyProperty("idToken", idToken);
        cfgUF.applyProperty("CSC", csc);
        Calendar validadeCertificado = Calendar.getInstance();
        Calendar now = Calendar.getInstance();
        ContextoAplicativo.variaveis.getValue("CNPJ");
        String certKey = "cerEmitValidade" + cfgUF.getUfCode();
        String tecKey = "respTecnico" + cfgUF.getUfCode();
        String certDta = ContextoAplicativo.leParamRegistro(certKey);
        // The expiry is stored as yyyy-MM-dd HH:mm:ss; an unparsable value is printed and ignored,
        // and contingencyActive stays as constructed.
        if (certDta != null) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            try {
                validadeCertificado.setTime(sdf.parse(certDta));
                if (validadeCertificado.getTimeInMillis() >= now.getTimeInMillis()) {
                    cfgUF.contingencyActive = true;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        if (cfgUF.technicalResponsible == null) {
            cfgUF.technicalResponsible = new ParsedLine();
            String txt = ContextoAplicativo.leParamRegistro(tecKey);
            if (txt != null) {
                cfgUF.technicalResponsible.parse(txt);
            }
        }

        ContextoAplicativo.listaUF.add(cfgUF);
    }

    /**
     * Fetches the company registration from the server at most every 15 minutes and rebuilds
     * listaUF from it. Returns true when the fetch is skipped because a query ran recently, or
     * when the reply held a UF code. Returns false when the XML could not be built, the call
     * returned nothing, or the reply lacked the Documento or UFCodigo values. The query time is
     * saved only when both token and CSC came back non-empty; otherwise every call queries again.
     */
    public final boolean queryCompanyRegistration() {
        String cnpj = ContextoAplicativo.variaveis.getValue("CNPJ");
        DateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        Date agora = new Date();
        String dataAtual = sdf.format(agora);
        String ultimaConsulta = ContextoAplicativo.variaveis.getValue("CONSULTA_CADASTRO_EMPRESA");
        // 60 is the fallback when no earlier query is stored or its date cannot be parsed; it is
        // above 15, so a query follows.
        long minutos = 60L;
        if (ultimaConsulta != null) {
            try {
                Date dataUltima = sdf.parse(ultimaConsulta);
                minutos = (agora.getTime() - dataUltima.getTime()) / 60000L;
            } catch (ParseException e) {
                // an unreadable date keeps the default interval
            }
        }

        Logger2.log(LogLevel.INFO, "consultarCadastroEmpresa minutosDesdeUltimaConsulta[%d]", new Object[]{minutos});
        // A query stored 10 minutes ago gives 10, so the method returns true without contacting
        // the server; one stored 16 minutes ago goes on to query.
        if (minutos <= 15L) {
            return true;
        }

        XmlBuilder doc = new XmlBuilder();
        doc.startDocument();
        doc.openElement("ConsultaEmpresa");
        doc.addTextElement("CNPJ", cnpj);
        doc.closeElement();
        String xml = doc.toXmlString();
        if (xml != null) {
            // Goes through sendXml with true, so the reply comes back in the XmlBuilder message
            // form; the Documento value inside it is XML itself and is parsed a second time.
            String ret = this.sendXml(xml, (String)null, true);
            if (ret != null) {
                String documento = new XmlDocument(ret).getValue("//Documento");
                if (documento != null) {
                    XmlDocument reader = new XmlDocument(documento);
                    String ufCodigo = reader.getValue("//CadastroEmpresa/UFCodigo");
                    if (ufCodigo != null) {
                        // Stored so that loadStoredUf can rebuild the same entry on the next
                        // start.
                        ContextoAplicativo.variaveis.setValue("UF_CADASTRO", ufCodigo);
                        if (ContextoAplicativo.listaUF.size() > 0) {
                            ContextoAplicativo.listaUF.clear();
                        }

                        NumberingControl cfgUF = new NumberingControl(ContextoAplicativo.atoi(ufCodigo));
                        ParsedLine tecnico = new ParsedLine();
                        String tecCnpj = reader.getValue("//CadastroEmpresa/ResponsavelTecnico/CNPJ");
                        String tecContato = reader.getValue("//CadastroEmpresa/ResponsavelTecnico/Contato");
                        String tecEmail = reader.getValue("//CadastroEmpresa/ResponsavelTecnico/Email");
                        String tecFone = reader.getValue("//CadastroEmpresa/ResponsavelTecnico/Fone");
                        String tecIdCsrt = reader.getValue("//CadastroEmpresa/ResponsavelTecnico/IdCSRT");
                        String tecCsrt = reader.getValue("//CadastroEmpresa/ResponsavelTecnico/CSRT");
                        // Empty strings in the reply become null, so only filled fields reach the
                        // stored line.
                        if (tecCnpj != null) {
                            tecnico.cnpj = tecCnpj.length() > 0 ? tecCnpj : null;
                        }

                        if (tecContato != null) {
                            tecnico.contact = tecContato.length() > 0 ? tecContato : null;
                        }

                        if (tecEmail != null) {
                            tecnico.email = tecEmail.length() > 0 ? tecEmail : null;
                        }

                        if (tecFone != null) {
                            tecnico.phone = tecFone.length() > 0 ? tecFone : null;
                        }

                        if (tecIdCsrt != null) {
                            tecnico.idCsrt = tecIdCsrt.length() > 0 ? tecIdCsrt : null;
                        }

                        if (tecCsrt != null) {
                            tecnico.csrt = tecCsrt.length() > 0 ? tecCsrt : null;
                        }

                        cfgUF.technicalResponsible = tecnico;
                        String tecKey = "respTecnico" + cfgUF.getUfCode();
                        // The line is written to the registry under respTecnico plus the UF code,
                        // and only when isMetaComplete returns true; loadStoredUf and
                        // checkCertificateValidity read that same key back.
                        if (cfgUF.isMetaComplete()) {
                            // Stored as pipe-separated fields
                            ParsedLine resp = cfgUF.technicalResponsible;
                            // Fields run cnpj, contact, email, phone, idCsrt, csrt, and absent
                            // ones are left empty: with only cnpj C and email E the result is
                            // C||E|||.
                            String dados = (resp.cnpj != null ? resp.cnpj : "") + "|";
                            dados = (resp.contact != null ? dados + resp.contact : dados) + "|";
                            dados = (resp.email != null ? dados + resp.email : dados) + "|";
                            dados = (resp.phone != null ? dados + resp.phone : dados) + "|";
                            dados = (resp.idCsrt != null ? dados + resp.idCsrt : dados) + "|";
                            if (resp.csrt != null) {
                                dados = dados + resp.csrt;
                            }

                            ContextoAplicativo.escreveParamRegistro(tecKey, dados);
                        }

                        String qrCodeURL = reader.getValue("//CadastroEmpresa/InformacoesAdicionais/URLQRCode");
                        // Trailing question marks are stripped one at a time, so abc?? becomes
                        // abc; an empty string stays empty.
                        while (qrCodeURL != null && qrCodeURL.length() > 0 && qrCodeURL.charAt(qrCodeURL.length() - 1) == '?') {
                            qrCodeURL = qrCodeURL.substring(0, qrCodeURL.length() - 1);
                        }

                        String consultaURL = reader.getValue("//CadastroEmpresa/InformacoesAdicionais/URLConsChave");
                        while (consultaURL != null && consultaURL.length() > 0 && consultaURL.charAt(consultaURL.length() - 1) == '?') {
                            consultaURL = consultaURL.substring(0, consultaURL.length() - 1);
                        }

                        if (qrCodeURL != null) {
                            cfgUF.applyProperty("qrcode", qrCodeURL);
                        }

                        if (consultaURL != null) {
                            cfgUF.applyProperty("consultaChave", consultaURL);
                        }

                        String idToken = reader.getValue("//CadastroEmpresa/Parametros/NFCe/IDTokenCscSEFAZ");
                        String csc = reader.getValue("//CadastroEmpresa/Parametros/NFCe/CscSEFAZ");
                        if (idToken != null) {
                            cfgUF.applyProperty("idToken", idToken);
                        }

                        if (csc != null) {
                            cfgUF.applyProperty("CSC", csc);
                        }

                        String modeloDanfe = reader.getValue("//CadastroEmpresa/Impressao/NFCe/ModeloDANFE");
                        String formatoDanfe = reader.getValue("//CadastroEmpresa/Impressao/NFCe/FormatoDANFE");
                        String acrescDesc = reader.getValue("//CadastroEmpresa/Impressao/NFCe/ImpAcrescDescItens");
                        // Printing settings are copied only when present. FormatoDANFE R maps to 1
                        // and any other value to 0, and ImpAcrescDescItens S maps to 1 and
                        // anything else to 0.
                        if (modeloDanfe != null) {
                            ContextoAplicativo.variaveis.setValue("MODELO_IMPRESSAO", modeloDanfe);
                        }

                        if (formatoDanfe != null) {
                            ContextoAplicativo.variaveis.setValue("LAYOUT_IMPRESSAO_DANFENFCE", formatoDanfe.equals("R") ? "1" : "0");
                        }

                        if (acrescDesc != null) {
                            ContextoAplicativo.variaveis.setValue("IMPRIME_ACRESC_DESC_ITENS", acrescDesc.equals("S") ? "1" : "0");
                        }

                        ContextoAplicativo.listaUF.add(cfgUF);
                        ContextoAplicativo.variaveis.setValue("QRCODE", qrCodeURL);
                        ContextoAplicativo.variaveis.setValue("CONSULTACHAVE", consultaURL);
                        ContextoAplicativo.variaveis.setValue("IDTOKEN", idToken);
                        ContextoAplicativo.variaveis.setValue("CSC", csc);
                        // Only a reply that carries both a token and a CSC records the query time,
                        // and that time is what arms the 15-minute skip above.
                        if (idToken != null && idToken.length() > 0 && csc != null && csc.length() > 0) {
                            ContextoAplicativo.variaveis.setValue("CONSULTA_CADASTRO_EMPRESA", dataAtual);
                        }

                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * Checks the certificate expiry for every configured UF and skips entries whose UF code is 0.
     * A stored expiry that has already passed makes the result false. A stored expiry still valid
     * sets contingencyActive and skips the server. Otherwise a Consulta request asks the server
     * for the expiry, which is saved to the registry and decides both the flag and the result.
     * Parse failures are printed and leave the flags unchanged.
     */
    public final boolean checkCertificateValidity() {
        Calendar validadeCertificado = Calendar.getInstance();
        Calendar now = Calendar.getInstance();
        String cnpj = ContextoAplicativo.variaveis.getValue("CNPJ");
        boolean result = true;

        for(int i = 0; i < ContextoAplicativo.listaUF.size(); ++i) {
            NumberingControl cfgUF = ContextoAplicativo.listaUF.get(i);
            if (cfgUF.ufCode == 0) {
                continue;
            }

            String certKey = "cerEmitValidade" + cfgUF.getUfCode();
            String tecKey = "respTecnico" + cfgUF.getUfCode();
            // tpAmb 1 is kept, and any other value, such as 0 or 3, is sent as 2.
            int tipoAmbiente = cfgUF.tpAmb == 1 ? cfgUF.tpAmb : 2;
            String certDta = ContextoAplicativo.leParamRegistro(certKey);
            if (certDta != null) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                try {
                    validadeCertificado.setTime(sdf.parse(certDta));
                    if (validadeCertificado.getTimeInMillis() < now.getTimeInMillis()) {
                        result = false;
                    } else {
                        cfgUF.contingencyActive = true;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            if (cfgUF.technicalResponsible == null) {
                cfgUF.technicalResponsible = new ParsedLine();
                String dados = ContextoAplicativo.leParamRegistro(tecKey);
                if (dados != null) {
                    cfgUF.technicalResponsible.parse(dados);
                }
            }

            // Entries marked valid by their stored date skip the query; only entries with no
            // stored date, or with a date that has passed, reach the server.
            if (!cfgUF.contingencyActive) {
                XmlBuilder doc = new XmlBuilder();
                doc.startDocument();
                doc.openElement("Consulta");
                doc.addTextElement("ModeloDocumento", "NFCe");
                doc.addTextElement("Versao", "4.00");
                doc.addTextElement("tpAmb", "" + tipoAmbiente);
                doc.addTextElement("CnpjEmissor", cnpj);
                doc.addTextElement("NumeroInicial", "0");
                doc.addTextElement("NumeroFinal", "0");
                doc.addTextElement("Serie", "");
                doc.addTextElement("ChaveAcesso", "");
                doc.addTextElement("DataEmissaoInicial", "0000-00-00T00:00:00");
                doc.addTextElement("DataEmissaoFinal", "0000-00-00T00:00:00");
                doc.addTextElement("dhUF", cfgUF.getUfCode());
                doc.closeElement();
                String xml = doc.toXmlString();
                if (xml != null) {
                    String ret = this.sendXml(xml, (String)null, true);
                    if (ret != null) {
                        XmlDocument reader = new XmlDocument(ret);
                        xml = reader.getValue("//Documento");
                        if (xml != null) {
                            reader = new XmlDocument(xml);
                            // Date and time come back as separate values and are joined with a
                            // space to match the yyyy-MM-dd HH:mm:ss pattern. The joined text is
                            // stored under cerEmitValidade plus the UF code, for loadStoredUf and
                            // later calls.
                            xml = reader.getValue("//CertDtaVencimento");
                            if (xml != null) {
                                String horaVenc = reader.getValue("//CertHoraVencimento");
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                                try {
                                    String dtVencimento = xml + " " + horaVenc;
                                    validadeCertificado.setTime(sdf.parse(dtVencimento));
                                    ContextoAplicativo.escreveParamRegistro(certKey, dtVencimento);
                                    if (validadeCertificado.getTimeInMillis() < now.getTimeInMillis()) {
                                        result = false;
                                        cfgUF.contingencyActive = false;
                                    } else {
                                        result = true;
                                        cfgUF.contingencyActive = true;
                                    }
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            }
        }

        return result;
    }

    /**
     * Stores a setting only when its value changed. A change to AMBIENTE, CNPJ, ChaveAcesso or
     * ChaveParceiro also sets bits 0 to 2 of busyMask. For any name, the printer settings are then
     * reapplied from IMPRESSORA_CANAL, IMPRESSORA_PADRAO and LOGOTIPO, so valor and printer must
     * both be non-null.
     */
    public final void setVariable(String nome, String valor) {
        if (!valor.equals(ContextoAplicativo.variaveis.getValue(nome))) {
            ContextoAplicativo.variaveis.setValue(nome, valor);
            if (nome.equals("AMBIENTE")) {
                this.setBusyFlag(0);
                this.setBusyFlag(1);
                this.setBusyFlag(2);
            }

            if (nome.equals("CNPJ")) {
                this.setBusyFlag(0);
                this.setBusyFlag(1);
                this.setBusyFlag(2);
            }

            if (nome.equals("ChaveAcesso")) {
                this.setBusyFlag(0);
                this.setBusyFlag(1);
                this.setBusyFlag(2);
            }

            if (nome.equals("ChaveParceiro")) {
                this.setBusyFlag(0);
                this.setBusyFlag(1);
                this.setBusyFlag(2);
            }
        }

        ImprimeDocumento impressora = this.printer;
        ContextVariables variaveis = ContextoAplicativo.variaveis;
        // IMPRESSORA_CANAL becomes the config of the printer named PADRAO, which is created and
        // appended if none is found.
        String canal = variaveis.getValue("IMPRESSORA_CANAL");
        if (canal != null) {
            Printer padrao = impressora.buscaImpressora("PADRAO");
            boolean listaVazia = impressora.impressoras.size() == 0;
            if (padrao == null) {
                padrao = new Printer();
                impressora.impressoras.add(padrao);
            }

            padrao.config = canal;
            // Uses the list size taken before the add above, so a printer added to an empty list
            // becomes the default.
            if (listaVazia) {
                impressora.nomePadrao = "PADRAO";
            }
        }

        // When set, IMPRESSORA_PADRAO overrides the default name chosen above.
        String impressoraPadrao = variaveis.getValue("IMPRESSORA_PADRAO");
        if (impressoraPadrao != null) {
            impressora.nomePadrao = impressoraPadrao;
        }

        // LOGOTIPO is stored in nomeImpressoraForcada unchanged.
        String logotipo = variaveis.getValue("LOGOTIPO");
        if (logotipo != null) {
            impressora.nomeImpressoraForcada = logotipo;
        }
    }

    /**
     * Sets one bit: bit 2 gives mask 4, so a busyMask of 1 becomes 5. Java uses only the low five
     * bits of a shift count, so only values 0 to 31 address distinct bits.
     */
    public final void setBusyFlag(int bit) {
        int mascara = 1 << bit;
        this.busyMask |= mascara;
    }

    /**
     * Checks only that the three keys exist, not that their values are non-empty.
     */
    public final boolean hasCredentials() {
        boolean temCNPJ = ContextoAplicativo.variaveis.exists("CNPJ");
        boolean temChave = ContextoAplicativo.variaveis.exists("ChaveParceiro");
        boolean temToken = ContextoAplicativo.variaveis.exists("ChaveAcesso");
        return temCNPJ && temChave && temToken;
    }

    /**
     * Counts the entries in the pending folder while holding the fair lock. A null listing or any
     * exception gives 0, and the finally block releases the lock.
     */
    public final int countPendingDocs() {
        int sdsPendentes = 0;
        this.lock.lock();

        try {
            List<Uri> lst = FileUtils.listFiles("JaldeBexFW/DocPendentes");
            if (lst != null) {
                sdsPendentes = lst.size();
            }
        } catch (Exception e) {
            sdsPendentes = 0;
        } finally {
            this.lock.unlock();
        }

        Logger2.log(LogLevel.INFO, "GerenteNovo::quantidadeDocumentosPendentes - %d", new Object[]{sdsPendentes});
        return sdsPendentes;
    }

    /**
     * Sends the documents that share the type and environment of the first non-null one, and
     * returns the last channel used, or null when nothing could be posted. Documents are first
     * rewritten for the contingency or SAT settings and then sent in passes; each pass routes its
     * documents through the channel chosen for its first non-null entry. After a pass, offline
     * documents may be saved as pending, replaced or requeued, which can cause more passes.
     * trataPendente turns on receipt printing for emitted, pending and returned documents.
     */
    public final Comunicador sendDocuments(List<Document2> lista, boolean trataPendente) {
        ArrayList satback = new ArrayList();
        ArrayList postar = new ArrayList();
        DocType docType = DocType.DocIndefinido;
        int ambiente = 0;
        Logger2.log(LogLevel.INFO, "enviaListaDocumentos - iniciando");
        // Without a valid license nothing is sent; the caller gets an offline channel with code 5
        // and the message Licenca invalida.
        boolean licencaOk = ContextoAplicativo.verificaLicenca();
        if (!licencaOk) {
            Comunicador canal = new OfflineComunicador();
            canal.codigo = 5;
            canal.mensagem = "Licenca invalida";
            return canal;
        } else {
            int emitirEmContingencia = 0;
            if (ContextoAplicativo.variaveis.exists("EMITIR_EM_CONTINGENCIA")) {
                emitirEmContingencia = ContextoAplicativo.variaveis.getInt("EMITIR_EM_CONTINGENCIA");
            }

            // AUTO_INCREMENTA defaults to 1 when absent; the other three settings default to 0.
            int autoIncrementa = 1;
            if (ContextoAplicativo.variaveis.exists("AUTO_INCREMENTA")) {
                autoIncrementa = ContextoAplicativo.variaveis.getInt("AUTO_INCREMENTA");
            }

            int emitirSAT = 0;
            if (ContextoAplicativo.variaveis.exists("EMITIR_SAT")) {
                emitirSAT = ContextoAplicativo.variaveis.getInt("EMITIR_SAT");
            }

            int tipoContingencia = 0;
            if (ContextoAplicativo.variaveis.exists("TIPO_CONTINGENCIA")) {
                tipoContingencia = ContextoAplicativo.variaveis.getInt("TIPO_CONTINGENCIA");
            }

            int i;
            for(i = 0; i < lista.size(); ++i) {
                Document2 varDOC = lista.get(i);
                if (varDOC == null) {
                    continue;
                }

                // Only documents of the first type and environment go in one batch
                if (docType == DocType.DocIndefinido) {
                    docType = varDOC.docType;
                    ambiente = varDOC.environment;
                } else if (varDOC.docType != docType || varDOC.environment != ambiente) {
                    continue;
                }

                boolean verificarSAT = true;
                // In contingency emission mode, TIPO_CONTINGENCIA 1 saves a contingency copy as
                // pending and still posts the original, skipping the SAT check. TIPO_CONTINGENCIA
                // 2 posts a SAT version instead and falls back to the original when none can be
                // built. Documents already marked for contingency are left out.
                if (emitirEmContingencia == 1) {
                    if (varDOC.docType == DocType.DocNFCe || varDOC.docType == DocType.DocNFCeParaCancelamento) {
                        NfceDocument varDOCnfce = (NfceDocument)varDOC;
                        if (tipoContingencia == 1) {
                            Document2 docContingencia = varDOCnfce.loadContingency(1);
                            if (docContingencia != null) {
                                this.savePendingDoc(docContingencia);
                            }

                            verificarSAT = false;
                        } else if (tipoContingencia == 2) {
                            SatDocument fonteDados = varDOCnfce.toSat();
                            if (fonteDados != null) {
                                postar.add(fonteDados);
                                satback.add(fonteDados);
                                continue;
                            }

                            verificarSAT = false;
                        }
                    } else if (varDOC.docType == DocType.DocNFCeParaContingencia) {
                        continue;
                    }
                }

                // With EMITIR_SAT above zero, a plain NFC-e is posted in SAT form when a
                // conversion exists, and that form is added to both lists.
                if (verificarSAT && emitirSAT > 0 && varDOC.docType == DocType.DocNFCe) {
                    SatDocument fonteDados = ((NfceDocument)varDOC).toSat();
                    if (fonteDados != null) {
                        postar.add(fonteDados);
                        satback.add(fonteDados);
                        continue;
                    }
                }

                postar.add(varDOC);
            }

            Comunicador canal = null;

            while(postar.size() > 0) {
                canal = null;

                // The channel is picked once per pass, from the first non-null entry. Null entries
                // before that entry are skipped, and every later entry, null or not, is added to
                // the channel's pending list.
                for(i = 0; i < postar.size(); ++i) {
                    Document2 varDOC = (Document2)postar.get(i);
                    if (canal == null) {
                        if (varDOC == null) {
                            canal = null;
                        } else {
                            int tipoContingenciaDestino = 0;
                            if (ContextoAplicativo.variaveis.exists("TIPO_CONTINGENCIA")) {
                                tipoContingenciaDestino = ContextoAplicativo.variaveis.getInt("TIPO_CONTINGENCIA");
                            }

                            Logger2.log(LogLevel.INFO, "Gerente::buscaDestino - iniciando");
                            DocType tipoDoc = varDOC.docType;
                            int contingencia;
                            // A UF config found by access key supplies the contingency state.
                            // Contingency-type NFC-e built with loadOnBuild go to ContingenciaNFCe
                            // when TIPO_CONTINGENCIA is 1 and to the offline channel when it is 2.
                            NumberingControl cfg = ContextoAplicativo.buscaConfigUF(varDOC.accessKey);
                            if (cfg != null) {
                                contingencia = cfg.checkContingency();
                                if ((tipoDoc == DocType.DocNFCeContingencia || tipoDoc == DocType.DocNFCeParaContingencia) && varDOC.options.loadOnBuild) {
                                    if (tipoContingenciaDestino == 1) {
                                        canal = new ContingenciaNFCe();
                                    } else if (tipoContingenciaDestino == 2) {
                                        canal = new OfflineComunicador();
                                    } else {
                                        canal = null;
                                    }
                                } else {
                                    canal = null;
                                }
                            } else {
                                contingencia = 0;
                                canal = null;
                            }

                            // Choices by type then override: SAT sale and SAT cancel go to
                            // ContingencyEmitter, NFS-e contingency to ContingenciaNFSe, and NFC-e
                            // for cancellation to the offline channel. An unfinished NFC-e whose
                            // UF is in contingency also goes offline.
                            if (tipoDoc == DocType.DocCFeSAT || tipoDoc == DocType.DocCFeCancelaSAT) {
                                canal = new ContingencyEmitter();
                            } else if (tipoDoc == DocType.DocNFSeContingencia) {
                                canal = new ContingenciaNFSe();
                            } else if (tipoDoc == DocType.DocNFCeParaCancelamento) {
                                canal = new OfflineComunicador();
                            }

                            if (tipoDoc == DocType.DocNFCe && contingencia != 0 && !varDOC.finished) {
                                canal = new OfflineComunicador();
                            }

                            // If no channel was chosen, DocCFeSATassinado goes to
                            // ComunicaJaldebexExport and every other type to ComunicaJaldebex.
                            if (canal == null) {
                                if (tipoDoc != DocType.DocCFeSATassinado && tipoDoc != DocType.DocCFeSAT && tipoDoc != DocType.DocCFeCancelaSAT) {
                                    canal = new ComunicaJaldebex();
                                } else {
                                    canal = new ComunicaJaldebexExport();
                                }
                            }
                        }
                    }

                    if (canal != null) {
                        canal.pending.add(varDOC);
                    }
                }

                if (canal != null) {
                    // resultado, the code returned by executa, drives the offline handling below.
                    // resto fixes how many entries this pass consumes, so documents requeued
                    // during the loop wait for the next pass.
                    int resultado = canal.executa();
                    int resto = postar.size();

                    for(i = 0; i < resto; ++i) {
                        Document2 varDOC = (Document2)postar.remove(0);
                        // A null entry ends this pass early, and the entries after it stay queued.
                        if (varDOC == null) {
                            break;
                        }

                        // With status 5, each document is saved as pending. A save result of 0
                        // marks it as 999.
                        if (canal.results.size() > 0 && canal.status == Comunicador.STATUS_PENDENTE && this.savePendingDoc(varDOC.getCurrent()) <= 0) {
                            canal.updateStatus(varDOC, 999, "Falha ao gravar documento pendente");
                        }

                        if (trataPendente && (canal.status == Comunicador.STATUS_EMITIDO || canal.status == Comunicador.STATUS_PENDENTE || canal.status == Comunicador.STATUS_ENVIA_RET)) {
                            this.printReceipt(varDOC);
                        }

                        if (!varDOC.finished && canal.status == Comunicador.STATUS_OFFLINE) {
                            if (varDOC.docType == DocType.DocNFCe || varDOC.docType == DocType.DocNFCeParaCancelamento || varDOC.docType == DocType.DocNFCeParaContingencia) {
                                NfceDocument nfceDoc = (NfceDocument)varDOC;
                                NumberingControl cfgUF = ContextoAplicativo.buscaConfigUF(nfceDoc.accessKey);
                                // obterNumeroReserva is 1 when resultado is 0, or when it is 999,
                                // 108, 100 or 109 and AUTO_INCREMENTA is 1. Those four codes with
                                // AUTO_INCREMENTA 0 go to the else branch instead: the UF enters
                                // contingency and the document gets status 108, 109 or 999 with a
                                // message. For example, resultado 108 with AUTO_INCREMENTA 0
                                // records Timeout da SEFAZ; with AUTO_INCREMENTA 1 it follows the
                                // TIPO_CONTINGENCIA handling with a reserve number.
                                int obterNumeroReserva = resultado == 0 ? 1 : 0;
                                if ((resultado == 999 || resultado == 108 || resultado == 100 || resultado == 109) && autoIncrementa == 1) {
                                    obterNumeroReserva = 1;
                                }

                                if (resultado != 999 && resultado != 108 && resultado != 100 && resultado != 109 || autoIncrementa != 0) {
                                    // With TIPO_CONTINGENCIA 0 and auto increment on, the document
                                    // from nextDocument is saved as pending. With 1, a contingency
                                    // copy is saved when a reserve number was requested and the
                                    // original is requeued. With 2, a SAT version is queued.
                                    if (tipoContingencia == 0) {
                                        if (autoIncrementa == 1) {
                                            Document2 descarte;
                                            if (varDOC.docType != DocType.DocNFCe && varDOC.docType != DocType.DocNFCeParaCancelamento) {
                                                descarte = null;
                                            } else {
                                                descarte = varDOC.nextDocument();
                                            }

                                            if (descarte != null) {
                                                this.savePendingDoc(descarte);
                                            }
                                        }
                                    } else if (tipoContingencia == 1) {
                                        Document2 docContingencia;
                                        if (varDOC.docType != DocType.DocNFCe && varDOC.docType != DocType.DocNFCeParaCancelamento) {
                                            docContingencia = null;
                                        } else {
                                            docContingencia = nfceDoc.loadContingency(obterNumeroReserva);
                                        }

                                        if (docContingencia != null && obterNumeroReserva > 0) {
                                            this.savePendingDoc(docContingencia);
                                        }

                                        postar.add(varDOC);
                                    } else if (tipoContingencia == 2) {
                                        SatDocument fonteDados = nfceDoc.toSat();
                                        if (fonteDados != null) {
                                            postar.add(fonteDados);
                                            satback.add(fonteDados);
                                        }
                                    }
                                } else {
                                    if (cfgUF != null) {
                                        cfgUF.beginContingency();
                                    }
                                    if (resultado == 999) {
                                        canal.updateStatus(varDOC, 999, "Retorno 999 da SEFAZ");
                                    } else if (resultado == 108) {
                                        canal.updateStatus(varDOC, 108, "Timeout da SEFAZ");
                                    } else if (resultado == 109) {
                                        canal.updateStatus(varDOC, 109, "SEFAZ em contingencia");
                                    } else {
                                        canal.updateStatus(varDOC, 999, "Erro desconhecido");
                                    }
                                }
                            } else if (varDOC.docType == DocType.DocNFSe) {
                                ((NfseDocument)varDOC).docType = DocType.DocNFSeContingencia;
                                // Requeued under the NFS-e contingency type, so the next pass
                                // sends it through ContingenciaNFSe.
                                postar.add(varDOC);
                            } else if (varDOC.docType != DocType.DocConsultaJaldeBex) {
                                this.savePendingDoc(varDOC.getCurrent());
                            }
                        }
                    }
                } else {
                    // When no channel was found, for example because every queued entry is null,
                    // the head is dropped so the loop still advances.
                    postar.remove(0);
                }
            }

            // Only the last pass's channel is checked here. Returned receipts are written to the
            // pending folder as XML named by document id, and receipts are printed unless the
            // batch type is the JaldeBex query.
            if (canal != null) {
                for(i = 0; i < canal.results.size(); ++i) {
                    if (canal.status == Comunicador.STATUS_ENVIA_RET) {
                        ReceiptDocument recibo = (ReceiptDocument)canal.getItem(i);
                        if (recibo.xmlDoc != null) {
                            FileUtils.writeFile("JaldeBexFW/DocPendentes/" + recibo.getDocumentId() + ".xml", recibo.getXml().getBytes());
                        }
                    }

                    if (docType != DocType.DocConsultaJaldeBex && trataPendente && (canal.status == Comunicador.STATUS_EMITIDO || canal.status == Comunicador.STATUS_PENDENTE || canal.status == Comunicador.STATUS_ENVIA_RET)) {
                        this.printReceipt(canal.getItem(i));
                    }
                }
            }

            // Null when the list held no document that could be posted.
            return canal;
        }
    }

    /**
     * Collects the names of pending documents in error and wraps the text of each found entry in a
     * doc element, numbered from 1, inside a docsPendentesErro element. Names with no entry are
     * dropped without using up a number. Returns an empty string when there are no names, and the
     * name list is emptied in every case.
     */
    public final String buildPendingErrorXml() {
        PendingDocsCleaner fila = this.docQueue;
        fila.collectPendingNames();
        String xml = "";
        short doc_id = 1;
        if (fila.names.size() > 0) {
            xml = "<docsPendentesErro>";

            while(fila.names.size() > 0) {
                FileDocument entry = fila.groups.findEntry((String)fila.names.get(0));
                if (entry != null) {
                    xml = xml + String.format("<doc Id=\"%d\">", doc_id) + entry.readText() + "</doc>";
                    ++doc_id;
                }

                fila.names.remove(0);
            }

            xml = xml + "</docsPendentesErro>";
        }

        return xml;
    }

    /**
     * Writes the document's XML to the pending folder as its id plus .xml, and returns 1 when
     * writeFile succeeds, otherwise 0. doc must be non-null, and getBytes uses the platform
     * default charset.
     */
    public final int savePendingDoc(Document2 doc) {
        int res = 0;
        Logger2.log(LogLevel.INFO, "Gerente::inserePendente - iniciando");
        String nomeArquivo = "JaldeBexFW/DocPendentes/" + doc.getDocumentId() + ".xml";
        if (FileUtils.writeFile(nomeArquivo, doc.getXml().getBytes())) {
            res = 1;
        }

        return res;
    }

    /**
     * Builds a report of the pending documents in all registered groups. Files are first collected
     * into pendingGroups with duplicates removed by MD5, then parsed into documents, and only
     * documents with a defined type are reported. For example, three files where two share a hash
     * and one parses to an undefined type give Quantidade 1.
     */
    public final String buildPendingReport() {
        DocumentRouter fabrica = new DocumentRouter();
        ArrayList lista = new ArrayList();
        Logger2.log(LogLevel.INFO, "Gerente::relatorioPendentes - iniciando");
        DocumentGroupSet registro = this.sourceRegistry;
        // pendingGroups is cleared and replaced on each call, so the report never carries entries
        // from an earlier run.
        registro.pendingGroups.clear();
        registro.pendingGroups = new ArrayList<>();

        int i;
        FileDocument arquivo;
        for(i = 0; i < registro.groups.size(); ++i) {
            DocumentGroup grupo = (DocumentGroup)registro.groups.get(i);
            grupo.loadFiles();

            for(arquivo = grupo.nextEntry(); arquivo != null; arquivo = grupo.advance()) {
                String checksum = arquivo.md5Hash();
                FileDocument jaAdicionei = null;
                // A null or empty hash skips the duplicate search, so such files are always added;
                // for other files, the first one with a given hash is kept.
                if (checksum != null && checksum.length() > 0) {
                    for(int j = 0; j < registro.pendingGroups.size(); ++j) {
                        FileDocument outroArquivo = (FileDocument)registro.pendingGroups.get(j);
                        if (checksum.equals(outroArquivo.md5Hash())) {
                            jaAdicionei = outroArquivo;
                            break;
                        }
                    }
                }

                if (jaAdicionei == null) {
                    registro.pendingGroups.add(arquivo);
                }
            }
        }

        Document2 pendente;
        for(i = 0; i < registro.pendingGroups.size(); ++i) {
            arquivo = (FileDocument)registro.pendingGroups.get(i);
            if (arquivo != null) {
                String xml = arquivo.readText();
                if (xml != null) {
                    // The document's id becomes the file name, and it is marked finished before
                    // build, like other documents rebuilt from storage.
                    pendente = fabrica.createFor(xml);
                    pendente.documentId = arquivo.name;
                    pendente.finished = true;
                    pendente.build();
                    if (pendente.docType != DocType.DocIndefinido) {
                        lista.add(pendente);
                    }
                }
            }
        }

        XmlBuilder documento = new XmlBuilder();
        documento.startDocument();
        documento.openElement("Pendentes");
        documento.addTextElement("Quantidade", "" + lista.size());

        while(lista.size() > 0) {
            pendente = (Document2)lista.remove(0);
            documento.openElement("Documento");
            documento.addTextElement("Tipo", pendente.getModelName());
            documento.addTextElement("Nome", pendente.getDocumentId());
            if (pendente.getIssueDate() != null) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                documento.addTextElement("DataEmissao", sdf.format(pendente.getIssueDate().getTime()));
            }

            // NFC-e and NF-e entries report their access key; other types embed their full XML as
            // Dados.
            if (pendente.docType == DocType.DocNFCe || pendente.docType == DocType.DocNFe) {
                NfceDocument fonte = (NfceDocument)pendente;
                documento.addTextElement("Chave", fonte.source.getAccessKey());
            } else {
                documento.addTextElement("Dados", pendente.getXml());
            }

            documento.closeElement();
        }

        documento.closeElement();
        return documento.toXmlString();
    }

    /**
     * Writes a Resultado XML with the code and message to uri and returns the result of
     * writeTextToUri; a null or blank message writes nothing and returns false.
     */
    public final boolean writeResultFile(Uri uri, int codigo, String mensagem) {
        boolean res = false;
        if (mensagem != null && !mensagem.trim().isEmpty()) {
            res = FileUtils.writeTextToUri(uri, "<Resultado><Codigo>" + codigo + "</Codigo><Mensagem>" + mensagem + "</Mensagem></Resultado>");
        }

        return res;
    }

    /**
     * Prints every logged alert as a line of timestamp, colon and message under a bold heading,
     * followed by two blank lines. Nothing is printed when there are no alerts or no printer, and
     * the alert list is left as it is.
     */
    public final void printAlerts() {
        String texto = null;
        AlertLog alertas = ContextoAplicativo.alertas;
        if (alertas.alerts.size() > 0) {
            texto = "</reset></fontbold>Alertas do sistema :</reset></fontsmall>\n";

            for(int k = 0; k < alertas.alerts.size(); ++k) {
                AlertLog.Alert alerta = (AlertLog.Alert)alertas.alerts.get(k);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                texto = texto + sdf.format(alerta.timestamp.getTime()) + " : " + alerta.message + "\n";
            }

            texto = texto + "\n\n";
        }

        if (texto != null && this.printer != null) {
            this.printer.imprimeTexto(texto);
        }
    }

    /**
     * Clears one bit: with busyMask 7, clearing bit 1 leaves 5.
     */
    public final void clearBusyFlag(int bit) {
        int mascara = 1 << bit;
        this.busyMask &= ~mascara;
    }

    /**
     * Sends one document given as text in documento.code and fills documento.index, label and
     * detail with the outcome. RETORNO_FORMATO sets the reply form: 1 gives plain lines, 3 a
     * hand-built MensagemItem string, and anything else an XmlBuilder document; aguardarRetorno
     * forces the XmlBuilder form. Returns true whenever a channel came back, whatever its code,
     * and false when no document could be built or an exception occurred.
     */
    public final boolean sendDocument(Item documento, boolean aguardarRetorno) {
        boolean res = false;
        String canal = ContextoAplicativo.variaveis.getValue("RETORNO_FORMATO");
        int formatoRetornado = 0;
        if (canal != null) {
            formatoRetornado = Integer.parseInt(canal);
        }

        if (aguardarRetorno) {
            formatoRetornado = 0;
        }

        try {
            DocumentRouter factory = new DocumentRouter();
            ArrayList<Document2> lista = new ArrayList<>();
            Document2 fonteDados = factory.createFor(documento.code);
            if (fonteDados != null) {
                // loadOnBuild lets sendDocuments route a contingency-type NFC-e to a contingency
                // channel; description holds extra parameters for the document.
                fonteDados.options.loadOnBuild = true;
                if (documento.description != null && documento.description.length() > 0) {
                    fonteDados.parseAdditionalParams(documento.description);
                }

                lista.add(fonteDados);
            }

            if (lista.size() > 0) {
                Comunicador canalDestino = this.sendDocuments(lista, true);
                if (canalDestino != null) {
                    String retorno;
                    documento.index = canalDestino.codigo;
                    documento.label = canalDestino.mensagem;
                    documento.detail = "";
                    // A zero code is never reported. Offline becomes 105 with a pending message,
                    // and anything else becomes 999, with Erro desconhecido only when the channel
                    // gave no message.
                    if (documento.index == 0) {
                        if (canalDestino.status == Comunicador.STATUS_OFFLINE) {
                            documento.index = 105;
                            documento.label = "Erro de comunicação JaldeBex - documento pendente";
                        } else {
                            documento.index = 999;
                            if (canalDestino.mensagem == null || canalDestino.mensagem.length() == 0) {
                                documento.label = "Erro desconhecido";
                            }
                        }
                    }

                    // Format 1 puts each non-empty status description on its own line; statuses
                    // without a description are left out.
                    if (formatoRetornado == 1) {
                        retorno = "";
                        if (canalDestino.results.size() > 0) {
                            for(int i = 0; i < canalDestino.results.size(); ++i) {
                                DocumentStatus status = (DocumentStatus)canalDestino.results.get(i);
                                if (status.describe().length() > 0) {
                                    retorno = retorno + status.describe() + "\n";
                                }
                            }
                        }
                    } else if (formatoRetornado == 3) {
                        retorno = "<MensagemItem><Codigo>" + documento.index + "</Codigo>";
                        retorno = retorno + "<Descricao>" + documento.label + "</Descricao>";
                        if (canalDestino.results.size() > 0) {
                            retorno = retorno + "<Documentos>";

                            for(int i = 0; i < canalDestino.results.size(); ++i) {
                                DocumentStatus status = (DocumentStatus)canalDestino.results.get(i);
                                retorno = retorno + "<DocumentosItem>";
                                // A status with a description embeds it whole; otherwise its code
                                // is listed, plus its message when present.
                                if (status.describe().length() > 0) {
                                    retorno = retorno + "<Documento>" + status.describe() + "</Documento>";
                                } else {
                                    retorno = retorno + "<Codigo>" + status.code + "</Codigo>";
                                    if (status.message != null) {
                                        retorno = retorno + "<Mensagem>" + status.message + "</Mensagem>";
                                    }
                                }

                                retorno = retorno + "</DocumentosItem>";
                            }

                            retorno = retorno + "</Documentos>";
                        }

                        retorno = retorno + "</MensagemItem>";
                    } else {
                        XmlBuilder builder = new XmlBuilder();
                        builder.startDocument();
                        builder.openElement("MensagemItem");
                        builder.addTextElement("Codigo", "" + documento.index);
                        builder.addTextElement("Descricao", documento.label);
                        if (canalDestino.results.size() > 0) {
                            builder.openElement("Documentos");

                            for(int i = 0; i < canalDestino.results.size(); ++i) {
                                DocumentStatus sttDocumento = (DocumentStatus)canalDestino.results.get(i);
                                builder.openElement("DocumentosItem");
                                if (sttDocumento.describe().length() > 0) {
                                    builder.addTextElement("Documento", sttDocumento.describe());
                                } else {
                                    builder.addTextElement("Codigo", "" + sttDocumento.code);
                                    if (sttDocumento.message != null) {
                                        builder.addTextElement("Mensagem", sttDocumento.message);
                                    }
                                }

                                builder.closeElement();
                            }

                            builder.closeElement();
                        }

                        builder.closeElement();
                        retorno = builder.toXmlString();
                    }

                    documento.detail = retorno;
                    // Only format 1 can leave detail empty here; in that case the XML of every
                    // returned item is concatenated instead.
                    if (documento.detail.length() == 0) {
                        for(int i = 0; i < canalDestino.results.size(); ++i) {
                            fonteDados = canalDestino.getItem(i);
                            if (fonteDados != null) {
                                documento.detail = documento.detail + fonteDados.getXml();
                            }
                        }
                    }

                    retorno = documento.detail;
                    Logger2.log(LogLevel.INFO, "Gerente::enviaDocumento - dadRet: %s", new Object[]{retorno.isEmpty() ? "<null>" : retorno.replace("\n", "")});
                    res = true;
                }
            }
        } catch (Exception e) {
            Logger2.log(LogLevel.ERROR, "enviaDocumento - erro: %s", new Object[]{e.getMessage()});
        }

        return res;
    }

    /**
     * Wraps sendDocument for a single XML text and returns the trimmed detail, or null when detail
     * is missing. An empty destination string is treated as none. trataPendente is passed on as
     * aguardarRetorno, so true also forces the XmlBuilder reply form.
     */
    public final String sendXml(String xmlDados, String destinosJson, boolean trataPendente) {
        String res = null;
        if (destinosJson != null && destinosJson.length() == 0) {
            destinosJson = null;
        }

        Item doc = new Item(xmlDados, destinosJson);
        this.sendDocument(doc, trataPendente);

        try {
            res = doc.detail.trim();
        } catch (Exception e) {
            res = null;
        }

        return res;
    }

    /**
     * Builds its state in order: the application context, the groups and the throttle, the
     * directories from DIRETORIOS_EMISSAO, then the worker, the printer and the stored UF config.
     * It ends by setting bits 0 to 2 and calling purgeOldErrors. The same DIRETORIOS_EMISSAO value
     * is parsed into the registry and passed to setBaseDir, so when it is absent the default
     * JaldeBexFW/ folder is used.
     */
    public DocumentManager(Context context) {
        this.appContext = new ContextoAplicativo("JaldeBexFrameworkLib", context);
        this.configStore = new DocumentGroup();
        this.docQueue = new PendingDocsCleaner();
        this.sourceRegistry = new DocumentGroupSet();
        this.throttle = new Throttle(60, 2, (PeriodicRoutine)null);
        this.sourceRegistry.addGroup(this.configStore);
        String valor = ContextoAplicativo.variaveis.getValue("DIRETORIOS_EMISSAO");
        if (valor != null) {
            this.sourceRegistry.parseSpec(valor);
        }

        this.setBaseDir(valor);
        // Initial interval of five minutes, which verifyDocuments may replace from
        // TEMPO_VERIFICACAO.
        this.checkIntervalSeconds = 300L;
        this.active = true;
        this.startWorker();
        this.initPrinter();
        this.loadStoredUf();
        this.setBusyFlag(0);
        this.setBusyFlag(1);
        this.setBusyFlag(2);
        this.docQueue.purgeOldErrors();
    }

    /**
     * Holds the send window for processPendingDocs: sending continues while lastSendTime plus
     * intervalSeconds seconds is still in the future.
     */
    public static final class Throttle {
        public int intervalSeconds = 60;
        /**
         * Epoch milliseconds, set at construction and reset at the start of each pending run.
         */
        public long lastSendTime = Calendar.getInstance().getTime().getTime();

        public Throttle() {
        }

        // The arguments are not stored; the defaults above apply.
        public Throttle(int pacingSeconds, int punishSeconds, PeriodicRoutine loop) {
            this();
        }
    }
}
