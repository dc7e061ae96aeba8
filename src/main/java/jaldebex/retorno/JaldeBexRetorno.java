/*
 * Top-level object with three parts exposed by index: 0 is the JaldeBexCabecalho under Cabecalho,
 * 1 the JaldeBexTexto under Informacoes, and 2 the JaldeBexDados list under Dados. The two object
 * parts report their own class as type, and the list part reports TIPO_LISTA.
 */
package jaldebex.retorno;

import jaldebex.xml.ObjetoPropriedades;
import jaldebex.xml.Propriedade;

public final class  JaldeBexRetorno
        implements  ObjetoPropriedades
{
    public JaldeBexCabecalho  cabecalho;
    public JaldeBexTexto      informacoes;
    public JaldeBexDados      dados;

    /**
     * Each value is cast to its field's type, so a wrong object for an index throws
     * ClassCastException; unknown indexes are ignored.
     */
    @Override public final void definirPropriedade( int aIndicePropriedade, Object aValor )
    {
        switch( aIndicePropriedade )
        {
            case 0: this.cabecalho    = (JaldeBexCabecalho)aValor; break;
            case 1: this.informacoes  = (JaldeBexTexto)aValor;     break;
            case 2: this.dados        = (JaldeBexDados)aValor;     break;
        }
    }

    @Override public final int contarPropriedades()
    {
        return 3;
    }

    @Override public final Object obterPropriedade( int aIndicePropriedade )
    {
        switch( aIndicePropriedade )
        {
            case 0: return cabecalho;
            case 1: return informacoes;
            case 2: return dados;
        }

        // Indexes other than 0, 1 and 2 return null.
        return null;
    }

    @Override public final void obterInfoPropriedade( int aIndicePropriedade, Propriedade aRefPropriedade )
    {
        String lLocalNameTemp = null;

        switch( aIndicePropriedade )
        {
            case 0: aRefPropriedade.tipo = JaldeBexCabecalho.class; lLocalNameTemp= "Cabecalho"; break;
            case 1: aRefPropriedade.tipo = JaldeBexTexto.class;     lLocalNameTemp= "Informacoes"; break;
            // The list items are described by JaldeBexDados.
            case 2: aRefPropriedade.tipo = Propriedade.TIPO_LISTA; lLocalNameTemp= "Dados"; break;
            default: return;
        }

        aRefPropriedade.nome     = lLocalNameTemp;
    }
}
