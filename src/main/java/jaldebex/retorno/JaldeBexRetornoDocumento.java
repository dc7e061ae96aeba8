/*
 * One document entry holding a single text field, documento. It is either built empty or read from
 * an ElementoXml by taking its Documento child, and is then exposed as property 0, named Documento
 * with type TIPO_TEXTO.
 */
package jaldebex.retorno;

import jaldebex.xml.ElementoXml;
import jaldebex.xml.ObjetoPropriedades;
import jaldebex.xml.Propriedade;
import jaldebex.xml.ValorPrimitivo;

public final class  JaldeBexRetornoDocumento
        implements  ObjetoPropriedades
{
    public String documento;

    public JaldeBexRetornoDocumento()
    {
    }

    public JaldeBexRetornoDocumento( ElementoXml  aXmlDocumentoItem )
    {
        // A null element leaves documento null, as does an element without a Documento child.
        if( aXmlDocumentoItem == null )
        {
            return;
        }

        if( aXmlDocumentoItem.possuiPropriedade( "Documento" ) )
        {
            Object v = aXmlDocumentoItem.obterPropriedadePorNome( "Documento" );
            // A value whose class is exactly ValorPrimitivo is stored as its toString text, a
            // String is stored as is, and any other value leaves documento null.
            if( (v != null) && (v.getClass().equals( ValorPrimitivo.class )) )
            {
                documento = ((ValorPrimitivo)v).toString();
            }
            else if( (v != null) && (v instanceof String) )
            {
                documento = (String)v;
            }
            else
            {
                return;
            }
        }
    }

    @Override
    public final int contarPropriedades()
    {
        return 1;
    }

    @Override
    public final Object obterPropriedade(int  aIndicePropriedade)
    {
        switch( aIndicePropriedade )
        {
            case 0: return documento;
        }

        return null;
    }

    @Override
    public final void obterInfoPropriedade( int aIndicePropriedade, Propriedade aRefPropriedade )
    {
        String lLocalNameTemp = null;

        switch( aIndicePropriedade )
        {
            case 0: aRefPropriedade.tipo = Propriedade.TIPO_TEXTO; lLocalNameTemp= "Documento"; break;
            default: return;
        }

        aRefPropriedade.nome     = lLocalNameTemp;
    }

    @Override
    public final void definirPropriedade( int aIndicePropriedade, Object aValor )
    {
        switch( aIndicePropriedade )
        {
            // aValor must be non-null because toString is called on it.
            case 0: this.documento = aValor.toString(); break;
        }
    }
}
