package br.com.tellevia.framework.mobile.webservice.modelo;

import br.com.tellevia.framework.mobile.gne.Utils;

import com.google.gson.Gson;

/**
 * Request body of the emission-service check: the branch CNPJ, the billing key and the printer
 * brand (converted from the model name like InfoEmissao does).
 */
public class DadosConsulta {

	private String cnpj;
	private String caFatura;
	private String marcaImpressora;

	public DadosConsulta( String cnpj, String caFatura, String modeloImpressora ) {
		this.cnpj = cnpj;
		this.caFatura = caFatura;
		this.marcaImpressora = Utils.converterMarcaImpressora( modeloImpressora );
	}

	public byte[] toJsonByteArray() {
		return new Gson().toJson( this ).getBytes();
	}
}
