/*
 * Gives a static entry point for scale operations, each method passing its arguments straight to
 * one shared ImplementacaoBalanca object and returning its result unchanged. Because that object
 * is held in a static field, every caller in the process goes through the same instance and
 * whatever state it keeps. Two overloads adapt text arguments: AbrirSerial takes parity as a
 * string, and DirectIO wraps the byte exchange into a JSON string.
 */
package com.altania.e1.Balanca;

import android.util.Log;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

@SuppressWarnings("unused")
public class BalancaE1 {

    /**
     * Created when the class is first loaded and not reassigned here, so calls from anywhere in
     * the process reach this one instance.
     */
    private static ImplementacaoBalanca bal = new ImplementacaoBalanca();

    public static int ObterModeloBalanca()
    {
        return bal.obterModeloBalanca();
    }

    public static int ConfigurarModeloBalanca(int modeloBalanca)
    {
        return bal.configurarModeloBalanca(modeloBalanca);
    }

    public static int ObterProtocoloComunicacao()
    {
        return bal.obterProtocoloComunicacao();
    }

    public static int ConfigurarProtocoloComunicacao(int protocoloComunicacao)
    {
        return bal.configurarProtocoloComunicacao(protocoloComunicacao);
    }

    public static int AbrirSerial(int baudrate, int length, char parity, int stopbits)
    {
        return bal.abrir(baudrate, length, parity, stopbits);
    }

    public static int AbrirSerial(int baudrate, int length, String parity, int stopbits)
    {
        // Only the first character is used, so "N" and "None" both give 'N'; an empty string makes
        // charAt throw StringIndexOutOfBoundsException before the port is touched.
        char cparity = parity.charAt(0);

        return bal.abrir(baudrate, length, cparity, stopbits);
    }

    public static int DirectIO (byte[] wbuffer, int wlen, byte[] rdbuffer, int rdlen, boolean leituraContinua)
    {
        return bal.directIO(wbuffer, wlen, rdbuffer, rdlen, leituraContinua);
    }

    public static String DirectIO(String wbuffer, int wlen, String rdbuffer, int rdlen, boolean leituraContinua)
    {
        // Whether the result carries a dados key depends on rdlen alone, not on how many bytes
        // came back.
        boolean bRdBuffer = (rdlen > 0);
        byte[] bwbuffer = wbuffer.getBytes(StandardCharsets.UTF_8);
        // The read buffer's size is the UTF-8 byte length of rdbuffer, not rdlen; passing ten
        // ASCII characters gives a ten-byte buffer.
        byte[] brdbuffer = rdbuffer.getBytes(StandardCharsets.UTF_8);

        int iResp = bal.directIO(bwbuffer, wlen, brdbuffer, rdlen, leituraContinua);
        // Decodes only the iResp bytes received, so unused trailing bytes of the input string are
        // left out of the result.
        int iLidos = Math.max(0, Math.min(iResp, brdbuffer.length));
        String sResp = new String(brdbuffer, 0, iLidos, StandardCharsets.UTF_8);

        // Result example: iResp 4 with rdlen above zero gives {"quantidade":4,"dados":"<first four
        // bytes>"}; a negative iResp gives a negative quantidade with an empty dados, and rdlen 0
        // leaves dados out.
        JSONObject RespJSON = new JSONObject();
        String sRetorno;
        try {
            RespJSON.put("quantidade", iResp);

            if (bRdBuffer) {
                RespJSON.put("dados", sResp);
            }

            sRetorno = RespJSON.toString();
        }
        catch(Exception e) {
            Log.e("ERRO", "DirectIO(" + e.getMessage() + ")");
            sRetorno = "";
        }

        return sRetorno;
    }

    public static int Fechar()
    {
        return bal.fechar();
    }

    public static int ObterTipoConexao()
    {
        return bal.obterTipoConexao();
    }

    public static String LerPeso(int qtdLeituras)
    {
        return bal.lerPeso(qtdLeituras);
    }

    public static String LerPreco(int qtdLeituras)
    {
        return bal.lerPreco(qtdLeituras);
    }

    public static String LerTara()
    {
        return bal.lerTara();
    }

    public static String LerTotal(double preco)
    {
        return bal.lerTotal(preco);
    }

    public static int TararBalanca()
    {
        return bal.tararBalanca();
    }

    public static int ZerarBalanca()
    {
        return bal.zerarBalanca();
    }

    public static int LigarDesligarDisplay()
    {
        return bal.ligarDesligarDisplay();
    }

    public static int GetContinuousReadTime()
    {
        return bal.getContinuousReadTime();
    }

    public static void SetContinuousReadTime(int continuousReadTime)
    {
        bal.setContinuousReadTime(continuousReadTime);
    }
}
