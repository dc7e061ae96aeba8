/*
 * Wraps SAT fiscal-coupon operations as int-returning calls that delegate to one shared static
 * SatNativo backend, and adds an in-memory ring-buffer log listener. Each wrapper logs its entry
 * at level 1 and calls construtorSatNativo before touching satNativo. It then replaces null string
 * arguments with empty strings and forwards them to the matching backend method. It logs the
 * outcome at level 16 and returns 1 on success. A backend TelleviaCheckedException becomes a
 * TelleviaException or the returned error code, depending on the "TRATAEXCECAO" entry in
 * mpConstFramework.
 */
package br.com.tellevia.framework.mobile;

import br.com.tellevia.framework.mobile.exception.TelleviaCheckedException;
import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Utils;
import br.com.tellevia.framework.mobile.log.TelleviaLogger;
import br.com.tellevia.framework.mobile.log.listeners.ITraceListener;
import br.com.tellevia.framework.mobile.sat.PersistenciaJSON;
import br.com.tellevia.framework.mobile.sat.SatNativo;
import java.util.Date;
import java.util.Map;

public class TelleviaMobile implements PrinterManager.PrinterManagerListener
{
	/**
	 * Static, so every instance shares one backend and the sale state it holds.
	 */
	public static SatNativo satNativo;
	private PrinterManager mPrinterManager;
	/**
	 * Must contain "TRATAEXCECAO", because its value is dereferenced without a null check; any
	 * value other than "FALSE" makes failures throw instead of returning the code.
	 */
	private Map<String, String> mpConstFramework;
	/**
	 * Only trace entries whose origin equals this name are captured by LogMemoria.check.
	 */
	private String nomeFachada;

	/**
	 * Listener callback; mPrinterManager must already be assigned when the printer service
	 * connects, since it is used without a check.
	 */
	public void onServiceConnected() {
        mPrinterManager.printerInit();
    }
	
	/***************** INICIO FUNCOES SAT ********************/
	public int aCFCancelarItem_SAT(String strNumItem) throws TelleviaException {
		// Stays 1 unless the backend throws, in which case the exception code replaces it.
		int iRetorno = 1;
		log(1, "aCFCancelarItem_SAT(" + strNumItem + ")");
		try {
			construtorSatNativo();
			if(strNumItem == null) strNumItem = "";
			satNativo.aCFCancelarItem_SAT_Backend(strNumItem);
		} catch (TelleviaCheckedException e) {
			iRetorno = e.getCode();
			log(16, "aCFCancelarItem_SAT(" + iRetorno + ": " + e.getMessage() + ")");
			if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
				throw new TelleviaException(e.getCode(), e.getMessage());
			}
			return iRetorno;
		}

