package com.zalrelin.gerentedocumento;

import android.graphics.Bitmap;

/**
 * Impressora fornecida pelo aplicativo: recebe cada comprovante já desenhado como imagem
 */
public interface InterfaceImpressora {

  /**
   * Prints the receipt image; returns 1 when printed.
   */
  public int ImprimeImagem(Bitmap imagem);
}
