/*
 * Records a card payment in the same way as a plain payment. It requires machine status 3 or 4 and
 * writes a line made of "3", the incremented payment count, the separator and the content to the
 * persistence file.
 */
package br.com.tellevia.framework.mobile.gne.nfce;

import android.content.Context;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Persistencia;
import br.com.tellevia.framework.mobile.gne.Utils;

class PagarComCartao extends Persistencia
{

	public PagarComCartao()
	{
	}

	public String gerarPersistencia(String conteudo, Context context)
	{
		// The payment counter is shared with plain payments through Persistencia, so card and
		// plain payments get one running sequence.
		fnIncrementarContadorPagamentos();

		Utils.textoPersistencia = "3" + (getContadorPagamento()) + Utils.D_ASTERISCO + conteudo + "\r\n";
		Utils.gerarArquivo(Utils.textoPersistencia, "Persistencia.txt", context);
		super.persistenciaMemoria_flag = true;
		Utils.erro = 1;

		return Utils.textoPersistencia;
	}

	public void verificaMaquina(Context context)
	{
		try
		{
				Utils.verificarMaquinStatus("3,4", 1, context);
		}
		catch(TelleviaException e)
		{
			// Stores -134 as the error code before rethrowing.
			Utils.erro = -134;
			throw new TelleviaException("CF-e nao totalizado ou nao em estado de pagamento. " + e.toString());
		}
	}

}
