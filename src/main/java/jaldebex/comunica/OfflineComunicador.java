/*
 * Reports the communicator as offline with code 100 and returns 0 without touching pending or
 * results, so results from an earlier run stay in place.
 */
package jaldebex.comunica;

import jaldebex.util.Logger2;

public final class OfflineComunicador extends Comunicador
{
  public OfflineComunicador()
  {
  }

  @Override
  public int executa()
  {
    this.status = Comunicador.STATUS_OFFLINE;
    this.codigo = 100;
    Logger2.log(Logger2.LogLevel.INFO, "ComunicaBogusOffline - iniciando");

    return 0;
  }
}
