/*
 * Parses "@"-prefixed configuration strings into framework settings and a communication channel,
 * sends command frames to a printer and checks its replies, and loads bitmap logos. confParametros
 * fills the shared mpConstFramework map and either creates comm or updates its parameters, so it
 * must run before any method that sends commands or reads channel parameters. Most public methods
 * read the TRATAEXCECAO entry of mpConstFramework to choose between returning an error code and
 * rethrowing. Sending, reading, checksums and logging all go through the shared helpers
 * enviarComando, respostaComando, checkSum and log.
 */
package br.com.tellevia.framework.mobile;

import br.com.tellevia.framework.mobile.comunicacao.AComunicacao;
import br.com.tellevia.framework.mobile.exception.TelleviaComunicacaoException;
import br.com.tellevia.framework.mobile.exception.TelleviaECFException;
import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.BMP;
import br.com.tellevia.framework.mobile.gne.Utils;
import br.com.tellevia.framework.mobile.gne.nfce.NFCe;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Esta classe é responsável pela execução dos comandos dos dispositivos
 * compatíveis.
 */
public class TelleviaMobile implements PrinterManager.PrinterManagerListener{

    /**
     * Here it only builds the default NOME value, "##" followed by this number, when a
     * communication string has no NOME key. Because it is static, every instance shares it.
     */
    public static int numInstances = 1;
    /**
     * Created by the first confParametros call that has a communication section; later calls only
     * change its parameters. It is null until then, so sending and channel queries need that call
     * first.
     */
    private AComunicacao comm;
    /**
     * A positive LOGMEMORIA value starts this log with that capacity and zero closes it;
     * resetarLog and mostrarLog delegate to it.
     */
    private LogMemoria logMemoria;
    // Variaveis Globais
    private BMP bmp;
    // mpConstFramework guarda o conteudo dos parametro do identificador @FRAMEWORK, utilizados
    // para determinar aspectos de configuracao do Framework
    private Map<String, String> mpConstFramework;

    // dispatchParametro contem o valor passado ao dispatcher (posDispatch) apos a configuracao
    // de parametros.
    private int dispatchParametro = 30000;
    /**
     * Set to true once confParametros has applied a communication section.
     */
    private boolean blFlagAplicaComunicacao = false;

