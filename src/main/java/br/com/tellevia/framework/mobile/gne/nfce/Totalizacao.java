package br.com.tellevia.framework.mobile.gne.nfce;

import android.content.Context;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Persistencia;
import br.com.tellevia.framework.mobile.gne.Utils;

/*package protected*/ class Totalizacao extends Persistencia
{
	/**
	 * Construtor
	 */
	public Totalizacao()
	{
	}

	/**
	 * Generates the Persistencia string
	 * @param conteudo the contents of the persistencia
	 * @return the persistencia string
	 */
	public String gerarPersistencia(final String conteudo, Context context)
	{
		Utils.textoPersistencia = "20" + Utils.D_ASTERISCO + conteudo + "\r\n";
		Utils.gerarArquivo(Utils.textoPersistencia, "Persistencia.txt",context);
		super.persistenciaMemoria_flag = true;
		Utils.erro = 1;

		return Utils.textoPersistencia;
	}

	/**
	 * Verifies machine current status vs the desired state
	 */
	public void verificaMaquina(Context context)
	{
		try
		{
				Utils.verificarMaquinStatus("2", 1,context);
		}
		catch(TelleviaException e)
		{
			Utils.erro = -133;
			throw new TelleviaException("CF-e nao em estado de venda, impossivel totalizar. " + e.toString());
		}
	}
}
