/*
 * Describes one order line and lets the ksoap2 library read and write it through the
 * KvmSerializable index protocol: getPropertyCount gives how many indices exist, getPropertyInfo
 * names and types each one, getProperty reads it and setProperty fills it from the text of a
 * received value. Only indices 0 to 8, the first nine fields, take part, and each index must mean
 * the same field in all three switches. The remaining fields travel only through the long
 * constructor, the public fields and the getters.
 */
package br.com.lorsavan.tabvarejo.webservices;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

public class Itens implements KvmSerializable {
	public int Idproduto = 0;
	public String Descricao = "";
	public double Quantidade = 0;
	public double Valor = 0;
	public String Operador = "";
	public double Valordesconto = 0;
	public Date Dtdesconto = null;
	public Date Dtmovimento = null;
	public Date Dtcancelamento = null;
	/**
	 * From here on the fields have no index, so reading and writing through the property methods
	 * never touches them.
	 */
	public long IdprodutoExterno = 0;
	public long IdGrupo = 0;
	public int IdOperador = 0;
	public int IdOperadorDesconto = 0;
	public int IdOperadorCancelamento = 0;
	public Date DtTransferencia = null;
	public int IdOperadorTransferencia = 0;
	public String MesaOrigem = "";
	public String MesaDestino = "";
	public long itemOrderId = 0;
	public int codpromocao = 0;
	public int codpromocao_faixa = 0;
	public int CodMotivoDesconto = 0;

	/**
	 * Leaves every field at its initializer so setProperty can fill the serialized ones one index
	 * at a time.
	 */
	public Itens() {}
	
	/**
	 * Sets only the nine serialized fields; the rest keep their zero, empty or null initializers.
	 */
	public Itens(int idproduto, String descricao, double quantidade, double valor, String operador, double valordesconto, Date dtdesconto, Date dtmovimento, Date dtcancelamento) {
		this.Idproduto = idproduto;
		this.Descricao = descricao;
		this.Quantidade = quantidade;
		this.Valor = valor;
		this.Operador = operador;
		this.Valordesconto = valordesconto;
		this.Dtdesconto = dtdesconto;
		this.Dtmovimento = dtmovimento;
		this.Dtcancelamento = dtcancelamento;
	}

	public Itens(int idproduto, String descricao, double quantidade, double valor, String operador, double valordesconto, Date dtdesconto, Date dtmovimento, Date dtcancelamento, long idprodutoexterno, long idGrupo, int idOperador, int idOperadorDesconto, int idOperadorCancelamento, Date dtTransferencia, int idOperadorTransferencia, String mesaOrigem, String mesaDestino, long itemOrderId, int codPromocao, int codPromocao_Faixa, int codMotivoDesconto) {
		this.Idproduto = idproduto;
		this.Descricao = descricao;
		this.Quantidade = quantidade;
		this.Valor = valor;
		this.Operador = operador;
		this.Valordesconto = valordesconto;
		this.Dtdesconto = dtdesconto;
		this.Dtmovimento = dtmovimento;
		this.Dtcancelamento = dtcancelamento;
		this.IdprodutoExterno = idprodutoexterno;
		this.IdGrupo = idGrupo;
		this.IdOperador = idOperador;
		this.IdOperadorDesconto = idOperadorDesconto;
		this.IdOperadorCancelamento = idOperadorCancelamento;
		this.DtTransferencia = dtTransferencia;
		this.IdOperadorTransferencia = idOperadorTransferencia;
		this.MesaOrigem = mesaOrigem;
		this.MesaDestino = mesaDestino;
		this.itemOrderId = itemOrderId;
		this.codpromocao = codPromocao;
		this.codpromocao_faixa = codPromocao_Faixa;
		this.CodMotivoDesconto = codMotivoDesconto;
	}

	public Date getDtdesconto() {
		return Dtdesconto;
	}

	public Date getDtmovimento() {
		return Dtmovimento;
	}

	public Date getDtcancelamento() {
		return Dtcancelamento;
	}

	public long getIdprodutoExterno() {
		return IdprodutoExterno;
	}

	public long getIdGrupo() {
		return IdGrupo;
	}

	public int getIdOperador() {
		return IdOperador;
	}

	public int getIdOperadorDesconto() {
		return IdOperadorDesconto;
	}

	public int getIdOperadorCancelamento() {
		return IdOperadorCancelamento;
	}

	public Date getDtTransferencia() {
		return DtTransferencia;
	}

	public int getIdOperadorTransferencia() {
		return IdOperadorTransferencia;
	}

	public String getMesaOrigem() {
		return MesaOrigem;
	}

