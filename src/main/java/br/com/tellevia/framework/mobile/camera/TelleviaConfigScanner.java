/*
 * Holds the settings for one barcode scan, adding exception handling, a beep id, a read timeout
 * and accepted barcode types to the ZXing library config it extends. defineConfiguracao takes one
 * upper-case key and its string value at a time and parses the value by key into either a
 * base-class field or a field here. It logs any failure and wraps it in TelleviaScanException. A
 * TIPOCODIGO value is checked by validaTipoCodigo against the static list of format names, which
 * is filled once when the class loads, and is stored with its brackets removed.
 */
package br.com.tellevia.framework.mobile.camera;

import br.com.tellevia.framework.mobile.camera.dependencies.config.ZXingLibConfig;
import br.com.tellevia.framework.mobile.exception.TelleviaScanException;
import br.com.tellevia.framework.mobile.log.TelleviaLogger;

import java.util.ArrayList;
import java.util.List;

public class TelleviaConfigScanner extends ZXingLibConfig {
   private static final long serialVersionUID = 2576460853721185154L;
   public static final String INTENT_KEY = "TelleviaConfigScanner";
   /**
    * Shared by every instance and filled only by the static block; validaTipoCodigo reads it to
    * accept format names.
    */
   private static List<String> lsCodigos = new ArrayList<>();
   public boolean trataExcecao = false;
   public int idBeepCode = 0;
   /**
    * Default read timeout; defineConfiguracao accepts only values above zero.
    */
   public int timeoutLeitura = 10000;
   public String tipoCodigo = "";

   public TelleviaConfigScanner() {
      // Beep on decode stays off unless PLAYBEEPONDECODED turns it on.
      super.playBeepOnDecoded = false;
   }

   private void log(int level, String mensage) {
      TelleviaLogger.getReference().log(level, "TelleviaConfigScanner", mensage);
   }

   /**
    * Returns false only for null and true for empty text or for a bracketed list whose every name
    * is in lsCodigos; it throws for an unknown name or for missing brackets.
    */
   private boolean validaTipoCodigo(String config) throws TelleviaScanException {
      boolean ret = false;
      if (config == null) {
         ret = false;
      } else if (config.equals("")) {
         ret = true;
      } else if (config.indexOf("[") != -1 && config.indexOf("]") != -1) {
         // Splitting '[QR_CODE,EAN_13]' on '[', ']' and ',' gives '', 'QR_CODE', 'EAN_13', because
         // split drops the trailing empty piece after ']'; an empty name between two commas is not
         // in the list and throws.
         String[] codigos = config.split("\\[|\\]|,");

         // the first piece is whatever precedes the '[' and is not checked
         for(int i = 1; i < codigos.length; ++i) {
            if (!lsCodigos.contains(codigos[i])) {
               throw new TelleviaScanException("O codigo '" + codigos[i] + "' nao e um codigo valido para leitura!");
            }
         }

         ret = true;
      } else {
         throw new TelleviaScanException("Formatacao incorreta. Nao foi identificado o '[' e o ']' que delimitam o identificador de configuracao do Tipo do Codigo de Barras que sera lido");
      }

      return ret;
   }

