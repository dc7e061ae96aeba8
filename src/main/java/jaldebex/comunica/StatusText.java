/*
 * Maps the Comunicador status constants 1 to 6 to their constant names for display in toString.
 * Any other value, including 0, gives the text "null" rather than a null reference.
 */
package jaldebex.comunica;

public final class StatusText
{
  public static String statusName(int status)
  {
    String s = "null";

    if (status == Comunicador.STATUS_INDEFINIDO)
      s = "STATUS_INDEFINIDO";
    else if (status == Comunicador.STATUS_EMITIDO)
      s = "STATUS_EMITIDO";
    else if (status == Comunicador.STATUS_ERRO)
      s = "STATUS_ERRO";
    else if (status == Comunicador.STATUS_OFFLINE)
      s = "STATUS_OFFLINE";
    else if (status == Comunicador.STATUS_PENDENTE)
      s = "STATUS_PENDENTE";
    else if (status == Comunicador.STATUS_ENVIA_RET)
      s = "STATUS_ENVIA_RET";

    return s;
  }
}
