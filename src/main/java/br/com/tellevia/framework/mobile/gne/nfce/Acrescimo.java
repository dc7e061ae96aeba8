/*
 * Changes the discount/surcharge fields of one item record in Persistencia.txt. substituirTag sets
 * the type and value on an item whose value is still zero. substituirTagCancela puts a set value
 * back to 0.00. Each method reads the whole file, finds the last matching record, checks it,
 * rewrites the text and recreates the file. Any failure sets Utils.erro and throws
 * TelleviaException.
 */
package br.com.tellevia.framework.mobile.gne.nfce;

import android.content.Context;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Processos;
import br.com.tellevia.framework.mobile.gne.Utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

class Acrescimo extends Processos
{

    public Acrescimo()
    {
    }

    @Override
    public void substituirTag(String str, String str1, Context context)
    {
        String s = Utils.fnLerArquivoTexto("Persistencia.txt", context);
        // The lookbehind stops index 3 from matching inside 13. A match cannot cross a line break,
        // and the loop keeps the last match.
        Matcher matcher = Pattern.compile("(?<![0-9])" + str + "\\" + Utils.D_ASTERISCO + "(.*?)\\" + Utils.D_PIPE + "pszTipoDescAcresc\\" + Utils.D_CERQUILHA + "(.*?)\\" + Utils.D_PIPE + "pszValorDescAcresc\\" + Utils.D_CERQUILHA + "(.*?)\\" + Utils.D_PIPE + "(.*?)").matcher(s);
        String str3 = "";
        while(matcher.find())
            str3 = matcher.group();
        if(str3.equals(""))
        {
            // Item not found: check whether the list has any item at all to pick the error
            Matcher matcher1 = Pattern.compile("\\" + Utils.D_ASTERISCO + "(.*?)\\" + Utils.D_PIPE + "pszTipoDescAcresc\\" + Utils.D_CERQUILHA + "(.*?)\\" + Utils.D_PIPE + "pszValorDescAcresc\\" + Utils.D_CERQUILHA + "(.*?)\\" + Utils.D_PIPE + "(.*?)").matcher(s);
            String str4 = "";
            while(matcher1.find())
                str4 = matcher1.group();
            if(str4.equals(""))
            {
                Utils.erro = -30;
                throw new TelleviaException("Lista nao possui itens.");
            }
            Utils.erro = -11;
            throw new TelleviaException("Index passado e inexistente.");
        }
        // Utils.pszTipoDescAcres needs at least two characters, or charAt throws. It is cleared at
        // the end of this method, so it must be set again before every call.
        String s1 = Utils.pszTipoDescAcres;
        // In the replacement text a backslash makes the next character literal, so the separator
        // and the second type character are never read as group references.
        String s2 = str3.replaceAll("pszTipoDescAcresc\\" + Utils.D_CERQUILHA + "(.*?)\\" + Utils.D_PIPE + "pszValorDescAcresc\\" + Utils.D_CERQUILHA + "(.*?)\\" + Utils.D_PIPE, "pszTipoDescAcresc\\" + Utils.D_CERQUILHA + s1.charAt(0) + "\\" + s1.charAt(1) + Utils.D_PIPE + "pszValorDescAcresc\\" + Utils.D_CERQUILHA + str1 + Utils.D_PIPE);
        String s6 = separarValorTag("pszValorDescAcresc", str3);
        // If the replacement leaves the line unchanged, or the line already carries a value other
        // than zero, the item already has a discount/surcharge and that is rejected.
        if(str3.equals(s2) || !(s6.equals("0") || s6.equals("0.0") || s6.equals("0.00") || s6.equals("00.00")))
        {
            Utils.erro = -20;
            throw new TelleviaException("Item ja possui desconto/acrescimo.");
        }
        String s3 = separarValorTag("pszPrecoUnitario", str3);
        String s4 = separarValorTag("pszQuantidade", str3);
        double d = Double.valueOf(s3).doubleValue();
        // The value may equal the item total but not exceed it. For example, price 2.50 times
        // quantity 3 gives 7.50, so 7.50 passes and 8 fails with -31. A non-numeric field throws
        // NumberFormatException.
        if((Double.valueOf(d * Double.valueOf(s4).doubleValue())).doubleValue() < Double.valueOf(str1).doubleValue())
        {
            Utils.erro = -31;
            throw new TelleviaException("Valor acrescimo maior que o valor do item");
        }
        // Every occurrence of the matched text in the file is replaced, not just the last one.
        String s5 = s.replace(str3, s2);
        Utils.pszTipoDescAcres = "";
        Utils.apagarArquivo("Persistencia.txt", context);
        Utils.gerarArquivo(s5, "Persistencia.txt", context);
    }

