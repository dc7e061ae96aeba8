/*
 * One return message with a numeric codigo and a text descricao. It is either built empty or read
 * from an ElementoXml, taking the Codigo and Descricao children only when present. Both fields are
 * then exposed by index, with Codigo typed TIPO_INTEIRO and Descricao typed TIPO_TEXTO.
 */
package jaldebex.importacao;

import jaldebex.xml.ElementoXml;
import jaldebex.xml.ObjetoPropriedades;
import jaldebex.xml.Propriedade;
import jaldebex.xml.ValorPrimitivo;

public final class  ImportacaoRetornoMensagem
        implements  ObjetoPropriedades
{
    public int codigo;
    public String descricao;


    /**
     * Leaves codigo at 0 and descricao null until definirPropriedade sets them.
     */
    public ImportacaoRetornoMensagem()
    {
    }

    public ImportacaoRetornoMensagem( ElementoXml aXml )
    {
        if( aXml == null )
        {
            return;
        }

        if( aXml.possuiPropriedade( "Codigo" ) )
        {
            Object v = aXml.obterPropriedadePorNome( "Codigo" );
            // Only an object whose class is exactly ValorPrimitivo is parsed from its text; for
            // example a value whose text is 42 gives codigo 42, while non-numeric text throws
            // NumberFormatException. A value that is neither ValorPrimitivo nor Number leaves
            // codigo at 0.
            if( (v != null) && (v.getClass().equals( ValorPrimitivo.class )) )
            {
                codigo = Integer.parseInt( ((ValorPrimitivo)v).toString() );
            }
            else if( (v != null) && (v instanceof Number) )
            {
                codigo = (Integer)v;
            }
        }


        if( aXml.possuiPropriedade( "Descricao" ) )
        {
            Object v = aXml.obterPropriedadePorNome( "Descricao" );
            if( (v != null) && (v.getClass().equals( ValorPrimitivo.class )) )
            {
                descricao = ((ValorPrimitivo)v).toString();
            }
            else if( (v != null) && (v instanceof String) )
            {
                descricao = (String)v;
            }
            else
            {
                // A Descricao value of any other type leaves descricao null.
                return;
            }
        }


    }

    @Override public final int contarPropriedades()
    {
        return 2;
    }

    @Override
    public final Object obterPropriedade(int  aIndicePropriedade)
    {
        switch( aIndicePropriedade )
        {
            // codigo is returned boxed as an Integer.
            case 0: return codigo;
            case 1: return descricao;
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
            default: return;
        }

        aRefPropriedade.nome     = lLocalNameTemp;
    }

    @Override
    public final void definirPropriedade( int aIndicePropriedade, Object aValor )
    {
        switch( aIndicePropriedade )
        {
            // Index 0 needs a non-null Integer for the cast and unboxing to succeed; index 1 takes
            // any non-null object as text.
            case 0: this.codigo = (Integer)aValor; break;
            case 1: this.descricao = aValor.toString(); break;
        }
    }
}
