/*
 * Exposes one public entry point per ICMS tax situation for NFCe items. Each one turns its string
 * arguments into a fixed positional array and hands it to the matching NFCe configuration routine.
 * Every entry point runs the same steps: log the call, build the NFCe object on first use, call
 * GerarXmlAuxiliar, and pull extra fields from configuration when the NT version is 400 or higher.
 * It then calls the NFCe routine and records in Utils static fields that an ICMS method was
 * configured. A TelleviaException is either rethrown or returned as its code, depending on the
 * TRATAEXCECAO setting; because the Utils fields are static, every instance shares them.
 */
package br.com.tellevia.framework.mobile;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Utils;
import br.com.tellevia.framework.mobile.gne.nfce.NFCe;
import java.util.Map;

public class TelleviaMobile implements PrinterManager.PrinterManagerListener 
{ 
    /**
     * NFCe object that receives every configuration array; each method reaches it only after the
     * first-use check on iniciadoNFCe.
     */
    private NFCe nf; 
    /**
     * Framework settings; every catch block reads TRATAEXCECAO from it without a null check, so
     * that key must be present before any TelleviaException can arrive.
     */
    private Map<String, String> mpConstFramework; 
    /**
     * Starts false, so the first tax call on an instance runs construtorNFCe before nf is used;
     * every method repeats the check on each call.
     */
    private boolean iniciadoNFCe 	 = false; 
       