    public int retornarParametros(String strParametros, String[] strRetorno) throws TelleviaException{
        log(1, "retornarParametros(" + strParametros + ", )");
        String strConfiguracoes, strConfiguracoesTemp, strAux;
        String[] configTokens, parametroId;
        int iContadorRetorno = 0;
        try{
            strConfiguracoes = strParametros.trim();
            if( strConfiguracoes.startsWith( "@" ) ){  // verifica se o primeiro caracter indica um identificador de comunicacao
                // Splitting on runs of '@', ';' and space leaves an empty first token for the
                // leading '@', which is why the loop starts at 1. For "@FRAMEWORK(A,B)@USB(C)" the
                // tokens are "", "FRAMEWORK(A,B)" and "USB(C)".
                configTokens = strParametros.split( "[@; ]+" );

                // o primeiro elemento e o texto anterior ao primeiro '@'
                for( int i = 1; i < configTokens.length; i++ ){

                    strConfiguracoesTemp = configTokens[i];

                    if( strConfiguracoesTemp.trim().equals( "" ) )  // ignora tokens vazios
                        continue;

                     // Obtem parametros compostos de configuracao
                    if( strConfiguracoesTemp.indexOf( "(" ) != -1 && strConfiguracoesTemp.indexOf( ")" ) != -1) {

                        if( strConfiguracoesTemp.startsWith( "FRAMEWORK" ) ){

                            // chaves do parametro composto
                            parametroId = strConfiguracoesTemp.substring( strConfiguracoesTemp.indexOf( "(" ) + 1 ).split( "[(),]+" );

                            // Obtem parametros da sessao FRAMEWORK
                            for( int j = 0; j < parametroId.length; j++ ){
                                if( parametroId[j].trim().equals( "" ) )
                                    continue;
                                else{
                                    // A key missing from the map ends the whole query. Values
                                    // already written to strRetorno stay there, but the method
                                    // still reports failure.
                                    strAux = mpConstFramework.get( parametroId[j] );  // obtem o valor do parametro do mapa de configuracoes

                                    if( strAux != null ){
                                        strRetorno[iContadorRetorno] = strAux;
                                        iContadorRetorno++;
                                    }
                                    else
                                        throw new TelleviaComunicacaoException("Parametro incorreto. Nao foi possivel encontrar a chave '" + parametroId[j] + "' no identificador de configuracao @FRAMEWORK");
                                }
                            }

                            // Skips the channel check below, so a FRAMEWORK token is never also
                            // treated as an unknown section.
                            continue;
                        }
                        if((strConfiguracoesTemp.startsWith( "BLUETOOTH" ) ||
                                strConfiguracoesTemp.startsWith( "SERIAL" ) ||
                                strConfiguracoesTemp.startsWith( "SOCKET" ) ||
                                strConfiguracoesTemp.startsWith( "USB" ))){

                            // chaves do parametro composto
                            parametroId = strConfiguracoesTemp.substring( strConfiguracoesTemp.indexOf( "(" ) + 1 ).split( "[(),]+" );

                            // Obtem parametros da sessao de comunicacao
                            for( int j = 0; j < parametroId.length; j++ ){
                                if( parametroId[j].trim().equals( "" ) )
                                    continue;
                                else{
                                    // comm must already exist; the channel returns its current
                                    // value for the key.
                                    strAux = comm.getParameter( parametroId[j] );  // obtem o valor do parametro da comunicacao

                                    if( strAux != null ){
                                        strRetorno[iContadorRetorno] = strAux;
                                        iContadorRetorno++;
                                    }
                                    else
                                        throw new TelleviaComunicacaoException("Parametro incorreto. Nao foi possivel encontrar a chave '" + parametroId[j] + "' no identificador de configuracao @FRAMEWORK");
                                }
                            }

                            continue;
                        }

                        // Reached when the token has parentheses but names no known section.
                        throw new TelleviaException("Configuracao incorreta ou inexistente [ " + strConfiguracoesTemp + " ]");
                    }
                    else
                        throw new TelleviaComunicacaoException("Parametro incorreto. Nao foi identificado o '(' e o ')' que delimitam o identificador de configuracao @FRAMEWORK");
                }
            }
            else{
                throw new TelleviaException("Parametro invalido, deve iniciar por @.");
            }
        }
        catch(TelleviaException exTellevia){
            // When TRATAEXCECAO is FALSE, an error becomes a -1 return; any other value rethrows.
            if (mpConstFramework.get( "TRATAEXCECAO" ).equals( "FALSE" )){
                log( 16, "retornarParametros(-1)" );
                return -1;
            }
            else
                log( 16, "retornarParametros(" + exTellevia.getMessage() + ")" );
                throw exTellevia;
        }
        catch( Exception e ){
            // Failures of other types, such as an index past the end of strRetorno, are wrapped in
            // a TelleviaException when -1 is not returned.
            if (mpConstFramework.get( "TRATAEXCECAO" ).equals( "FALSE" )){
                log( 16, "retornarParametros(-1)" );
                return -1;
            }
            else
                log( 16, "retornarParametros (" + e.getMessage() + ")" );
                throw new TelleviaException("Erro ao pegar os parametros [ " + e.getMessage() + " ]");
        }
        log( 16, "retornarParametros(0, "+Arrays.toString(strRetorno)+")" );
        return 0;
    }

    public String retornarParametroFramework(String strParametro){
         if(strParametro == null)
            return null;

        if(mpConstFramework.containsKey( strParametro ))
            return mpConstFramework.get( strParametro );
        else
            return null;
    }

    /**
     * Reads one channel parameter and turns the channel's TelleviaComunicacaoException into null.
     */
    public String retornarParametroComunicacao(String strParametro){
        if(strParametro == null)
            return null;

        try{
            return comm.getParameter( strParametro );
        }
        catch(TelleviaComunicacaoException e){
            return null;
        }
    }

