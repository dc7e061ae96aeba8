/*
 * Numbers documents per ufCode and tracks a contingency window. reserveNumber picks the next
 * series and number for a model and CNPJ from SeriesEntry counters in entries. loadSequenceFromKey
 * seeds those counters from variaveis keys built as NNF, CNPJ, two-digit ufCode, S, three-digit
 * series, A and model, and confirmNumber stores a used number under that key while holding lock.
 * beginContingency stamps a start, scheduleContingencyEnd sets an end a delay after it, and
 * checkContingency clears both once that end has passed.
 */
package jaldebex.cache;

import com.zalrelin.gerentedocumento.Sistema.ContextoAplicativo;

import jaldebex.util.Logger2;
import jaldebex.util.StringBuilders;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.concurrent.locks.ReentrantLock;

public final class NumberingControl {

    public Calendar contingencyStart = null;
    public long   contingencyEnd; 
    /**
     * Fair lock held by confirmNumber across its load, update and persist steps.
     */
    public final ReentrantLock lock = new ReentrantLock(true);

    public int idToken = 0;
    public int tpAmb = 0;
    public boolean contingencyActive = false;
    public int ufCode;
    public int serieMin = 0;
    public int serieMax = 0;
    public String csc;
    public String qrCode;
    public String consultaChave;
    public jaldebex.cache.ParsedLine technicalResponsible = null;
    public String chaveAcesso = null;
    public String chaveParceiro = null;
    public String ufName = "";
    public ArrayList entries = new ArrayList();     

    /**
     * One counter: the last number of a series for a model, where modelo 0 matches any model.
     */
    public final class SeriesEntry {
        public int serie = 0;
        public long numero = 0;
        public int modelo = 0;
        public String cnpj = "";
    }
    
	public NumberingControl(int uf) {
		ufCode = uf;
	}
	
	/**
	 * Returns 1 while a contingency is active, else 0. With no end scheduled, or with the end
	 * still ahead, the answer follows contingencyStart; once the end has passed, both fields
	 * reset. Example: an end at start + 300000 ms gives 1 at start + 299999 and 0 at start +
	 * 300001.
	 */
	public final int checkContingency() {

	    if (contingencyEnd == 0 || Calendar.getInstance().getTimeInMillis() <= contingencyEnd) {
	        return (contingencyStart != null) ? 1 : 0; 
	    }	

	    if (contingencyStart != null) {
	        Logger2.log(Logger2.Level2.INFO, "configuracao_uf::contingencia - finalizando contingencia para %s", ufName);
	    }
	    contingencyStart = null;
	    contingencyEnd = 0;
	    return 0;
	}
	
	/**
	 * Returns the first entry with the series whose model equals modelo or is 0, or null.
	 */
	public final SeriesEntry findEntry(int serieDesejada, int modelo) {

	    for (int i = 0; i < entries.size(); i++) {
	        SeriesEntry entry = (SeriesEntry) entries.get(i);
	        if (entry.serie == serieDesejada && (entry.modelo == modelo || entry.modelo == 0))
	            return entry;
	    }
	    return null;
	}

	/**
	 * A non-zero EMITIR_EM_CONTINGENCIA returns the current time without storing it. Otherwise a
	 * positive TIPO_CONTINGENCIA starts a window if none is running, clearing any scheduled end; a
	 * running window is kept as is. The result is null when no contingency is active.
	 */
	public final Calendar beginContingency() {

	    int existingContingency = 0;
	    if (ContextoAplicativo.variaveis.exists("TIPO_CONTINGENCIA")) {
	        existingContingency = ContextoAplicativo.variaveis.getInt("TIPO_CONTINGENCIA");
	    }
	        
	    int forcaAutorizacao = 0;
	    if (ContextoAplicativo.variaveis.exists("EMITIR_EM_CONTINGENCIA")) {
	        forcaAutorizacao = ContextoAplicativo.variaveis.getInt("EMITIR_EM_CONTINGENCIA");
	    }
	        
	    if (forcaAutorizacao != 0) {
	            return Calendar.getInstance();
	    }
	        
	    if (existingContingency > 0 &&  contingencyStart == null) {
	        contingencyStart = Calendar.getInstance();
	        contingencyEnd = 0;
	        Logger2.log(Logger2.Level2.INFO, "configuracao_uf::inicioContingencia - iniciando contingencia para %s", ufName);
	    }

	    return contingencyStart;
	}

