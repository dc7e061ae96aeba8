/*
 * Turns each queued NFC-e document into a locally built contingency receipt rather than an
 * authority response. It first checks the UF through ContextoAplicativo, then drains pending in
 * order. For each document it reads key fields from its XML, wraps the document in an
 * nfeProc/protNFe envelope, and packs the fields plus a Base64 copy of that envelope into a
 * "Documento" XML. That XML is parsed into a ReceiptDocument and stored in results. Each result
 * keeps its source document in lastDocument so updateStatus can find it later.
 */
package jaldebex.comunica;

import com.zalrelin.gerentedocumento.Sistema.ContextoAplicativo;

import jaldebex.util.Logger2;
import jaldebex.util.StringBuilders;

public final class ContingenciaNFCe extends Comunicador
{
  public ContingenciaNFCe()
  {
  }

  @Override
  public int executa()
  {
    // Starts pessimistic: status stays ERRO with code 100 unless some document takes the pending
    // branch below. The return value 0 only means the loop ran, not that any document succeeded.
    this.status = Comunicador.STATUS_ERRO;
    this.codigo = 100;
    Logger2.log(Logger2.LogLevel.INFO, "ComunicaContingenciaNFCe - iniciando");
    // Clearing first means results reflect only this run; because pending is emptied as it is
    // read, each queued document is handled once.
    this.results.clear();

    // On a failed UF check it returns 103 with pending untouched and results empty, so the same
    // queue can be run again.
    if (!ContextoAplicativo.verificaUF(null))
    {
      this.codigo = 103;
      this.mensagem = "Falha na validação do certificado digital.";
      return 103;
    }

    while (this.pending.size() > 0)
    {
      // remove(0) handles documents in queue order; a null entry is dropped without producing a
      // result.
      jaldebex.document.Document2 doc = (jaldebex.document.Document2)this.pending.remove(0);

      if (doc == null) continue;

      // build runs before doc.xml is read, so the fields below come from whatever state build
      // leaves on the document.
      doc.build();

      jaldebex.document.XmlDocument xml = doc.xml;

      String id = null;
      String versao = null;
      String tpAmb = null;
      String serie = null;
      String dhRecbto = null;
      String DigestValue = null;
      String chNFe = null;
      String nNF = null;

      int docStatusCode = 0;
      String docStatusDescription = null;

      // local-name() lets these paths match whatever namespace prefix the elements carry. When xml
      // is present the status code stays 0; only without xml are the document's own code and
      // description carried over.
      if (xml != null)
      {
        id = xml.getValue("//*[local-name()='infNFe']/@*[local-name()='Id']");
        versao = xml.getValue("//*[local-name()='infNFe']/@*[local-name()='versao']");
        tpAmb = xml.getValue("//*[local-name()='ide']/*[local-name()='tpAmb']");
        serie = xml.getValue("//*[local-name()='ide']/*[local-name()='serie']");
        dhRecbto = xml.getValue("//*[local-name()='infProt']/*[local-name()='dhRecbto']");
        DigestValue = xml.getValue("//*[local-name()='Reference']/*[local-name()='DigestValue']");
        chNFe = xml.getValue("//*[local-name()='infProt']/*[local-name()='chNFe']");
        nNF = xml.getValue("//*[local-name()='ide']/*[local-name()='nNF']");
      }
      else
      {
        docStatusCode = doc.statusCode;
        docStatusDescription = doc.statusDescription;
      }

      // Worked cases: xml present gives 108 "Documento pendente em contingência"; xml null with
      // statusCode 0 also gives 108; xml null with statusCode 5 and no description gives 5 "Erro
      // desconhecido".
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

      String resultadoXml = "";

      // The envelope is built only when the versao attribute was found, which needs a non-null
      // xml; otherwise resultadoXml stays empty.
      if (versao != null)
      {
        resultadoXml = "<nfeProc versao=\"" + versao + "\">";
        resultadoXml += doc.getXml();
        resultadoXml += "<protNFe xmlns=\"http://www.portalfiscal.inf.br/nfe\" versao=\"" + versao + "\">";
        resultadoXml += "<infProt>";
        if (tpAmb != null)
          resultadoXml += "<tpAmb>" + tpAmb + "</tpAmb>";
        resultadoXml += "<verAplic>URPOSS</verAplic>";
        // Drops the first three characters of the Id attribute before using the rest as chNFe, so
        // an Id of "ABC123" yields "123".
        if (id != null)
          resultadoXml = StringBuilders.concat(resultadoXml, "<chNFe>").append(id.substring(3)).append("</chNFe>").toString();
        // The protocol's dhRecbto is written empty; the value read from the document goes only to
        // DocDhAut below.
        resultadoXml += "<dhRecbto></dhRecbto>";
        resultadoXml = resultadoXml + "<cStat>" + docStatusCode + "</cStat>";
        resultadoXml = resultadoXml + "<xMotivo>" + docStatusDescription + "</xMotivo>";
        resultadoXml = resultadoXml + "</infProt></protNFe></nfeProc>";
      }

      jaldebex.document.XmlBuilder retornoXmlBuilder = new jaldebex.document.XmlBuilder();
      retornoXmlBuilder.startDocument();
      retornoXmlBuilder.openElement("Documento");

      retornoXmlBuilder.addTextElement("DocModelo", "NFCe");
      if (nNF != null)
        retornoXmlBuilder.addTextElement("DocNumero", nNF);
      if (serie != null)
        retornoXmlBuilder.addTextElement("DocSerie", serie);
      if (chNFe != null)
        retornoXmlBuilder.addTextElement("DocChaAcesso", chNFe);
      retornoXmlBuilder.addTextElement("DocEvenSeq", "0");
      retornoXmlBuilder.addTextElement("DocEveTp", "0");
      retornoXmlBuilder.addTextElement("DocEveId", "");
      if (dhRecbto != null)
        retornoXmlBuilder.addTextElement("DocDhAut", dhRecbto);
      if (DigestValue != null)
        retornoXmlBuilder.addTextElement("DocDigestValue", DigestValue);
      // resultadoXml is never null at this point, so DocXMLBase64 is always written, including
      // when no envelope was built.
      if (resultadoXml != null)
        retornoXmlBuilder.addTextElement("DocXMLBase64", new jaldebex.document.XmlDocument(resultadoXml).toBase64());
      retornoXmlBuilder.addTextElement("DocImpressora", "");

      // Situacao is nested inside Documento: the first closeElement ends Situacao and the second
      // ends Documento, so their order fixes the shape of the output.
      retornoXmlBuilder.openElement("Situacao");
      retornoXmlBuilder.addTextElement("SitCodigo", "" + docStatusCode);
      retornoXmlBuilder.addTextElement("SitDescricao", docStatusDescription);
      retornoXmlBuilder.closeElement();

      retornoXmlBuilder.closeElement();

      String retornoXml = retornoXmlBuilder.toXmlString();
      if (retornoXml != null)
      {
        // The receipt is parsed from the XML just built and takes the source document's options.
        // Setting lastDocument to doc is what lets updateStatus locate this entry later.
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
