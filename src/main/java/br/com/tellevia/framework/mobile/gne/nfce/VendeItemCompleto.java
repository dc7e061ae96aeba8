package br.com.tellevia.framework.mobile.gne.nfce;

import android.content.Context;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Persistencia;
import br.com.tellevia.framework.mobile.gne.Utils;

/**
 * Representa a Classe VendeItemCompleto.
 * Essa classe herda da classe principal que representa Persistencia para a
 *  NFC-e.
 */
/*package protected*/ class VendeItemCompleto extends Persistencia
{

	/**
	 * Construtor da classe
	 */
	public VendeItemCompleto()
	{
	}

	/*
	 * Gera a persistencia de uma venda de item de forma completa
	 */
	public String gerarPersistencia(String conteudo, Context context)
	{
		fnIncrementarContadorItens();
		Utils.textoPersistencia = "1" + getContadorItens() + Utils.D_ASTERISCO;
		Utils.textoPersistencia += conteudo;

		if (Utils.bImpostoCOFINS)
			Utils.textoPersistencia += Utils.pszImpostoCOFINS;

		if (Utils.bImpostoICMS)
			Utils.textoPersistencia += Utils.pszImpostoICMS;

		if (Utils.bImpostoPIS)
			Utils.textoPersistencia += Utils.pszImpostoPIS;

		if (Utils.bLeiImposto)
			Utils.textoPersistencia += Utils.pszLeiImposto;

		if (Utils.bConfiguracaoCombistivel)
			Utils.textoPersistencia += Utils.pszConfiguracaoCombustivel;

		Utils.textoPersistencia += "\r\n";

		Utils.gerarArquivo(Utils.textoPersistencia, "Persistencia.txt", context);


		Utils.bConfiguracaoCombistivel = false;
		Utils.bImpostoCOFINS = false;
		Utils.bImpostoICMS = false;
		Utils.bImpostoPIS = false;
		Utils.bLeiImposto = false;

		Utils.pszConfiguracaoCombustivel = "";
		Utils.pszImpostoCOFINS = "";
		Utils.pszImpostoICMS = "";
		Utils.pszImpostoPIS = "";
		Utils.pszLeiImposto = "";

		super.persistenciaMemoria_flag = true;
		Utils.erro = 1;

		return Utils.textoPersistencia;
	}

	/*
	 * Verifica a maquina na venda de item
	 */
	public void verificaMaquina(Context context)
	{
		try
		{
			Utils.verificarMaquinStatus("1,2", 1, context);
		}
		catch (TelleviaException e)
		{
			Utils.erro = 132;
			throw new TelleviaException("CF-e nao em estado de venda ou CF-e nao aberto." + e.toString());
		}
	}

}
