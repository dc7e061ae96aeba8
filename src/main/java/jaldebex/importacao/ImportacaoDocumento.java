/*
 * Holds two text fields, documento and parametros, exposed by index under the names Documento and
 * Parametros with type TIPO_TEXTO; indexes 0 and 1 must mean the same field in all three switches
 * and match the count of 2.
 */
package jaldebex.importacao;

import jaldebex.xml.ObjetoPropriedades;
import jaldebex.xml.Propriedade;

public final class  ImportacaoDocumento
        implements  ObjetoPropriedades
{
    public String documento;
    public String parametros;

    @Override public final int contarPropriedades()
    {
        return 2;
    }

    @Override public final Object obterPropriedade( int aIndicePropriedade )
    {
        switch( aIndicePropriedade )
        {
            case 0: return documento;
            case 1: return parametros;
        }

        return null;
    }

    @Override public final void obterInfoPropriedade( int aIndicePropriedade, Propriedade aRefPropriedade )
    {
        String lLocalNameTemp = null;

        switch( aIndicePropriedade )
        {
            case 0: aRefPropriedade.tipo = Propriedade.TIPO_TEXTO; lLocalNameTemp= "Documento";  break;
            case 1: aRefPropriedade.tipo = Propriedade.TIPO_TEXTO; lLocalNameTemp= "Parametros";  break;
            // Any other index returns here and leaves the passed Propriedade unchanged.
            default: return;
        }

        aRefPropriedade.nome     = lLocalNameTemp;
    }

    @Override public final void definirPropriedade( int aIndicePropriedade, Object aValor )
    {
        switch( aIndicePropriedade )
        {
            // aValor must be non-null; its toString result is stored, so a non-string value is
            // kept as text.
            case 0: this.documento = aValor.toString(); break;
            case 1: this.parametros = aValor.toString(); break;
        }
    }
}
