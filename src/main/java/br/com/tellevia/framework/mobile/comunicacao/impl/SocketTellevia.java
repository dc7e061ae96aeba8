/*
 * Opens a TCP socket channel configured from a string map of parameters, then writes text or raw
 * bytes to it and polls it for replies. The constructor passes each map entry to setParameter,
 * skipping NOME and TIPO, and then checks that HOST, PORT and TIMEOUT ended up valid. iniciar must
 * run before any read or write, because the socket and both data streams stay null until it
 * succeeds. Write failures caused by I/O call fechar. Read failures surface only as a generic
 * exception.
 */
package br.com.tellevia.framework.mobile.comunicacao.impl;

import android.content.Context;

import br.com.tellevia.framework.mobile.comunicacao.AComunicacao;
import br.com.tellevia.framework.mobile.exception.TelleviaComunicacaoException;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;

public final class SocketTellevia extends AComunicacao {
    private Context context;
    private Socket socket = null;
    private DataOutputStream dosEnviaDados = null;
    private DataInputStream disRecebeDados = null;
    private String ip = null;
    private int porta = -1;
    /**
     * Milliseconds. Used both as the socket read timeout in iniciar and as the overall polling
     * deadline in lerDados.
     */
    private int timeout = 6000;
    private String originLog = "SOCKET";
    /**
     * Used only to encode the text in escreverDados(String). lerDados maps each byte to a char
     * with & 0xFF, which reads it as Latin-1 whatever this holds.
     */
    private String charset = "ISO-8859-1";

    public SocketTellevia(Context context, Map<String, String> parametros) throws TelleviaComunicacaoException {
        try {
            // NOME is read first so that later log lines carry the name. A "##" prefix is
            // rewritten, so "##POS" becomes "SOCKET_POS". A missing NOME leaves originLog null.
            this.originLog = parametros.get("NOME");
            if (this.originLog != null && this.originLog.startsWith("##")) {
                this.originLog = "SOCKET_" + this.originLog.substring(2);
            }

            log(1, "Entrada de criacao.");
            Iterator iterator = parametros.keySet().iterator();

            // The inner do-while skips NOME, which is already handled, and TIPO is skipped below.
            // Every other key goes to setParameter, which throws on an unknown key.
            while(true) {
                String chave;
                do {
                    if (!iterator.hasNext()) {
                        // Required values are checked only after all keys are applied, because
                        // setParameter validates only keys that are present. For example, porta
                        // keeps its initial -1 when PORT is absent, so that case fails here.
                        if (this.ip == null) {
                            throw new TelleviaComunicacaoException("Parametro Obrigatorio HOST nao encontrado!");
                        }

                        if (this.porta <= 0) {
                            throw new TelleviaComunicacaoException("Parametro Obrigatorio PORT nao encontrado ou esta mal formatado!");
                        }

                        if (this.timeout <= 0) {
                            throw new TelleviaComunicacaoException("Parametro TIMEOUT esta mal formatado!");
                        }

                        this.setContext(context);
                        log(16, "Saida de criacao.");
                        return;
                    }

                    chave = (String)iterator.next();
                } while(chave.equals("NOME"));

                if (!chave.equals("TIPO")) {
                    this.setParameter(chave, parametros.get(chave));
                }
            }
        } catch (TelleviaComunicacaoException e) {
            this.log(65536, "Criacao nao pode ser realizada [Causa: " + e.getMessage() + "]");
            throw e;
        } catch (Exception e) {
            this.log(65536, "Erro nos parametros de inicializacao! [Causa: " + e.getMessage() + "]");
            throw new TelleviaComunicacaoException("Erro nos parametros de inicializacao! [Causa: " + e.getMessage() + "]");
        }
    }

    /**
     * Returns false only for a zero-length string; a whitespace-only string still gets copied.
     * Otherwise it space-fills the whole buffer and then copies the text from index 0. For
     * example, "AB" into a 4-char buffer gives 'A','B',' ',' '. Text longer than the buffer throws
     * after the buffer has already been blanked.
     */
    private boolean tranfereRetornoLeitura(String retLeitura, char[] buffer) throws TelleviaComunicacaoException {
        if (retLeitura.trim().isEmpty() && retLeitura.length() == 0) {
            return false;
        } else {
            for(int i = 0; i < buffer.length; ++i) {
                buffer[i] = ' ';
            }

            char[] ret = retLeitura.toCharArray();
            if (ret.length > buffer.length) {
                throw new TelleviaComunicacaoException("Tamanho de Retorno de Dados [" + ret.length + "] e maior que o Buffer de Leitura[" + buffer.length + "].");
            } else {
                for(int i = 0; i < ret.length; ++i) {
                    buffer[i] = ret[i];
                }

                return true;
            }
        }
    }