	/**
	 * Makes sure entries has a counter for the series and model in key and returns 1. It returns 0
	 * when the series is not positive or no stored number is found. The series is the three
	 * characters after the first 'S' and the model the one after the first 'A', e.g. "007" and "5"
	 * for a key ending in S007A5.
	 */
	public final int loadSequenceFromKey(String key) {

		int serie = 0;
		int modelo = 0; 

	    if (key != null) {
		    serie = ContextoAplicativo.atoi(key.substring(key.indexOf('S')+1 ,key.indexOf('S')+4));  
		    modelo = ContextoAplicativo.atoi(key.substring(key.indexOf('A')+1 ,key.indexOf('A')+2));   
	    }

	    if (serie <= 0) {
	        return 0;
	    }
			
	   SeriesEntry entry = findEntry(serie, modelo);
	   if (entry != null) {
	       return 1;
	   }

	   String value = ContextoAplicativo.variaveis.getValue(key);
        if (value == null) {
        	// With nothing under the full key, the key without its A and model is tried, so a
        	// number saved without a model still seeds this model's counter.
        	int posA = key.indexOf('A');
        	if (posA > 0) {
        		key = key.substring(0, posA);
                value = ContextoAplicativo.variaveis.getValue(key);
        	}

        }
        
        if (value != null) {
       	    long numero = Long.parseLong(value);
            SeriesEntry entry1 = new SeriesEntry();
            entry1.numero = numero;
            entry1.serie = serie;
            entry1.modelo = modelo;
            entries.add(entry1);
            return 1;
        }
        
	    return 0;
	}
	
	/**
	 * Writes the in-memory number for the key's series and model back under the same key as
	 * decimal text; nothing is written when no counter matches. Integer.parseInt reads the series
	 * here.
	 */
	public final void persistNumber(String key) {

		int serie = 0;
		int modelo = 0; 
		
	    if (key != null) {
		    serie = Integer.parseInt(key.substring(key.indexOf('S')+1 ,key.indexOf('S')+4));  
		    modelo = ContextoAplicativo.atoi(key.substring(key.indexOf('A')+1 ,key.indexOf('A')+2));   
	    }

	    SeriesEntry entry = serie > 0 ? findEntry(serie, modelo) : null;
	    if (entry != null) {
			ContextoAplicativo.variaveis.setValue(key, StringBuilders.startBuilder("").append(entry.numero).toString());
	    }
	}

	/**
	 * Sets the first counter with the same series and exact model to entry.numero and persists it,
	 * all under lock; exceptions inside are swallowed. The starting-series settings are then
	 * deleted whether or not a counter matched.
	 */
	public final void confirmNumber(SeriesEntry entry)
	{
	    for (int i = 0; i < entries.size(); i++) {
	        SeriesEntry localEntry = (SeriesEntry) entries.get(i);
	        if (localEntry.serie == entry.serie && localEntry.modelo == entry.modelo) {
	            lock.lock();
	            try {
	        		String key = "NNF" + entry.cnpj + String.format("%02d", ufCode) + "S" + String.format("%03d", entry.serie) + "A" + entry.modelo;
	        	    loadSequenceFromKey(key);
	        	    localEntry.numero = entry.numero;
	        	    persistNumber(key);
	            }
	            catch(Exception e) {
	            }
	            finally {
	                lock.unlock();
	            }
	            break;
	        }
	    }

        if (ContextoAplicativo.variaveis.exists("SERIE_INICIAL_NFCE") && ContextoAplicativo.variaveis.exists("SEQUENCIAL_INICIAL_NFCE")) {
            ContextoAplicativo.variaveis.setValue("SERIE_INICIAL_NFCE", "NULL");
            ContextoAplicativo.variaveis.setValue("SEQUENCIAL_INICIAL_NFCE", "NULL");	    	
        }

	}

