/*
 * One return message carrying a numeric codigo, a text descricao and a nested list of documents.
 * The ElementoXml constructor reads the Codigo, Descricao and Documentos children in that order,
 * each only when present. The three values are then exposed by index, with the document list typed
 * TIPO_LISTA.
 */
package jaldebex.retorno;

import jaldebex.xml.ElementoXml;
import jaldebex.xml.ObjetoPropriedades;
import jaldebex.xml.Propriedade;
import jaldebex.xml.ValorPrimitivo;

public final class  JaldeBexRetornoMensagemItem
        implements  ObjetoPropriedades
{
    public int codigo;
    public String descricao;

    public JaldeBexRetornoDocumentos documentos;

    /**
     * Empty item: codigo stays 0 and descricao and documentos stay null until set.
     */
    public JaldeBexRetornoMensagemItem()
    {
    }

    public JaldeBexRetornoMensagemItem( ElementoXml  aXmlMensagemItem )
    {
        if( aXmlMensagemItem == null )
        {
            return;
        }

        if( aXmlMensagemItem.possuiPropriedade( "Codigo" ) )
        {
            Object v = aXmlMensagemItem.obterPropriedadePorNome( "Codigo" );
            // An exact ValorPrimitivo is parsed from its text, so text 7 gives codigo 7 and
            // non-numeric text throws NumberFormatException; a value that is neither
            // ValorPrimitivo nor Number leaves codigo at 0.
            if( (v != null) && (v.getClass().equals( ValorPrimitivo.class )) )
            {
                codigo = Integer.parseInt( ((ValorPrimitivo)v).toString() );
            }
            else if( (v != null) && (v instanceof Number) )
            {
                codigo = (Integer)v;
            }
        }


        if( aXmlMensagemItem.possuiPropriedade( "Descricao" ) )
        {
            Object v = aXmlMensagemItem.obterPropriedadePorNome( "Descricao" );
            // Descricao accepts an exact ValorPrimitivo or a String; any other value leaves
            // descricao null, and reading goes on to Documentos.
            if( (v != null) && (v.getClass().equals( ValorPrimitivo.class )) )
            {
                descricao = ((ValorPrimitivo)v).toString();
            }
            else if( (v != null) && (v instanceof String) )
            {
                descricao = (String)v;
            }
        }


        if( aXmlMensagemItem.possuiPropriedade( "Documentos" ) )
        {
            // Any exception while casting the Documentos child or building the list sets
            // documentos to null, while codigo and descricao read earlier are kept.
            try
            {
                ElementoXml eDocumentos = (ElementoXml)aXmlMensagemItem.obterPropriedadePorNome( "Documentos" );

                documentos = new JaldeBexRetornoDocumentos( eDocumentos );
            }
            catch( Exception eParseXml )
            {
                documentos = null;
            }
        }
    }

    @Override public final int contarPropriedades()
    {
        return 3;
    }

    @Override
    public final Object obterPropriedade(int  aIndicePropriedade)
    {
        switch( aIndicePropriedade )
        {
            // codigo is returned boxed as an Integer.
            case 0: return codigo;
            case 1: return descricao;
            case 2: return documentos;
        }

        return null;
    }

    @Override
    public final void obterInfoPropriedade( int aIndicePropriedade, Propriedade aRefPropriedade )
    {
        String lLocalNameTemp = null;

        switch( aIndicePropriedade )
        {
            case 0: aRefPropriedade.tipo = Propriedade.TIPO_INTEIRO; lLocalNameTemp= "Codigo"; break;
            case 1: aRefPropriedade.tipo = Propriedade.TIPO_TEXTO; lLocalNameTemp= "Descricao";  break;
            case 2: aRefPropriedade.tipo = Propriedade.TIPO_LISTA; lLocalNameTemp= "Documentos";  break;
            default: return;
        }

        aRefPropriedade.nome     = lLocalNameTemp;
    }

    @Override
    public final void definirPropriedade( int aIndicePropriedade, Object aValor )
    {
        switch( aIndicePropriedade )
        {
            // Index 0 needs a non-null Integer, index 1 any non-null object, and index 2 a
            // JaldeBexRetornoDocumentos or null.
            case 0: this.codigo = (Integer)aValor; break;
            case 1: this.descricao = aValor.toString(); break;
            case 2: this.documentos = (JaldeBexRetornoDocumentos)aValor; break;
        }
    }
}
