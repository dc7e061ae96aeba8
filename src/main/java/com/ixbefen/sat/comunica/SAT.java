/*
 * Builds SAT commands as '|'-separated strings, with the command number in the first field and the
 * session number in the second, and sends them through a Canal. enviaComando picks a reply timeout
 * in seconds from the command number. When the channel returns nothing, it builds a local error
 * reply in the same field format.
 */
package com.ixbefen.sat.comunica;

public final class SAT
{
    /**
     * May be null; enviaComando then returns the error reply.
     */
    public Canal comunicaSAT = null;
    public String retorno = null;

    public SAT(Canal canal)
    {
        comunicaSAT = canal;
    }
    public final String enviaComando(String comando)
    {

        int indiceFinal;
        String[] comandoSTr = comando.split("\\|");

        // With fewer than two fields the command number counts as 0, which gets the 1-second
        // default; a non-numeric first field makes parseInt throw.
        indiceFinal = comandoSTr.length>=2? Integer.parseInt(comandoSTr[0]):0;

        // timeout em segundos conforme o comando
        if(indiceFinal == 1 ||
            indiceFinal == 2 ||
            indiceFinal == 13)
            indiceFinal = 300;
        else{

            if(indiceFinal == 3 || indiceFinal == 5)
            indiceFinal = 5;
            else
            {
                if(indiceFinal == 4)
                    indiceFinal = 10;
                    else
                    {
                        if(indiceFinal == 7)
                            indiceFinal = 2;
                            else
                            if(indiceFinal == 11)
                                indiceFinal = 1800;
                            else
                                if(indiceFinal == 6 ||
                                   indiceFinal == 8 ||
                                   indiceFinal == 9 ||
                                   indiceFinal == 10 ||
                                   indiceFinal == 12 ||
                                   indiceFinal == 14 ||
                                   indiceFinal == 15)
                                    indiceFinal = 20;
                                    else
                                        indiceFinal = 1;
                    }
            }
        }

        // From here indiceFinal holds the timeout in seconds; command 11 gets 1800, and numbers
        // not listed get 1.
        retorno = null;
        if(comunicaSAT != null)
            retorno = comunicaSAT.envia(indiceFinal, comando);

        if(retorno == null)
        {
            String[] asStrings;
            int numComando = 0;
            int numSessao = 0;

            asStrings = comando.split("\\|");
            if(asStrings.length >= 2)
            {
                numComando = Integer.parseInt(asStrings[0]);
                numSessao = Integer.parseInt(asStrings[1]);
            }
            // The fallback reply starts with the 6-digit session and the command number plus 3,
            // followed by 099; commands 3 and 4 get an extra 0000 field. Example: "3|123|..."
            // yields "000123|06099|0000|Não foi possível se comunicar com o SAT.|000|".
            if(numComando == 3 || numComando == 4)
                retorno =  String.format("%06d",numSessao) + "|" + String.format("%02d",numComando+3) + "099|0000|Não foi possível se comunicar com o SAT.|000|";
			else
                retorno = String.format("%06d",numSessao) + "|" + String.format("%02d",numComando+3) + "099|Não foi possível se comunicar com o SAT.|000|";
        }

        return retorno;
    }
    public final String CancelarUltimaVenda(String codigoAtivacao, 
                                    String chaveConsulta,
                                    String DadosDaVenda,
                                    int numeroSessao)
    {
        // Command 4, so enviaComando allows 10 seconds and the fallback reply includes the 0000
        // field.
        String dadosEnviados = "4|" + numeroSessao + "|" + codigoAtivacao + "|" + chaveConsulta + "|" + DadosDaVenda;
        return enviaComando(dadosEnviados);
    }
    public final String EnviarDadosVenda(int numeroSessao,String codigoAtivacao,String dadosVenda)
    {
        // Command 3, sent with a 5-second reply timeout.
        String dadosEnviados = "3|" + numeroSessao + "|" + codigoAtivacao + "|" + dadosVenda;
        return enviaComando(dadosEnviados);
    }
}
