/*
 * Holds a single text field exposed as property 0, named Texto with type TIPO_TEXTO. Other indexes
 * return null, leave the Propriedade unchanged, or are ignored when set.
 */
package jaldebex.importacao;

import jaldebex.xml.ObjetoPropriedades;
import jaldebex.xml.Propriedade;

public final class  ImportacaoTexto
        implements  ObjetoPropriedades
{
    public String texto;

    @Override public final int contarPropriedades()
    {
        return 1;
    }

    @Override public final Object obterPropriedade( int aIndicePropriedade )
    {
        switch( aIndicePropriedade )
        {
            case 0: return texto;
        }

        return null;
    }

    @Override public final void obterInfoPropriedade( int aIndicePropriedade, Propriedade aRefPropriedade )
    {
        String lLocalNameTemp = null;

        switch( aIndicePropriedade )
        {
            case 0: aRefPropriedade.tipo = Propriedade.TIPO_TEXTO; lLocalNameTemp= "Texto";  break;
            default: return;
        }

        aRefPropriedade.nome     = lLocalNameTemp;
    }

    @Override public final void definirPropriedade( int aIndicePropriedade, Object aValor )
    {
        switch( aIndicePropriedade )
        {
            // aValor must be non-null, since its toString result is what gets stored.
            case 0: this.texto = aValor.toString(); break;
        }
    }
}
