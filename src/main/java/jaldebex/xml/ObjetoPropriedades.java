package jaldebex.xml;

/**
 * An object whose fields are written to and read from XML elements by index: the count of
 * properties, each value, the name and type of each, and setting a value read back.
 */
public interface ObjetoPropriedades
{
    int contarPropriedades();

    Object obterPropriedade( int aIndicePropriedade );

    void obterInfoPropriedade( int aIndicePropriedade, Propriedade aRefPropriedade );

    void definirPropriedade( int aIndicePropriedade, Object aValor );
}
