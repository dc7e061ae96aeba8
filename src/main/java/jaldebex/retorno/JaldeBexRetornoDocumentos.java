/*
 * A Vector of JaldeBexRetornoDocumento filled from an ElementoXml. Every child whose class is
 * exactly ElementoXml becomes one document, kept in child order, and the filled list exposes its
 * elements as indexed properties.
 */
package jaldebex.retorno;

import jaldebex.xml.ElementoXml;
import jaldebex.xml.ObjetoPropriedades;
import jaldebex.xml.Propriedade;

import java.util.Vector;

public final class      JaldeBexRetornoDocumentos
        extends         Vector <JaldeBexRetornoDocumento>
        implements      ObjetoPropriedades
{
    public JaldeBexRetornoDocumentos()
    {
    }

    public JaldeBexRetornoDocumentos( ElementoXml  aXmlDocumentos )
    {
        if( aXmlDocumentos == null )
        {
            return;
        }

        int tLista = aXmlDocumentos.contarPropriedades();

        // Children of other classes are skipped, so four children of which three are elements give
        // three documents; an element with no children, or a null element, gives an empty list.
        for( int n = 0; n < tLista; n++ )
        {
            Object tItem = aXmlDocumentos.obterPropriedade( n );
            if( (tItem != null) && tItem.getClass().equals( ElementoXml.class ) )
            {
                ElementoXml eDocumento = (ElementoXml)aXmlDocumentos.obterPropriedade( n );

                this.add( new JaldeBexRetornoDocumento( eDocumento ) );
            }
        }
    }


    @Override public final int contarPropriedades()
    {
        return size();
    }

    @Override public final Object obterPropriedade( int aIndicePropriedade )
    {
        // Out-of-range indexes throw ArrayIndexOutOfBoundsException from Vector.get.
        return this.get( aIndicePropriedade );
    }

    @Override public final void obterInfoPropriedade( int aIndicePropriedade, Propriedade aRefPropriedade )
    {
        aRefPropriedade.nome = "JaldeBexRetornoMensagemItemDocumentosItem";
        aRefPropriedade.tipo = JaldeBexRetornoDocumento.class;
    }

    @Override public final void definirPropriedade( int aIndicePropriedade, Object aValor )
    {
    }
}