	public final SeriesEntry reserveNumber(int modelo, String cnpj, int serie, long numero) {
	    SeriesEntry entry;

	    entry = new SeriesEntry();
	    entry.serie = serie;
	    entry.numero = numero;
	    entry.cnpj = cnpj;
	    entry.modelo = modelo;    

	    // A CNPJ that is not 14 characters long returns the request as given, with no bounds or
	    // counters applied.
	    if (cnpj.length() != 14)
	        return entry;    

		int localSerieMin = serieMin;
		int localSerieMax = serieMax;

	    // Unset or out-of-range bounds default to 1 and 900, and max never stays below min; e.g.
	    // serieMin 0 and serieMax 950 give 1 to 900.
	    if (localSerieMin < 1 || localSerieMin > 900)
	        localSerieMin = 1;

	    if (localSerieMax < 1 || localSerieMax > 900)
	        localSerieMax = 900;

	    if (localSerieMax < localSerieMin)
	        localSerieMax = localSerieMin;
	    
	    if (entry.numero < 0)
	        entry.numero = 1;

	    if (entry.serie < localSerieMin || entry.serie > localSerieMax) {
	        entry.serie = localSerieMin;
	        entry.numero = 1;
	    }

	    loadSequenceFromKey("NNF" + cnpj + String.format("%02d", ufCode) + "S" + String.format("%03d", entry.serie) + "A" + modelo);

	    // serie becomes the scan index; it equals entries.size() after the loop only when no
	    // counter matched, which the check below relies on.
	    for (serie = 0; serie < entries.size(); serie++) {
	    	SeriesEntry entry2 = (SeriesEntry) entries.get(serie);    

	        // Reached only after the rollover below moved the series past the maximum; it wraps to
	        // the lowest series at number 1 and rescans.
	        if (entry.serie < localSerieMin || entry.serie > localSerieMax)
	        {
	            entry.serie = localSerieMin;
	            entry.numero = 1;
	            loadSequenceFromKey("NNF" + cnpj + String.format("%02d", ufCode) + "S" + String.format("%03d", entry.serie) + "A" + modelo);
	            // restarts the scan from the first entry
	            serie = -1;
	            continue;
	        }

	        if (entry2.serie != entry.serie) {
	        	continue;
	        }

	        if (entry2.modelo != modelo && entry2.modelo != 0) {
	        	continue; 
	        }
	        
	        // A counter at 1,000,000,000 or more is exhausted: the search moves to the next series
	        // with number 0, so that series' counter plus one, or 1 for a new counter, decides.
	        if (entry2.numero >= 1000000000) {
	            entry.numero = 0;
	            entry.serie++;
	            loadSequenceFromKey("NNF" + cnpj + String.format("%02d", ufCode) + "S" + String.format("%03d", entry.serie) + "A" + modelo);
	            serie = -1;
                continue;
	        }

	        try {
	        	// A requested number above the counter is kept; otherwise the counter's next value
	        	// is used. Either way the counter takes the result, in memory only. Example:
	        	// counter 41 and a request of 0 or 30 give 42; a request of 50 gives 50.
	        	if (entry.numero == 0 || entry.numero <= entry2.numero)
	        		entry.numero = entry2.numero+1;

	        	entry2.numero = entry.numero;
	        }
	        catch(Exception e) {
	        }
	        break;
	    }
	    
	    // No counter matched: a new one starts at the requested number, at least 1.
	    if (serie == entries.size())
	    {
	    	SeriesEntry entry2 = new SeriesEntry();
	        if (entry.serie < localSerieMin || entry.serie > localSerieMax)
	        {
	            entry.serie = localSerieMin;
	            entry.numero = 1;
	        }
	        if (entry.numero <= 0)
	            entry.numero = 1;
	        entry2.modelo = modelo;
	        entry2.serie = entry.serie;
	        entry2.numero = entry.numero;
	        entries.add(entry2);
	    }

	    // .. verifica se ha serie/sequencial inicial para NFC-e. 
	    if (ContextoAplicativo.variaveis.exists("SERIE_INICIAL_NFCE") && ContextoAplicativo.variaveis.exists("SEQUENCIAL_INICIAL_NFCE")) {
	    		    
	    	int serieInicialNFCe = ContextoAplicativo.variaveis.getInt("SERIE_INICIAL_NFCE");
	    	        
		    int sequencialInicialNFCe = ContextoAplicativo.variaveis.getInt("SEQUENCIAL_INICIAL_NFCE");
		    
		    Logger2.log(Logger2.Level2.INFO, "verificaAplicaSerieSequencialInicial - Serie=[%d], Sequencial=[%d]", serieInicialNFCe, sequencialInicialNFCe);
		    // The stored starting number replaces the result only for the matching series and
		    // leaves the counter in entries unchanged.
		    if (serieInicialNFCe > 0 && sequencialInicialNFCe > 0 && serieInicialNFCe == entry.serie) {
		    	entry.numero = sequencialInicialNFCe;
		    }
	    }
	    	    
	    Logger2.log(Logger2.Level2.INFO, "BuscaNumeroNF N:%d,  S:%d", entry.numero, entry.serie);
	    return entry;
	}

