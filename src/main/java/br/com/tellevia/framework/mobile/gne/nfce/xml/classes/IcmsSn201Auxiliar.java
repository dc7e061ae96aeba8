/*
 * Holds the 13 string values of the group that the error messages call <ICMS201>, keyed by tag
 * name. inserirTag routes a tag name to its setter, and pesquisarTag routes the same name to its
 * getter and returns a char array. Any name outside the 13 makes either method throw
 * TelleviaException with code -99.
 */
package br.com.tellevia.framework.mobile.gne.nfce.xml.classes;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Tags;

public class IcmsSn201Auxiliar  extends Tags {

	/**
	 * Empty-string defaults make a tag that was never set read back as a zero-length array; the
	 * package-private fields can also be assigned directly within this package.
	 */
	String orig = "";
    String CSOSN = "";
    String modBCST = "";
    String pMVAST = "";
    String pRedBCST = "";
    String vBCST = "";
    String pICMSST = "";
    String vICMSST = "";
    String vBCFCPST = "";
    String pFCPST = ""; 
    String vFCPST = ""; 
    String pCredSN = "";
    String vCredICMSSN = "";

	

public  String getCSOSN()
{
   return CSOSN;
} 


public  String getModBCST()
{
   return modBCST;
} 


public  String getorig()
{
   return orig;
} 


public  String getpCredSN()
{
   return pCredSN;
} 


public  String getpFCPST()
{
   return pFCPST;
} 


public  String getpICMSST()
{
   return pICMSST;
} 


public  String getpMVAST()
{
   return pMVAST;
} 


public  String getpRedBCST()
{
   return pRedBCST;
} 


public  String getvBCFCPST()
{
   return vBCFCPST;
} 


public  String getvBCST()
{
   return vBCST;
} 


public  String getvCredICMSSN()
{
   return vCredICMSSN;
} 


public  String getvFCPST()
{
   return vFCPST;
} 


public  String getvICMSST()
{
   return vICMSST;
} 


@Override
public void inserirTag(String tag, String valor) throws TelleviaException {
	if (tag.equals("orig"))
	{
		setorig(valor);
	}
	else if (tag.equals("CSOSN"))
	{
		setCSOSN(valor);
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
	
	else if (tag.equals("pCredSN"))
	{
		setpCredSN(valor);
	}
	else if (tag.equals("vCredICMSSN"))
	{
		setvCredICMSSN(valor);
	}
	else {
			// Unknown names leave every field as it was. A null tag never gets here, because the
			// first equals call throws NullPointerException.
			throw new TelleviaException(-99, "Tag nao encontrada em <ICMS201>");
        }
}


@Override
public char[] pesquisarTag(String tag) throws TelleviaException {
	String retorno = "";
	if (tag.equals("orig"))
	{
		retorno = getorig();
	}
	else if (tag.equals("CSOSN"))
	{
		retorno = getCSOSN();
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
	   
	else if (tag.equals("pCredSN"))
	{
		retorno = getpCredSN();
	}
	else if (tag.equals("vCredICMSSN"))
	{
		retorno = getvCredICMSSN();
	}
	else {
			throw new TelleviaException(-99, "Tag nao encontrada em <ICMS201>");
		 }
	// toCharArray returns a new array, so edits to it stay with the caller, and a null stored
	// value would throw NullPointerException here.
	return retorno.toCharArray();
}
	
	

	/**
	 * Setters assign the argument as given, without validation or null check.
	 */
	public void setCSOSN(String CSOSN) {
		this.CSOSN = CSOSN;
	}
	
	public void setModBCST(String modBCST) {
		this.modBCST = modBCST;
	}
	
	public void setorig(String orig) {
		this.orig = orig;
	}
	
	public void setpCredSN(String pCredSN) {
		this.pCredSN = pCredSN;
	}
	
	public void setpFCPST(String pFCPST) {
		this.pFCPST = pFCPST;
	}
	
	public void setpICMSST(String pICMSST) {
		this.pICMSST = pICMSST;
	}
	
	public void setpMVAST(String pMVAST) {
		this.pMVAST = pMVAST;
	}
	
	public void setpRedBCST(String pRedBCST) {
		this.pRedBCST = pRedBCST;
	}
	
	public void setvBCFCPST(String vBCFCPST) {
		this.vBCFCPST = vBCFCPST;
	}
	
	public void setvBCST(String vBCST) {
		this.vBCST = vBCST;
	}
	
	public void setvCredICMSSN(String vCredICMSSN) {
		this.vCredICMSSN = vCredICMSSN;
	}
	
	public void setvFCPST(String vFCPST) {
		this.vFCPST = vFCPST;
	}
	
	public void setvICMSST(String vICMSST) {
		this.vICMSST = vICMSST;
	}
    
}
