/*
 * Sends each queued sale or cancellation to the SAT through a SatClient and turns each reply into
 * a status result. It reads the pipe-separated reply and pulls the return codes, the description
 * and an optional base64 CFe XML from it. From these it builds a "Documento"/"Situacao" status
 * XML, reads that back as a ReceiptDocument and adds it to results as a DocumentStatus. codigo,
 * mensagem and status on the emitter are shared with the caller and are overwritten as documents
 * are processed.
 */
package jaldebex.comunica;

import com.zalrelin.gerentedocumento.Sistema.ContextoAplicativo;

import jaldebex.channel.Marker;
import jaldebex.document.CancelDocument;
import jaldebex.document.Document2;
import jaldebex.document.DocumentStatus;
import jaldebex.document.ReceiptDocument;
import jaldebex.document.XmlBuilder;
import jaldebex.document.XmlDocument;
import jaldebex.util.Logger2;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public final class ContingencyEmitter extends Comunicador {
  @Override
  public final int executa() {
    // codigo and status are set once per run. Each document below overwrites codigo and mensagem,
    // so after the loop they describe the last document. status becomes STATUS_ENVIA_RET once any
    // document is accepted and is not set back to error later in the run.
    this.codigo = 100;
    this.status = Comunicador.STATUS_ERRO;
    Logger2.logMessage(Logger2.LogLevel.INFO, "ComunicaSAT::executa - iniciando");
    // pending is drained as it is read, so each queued document is processed once per call and
    // gets at most one entry in results.
    this.results.clear();
    while (this.pending.size() > 0) {
      Document2 doc = (Document2)this.pending.remove(0);
      // Null entries are dropped without adding a result.
      if (doc == null) {
        continue;
      }
      String resp = null;
      // Only cancel and sale documents are sent. Any other type leaves resp null and is reported
      // as "Sem comunicação" with code 0.
      if (doc.docType == Document2.DocType.DocCFeCancelaSAT) {
        CancelDocument cancelDoc = (CancelDocument)doc;
        String accessKey = cancelDoc.canceledKey;
        String dados = cancelDoc.getXml();
        // The channel from the context must be a SatClient, otherwise the cast throws
        // ClassCastException, which nothing here catches.
        Marker canal = ContextoAplicativo.canalComunicaSAT();
        String codAtivacao = ContextoAplicativo.variaveis.getValue("CODIGO_ATIVACAO");
        // Without CODIGO_ATIVACAO or XML data nothing is sent, resp stays null and the document
        // gets the no-communication result.
        if (codAtivacao != null && dados != null) {
          int sessionNum = ContextoAplicativo.numeroAleatorio(5) + 1;
          resp = ((SatClient)canal).sendCancel(sessionNum, codAtivacao, accessKey, dados);
        }
        
      } else if (doc.docType == Document2.DocType.DocCFeSAT) {
        String dados = doc.getXml();
        Marker canal = ContextoAplicativo.canalComunicaSAT();
        String codAtivacao = ContextoAplicativo.variaveis.getValue("CODIGO_ATIVACAO");
        if (codAtivacao != null && dados != null) {
          int sessionNum = ContextoAplicativo.numeroAleatorio(5) + 1;
          resp = ((SatClient)canal).sendSale(sessionNum, codAtivacao, dados);
        }
        
      }
      
      int sitCodigo = 999;
      String descricao = null;
      String xmlBase64 = null;
      // SatClient returns "" rather than null on its own failures. "" splits into a single empty
      // field, so numberInt stays 0 and the document takes the error branch with sitCodigo 999.
      if (resp != null) {
        // response fields are separated by '|'
        String[] parts = resp.split("\\|");
        int numberInt = 0;
        int numberInt2 = 0;
        try {
          // Field 1 is the main return code and field 2 a secondary code; a missing or non-numeric
          // field leaves 0.
          if (parts.length > 1 && parts[1] != null) {
            numberInt = Integer.parseInt(parts[1]);
          }
        } catch (NumberFormatException exception) {}
        
        try {
          if (parts.length > 2 && parts[2] != null) {
            numberInt2 = Integer.parseInt(parts[2]);
          }
        } catch (NumberFormatException exception) {}
        
        // Example: "42|6000|0|ok|x|y|B64" gives sitCodigo 105, descricao "ok" and xmlBase64 "B64".
        // By contrast, "42|1234|17|falha" gives codigo 999, sitCodigo 17 and descricao "falha",
        // with no XML because it has fewer than seven fields.
        if (numberInt == 6000 || numberInt == 7000) {
          sitCodigo = 105;
          this.codigo = 100;
          this.mensagem = "Emitido em contingencia no S@T";
          this.status = Comunicador.STATUS_ENVIA_RET;
        } else {
          this.codigo = 999;
          this.mensagem = "Erro de emissao no S@T";
          // A zero or unreadable secondary code keeps sitCodigo at 999.
          if (numberInt2 != 0) {
            sitCodigo = numberInt2;
          }
        }
        
        if (parts.length >= 4) {
          descricao = parts[3];
        }
        
        if (parts.length >= 7) {
          xmlBase64 = parts[6];
        }
        
      } else {
        
        this.codigo = 999;
        this.mensagem = "Falha de emissao em contingencia no SAT";
        descricao = "Sem comunicação";
        sitCodigo = 0;
      } 
      
      String cfeId = null;
      String numero = null;
      String dhAut = null;
      // If the seventh field does not decode to parseable XML, every lookup returns null and the
      // matching elements are left out of the status XML.
      if (xmlBase64 != null) {
        XmlDocument docXml = new XmlDocument();
        docXml.loadBase64(xmlBase64);
        cfeId = docXml.getValue("//*[local-name()='infCFe']/@*[local-name()='Id']");
        numero = docXml.getValue("//*[local-name()='ide']/*[local-name()='cNF']");
        // dEmi and hEmi are joined into yyyyMMdd'T'HHmmss and rewritten as ISO 8601 with the
        // device's time zone offset. Any parse failure leaves dhAut null, so DocDhAut is omitted.
        try {
          Calendar cal = Calendar.getInstance();
          String dt = docXml.getValue("//*[local-name()='ide']/*[local-name()='dEmi']");
          String time = docXml.getValue("//*[local-name()='ide']/*[local-name()='hEmi']");
          if (dt != null && time != null) {
            dt = dt + "T" + time;
            SimpleDateFormat sdt = new SimpleDateFormat("yyyyMMdd'T'HHmmss");
            cal.setTime(sdt.parse(dt));
            SimpleDateFormat sdt2 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX");
            dhAut = sdt2.format(cal.getTime());
          }
        } catch (Exception exception) {}
      }
      XmlBuilder xml = new XmlBuilder();
      xml.startDocument();
      xml.openElement("Documento");
      xml.addTextElement("DocModelo", "CFe");
      if (numero != null) {
        xml.addTextElement("DocNumero", numero);
      }
      
      // substring(3) drops the first three characters of the Id, so an Id of "CFe" followed by 44
      // digits yields just the 44-digit key.
      if (cfeId != null) {
        xml.addTextElement("DocChaAcesso", cfeId.substring(3));
      }
      
      xml.addTextElement("DocEvenSeq", "0");
      xml.addTextElement("DocEveTp", "0");
      xml.addTextElement("DocEveId", "");
      if (dhAut != null) {
        xml.addTextElement("DocDhAut", dhAut);
      }
      
      xml.addTextElement("DocDigestValue", "");
      if (xmlBase64 != null) {
        xml.addTextElement("DocXMLBase64", xmlBase64);
      }
      
      xml.addTextElement("DocImpressora", "");
      xml.openElement("Situacao");
      // The code is padded to three digits: 0 becomes "000", 17 becomes "017" and 105 stays "105".
      xml.addTextElement("SitCodigo", String.format("%03d", new Object[] { Integer.valueOf(sitCodigo) }));
      // A null descricao, for example from a reply with fewer than four fields, makes
      // addTextElement skip SitDescricao.
      xml.addTextElement("SitDescricao", descricao);
      xml.closeElement();
      xml.closeElement();
      String respFull = xml.toXmlString();
      if (respFull != null) {
        DocumentStatus docStatus = new DocumentStatus();
        ReceiptDocument receipt = new ReceiptDocument();
        // The status XML is read back as a receipt that takes options from the sent document. It
        // is stored with the same code and description, and lastDocument ties the result to the
        // document that was sent.
        receipt.parse2(respFull);
        receipt.copyOptions(doc);
        docStatus.set(receipt, sitCodigo, descricao);
        docStatus.lastDocument = doc;
        this.results.add(docStatus);
      } 
    } 
    // Always returns 0; the outcome is carried by results, codigo, mensagem and status.
    return 0;
  }
}
