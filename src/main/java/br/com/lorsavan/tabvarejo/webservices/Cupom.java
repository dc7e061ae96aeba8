/*
 * Holds one sale record made of money amounts, dates, company, branch and terminal codes, invoice
 * numbers, customer and delivery data, and an item array, and lets ksoap2 serialise it through
 * KvmSerializable. ksoap2 works by property index: getPropertyInfo gives the wire name and type,
 * getProperty gives the value, and setProperty parses an incoming value back into its field. The
 * three switches share one numbering, 0 to 20, running from Venda_id through SerieNF and then
 * Produtos. The remaining fields are set only through the constructors, the public fields or the
 * accessors.
 */
package br.com.lorsavan.tabvarejo.webservices;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

public class Cupom  implements KvmSerializable {
    /**
     * Fields start at 0 for numbers, empty for strings and null for dates and Produtos. The
     * exceptions are NumeroPessoas, which starts at 1, and CodMotivoDesconto, which starts at -1.
     */
    public long 	Venda_id		= 0; 
    public double 	Valortotal			= 0;
    public Date 	Dtmovimento		= null;
    public Date 	Dtabertura		= null;
    public Date 	Dtestorno		= null;
    public Date 	Dtdesconto		= null;
    public double 	Valordesconto		= 0;
	public double 	Valordinheiro		= 0;
    public double 	Valorcheque			= 0;
    public double 	ValorcartaoDebito	= 0;
    public double 	ValorcartaoCredito	= 0;
    public double 	Valorpendura		= 0;
    public double 	Valoroutros			= 0;
    public int		Codempresa		= 0;  
    public int		Filial			= 0;
    public String	Terminalid		= "";
    public String	Senha			= "";
    public double 	ValorAcrescimo		= 0;
    public int		NNF				= 0;
    public int 		SerieNF			= 0;
    public int 		NNF_DESCARTE	= 0;
    public int 		CodPrevenda	= 0;
    public String 	CPFCliente = "";
    public String 	NomeCliente = "";
    public int 	 	NCFeSAT = 0;
    public Date 	DtRecebe	= null;
    public String	TipoVenda	="";
    public int 	IdUsuarioRecebimento	= 0;
    public int 	idUsuarioEntrega	= 0;
    public double 	TaxaEntrega	= 0.00;
    public long 	CodPedidoParceiro	= 0;
    public String 	NomeParceiro	= "";
    public int 	NumeroMesa	= 0;
    public int 	NumeroPessoas	= 1;
    public String 	CampoAviso = "";
    public long 	UsuarioEstorno_id = 0;
    public long 	DevolucaoID	= 0;
    public double 	DevolucaoValor			= 0;
    public String   MerchantId =  "";
    public int CodMotivoDesconto = -1;
	/**
	 * Of the constructors, only the second full one sets this array; setProperty index 20 sets it
	 * as well.
	 */
	public Itens[] Produtos;
	
	/**
	 * Leaves every field at its declared default, so an empty instance can be filled one field at
	 * a time through setProperty, the setters or the public fields.
	 */
	public Cupom() {}