    /**
     * Builds the logo command from the BMP file into an 8096-byte buffer and sends it. A
     * fnCarregarLogoBMP result other than 1 is returned unchanged. After sending, a -1 from
     * enviarComando becomes 0 and any other result becomes 1. The bmp helper is created on first
     * use and reused afterwards.
     */
    public int eCarregarLogoBMP(String strPathLogoBMP){
        String msgLog = "eCarregarLogotipo(" + strPathLogoBMP + ")";
        log( 1, msgLog );
        int iRetorno = 1;
        try{
            if( bmp == null )
                bmp = new BMP();

            byte[] btComando = new byte[8096];

            iRetorno = bmp.fnCarregarLogoBMP( strPathLogoBMP, btComando );
            if( iRetorno == 1 ){
                iRetorno = enviarComando( btComando );

                if( iRetorno != -1 )
                    iRetorno = 1;
                else
                    iRetorno = 0;
            }
        }
        catch( TelleviaException e ){
            // The method declares no throws clause yet rethrows TelleviaException, so that type is
            // unchecked. When TRATAEXCECAO is FALSE, the exception's code is returned instead.
            if (mpConstFramework.get( "TRATAEXCECAO" ).equals( "FALSE" )){
                log( 16, "eCarregarLogotipo(" + e.getCode() + ")" );
                return e.getCode();
            }
            else
                log( 16, "eCarregarLogotipo(" + e.getMessage() + ")" );
            throw e;
        }
        log( 16, "eCarregarLogotipo(" + iRetorno + ")" );
        return iRetorno;
    }

    /**
     * Frames a command as control character 28, the ID letter, one character whose code is the
     * first three decimal digits of comando, the rest of comando as parameters, and checkSum of
     * all of that. For example, comando "216..." gives a command character with code 216. The
     * reply must contain ':' followed by "00000". Otherwise, unless ID is "R", the five digits
     * after ':' become the TelleviaECFException code.
     */
    public int enviarComando_FS(String ID, String comando, char[] retorno) throws TelleviaException{
        try{
            int retCom, posRet, CodErro;
            char caracterComand;
            String strParametro = "", cmdBaixoNivel, strRet;

            caracterComand = (char) Integer.parseInt( comando.substring( 0, 3 ) );
            strParametro = comando.substring( 3 );
            cmdBaixoNivel = (char) 28 + ID + caracterComand + strParametro;
            cmdBaixoNivel += checkSum( cmdBaixoNivel );

            // comm.produto is set to 1 and the reply is read into retorno only when sending
            // returned 0. If sending fails, retorno keeps what the caller passed in and is still
            // checked below.
            retCom = enviarComando( cmdBaixoNivel );
            if( retCom == 0){
                comm.produto = 1;
                retCom = respostaComando( retorno );
            }
            strRet = new String( retorno );
            posRet = strRet.indexOf( ":" );

            // Without ':' the reply cannot be checked, so the error is reported with code -1.
            if( posRet == -1 ){ // Erro caso ":" nao tenha encontrado na string retornada
                throw new TelleviaECFException(-1, "Impressora obteve um erro na recepcao e nao pode completar a resposta. [Retorno : " + new String(retorno) + "]" );
            }
            strRet = strRet.substring( posRet );
            if( !strRet.startsWith( ":00000" ) ){
                if(!ID.equals( "R" )){
                    CodErro = Integer.parseInt( strRet.substring( 1, 6 ) );

                    throw new TelleviaECFException(CodErro, "Impressora recebeu o comando mas retornou erro. [Retorno : " + new String(retorno) + "]");
                }
            }

            // For ID "F", a '4' six characters after the ':' hands control to aguardaCompactacao,
            // and its result is returned instead.
            if(strRet.charAt( 0 ) == ':' && strRet.charAt( 6 ) == '4' && cmdBaixoNivel.length() > 2 && ID.equals( "F" )){
                 retCom = aguardaCompactacao(retorno);
            }

            return retCom;
        }
        catch(TelleviaException de){
            // Only TelleviaException is caught here. A NumberFormatException from a non-numeric
            // comando prefix or error field propagates.
            if(mpConstFramework.get( "TRATAEXCECAO" ).equals("FALSE"))
                return -1;
            else
                throw de;
        }
    }

    /**
     * Uses ID "F", the only ID that can lead to aguardaCompactacao.
     */
    public int enviarComando_FS_F(String comando, char[] retorno){
        return enviarComando_FS("F", comando, retorno);
    }

