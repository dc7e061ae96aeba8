package com.altania.e1.Pagamento.Controller;

/**
 * What the controller prints after a transaction: the receipt as the payment app returns it, the
 * receipt with the bitmap given to AltaniaPay (e.g. the shop's logo) on top, or nothing. The
 * ordinal is the number AltaniaPayIDH exchanges.
 */
public enum TipoImpressao {
    IMPRESSAO_PADRAO, IMPRESSAO_COM_BITMAP, SEM_IMPRESSAO;

    public static TipoImpressao obtemTipoImpressao(int codigo) {
        return values()[codigo];
    }
}
