/*
 * Holds, as strings keyed by tag name, the values of the group that the error messages call
 * <ICMS70>. It exposes them through the inserirTag and pesquisarTag overrides of Tags and through
 * plain getters and setters. A caller writes each value with inserirTag(tag, valor), which routes
 * the name to the matching setter. It reads the value back with pesquisarTag(tag), which routes to
 * the matching getter and returns the text as a char array. Both overrides accept the same 22 tag
 * names, and any other name makes them throw TelleviaException with code -99.
 */
package br.com.tellevia.framework.mobile.gne.nfce.xml.classes;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Tags;

public class Icms70Auxiliar  extends Tags {



	/**
	 * Every field starts as the empty string, so a tag that was never inserted reads back from
	 * pesquisarTag as a zero-length array rather than as null. The fields are package-private, so
	 * code in this package can also change them without going through the setters.
	 */
	String orig = "";
    String CST = "";
    String modBC = "";
    String pRedBC = "";
    String vBC = "";
    String pICMS = "";
    String vICMS = "";

    String vBCFCP = "";
    String pFCP = ""; 
    String vFCP = ""; 
    
    String modBCST = "";
    String pMVAST = "";
    String pRedBCST = "";
    String vBCST = "";
    String pICMSST = "";
    String vICMSST = "";
    
    String vBCFCPST = "";
    String pFCPST = ""; 
    String vFCPST = ""; 
    String vICMSDeson = "";
    String motDesICMS = "";
    String indDeduzDeson = "";


public  String getCST()
{
   return CST;
} 


public  String getIndDeduzDeson()
{
   return indDeduzDeson;
} 


public  String getModBC()
{
   return modBC;
} 


public  String getModBCST()
{
   return modBCST;
} 


public  String getmotDesICMS()
{
   return motDesICMS;
} 


public  String getorig()
{
   return orig;
} 


public  String getpFCP()
{
   return pFCP;
} 


public  String getpFCPST()
{
   return pFCPST;
} 


public  String getpICMS()
{
   return pICMS;
} 


public  String getpICMSST()
{
   return pICMSST;
} 


public  String getpMVAST()
{
   return pMVAST;
} 


public  String getpRedBC()
{
   return pRedBC;
} 


public  String getpRedBCST()
{
   return pRedBCST;
} 


public  String getvBC()
{
   return vBC;
} 


public  String getvBCFCP()
{
   return vBCFCP;
} 


public  String getvBCFCPST()
{
   return vBCFCPST;
} 


public  String getvBCST()
{
   return vBCST;
} 


public  String getvFCP()
{
   return vFCP;
} 


public  String getvFCPST()
{
   return vFCPST;
} 


public  String getvICMS()
{
   return vICMS;
} 


public  String getvICMSDeson()
{
   return vICMSDeson;
} 


public  String getvICMSST()
{
   return vICMSST;
} 


@Override
public void inserirTag(String tag, String valor) throws TelleviaException {
	// The comparison is case-sensitive, so "vbc" falls through to the exception, and a null tag
	// throws NullPointerException before any branch is tried.
	if (tag.equals("orig"))
	{
		setorig(valor);
	}
	else if (tag.equals("CST"))
	{
		setCST(valor);
	}
	else if (tag.equals("modBC"))
	{
		setModBC(valor);
	}
	else if (tag.equals("vBC"))
	{
		setvBC(valor);
	}
	else if (tag.equals("pICMS"))
	{
		setpICMS(valor);
	}
	else if (tag.equals("vICMS"))
	{
		setvICMS(valor);
	}
	   
	else if (tag.equals("vBCFCP"))
	{
		setvBCFCP(valor);
	}
	else if (tag.equals("pFCP"))
	{
		setpFCP(valor);
	}
	else if (tag.equals("vFCP"))
	{
		setvFCP(valor);
	}
	else if (tag.equals("modBCST"))
	{
		setModBCST(valor);
	}
	else if (tag.equals("pMVAST"))
	{
		setpMVAST(valor);
	}
	else if (tag.equals("pRedBCST"))
	{
		setpRedBCST(valor);
	}
	else if (tag.equals("vBCST"))
	{
		setvBCST(valor);
	}
	else if (tag.equals("pICMSST"))
	{
		setpICMSST(valor);
	}
	else if (tag.equals("vICMSST"))
	{
		setvICMSST(valor);
	}
	   
	else if (tag.equals("vBCFCPST"))
	{
		setvBCFCPST(valor);
	}
	else if (tag.equals("pFCPST"))
	{
		setpFCPST(valor);
	}
	else if (tag.equals("vFCPST"))
	{
		setvFCPST(valor);
	}
	
	else if (tag.equals("pRedBC"))
	{
		setpRedBC(valor);
	}
	else if (tag.equals("vICMSDeson"))
	{
		setvICMSDeson(valor);
	}
	else if (tag.equals("motDesICMS"))
	{
		setmotDesICMS(valor);
	}
	else if (tag.equals("indDeduzDeson"))
	{
		setIndDeduzDeson(valor);
	}
	else {
		// Reached only when tag matches none of the 22 names; nothing has been stored at that
		// point, so the object is left unchanged.
		throw new TelleviaException(-99, "Tag nao encontrada em <ICMS70>");
	}
}


@Override
public char[] pesquisarTag(String tag) throws TelleviaException {
	// The empty default is overwritten in every branch that does not throw.
	String retorno = "";
	if (tag.equals("orig"))
	{
		retorno = getorig();
	}
	else if (tag.equals("CST"))
	{
		retorno = getCST();
	}
	else if (tag.equals("modBC"))
	{
		retorno = getModBC();
	} 
	else if (tag.equals("vBC"))
	{
		retorno = getvBC();
	}
	   
	else if (tag.equals("pICMS"))
	{
		retorno = getpICMS();
	}
	else if (tag.equals("vICMS"))
	{
		retorno = getvICMS();
	}
	   
	else if (tag.equals("vBCFCP"))
	{
		retorno = getvBCFCP();
	}
	else if (tag.equals("pFCP"))
	{
		retorno = getpFCP();
	}
	else if (tag.equals("vFCP"))
	{
		retorno = getvFCP();
	}
	   
	else if (tag.equals("modBCST"))
	{
		retorno = getModBCST();
	}
	else if (tag.equals("pMVAST"))
	{
		retorno = getpMVAST();
	}
	else if (tag.equals("pRedBCST"))
	{
		retorno = getpRedBCST();
	}
	else if (tag.equals("vBCST"))
	{
		retorno = getvBCST();
	}
	else if (tag.equals("pICMSST"))
	{
		retorno = getpICMSST();
	}
	else if (tag.equals("vICMSST"))
	{
		retorno = getvICMSST();
	}
	   
	else if (tag.equals("vBCFCPST"))
	{
		retorno = getvBCFCPST();
	}
	else if (tag.equals("pFCPST"))
	{
		retorno = getpFCPST();
	}
	else if (tag.equals("vFCPST"))
	{
		retorno = getvFCPST();
	}
	else if (tag.equals("pRedBC"))
	{
		retorno = getpRedBC();
	}
	else if (tag.equals("vICMSDeson"))
	{
		retorno = getvICMSDeson();
	}
	else if (tag.equals("motDesICMS"))
	{
		retorno = getmotDesICMS();
	}
	else if (tag.equals("indDeduzDeson"))
	{
		retorno = getIndDeduzDeson();
	}
	else {
		throw new TelleviaException(-99, "Tag nao encontrada em <ICMS70>");
	}

	// The stored value must not be null here, because a null passed to inserirTag or a setter
	// makes this call throw NullPointerException.
	return retorno.toCharArray();
}
	      