	/**
	 * Copies each argument into its field. Parameter order follows the field declarations, except
	 * that nnf_descarte, merchantId and discountTypeId come last; idusuariotntrega fills
	 * idUsuarioEntrega and discountTypeId fills CodMotivoDesconto. Produtos is left null.
	 */
	public Cupom(long venda_id, double valortotal, Date dtmovimento,  Date dtabertura, Date dtestorno, Date dtdesconto,
			double valordesconto, double valordinheiro, double valorcheque, double valorcartaoDebito, double valorcartaoCredito, 
			double valorpendura, double valoroutros, int codempresa, int filial, String terminalid, String senha,
			double valoracrescimo, int nnf, int serienf, int codprevenda, String cpfcliente,
			String nomecliente, int nfcesat, Date dtrecebe, String tipovenda,
			int idusuariorecebimento, int idusuariotntrega, 
			double taxatntrega, long codpedidoparceiro,  String nomeparceiro, int numeromesa, int numeropessoas, String campoaviso,  
			long UsuarioEstorno_id, long DevolucaoID, double DevolucaoValor, int nnf_descarte, String merchantId, int discountTypeId) {
		Venda_id       	= venda_id; 
		Valortotal			= valortotal;
		Dtmovimento    	= dtmovimento;
		Dtabertura    	= dtabertura;
		Dtestorno    	= dtestorno;
		Dtdesconto    	= dtdesconto;
		Valordesconto 	= valordesconto;
		Valordinheiro  	= valordinheiro;
		Valorcheque 		= valorcheque;
		ValorcartaoDebito	= valorcartaoDebito;
		ValorcartaoCredito	= valorcartaoCredito;
		Valorpendura		= valorpendura;
		Valoroutros			= valoroutros;
		Codempresa          = codempresa;
		Filial          	= filial;
		Terminalid			= terminalid;
		Senha				= senha;
		ValorAcrescimo = valoracrescimo;
		NNF			= nnf;
		SerieNF		= serienf;
		CodPrevenda  	= codprevenda;
		CPFCliente   	= cpfcliente;
		NomeCliente  = nomecliente;
		NCFeSAT	= nfcesat;
		DtRecebe   	= dtrecebe;
		TipoVenda  		= tipovenda;
		IdUsuarioRecebimento =  idusuariorecebimento;
		idUsuarioEntrega  =  idusuariotntrega;
		TaxaEntrega = taxatntrega;
		CodPedidoParceiro  = codpedidoparceiro;
		NomeParceiro  =  nomeparceiro;
		NumeroMesa  =  numeromesa;
		NumeroPessoas   =  numeropessoas;
		CampoAviso = campoaviso;
		// These three parameters have the same names as their fields, so this. is required;
		// without it each parameter would be assigned to itself and the fields would stay 0.
		this.UsuarioEstorno_id = UsuarioEstorno_id; 
		this.DevolucaoID = DevolucaoID;
		this.DevolucaoValor = DevolucaoValor;
		NNF_DESCARTE = nnf_descarte;
		MerchantId = merchantId;
		CodMotivoDesconto = discountTypeId;
	}
	  /**
	   * Same as the constructor above, except that it takes the item array instead of codprevenda,
	   * cpfcliente, nomecliente and nfcesat. Those fields keep their defaults of 0, empty string,
	   * empty string and 0.
	   */
	  public Cupom(long venda_id, double valortotal, Date dtmovimento,  Date dtabertura, Date dtestorno, Date dtdesconto,
			  double valordesconto, double valordinheiro, double valorcheque, double valorcartaoDebito, double valorcartaoCredito, 
			  double valorpendura, double valoroutros, int codempresa, int filial, String terminalid, String senha,
			  double valoracrescimo, int nnf, int serienf, Itens[] produtos, Date dtrecebe, String tipovenda,
			  int idusuariorecebimento, int idusuariotntrega, 
			  double taxatntrega, long codpedidoparceiro,  String nomeparceiro, int numeromesa, int numeropessoas, String campoaviso,  
			  long UsuarioEstorno_id, long DevolucaoID, double DevolucaoValor, int nnf_descarte, String merchantId, int discountTypeId) {
	    Venda_id       	= venda_id; 
	    Valortotal			= valortotal;
	    Dtmovimento    	= dtmovimento;
	    Dtabertura    	= dtabertura;
	    Dtestorno    	= dtestorno;
	    Dtdesconto    	= dtdesconto;
	    Valordesconto 	= valordesconto;
	    Valordinheiro  	= valordinheiro;
	    Valorcheque 		= valorcheque;
	    ValorcartaoDebito	= valorcartaoDebito;
	    ValorcartaoCredito	= valorcartaoCredito;
	    Valorpendura		= valorpendura;
	    Valoroutros			= valoroutros;
	    Codempresa          = codempresa;
	    Filial          	= filial;
	    Terminalid			= terminalid;
	    Senha				= senha;
	    ValorAcrescimo = valoracrescimo;
	    NNF			= nnf;
	    SerieNF		= serienf;
	    Produtos = produtos;
	    DtRecebe   	= dtrecebe;
		TipoVenda  		= tipovenda;
		IdUsuarioRecebimento =  idusuariorecebimento;
		idUsuarioEntrega  =  idusuariotntrega;
		TaxaEntrega = taxatntrega;
		CodPedidoParceiro  = codpedidoparceiro;
		NomeParceiro  =  nomeparceiro;
		NumeroMesa  =  numeromesa;
		NumeroPessoas   =  numeropessoas;
		CampoAviso = campoaviso;
		this.UsuarioEstorno_id = UsuarioEstorno_id;
		this.DevolucaoID = DevolucaoID;
		this.DevolucaoValor = DevolucaoValor;
		NNF_DESCARTE = nnf_descarte;
		MerchantId = merchantId;
		CodMotivoDesconto = discountTypeId;
	  }
	
	
		/**
		 * The accessors below read and write the public fields directly, without checks. There are
		 * none for the fields named Valor…, or for Codempresa, Filial, Terminalid, Senha, NNF,
		 * SerieNF and Produtos, so callers use those fields directly.
		 */
		public long getVenda_id() {
			return Venda_id;
		}

