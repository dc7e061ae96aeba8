package br.com.tellevia.framework.mobile.comunicacao;

import android.content.Context;

import br.com.tellevia.framework.mobile.comunicacao.impl.BluetoothTellevia;
import br.com.tellevia.framework.mobile.comunicacao.impl.ComunicacaoNaoImpl;
import br.com.tellevia.framework.mobile.comunicacao.impl.SerialTellevia;
import br.com.tellevia.framework.mobile.comunicacao.impl.SocketTellevia;
import br.com.tellevia.framework.mobile.comunicacao.impl.UsbTellevia;
import br.com.tellevia.framework.mobile.exception.TelleviaComunicacaoException;
import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.log.TelleviaLogger;

import java.util.Map;

/**
 * Esta classe abstrata e que define e padroniza os metodos de comunicacao com a Tellevia. Este e um core do Framework Tellevia e deve ser.
 * extendida a classe para a inicializacao do framework com uma instancia de AGerenciadorImpressora da Tellevia.
 *
 */
public abstract class AComunicacao {


    /**
     * Atributo para seta o tipo de conexão efetuada
     */
    private static String pszTipoComunicacao = "";

    /**
     * Tipo de conexao desta instancia, capturado no momento da criacao.
     */
    private final String tipoComunicacaoInstancia = pszTipoComunicacao;

    /**
     * Atributo qualquer client do Jar possa acessar uma comunicacao nao implementada.
     */
    public static final AComunicacao COMUNICACAO_PADRAO = new ComunicacaoNaoImpl();

    /**
     * Atributo para definir uma nomenclatura para o metodo de comunicacao que esta sendo implementado e utilizado.
     * Por default a nomenclatura definida e: NAO_IMPLEMENTADA
     */
    public String originLog = "NAO_IMPLEMENTADA";

    /**
     * Atributo para definir um inteiro de produto para o metodo de comunicacao que esta sendo implementado e utilizado.
     * Por default o produto e definido com 0
     */
    public int produto = 0;

    /**
     * Metodo que fornece uma instancia de acordo com o tipo: Os tipos, Tellevia Framework tem implementado sao
     * SERIAL, USB, SOCKET ou BLUETOOTH.
     *
     * @param context. Atributo do Context da Activiy que esta sendo utilizado.
     * @param parameters. Atributo Map<String,String> dos parametros necessarios para a comunicacao acontecer. Obrigatorio para o Framework.
     *        NOME e TIPO sao obrigatorios; o mapa inteiro e repassado a implementacao escolhida.
     *
     * @return Objeto que extende a classe abastrata AComunicacao, de acordo com o tipo Serial, Usb, Socket ou Bluetooth.
     *
     * @throws TelleviaComunicacaoException quando NOME ou TIPO nao sao informados ou o TIPO nao e reconhecido.
     */

    public static AComunicacao getComunicacao(Context context, Map<String,String> parameters) throws TelleviaComunicacaoException {
        String logKey = parameters.get("NOME");
        if(logKey == null) {
            throw new TelleviaComunicacaoException("Nao foi encontrado o parametro para NOME do identificador de Comunicacao.");
        }else if(logKey.startsWith("##")) {
            logKey = "COMUNICACAO_"+logKey.substring(2);
        }
        TelleviaLogger.getReference().log(1, logKey, "Entrada de Comunicacao.");
        String tipo = parameters.get("TIPO");
        AComunicacao comunicacao;
        if(tipo == null) {
            throw new TelleviaComunicacaoException("Nao foi encontrado o parametro para TIPO do identificador de Comunicacao.");
        }else if(tipo.equals("SOCKET")){
            setPszTipoComunicacao(tipo);
            comunicacao = new SocketTellevia(context, parameters);
        }else if(tipo.equals("BLUETOOTH")){
            setPszTipoComunicacao(tipo);
            comunicacao = new BluetoothTellevia(context, parameters);
        }else if(tipo.equals("SERIAL")){
            setPszTipoComunicacao(tipo);
            comunicacao = new SerialTellevia(context, parameters);
        }else if(tipo.equals("USB")) {
            setPszTipoComunicacao(tipo);
            comunicacao = new UsbTellevia(context, parameters);
        }else {
            throw new TelleviaComunicacaoException("Erro nos parametros de inicializacao!");
        }
        TelleviaLogger.getReference().log(16, logKey, "Saida de Comunicacao.");
        return comunicacao;
    }

    /**
     * Metodo usado para definir o tipo de conexao no atributo estatico
     *
     * @param tipoComunicacao tipo de conexao a ser definido
     */
    private static void setPszTipoComunicacao(String tipoComunicacao) {
        AComunicacao.pszTipoComunicacao = tipoComunicacao;
    }