    public int aCFConfICMS51_NFCe(String pszOrig, String pszCST, String pszModBC, 
			String pszpRedBC, String pszpICMS, String pszvICMSOp, String pszpDif, 
			String pszvICMSDif) 
	{ 
		// Level 1 logs the entry with all arguments and level 16 logs the result or failure, so
		// each call produces a pair of log lines.
		log(1, "aCFConfICMS51_NFCe("+pszOrig+", "+pszCST+", "+pszModBC+", "+pszpRedBC+", "+pszpICMS+", "+pszvICMSOp+", "+pszpDif+", "+pszvICMSDif+")"); 
		int     iRetorno;    
       
		// Stays empty unless the NT version is 400 or higher, in which case the last array slot
		// carries an empty pFCP.
		String  pszpFCP     = ""; 
		String  strVersaoNT = ""; 
 
		// The try also covers construtorNFCe, so a TelleviaException raised there follows the same
		// TRATAEXCECAO rule as one from the tax routine.
		try{  	        
			if(!iniciadoNFCe) 
				construtorNFCe(); 
	 
		    // Runs before the configuration reads and before the tax routine, in the same order in
		    // every method of this class.
		    nf.GerarXmlAuxiliar(); 
		    strVersaoNT = Utils.pesquisarValor("CONFIGURACAO\\NT\\VersaoNT", 1); 
		    // Example: VersaoNT "400" parses to 400 and pFCP is read from configuration, while
		    // "310" gives 310 and skips the read. A non-numeric value throws
		    // NumberFormatException, which the TelleviaException catch does not handle, so it
		    // propagates whatever TRATAEXCECAO says.
		    if(Integer.parseInt(strVersaoNT) >= 400) 
			   pszpFCP     = Utils.pesquisarValor("IMPOSTO\\ICMS\\ICMS51\\pFCP", 1); 
		   
		    // Position matters: fnConfigIcms51 takes the values by index, with the
		    // configuration-supplied pFCP always in the ninth and last slot.
		    String[] valor = {pszOrig, pszCST, pszModBC, pszpRedBC, pszpICMS, pszvICMSOp, pszpDif, pszvICMSDif, pszpFCP};	   

		    iRetorno = nf.fnConfigIcms51(valor); 
		    // Stores the rate in a shared static; only the 51, 70, 90 and Part methods write it,
		    // and the other methods leave the previous value in place.
		    Utils.pszGuardaValorpICMS = pszpICMS; 
		    // Set even when iRetorno is an error code, because only a thrown TelleviaException skips
		    // this line.
		    Utils.bConfiguradoImpostoMetodoEspecificoICMS = true; 
 
			log(16, "aCFConfICMS51_NFCe [ "+iRetorno+" ]");  	 
			return iRetorno; 
   
		} catch(TelleviaException e){ 
				// Any value other than exactly "FALSE" rethrows, and the comparison is
				// case-sensitive, so "false" rethrows too; only "FALSE" turns the exception into
				// its numeric code.
				if(!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")){ 
					log(16, "aCFConfICMS51_NFCe("+e.getMessage()+")");   
					throw e; 
				} 
				else{ 
				log(16, "aCFConfICMS51_NFCe("+e.getCode()+")");  	 
				// The exception code comes back through the same int return as a normal result
				// from the tax routine.
				return e.getCode(); 
				} 
		} 
	} 
 
			 
    public int aCFConfICMS60_NFCe (String pszOrig, String  pszCST, String pszvBCSTRet,  String pszvICMSSTRet) 
    { 
    	log(1, "aCFConfICMS60_NFCe(" +pszOrig+", "+pszCST+", "+pszvBCSTRet+", "+pszvICMSSTRet+")" );     
        int     iRetorno; 
        // Seven optional fields default to empty and are filled from the ICMS60 configuration
        // section only when the NT version is 400 or higher.
        String  pszpST               = ""; 
        String  pszvICMSSubstituto   = ""; 
    	String  pszpFCPSTRet	     = ""; 
    	String  pszpRedBCEfet	     = ""; 
    	String  pszvBCEfet	         = ""; 
    	String  pszpICMSEfet	     = ""; 
    	String  pszvICMSEfet	     = ""; 
 
    	String  strVersaoNT = ""; 
 
    	try{ 
     	    if(!iniciadoNFCe) 
    	    	construtorNFCe(); 
        
     	    nf.GerarXmlAuxiliar(); 
    	    strVersaoNT = Utils.pesquisarValor("CONFIGURACAO\\NT\\VersaoNT", 1); 
    	    if(Integer.parseInt(strVersaoNT) >= 400) 
    	    { 
    			   pszpST               = Utils.pesquisarValor("IMPOSTO\\ICMS\\ICMS60\\pST", 1); 
    			   pszvICMSSubstituto   = Utils.pesquisarValor("IMPOSTO\\ICMS\\ICMS60\\vICMSSubstituto", 1); 
    	    	   pszpFCPSTRet		    = Utils.pesquisarValor("IMPOSTO\\ICMS\\ICMS60\\pFCPSTRet", 1); 
    	    	   pszpRedBCEfet		= Utils.pesquisarValor("IMPOSTO\\ICMS\\ICMS60\\pRedBCEfet", 1); 
    	    	   pszvBCEfet			= Utils.pesquisarValor("IMPOSTO\\ICMS\\ICMS60\\vBCEfet", 1); 
    	    	   pszpICMSEfet			= Utils.pesquisarValor("IMPOSTO\\ICMS\\ICMS60\\pICMSEfet", 1); 
    	    	   pszvICMSEfet			= Utils.pesquisarValor("IMPOSTO\\ICMS\\ICMS60\\vICMSEfet", 1); 
    	    } 
    	    // The order differs from the reads above: pFCPSTRet comes before pST here, and
    	    // fnConfigIcms60 relies on these indices.
    	    String[] valor = {pszOrig, pszCST, pszvBCSTRet, pszvICMSSTRet, pszpFCPSTRet, pszpST, pszvICMSSubstituto, pszpRedBCEfet, pszvBCEfet, pszpICMSEfet, pszvICMSEfet};	   
    	    iRetorno = nf.fnConfigIcms60(valor); 	 
    	    // There is no rate parameter for this situation, so pszGuardaValorpICMS keeps whatever
    	    // an earlier call stored.
    	    Utils.bConfiguradoImpostoMetodoEspecificoICMS = true; 
    	    log(16, "aCFConfICMS60_NFCe("+ iRetorno +")"); 
    	    return iRetorno; 
       
    	}catch(TelleviaException e){ 
    		if(!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")){ 
    			log(16, "aCFConfICMS60_NFCe("+e.getMessage()+")");   
    			throw e; 
    		} 
    		else{ 
    			log(16, "aCFConfICMS60_NFCe("+e.getCode()+")"); 
    			return e.getCode(); 
    		} 
    	} 
    } 
	 
