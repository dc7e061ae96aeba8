/*
 * A Vector of ImportacaoRetornoMensagem that can be filled from an ElementoXml. Each child whose
 * class is exactly ElementoXml becomes one message, in child order, and the list then exposes its
 * elements as indexed properties.
 */
package jaldebex.importacao;

import jaldebex.xml.ElementoXml;
import jaldebex.xml.ObjetoPropriedades;
import jaldebex.xml.Propriedade;

import java.util.Vector;

public final class      ImportacaoRetornoMensagens
        extends         Vector <ImportacaoRetornoMensagem>
        implements      ObjetoPropriedades
{

    public ImportacaoRetornoMensagens()
    {
    }

    public ImportacaoRetornoMensagens( ElementoXml aXml )
    {
        if( aXml == null )
        {
            return;
        }

        int tLista = aXml.contarPropriedades();

        // Children of other classes are skipped; for example children element, text and element
        // yield a list of two messages, and a null element yields an empty list.
        for( int n = 0; n < tLista; n++ )
        {
            Object tItem = aXml.obterPropriedade( n );
            if( (tItem != null) && tItem.getClass().equals( ElementoXml.class ) )
            {
                ElementoXml eMensagem = (ElementoXml)aXml.obterPropriedade( n );

                this.add( new ImportacaoRetornoMensagem( eMensagem ) );
            }
        }
    }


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
        // The name and type are the same for every index.
        aRefPropriedade.nome = "ImportacaoRetornoMensagemItem";
        aRefPropriedade.tipo = ImportacaoRetornoMensagem.class;
    }

    @Override public final void definirPropriedade( int aIndicePropriedade, Object aValor )
    {
    }
}