	/**
	 * Each setter replaces its field with the given value as is, with no check of format,
	 * emptiness or null.
	 */
	public void setCST(String CST) {
		this.CST = CST;
	}
	
	public void setIndDeduzDeson(String indDeduzDeson) {
		this.indDeduzDeson = indDeduzDeson;
	}
	
	public void setModBC(String modBC) {
		this.modBC = modBC;
	}
	
	public void setModBCST(String modBCST) {
		this.modBCST = modBCST;
	}
	
	public void setmotDesICMS(String motDesICMS) {
		this.motDesICMS = motDesICMS;
	}
	
	public void setorig(String orig) {
		this.orig = orig;
	}
	
	public void setpFCP(String pFCP) {
		this.pFCP = pFCP;
	}
	
	public void setpFCPST(String pFCPST) {
		this.pFCPST = pFCPST;
	}
	
	public void setpICMS(String pICMS) {
		this.pICMS = pICMS;
	}
	
	public void setpICMSST(String pICMSST) {
		this.pICMSST = pICMSST;
	}
	
	public void setpMVAST(String pMVAST) {
		this.pMVAST = pMVAST;
	}
	
	public void setpRedBC(String pRedBC) {
		this.pRedBC = pRedBC;
	}
	
	public void setpRedBCST(String pRedBCST) {
		this.pRedBCST = pRedBCST;
	}
	
	public void setvBC(String vBC) {
		this.vBC = vBC;
	}
	
	public void setvBCFCP(String vBCFCP) {
		this.vBCFCP = vBCFCP;
	}
	
	public void setvBCFCPST(String vBCFCPST) {
		this.vBCFCPST = vBCFCPST;
	}
	
	public void setvBCST(String vBCST) {
		this.vBCST = vBCST;
	}
	
	public void setvFCP(String vFCP) {
		this.vFCP = vFCP;
	}
	
	public void setvFCPST(String vFCPST) {
		this.vFCPST = vFCPST;
	}
	
	public void setvICMS(String vICMS) {
		this.vICMS = vICMS;
	}
	
	public void setvICMSDeson(String vICMSDeson) {
		this.vICMSDeson = vICMSDeson;
	}
	
	public void setvICMSST(String vICMSST) {
		this.vICMSST = vICMSST;
	}
}