	public int aCFConfICMS70_NFCe (String pszOrig, String pszCST, String pszModBC, String pszpRedBC 
			,String pszpICMS, String pszModBCST, String pszpMVAST, String pszpRedBCST, String pszvBCST 
			,String pszpICMSST, String pszvICMSDeson, String pszmotDesICMS)	 
	{  
		log(1, "aCFConfICMS70_NFCe("+pszOrig+", "+pszCST+", "+pszModBC+", "+pszpRedBC+", "+pszpICMS+", "+pszModBCST+", "+pszpMVAST+", "+pszpRedBCST+", "+pszvBCST+", "+pszpICMSST+", "+pszvICMSDeson+", "+pszmotDesICMS+")" );     
		int     iRetorno; 
		// pFCP and pFCPST stay empty below NT version 400 and fill the last two slots of the
		// 14-element array.
		String  pszpFCP = ""; 
	    String  pszpFCPST = ""; 
	    String  strVersaoNT; 
	    try{ 
	    	if(!iniciadoNFCe) 
	    		construtorNFCe();  	 
	    	nf.GerarXmlAuxiliar(); 
	    	strVersaoNT = Utils.pesquisarValor("CONFIGURACAO\\NT\\VersaoNT", 1); 
	    	if(Integer.parseInt(strVersaoNT) >= 400) 
	    	{ 
	    		pszpFCP = Utils.pesquisarValor("IMPOSTO\\ICMS\\ICMS70\\pFCP", 1); 
           	    pszpFCPST = Utils.pesquisarValor("IMPOSTO\\ICMS\\ICMS70\\pFCPST", 1); 
	    	} 
	    	// Twelve caller values followed by the two configuration values; fnConfigIcms70 reads
	    	// them by position.
	    	String[] valor = {pszOrig, pszCST, pszModBC, pszpRedBC, pszpICMS, pszModBCST, pszpMVAST, pszpRedBCST, pszvBCST, pszpICMSST, pszvICMSDeson, pszmotDesICMS, pszpFCP, pszpFCPST};  
	    	iRetorno = nf.fnConfigIcms70(valor); 
	    	Utils.pszGuardaValorpICMS = pszpICMS; 
	    	Utils.bConfiguradoImpostoMetodoEspecificoICMS = true; 
	    	log(16, "aCFConfICMS70_NFCe("+iRetorno+")"); 
	    	return iRetorno;	 
		} catch(TelleviaException e){ 
			if(!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")){ 
				log(16, "aCFConfICMS70_NFCe("+e.getMessage()+")");   
				throw e; 
			}else{ 
			log(16, "aCFConfICMS70_NFCe("+e.getCode()+")"); 
			return e.getCode(); 
			} 
		} 
	} 
	 