    /**
     * Uses ID "R"; for this ID a non-zero reply code is not turned into an exception.
     */
    public int enviarComando_FS_R(String comando, char[] retorno){
        return enviarComando_FS("R", comando, retorno);
    }

    /**
     * Uses ID "C", the ID eCarregarBitmapPromocional_ECF sends with.
     */
    public int enviarComando_FS_C(String comando, char[] retorno){
        return enviarComando_FS("C", comando, retorno);
    }

    /**
     * Repeatedly sends a fixed two-byte status query and reads the reply into retorno, blanking it
     * first so that stale characters cannot pass the check. When retorno[6] is neither '0' nor
     * '8', it waits 200 ms and asks again. Otherwise it waits one second and returns the read
     * result. It returns -1 when a send or read fails, and turns an interrupt into a
     * TelleviaException. retorno must hold at least seven characters.
     */
    private int aguardaCompactacao(char[] retorno){
        log(1, "aguardaCompactacao()");
        int retCom;
        String comando;
        char[] chStatus = {(char)0x1d, (char)0x06};

        comando = new String(chStatus);
        // consulta o status ate a compactacao terminar
        while(enviarComando(comando) >= 0){
            log(16, "Iniciando compactacao..");
            for(int i = 0; i < retorno.length; i++)
                retorno[i] = ' ';

            retCom = respostaComando(retorno);
            if(retCom < 0){
                log(16,"aguardaCompactacao(-1)" );
                return -1;
            }

            if(retorno[6] != '0' && retorno[6] != '8'){
                try{
                    Thread.sleep( 200 );
                }
                catch(InterruptedException e){
                    log( 16,"aguardaCompactacao(" + e.getMessage() + ")" );
                    throw new TelleviaException( "aguardaCompactacao [ " + e.getMessage() + " ]" );
                }
                continue;
            }

            try{
                Thread.sleep( 1000 );
            }
            catch(InterruptedException e){
                throw new TelleviaException( "aguardaCompactacao(" + e.getMessage() + ")" );
            }

            log(16,"aguardaCompactacao(" + retCom + ", " + Utils.fnCharToString( retorno ) + ")" );
            return retCom;
        }
        log(16,"aguardaCompactacao(-1)" );
        return -1;
    }
    