		log(16, "aCFCancelarItem_SAT(" + iRetorno + ")");
		return iRetorno;
	}

	public int aCFTotalizar_SAT(String strTipoDescAcresc, String strValorDescAcresc) throws TelleviaException {
		int iRetorno = 1;
		log(1, "aCFTotalizar_SAT(" + strTipoDescAcresc + ", " + strValorDescAcresc + ")");
		try {
			construtorSatNativo();
			if(strTipoDescAcresc == null) strTipoDescAcresc = "";
			// The discount or surcharge value is normalised with trataParametroContabil(2, ...)
			// only when present; null becomes an empty string without normalisation.
			if(strValorDescAcresc != null) strValorDescAcresc = trataParametroContabil(2, strValorDescAcresc);
			else strValorDescAcresc = "";
			satNativo.aCFTotalizar_SAT_Backend(strTipoDescAcresc, strValorDescAcresc);
		} catch (TelleviaCheckedException e) {
			iRetorno = e.getCode();
			log(16, "aCFTotalizar_SAT(" + iRetorno + ": " + e.getMessage() + ")");
			if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
				throw new TelleviaException(e.getCode(), e.getMessage());
			}
			return iRetorno;
		}

		log(16, "aCFTotalizar_SAT(" + iRetorno + ")");
		return iRetorno;
	}

	public int aCFEfetuarPagamento_SAT(
			String strFormaPgto, String strValor, String strCadmC, String strUsoFuturo
			) throws TelleviaException {

		int iRetorno = 1;
		log(1, "aCFEfetuarPagamento_SAT(" + strFormaPgto + ", " + strValor + ", " + strCadmC + ", " + strUsoFuturo + ")");
		try {
			construtorSatNativo();

			if(strFormaPgto == null){
				strFormaPgto = "";
			}

			if(strValor == null){
				strValor = "";
			} else {
				strValor = trataParametroContabil(2, strValor);
			}

			if(strCadmC == null){
				strCadmC = "";
			}

			// strUsoFuturo is logged but never forwarded to the backend.
			satNativo.aCFEfetuarPagamento_SAT_Backend(strFormaPgto, strValor, strCadmC);
		} catch (TelleviaCheckedException e) {
			iRetorno = e.getCode();
			log(16, "aCFEfetuarPagamento_SAT(" + iRetorno + ": " + e.getMessage() + ")");
			if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
				throw new TelleviaException(e.getCode(), e.getMessage());
			}
			return iRetorno;
		}

		log(16, "aCFEfetuarPagamento_SAT(" + iRetorno + ")");
		return iRetorno;
	}

	public int aCFeCancelarFormaPagamento_SAT(String strIndiceMP) throws TelleviaException {

		int iRetorno = 1;
		log(1, "aCFeCancelarFormaPagamento_SAT(" + strIndiceMP + ")");
		try {
			construtorSatNativo();
			if(strIndiceMP == null) strIndiceMP = "";
			satNativo.aCFeCancelarFormaPagamento_SAT_Backend(strIndiceMP);
		} catch (TelleviaCheckedException e) {
			iRetorno = e.getCode();
			log(16, "aCFeCancelarFormaPagamento_SAT(" + iRetorno + ": " + e.getMessage() + ")");
			if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
				throw new TelleviaException(e.getCode(), e.getMessage());
			}
			return iRetorno;
		}

		log(16, "aCFeCancelarFormaPagamento_SAT(" + iRetorno + ")");
		return iRetorno;
	}

	public int aCFEstornarPagamento_SAT(
			String strNovaFormaPgto, String strFormaPgtoEstorno, String strValor
			) throws TelleviaException {

		int iRetorno = 1;
		log(1, "aCFEstornarPagamento_SAT(" + strNovaFormaPgto + ", " + strFormaPgtoEstorno + ", " + strValor + ")");
		try {
			construtorSatNativo();

			if(strNovaFormaPgto == null){
				strNovaFormaPgto = "";
			}

			if(strFormaPgtoEstorno == null){
				strFormaPgtoEstorno = "";
			}

			if(strValor == null){
				strValor = "";
			} else {
				strValor = trataParametroContabil(2, strValor);
			}

			satNativo.aCFEstornarPagamento_SAT_Backend(strNovaFormaPgto, strFormaPgtoEstorno, strValor);
		} catch (TelleviaCheckedException e) {
			iRetorno = e.getCode();
			log(16, "aCFEstornarPagamento_SAT(" + iRetorno + ": " + e.getMessage() + ")");
			if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
				throw new TelleviaException(e.getCode(), e.getMessage());
			}
			return iRetorno;
		}

		log(16, "aCFEstornarPagamento_SAT(" + iRetorno + ")");
		return iRetorno;
	}

	public int tCFEncerrar_SAT(String strInfoAdic, String strUsoFuturo) throws TelleviaException {
		
		int iRetorno = 1;
		log(1, "tCFEncerrar_SAT(" + strInfoAdic + ", " + strUsoFuturo + ")");

		try {
			construtorSatNativo();

			if(strInfoAdic == null)
				strInfoAdic = "";

			// Builds the closing XML with an empty second argument instead of strUsoFuturo, then
			// sends it through envioSATDadosXMLAuxiliar.
			String xmlEnvio = satNativo.tCFEncerrar_SAT_Backend(strInfoAdic,"", getTimeout(),getContext());
			iRetorno = envioSATDadosXMLAuxiliar(xmlEnvio, 0, true);

			// A result of 1 deletes the persisted sale JSON and clears the in-memory CFe data so
			// the next sale starts empty; -99 clears the same state but still falls through to the
			// error path.
			if(iRetorno == 1){
				PersistenciaJSON.excluiPersistencia();
				satNativo.LimpaInfCFe();
				log(16, "tCFEncerrar_SAT(" + iRetorno + ")");
				return iRetorno;
			}
			else if(iRetorno == -99) {
				PersistenciaJSON.excluiPersistencia();
				satNativo.LimpaInfCFe();
			}

			log(16, "tCFEncerrar_SAT(" + iRetorno + ")");
			if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
				// The message is the literal text "iRetorno", not the code's value.
				throw new TelleviaException(iRetorno, "iRetorno");
			}
			return iRetorno;

		} catch (TelleviaCheckedException e) {
			iRetorno = e.getCode();
			log(16, "tCFEncerrar_SAT(" + iRetorno + ": " + e.getMessage() + ")");
			if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
				throw new TelleviaException(e.getCode(), e.getMessage());
			}
			return iRetorno;
		} catch (TelleviaException e) {
			iRetorno = e.getCode();
			log(16, "tCFEncerrar_SAT(" + iRetorno + ": " + e.getMessage() + ")");
			if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
				throw e;
			}
			return iRetorno;
		}
	}

	public int tCFeCancelar_SAT() throws TelleviaException {
		
		int iRetorno = 1;
		log(1, "tCFeCancelar_SAT()");

		try {
			construtorSatNativo();
			// State 0 is handled as no sale in progress, so the last finished sale is cancelled by
			// the access key stored under CONFIGURACAO\chaveConsulta; any other state cancels the
			// sale being built in the backend.
			if(satNativo.getEstadoVenda() == 0){
				String strChaveAcesso = satNativo.RegRetornarValor_SAT("CONFIGURACAO\\chaveConsulta");
				if(strChaveAcesso.isEmpty()){
					// With no stored key it returns 1 without cancelling anything and without the
					// closing log entry.
					return iRetorno;
				}
				iRetorno = cancelarUltimaVenda_SAT(strChaveAcesso);
			}
			else {
				satNativo.tCFeCancelar_SAT_Backend();
			}
			log(16, "tCFeCancelar_SAT(" + iRetorno + ")");
			return iRetorno;
		} catch (TelleviaCheckedException e) {
			iRetorno = e.getCode();
			log(16, "tCFeCancelar_SAT(" + iRetorno + ": " + e.getMessage() + ")");
			if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
				throw new TelleviaException(e.getCode(), e.getMessage());
			}
			return iRetorno;
		}

	}

	/**
	 * Copies the backend text into the caller's char array; an array too short for it shows up as
	 * an ArrayIndexOutOfBoundsException and is reported as -99.
	 */
	public int rInfoEstendida_SAT_Tellevia(String pszIndice, char pszRetorno[]) throws TelleviaException {

		int iRetorno = 1;
		log(1, "rInfoEstendida_SAT("+ pszIndice + ", " + String.valueOf(pszRetorno) + ")");

		try {
			construtorSatNativo();
			if(pszIndice == null)
				pszIndice = "";
			String pszRetornoStr = satNativo.rInfoEstendida_SAT_Backend(pszIndice);
			Utils.fnStringToChar(pszRetornoStr, pszRetorno);
		} catch (TelleviaCheckedException e) {
			iRetorno = e.getCode();
			log(16, "rInfoEstendida_SAT("+ iRetorno + ": " + e.getMessage() + ")");

			if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
				throw new TelleviaException(e.getCode(), e.getMessage());
			}

			return iRetorno;
		} catch(ArrayIndexOutOfBoundsException e) {
			iRetorno = -99;
			log(16, "rInfoEstendida_SAT("+ iRetorno + ": " + "Variavel pszRetorno menor que o esperado." + ")");

			if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
				throw new TelleviaException(iRetorno, "Variavel pszRetorno menor que o esperado.");
			}

			return iRetorno;
		}

		log(16, "rInfoEstendida_SAT("+ iRetorno + "," + String.valueOf(pszRetorno) + ")");
		return iRetorno;
	}
	/*************** FIM FUNCOES SAT ********************/


	/*************INICIO CLASSE DE LOG DA APLICACAO *********************/