    @Override
    public void substituirTagCancela(String str, Context context)
    {
        String s1 = Utils.fnLerArquivoTexto("Persistencia.txt", context);
        // The index searched for is "1" followed by str with its leading zeros dropped. For
        // example, "03" becomes 13. If str is not an integer, this throws NumberFormatException.
        Matcher matcher = Pattern.compile("(?<![0-9])1" + Integer.valueOf(str) + "\\" + Utils.D_ASTERISCO + "(.*?)\\" + Utils.D_PIPE + "pszTipoDescAcresc\\" + Utils.D_CERQUILHA + "(.*?)\\" + Utils.D_PIPE + "pszValorDescAcresc\\" + Utils.D_CERQUILHA + "(.*?)\\" + Utils.D_PIPE + "(.*?)").matcher(s1);
        String s2 = "";
        while(matcher.find())
            s2 = matcher.group();
        if(s2.equals(""))
        {
            // Item not found: check whether any sold item exists to pick the error
            Matcher matcher1 = Pattern.compile("\\" + Utils.D_ASTERISCO + "(.*?)\\" + Utils.D_PIPE + "pszTipoDescAcresc\\" + Utils.D_CERQUILHA + "(.*?)\\" + Utils.D_PIPE + "pszValorDescAcresc\\" + Utils.D_CERQUILHA + "(.*?)\\" + Utils.D_PIPE + "(.*?)").matcher(s1);
            // s2 is still empty at this point, so it is filled only if some record exists at all.
            while(matcher1.find())
                s2 = matcher1.group();
            if(s2.equals(""))
            {
                Utils.erro = -30;
                throw new TelleviaException("Lista nao tem itens vendidos.");
            }
            Utils.erro = -11;
            throw new TelleviaException("Index inexistente passado como parametro.");
        }
        String s3 = separarValorTag("pszValorDescAcresc", s2);
        if(s3.equals("0") || s3.equals("0.0") || s3.equals("0.00") || s3.equals("00.00"))
        {
            Utils.erro = -21;
            throw new TelleviaException("Item nao possui acrescimo");
        }
        // Only the value is reset. The type tag set by substituirTag stays in the record.
        String s4 = s2.replaceAll("pszValorDescAcresc\\" + Utils.D_CERQUILHA + "(.*?)\\" + Utils.D_PIPE, "pszValorDescAcresc" + Utils.D_CERQUILHA + "0.00" + Utils.D_PIPE);
        String s5 = s1.replace(s2, s4);
        Utils.apagarArquivo("Persistencia.txt", context);
        Utils.gerarArquivo(s5, "Persistencia.txt", context);
    }

    @Override
    public void verificaMaquina(Context context)
    {
        try
        {
            // Only status 2 passes. On failure the caught message is appended to the new one.
            Utils.verificarMaquinStatus("2", 1, context);
            return;
        }
        catch(TelleviaException darumaexception)
        {
            Utils.erro = -100;
            throw new TelleviaException("CFe nao em estado de venda." + darumaexception.getMessage());
        }
    }
}
