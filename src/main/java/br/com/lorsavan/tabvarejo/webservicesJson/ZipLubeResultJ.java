/*
 * Read-only result holding a return code, a message and a second long code. Values are set only
 * through the three-argument constructor; the no-argument one leaves 0, "" and 0.
 */
package br.com.lorsavan.tabvarejo.webservicesJson;

public class ZipLubeResultJ {
	private long CodRetorno = 0;
	private String Mensagem = "";
	private long CodPreVenda = 0;


	public ZipLubeResultJ(){

	}

	public ZipLubeResultJ(long codRetorno, String mensagem, long codPreVenda){
		CodRetorno = codRetorno;
		Mensagem = mensagem;			
		CodPreVenda = codPreVenda;
		
	}

	public long getCodRetorno() {
		return CodRetorno;
	}

	public String getMensagem() {
		return Mensagem;
	}

	public long getCodPreVenda() {
		return CodPreVenda;
	}

}