private class LogMemoria implements ITraceListener{
		private int capacidade;
		private int iniFila;
		private int finFila;
		private boolean active;
		private String[] logs;
		
		LogMemoria(){
			iniFila = 0;
			finFila = 0;
			active = false;
		}
		
		/**
		 * The first call allocates the buffer, registers this listener and turns the logger on;
		 * later calls only resize, and only when the size differs.
		 */
		void iniciaLog(int tamLog){
			if(active){
				if(capacidade != tamLog)
					modificaCapacidade(tamLog);
			}
			else{
				logs = new String[tamLog];
				TelleviaLogger.getReference().addTraceListener(this);
				active = true;
				TelleviaLogger.getReference().setActive(active);
				capacidade = tamLog;
			}
		}
		
		/**
		 * Unregisters and resets the indices but keeps the array, so old entries become
		 * unreachable rather than erased.
		 */
		void fechaLog(){
			if(active==false)
				return;
			
			TelleviaLogger.getReference().removeTraceListener(this);
			iniFila = 0;
			finFila = 0;
			
			active = false;
		}
		
		/**
		 * Throws when empty; when full the caller's array must hold capacidade entries even though
		 * only capacidade-1 are copied.
		 */
		int mostrarLog(String[] log) throws TelleviaException{
			int i;
			int count = 0;
		
			if(isVazio())
				throw new TelleviaException("Lista de Logs esta Vazia.");
			
			if(isCheio()){
				if(log.length < capacidade)
					throw new TelleviaException("Array passado por parametro nao tem tamanho suficiente. [" +
												  log.length + " < " + capacidade + "]");
			}
			else{
				if(log.length < finFila - iniFila)
					throw new TelleviaException("Array passado por parametro nao tem tamanho suficiente. [" +
							  log.length + " < " + (finFila - iniFila) + "]");
			}

			// Copies the ring buffer from its head to its tail into the caller's array
			for(i=iniFila; ;){
				
				log[count] = logs[i];
			
				try {
					// Pauses 5 ms per copied entry, so a full buffer of 100 lines takes about half
					// a second.
					Thread.sleep(5);
				} catch (InterruptedException e) {}
				
				count++;
				// Wraps the index back to 0 after the last slot; the loop ends on reaching the
				// tail, which is never copied because it is the empty slot.
				i = (i + 1) % capacidade;
				
				if(i == finFila)
					break;
			}
			return 0;
		}
		