	/**
	 * Same flow and array layout as the ICMS70 method, but reads the ICMS90 configuration section
	 * and calls fnConfigIcms90.
	 */
	public int aCFConfICMS90_NFCe (String pszOrig, String pszCST, String pszModBC, String pszpRedBC 
	,String pszpICMS, String pszModBCST, String pszpMVAST, String pszpRedBCST, String pszvBCST 
	,String pszpICMSST, String pszvICMSDeson, String pszmotDesICMS) 
	{ 
		log(1, "aCFConfICMS90_NFCe("+pszOrig+", "+pszCST+", "+pszModBC+", "+pszpRedBC+", "+pszpICMS+", "+pszModBCST+", "+pszpMVAST+", "+pszpRedBCST+", "+pszvBCST+", "+pszpICMSST+", "+pszvICMSDeson+", "+pszmotDesICMS+")" ); 
     
		int     iRetorno; 
		String  pszpFCP = ""; 
	    String  pszpFCPST = ""; 
	    String  strVersaoNT; 
	    try{ 
	    	if(!iniciadoNFCe) 
	    		construtorNFCe(); 
	    	nf.GerarXmlAuxiliar(); 
	    	strVersaoNT = Utils.pesquisarValor("CONFIGURACAO\\NT\\VersaoNT", 1); 
	    	if(Integer.parseInt(strVersaoNT) >= 400) 
	    	{   
	        	pszpFCP = Utils.pesquisarValor("IMPOSTO\\ICMS\\ICMS90\\pFCP", 1); 
	           	pszpFCPST = Utils.pesquisarValor("IMPOSTO\\ICMS\\ICMS90\\pFCPST", 1); 
	    	} 
	    	String[] valor = {pszOrig, pszCST, pszModBC, pszpRedBC, pszpICMS, pszModBCST, pszpMVAST, pszpRedBCST, pszvBCST, pszpICMSST, pszvICMSDeson, pszmotDesICMS, pszpFCP, pszpFCPST};  
	    	iRetorno = nf.fnConfigIcms90(valor); 
	    	// Like the 51 and 70 methods, overwrites the shared stored rate with this call's
	    	// pICMS.
	    	Utils.pszGuardaValorpICMS = pszpICMS; 
	    	Utils.bConfiguradoImpostoMetodoEspecificoICMS = true; 
	    	log(16, "aCFConfICMS90_NFCe("+iRetorno+")"); 
	    	return iRetorno;    
		} catch(TelleviaException e){ 
	    	if(!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")){ 
	    		log(16, "aCFConfICMS90_NFCe("+e.getMessage()+")");   
	    		throw e; 
	    	}else{ 
	    		log(16, "aCFConfICMS90_NFCe("+e.getCode()+")"); 
	    		return e.getCode(); 
	   		} 
	  	}	 
	} 
	 
	public int aCFConfICMSPart_NFCe(String pszOrig, String pszCST, String pszModBC, String pszpRedBC, 
	        	String pszpICMS, String pszModBCST, String pszpMVAST, String pszpRedBCST, String pszvBCST, String pszpICMSST, 
    			String pszpBCOp, String pszUFST)  
	{ 
		 log(1, "aCFConfICMSPart_NFCe("+pszOrig+", "+pszCST+", "+pszModBC+", "+pszpRedBC+", "+pszpICMS+", "+pszModBCST+", "+pszpMVAST+", "+pszpRedBCST+", "+pszvBCST+", "+pszpICMSST+", "+pszpBCOp+", "+pszUFST+")" ); 
	     
		 int iRetorno; 
		 try{ 
				if(!iniciadoNFCe) 
				 	construtorNFCe(); 
				 
				 nf.GerarXmlAuxiliar(); 
				 // No NT version check: the twelve arguments pass through unchanged, with no
				 // configuration-supplied fields.
				 String[] valor = {pszOrig, pszCST, pszModBC, pszpRedBC, pszpICMS, pszModBCST, pszpMVAST, pszpRedBCST, pszvBCST, pszpICMSST, pszpBCOp, pszUFST}; 
				 iRetorno = nf.fnConfigIcmsPart(valor); 
				 
				 // Overwrites the shared stored rate, just as the 51, 70 and 90 methods do.
				 Utils.pszGuardaValorpICMS = pszpICMS; 
				 Utils.bConfiguradoImpostoMetodoEspecificoICMS = true; 
				 
				 log(16, "aCFConfICMSPart_NFCe("+iRetorno+")"); 
				 return iRetorno; 
		 } catch(TelleviaException e){ 
		   		if(!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")){ 
		   			log(16, "aCFConfICMSPart_NFCe("+e.getMessage()+")");   
		   			throw e; 
	   			} 
		   		else{ 
		   			log(16, "aCFConfICMSPart_NFCe("+e.getCode()+")");       
		   			return e.getCode(); 
	   			} 
		 } 
	   
	} 
 
