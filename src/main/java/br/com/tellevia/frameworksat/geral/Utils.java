/*
 * Writes indented entry, exit and audit lines to the Android log under one tag, and offers small
 * helpers for device replies: ETX detection, prefix removal and field reordering. Every logging
 * method gets its indent from fnLevelFuncao, so the level passed in sets how far a line is
 * indented. Both fnSairFuncao overloads return their value, so callers can log and return in one
 * statement.
 */
package br.com.tellevia.frameworksat.geral;

import android.util.Log;

public class Utils 
{
	private static final String TAG = "TelleviaMobileSAT";
	private static final String LVL1 = "";
	private static final String LVL2 = " ";
	private static final String LVL3 = "  ";
	private static final String LVL4 = "   ";
	private static final String LVL5 = "    ";	
	    
    // ================================
    // Funcoes
    // ================================
    
    public boolean fnEncontrarETX(byte[] btEntrada)
    {
    	// Checks every element, not only a filled prefix, and returns at the first 0x03; an empty
    	// array gives false.
    	boolean bRetorno = false;
    	byte ETX = 0x03;

    	for (int i = 0; i < btEntrada.length; i++) 
    	{
    		if (btEntrada[i] == ETX)
    		{
    			bRetorno = true;
    			break;
    		}
		}
    	
    	return bRetorno;
    }
    
    /**
     * Levels 1 to 5 give 0 to 4 spaces; any other value returns null, which StringBuffer.append
     * writes as the text null.
     */
    public String fnLevelFuncao(int iLevel)
    {
        String pszRetorno = null;
        
        if (iLevel == 1)
        {
            pszRetorno = LVL1;
        }
        else if (iLevel == 2)
        {
            pszRetorno = LVL2;
        } 
        else if (iLevel == 3)
        {
            pszRetorno = LVL3;
        }
        else if (iLevel == 4)
        {
            pszRetorno = LVL4;
        }
        else if (iLevel == 5)
        {
            pszRetorno = LVL5;
        }
        
        return pszRetorno;
    }
    
    public void fnAbrirFuncao(String pszFuncao, int iLevel, String... pszParametros)
    {
        StringBuffer strBufferWriter = new StringBuffer();

        // Level
        strBufferWriter.append(fnLevelFuncao(iLevel));

        strBufferWriter.append(">>>");
        strBufferWriter.append(" ");
        strBufferWriter.append(pszFuncao);
        strBufferWriter.append("(");

        // Empty parameters are skipped; for example level 2, "fnEscreverDados" and "ABC" log " >>>
        // fnEscreverDados(ABC)".
        for(int i=0; i < pszParametros.length; i++)
        {
            if (!pszParametros[i].isEmpty())
            {
                strBufferWriter.append(pszParametros[i]);
            
                if (i == pszParametros.length - 1)
                {
                    break;
                }
                
                strBufferWriter.append(",");
                strBufferWriter.append(" ");
            }
        }

        strBufferWriter.append(")");
        
        Log.i(TAG, strBufferWriter.toString());
    }

    public String fnSairFuncao(String pszFuncao, int iLevel, String pszRetorno)
    {
    	StringBuffer strBufferWriter = new StringBuffer();

        // Level
        strBufferWriter.append(fnLevelFuncao(iLevel));
    	
    	strBufferWriter.append("<<<");
    	strBufferWriter.append(" ");
    	strBufferWriter.append(pszFuncao);
    	strBufferWriter.append("(");

    	// An empty value gives empty parentheses; the value is returned unchanged.
    	if (!pszRetorno.isEmpty())
    	{
    		strBufferWriter.append(pszRetorno);
    	}

    	strBufferWriter.append(")");

    	Log.i(TAG, strBufferWriter.toString());

    	return pszRetorno;
    }

    public int fnSairFuncao(String pszFuncao, int iLevel, int iRetorno)
    {
    	StringBuffer strBufferWriter = new StringBuffer();

        // Level
        strBufferWriter.append(fnLevelFuncao(iLevel));
    	
    	strBufferWriter.append("<<<");
    	strBufferWriter.append(" ");
    	strBufferWriter.append(pszFuncao);
    	strBufferWriter.append("(");

    	// For example level 2, "fnLerDados" and 1 log " <<< fnLerDados(1)" and return 1.
    	strBufferWriter.append(iRetorno);
    	strBufferWriter.append(")");

    	Log.i(TAG, strBufferWriter.toString());
    	
    	return iRetorno;
    }

    public void fnAuditar(String pszLog, int iLevel)
    {
        StringBuffer strBufferWriter = new StringBuffer();

        // Level
        strBufferWriter.append(fnLevelFuncao(iLevel));
        
        strBufferWriter.append(pszLog);
        
        Log.i(TAG, strBufferWriter.toString());
    }
    
    public String fnRetirarComandoRetorno(String pszEntrada)
    {
    	// Remove os 3 primeiros caracteres da resposta
    	return pszEntrada.substring(3, pszEntrada.length());
    }
    
    public String fnRespostaTesteFimAFim(String pszRespostaSAT)
    {
        // The pipe is escaped because split takes a regex, where a bare | means alternation;
        // trailing empty fields are dropped.
        String pszBufferSplit[] = pszRespostaSAT.split("\\|");

        String pszRetorno = "";

        // Inverte a ordem dos campos 4 e 5
        if (pszBufferSplit.length > 8)
        {
            for(int i = 0; i < 4; i++)
            {
                pszRetorno += pszBufferSplit[i] + "|";
            }

            pszRetorno += pszBufferSplit[5] + "|";
            pszRetorno += pszBufferSplit[4] + "|";
            pszRetorno += pszBufferSplit[6] + "|";
            pszRetorno += pszBufferSplit[7] + "|";
            pszRetorno += pszBufferSplit[8];

            return pszRetorno;
        }
        else
        {
            return pszRespostaSAT;
        }   
    }    
}