    //Transforma o arquivo bmp em array de bytes e o carrega no indice informado.
    public void eCarregarBitmapPromocional_ECF(String strPathBMP, String strIndice, String strOrientacao) throws TelleviaException{
        // Reads the whole file and takes width and height from the header fields at offsets 18 and
        // 22. It inverts each byte from offset 62 onward and emits rows from the last stored row
        // to the first, as three-digit decimal numbers. The command then carries a two-digit
        // index, a four-digit length, the width rounded up to whole bytes split into high and low
        // parts, the height split the same way, a three-digit orientation and the pixel text.
        try{
            final int iMaxAlturaLogoTopo = 200;
            byte[] geral = NFCe.lerArquivoBytes(strPathBMP);
            int BM[] = new int[geral.length];
            int i, i1, width, height, auxConv, iFileSize, iResto, iTamanhoColuna, iRealTamanhoColuna, contAux = 0;
            char uszMask;
            boolean bBottomUp = true;
            int Dados[] = new int[geral.length];
            int DadosAux[] = new int[geral.length];
            String comando = "", indice = "", orientacao = "", tamanho = "", maisX = "", menosX = "",
                   maisY = "", menosY = "", codLogo = "";
            char ret[] = new char[100];

            // Java bytes are signed, so 256 is added to negative values to bring every byte into
            // the range 0 to 255.
            for(i = 0; i < geral.length ; i++){
                if(geral[i] < 0)
                    BM[i] = geral[i] + 256;
                else
                    BM[i] = geral[i];
            }
            width = Integer.valueOf(Integer.toHexString(BM[21]) + Integer.toHexString(BM[20]) + Integer.toHexString(BM[19]) + Integer.toHexString(BM[18]), 16);
            height = Integer.valueOf(Integer.toHexString(BM[25]) + Integer.toHexString(BM[24]) + Integer.toHexString(BM[23]) + Integer.toHexString(BM[22]), 16);

            iFileSize = geral.length;
            // iTamanhoColuna is the distance between rows in DadosAux, taken as file size divided
            // by height. iRealTamanhoColuna is the number of bytes per row that hold pixels.
            iTamanhoColuna = iFileSize / height;
            iRealTamanhoColuna = width / 8;
            iResto = width%8;
            // The last byte of a row holds only iResto pixels, so the mask keeps its high bits.
            // Width 100 gives 13 bytes, iResto 4, and mask ~(0xFF>>4)&0xFF = 0xF0.
            if( iResto > 0 ){
                iRealTamanhoColuna++;
                uszMask = (char)(~(0xFF>>iResto) & 0xFF);
            }else{
                uszMask = 0xFF;
            }

            // A negative height marks rows stored top to bottom; it is made positive before it is
            // used for sizing.
            if(height < 0){ //imagem não bottom up/top down
                bBottomUp = false;
                height = height * -1;
            }

            for(i = 62; i < iFileSize; i++){
                // Applying ~ to a value in 0..255 gives -1..-256, so adding 256 yields 255 minus
                // the byte, which flips every bit.
                auxConv = ~BM[i];
                if(auxConv < 0)
                    auxConv = auxConv + 256;
                DadosAux[i - 62] = auxConv;
            }

            // Starting at row height-1 walks the stored rows in reverse, so for bottom-up files
            // the top row is sent first.
            if(bBottomUp)
               for(i = height-1; i >= 0; i--){
                    for(i1 = 0; i1 < iRealTamanhoColuna; i1++){

                        // Only 188x157 images take this branch. Rows with index above height-11,
                        // or at most 1, are sent as zero; the other rows are read 14 bytes further
                        // on.
                        if (width == 188 && height == 157){
                            if(i <= height - 11 && i > 1){  //caso especial para bitmaps 188x157
                                Dados[contAux] = DadosAux[( i * iTamanhoColuna + i1 ) + 14];
                            }
                            else{
                                Dados[contAux] = 0;
                            }
                        }
                        else{
                            Dados[contAux] = DadosAux[ i * iTamanhoColuna + i1 ];
                        }

                        // Clears the padding bits in the last pixel byte of each row.
                        if( i1 == iRealTamanhoColuna - 1 ){
                            Dados[ contAux ] &= uszMask;
                        }

                        // Each byte becomes exactly three digits (5 becomes "005"), so codLogo is
                        // three times contAux characters long.
                        codLogo += String.format( "%03d", Dados[ contAux ] );
                        contAux++;
                    }
                }

            indice = String.format( "%02d",Integer.valueOf( strIndice ) );
            orientacao = String.format( "%03d", Integer.valueOf( strOrientacao ) );
            // The length field is the pixel byte count plus 5, zero-padded to four digits.
            tamanho = String.format( "%04d", contAux+5, (16) );
            // The byte width times 8 is split into high and low bytes: 13 bytes give 104, so maisX
            // is "000" and menosX is "104". A height of 300 gives maisY "001" and menosY "044".
            maisX = String.format( "%03d", (iRealTamanhoColuna*8) >> 8 );
            menosX = String.format( "%03d", (iRealTamanhoColuna*8) & 0xFF );
            maisY = String.format( "%03d", (int)(height >> 8) );
            menosY = String.format( "%03d", height & 0xFF );

            comando = "216" + indice + tamanho + maisX + menosX + maisY + menosY + orientacao + codLogo;

            enviarComando_FS_C( comando, ret );
        }
        catch(TelleviaException exc) {
            throw new TelleviaException( "Erro ao carregar bitmap: "+exc.getMessage() );
        }
    }

