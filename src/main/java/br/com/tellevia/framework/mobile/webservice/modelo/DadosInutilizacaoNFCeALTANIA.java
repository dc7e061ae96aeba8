/*
 * Carries the year, the justification, the series and the first and last number of a range for an
 * NFC-e number voiding, and serializes them to JSON bytes. The values are fixed at construction
 * because the class exposes no setters.
 */
package br.com.tellevia.framework.mobile.webservice.modelo;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;
import com.google.gson.LongSerializationPolicy;
import com.google.gson.internal.Excluder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class DadosInutilizacaoNFCeALTANIA {

	private String ano;
	private String justificativa;
	private int serie;
	private int numero_inicial;
	private int numero_final;

	public DadosInutilizacaoNFCeALTANIA( String ano, String justificativa, int serie, int numero_inicial, int numero_final ) {

		this.ano = ano;
		this.justificativa = justificativa;
		this.serie = serie;
		this.numero_inicial = numero_inicial;
		this.numero_final = numero_final;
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
		// Names such as numero_inicial go out unchanged under the IDENTITY policy. The three int
		// fields are always written, 0 included, while a null ano or justificativa is dropped. The
		// bytes use the platform default charset.
		return new GsonBuilder().setFieldNamingPolicy( namingPolicy ).setLongSerializationPolicy( longPolicy ).create().toJson( this ).getBytes();
	}
}
