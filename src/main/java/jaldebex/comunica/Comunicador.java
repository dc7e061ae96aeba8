/*
 * Keeps a queue of documents waiting to be processed (pending), the per-document outcomes
 * (results, holding DocumentStatus entries) and an overall status, code and message. Subclasses
 * consume pending and fill results in executa. Callers then read results by index, update one
 * result through the document it came from, or render everything with toString.
 */
package jaldebex.comunica;

import jaldebex.util.StringBuilders;

import java.util.ArrayList;

public class Comunicador
{

  public static final int STATUS_INDEFINIDO = 1;
  public static final int STATUS_EMITIDO = 2;
  public static final int STATUS_ERRO = 3;
  public static final int STATUS_OFFLINE = 4;
  public static final int STATUS_PENDENTE = 5;
  public static final int STATUS_ENVIA_RET = 6;

  public ArrayList pending = new ArrayList();
  public ArrayList results = new ArrayList();
  public String mensagem = "";
  public int codigo = 0;
  public int status = Comunicador.STATUS_INDEFINIDO;

  public int executa()
  {
    throw null;
  }

  /**
   * Returns the document stored in the i-th result, or null when i is at or past the end: with two
   * results, getItem(2) gives null. A negative i is not checked here and goes straight to
   * ArrayList.get.
   */
  public final jaldebex.document.Document2 getItem(int i)
  {
    if (this.results.size() > i)
    {
      jaldebex.document.DocumentStatus item;
      item = (jaldebex.document.DocumentStatus)this.results.get(i);
      return item.document;
    }
    return null;
  }

  /**
   * Matches on lastDocument by object identity, not equals. On the first match it writes the
   * status and message onto doc, resets that entry to a fresh event built from doc, and returns 1.
   * Later entries are not visited, and 0 means no entry came from this document.
   */
  public final int updateStatus(jaldebex.document.Document2 doc, int status, String mensagem)
  {
    for (int i = 0; i < this.results.size(); i++)
    {
      jaldebex.document.DocumentStatus item = (jaldebex.document.DocumentStatus)this.results.get(i);
      if (item.lastDocument == doc)
      {
        doc.statusCode = status;
        doc.statusDescription = mensagem;
        item.set(doc.createEvent(), status, mensagem);
        return 1;
      }
    }
    return 0;
  }

  @Override
  public final String toString()
  {
    // Produces a header line with the status name, code and message, then a count line such as
    // "retornos: 2", then one tab-indented line per result prefixed with its index.
    String ret = new StringBuilder().append("status: ").append(StatusText.statusName(this.status)).append(" | ").append("codigo: ").append(this.codigo).append(" | ").append("mensagem: ").append(this.mensagem).append("\n").toString();
    ret = StringBuilders.concat(ret, "retornos: ").append(this.results.size()).append("\n").toString();

    for (int ii = 0; ii < this.results.size(); ii++)
    {
      jaldebex.document.DocumentStatus item = (jaldebex.document.DocumentStatus)this.results.get(ii);
      ret += "\t[" + ii + "]: " + item.toString() + "\n";
    }
    return ret;
  }
}