    public int confParametros(String strParametro) throws TelleviaException{
        log(1,"confParametros(" + strParametro + ")" );
        int iniFramework;
        String strConfFramework;
        String strComunicacao;
        int iniFramework1;  // Obtem o indice de inicio do parametro
        Map<String, String> mpComunicacao;

        try{
            if( strParametro.startsWith( "@" ) ){
                // Obtem o texto de configuracao do Framework
                iniFramework = strParametro.indexOf( "@FRAMEWORK" );

                if( iniFramework != -1 ){ // Se identificou identificador @FRAMEWORK
                    // Cuts the framework section at the first ')' after @FRAMEWORK:
                    // "@FRAMEWORK(LOGMEMORIA=0)@USB()" keeps "@FRAMEWORK(LOGMEMORIA=0)".
                    strConfFramework = strParametro.substring( iniFramework );

                    if( strConfFramework.indexOf( ")" ) != -1  && strConfFramework.indexOf( "(" ) != -1){
                        strConfFramework = strConfFramework.substring( 0, strConfFramework.indexOf( ")" ) + 1 );  // Remove o resto do texo de configuracao do parametros, extraindo somente a parte do @FRAMEWORK
                        // Define os parametros do identificador @FRAMEWORK
                        definirValorFramework( strConfFramework );
                    }
                    else
                        throw new TelleviaComunicacaoException("Formatacao incorreta. Nao foi identificado o '(' e ')' que delimitam o identificador de configuracao @FRAMEWORK");
                }

                // Obtem o texto de configuracao de Comunicacao
                if( iniFramework == -1 )  // Se nao identificou identificador @FRAMEWORK
                    strComunicacao = strParametro;
                else if( iniFramework == 0 )
                    strComunicacao = strParametro.substring( strParametro.indexOf( ")" ) + 1 ); // Remove a parte do identificado @FRAMEWORK
                else
                    strComunicacao = strParametro.substring( 0, strParametro.indexOf( "@FRAMEWORK" ) ); // Remove a parte do identificado @FRAMEWORK

                // strComunicacao holds one of three texts: the whole string when there is no
                // @FRAMEWORK, the text after the first ')' when @FRAMEWORK comes first, or the
                // text before @FRAMEWORK otherwise. For "@SERIAL(X=1)@FRAMEWORK(LOGMEMORIA=0)" it
                // is "@SERIAL(X=1)".
                iniFramework1 = strComunicacao.indexOf( "@" );  // Obtem o indice de inicio do parametro

                if( iniFramework1 != -1 ){
                    if( strComunicacao.indexOf( "(" ) != -1 && strComunicacao.indexOf( ")" ) != -1 ){
                        // Keeps only the text from the first '@' to the first ')', so anything
                        // after that in the communication part is ignored.
                        strComunicacao = strComunicacao.substring( iniFramework1, strComunicacao.indexOf( ")" ) + 1 );   // Remove o resto do texo de conf. do param., extraindo somente a parte de conf. do param.
                        mpComunicacao = new HashMap<String, String>();

                        // Define parametros de comunicacao
                        definirValorComunicacao( mpComunicacao, strComunicacao );

                        // Chama a definicao de comunicacao
                        if(comm == null)
                            comm = AComunicacao.getComunicacao( getContext(), mpComunicacao );
                        else{
                            // When a channel already exists, each parsed key, including the
                            // generated NOME and TIPO, is passed to it through setParameter
                            // instead of creating a new channel.
                            String chave;
                            Iterator<String> itKey = mpComunicacao.keySet().iterator();
                            while( itKey.hasNext() ){
                                chave = itKey.next();
                                definirValorComunicacao( chave, mpComunicacao.get( chave ) );
                            }
                        }

                        blFlagAplicaComunicacao = true;
                    }
                    else
                        throw new TelleviaComunicacaoException("Formatacao incorreta. Nao foi identificado o '(' e ')' que delimitam o identificador de configuracao de Comunicacao.");
                }

                // Called with the stored dispatchParametro after every parse that raised no
                // exception.
                posDispatch( dispatchParametro );
            }
            else
                throw new TelleviaComunicacaoException("Nao foi identificado um identificador de configuracao inciado por '@'.");
        }
        catch(TelleviaComunicacaoException dce){
            // Only TelleviaComunicacaoException becomes -1 here; other exception types propagate
            // unchanged.
            if (mpConstFramework.get( "TRATAEXCECAO" ).equals( "FALSE" )){
                log(16,"confParametros(-1)" );
                return -1;
            }
            else
                log(16,"confParametros(" + dce.getMessage() + ")" );
                throw dce;
        }
        log(16,"confParametros(" + 0 + ")" );
        return 0;
    }