		public void setVenda_id(long venda_id) {
			this.Venda_id = venda_id;
		}

		public Date getDtmovimento() {
			return Dtmovimento;
		}

		public void setDtmovimento(Date dtmovimento) {
			this.Dtmovimento = dtmovimento;
		}
		public Date getDtabertura() {
			return Dtabertura;
		}

		public void setDtabertura(Date dtabertura) {
			this.Dtabertura = dtabertura;
		}
		public Date getDtestorno() {
			return Dtestorno;
		}

		public void setDtestorno(Date dtestorno) {
			this.Dtestorno = dtestorno;
		}	
		public Date getDtdesconto() {
			return Dtdesconto;
		}

		public void setDtdesconto(Date dtdesconto) {
			this.Dtdesconto = dtdesconto;
		}		

		public int getCodPrevenda() {
			return CodPrevenda;
		}
		public void setCodPrevenda(int codPrevenda) {
			CodPrevenda = codPrevenda;
		}
		public String getCPFCliente() {
			return CPFCliente;
		}
		public void setCPFCliente(String cPFCliente) {
			CPFCliente = cPFCliente;
		}
		public String getNomeCliente() {
			return NomeCliente;
		}
		public void setNomeCliente(String nomeCliente) {
			NomeCliente = nomeCliente;
		}
		public int getNCFeSAT() {
			return NCFeSAT;
		}
		public void setNCFeSAT(int nCFeSAT) {
			NCFeSAT = nCFeSAT;
		}
		public String getTipoVenda() {
			return TipoVenda;
		}
		public void setTipoVenda(String tipoVenda) {
			TipoVenda = tipoVenda;
		}
		public Date getDtRecebe() {
			return DtRecebe;
		}
		public void setDtRecebe(Date dtRecebe) {
			DtRecebe = dtRecebe;
		}
		public int getIdUsuarioRecebimento() {
			return IdUsuarioRecebimento;
		}
		public void setIdUsuarioRecebimento(int idUsuarioRecebimento) {
			IdUsuarioRecebimento = idUsuarioRecebimento;
		}
		public int getIdUsuarioEntrega() {
			return idUsuarioEntrega;
		}
		public void setIdUsuarioEntrega(int idUsuarioEntrega) {
			this.idUsuarioEntrega = idUsuarioEntrega;
		}
		public double getTaxaEntrega() {
			return TaxaEntrega;
		}
		public void setTaxaEntrega(double taxaEntrega) {
			TaxaEntrega = taxaEntrega;
		}
		public long getCodPedidoParceiro() {
			return CodPedidoParceiro;
		}
		public void setCodPedidoParceiro(long codPedidoParceiro) {
			CodPedidoParceiro = codPedidoParceiro;
		}
		public String getNomeParceiro() {
			return NomeParceiro;
		}
		public void setNomeParceiro(String nomeParceiro) {
			NomeParceiro = nomeParceiro;
		}
		public int getNumeroMesa() {
			return NumeroMesa;
		}
		public void setNumeroMesa(int numeroMesa) {
			NumeroMesa = numeroMesa;
		}
		public int getNumeroPessoas() {
			return NumeroPessoas;
		}
		public void setNumeroPessoas(int numeroPessoas) {
			NumeroPessoas = numeroPessoas;
		}
		public String getCampoAviso() {
			return CampoAviso;
		}
		public void setCampoAviso(String campoAviso) {
			CampoAviso = campoAviso;
		}
		public long getUsuarioEstorno_id() {
			return UsuarioEstorno_id;
		}
		public void setUsuarioEstorno_id(long usuarioEstorno_id) {
			UsuarioEstorno_id = usuarioEstorno_id;
		}
		public long getDevolucaoID() {
			return DevolucaoID;
		}
		public void setDevolucaoID(long devolucaoID) {
			DevolucaoID = devolucaoID;
		}
		public double getDevolucaoValor() {
			return DevolucaoValor;
		}
		public void setDevolucaoValor(double devolucaoValor) {
			DevolucaoValor = devolucaoValor;
		}
		public int getNNF_DESCARTE() {
			return NNF_DESCARTE;
		}
		public void setNNF_DESCARTE(int nNF_DESCARTE) {
			NNF_DESCARTE = nNF_DESCARTE;
		}
		public String getMerchantId() {
			return MerchantId;
		}
		public void setMerchantId(String merchantId) {
			MerchantId = merchantId;
		}
		public int getCodMotivoDesconto() {
			return CodMotivoDesconto;
		}
		public void setCodMotivoDesconto(int codMotivoDesconto) {
			CodMotivoDesconto = codMotivoDesconto;
		}

