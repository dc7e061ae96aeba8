/*
 * Read-only statement summary: an array of entries plus totals of credits and debits, a credit
 * limit, an expiry date kept as a string and a balance. The class has no setters, and its fields
 * are package-private, so only code in this package or reflection can fill them.
 */
package br.com.lorsavan.tabvarejo.dm;

public class CustomerStatementModel
{
  /**
   * Left null until assigned, unlike the numeric fields, which start at 0; getItens returns null
   * in that case.
   */
  itens[] itens;
  double totalCreditos = 0;
  double totalDebitos = 0;
  double limiteCredito = 0;
  String dataExpira = "";
  double saldo = 0;
  
  
  public itens[] getItens()
  {
    return this.itens;
  }
  
  public double getTotalCreditos()
  {
    return this.totalCreditos;
  }
  
  public double getTotalDebitos()
  {
    return this.totalDebitos;
  }
  
  public double getLimiteCredito()
  {
    return this.limiteCredito;
  }
  
  public String getDataExpira()
  {
    return this.dataExpira;
  }
  
  public double getSaldo()
  {
    return this.saldo;
  }
  
  /**
   * An inner, non-static class, so each instance is tied to an enclosing CustomerStatementModel.
   * Each entry carries its own code, customer, payment form, coupon and external reference ids,
   * plus a movement date, a type, a payment form description, a value and a balance.
   */
  public class itens
  {
    long codigo = 0L;
    long codcliente = 0L;
    long codformapgto = 0L;
    int codcupom = 0;
    long codrefexterna = 0L;
    
    
    String dtMovimento = "";
    String tipo = "";
    String descrFormaPgto = "";
    double valor = 0;
    double saldo = 0;
    
    public long getCodigo() {
		return codigo;
	}

	public long getCodcliente() {
		return codcliente;
	}

	public long getCodformapgto() {
		return codformapgto;
	}

	public int getCodcupom() {
		return codcupom;
	}

	public long getCodrefexterna() {
		return codrefexterna;
	}

    public String getDtMovimento()
    {
      return dtMovimento;
    }
    
    public String getTipo() {
      return tipo;
    }
    
    public String getDescrFormaPgto() {
      return descrFormaPgto;
    }
    
    public double getValor() {
      return valor;
    }
    
    public double getSaldo() {
      return saldo;
    }
  }
}
