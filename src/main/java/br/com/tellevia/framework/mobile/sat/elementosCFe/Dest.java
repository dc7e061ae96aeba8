/*
 * Recipient element of a CF-e for Simple XML, written in the order CPF, CNPJ, xNome. All three
 * elements are optional, so fields left null are omitted from the output. The constructor's
 * validation decides which fields get a value.
 */
package br.com.tellevia.framework.mobile.sat.elementosCFe;

import br.com.tellevia.framework.mobile.exception.TelleviaCheckedException;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;

@Default
@Order(elements={"CPF","CNPJ","xNome"})
public class Dest
{
    @Element(required=false)
    private String CPF;

    @Element(required=false)
    private String CNPJ;

    @Element(required=false)
    private String xNome;


    public Dest(String CPF_CNPJ, String Nome) throws TelleviaCheckedException
    {
        //Se nao possuir um destinatario, pode ser chamado sem nenhum conteudo
        //Objeto sera uma tag vazia.

        validaParametros(CPF_CNPJ, Nome);
    }

    // The document's length selects the field: 11 characters sets CPF, 14 sets CNPJ, and any other
    // length throws -99. The name is checked only when a document was given and the name is not
    // empty, and it must be 2 to 60 characters long.
    private void validaParametros(String CPF_CNPJ, String Nome) throws TelleviaCheckedException
    {
        if (!CPF_CNPJ.isEmpty())
        {
            if (CPF_CNPJ.length() == 11)
                this.CPF = CPF_CNPJ;
            else if (CPF_CNPJ.length() == 14)
                this.CNPJ = CPF_CNPJ;
            else
                throw new TelleviaCheckedException(-99, "Erro encontrado: Parâmetros inválidos (CPF_CNPJ).");

            if (!Nome.isEmpty())
            {
                if (Nome.length() < 2 || Nome.length() > 60)
                    throw new TelleviaCheckedException(-99, "Erro encontrado: Parâmetros inválidos (Nome).");
                else
                    this.xNome = Nome;
            }
        }
    }
}
