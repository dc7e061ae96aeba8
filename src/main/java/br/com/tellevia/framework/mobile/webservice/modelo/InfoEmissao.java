/*
 * Gathers the issuer, environment, document type, printer and SAT details of an emission into one
 * object and renders it as a JSON byte array. Most values arrive through the constructor, and some
 * can be replaced later by setters, while empPk is filled only by setEmpPk. toJsonByteArray first
 * normalizes the printer brand through Utils.converterMarcaImpressora and stores the result back
 * into the object, then serializes every non-null field.
 */
package br.com.tellevia.framework.mobile.webservice.modelo;

import br.com.tellevia.framework.mobile.gne.Utils;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;
import com.google.gson.LongSerializationPolicy;
import com.google.gson.internal.Excluder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class InfoEmissao {

	/**
	 * The constructor does not set this field, so it stays null, and is absent from the JSON,
	 * until setEmpPk is called.
	 */
	private String empPk;
	/**
	 * This is an instance field, not a static one, so Gson includes it in every JSON output with
	 * the value TelleviaMobile.
	 */
	private final String driver = "TelleviaMobile";
	private String cnpj;
	private String razaoSocial;
	private String chaveParceiro;
	private String dataHora;
	private String tipoAmbiente;
	private String tipoDocumento;
	private String marcaImpressora;
	private String marcaSat;
	private String firmwareImpressora;
	private String versaoDriver;
	private String email;
	private String dias;

	public InfoEmissao( String cnpj, String razaoSocial, String chaveParceiro, String dataHora, String tipoAmbiente, String tipoDocumento, String marcaImpressora, String marcaSat, String firmwareImpressora, String versaoDriver, String email, String dias ) {
		this.cnpj = cnpj;
		this.razaoSocial = razaoSocial;
		this.chaveParceiro = chaveParceiro;
		this.dataHora = dataHora;
		this.tipoAmbiente = tipoAmbiente;
		this.tipoDocumento = tipoDocumento;
		this.marcaImpressora = marcaImpressora;
		this.marcaSat = marcaSat;
		this.firmwareImpressora = firmwareImpressora;
		this.versaoDriver = versaoDriver;
		this.email = email;
		this.dias = dias;
	}

	public void setCnpj( String cnpj ) {
		this.cnpj = cnpj;
	}

	public void setDataHora( String dataHora ) {
		this.dataHora = dataHora;
	}

	public void setEmpPk( String empPk ) {
		this.empPk = empPk;
	}

	public void setFirmwareImpressora( String firmwareImpressora ) {
		this.firmwareImpressora = firmwareImpressora;
	}

	public void setMarcaImpressora( String marcaImpressora ) {
		this.marcaImpressora = marcaImpressora;
	}

	public void setMarcaSat( String marcaSat ) {
		this.marcaSat = marcaSat;
	}

	public void setRazaoSocial( String razaoSocial ) {
		this.razaoSocial = razaoSocial;
	}

	public void setTipoAmbiente( String tipoAmbiente ) {
		this.tipoAmbiente = tipoAmbiente;
	}

	public void setTipoDocumento( String tipoDocumento ) {
		this.tipoDocumento = tipoDocumento;
	}

	public void setVersaoDriver( String versaoDriver ) {
		this.versaoDriver = versaoDriver;
	}

	public byte[] toJsonByteArray() {

		// The converted brand replaces the stored one, so the conversion lasts beyond this call,
		// and a second call passes the already converted value through
		// Utils.converterMarcaImpressora again.
		setMarcaImpressora( Utils.converterMarcaImpressora( marcaImpressora ) );
		Excluder excluder = Excluder.DEFAULT;
		LongSerializationPolicy longPolicy = LongSerializationPolicy.DEFAULT;
		FieldNamingPolicy namingPolicy = FieldNamingPolicy.IDENTITY;
		HashMap instanceCreators = new HashMap<>();
		ArrayList factories = new ArrayList<>();
		ArrayList hierarchyFactories = new ArrayList<>();
		ArrayList allFactories = new ArrayList<>( factories.size() + hierarchyFactories.size() + 3 );
		allFactories.addAll( factories );
		Collections.reverse( allFactories );
		ArrayList reversedHierarchy = new ArrayList<>( hierarchyFactories );
		Collections.reverse( reversedHierarchy );
		allFactories.addAll( reversedHierarchy );
		// Serializes under the Java field names, skips null fields and encodes the text with the
		// platform default charset.
		return new GsonBuilder().setFieldNamingPolicy( namingPolicy ).setLongSerializationPolicy( longPolicy ).create().toJson( this ).getBytes();
	}
}
