/*
 * Sends SAT sale and cancellation requests over one of two routes and returns the raw reply text.
 * The preferred route is a Channel chosen from CANAL_SAT and passed to SatCommands. When no
 * channel applies, a TCP socket to SERVIDOR_SAT is used instead. On that route the request is
 * wrapped in an enviar_sat XML envelope with base64 data, written by sendXml, and the reply is
 * collected into the response field. Errors and the case with no usable route yield "".
 */
package jaldebex.comunica;

import android.util.Base64;

import com.zalrelin.gerentedocumento.Sistema.ContextoAplicativo;

import jaldebex.channel.Marker;
import jaldebex.net.AndroidTransport;
import jaldebex.net.Channel;
import jaldebex.net.ConcentratorChannel;
import jaldebex.net.SatCommands;
import jaldebex.util.Logger2;
import jaldebex.util.StringConcat;
import jaldebex.util.TcpPrinter;

public final class SatClient implements Marker {
  public Channel transport = null;
  public TcpPrinter socket = null;
  /**
   * Raw reply from the last sendXml, or "" when nothing arrived.
   */
  public String response = "";
  
  public final void sendXml(final String data) {
    // getBytes here and new String below use the platform default charset.
    byte[] dataByte = data.getBytes();
    String response = "";
    if (this.socket.isReady()) {
      int i = 0;
      // At most 1000 bytes are written per call. For example, 2500 bytes go out as 1000, 1000 and
      // 500 when each write takes all it is given; a partial write advances i only by r.
      int c = 1000;
      while (i < dataByte.length) {
        int nQtd = dataByte.length - i;
        if (nQtd > c) {
          nQtd = c;
        }
        int r = this.socket.writeBounded(dataByte, i, nQtd);
        if (r >= 0) {
          i += r;
          continue;
        } 
        
        // A negative write result logs, waits one second and stops sending, but the reply poll
        // below still runs.
        Logger2.logMessage(Logger2.LogLevel.ERROR, "sat::sat - Erro de envio");
        try {
          Thread.sleep(1000L);
        } catch (InterruptedException e) {
          e.printStackTrace();
        } 
        break;
      } 
      i = 0;
      int nCount = 0;
      // poll for the answer until it stops arriving
      while (nCount < 5 && i < 100) {
        i++;
        try {
          Thread.sleep(100L);
        } catch (Exception exception) {}
        byte[] iBuffer = this.socket.takeBuffer();
        String strBuffer = new String(iBuffer);
        if (strBuffer.length() > 0) {
          response = StringConcat.concat(response, strBuffer);
          continue;
        } 
        
        if (response.length() > 0) {
          nCount++;
        }
      } 
    } else {
      
      // When the socket is not ready, the method waits one second and leaves the response as "".
      try {
        Thread.sleep(1000L);
      } catch (InterruptedException e) {
        e.printStackTrace();
      } 
    } 
    // response is replaced on every call, so a failed send clears the previous reply.
    this.response = response;
    this.socket.print();
  }
  
  public final String sendSale(int sessionNum, String act, String dados) {
    String result = "";
    try {
      // The transport is tried first; the socket is used only when ensureTransport yields no
      // channel.
      if (ensureTransport()) {
        SatCommands sat = new SatCommands(this.transport);
        result = sat.sendCommand3(sessionNum, act, dados);
      } else {
        
        if (ensureSocket()) {
          // The XML is base64-encoded with flag 2 (NO_WRAP), so it has no line breaks inside the
          // envelope. The session number and activation code are inserted as they are.
          String rawXML = "<enviar_sat><venda>" + "<numSessao>" + sessionNum + "</numSessao>" + "<codAtivacao>" + act + "</codAtivacao>" + "<dados>" + Base64.encodeToString(dados.getBytes(), 2) + "</dados>" + "</venda></enviar_sat>" + "";
          sendXml(rawXML);
          result = this.response;
        } 
      } 
    } catch (Exception fira) {
      Logger2.logMessage(Logger2.LogLevel.ERROR, "sat::sendSale - %s", fira);
      result = "";
    } 
    return result;
  }
  
  public final String sendCancel(int sessionNum, String act, String chaveDoc, String dados) {
    String result = "";
    try {
      if (ensureTransport()) {
        SatCommands sat = new SatCommands(this.transport);
        result = sat.sendCommand4(sessionNum, act, chaveDoc, dados);
      } else if (ensureSocket()) {
        String rawXML = "<enviar_sat><cancelamento>" + "<numSessao>" + sessionNum + "</numSessao>" + "<codAtivacao>" + act + "</codAtivacao>" + "<chaveDoc>" + chaveDoc + "</chaveDoc>" + "<dados>" + Base64.encodeToString(dados.getBytes(), 2) + "</dados>" + "</cancelamento></enviar_sat>" + "";
        sendXml(rawXML);
        result = this.response;
      }
    } catch (Exception fira) {
      Logger2.logMessage(Logger2.LogLevel.ERROR, "sat::sendCancel - %s", fira);
      result = "";
    } 
    return result;
  }
  
  /**
   * The channel is created once and then reused. A CANAL_SAT that is missing, non-numeric or ≤ 0
   * gives AndroidTransport, and 1 gives ConcentratorChannel. Any other positive value, such as 10,
   * gives none, which leads the senders to the socket.
   */
  public final boolean ensureTransport() {
    if (this.transport == null) {
      String MetodoConexao = ContextoAplicativo.variaveis.getValue("CANAL_SAT");
      int conexao = 0;
      if (MetodoConexao != null) {
        try {
          conexao = Integer.parseInt(MetodoConexao);
        } catch (Exception fira) {
          conexao = 0;
        } 
      } else {
        
        conexao = 0;
      } 
      if (conexao > 0) {
        if (conexao == 1) {
          this.transport = new ConcentratorChannel();
        }
      } else {
        
        this.transport = new AndroidTransport(ContextoAplicativo.contextoApp);
      } 
    } 
    return (this.transport != null);
  }
  
  /**
   * Only a CANAL_SAT of exactly 10 with SERVIDOR_SAT set builds the socket, configured as
   * "SERVIDOR:" plus the server value. Once built, the socket is reused.
   */
  public final boolean ensureSocket() {
    int conexao = 0;
    if (this.socket == null) {
      String ComunicacaoSAT = ContextoAplicativo.variaveis.getValue("CANAL_SAT");
      if (ComunicacaoSAT != null) {
        try {
          conexao = Integer.parseInt(ComunicacaoSAT);
        } catch (Exception fira) {
          conexao = 0;
        } 
      } else {
        
        conexao = 0;
      } 
      String servidor = ContextoAplicativo.variaveis.getValue("SERVIDOR_SAT");
      if (servidor != null && conexao >= 10 && 
        conexao == 10) {
        this.socket = new TcpPrinter();
        this.socket.configure("SERVIDOR:" + servidor);
      } 
    } 
    return (this.socket != null);
  }
}
