/*
 * Top-level object with three parts exposed by index: 0 is the ImportacaoCabecalho under
 * Cabecalho, 1 the ImportacaoTexto under Informacoes, and 2 the ImportacaoDados list under Dados.
 * For the two object parts the reported type is the class itself, while the list part is reported
 * as TIPO_LISTA.
 */
package jaldebex.importacao;

import jaldebex.xml.ObjetoPropriedades;
import jaldebex.xml.Propriedade;

public final class  ImportacaoRecepcao
        implements  ObjetoPropriedades
{
    public ImportacaoCabecalho  cabecalho;
    public ImportacaoTexto      informacoes;
    public ImportacaoDados      dados;

    /**
     * Each value is cast to its field's type, so passing the wrong kind of object for an index
     * throws ClassCastException; unknown indexes are ignored.
     */
    @Override public final void definirPropriedade( int aIndicePropriedade, Object aValor )
    {
        switch( aIndicePropriedade )
        {
            case 0: this.cabecalho    = (ImportacaoCabecalho)aValor; break;
            case 1: this.informacoes  = (ImportacaoTexto)aValor;     break;
            case 2: this.dados        = (ImportacaoDados)aValor;     break;
        }
    }

    @Override public final int contarPropriedades()
    {
        return 3;
    }

    @Override public final Object obterPropriedade( int aIndicePropriedade )
    {
        switch( aIndicePropriedade )
        {
            case 0: return cabecalho;
            case 1: return informacoes;
            case 2: return dados;
        }

        // Indexes other than 0, 1 and 2 return null.
        return null;
    }

    @Override public final void obterInfoPropriedade( int aIndicePropriedade, Propriedade aRefPropriedade )
    {
        String lLocalNameTemp = null;

        switch( aIndicePropriedade )
        {
            case 0: aRefPropriedade.tipo = ImportacaoCabecalho.class; lLocalNameTemp= "Cabecalho"; break;
            case 1: aRefPropriedade.tipo = ImportacaoTexto.class;     lLocalNameTemp= "Informacoes"; break;
            case 2: aRefPropriedade.tipo = Propriedade.TIPO_LISTA;    lLocalNameTemp= "Dados"; break;
            default: return;
        }

        aRefPropriedade.nome     = lLocalNameTemp;
    }
}
