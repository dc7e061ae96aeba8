package jaldebex.xml;

/**
 * Text of an XML element without children, as read from a reply.
 */
public final class ValorPrimitivo
{
    public final String namespace;
    public final String nome;
    public final String valor;

    public ValorPrimitivo( String aNamespace, String aNome, String aValor )
    {
        namespace = aNamespace;
        nome = aNome;
        valor = aValor;
    }

    @Override public final String toString()
    {
        return valor;
    }
}
