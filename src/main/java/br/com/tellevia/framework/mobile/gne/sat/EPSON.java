package br.com.tellevia.framework.mobile.gne.sat;

import android.content.Context;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Utils;

import com.phi.alvonia.sat.satger.SatGerLib;

/**
 * SatGerLib backend: configuration is read and a session number is generated, but every SAT
 * operation ends in an exception.
 */
public class EPSON extends Interface_Sat {

	private String codAvisoErro;
	private String msgAvisoErro;
	private Context context;
	private SatGerLib EPSON;
	private boolean status = false;

	SatGerLib.OnDataReceived dataReceivedListener = new SatGerLib.OnDataReceived() {

		@Override
		public void onReceivedDataUpdate(String status) {

		}

		@Override
		public void onError(Exception ex) {

		}
	};


	public String getCodAvisoErro() {
		return codAvisoErro;
	}

	public String getMsgAvisoErro() {
		return msgAvisoErro;
	}

	public EPSON(Context context, SatGerLib satGer) {
		super();
		this.context = context;

	}

	/**
	 * Always returns true; the catch branch is never reached because only logging runs inside the
	 * try.
	 */
	public boolean abreComunicacao(Context context) {

		log(1, "abreComunicacao()");

		try {

			log(1,"abreComunicacao(CANAL GERADO, USB SAT)");

		} catch (Exception e) {
			log(16, "abreComunicacao(-7)");
			throw new TelleviaException(-7,
					"Erro encontrado: Nao foi possivel comunicar com o SAT");
		}
		log(16, "abreComunicacao(1)");

		return true;

	}

	public int ConsultarStatusOperacional() {			
		try {
			log(1, "ConsultarStatusOperacional()");

			// A new session number is still generated and stored in configuration before the
			// failure.
			numeroSessao(this.context);
			Utils.pesquisarValor("CONFIGURACAO\\codigoDeAtivacao", 2, this.context);

			// Nao ha canal SatGerLib aberto: a chamada sempre falha.
			throw new NullPointerException();
		} catch (TelleviaException ex) {
			// A TelleviaException passes through unchanged; any other exception is wrapped in
			// RuntimeException.
			throw ex;
		} catch (Exception ex) {

			throw new RuntimeException(ex);
		}
	}

	public String ConsultarStatusOperacionalStr() {
		try {
			log(1, "ConsultarStatusOperacional()");

			numeroSessao(this.context);
			Utils.pesquisarValor("CONFIGURACAO\\codigoDeAtivacao", 2, this.context);

			// Nao ha canal SatGerLib aberto: a chamada sempre falha.
			throw new NullPointerException();
		} catch (TelleviaException ex) {
			throw ex;
		} catch (Exception ex) {

			throw new RuntimeException(ex);
		}
	}

	public String cancelaUltimaVenda(String xml) {		

			// The web-service authorization check runs first, so an unauthorized client gets
			// TelleviaException -8 instead of the later failure.
			verificarWs(context);

         	log(16, "XML de envio para o SAT [ " + xml + " ] ");

			Utils.pesquisarValor(
					"CONFIGURACAO\\codigoDeAtivacao", 2, context);
			Utils.pesquisarValor(
					"CONFIGURACAO\\chaveConsulta", 2, context);

		try {
			 numeroSessao(this.context);

			 // Nao ha canal SatGerLib aberto: a chamada sempre falha.
			 throw new NullPointerException();
			}
		 	 catch (Exception e) {
			throw null;
		}
	}

	public String enviaDados(String xml, int formato) {		

			try {
				verificarWs(context);

				// A nonzero formato converts NFC-e XML to SAT layout, as in the Tellevia backend.
				if (formato != 0)
					xml = ParseNFCe_2_SAT.parseNFCe2Sat(xml, context);

				fnAuditar("XML de envio para o SAT [ " + xml + " ]");

				Utils.pesquisarValor("CONFIGURACAO\\codigoDeAtivacao", 2, context);
				numeroSessao(this.context);

				// Nao ha canal SatGerLib aberto: a chamada sempre falha.
				throw new NullPointerException();
			} catch (TelleviaException e) {
				throw e;
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
	}
}
