/*
 * Pairs a document's XML with a generated name so the two can be sent as a JSON log entry. The
 * constructor builds the name once, and setName can override it before toJsonByteArray is called.
 */
package br.com.tellevia.framework.mobile.webservice.modelo;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;
import com.google.gson.LongSerializationPolicy;
import com.google.gson.internal.Excluder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class InfoEmissaoRequestLog {

	private String xml;
	private String name;

	public InfoEmissaoRequestLog( String xml, String tipoDocumento ) {
		this.xml = xml;
		SimpleDateFormat sdf = new SimpleDateFormat( "yyyyMMddHHmmss", Locale.getDefault() );
		Date date = new Date();
		// The name is the document type, an underscore and the current local time as 14 digits
		// (year, month, day, hour, minute, second), so NFCe gives NFCe_ followed by 14 digits. A
		// null type gives a name starting with null_, and two objects created in the same second
		// get the same name.
		name = tipoDocumento + "_" + sdf.format( date );
	}

	public void setName( String name ) {

		this.name = name;
	}

	public void setXml( String xml ) {

		this.xml = xml;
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
		// A null xml or name is left out of the JSON, and the bytes use the platform default
		// charset.
		return new GsonBuilder().setFieldNamingPolicy( namingPolicy ).setLongSerializationPolicy( longPolicy ).create().toJson( this ).getBytes();
	}
}
