/*
 * Follows the same contingency flow as the NFC-e variant but for NFS-e, with no UF check and no
 * build call. It drains pending in order and reads the RPS series and number. It then emits a
 * "Documento" XML with empty placeholders for the protocol, PDF, XML and file fields and an NFSe
 * block numbered "0". Each result is tied to its source document through lastDocument.
 */
package jaldebex.comunica;

import jaldebex.util.Logger2;

public final class ContingenciaNFSe extends Comunicador
{
  public ContingenciaNFSe()
  {
  }

  @Override
  public int executa()
  {
    // Status stays ERRO with code 100 unless at least one document falls into the 108 pending
    // case.
    this.status = Comunicador.STATUS_ERRO;
    this.codigo = 100;
    Logger2.log(Logger2.LogLevel.INFO, "ComunicaContingenciaNFSe::executa - iniciando");
    this.results.clear();

    while (this.pending.size() > 0)
    {
      jaldebex.document.Document2 doc = (jaldebex.document.Document2)this.pending.remove(0);

      if (doc == null) continue;

      // The document's xml is used as it already is, since build is not called first here.
      jaldebex.document.XmlDocument xml = doc.xml;

      String rpsSerie = null;
      String rpsNumero = null;

      int docStatusCode = 0;
      String docStatusDescription = null;

      if (xml != null)
      {
        // These paths match RPS, RPSSerie and RPSNumero by plain element name.
        rpsSerie = xml.getValue("//RPS/RPSSerie");
        rpsNumero = xml.getValue("//RPS/RPSNumero");
      }
      else
      {
        docStatusCode = doc.statusCode;
        docStatusDescription = doc.statusDescription;
      }

      // As in the NFC-e case, any document with xml becomes 108 pending; only an xml-less document
      // keeps its own code and description.
      if (docStatusCode == 0)
      {
        docStatusCode = 108;
        this.status = Comunicador.STATUS_PENDENTE;
        docStatusDescription = "Documento pendente em contingência";
      }

      if (docStatusDescription == null)
      {
        docStatusDescription = "Erro desconhecido";
      }

      jaldebex.document.XmlBuilder retornoXmlBuilder = new jaldebex.document.XmlBuilder();
      retornoXmlBuilder.startDocument();
      retornoXmlBuilder.openElement("Documento");

      retornoXmlBuilder.addTextElement("DocModelo", "NFSE");
      if (rpsNumero != null)
        retornoXmlBuilder.addTextElement("DocNumero", rpsNumero);
      if (rpsSerie != null)
        retornoXmlBuilder.addTextElement("DocSerie", rpsSerie);
      retornoXmlBuilder.addTextElement("DocProtocolo", "");
      retornoXmlBuilder.addTextElement("DocPDFBase64", "");
      retornoXmlBuilder.addTextElement("DocPDFDownload", "");
      retornoXmlBuilder.addTextElement("DocXMLBase64", "");
      retornoXmlBuilder.addTextElement("DocXMLDownload", "");
      retornoXmlBuilder.addTextElement("DocArquivo", "");
      retornoXmlBuilder.addTextElement("DocExtensaoArquivo", "");
      retornoXmlBuilder.addTextElement("DocImpPrefeitura", "");

      // The NFSe block always carries number "0" and an empty verification code, because no real
      // note exists in contingency.
      retornoXmlBuilder.openElement("NFSe");
      retornoXmlBuilder.addTextElement("NFSeNumero", "0");
      retornoXmlBuilder.addTextElement("NFSeCodVerificacao", "");
      retornoXmlBuilder.closeElement();

      retornoXmlBuilder.openElement("Situacao");
      retornoXmlBuilder.addTextElement("SitCodigo", "" + docStatusCode);
      retornoXmlBuilder.addTextElement("SitDescricao", docStatusDescription);
      retornoXmlBuilder.closeElement();

      retornoXmlBuilder.closeElement();

      String retornoXml = retornoXmlBuilder.toXmlString();
      // Parses the built XML into a receipt carrying the document's options, and records doc as
      // lastDocument so updateStatus can match it.
      if (retornoXml != null)
      {
        jaldebex.document.DocumentStatus status = new jaldebex.document.DocumentStatus();
        jaldebex.document.ReceiptDocument paraEnviar = new jaldebex.document.ReceiptDocument();
        paraEnviar.parse2(retornoXml);
        paraEnviar.copyOptions(doc);
        status.set(paraEnviar, docStatusCode, docStatusDescription);
        status.lastDocument = doc;
        this.results.add(status);
      }
    }
    return 0;
  }
}
