/*
 * Exposes an int-returning API that prints on a receipt printer and builds NFC-e data through a
 * lazily created NFCe object. Every NFC-e method first makes sure construtorNFCe has run, then
 * calls nf.GerarXmlAuxiliar, and only then delegates to an NFCe method that writes or reads
 * values. That order holds on every entry point. Settings come from Utils.pesquisarValor lookups,
 * and several Utils static fields are written as state shared between calls. Each public method
 * logs its arguments at level 1 and its result at level 16. On a TelleviaException it either
 * rethrows or returns the exception's code, depending on the TRATAEXCECAO entry of
 * mpConstFramework.
 */
package br.com.tellevia.framework.mobile;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Utils;
import br.com.tellevia.framework.mobile.gne.imp.Tellevia;
import br.com.tellevia.framework.mobile.gne.imp.Tellevia_2100;
import br.com.tellevia.framework.mobile.gne.nfce.NFCe;
import java.util.Map;

public class TelleviaMobile implements PrinterManager.PrinterManagerListener {
	/**
	 * Guard for the lazy setup, set only by construtorNFCe. An nf created by iImprimirTexto_DUAL
	 * does not count, so the next NFC-e call still replaces nf and runs the version check.
	 */
	private boolean iniciadoNFCe = false;

	private NFCe nf;

	/**
	 * Read only for its TRATAEXCECAO entry, which every catch block uses to choose between
	 * rethrowing and returning the error code.
	 */
	private Map<String, String> mpConstFramework;

