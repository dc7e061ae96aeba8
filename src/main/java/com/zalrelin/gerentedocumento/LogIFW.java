package com.zalrelin.gerentedocumento;

/**
 * Interface para alimentação dos logs gerados pelo framework
 */
public interface LogIFW {

  /**
   * Called with the origin of each log entry and its text.
   */
  public void Loga(String origem, String textoLog);
}