    private void definirValorComunicacao(Map<String, String> mpComunicacao, String strComunicacao){
        String[] argsConf = strComunicacao.split( "@|\\(|\\)|;" );

        // USB pode ser configurado sem parametros
        if( (argsConf.length < 3 || argsConf[1].trim().equals( "" )) && !argsConf[1].contains( "USB" ) ){
                throw new TelleviaComunicacaoException("Nao foi encontrado parametros para o identificador de Comunicacao.");
        }

        for( int i = 2; i < argsConf.length; i++ ){
            if( argsConf[i].trim().equals( "" ) )
                throw new TelleviaComunicacaoException("Parametro de inicializacao incorreto! Cheque o parametro " + (i - 1) + " do identificador de Comunicacao.");

            // Each entry must split on '=' into exactly two parts. An empty entry, a missing '='
            // or a second '=' is rejected, and the message gives the entry's position counted from
            // 1. Keys are upper-cased and trimmed; values are kept as written.
            String[] valores = argsConf[i].split( "=" );
            if( valores.length != 2 )
                throw new TelleviaComunicacaoException("Parametro de inicializacao incorreto! Cheque o parametro " + (i - 1) + " do identificador de Comunicacao.");
            else
                mpComunicacao.put( valores[0].toUpperCase().trim(), valores[1] );
        }

        // A missing NOME gets "##" plus numInstances. TIPO always overwrites any TIPO key given in
        // the text.
        if( !mpComunicacao.containsKey( "NOME" ) )
            mpComunicacao.put( "NOME", "##" + numInstances );

        mpComunicacao.put( "TIPO", argsConf[1].toUpperCase() );
    }

    private void definirValorFramework(String strConfFramework){
        String[] argsConf = strConfFramework.split( "@FRAMEWORK|\\(|\\)|;" );
        int pos;
        String chave;
        String valor;

        if( argsConf.length < 3 )
            throw new TelleviaComunicacaoException("Nao foi encontrado parametros para o identificador @FRAMEWORK. Pelo menos um deve ser configurado.");

        for( int i = 2; i < argsConf.length; i++ ){
            if( argsConf[i].trim().equals( "" ) )
                throw new TelleviaComunicacaoException("Parametro de inicializacao incorreto! Cheque o parametro " + (i - 1) + " do identificado @FRAMEWORK.");

            // Only the first '=' separates key from value, so a value may contain '='. A missing
            // '=' or an empty key is rejected.
            pos = argsConf[i].indexOf( '=' );
            if( pos <= 0 )
                throw new TelleviaComunicacaoException("Parametro de inicializacao incorreto! Cheque o parametro " + (i - 1) + " do identificado @FRAMEWORK.");

            chave = argsConf[i].substring( 0, pos );
            valor = argsConf[i].substring( pos + 1 );

            // Only keys already in mpConstFramework are accepted, so the map's initial contents
            // define which settings are valid.
            if( !mpConstFramework.containsKey( chave.toUpperCase().trim() ) )
                throw new TelleviaComunicacaoException("Parametro do identificado @FRAMEWORK inesistente! Parametro[" + chave + "=" + valor + "]");
            else{  // Valores de chaves do framework identificado por @FRAMEWORK
                mpConstFramework.put( chave.toUpperCase().trim(), valor );  // mapeia o parametro

                // LOGMEMORIA must be an integer. A positive value starts the memory log with that
                // capacity, zero closes it, and a negative value is only stored. A non-integer
                // raises NumberFormatException, which confParametros does not turn into -1.
                if( chave.equalsIgnoreCase( "LOGMEMORIA" ) ){
                    int capacidade = Integer.parseInt(valor);
                    if(capacidade > 0)
                        logMemoria.iniciaLog(capacidade);
                    else if(capacidade == 0)
                        logMemoria.fechaLog();

                }else if(chave.equalsIgnoreCase("TIMEOUTWS")){
                    // TIMEOUTWS is also parsed as an integer and passed to setTimeout.
                    setTimeout(Integer.parseInt(valor));
                }
            }
        }
    }

    /**
     * Applies one key to the existing channel; confParametros uses it when comm already exists.
     */
    private void definirValorComunicacao(String strChave, String strValor) throws TelleviaException{
        comm.setParameter( strChave, strValor );
    }

    /**
     * Passes through the result of logMemoria unchanged.
     */
    public int resetarLog(){
        return logMemoria.resetarLog();
    }

    public int mostrarLog(String[] logs){
       return logMemoria.mostrarLog(logs);
    }
}
