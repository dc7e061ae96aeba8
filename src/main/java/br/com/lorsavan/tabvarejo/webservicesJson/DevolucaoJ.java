/*
 * Holds a return record made of header data and a list of Itens lines. Every field is public, so
 * code can read and write the fields directly; the setters perform the same plain assignment, and
 * getters exist for only some fields. Itens is an inner class, so each line object is tied to an
 * enclosing DevolucaoJ instance.
 */
package br.com.lorsavan.tabvarejo.webservicesJson;

import java.util.List;

public class DevolucaoJ {
	public  int ID;
	public  String CPF;
	public  String Cliente;
	public String Telefone;
	public  String UsuarioPDV;
	public  String CupomVenda;
	public  String NomeFilial;
	public  String NomeFornecedor;
	public  String NomeClassificacao;
	public  String NomeTipo;
	/**
	 * These field initializers supply defaults only for the no-arg constructor: Codigo 0,
	 * Codfornecedor 0, Tipo "D", Isacerto false, CodTransferencia 0 and the fixed Obshistorico
	 * text. The full constructor overwrites every field with its arguments, including null
	 * strings.
	 */
	public  long Codigo = 0;
	public  int Codempresa;
	public int Codloja;
	public  int Codusuario;
	public  int Classificacao;
	public  String Dtcadas;
	public  int Codfornecedor = 0;
	public  String Obshistorico = "DEVOLUCAO CRIADA NO PDV";
	public  String Tipo = "D";
	public  boolean Isacerto = false;
	public  double Valortotal;
	public double Acrescimo;
	public double Desconto;
	public  long CodTransferencia = 0;
	public  List<Itens> Itens;

	
	/**
	 * Arguments map to fields strictly by position. Valortotal is taken as given and is not
	 * derived from the lines in itens, Acrescimo or Desconto.
	 */
	public DevolucaoJ(int iD,
			String cPF,
			String cliente,
			String telefone,
			String usuarioPDV,
			String cupomVenda,
			String nomeFilial,
			String nomeFornecedor,
			String nomeClassificacao,
			String nomeTipo,
			long codigo,
			int codempresa,
			int codloja,
			int codusuario,
			int classificacao,
			String dtcadas,
			int codfornecedor,
			String obshistorico,
			String tipo,
			boolean isacerto,
			double valortotal,
			double acrescimo,
			double desconto,
			long codTransferencia,
			List<Itens> itens

			){
		ID = iD;
		CPF = cPF;
		Cliente = cliente;
		Telefone = telefone;
		UsuarioPDV = usuarioPDV;
		CupomVenda = cupomVenda;
		NomeFilial = nomeFilial;
		NomeFornecedor = nomeFornecedor;
		NomeClassificacao = nomeClassificacao;
		NomeTipo = nomeTipo;
		Codigo = codigo;
		Codempresa = codempresa;
		Codloja = codloja;
		Codusuario = codusuario;
		Classificacao = classificacao;
		Dtcadas = dtcadas;
		Codfornecedor = codfornecedor;
		Obshistorico = obshistorico;
		Tipo = tipo;
		Isacerto = isacerto;
		Valortotal = valortotal;
		Acrescimo = acrescimo;
		Desconto = desconto;
		CodTransferencia = codTransferencia;
		Itens = itens;
	}

	/**
	 * Leaves the defaulted fields at their initializers, the other strings and Itens null, and the
	 * other numbers 0. As a result, getItens returns null until Itens is assigned.
	 */
	public DevolucaoJ() {

	}

	public int getID() {
		return ID;
	}

	public void setID(int iD) {
		ID = iD;
	}


	public void setCPF(String cPF) {
		CPF = cPF;
	}


	public void setCliente(String cliente) {
		Cliente = cliente;
	}


	public void setUsuarioPDV(String usuarioPDV) {
		UsuarioPDV = usuarioPDV;
	}


	public void setCupomVenda(String cupomVenda) {
		CupomVenda = cupomVenda;
	}


	public void setNomeFilial(String nomeFilial) {
		NomeFilial = nomeFilial;
	}


	public void setNomeFornecedor(String nomeFornecedor) {
		NomeFornecedor = nomeFornecedor;
	}


	public void setNomeClassificacao(String nomeClassificacao) {
		NomeClassificacao = nomeClassificacao;
	}


	public void setNomeTipo(String nomeTipo) {
		NomeTipo = nomeTipo;
	}


	public long getCodigo() {
		return Codigo;
	}

	public void setCodigo(long codigo) {
		Codigo = codigo;
	}

	public void setCodempresa(int codempresa) {
		Codempresa = codempresa;
	}


	public void setCodloja(int codloja) {
		Codloja = codloja;
	}


	public int getCodusuario() {
		return Codusuario;
	}

	public void setCodusuario(int codusuario) {
		Codusuario = codusuario;
	}

	public void setClassificacao(int classificacao) {
		Classificacao = classificacao;
	}


	public void setDtcadas(String dtcadas) {
		Dtcadas = dtcadas;
	}


	public void setCodfornecedor(int codfornecedor) {
		Codfornecedor = codfornecedor;
	}

	public void setObshistorico(String obshistorico) {
		Obshistorico = obshistorico;
	}

	public void setTipo(String tipo) {
		Tipo = tipo;
	}

	public boolean isIsacerto() {
		return Isacerto;
	}

	public void setIsacerto(boolean isacerto) {
		Isacerto = isacerto;
	}


	public void setValortotal(double valortotal) {
		Valortotal = valortotal;
	}


	public void setAcrescimo(double acrescimo) {
		Acrescimo = acrescimo;
	}


	public void setDesconto(double desconto) {
		Desconto = desconto;
	}


	public void setCodTransferencia(long codTransferencia) {
		CodTransferencia = codTransferencia;
	}


	/**
	 * Returns the list reference held by the object, so adding to or removing from the result
	 * changes this record's lines.
	 */
	public List<DevolucaoJ.Itens> getItens() {
		return Itens;
	}

	public void setItens(List<DevolucaoJ.Itens> itens) {
		Itens = itens;
	}

	/**
	 * As a non-static inner class, each instance holds a reference to an enclosing DevolucaoJ and
	 * must be created as outer.new Itens(...). Code with no DevolucaoJ instance at hand cannot
	 * construct one.
	 */
	public class Itens {

		public long Codigo;
		public String Dtcadas;
		public long Codcabec;
		public long Codproduto;
		public double Quantidade;
		public int Codusuario;
		public double Valorunitario;
		public double Valortotal;
		public String NomeProduto;

		/**
		 * Valortotal is stored as passed and is not computed from Quantidade and Valorunitario.
		 * For example, with quantidade 2 and valorunitario 5.0, passing valortotal 9.0 stores 9.0,
		 * not 10.0.
		 */
		public Itens(long codigo,
				String  dtcadas,
				long codcabec,
				long codproduto,
				double quantidade,
				int codusuario,
				double valorunitario,
				double valortotal,
				String nomeProduto
				){
			Codigo = codigo;
			Dtcadas = dtcadas;
			Codcabec = codcabec;
			Codproduto = codproduto;
			Quantidade = quantidade;
			Codusuario = codusuario;
			Valorunitario = valorunitario;
			Valortotal = valortotal;
			NomeProduto = nomeProduto;
		}
		public Itens(){

		}

	}
}