    public boolean escreverDados(String comando) throws TelleviaComunicacaoException {
        try {
            byte[] bytes = comando.getBytes(charset);
            // Appends a 0x0a line feed as the message terminator, so the encoded length grows by
            // one.
            bytes = Arrays.copyOf(bytes, bytes.length + 1);
            bytes[bytes.length -1] = (byte) 0x0a;
            int bytesToSend = bytes.length;
            // Large payloads go out in 1000-byte slices. For example, 2500 bytes are sent as
            // [0,1000), [1000,2000) and [2000,2500). Math.min clamps the last slice end to the
            // array length.
            if (bytesToSend > 1000) {
                int startByte = 0;
                int endByte = 1000;
                while (startByte < bytes.length) {
                    this.dosEnviaDados.write(Arrays.copyOfRange(bytes, startByte, endByte));
                    startByte = endByte;
                    endByte = Math.min(endByte + 1000, bytes.length);
                };
            } else {
                this.dosEnviaDados.write(bytes);
            }
            this.dosEnviaDados.flush();
            return true;
        } catch (IOException e) {
            this.fechar();
            throw new TelleviaComunicacaoException("Impossivel de escrever os dados! Erro de conexao! [Causa: " + e.getMessage() + "]");
        } catch (Exception e) {
            throw new TelleviaComunicacaoException("Nao foi possivel escrever os dados no Stream! [Causa: " + e.getMessage() + "]");
        }
    }

    /**
     * Sends the bytes unchanged, with no terminator appended.
     */
    public boolean escreverDados(byte[] bytes) throws TelleviaComunicacaoException {
        try {
            int bytesToSend = bytes.length;
            // Uses 1024-byte slices with a 5 ms pause between them. An interrupt during
            // Thread.sleep lands in the generic catch, not the I/O one.
            if (bytesToSend > 1024) {
                int startByte = 0;
                int endByte = 1024;
                while (startByte < bytes.length) {
                    this.dosEnviaDados.write(Arrays.copyOfRange(bytes, startByte, endByte));
                    Thread.sleep(5);
                    startByte = endByte;
                    endByte = Math.min(endByte + 1024, bytes.length);
                };
            } else {
                this.dosEnviaDados.write(bytes);
            }
            this.dosEnviaDados.flush();
            return true;
        } catch (IOException e) {
            this.fechar();
            throw new TelleviaComunicacaoException("Impossivel de escrever os dados! Erro de conexao! [Causa: " + e.getMessage() + "]");
        } catch (Exception e) {
            throw new TelleviaComunicacaoException("Nao foi possivel escrever os dados no Stream! [Causa: " + e.getMessage() + "]");
        }
    }

    public void escreverQrCode(String qrCode)throws  TelleviaComunicacaoException{
        //TODO ainda nao implementado
    }

    /**
     * Closes the socket first and then both streams. The fields are not reset to null. The first
     * exception stops the remaining closes and is rethrown wrapped.
     */
    public void fechar() throws TelleviaComunicacaoException {
        try {
            if (this.socket != null) {
                this.socket.close();
            }

            if (this.dosEnviaDados != null) {
                this.dosEnviaDados.close();
            }

            if (this.disRecebeDados != null) {
                this.disRecebeDados.close();
            }

        } catch (Exception e) {
            throw new TelleviaComunicacaoException("O Stream nao pode ser fechado corretamente! [Causa: " + e.getMessage() + "]");
        }
    }

    public String getParameter(String chave) throws TelleviaComunicacaoException {
        try {
            this.log(257, "Retornando o valor da chave [" + chave + "]");
            String ValorChave = null;
            // PORT and TIMEOUT come back as decimal strings, for example porta 9100 gives "9100".
            // An unknown key throws instead of returning null.
            if (chave.equals("HOST")) {
                ValorChave = this.ip;
            } else if (chave.equals("PORT")) {
                ValorChave = this.porta + "";
            } else if (chave.equals("TIMEOUT")) {
                ValorChave = this.timeout + "";
            } else if (chave.equals("NOME")) {
                ValorChave = this.originLog;
            } else {
                if (!chave.equals("CHARSET")) {
                    throw new TelleviaComunicacaoException("[SOCKET] Chave '" + chave + "' nao reconhecida.");
                }

                ValorChave = this.charset;
            }

            this.log(272, "Retornando o Valor " + ValorChave);
            return ValorChave;
        } catch (TelleviaComunicacaoException e) {
            this.log(65536, "Erro ao retornar o valor da chave '" + chave + "'! [Causa: " + e.getMessage() + "]");
            throw e;
        } catch (Exception e) {
            this.log(65536, "Erro nos parametros de configuracao! [Causa: " + e.getMessage() + "]");
            throw new TelleviaComunicacaoException("Erro nos parametros de configuracao! [Causa: " + e.getMessage() + "]");
        }
    }

    public void iniciar() throws TelleviaComunicacaoException {
        try {
            log(16,"Tenta conexao");
            // An existing connection is closed first, so calling iniciar again replaces the socket
            // and its streams.
            if (isConnected()) {
                fechar();
            }
            socket = new Socket(ip, porta);
            // Blocking reads on this socket throw after timeout ms instead of waiting forever.
            socket.setSoTimeout(timeout);
            dosEnviaDados = new DataOutputStream(socket.getOutputStream());
            disRecebeDados = new DataInputStream(socket.getInputStream());
        } catch (Exception e) {
            log(16,"ERRO:"+ e.toString());
            // Cleans up whatever was opened before the failure, for example a socket whose stream
            // could not be obtained.
            this.fechar();
            throw new TelleviaComunicacaoException("O Stream nao pode ser aberto corretamente! [Causa: " + e.getMessage() + " - " + e.getLocalizedMessage() + "]");
        }
    }