   /**
    * Keys must already be upper case. Any parse failure, such as a non-numeric IDBEEPCODE or a
    * null value, is rethrown as TelleviaScanException naming the setting in desc.
    */
   public void defineConfiguracao(String chave, String valor) throws TelleviaScanException {
      // Names the setting for the generic catch message; it stays empty if the key itself fails,
      // e.g. a null chave.
      String desc = "";

      try {
         this.log(257, "Definindo um parametro [" + valor + "]");
         if (chave.equals("COPYTOCLIPBOARD")) {
            desc = "CopyToClipBoard";
            // Any value other than 'true' in any case sets false; a null valor throws here and is
            // wrapped below.
            super.copyToClipboard = Boolean.parseBoolean(valor.toLowerCase());
         } else if (chave.equals("VIBRATEONDECODED")) {
            desc = "VibrateOnDecoded";
            super.vibrateOnDecoded = Boolean.parseBoolean(valor.toLowerCase());
         } else if (chave.equals("PLAYBEEPONDECODED")) {
            desc = "PlayBeepOnDecoded";
            super.playBeepOnDecoded = Boolean.parseBoolean(valor.toLowerCase());
         } else if (chave.equals("REVERSEIMAGE")) {
            desc = "ReverseImage";
            super.reverseImage = Boolean.parseBoolean(valor.toLowerCase());
         } else if (chave.equals("LUZFRONTAL")) {
            desc = "LuzFrontal";
            super.useFrontLight = Boolean.parseBoolean(valor.toLowerCase());
         } else if (chave.equals("TRATAEXCECAO")) {
            desc = "TrataExcecao";
            this.trataExcecao = Boolean.parseBoolean(valor.toLowerCase());
         } else if (chave.equals("CAMERAFRONTAL")) {
            desc = "CameraFrontal";
            super.useFrontCam = Boolean.parseBoolean(valor.toLowerCase());
         } else if (chave.equals("IDBEEPCODE")) {
            desc = "IdBeepCode";
            this.idBeepCode = Integer.parseInt(valor);
            // Zero is accepted here, unlike TIMEOUTLEITURA.
            if (this.idBeepCode < 0) {
               throw new TelleviaScanException("[TelleviaScaner] Parametro IDBEEPCODE[" + this.idBeepCode + "] esta mal formatado!");
            }
         } else if (chave.equals("TIMEOUTLEITURA")) {
            desc = "TimeoutLeitura";
            this.timeoutLeitura = Integer.parseInt(valor);
            if (this.timeoutLeitura <= 0) {
               throw new TelleviaScanException("[TelleviaScaner] Parametro TIMEOUTLEITURA[" + this.timeoutLeitura + "] esta mal formatado!");
            }
         } else {
            if (!chave.equals("TIPOCODIGO")) {
               throw new TelleviaScanException("[TelleviaScaner] Parametro '" + chave + "' nao reconhecido.");
            }

            desc = "TipoCodigo";
            // Whitespace is removed first, so '[QR_CODE, EAN_13]' validates as '[QR_CODE,EAN_13]'.
            String tipo = valor.replaceAll("\\s", "");
            if (!this.validaTipoCodigo(tipo)) {
               throw new TelleviaScanException("[TelleviaScaner] Parametro TIPOCODIGO >> " + tipo + " << esta invalido!");
            }

            // Stores '[QR_CODE,EAN_13]' as 'QR_CODE,EAN_13'; an empty value stays empty.
            this.tipoCodigo = tipo.replaceAll("\\[|\\]", "");
         }

         this.log(272, "Novo parametro definido!");
      } catch (TelleviaScanException e) {
         // Errors that are already specific are logged and rethrown unchanged, so their message is
         // kept.
         this.log(65536, "Novo parametro nao pode ser definido! [Causa: " + e.getMessage() + "]");
         throw e;
      } catch (Exception e) {
         this.log(65536, "Erro nos parametros de configuracao " + desc + "! [Causa: " + e.getMessage() + "]");
         throw new TelleviaScanException("Erro nos parametros de configuracao " + desc + "! [Causa: " + e.getMessage() + "]");
      }

   }

   public boolean isTrataExcecao() {
      return this.trataExcecao;
   }

   static {
      // Names accepted in a TIPOCODIGO list; matching is exact and case-sensitive, so 'qr_code' is
      // rejected.
      lsCodigos.add("AZTEC");
      lsCodigos.add("CODABAR");
      lsCodigos.add("CODE_39");
      lsCodigos.add("CODE_93");
      lsCodigos.add("CODE_128");
      lsCodigos.add("DATA_MATRIX");
      lsCodigos.add("EAN_8");
      lsCodigos.add("EAN_13");
      lsCodigos.add("ITF");
      lsCodigos.add("PDF_417");
      lsCodigos.add("QR_CODE");
      lsCodigos.add("RSS_14");
      lsCodigos.add("RSS_EXPANDED");
      lsCodigos.add("UPC_A");
      lsCodigos.add("UPC_E");
      lsCodigos.add("UPC_EAN_EXTENSION");
   }
}