	/**
	 * Returns the field for an index as a boxed value: a Long for Venda_id, a Double for the
	 * amounts, an Integer for the codes and invoice numbers, a Date, a String, or at index 20 the
	 * Itens array itself. Any index outside 0 to 20 gives null.
	 */
	@Override
	public Object getProperty(int index) {
		switch(index){
        case 0:
            return Venda_id;
        case 1:
        	return Valortotal;
        case 2:
            return Dtmovimento;
        case 3:
            return Dtabertura;
        case 4:
            return Dtestorno;
        case 5:
        	return Dtdesconto;
        case 6:
            return Valordesconto;
        case 7:
            return Valordinheiro;
        case 8:
        	return Valorcheque;
        case 9:
            return ValorcartaoDebito;
        case 10:
            return ValorcartaoCredito;
        case 11:
            return Valorpendura;
        case 12:
        	return Valoroutros;
        case 13:
        	return Codempresa;
        case 14:
        	return Filial;
        case 15:
        	return Terminalid;
        case 16:
        	return Senha;
        case 17:
        	return 	ValorAcrescimo;
        case 18:
        	return 	NNF;
        case 19:
        	return  SerieNF;
        case 20:
        	return  Produtos;
        }
        return null;
	}

	@Override
	public int getPropertyCount() {
		return 20;
	}

