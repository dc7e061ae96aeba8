/*
 * Formats receipt output for printers that take plain command characters, always padding text to
 * 42 columns. Long text is rewrapped into lines framed by asterisks. The command strings are
 * inline literals, not the inherited fields. identificaStatus reads fixed positions of a status
 * string into a map. The map holds an overall state under "" and a paper level under "PAPEL".
 */
package br.com.tellevia.framework.mobile.gne.imp;

import android.content.Context;

import br.com.tellevia.framework.mobile.gne.Utils;

import java.util.HashMap;

/*
*CLASSE USADA EM IMPRESSORAS QUE USAM COMANDOS ASCII
*/
class FormatacaoAscii extends Formatacao
{
	/**
	 * Only negrito and sublinhado read it, to choose between command variants; widths do not
	 * depend on it.
	 */
	boolean condensado = false;
	private Context context;

	public FormatacaoAscii(Context _context)
	{
		// Only the context is stored; no inherited command fields are filled in.
		context = _context;
	}

	@Override
	public void justificar(StringBuffer retorno, boolean stat)
	{
		retorno.append("");
	}

	@Override
	public void centralizar(StringBuffer retorno, boolean stat)
	{
		if (stat)
				retorno.append("");
		else
				retorno.append("");
	}

	@Override
	public void condensado( StringBuffer retorno, boolean stat, boolean alternaExpandidoCondensado)
	{		
		
		if(alternaExpandidoCondensado)
		{
			if(stat)
			{
				retorno.append("");
			}
			else
			{
				retorno.append("");
			}
		}
	}

	@Override
	public void escreverPadrao(String texto, StringBuffer retorno)
	{
		String[] words = null;
		String linha = "";

		// Text of 42 characters or fewer is written as is. Longer text has existing '*' removed,
		// is split on spaces and regrouped into lines written as "*words*" at 42 columns.
		if (texto.length() > 42)
		{
			words = texto.replace("*", "").replace(" ", "*").split("\\*");

			for (int i = 0; i < words.length; i++)
			{
				// The buffer is flushed before adding a word that would bring it to 38 or more;
				// e.g. 35 buffered characters plus "abc " gives 39, so the buffer is written and
				// "abc" starts a new line.
				if ((linha + words[i] + " ").length() >= 38)
				{
					linha = "*" + linha.trim() + "*";
					Utils.escreverPadrao(linha, retorno, 42);
					linha = "";
				}

				linha = linha + words[i] + " ";							
			}

			// The last partial line is written after the loop, so trailing words are not dropped.
			linha = "*" + linha.trim() + "*";
			Utils.escreverPadrao(linha, retorno, 42);
		}
		else
		{
			Utils.escreverPadrao(texto, retorno, 42);
		}
	}

	@Override
	public void escreverVenda(String texto, StringBuffer retorno)
	{
		Utils.escrever(texto, retorno, 42, context);
	}

	@Override
	public void logotipo(StringBuffer retorno, boolean stat)
	{
		if (stat)
			retorno.append("");
		else
			retorno.append("");
	}

	@Override
	public void negrito(StringBuffer retorno, String texto, boolean stat)
	{
		if (stat)
		{
			if(condensado)
				retorno.append("");
			else
				retorno.append("");
			
			escreverPadrao(texto, retorno);
		}
		else{
			if (condensado)
				retorno.append("");
			else
				retorno.append("");
		}
	}

	@Override
	public void sublinhado(StringBuffer retorno, boolean stat)
	{
		if (stat)
		{
			if (condensado)
				retorno.append("");
			else
				retorno.append("");
		}
		else
		{
			if (condensado)
				retorno.append("");
			else
				retorno.append("");
		}
	}

	@Override
	public void expandido(StringBuffer retorno, String texto, boolean stat)
	{		
	}

	@Override
	public void gerarQrCode(String texto, StringBuffer retorno)
	{
		// Length is split into low and high bytes; e.g. 300 characters gives mL 44 and mH 1,
		// appended low first before the text.
		final byte mL [] = new byte[1];
		final byte mH [] = new byte[1];

		if(texto.length() >> 8 == 0)
		{
			mH[0] = 0;
		}
		else
		{
			mH[0] = (byte) (texto.length() >> 8);//byte maior
		}

		if((texto.length() & 0xff) == 0)
		{
			mL[0] = 0;
		}
		else
		{
			mL[0] = (byte) (texto.length() & 0xff);//byte menor
		}

		retorno.append("" + (char) mL[0] + "" + (char) mH[0] + texto);
	}

	@Override
	public void linhaDivisoria(StringBuffer retorno)
	{
			retorno.append("");
			retorno.append("__________________________________________");
	}

	@Override
	public void reiniciarParam(StringBuffer retorno)
	{
		retorno.append("");
		retorno.append("");
	}

	@Override
	public HashMap<String, String> identificaStatus(String status)
	{
		HashMap<String, String> map = new HashMap<String, String>();
		char[] statusArray = status.toCharArray();
		
		// Status shorter than six characters yields only FALHA, with no PAPEL entry.
		if(statusArray.length < 6){
			map.put("", "FALHA");
			return map;
		}

		// OPERACIONAL is recorded only when indexes 1 and 4 are both '0'; otherwise the "" key is
		// simply absent. PAPEL becomes POUCO when index 5 is '1'.
		if(statusArray[1] == '0' && statusArray[4] == '0')
			map.put("", "OPERACIONAL");

		if(statusArray[5] == '1')
			map.put("PAPEL", "POUCO");
		else
			map.put("PAPEL", "");

		return map;
	}
}