	public int aCFConfICMSST_NFCe(String pszOrig, String pszCST, String pszvBCSTRet,  
    	 String pszvICMSSTRet, String pszvBCSTDest, String pszvICMSSTDest)  
	{  
		log(1, "aCFConfICMSST_NFCe("+pszOrig+", "+pszCST+", "+pszvBCSTRet+", "+pszvICMSSTRet+", "+pszvBCSTDest+", "+pszvICMSSTDest+")" ); 
    
		int iRetorno; 
		try{ 
				if(!iniciadoNFCe) 
					construtorNFCe(); 
       	 
				nf.GerarXmlAuxiliar(); 
				// Six values pass straight through; this method neither reads configuration nor
				// stores a rate.
				String[] valor = {pszOrig, pszCST, pszvBCSTRet, pszvICMSSTRet, pszvBCSTDest, pszvICMSSTDest};  
        	 
				iRetorno = nf.fnConfigIcmsST(valor); 
				Utils.bConfiguradoImpostoMetodoEspecificoICMS = true; 
				log(16, "aCFConfICMSST_NFCe("+iRetorno+")"); 
				return iRetorno; 
   
		} catch(TelleviaException e){ 
	 		if(!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")){ 
	 			log(16, "aCFConfICMSST_NFCe("+e.getMessage()+")");   
	 			throw e;  
			} 
	 		else{ 
	 			log(16, "aCFConfICMSST_NFCe("+e.getCode()+")");   
	 			return e.getCode(); 
			} 
		 } 
	}  
	 
	public int aCFConfICMSSN101_NFCe(String pszOrig, String pszCSOSN, String pszpCredSN, String pszvCredICMSSN)  
	{  
		 log(1, "aCFConfICMSSN101_NFCe("+pszOrig+", "+pszCSOSN+", "+pszpCredSN+", "+pszvCredICMSSN+")" );   
		 int iRetorno; 
		 try {		 
				if(!iniciadoNFCe) 
					construtorNFCe(); 
       	 
				nf.GerarXmlAuxiliar(); 
				// Four caller values only: there are no FCP fields, and the stored ICMS rate is
				// left untouched.
				String[] valor = {pszOrig, pszCSOSN, pszpCredSN, pszvCredICMSSN}; 
				iRetorno = nf.fnConfigIcmsSN101(valor); 
				Utils.bConfiguradoImpostoMetodoEspecificoICMS = true; 
       	 
				log(16, "aCFConfICMSSN101_NFCe("+iRetorno+")"); 
				return iRetorno;        	 
		 } catch(TelleviaException e){ 
			 	if(!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")){ 
			 		log(16, "aCFConfICMSSN101_NFCe("+e.getMessage()+")");   
			 		throw e; 
			 	}else{	 		 
					log(16, "aCFConfICMSSN101_NFCe("+e.getCode()+")");   			        	 
			 		return e.getCode();        		 
				} 
		 } 
	} 
 
	public int aCFConfICMSSN102_NFCe(String pszOrig, String pszCSOSN)  
	{  
		  log(1, "aCFConfICMSSN102_NFCe("+pszOrig+", "+pszCSOSN+")" );   
		 
		  int iRetorno; 
	
		   try{ 
		    	  if(!iniciadoNFCe) 
		    		  construtorNFCe(); 
        	 
		    	  nf.GerarXmlAuxiliar(); 
		    	  // The smallest array in the class, holding only the origin and the CSOSN.
		    	  String[] valor = {pszOrig, pszCSOSN}; 
		    	  iRetorno = nf.fnConfigIcmsSN102(valor); 
		    	  Utils.bConfiguradoImpostoMetodoEspecificoICMS = true; 
		    	  log(16, "aCFConfICMSSN102_NFCe("+iRetorno+")");   
		    	  return iRetorno; 
   
		   }catch(TelleviaException e){ 
		   	 	  if(!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")){ 
		   	 		  log(16, "aCFConfICMSSN102_NFCe("+e.getMessage()+")"); 
		   	 		  throw e; 
	   		  } 
		   	  else{ 
		   		  log(16, "aCFConfICMSSN102_NFCe("+e.getCode()+")"); 
		   		  return e.getCode(); 
	   		  } 
		   } 
	 } 
	 