    /**
     * Envia ENQ para a impressora e aguarda, por ate 30 segundos, que o byte de status indique o termino da impressao.
     *
     * @return 1 quando a impressao termina, -51 quando o status indica erro, -1 quando o tempo se esgota.
     * @throws TelleviaException Exceção de erro em operação
     */
    public int fnAguardarTerminoImpressao() {
        int iRetAguardarTerminoImpressao = -1;
        int iStatus1A = 0;
        char[] cbuffer = new char[5];
        String strCasas = "";
        StringBuilder strAux = new StringBuilder(8);
        long lTimes = System.currentTimeMillis() + 30000;

        while (lTimes > System.currentTimeMillis()) {
            this.escreverDados("\u0005");
            long lTime = System.currentTimeMillis() + 10000;

            while (lTime > System.currentTimeMillis()) {
                this.lerDados(cbuffer);

                if (cbuffer[0] != '\0') {
                    break;
                }

                cbuffer = new char[5];
            }

            strAux.setLength(0);

            if (getPszTipoComunicacao().equals("USB")) {
                iStatus1A = (int) cbuffer[0] - 128;
            }
            else {
                iStatus1A = (int) cbuffer[0];
            }

            strAux.append(Integer.toBinaryString(iStatus1A));

            if (strAux.length() > 8) {
                strAux = strAux.replace(0, strAux.length() - 8, "");
            }

            strCasas = String.format("%08d", (Integer.valueOf(strAux.toString())));
            char[] casas = strCasas.toCharArray();

            if (casas[5] == '1' && casas[6] == '1') {

                if (casas[0] == '1' || casas[2] == '1') {
                    iRetAguardarTerminoImpressao = -51;
                    break;
                }
                else if (casas[7] == '0') {
                    iRetAguardarTerminoImpressao = 1;
                    break;
                }
            }
        }

        return iRetAguardarTerminoImpressao;
    }

    /**
     * Metodo que define a instancia do context. Este metodo deve ser utilizado apos a criacao da comunicacao {@link #getComunicacao(Context, Map)}
     * @param context. Atributo do Context da Activiy que esta sendo utilizado.
     *
     * @throws TelleviaComunicacaoException generica para erros ocorridos pela classe abstrata da comunicacao.
     */
    public abstract void setContext(Context context) throws TelleviaComunicacaoException;

    /**
     * Metodo que abre a comunicacao com a impressora. Este metodo pode ser utilizado n vezes para reativar a comunicacao
     * manualmente.
     *
     * @throws TelleviaComunicacaoException generica para erros ocorridos pela classe abstrata da comunicacao.
     */
    public abstract void iniciar() throws TelleviaComunicacaoException;

    /**
     * Metodo que fecha a comunicacao com a impressora.
     * @throws TelleviaComunicacaoException generica para erros ocorridos pela classe abstrata da comunicacao.
     *
     */
    public abstract void fechar() throws TelleviaComunicacaoException;

    /**
     * Metodo para comparar se a comunicacao esta conectada.
     * @return boolean
     *
     * @throws TelleviaComunicacaoException generica para erros ocorridos pela classe abstrata da comunicacao
     */
    public abstract boolean isConnected() throws TelleviaComunicacaoException;

    /**
     * Metodo que define um novo parametro para comunicacao. Este metodo deve ser utilizado apos a criacao da comunicacao
     * {@link #getComunicacao(Context, Map)}
     *
     * @param parametro
     * @param value
     * @throws TelleviaComunicacaoException generica para erros ocorridos pela classe abstrata da comunicacao
     */
    public abstract void setParameter(String parametro, String value) throws TelleviaComunicacaoException;

    /**
     * Metodo que retorna o valor de um parametro da comunicacao. Este metodo deve ser utilizado apos a criacao da comunicacao
     * {@link #getComunicacao(Context, Map)}
     *
     * @param parametro
     * @throws TelleviaComunicacaoException generica para erros ocorridos pela classe abstrata da comunicacao
     */
    public abstract String getParameter(String parametro) throws TelleviaComunicacaoException;

    /**
     * Metodo que registra uma mensagem no TelleviaLogger usando {@link #originLog} como origem.
     *
     * @param nivel - nivel do log: Constantes da classe TelleviaLogger
     * @param data - Data que efetivacmente vai ser logada
     */
    public void log(int nivel, String data) {
        TelleviaLogger.getReference().log(nivel, originLog, data);
    }

    /**
     * Metodo que realiza uma escrita de dado para impressora. Este metodo pode ser
     * utilizado para emitir qualquer tipo de formato
     * @param dados
     * @return retorna verdadeiro quando o dados forem escritos com sucesso, senao retorna falso.
     * @throws TelleviaComunicacaoException generica para erros ocorridos pela classe abstrata da comunicacao
     */
    public abstract boolean escreverDados(String dados) throws TelleviaComunicacaoException;

    /**
     * Metodo que realiza uma escrita de dado para impressora. Este metodo é utilizado para escrita de imagens
     * e outros dados que sao armazenados em um array de bytes
     * @param dados
     * @return retorna verdadeiro quando o dados forem escritos com sucesso, senao retorna falso.
     * @throws TelleviaComunicacaoException generica para erros ocorridos pela classe abstrata da comunicacao
     */
    public abstract boolean escreverDados(byte[] dados) throws TelleviaComunicacaoException;

    /**
     * Metodo que lê os dados do Stream, e grava em um array de datas char[] .
     *
     * @param data
     * @return retorna verdadeiro quando os dados forem lidos com sucesso, senao retorna falso.
     * @throws TelleviaComunicacaoException generica para erros ocorridos pela classe abstrata da comunicacao
     */
    public abstract boolean lerDados(char[] data) throws TelleviaComunicacaoException ;

    /**
     * Metodo para escrita de QRCode.
     *
     * @param text dado a ser escrito
     * @throws TelleviaComunicacaoException generica para erros ocorridos pela classe abstrata da comunicacao
     */
    public abstract void escreverQrCode(String text) throws TelleviaComunicacaoException ;

    /**
     * Metodo usado para obter o tipo de conexão efetuada
     *
     * @return Retorna o tipo de conexão efetuado
     */
    public String getPszTipoComunicacao() {
        return tipoComunicacaoInstancia;
    }
}
