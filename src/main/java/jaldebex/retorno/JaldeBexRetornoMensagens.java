/*
 * A Vector of JaldeBexRetornoMensagemItem that can be filled from an ElementoXml. Each child whose
 * class is exactly ElementoXml becomes one message item, in child order, and the list then exposes
 * its elements as indexed properties.
 */
package jaldebex.retorno;

import jaldebex.xml.ElementoXml;
import jaldebex.xml.ObjetoPropriedades;
import jaldebex.xml.Propriedade;

import java.util.Vector;

public final class      JaldeBexRetornoMensagens
        extends         Vector <JaldeBexRetornoMensagemItem>
        implements      ObjetoPropriedades
{
    public JaldeBexRetornoMensagens()
    {
    }

    public JaldeBexRetornoMensagens( ElementoXml  aXmlMensagems )
    {
        if( aXmlMensagems == null )
        {
            return;
        }

        int tLista = aXmlMensagems.contarPropriedades();

        // Children of other classes are skipped; for example children element, text and element
        // yield two items, and a null element yields an empty list.
        for( int n = 0; n < tLista; n++ )
        {
            Object tItem = aXmlMensagems.obterPropriedade( n );
            if( (tItem != null) && tItem.getClass().equals( ElementoXml.class ) )
            {
                ElementoXml eMensagem = (ElementoXml)aXmlMensagems.obterPropriedade( n );

                this.add( new JaldeBexRetornoMensagemItem( eMensagem ) );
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
        aRefPropriedade.nome = "JaldeBexRetornoMensagemItem";
        aRefPropriedade.tipo = JaldeBexRetornoMensagemItem.class;
    }

    @Override public final void definirPropriedade( int aIndicePropriedade, Object aValor )
    {
    }
}
