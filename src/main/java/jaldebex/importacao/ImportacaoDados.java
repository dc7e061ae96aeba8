/*
 * A Vector of ImportacaoDocumento whose elements are its indexed properties, so the property count
 * follows the current size and index n returns element n.
 */
package jaldebex.importacao;

import jaldebex.xml.ObjetoPropriedades;
import jaldebex.xml.Propriedade;

import java.util.Vector;

public final class      ImportacaoDados
        extends         Vector <ImportacaoDocumento>
        implements      ObjetoPropriedades
{
    @Override public final int contarPropriedades()
    {
        return size();
    }

    @Override public final Object obterPropriedade( int aIndicePropriedade )
    {
        return this.get( aIndicePropriedade );
    }

    @Override public final void obterInfoPropriedade( int aIndicePropriedade, Propriedade aRefPropriedade )
    {
        // Every index gets the same name and the element class as its type; the index argument is
        // not read.
        aRefPropriedade.nome = "ImportacaoRecepcaoDadosItem";
        aRefPropriedade.tipo = ImportacaoDocumento.class;
    }

    @Override public final void definirPropriedade( int aIndicePropriedade, Object aValor )
    {
    }
}
