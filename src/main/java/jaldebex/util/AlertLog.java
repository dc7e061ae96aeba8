/*
 * Collects alert messages in memory, dropping repeats, and renders them as an XML document.
 * addAlert keys each message by the hex MD5 of its bytes and appends a new Alert only when no
 * stored one has that hash, so the first occurrence's timestamp is the one kept. toXml then writes
 * every stored alert in insertion order under an Alertas root.
 */
package jaldebex.util;

import jaldebex.document.XmlBuilder;
import jaldebex.document.XmlDocument;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public final class AlertLog {
	
	// local alert container
	public final class Alert {
		public int level = 0;
		public String hash = null;
		public String message = null;
		public Calendar timestamp = Calendar.getInstance();
	}
	public ArrayList alerts = new ArrayList();
	
	// checks for duplicate alerts
	public final void addAlert(String msg) {
		if(msg == null) return;
		
		String md5 = null;
		Alert checked = null;
		try {
			MessageDigest algorithm = MessageDigest.getInstance("MD5");
		    byte[] messageDigest = algorithm.digest(msg.getBytes());
		    StringBuffer hexString = new StringBuffer();
		    // Adding 0x100 forces three hex digits, so substring(1,3) keeps two with a leading
		    // zero: byte 0x0A gives 0x10A, "10a", then "0a". Sixteen bytes give a 32-character
		    // hash.
		    for( int i = 0; i < messageDigest.length; i++) hexString.append( Integer.toHexString(0x0100 + (messageDigest[i] & 0x00FF)).substring(1,3) );
		    md5 = hexString.toString();
		}catch (NoSuchAlgorithmException e) { }
		// If MD5 is unavailable the hash stays null and the message is not stored at all.
		if( md5 != null ) {
			// search if there is a previous alert
			for(int i = 0; i < this.alerts.size(); i++) {
				Alert alert = (Alert)this.alerts.get(i);
				if(alert.hash.equals(md5)) {
					checked = alert;
					break;
				}				
			}
			if( checked == null ) {
				Alert alert = new Alert();
				alert.level = 0;
				alert.hash = md5;
				alert.message = msg;				
				this.alerts.add(alert);
			}
		}
	}
	
	// alerts to XML payload
	public final XmlDocument toXml() {
		XmlDocument retorno = null;

		// Cria XML - Alertas
		XmlBuilder xml = new XmlBuilder();
		xml.startDocument();
		xml.openElement("Alertas");
		for (int i = 0; i < alerts.size(); i++) {
			Alert alert = (Alert)alerts.get(i);
			xml.openElement("Alerta");
			xml.addTextElement("Nivel", ""+alert.level);
			// Formatted in the default time zone with no offset and no milliseconds.
			xml.addTextElement("Timestamp", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(alert.timestamp.getTime()) );
			xml.addTextElement("Mensagem", alert.message);
			xml.closeElement();
		}
		// Fim XML
		xml.closeElement();
		String buffer = xml.toXmlString();
		// Buffer to XML
		if(buffer != null) retorno = new XmlDocument(buffer);

		return retorno;
	}
}