	/**
	 * Sets one setting by its case-sensitive name and returns 1; returns 0 for an unknown name or
	 * a number that fails to parse, leaving the field unchanged.
	 */
	public final int applyProperty(String property, String value) {
	    
	    try {
	        if (property.equals("serieMin")) {
	        	serieMin = Integer.parseInt(value); 
	        }
	        else if (property.equals("serieMax")) {
           	    serieMax = Integer.parseInt(value); 
	        }
	        else if (property.equals("idToken")) {
           	    idToken = Integer.parseInt(value); 
	        }
	        else if (property.equals("CSC")) {
           	    csc = value; 
	        }
	        else if (property.equals("qrcode")) {
           	    qrCode = value; 
	        }
	        else if (property.equals("consultaChave")) {
           	    consultaChave = value; 
	        }
	        else if (property.equals("contingenciaOffline")) {
           	    // The value is parsed only to check it; nothing is stored.
           	    Integer.parseInt(value); 
	        }
	        else if (property.equals("tpAmb")) {
           	    tpAmb = Integer.parseInt(value); 
	        }
	        else if (property.equals("chaveAcesso")) {
           	    chaveAcesso = value; 
	        }
	        else if (property.equals("chaveParceiro")) {
           	    chaveParceiro = value; 
	        }
	        else {
	            return 0;
	        }
	    }
	    catch (Exception e) {
	        return 0;
	    }

	    return 1;
	}

	/**
	 * Sets the end once, only for an active window with no end yet. The delay is in seconds, from
	 * CONTINGENCIA_ATRASO or else 300, and is counted from the start rather than from now; e.g.
	 * 120 gives start + 120000 ms.
	 */
	public final void scheduleContingencyEnd() {

	    if (contingencyStart != null && contingencyEnd == 0) {
	        Logger2.log(Logger2.Level2.INFO, "configuracao_uf::resetaContingencia - agendando fim de contingencia para %s", ufName);
	        int delayM = 300;   // default: 5 minutes 
	        if (ContextoAplicativo.variaveis.exists("CONTINGENCIA_ATRASO")) {
	            delayM = ContextoAplicativo.variaveis.getInt("CONTINGENCIA_ATRASO");
	        }
           
	        contingencyEnd = contingencyStart.getTimeInMillis() + delayM * 1000;     
	    }
	}

	/**
	 * True only when technicalResponsible is set and its cnpj, contact, email and phone are all
	 * non-null; empty strings pass.
	 */
	public final boolean isMetaComplete() {
		jaldebex.cache.ParsedLine meta = this.technicalResponsible;
	    return (meta != null && meta.cnpj != null && meta.contact != null && meta.email != null && meta.phone != null);
	}

	/**
	 * Plain decimal text with no padding, so 5 gives "5", unlike the two-digit form in NNF keys.
	 */
	public final String getUfCode() {

			return StringBuilders.startBuilder("").append(ufCode).toString();
	}
}
