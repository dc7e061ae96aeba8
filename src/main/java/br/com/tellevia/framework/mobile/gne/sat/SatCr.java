package br.com.tellevia.framework.mobile.gne.sat;

/**
 * Holds the USB channel shared by the commands sent to a SAT of the CR line; a channel that fails
 * drops itself here, so the next command starts a new one.
 */
class SatCr
{
    private static SatCrComunicacao comunicacao = null;

    static void removerInstanciaComunicacao()
    {
        comunicacao = null;
    }
}