    public boolean isConnected() throws TelleviaComunicacaoException {
        // Returns false before iniciar has created a socket.
        return this.socket != null ? this.socket.isConnected() : false;
    }

    /**
     * Fills cBuffer from index 0 with whatever arrives and returns true if at least one byte was
     * read. Positions past the received data keep their old contents. It needs iniciar first; with
     * a null socket the resulting exception is replaced by the generic failure message.
     */
    public boolean lerDados(char[] cBuffer) throws TelleviaComunicacaoException {
        try {
            int nM = 0;
            boolean resultado = false;
            if (this.socket.isConnected()) {

                    // Loop até atingir o tempo de timeout ou 50 esperas sem dados disponiveis
                    int count = 0;
                    long ms = System.currentTimeMillis() + timeout;
                    while (ms > System.currentTimeMillis()) {
                        // available() is polled so that read() is never called with nothing
                        // pending, which would block until the socket timeout.
                        int available = this.disRecebeDados.available();

                        if (available > 0) {
                            int espaco = cBuffer.length - nM;
                            // Stops once the buffer is full; any bytes still pending stay in the
                            // stream for the next call.
                            if (espaco <= 0) {
                                break;
                            }
                            byte[] dados = new byte[Math.min(available, espaco)];
                            int lidos = this.disRecebeDados.read(dados);
                            if (lidos > 0) {
                                // Atualizando o buffer de retorno
                                for (int i = 0; i < lidos; i++) {
                                    cBuffer[nM] = (char) (dados[i] & 0xFF);
                                    nM++;
                                }
                                resultado = true;
                            }
                            // After receiving data the loop polls again immediately without
                            // sleeping.
                            continue;
                        } else {
                            // count is never reset after data arrives, so it counts empty polls
                            // across the whole call. With 50 ms sleeps, 50 empty polls take about
                            // 2.5 s, which usually ends the loop before the default 6000 ms
                            // deadline.
                            if (++count >= 50){
                                break;
                            }
                        }
                        Thread.sleep(50);
                    }

            }
            return resultado;

        } catch (Exception ex) {
            // Any failure, including an I/O error or a null socket, is reported with a fixed
            // message and without the original cause. Unlike the write methods, this path does not
            // call fechar.
            try {
                throw new TelleviaComunicacaoException("Erro encontrado: Falha ao realizar leitura");
            } catch (TelleviaComunicacaoException e) {
                throw e;
            }

        }
    }

    public void setContext(Context context) throws TelleviaComunicacaoException {
        this.context = context;
    }

    public void setParameter(String chave, String valor) throws TelleviaComunicacaoException {
       try {
            this.log(257, "Definindo um parametro [" + valor + "]");
            // Each value is stored before it is checked, so a rejected value stays in the field.
            // For example, PORT "0" leaves porta at 0 and then throws.
            if (chave.equals("HOST")) {
                this.ip = valor;
                if (this.ip == null) {
                    throw new TelleviaComunicacaoException("[SOCKET] Parametro HOST nulo!");
                }
            } else if (chave.equals("PORT")) {
                // A non-numeric value raises NumberFormatException, which the generic catch wraps.
                this.porta = Integer.parseInt(valor);
                if (this.porta <= 0) {
                    throw new TelleviaComunicacaoException("[SOCKET] Parametro PORT[" + this.porta + "] esta mal formatado!");
                }
            } else if (chave.equals("TIMEOUT")) {
                this.timeout = Integer.parseInt(valor);
                if (this.timeout <= 0) {
                    throw new TelleviaComunicacaoException("[SOCKET] Parametro TIMEOUT[" + this.timeout + "] esta mal formatado!");
                }
            } else if (chave.equals("NOME")) {
                this.originLog = valor;
                if (this.originLog == null) {
                    throw new TelleviaComunicacaoException("[SOCKET] Parametro NOME nulo!");
                }
            } else if (!chave.equals("TIPO")) {
                if (!chave.equals("CHARSET")) {
                    throw new TelleviaComunicacaoException("[SOCKET] Parametro '" + chave + "' nao reconhecido.");
                }

                this.charset = valor;
                if (this.charset == null) {
                    throw new TelleviaComunicacaoException("[SOCKET] Parametro CHARSET nulo!");
                }
            }
            this.log(272, "Novo parametro definido!");
        } catch (TelleviaComunicacaoException e) {
            this.log(65536, "Novo parametro nao pode ser definido! [Causa: " + e.getMessage() + "]");
            throw e;
        } catch (Exception e) {
            this.log(65536, "Erro nos parametros de configuracao! [Causa: " + e.getMessage() + "]");
            throw new TelleviaComunicacaoException("Erro nos parametros de configuracao! [Causa: " + e.getMessage() + "]");
        }
    }
}
