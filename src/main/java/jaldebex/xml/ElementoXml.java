package jaldebex.xml;

import java.util.ArrayList;

/**
 * An XML element with its child elements in order (a name may repeat): each child is an
 * ElementoXml, a ValorPrimitivo, an ObjetoPropriedades or null.
 */
public class ElementoXml
        implements ObjetoPropriedades
{
    public final String namespace;
    public final String nome;
    public final ArrayList<Object> children = new ArrayList<Object>();
    public final ArrayList<String> nomes = new ArrayList<String>();

    public ElementoXml( String aNamespace, String aNome )
    {
        namespace = aNamespace;
        nome = aNome;
    }

    public final void addChild( String aNome, Object aValor )
    {
        nomes.add( aNome );
        children.add( aValor );
    }

    public final Object getChild( int aIndice )
    {
        return children.get( aIndice );
    }

    public final boolean possuiPropriedade( String aNome )
    {
        return nomes.contains( aNome );
    }

    /**
     * The first child of that name, or null.
     */
    public final Object obterPropriedadePorNome( String aNome )
    {
        int n = nomes.indexOf( aNome );
        return n < 0 ? null : children.get( n );
    }

    @Override public final int contarPropriedades()
    {
        return children.size();
    }

    @Override public final Object obterPropriedade( int aIndicePropriedade )
    {
        return children.get( aIndicePropriedade );
    }

    @Override public final void obterInfoPropriedade( int aIndicePropriedade, Propriedade aRefPropriedade )
    {
        Object v = children.get( aIndicePropriedade );
        aRefPropriedade.nome = nomes.get( aIndicePropriedade );
        aRefPropriedade.tipo = (v == null) ? Object.class : v.getClass();
    }

    @Override public final void definirPropriedade( int aIndicePropriedade, Object aValor )
    {
        children.set( aIndicePropriedade, aValor );
    }
}