	public String getMesaDestino() {
		return MesaDestino;
	}

	public int getIdproduto() {
		return Idproduto;
	}

	public String getDescricao() {
		return Descricao;
	}

	public double getQuantidade() {
		return Quantidade;
	}

	public double getValor() {
		return Valor;
	}

	public String getOperador() {
		return Operador;
	}

	public double getValordesconto() {
		return Valordesconto;
	}

	public long getItemOrderId() {
		return itemOrderId;
	}

	public int getCodpromocao() {
		return codpromocao;
	}

	public int getCodpromocao_faixa() {
		return codpromocao_faixa;
	}

	public int getCodMotivoDesconto() {
		return CodMotivoDesconto;
	}

	/**
	 * The only setter; every other field changes through the constructors, setProperty or direct
	 * access to the public field.
	 */
	public void setCodMotivoDesconto(int codMotivoDesconto) {
		this.CodMotivoDesconto = codMotivoDesconto;
	}

	/**
	 * Primitive fields come back boxed, Integer for index 0 and Double for 2, 3 and 5; an index
	 * outside 0 to 8 yields null.
	 */
	public Object getProperty(int arg0) {
		switch(arg0){
		case 0:
			return this.Idproduto;
		case 1:
			return this.Descricao;
		case 2:
			return this.Quantidade;
		case 3:
			return this.Valor;
		case 4:
			return this.Operador;
		case 5:
			return this.Valordesconto;
		case 6:
			return this.Dtdesconto;
		case 7:
			return this.Dtmovimento;
		case 8:
			return this.Dtcancelamento;
		}
		
		return null;
	}

	public int getPropertyCount() {
		// Must equal the number of indices the three switch methods handle, because the library
		// asks only for indices below this count.
		return 9;
	}
	
	public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) {
		switch(index){
		case 0:
            info.type = PropertyInfo.INTEGER_CLASS;
            info.name = "Idproduto";
            break;
		case 1:
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "Descricao";
            break;
		case 2:
            info.type = double.class;
            info.name = "Quantidade";
            break;
		case 3:
			info.type = double.class;
            info.name = "Valor";
            break;
		case 4:
            info.type = PropertyInfo.STRING_CLASS;
            info.name = "Operador";
            break;
		case 5:
			info.type = double.class;
            info.name = "Valordesconto";
            break;
		case 6:
            info.type = Date.class;
            info.name = "Dtdesconto";
            break;
		case 7:
            info.type = Date.class;
            info.name = "Dtmovimento";
            break;
		case 8:
            info.type = Date.class;
            info.name = "Dtcancelamento";
            break;
		}
	}

	public void setProperty(int index, Object value) {
		// Built per call, so calls never share one formatter; parse reads from the start and
		// ignores trailing text, so "2020-01-31T10:15:30" becomes 10:15 with the seconds dropped,
		// read in the default time zone.
		SimpleDateFormat datetimeformat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		
		switch(index){
		case 0:
			// Prefixing "0" makes empty text parse as 0 and leaves digits unchanged, as "12"
			// becomes "012" and then 12; a leading minus gives "0-5", which throws
			// NumberFormatException, and a null value fails at toString.
			this.Idproduto = Integer.parseInt("0" + value.toString());
			break;
		case 1:
			this.Descricao = value.toString();
			break;
		case 2:
			// The same prefix for doubles turns "2.5" into "02.5" and ".5" into "0.5", both
			// parsing to the expected number.
			this.Quantidade = Double.parseDouble("0" + value.toString());
			break;
		case 3:
			this.Valor = Double.parseDouble("0" + value.toString());
			break;
		case 4:
			this.Operador = value.toString();
			break;
		case 5:
			this.Valordesconto = Double.parseDouble("0" + value.toString());
			break;
		case 6:
			try {
				// Replacing "T" turns "2020-01-31T10:15" style into the space-separated form the
				// pattern expects; other layouts fail to parse.
				this.Dtdesconto = datetimeformat.parse(value.toString().replace("T", " "));
			} catch (ParseException e) {
				// On a parse failure the stack trace is printed and the field keeps its earlier
				// value, null for a fresh object; cases 7 and 8 behave the same way.
				e.printStackTrace();
			}
			break;
		case 7:
			try {
				this.Dtmovimento = datetimeformat.parse(value.toString().replace("T", " "));
			} catch (ParseException e) {
				e.printStackTrace();
			}
			break;
		case 8:
			try {
				this.Dtcancelamento = datetimeformat.parse(value.toString().replace("T", " "));
			} catch (ParseException e) {
				e.printStackTrace();
			}
			break;
		}
	}
}
