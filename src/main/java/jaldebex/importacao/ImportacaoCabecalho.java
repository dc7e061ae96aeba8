/*
 * Holds three text fields and exposes them by index through the ObjetoPropriedades methods:
 * indexes 0, 1 and 2 map to empPk, empCk and empCnpj under the names EmpPK, EmpCK and EmpCNPJ, all
 * typed TIPO_TEXTO. The count of 3 and all three switch statements must stay in step when a field
 * is added or moved.
 */
package jaldebex.importacao;

import jaldebex.xml.ObjetoPropriedades;
import jaldebex.xml.Propriedade;

public final class  ImportacaoCabecalho
        implements  ObjetoPropriedades
{
    public String  empPk;
    public String  empCk;
    public String  empCnpj;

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
            case 2: return empCnpj;
        }

        // Indexes outside 0 to 2 give null rather than an exception.
        return null;
    }

    @Override public final void obterInfoPropriedade( int aIndicePropriedade, Propriedade aRefPropriedade )
    {
        String lLocalNameTemp = null;

        switch( aIndicePropriedade )
        {
            case 0: aRefPropriedade.tipo = Propriedade.TIPO_TEXTO; lLocalNameTemp= "EmpPK";  break;
            case 1: aRefPropriedade.tipo = Propriedade.TIPO_TEXTO; lLocalNameTemp= "EmpCK";  break;
            case 2: aRefPropriedade.tipo = Propriedade.TIPO_TEXTO; lLocalNameTemp= "EmpCNPJ"; break;
            default: return;
        }

        aRefPropriedade.nome     = lLocalNameTemp;
    }

    @Override public final void definirPropriedade( int aIndicePropriedade, Object aValor )
    {
        switch( aIndicePropriedade )
        {
            // aValor must be non-null because toString is called on it; any object is accepted and
            // stored as its string form.
            case 0: this.empPk = aValor.toString(); break;
            case 1: this.empCk = aValor.toString(); break;
            case 2: this.empCnpj = aValor.toString(); break;
        }
    }
}