	public int aCFConfICMSSN201_NFCe(String pszOrig, String pszCSOSN, String pszModBCST, String pszpMVAST, String pszpRedBCST, String pszpICMSST,  String pszpCredSN, String pszvCredICMSSN)  
	{  
		  log(1, "aCFConfICMSSN201_NFCe("+pszOrig+", "+pszCSOSN+", "+pszModBCST+", "+pszpMVAST+", "+pszpRedBCST+", "+pszpICMSST+", "+pszpCredSN+", "+pszvCredICMSSN+")" );    
		     
		  int iRetorno;        
    
		  // Only pFCPST is configuration-driven here; it becomes the ninth and last element, after
		  // the two credit values.
		  String pszpFCPST = ""; 
		  try {        
		  	    if(!iniciadoNFCe) 
		  	    	construtorNFCe(); 
                
		  	    nf.GerarXmlAuxiliar(); 
		  	    String strVersaoNT = Utils.pesquisarValor("CONFIGURACAO\\NT\\VersaoNT", 1); 
		  	    if(Integer.parseInt(strVersaoNT) >= 400) 
		  	    	pszpFCPST = Utils.pesquisarValor("IMPOSTO\\ICMS\\ICMSSN201\\pFCPST", 1); 
		  	     
		  	    String[] valor = {pszOrig, pszCSOSN, pszModBCST, pszpMVAST, pszpRedBCST, pszpICMSST, pszpCredSN, pszvCredICMSSN, pszpFCPST}; 
		  	    iRetorno = nf.fnConfigIcmsSN201(valor); 
		  	    Utils.bConfiguradoImpostoMetodoEspecificoICMS = true; 
		  	    log(16, "aCFConfICMSSN201_NFCe("+iRetorno+")"); 
		  	    return iRetorno;         	 
		  } catch(TelleviaException e){ 
		   		if(!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")){ 
		   			log(16, "aCFConfICMSSN201_NFCe("+e.getMessage()+")");   
		   			throw e; 
	   			}else{ 
	   				log(16, "aCFConfICMSSN201_NFCe("+e.getCode()+")");   
	   				return e.getCode(); 
	   			} 
		   } 
	 } 
 
	 
	public int aCFConfICMSSN202_NFCe(String pszOrig, String pszCSOSN, String pszModBCST, String pszpMVAST, String pszpRedBCST, String pszvBCST, String pszpICMSST)  
	{  
		  log(1, "aCFConfICMSSN202_NFCe("+pszOrig+", "+pszCSOSN+", "+pszModBCST+", "+pszpMVAST+", "+pszpRedBCST+", "+pszvBCST+", "+pszpICMSST+")" );  
		   
		  int  iRetorno;         
		  String pszpFCPST = "";  
		  try {         
			  	   if(!iniciadoNFCe) 
					 	construtorNFCe();         
                 
				   nf.GerarXmlAuxiliar(); 
                 
				   String strVersaoNT = Utils.pesquisarValor("CONFIGURACAO\\NT\\VersaoNT", 1);         
				   // Same version gate as SN201: "400" or higher reads pFCPST from the ICMSSN202
				   // section, and anything lower leaves it empty.
				   if(Integer.parseInt(strVersaoNT) >= 400) 
				       pszpFCPST = Utils.pesquisarValor("IMPOSTO\\ICMS\\ICMSSN202\\pFCPST", 1); 
                 
				   // pszvBCST sits between pRedBCST and pICMSST, and there are no credit values,
				   // so this layout differs from SN201 even though both end with pFCPST.
				   String[] valor = {pszOrig, pszCSOSN, pszModBCST, pszpMVAST, pszpRedBCST, pszvBCST, pszpICMSST, pszpFCPST}; 
				   iRetorno = nf.fnConfigIcmsSN202(valor); 
				   Utils.bConfiguradoImpostoMetodoEspecificoICMS = true; 
				   log(16, "aCFConfICMSSN202_NFCe("+iRetorno+")"); 
				   return iRetorno;        	 
		  } catch(TelleviaException e){	 
			  if(!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")){ 
					  log(16, "aCFConfICMSSN202_NFCe("+e.getMessage()+")");   
					  throw e; 
			  }else{ 
				   log(16, "aCFConfICMSSN202_NFCe("+e.getCode()+")");   
				   return e.getCode(); 
		      }			 
		} 
	 } 
	 