		/**
		 * Safe to call before iniciaLog: with no array it returns 0 without touching the indices.
		 */
		int resetarLog(){
			int i;
			
			if(logs == null)
				return 0;
			
			iniFila = 0;
			finFila = 0;
			for(i=0 ; i<logs.length ; i++)
				logs[i] = null;
			return 0;
		}
		
		/**
		 * Copies entries oldest-first from the current head into the new array starting at slot 0,
		 * stopping at the old tail or at the new capacity, whichever comes first.
		 */
		private void modificaCapacidade(int nCapacidade){
			int inicio;
			String[] aux;
			
			aux = logs;
			logs = new String[nCapacidade];
			inicio = iniFila;
			
			for(int i=0 ; i<nCapacidade ; i++){
				logs[i] = aux[inicio];
				inicio = (inicio + 1) % capacidade; 
				if(inicio == finFila)break;
			}
			
			capacidade = nCapacidade;
		}
		
		private boolean isCheio(){
			// With capacidade 4, head 0 and tail 3 give (3+1)%4 == 0, so three stored lines
			// already count as full.
			return iniFila == (finFila + 1)%capacidade;
		}
		
		private boolean isVazio(){
			return iniFila == finFila;
		}
		
		private void enfileira(String linhaLog){
			
			if(isCheio()){
				// When full, the head advances first so the oldest line is overwritten by the new
				// one.
				iniFila = (iniFila + 1)%capacidade;
			}

			logs[finFila] = linhaLog;
			finFila = (finFila + 1)%capacidade;
		}

		public void traceOcurred(int iLevel, String strOrigem, String strLogMessage, Date date){
			// Each line is stored as "<local date>: [<origem>] - <message>".
			enfileira(date.toLocaleString() + ": ["+strOrigem + "] - " + strLogMessage);
		}
		
		/**
		 * Verifica se os logs do app devem ser acionados, de acordo com o level do log e a fachada
		 **/
		public boolean check(int level, String strOrigem){
			// Rejects every origin except nomeFachada, so traces from other callers never reach
			// the buffer.
			if(!strOrigem.equals(nomeFachada))
				return false;

			// Accepts levels that have bit 1 or bit 16 set, matching the log(1, ...) entry and
			// log(16, ...) exit calls in the wrappers; level 2, for example, is rejected.
			if( (level & 1) == 0 && (level & 16) == 0 ){
				return false;
			}
		
			return active;
		}
	}
	/***************FIM CLASSE DE LOG DA APLICACAO *********************/
}