	/**
	 * Fills info with the wire name and type for an index, using the same numbering as getProperty
	 * and setProperty. Each name equals the field name, so renaming the string here renames the
	 * element that ksoap2 writes and reads. An unknown index leaves info unchanged, and the
	 * properties table is not used.
	 */
	@Override
	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
		switch(index){
        case 0:
            info.type = PropertyInfo.INTEGER_CLASS;
            info.name = "Venda_id";
            break;
        case 1:
        	info.type = Double.TYPE;
        	info.name = "Valortotal";
        	break;
        case 2:
            info.type = Date.class;
            info.name = "Dtmovimento";
            break;
        case 3:
            info.type = Date.class;
            info.name = "Dtabertura";
            break;
        case 4:
            info.type = Date.class;
            info.name = "Dtestorno";
            break;
        case 5:
            info.type = Date.class;
            info.name = "Dtdesconto";
            break;
        case 6:
        	info.type = Double.TYPE;
        	info.name = "Valordesconto";
            break;
        case 7:
        	info.type = Double.TYPE;
        	info.name = "Valordinheiro";
            break;
        case 8:
        	info.type = Double.TYPE;
        	info.name = "Valorcheque";
            break;
        case 9:
        	info.type = Double.TYPE;
        	info.name = "ValorcartaoDebito";
            break;
        case 10:
        	info.type = Double.TYPE;
        	info.name = "ValorcartaoCredito";
        	break;
        case 11:
        	info.type = Double.TYPE;
        	info.name = "Valorpendura";
            break;
        case 12:
        	info.type = Double.TYPE;
        	info.name = "Valoroutros";
            break;
        case 13:
        	info.type = PropertyInfo.INTEGER_CLASS;
        	info.name = "Codempresa";
        	break;
        case 14:
        	info.type = PropertyInfo.INTEGER_CLASS;
        	info.name = "Filial";
        	break;
        case 15:
        	info.type = PropertyInfo.STRING_CLASS;
        	info.name = "Terminalid";
        	break;
        case 16:
        	info.type = PropertyInfo.STRING_CLASS;
        	info.name = "Senha";
        	break;
        case 17:
        	info.type = Double.TYPE;
        	info.name = "ValorAcrescimo";
        	break;
        case 18:
        	info.type = PropertyInfo.INTEGER_CLASS;
        	info.name = "NNF";
        	break;
        case 19:
        	info.type = PropertyInfo.INTEGER_CLASS;
        	info.name = "SerieNF";
        	break;
        case 20:
        	info.type = Itens.class;
        	info.name = "Produtos";
        	break;
        }		
	}

	/**
	 * Numbers are parsed from value.toString() with a "0" put in front. An empty string therefore
	 * becomes "0", which is 0, and "12.5" becomes "012.5", which is 12.5. A leading minus sign, as
	 * in "-3", gives "0-3", which throws NumberFormatException. A null value throws
	 * NullPointerException at toString, except at index 20.
	 */
	@Override
	public void setProperty(int index, Object value) {
        // Dates are parsed to the minute; an ISO value such as 2020-01-02T10:30:00 becomes
        // "2020-01-02 10:30:00", which this yyyy-MM-dd HH:mm pattern reads. A value that does not
        // match leaves the field at its old value and only a stack trace is logged.
        SimpleDateFormat datetimeformat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		// An index outside 0 to 20 matches no case and changes nothing.
		switch(index){
        case 0:
            Venda_id = Integer.parseInt("0"+value.toString());
            break;
        case 1:
        	// Double.parseDouble also accepts exponents, so "1e3" becomes "01e3", which is 1000.
        	Valortotal		= Double.parseDouble("0" + value.toString());
        	break;
        case 2:
        	try {
        		Dtmovimento = datetimeformat.parse(value.toString().replace("T", " "));
        	} catch (ParseException e) {
        		e.printStackTrace();
        	}
            break;
        case 3:
        	try {
        		Dtabertura = datetimeformat.parse(value.toString().replace("T", " "));
        	} catch (ParseException e) {
        		e.printStackTrace();
        	}
            break;
        case 4:
        	try {
        		Dtestorno = datetimeformat.parse(value.toString().replace("T", " "));
        	} catch (ParseException e) {
        		e.printStackTrace();
        	}
            break;
        case 5:
        	try {
        		Dtdesconto = datetimeformat.parse(value.toString().replace("T", " "));
        	} catch (ParseException e) {
        		e.printStackTrace();
        	}
            break;
        case 6:
        	Valordesconto = Double.parseDouble("0" + value.toString());
            break;
        case 7:
        	Valordinheiro = Double.parseDouble("0" + value.toString());
            break;
        case 8:
        	Valorcheque = Double.parseDouble("0" + value.toString());
            break;
        case 9:
        	ValorcartaoDebito = Double.parseDouble("0" + value.toString());
            break;
        case 10:
        	ValorcartaoCredito = Double.parseDouble("0" + value.toString());
        	break;
        case 11:
        	Valorpendura = Double.parseDouble("0" + value.toString());
            break;
        case 12:
        	Valoroutros = Double.parseDouble("0" + value.toString());
            break;
        case 13:
        	// The int cases take digits only: "007" gives 7, while a decimal such as "7.0" throws
        	// NumberFormatException.
        	Codempresa = Integer.parseInt("0"+value.toString());
        	break;
        case 14:
        	Filial = Integer.parseInt("0"+value.toString());
        	break;
        case 15:
        	// Strings are stored exactly as toString returns them, with no trimming or parsing.
        	Terminalid = value.toString();
        	break;
        case 16:
        	Senha = value.toString();
        	break;
        case 17: 
        	ValorAcrescimo = Double.parseDouble("0" + value.toString());
            break;
        case 18:
        	NNF = Integer.parseInt("0" + value.toString());
        	break;
        case 19:
        	SerieNF = Integer.parseInt("0" + value.toString());
        	break;
        case 20:
        	// The value must already be an Itens array, otherwise ClassCastException is thrown; a
        	// null value is stored as null.
        	Produtos =(Itens[])value;
        	break;
        }
	}

}
