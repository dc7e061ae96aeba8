/*
 * A Vector of JaldeBexDocumento whose elements are its indexed properties, so the count follows
 * size() and index n returns element n.
 */
package jaldebex.retorno;

import jaldebex.xml.ObjetoPropriedades;
import jaldebex.xml.Propriedade;

import java.util.Vector;

public final class      JaldeBexDados
        extends         Vector <JaldeBexDocumento>
        implements      ObjetoPropriedades
{
    @Override public final int contarPropriedades()
    {
        return size();
    }

    @Override public final Object obterPropriedade( int aIndicePropriedade )
    {
        // An index outside 0 to size()-1 throws ArrayIndexOutOfBoundsException from Vector.get.
        return this.get( aIndicePropriedade );
    }

    @Override public final void obterInfoPropriedade( int aIndicePropriedade, Propriedade aRefPropriedade )
    {
        // The same name and type are reported for every index.
        aRefPropriedade.nome = "DadosItem";
        aRefPropriedade.tipo = JaldeBexDocumento.class;
    }

    @Override public final void definirPropriedade( int aIndicePropriedade, Object aValor )
    {
    }
}
