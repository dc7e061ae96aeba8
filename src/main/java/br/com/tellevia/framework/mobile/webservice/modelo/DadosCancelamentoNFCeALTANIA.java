/*
 * Holds the protocol and justification text for an NFC-e cancellation and turns them into a JSON
 * request body. Callers supply the two strings through the constructor or the setters, then call
 * toJsonByteArray, which reads whatever values the fields hold at that moment.
 */
package br.com.tellevia.framework.mobile.webservice.modelo;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;
import com.google.gson.LongSerializationPolicy;
import com.google.gson.internal.Excluder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class DadosCancelamentoNFCeALTANIA {

	private String protocolo;
	private String justificativa;

	public DadosCancelamentoNFCeALTANIA( String protocolo, String justificativa ) {

		this.protocolo = protocolo;
		this.justificativa = justificativa;
	}

	public String getJustificativa() {

		return justificativa;
	}

	public String getProtocolo() {

		return protocolo;
	}

	public void setJustificativa( String justificativa ) {

		this.justificativa = justificativa;
	}

	public void setProtocolo( String protocolo ) {

		this.protocolo = protocolo;
	}

	public byte[] toJsonByteArray() {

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
		// Gson writes each field under its Java name because of the IDENTITY policy and leaves out
		// any field that is null, so protocolo "123" with a null justificativa yields
		// {"protocolo":"123"}; getBytes encodes the text with the platform default charset.
		return new GsonBuilder().setFieldNamingPolicy( namingPolicy ).setLongSerializationPolicy( longPolicy ).create().toJson( this ).getBytes();
	}
}
