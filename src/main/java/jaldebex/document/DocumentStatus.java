/*
 * Records the outcome of handling one document: set stores its code, message and document
 * together, and describe returns document.getXml(), or an empty string when the document or that
 * result is null.
 */
package jaldebex.document;

import jaldebex.util.StringBuilders;

public final class DocumentStatus {
	public Document2 lastDocument = null;
	public Document2 document = null;
	public String message = null;
	public int code = 0;

	public final String describe() {
		String s = document != null ? document.getXml() : "";
		return s != null ? s : "";
	}

	public final void set(Document2 p, int code, String message) {
		this.code = code;
		this.document = p;
		this.message = message;
	}

	@Override
	public final String toString() {
		StringBuilder sb = StringBuilders.startBuilder("status: ").append(this.code).append(" | mensagem: ").append(this.message);
		return sb.toString();
	}
}
