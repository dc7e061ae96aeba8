/*
 * Holds three text fields exposed by index through the ObjetoPropriedades methods: indexes 0, 1
 * and 2 map to empPk, empCk and empCo under the names EmpPK, EmpCK and EmpCO, all typed
 * TIPO_TEXTO. Adding a field means extending the count and all three switches together.
 */
package jaldebex.retorno;

import jaldebex.xml.ObjetoPropriedades;
import jaldebex.xml.Propriedade;

public final class  JaldeBexCabecalho
        implements  ObjetoPropriedades
{
    public String  empPk;
    public String  empCk;
    public String  empCo;

    @Override public final int contarPropriedades()
    {
        return 3;
    }

    @Override public final Object obterPropriedade( int aIndicePropriedade )
    {
        switch( aIndicePropriedade )
        {
            case 0: return empPk;
            case 1: return empCk;
            case 2: return empCo;
        }

        // Out-of-range indexes give null rather than throwing.
        return null;
    }

    @Override public final void obterInfoPropriedade( int aIndicePropriedade, Propriedade aRefPropriedade )
    {
        String lLocalNameTemp = null;

        switch( aIndicePropriedade )
        {
            case 0: aRefPropriedade.tipo = Propriedade.TIPO_TEXTO; lLocalNameTemp= "EmpPK";  break;
            case 1: aRefPropriedade.tipo = Propriedade.TIPO_TEXTO; lLocalNameTemp= "EmpCK";  break;
            case 2: aRefPropriedade.tipo = Propriedade.TIPO_TEXTO; lLocalNameTemp= "EmpCO"; break;
            default: return;
        }

        aRefPropriedade.nome     = lLocalNameTemp;
    }

    @Override public final void definirPropriedade( int aIndicePropriedade, Object aValor )
    {
        switch( aIndicePropriedade )
        {
            // aValor must be non-null; whatever object arrives is stored as its toString text.
            case 0: this.empPk = aValor.toString(); break;
            case 1: this.empCk = aValor.toString(); break;
            case 2: this.empCo = aValor.toString(); break;
        }
    }
}
