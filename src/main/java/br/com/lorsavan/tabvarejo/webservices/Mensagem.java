/*
 * Holds a company message record and exposes it to ksoap2 by index: getProperty reads a field,
 * getPropertyInfo gives its name and type, and setProperty writes it from the text of a received
 * value. Indices 0 to 5 mean the same field in all three switches.
 */
package br.com.lorsavan.tabvarejo.webservices;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

public class Mensagem implements KvmSerializable {

	public int CodEmpresa = -1;
	public String Mensagem = "";
	public boolean Ativo = false;
	public boolean Expedicao = false;
	public boolean IsTrial = false;
	public int NumDiasExpirar = 0;
	public boolean IsDemonstracao = true;

	public Object getProperty(int arg0) {
		switch(arg0){
		case 0:
			return this.CodEmpresa;
		case 1:
			return this.Mensagem;
		case 2:
			return this.Ativo;
		case 3:
			return this.Expedicao;
		case 4:
			return this.IsTrial;
		case 5:
			return this.NumDiasExpirar;
		}

		return null;
	}

	public int getPropertyCount() {
		return 3;
	}

	public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) {
		switch(index){
		case 0:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "CodEmpresa";
			break;
		case 1:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "Mensagem";
			break;
		case 2:
			info.type = PropertyInfo.BOOLEAN_CLASS;
			info.name = "Ativo";
			break;
		case 3:
			info.type = PropertyInfo.BOOLEAN_CLASS;
			info.name = "Expedicao";
			break;
		case 4:
			info.type = PropertyInfo.BOOLEAN_CLASS;
			info.name = "IsTrial";
			break;
		case 5:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "NumDiasExpirar";
			break;
		}
	}

	public void setProperty(int index, Object value) {
		switch(index){
		case 0:
			// No prefix is added before parsing, so empty or non-numeric text throws
			// NumberFormatException and the field keeps its old value.
			this.CodEmpresa = Integer.parseInt(value.toString());
			break;
		case 1:
			this.Mensagem = value.toString();
			break;
		case 2:
			// parseBoolean gives true only for "true" in any letter case; "1", "yes" or empty text
			// all give false.
			this.Ativo = Boolean.parseBoolean(value.toString());
			break;
		case 3:
			this.Expedicao = Boolean.parseBoolean(value.toString());
			break;
		case 4:
			this.IsTrial = Boolean.parseBoolean(value.toString());
			break;
		case 5:
			this.NumDiasExpirar = Integer.parseInt(value.toString());
			break;
		}
	}
}