	 public int aCFConfICMSSN500_NFCe(String pszOrig, String pszCSOSN,  String pszvBCSTRet, String pszvICMSSTRet) 
	 { 
		  log(1, "aCFConfICMSSN500_NFCe("+pszOrig+", "+pszCSOSN+", "+pszvBCSTRet+", "+pszvICMSSTRet+")" ); 
		     
		  int     iRetorno; 
		  // Same seven optional fields as the ICMS60 method, read from the ICMSSN500 section
		  // instead.
		  String  pszpST = ""; 
		  String  pszvICMSSubstituto = ""; 
		  String  pszpFCPSTRet = ""; 
		  String  pszpRedBCEfet = ""; 
		  String  pszvBCEfet = ""; 
		  String  pszpICMSEfet = ""; 
		  String  pszvICMSEfet = ""; 
		  try{ 
		  	 if(!iniciadoNFCe) 
		  		 construtorNFCe(); 
    	 
		  	 nf.GerarXmlAuxiliar(); 
		  	 String strVersaoNT = Utils.pesquisarValor("CONFIGURACAO\\NT\\VersaoNT", 1); 
		  	 if(Integer.parseInt(strVersaoNT) >= 400) 
		  	 { 
		  		 pszpST = Utils.pesquisarValor("IMPOSTO\\ICMS\\ICMSSN500\\pST", 1); 
		  		 pszvICMSSubstituto = Utils.pesquisarValor("IMPOSTO\\ICMS\\ICMSSN500\\vICMSSubstituto", 1); 
		  		 pszpFCPSTRet 		= Utils.pesquisarValor("IMPOSTO\\ICMS\\ICMSSN500\\pFCPSTRet", 1); 
		  		 pszpRedBCEfet 		= Utils.pesquisarValor("IMPOSTO\\ICMS\\ICMSSN500\\pRedBCEfet", 1); 
		  		 pszvBCEfet 		= Utils.pesquisarValor("IMPOSTO\\ICMS\\ICMSSN500\\vBCEfet", 1); 
		  		 pszpICMSEfet 		= Utils.pesquisarValor("IMPOSTO\\ICMS\\ICMSSN500\\pICMSEfet", 1); 
		  		 pszvICMSEfet 		= Utils.pesquisarValor("IMPOSTO\\ICMS\\ICMSSN500\\vICMSEfet", 1); 
		  	 } 
	        	 
		  	 // pFCPSTRet again comes before pST, matching the index layout used by the ICMS60
		  	 // method.
		  	 String[] valor = {pszOrig, pszCSOSN, pszvBCSTRet, pszvICMSSTRet, pszpFCPSTRet, pszpST, pszvICMSSubstituto, pszpRedBCEfet, pszvBCEfet, pszpICMSEfet, pszvICMSEfet}; 
		  	 iRetorno = nf.fnConfigIcmsSN500(valor); 
		  	 // Like every other method here, marks a specific ICMS method as configured once the
		  	 // routine returns without throwing.
		  	 Utils.bConfiguradoImpostoMetodoEspecificoICMS = true; 
		  	 log(16, "aCFConfICMSSN500_NFCe("+iRetorno+")"); 
		  	 return iRetorno; 
   
		  }catch(TelleviaException e){ 
	    	 if(!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")){ 
	    		 log(16, "aCFConfICMSSN500_NFCe("+e.getMessage()+")"); 
	    		 throw e; 
	    	 }else{ 
	    		 log(16, "aCFConfICMSSN500_NFCe("+e.getCode()+")"); 
	    		 return e.getCode();    		 
	    	 } 
		 }		   	      	            	  
	} 
}