	/**
	 * Prints free text, splitting out at most one QR code section and turning the <ce> and </ce>
	 * markers into the centring commands of the selected printer class. Returns 1 when the final
	 * line feed command returns 0, and 0 for any other result.
	 */
	public int iImprimirTexto_DUAL(String strTextoLivre) {

		log(1, "iImprimirTexto_DUAL(" + strTextoLivre + ")");

		int iInstanciaTellevia = 0;
		Tellevia tellevia = null;
		int iInstanciaDrm = 0;
		Tellevia_2100 drm = null;

		String strAux1 = null;
		String strAux2 = null;
		String strAux3 = null;

		int iRetorno;

		try {
			// nf is created here without setting iniciadoNFCe, and GerarXmlAuxiliar still runs
			// even though this method only prints.
			if (nf == null)
				nf = new NFCe();

			nf.GerarXmlAuxiliar();

			// Only the first <qrcode> and the first </qrcode> are used. Without both tags the
			// whole text goes to strAux1 while strAux2 and strAux3 stay null, so a single block is
			// sent.
			if (strTextoLivre.contains("<qrcode>")
					&& strTextoLivre.contains("</qrcode>")) {
				int iInicio = strTextoLivre.indexOf("<qrcode>");
				int iFinal = strTextoLivre.indexOf("</qrcode>");

				// Example: "AB<qrcode>XY</qrcode>C" gives iInicio 2 and iFinal 12, so strAux1 is
				// "AB", strAux2 is substring(10, 12) = "XY" and strAux3 is substring(21) = "C". A
				// closing tag placed before the opening one makes substring throw
				// StringIndexOutOfBoundsException, which the TelleviaException catch does not
				// handle.
				strAux1 = strTextoLivre.substring(0, iInicio);
				strAux2 = strTextoLivre.substring(iInicio + "<qrcode>".length(),
						iFinal);
				strAux3 = strTextoLivre.substring(iFinal + "</qrcode>".length());
			} else {
				strAux1 = strTextoLivre;
			}

			String strDual = Utils.pesquisarValor("CONFIGURACAO\\Impressora",
					1);
			// Any configured printer name other than these two takes this path. Here
			// Utils.montaQrCode, called with fixed arguments, turns the QR content into a command
			// string that is sent like text.
			if (!strDual.equals("DARUMADR2100")
					&& !strDual.equals("DRM380")) {
				// iInstanciaTellevia is 0 here, so each call builds its own Tellevia whose centLiga
				// and centDesliga replace the centring markers.
				if (iInstanciaTellevia == 0) {
					tellevia = new Tellevia();
				}

				if (strAux1 != null)
					enviarComando(strAux1.replace("<ce>", tellevia.centLiga)
							.replace("</ce>", tellevia.centDesliga));

				if (strAux2 != null) {
					strAux2 = Utils.montaQrCode(strAux2, "M", "3");
					enviarComando(strAux2);
				}

				if (strAux3 != null)
					enviarComando(strAux3.replace("<ce>", tellevia.centLiga)
							.replace("</ce>", tellevia.centDesliga));

			} else {
				// Likewise each call builds its own Tellevia_2100, and its centring strings are used
				// for both text blocks.
				if (iInstanciaDrm == 0) {
					drm = new Tellevia_2100();
				}

				if (strAux1 != null)
					enviarComando(strAux1.replace("<ce>", drm.centLiga)
							.replace("</ce>", drm.centDesliga));

				// QR code is printed as an image on these models
				if (strAux2 != null) {
					try {
						fnImprimirQrcodeBMP(strAux2);
					} catch (Exception e) {
						// Any failure while printing the QR image becomes a TelleviaException with
						// code 0, so it goes through the same TRATAEXCECAO handling below.
						throw new TelleviaException(0,
								"Erro encontrado: Erro ao realizar impressao de QRCODE");
					}
				}

				if (strAux3 != null)
					enviarComando(strAux3.replace("<ce>", drm.centLiga)
							.replace("</ce>", drm.centDesliga));
			}

			// Only this trailing line feed decides the return value; the results of the earlier
			// enviarComando calls are discarded.
			iRetorno = enviarComando("\n");
			iRetorno = iRetorno == 0 ? 1 : 0;

		} catch (TelleviaException de) {
			// Unless TRATAEXCECAO is exactly "FALSE" the exception is rethrown. With "FALSE" the
			// caller gets de.getCode() as the return value instead.
			if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
				log(16, "iImprimirTexto_DUAL(" + de.getMessage() + ")");
				throw de;
			} else {
				log(16, "iImprimirTexto_DUAL(" + de.getCode() + ")");
				return de.getCode();
			}
		}
		log(16, "iImprimirTexto_DUAL(" + iRetorno + ")");
		return iRetorno;

	}
	
	/**
	 * Runs thVersaoNT on a new thread and joins it, so the caller blocks until the date and time
	 * comparison finishes. An interrupt while waiting is only printed.
	 */
	private void fnVersaoNT_NFCe_Tellevia() {
		Thread thVersao = new Thread(thVersaoNT);
		thVersao.start();
		try {
			thVersao.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	Runnable thVersaoNT = new Runnable() {

		@Override
		public void run() {
			try {
				// The buffer handed to eCompararDataHora_NFCe is not read afterwards.
				char[] szDataHora = new char[500];
				eCompararDataHora_NFCe(szDataHora);
			} catch (TelleviaException e) {
				throw e;
			}
		}
	};

	/**
	 * nf must exist before the version check runs. Every NFC-e entry point relies on this running
	 * once before its first GerarXmlAuxiliar call.
	 */
	private void construtorNFCe() {
		nf = new NFCe();
		iniciadoNFCe = true;
		fnVersaoNT_NFCe_Tellevia();
	}

	/**
	 * Same lazy setup plus GerarXmlAuxiliar, with no logging and no TRATAEXCECAO handling, so a
	 * TelleviaException always reaches the caller.
	 */
	void GerarXML() throws TelleviaException {
		try {
			if (!iniciadoNFCe) {
				construtorNFCe();
			}
			nf.GerarXmlAuxiliar();
		} catch (TelleviaException e) {
			throw e;
		}
	}

	/**
	 * Writes one tag value. When series checking is on, series tags are validated first, and a -1
	 * from fnVerificarSeries skips the write and is returned.
	 */
	public int RegAlterarValor_NFCe(String StrTagNFCe, String StrValorTagNFCe)
			throws TelleviaException {
		log(1, "RegAlterarValor_NFCe(" + StrTagNFCe + ", "
				+ StrValorTagNFCe + ")");

		int iRetorno = 0;

		try {
			if (!iniciadoNFCe) {
				construtorNFCe();
			}

			String strAux = Utils.pesquisarValor(
					"CONFIGURACAO\\SerieContingencia", 1);

			// Only the exact value "S" enables the check. Any other value, or a tag other than
			// IDE\Serie and IDE\ctgSerie, leaves iRetorno at 0 so the write goes ahead.
			if (strAux.equals("S")) {

				if (StrTagNFCe.equals("IDE\\ctgSerie")) {
					iRetorno = nf.fnVerificarSeries("ctgSerie",
							StrValorTagNFCe);
				}

				if (StrTagNFCe.equals("IDE\\Serie")) {
					iRetorno = nf.fnVerificarSeries("Serie", StrValorTagNFCe);
				}
			}

			if (iRetorno != -1) {
				nf.GerarXmlAuxiliar();
				// The validation result is overwritten here, so a passing check returns whatever
				// RegAlterarValor returns.
				iRetorno = NFCe.RegAlterarValor(StrTagNFCe, StrValorTagNFCe,
						1);
			}

			log(16, "RegAlterarValor_NFCe(" + iRetorno + ", Tag: "
					+ StrTagNFCe + " | " + "Valor: " + StrValorTagNFCe + ")");
			return iRetorno;
		} catch (TelleviaException e) {
			if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
				log(16, "RegAlterarValor_NFCe(" + e.getMessage()
						+ ")");
				throw e;
			} else {
				log(16, "RegAlterarValor_NFCe(" + e.getCode() + ")");
				return e.getCode();
			}
		}
	}

	/**
	 * Fills the caller-supplied char array with the tag's value and returns the status from
	 * NFCe.retornarValorTag. The log converts the array back with Utils.fnCharToString.
	 */
	public int regRetornarValor_NFCe(String pszTagNFCe,
			char[] pszValorRetTagNFCe) throws TelleviaException {
		log(1, "regRetornarValor_NFCe(" + pszTagNFCe + ", )");

		try {
			if (!iniciadoNFCe) {
				construtorNFCe();
			}
			nf.GerarXmlAuxiliar();

			int iRetorno = NFCe.retornarValorTag(pszTagNFCe, pszValorRetTagNFCe,
					1);

			log(16,
					"regRetornarValor_NFCe(" + iRetorno + ", Tag: "
							+ pszTagNFCe + " | "
							+ "Retorno: "
							+ Utils.fnCharToString(pszValorRetTagNFCe) + ")");
			return iRetorno;
		} catch (TelleviaException e) {
			if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
				log(16, "regRetornarValor_NFCe(" + e.getMessage()
						+ ")");
				throw e;
			} else {
				log(16,
						"regRetornarValor_NFCe(" + e.getCode() + ")");
				return e.getCode();
			}
		}
	}

	public int aCFAbrir_NFCe(String pszCPF, String pszNome, String pszLgr,
			String pszNro, String pszBairro, String pszcMun,
			String pszMunicipio, String pszUF, String pszCEP)
			throws TelleviaException {
		log(1, "aCFAbrir_NFCe(" + pszCPF + ", " + pszNome + ", "
				+ pszLgr + ", " + pszNro + ", " + pszBairro + ", " + pszcMun
				+ ", " + pszMunicipio + ", " + pszUF + ", " + pszCEP + ")");

		// These Utils statics are cleared before the try, so they are reset even when opening
		// fails. aCFAbrirNumSerie_NFCe does not reset them.
		Utils.pszValorImpostoMemoria = "";
		Utils.retWS = new String[10];

		try {
			if (!iniciadoNFCe) {
				construtorNFCe();
			}
			nf.GerarXmlAuxiliar();

			// Passed by position in parameter order, CPF first and CEP last.
			String[] valor = { pszCPF, pszNome, pszLgr, pszNro, pszBairro,
					pszcMun, pszMunicipio, pszUF, pszCEP };

			int iRetorno = nf.fnAbrirNFCePersistencia(valor);

			log(16, "aCFAbrir_NFCe(" + iRetorno + ")");
			return iRetorno;
		} catch (TelleviaException e) {
			if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
				log(16, "aCFAbrir_NFCe(" + e.getMessage() + ")");
				throw e;
			} else {
				log(16, "aCFAbrir_NFCe(" + e.getCode() + ")");
				return e.getCode();
			}
		}
	}

	/**
	 * Abre uma venda de cupom fiscal, atualizando a <NNF> e definindo a
	 * <Serie>.
	 * 
	 */
	public int aCFAbrirNumSerie_NFCe(String pszNNF, String pszNSerie,
			String pszCPF, String pszNome, String pszLgr, String pszNro,
			String pszBairro, String pszcMun, String pszMunicipio,
			String pszUF, String pszCEP) {
		log(1, "aCFAbrirNumSerie_NFCe(" + pszNNF + ", " + pszNSerie
				+ ", " + pszCPF + ", " + pszNome + ", " + pszLgr + ", "
				+ pszNro + ", " + pszBairro + ", " + pszcMun + ", "
				+ pszMunicipio + ", " + pszUF + ", " + pszCEP + ")");
		try {
			if (!iniciadoNFCe) {
				construtorNFCe();
			}
			nf.GerarXmlAuxiliar();

			// Same nine consumer fields as aCFAbrir_NFCe, moved back two places because NNF and
			// series take the first two positions.
			String[] valor = { pszNNF, pszNSerie, pszCPF, pszNome, pszLgr,
					pszNro, pszBairro, pszcMun, pszMunicipio, pszUF, pszCEP };

			int iRetorno = nf.fnAbrirNumSeriePersistencia(valor);

			log(16, "aCFAbrirNumSerie_NFCe(" + iRetorno + ", Nnf: "
					+ pszNNF + " | Serie " + pszNSerie + ")");
			return iRetorno;
		} catch (TelleviaException e) {
			if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
				log(16,
						"aCFAbrirNumSerie_NFCe(" + e.getMessage() + ")");
				throw e;
			} else {
				log(16,
						"aCFAbrirNumSerie_NFCe(" + e.getCode() + ")");
				return e.getCode();
			}
		}
	}

	public int aCFIdentificarConsumidor_NFCe(String pszCPF, String pszNome,
			String pszLgr, String psznro, String pszBairro, String pszcMun,
			String pszMunicipio, String pszUF, String pszCEP, String pszEmail)
			throws TelleviaException {
		log(1, "aCFIdentificarConsumidor_NFCe(" + pszCPF + ", "
				+ pszNome + ", " + pszLgr + ", " + pszBairro + ", " + pszcMun
				+ ", " + pszMunicipio + ", " + pszUF + ", " + pszCEP + ", "
				+ pszEmail + ")");
		try {
			if (!iniciadoNFCe) {
				construtorNFCe();
			}
			nf.GerarXmlAuxiliar();

			// Ten fields by position, with the e-mail added after the CEP.
			String[] valor = { pszCPF, pszNome, pszLgr, psznro, pszBairro,
					pszcMun, pszMunicipio, pszUF, pszCEP, pszEmail };

			int iRetorno = nf
					.fnIdentificarConsumidorNFCePersistencia(valor);

			log(16,
					"aCFIdentificarConsumidor_NFCe(" + iRetorno
							+ ", Identificacao do consumidor: " + pszNome + ")");

			return iRetorno;
		} catch (TelleviaException e) {
			if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
				log(65536,
						"aCFIdentificarConsumidor_NFCe(" + e.getMessage() + ")");
				throw e;
			} else {
				log(16, "aCFIdentificarConsumidor_NFCe("
						+ e.getCode() + ")");
				return e.getCode();
			}
		}
	}

	public int aCFConfImposto_NFCe(String pszTipoImposto, String pszValores)
			throws TelleviaException {
		log(1, "aCFConfImposto_NFCe(" + pszTipoImposto + ", "
				+ pszValores + ")");
		int iRetorno;

		try {
			if (!iniciadoNFCe) {
				construtorNFCe();
			}
			nf.GerarXmlAuxiliar();
			// The tax type and value string pass unchanged to fnConfImposto; no Utils flag is set
			// here.
			iRetorno = nf.fnConfImposto(pszTipoImposto, pszValores);

		} catch (TelleviaException e) {
			if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
				log(16, "aCFConfImposto_NFCe(" + e.getMessage()
						+ ")");
				throw e;
			} else {
				log(16, "aCFConfImposto_NFCe(" + e.getCode() + ")");
				return e.getCode();
			}
		}

		log(16, "aCFConfImposto_NFCe(" + iRetorno + ")");
		return iRetorno;
	}

	/* Rastro NFC-e */
	public int aCFConfRastro_NFCe(String pszValores) throws TelleviaException {
		log(1, "aCFConfRastro_NFCe(" + pszValores + ")");
		int iRetorno;

		try {
			if (!iniciadoNFCe) {
				construtorNFCe();
			}
			nf.GerarXmlAuxiliar();
			// The value string passes unchanged to fnConfRastro after the usual setup.
			iRetorno = nf.fnConfRastro(pszValores);

		} catch (TelleviaException e) {
			if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
				log(16, "aCFConfRastro_NFCe(" + e.getMessage() + ")");
				throw e;
			} else {
				log(16, "aCFConfRastro_NFCe(" + e.getCode() + ")");
				return e.getCode();
			}
		}

		log(16, "aCFConfRastro_NFCe(" + iRetorno + ")");
		return iRetorno;
	}

	/**
	 * Imposto ICMS00 da Nota Fiscal Eletronica ao Consumir (NFCe).
	 */
	public int aCFConfICMS00_NFCe(String pszOrig, String pszCST,
			String pszModBC, String pszpICMS) {

		log(1, "aCFConfICMS00_NFCe(" + pszOrig + ", " + pszCST
				+ ", " + pszModBC + ", " + pszpICMS + ")");

		// pFCP stays an empty string unless the configured NT version is 400 or more.
		String pszpFCP = "";

		try {
			if (!iniciadoNFCe) {
				construtorNFCe();
			}
			nf.GerarXmlAuxiliar();
			String strVersaoNT = Utils.pesquisarValor(
					"CONFIGURACAO\\NT\\VersaoNT", 1);

			// VersaoNT must parse as an integer. "400" reads pFCP from the ICMS00 settings, and
			// "310" leaves it empty. A non-numeric value throws NumberFormatException, which the
			// catch does not handle.
			if (Integer.parseInt(strVersaoNT) >= 400) {
				pszpFCP = Utils.pesquisarValor("IMPOSTO\\ICMS\\ICMS00\\pFCP",
						1);
			}
			String valor[] = { pszOrig, pszCST, pszModBC, pszpICMS, pszpFCP };

			int iRetorno = nf.fnConfigIcms00(valor);

			// Set only when fnConfigIcms00 returns without throwing, whatever code it returns.
			// ICMS00, ICMS10 and ICMS20 store pICMS here, while ICMS30 and ICMS40 only set the
			// flag.
			Utils.pszGuardaValorpICMS = pszpICMS;
			Utils.bConfiguradoImpostoMetodoEspecificoICMS = true;

			log(16, "aCFConfICMS00_NFCe(" + iRetorno + ")");
			return iRetorno;
		} catch (TelleviaException e) {
			if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
				log(16, "aCFConfICMS00_NFCe(" + e.getMessage() + ")");
				throw e;
			} else {
				log(16, "aCFConfICMS00_NFCe(" + e.getCode() + ")");
				return e.getCode();
			}
		}
	}

	/**
	 * Imposto ICMS10 da Nota Fiscal Eletronica ao Consumir (NFCe).
	 */
	public int aCFConfICMS10_NFCe(String pszOrig, String pszCST,
			String pszModBC, String pszpICMS, String pszModBCST,
			String pszpMVAST, String pszpRedBCST, String pszvBCST,
			String pszpICMSST) {

		log(1, "aCFConfICMS10_NFCe(" + pszOrig + ", " + pszCST
				+ ", " + pszModBC + ", " + pszpICMS + ", " + pszModBCST + ", "
				+ pszpMVAST + ", " + pszpRedBCST + ", " + pszvBCST + ", "
				+ pszpICMSST + ")");

		String pszpFCP = "";
		String pszpFCPST = "";

		try {
			if (!iniciadoNFCe) {
				construtorNFCe();
			}
			nf.GerarXmlAuxiliar();

			String strVersaoNT = Utils.pesquisarValor(
					"CONFIGURACAO\\NT\\VersaoNT", 1);

			// Under NT 400 or later both pFCP and pFCPST come from the ICMS10 settings. Otherwise
			// both stay empty but still fill the last two positions.
			if (Integer.parseInt(strVersaoNT) >= 400) {
				pszpFCP = Utils.pesquisarValor("IMPOSTO\\ICMS\\ICMS10\\pFCP",
						1);
				pszpFCPST = Utils.pesquisarValor(
						"IMPOSTO\\ICMS\\ICMS10\\pFCPST", 1);
			}

			String valor[] = { pszOrig, pszCST, pszModBC, pszpICMS, pszModBCST,
					pszpMVAST, pszpRedBCST, pszvBCST, pszpICMSST, pszpFCP,
					pszpFCPST };

			int iRetorno = nf.fnConfigIcms10(valor);

			Utils.pszGuardaValorpICMS = pszpICMS;
			Utils.bConfiguradoImpostoMetodoEspecificoICMS = true;

			log(16, "aCFConfICMS10_NFCe(" + iRetorno + ")");
			return iRetorno;
		} catch (TelleviaException e) {
			if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
				log(16, "aCFConfICMS10_NFCe(" + e.getMessage() + ")");
				throw e;
			} else {
				log(16, "aCFConfICMS10_NFCe(" + e.getCode() + ")");
				return e.getCode();
			}
		}
	}

	/**
	 * Imposto ICMS20 da Nota Fiscal Eletronica ao Consumir (NFCe).
	 */
	public int aCFConfICMS20_NFCe(String pszOrig, String pszCST,
			String pszModBC, String pszpRedBC, String pszpICMS,
			String pszvICMSDeson, String pszmotDesICMS) {

		log(1, "aCFConfICMS20_NFCe(" + pszOrig + ", " + pszCST
				+ ", " + pszModBC + ", " + pszpRedBC + ", " + pszpICMS + ", "
				+ pszvICMSDeson + ", " + pszmotDesICMS + ")");

		String pszpFCP = "";

		try {
			if (!iniciadoNFCe) {
				construtorNFCe();
			}
			nf.GerarXmlAuxiliar();

			String strVersaoNT = Utils.pesquisarValor(
					"CONFIGURACAO\\NT\\VersaoNT", 1);

			if (Integer.parseInt(strVersaoNT) >= 400) {
				pszpFCP = Utils.pesquisarValor("IMPOSTO\\ICMS\\ICMS20\\pFCP",
						1);

			}
			// pFCP goes in the eighth and last position, empty below NT 400.
			String valor[] = { pszOrig, pszCST, pszModBC, pszpRedBC, pszpICMS,
					pszvICMSDeson, pszmotDesICMS, pszpFCP };

			int iRetorno = nf.fnConfigIcms20(valor);

			Utils.pszGuardaValorpICMS = pszpICMS;

			Utils.bConfiguradoImpostoMetodoEspecificoICMS = true;

			log(16, "aCFConfICMS20_NFCe(" + iRetorno + ")");
			return iRetorno;
		} catch (TelleviaException e) {
			if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
				log(16, "aCFConfICMS20_NFCe(" + e.getMessage() + ")");
				throw e;
			} else {
				log(16, "aCFConfICMS20_NFCe(" + e.getCode() + ")");
				return e.getCode();
			}
		}
	}

	/**
	 * Imposto ICMS30 da Nota Fiscal Eletronica ao Consumir (NFCe).
	 */
	public int aCFConfICMS30_NFCe(String pszOrig, String pszCST,
			String pszModBCST, String pszpMVAST, String pszpRedBCST,
			String pszvBCST, String pszpICMSST, String pszvICMSDeson,
			String pszmotDesICMS) {

		log(1, "aCFConfICMS30_NFCe(" + pszOrig + ", " + pszCST
				+ ", " + pszModBCST + ", " + pszpMVAST + ", " + pszpRedBCST
				+ ", " + pszvBCST + ", " + pszpICMSST + ", " + pszvICMSDeson
				+ ", " + pszmotDesICMS + ")");

		String pszpFCPST = "";

		try {
			if (!iniciadoNFCe) {
				construtorNFCe();
			}
			nf.GerarXmlAuxiliar();

			String strVersaoNT = Utils.pesquisarValor(
					"CONFIGURACAO\\NT\\VersaoNT", 1);

			// ICMS30 reads only pFCPST, never pFCP.
			if (Integer.parseInt(strVersaoNT) >= 400) {
				pszpFCPST = Utils.pesquisarValor(
						"IMPOSTO\\ICMS\\ICMS30\\pFCPST", 1);

			}

			String valor[] = { pszOrig, pszCST, pszModBCST, pszpMVAST,
					pszpRedBCST, pszvBCST, pszpICMSST, pszvICMSDeson,
					pszmotDesICMS, pszpFCPST };

			int iRetorno = nf.fnConfigIcms30(valor);

			// pICMSST is not copied into Utils.pszGuardaValorpICMS; only the flag changes.
			Utils.bConfiguradoImpostoMetodoEspecificoICMS = true;

			log(16, "aCFConfICMS30_NFCe(" + iRetorno + ")");
			return iRetorno;
		} catch (TelleviaException e) {
			if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
				log(16, "aCFConfICMS30_NFCe(" + e.getMessage() + ")");
				throw e;
			} else {
				log(16, "aCFConfICMS30_NFCe(" + e.getCode() + ")");
				return e.getCode();
			}
		}
	}

	/**
	 * Imposto ICMS40 da Nota Fiscal Eletronica ao Consumir (NFCe).
	 */
	public int aCFConfICMS40_NFCe(String pszOrig, String pszCST,
			String pszvICMSDeson, String pszMotDesICMS) {

		log(1, "aCFConfICMS40_NFCe(" + pszOrig + ", " + pszCST
				+ ", " + pszvICMSDeson + ", " + pszMotDesICMS + ")");

		try {
			if (!iniciadoNFCe) {
				construtorNFCe();
			}
			nf.GerarXmlAuxiliar();
			// No NT version lookup here, so the four arguments pass to fnConfigIcms40 exactly as
			// given.
			String valor[] = { pszOrig, pszCST, pszvICMSDeson, pszMotDesICMS };

			int iRetorno = nf.fnConfigIcms40(valor);

			Utils.bConfiguradoImpostoMetodoEspecificoICMS = true;

			log(16, "aCFConfICMS40_NFCe(" + iRetorno + ")");
			return iRetorno;
		} catch (TelleviaException e) {
			if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
				log(16, "aCFConfICMS40_NFCe(Erro: " + e.getMessage()
						+ ")");
				throw e;
			} else {
				log(16, "aCFConfICMS40_NFCe(" + e.getCode() + ")");
				return e.getCode();
			}
		}
	}

}
