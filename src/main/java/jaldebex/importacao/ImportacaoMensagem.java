/*
 * Wraps one list of return messages. The constructor looks for a child named Mensagem in the given
 * ElementoXml and builds an ImportacaoRetornoMensagens from it. The list is then exposed as the
 * single property at index 0, named Mensagem and typed TIPO_LISTA.
 */
package jaldebex.importacao;

import jaldebex.xml.ElementoXml;
import jaldebex.xml.ObjetoPropriedades;
import jaldebex.xml.Propriedade;

public final class  ImportacaoMensagem
        implements  ObjetoPropriedades
{
    public ImportacaoRetornoMensagens mensagem;

    public ImportacaoMensagem( ElementoXml  aXml )
    {
        // A null element leaves mensagem null, and so does an element without a Mensagem child.
        if( aXml == null )
        {
            return;
        }

        if( aXml.possuiPropriedade( "Mensagem" ) )
        {
            // The cast requires the Mensagem child to be an ElementoXml; any other value throws
            // ClassCastException.
            ElementoXml eMensagems = (ElementoXml)aXml.obterPropriedadePorNome( "Mensagem" );

            mensagem = new ImportacaoRetornoMensagens( eMensagems );
        }
    }

    @Override
    public final int contarPropriedades()
    {
        return 1;
    }

    @Override
    public final Object obterPropriedade( int aIndicePropriedade )
    {
        switch( aIndicePropriedade )
        {
            case 0:
                return mensagem;
        }

        return null;
    }

    @Override
    public final void obterInfoPropriedade( int aIndicePropriedade, Propriedade aRefPropriedade )
    {
        switch( aIndicePropriedade )
        {
            case 0:
                aRefPropriedade.tipo     = Propriedade.TIPO_LISTA;
                aRefPropriedade.nome     = "Mensagem";
                break;
        }
    }

    @Override
    public final void definirPropriedade( int aIndicePropriedade, Object aValor )
    {
        switch( aIndicePropriedade )
        {
            case 0:
                this.mensagem = (ImportacaoRetornoMensagens)aValor;
                break;
        }
    }
}
