/*
 * Provides static logging shared by the whole app. log drops messages above the configured level,
 * dumps the stored configuration once, and then builds a "[timestamp] [level] text" line. That
 * line goes to the UI logger when one is set, always to the Android log through logMessage, and to
 * a daily file when writeToFile is on. All settings and flags are static fields read on every
 * call.
 */
package jaldebex.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.zalrelin.gerentedocumento.Sistema.ContextoAplicativo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

public final class Logger2
{
  // Formatador para as linhas do log
  public static final SimpleDateFormat timestampFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
  private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
  // Formatador para nome de arquivo
  public static final SimpleDateFormat fileDateFormat = new SimpleDateFormat("yyyyMMdd");

  public static int errorCount;
  /**
   * Set once the configuration dump has been logged; it stays false while the stored preferences
   * are empty, so each call checks again.
   */
  public static boolean configLogged;

  /**
   * With no UI logger and writeToFile false, log returns before formatting, so nothing reaches the
   * Android log either.
   */
  public static boolean writeToFile = true;
  public static LogLevel level = LogLevel.INFO;
  public static int retentionDays = 30;

  public enum LogLevel
  {
    /**
     * A lower value means more severe; a message passes when its value is at most the current
     * level's. APP and ERROR share 0 and always pass, while the default INFO (2) lets through
     * everything except DEBUG (999).
     */
    APP(0), ERROR(0), WARN(1), INFO(2), DEBUG(999);

    public final int value;

    LogLevel(int value)
    {
      this.value = value;
    }
  }

  /**
   * The same levels under the name the older callers use.
   */
  public static final class Level2
  {
    public static final LogLevel APP = LogLevel.APP;
    public static final LogLevel ERROR = LogLevel.ERROR;
    public static final LogLevel WARN = LogLevel.WARN;
    public static final LogLevel INFO = LogLevel.INFO;
    public static final LogLevel DEBUG = LogLevel.DEBUG;
  }

  public static void log(LogLevel l, String message, Object... args)
  {
    // Verifica se a mensagem deve ser logada com base no nível definido
    if (!(l.value <= Logger2.level.value)) return;

    // A null message is dropped silently, before any configuration is dumped.
    if (null == message) return;
    if (null == ContextoAplicativo.interfaceLogger && !Logger2.writeToFile) return;

    // grava configuração uma unica vez
    if (!Logger2.configLogged)
    {
      Context context = ContextoAplicativo.contextoApp;
      if (null != context)
      {
        SharedPreferences sharedPreferences = context.getSharedPreferences("MigrateIFW", Context.MODE_PRIVATE);
        if (null != sharedPreferences)
        {
          Map<String, ?> encryptedChaves = sharedPreferences.getAll();
          String espacos = "";
          // Builds the indentation for the dump: abreConfig gets 33 spaces to indent the closing
          // bracket, and entries get 39 (33, then 1, then 5).
          for (int ii = 0; ii < 33; ii++)
            espacos += " ";
          String abreConfig = espacos;
          espacos += " ";

          for (int ii = 0; ii < 5; ii++)
            espacos += " ";

          if (!encryptedChaves.isEmpty())
          {
            String ret = "\n";
            for (Map.Entry<String, ?> entry : encryptedChaves.entrySet())
            {
              String chave = entry.getKey();
              String valor = entry.getValue().toString();
              // Each key is printed without its first ten characters, followed by its value in
              // brackets.
              ret += espacos + chave.substring(10) + "=[";
              if (chave.contains("JALDEBEX_AUTH"))
              {
                // Value is masked entirely for keys containing JALDEBEX_AUTH.
                ret += "... ***** ...";
              }
              else if (chave.contains("ChaveAcesso") || chave.contains("ChaveParceiro") || chave.contains("CNPJ") || chave.contains("CSC"))
              {
                // Keys matching any of these four substrings have their values masked by
                // ContextoAplicativo.variaveis.maskValue instead of being printed as is.
                ret += ContextoAplicativo.variaveis.maskValue(valor);
              }
              else
              {
                ret += valor;
              }
              ret += "]\n";
            }
            // The flag is set before the nested call, so that call skips this block and cannot
            // recurse again. The outer call then goes on to log its own message after the dump.
            Logger2.configLogged = true;
            Logger2.log(Logger2.LogLevel.INFO, "Logger::BuscaConfiguracaoGrupo=[%s%s]", ret, abreConfig);
          }
        }
      }
    }

    String timestamp = timestampFormat.format(new Date());
    String messageComposite = "";
    try
    {
      // Trata parâmetros nulos
      Object[] parametrizados = new Object[args.length];
      for (int ii = 0; ii < args.length; ii++)
      {
        parametrizados[ii] = (null != args[ii]) ? args[ii] : "null";
      }

      // If formatting fails, for example %d given a string, an error goes to stderr and an empty
      // text is still logged with its timestamp and level.
      messageComposite = String.format(message, parametrizados);
    }
    catch (Exception e)
    {
      System.err.println("[ERROR]" + ((Logger2.errorCount > 0) ? "[" + Logger2.errorCount + "]" : "")
          + " Ao gravar log: "
          + e.getMessage()
          + " At[Parameters Function]");
      messageComposite = "";
    }
    try
    {
      // 1. Formata a mensagem completa
      String formattedMessage = String.format("[%s] [%s] %s", timestamp, l, messageComposite);

      // logar para UI - caso haja
      if (null != ContextoAplicativo.interfaceLogger)
      {
        ContextoAplicativo.interfaceLogger.Loga(ContextoAplicativo.getNomeApp(), formattedMessage);
      }

      // 2. Sempre log para o console
      Logger2.logMessage(formattedMessage);

      // 3. Se configurado, grava em arquivo
      if (Logger2.writeToFile)
      {
        // The UI and console outputs have already been sent at this point, so a failure while
        // writing the file does not undo them; it is reported to stderr instead.
        Logger2.writeLogFile(formattedMessage);
      }
    }
    catch (Exception e)
    {
      System.err.println("[ERROR]" + ((Logger2.errorCount > 0) ? "[" + Logger2.errorCount + "]" : "")
          + " Ao gravar log: "
          + e.getMessage()
          + " At["
          + message
          + "]");
    }
  };

  /**
   * Logs with a level, as log does.
   */
  public static void logMessage(LogLevel l, String message, Object... args)
  {
    log(l, message, args);
  }

  public static void writeLogFile(String message)
  {
    // One file per day, named from fileDateFormat, under JaldeBexFW/Logs. The message bytes use
    // the default charset, and no line separator is added here.
    String filenameAux =
        "JaldeBexFrameworkAndroid" + Logger2.fileDateFormat.format(new Date()) + ".log";
    String filename = "JaldeBexFW/Logs/" + filenameAux;
    FileUtils.writeFile(filename, message.getBytes());
    return;
  }

  /**
   * Receives an already formatted line and writes it to the Android log under the app name.
   * Messages shorter than 3998 characters go out in one call; longer ones are split into
   * consecutive pieces.
   */
  public static void logMessage(String message)
  {
    if (message.length() < 3998)
    {
      Log.i(ContextoAplicativo.getNomeApp(), message);
      // indexOf(...) > 0 ignores a marker at position 0. The substring ends past the marker plus
      // the app name length (+11, +255), capped at the message length.
      if (message.indexOf("???") > 0)
      {
        int disTag = message.indexOf("???");
        disTag = disTag + ContextoAplicativo.getNomeApp().length();
        Log.i(ContextoAplicativo.getNomeApp(), "TK1: " + message.substring(0, Math.min(disTag, message.length())));
        Log.i(ContextoAplicativo.getNomeApp(), "TK2: " + message.substring(0, Math.min(disTag + 11, message.length())));
        Log.i(ContextoAplicativo.getNomeApp(), "TK3: " + message.substring(0, Math.min(disTag + 255, message.length())));
      }
    }
    else
    {
      int inicioIncCor = 0;
      int tamLog = message.length();
      if (message.indexOf("???") > 0)
      {
        int disTag = message.indexOf("???");
        // The cut point is the marker position plus the app name length, capped at the message
        // length.
        disTag = Math.min(disTag + ContextoAplicativo.getNomeApp().length(), message.length());
        // com marcador, os blocos abaixo cobrem somente o trecho até ele
        tamLog = disTag;
        Log.i(ContextoAplicativo.getNomeApp(), message.substring(0, disTag));
        Log.i(ContextoAplicativo.getNomeApp(), message.substring(0, Math.min(disTag + 11, message.length())));
        Log.i(ContextoAplicativo.getNomeApp(), message.substring(0, Math.min(disTag + 255, message.length())));
      }
      // Splits into pieces of at most 3998 characters: a 9000-character message with no marker is
      // logged as 3998, 3998 and 1004. When a marker was found, only the text up to the cut point
      // is split this way.
      while (tamLog > 0)
      {
        int tamCor = (tamLog > 3998) ? 3998 : tamLog;
        Log.i(ContextoAplicativo.getNomeApp(), message.substring(Math.max(inicioIncCor, 0),
                                                                 inicioIncCor + tamCor));
        inicioIncCor += tamCor;
        tamLog = tamLog - tamCor;
      }
    }
    return;
  }

}
