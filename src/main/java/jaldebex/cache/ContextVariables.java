/*
 * Stores named string settings in two places: an in-memory list of VariableEntry objects and the
 * app's private MigrateIFW SharedPreferences, where each name is saved with prefix in front.
 * setValue updates both and logs the change. getValue, exists and getInt check the list first and
 * fall back to preferences, without copying what they read into the list. Whichever method needs
 * preferences first opens it.
 */
package jaldebex.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.zalrelin.gerentedocumento.Sistema.ContextoAplicativo;

import jaldebex.util.Logger2;

import java.util.ArrayList;

public final class ContextVariables {

	public ArrayList entries = new ArrayList();
	public SharedPreferences preferences = null;
	public String prefix = "MigrateIFW";    

    public final class VariableEntry {    
    	public String name;
    	public String value;
    }

	public final void setValue(String name, String value) {

		if (name == null) {
			return;
		}

		VariableEntry entry = findEntry(name);
    	// Storing the text null in any letter case deletes the name from the list and from
    	// preferences instead of saving it; NumberingControl passes "NULL" for this.
    	boolean removeIt = value.toLowerCase().equals("null");

		if (removeIt) {
	        if (entry != null) {
	            for (int i = 0; i < entries.size(); i++) {
	            	VariableEntry var = (VariableEntry) entries.get(i);
	                if (name.equals(var.name)) {
	                    entries.remove(i);
	                }
	            }
            }
	    }
	    else {
	        if (entry == null) {
	        	entry = new VariableEntry();
	            entry.name = name;
	            entries.add(entry);
	        }
	        entry.value = value;
	    }

	    if (preferences == null) {
	        preferences = ContextoAplicativo.contextoApp.getSharedPreferences("MigrateIFW", Context.MODE_PRIVATE);
	
	    }   

	    // Only names shorter than 32 characters that contain one of these words are logged through
	    // maskValue; any other value is logged as given.
	    if (name.length() < 32 && (name.contains("ChaveAcesso") || name.contains("ChaveParceiro") || name.contains("CNPJ"))) {
	        Logger2.log(Logger2.Level2.INFO, "ContextoVariaveis::setValor - %s=[%s]", name, ContextoAplicativo.variaveis.maskValue(value));
	    }
	    else {
	        Logger2.log(Logger2.Level2.INFO, "ContextoVariaveis::setValor - %s=[%s]", name, value);
	    }

		// commit writes the change synchronously before setValue returns.
		SharedPreferences.Editor editor = preferences.edit();
	    (removeIt ? editor.remove(prefix + name) : editor.putString(prefix + name, value)).commit();
	}

	public final VariableEntry findEntry(String name) {

		VariableEntry entry = null;
		if (name == null) {
			return entry;
		}
		for (int i = 0; i < entries.size(); i++) {
			if (name.equals(((VariableEntry) entries.get(i)).name)) {
				entry = (VariableEntry) entries.get(i);
				break;
			}
		}

		return entry;
	}

	public final boolean exists(String name) {

		boolean existe = findEntry(name) != null;
		if (existe == true) {
			return existe;
		}
	    if (preferences == null) {
	        preferences = ContextoAplicativo.contextoApp.getSharedPreferences("MigrateIFW", Context.MODE_PRIVATE);
	    }   
	    String valor = preferences.getString(prefix + name, "");
	    // A name stored in preferences as the empty string counts as absent.
	    existe = (valor.length() != 0);
	    Logger2.log(Logger2.Level2.INFO, "ContextoVariaveis::existe - %s=[%s]", name, existe ? "true" : "false");
	    return existe;
	}

	public final String getValue(String name) {

		String r = null;

    	VariableEntry entry = findEntry(name);
	    if (entry != null) {
	    	r = entry.value;
	    }
	    else {
	    	if (preferences == null) {
	    		preferences = ContextoAplicativo.contextoApp.getSharedPreferences("MigrateIFW", Context.MODE_PRIVATE);
	    		
	    	}   

	    	// The empty default makes getValue return null both for unknown names and for names
	    	// stored as empty.
	    	r = preferences.getString(prefix + name, "");
	    	if (r.length() == 0) {
	    		r = null;
	        }
	    }

		return r;
	}

	public final int getInt(String name) {
		
    	try {
			// A missing name (null) and non-numeric text both make parseInt throw, so both read as
			// 0, the same as a stored 0.
			return Integer.parseInt(getValue(name));
    	}
    	catch (Exception e) {
            return 0;
    	}
	}

	/**
	 * Replaces a run of characters near the middle with asterisks; the run grows with the length
	 * and covers everything for 4 characters or fewer. Example: a 14-character CNPJ gives def 6
	 * and pos 7 - 3 = 4, lowered to 3 because it is below def, so indexes 3 to 8 are masked.
	 */
	public final String maskValue(String value) {

	    String s = value;
	    int pos = -1;

	    int ln = s.length();
	    if (ln == 0) {
	    	return "";
	    }

		int def = 4;
	    if (ln > 24) {
	        def = 16;
	    }
	    else if (ln > 16) {
	        def = 8;
	    }
	    else if (ln > 11) {
	        def = 6;
	    }
	    else if (ln > 8) {
	    	// 9 to 11 characters keep the default of 4
	    }
	    else if (ln > 4) {
	        def = 2;
	    }
	    else {
	    	def = ln;
	    	pos = 0;
	    }

	    if (pos < 0) {
	        pos = (ln / 2) - (def / 2);   
	        if (pos < def) {
	        	pos--;   
	        }
	    }

	    char[] right = s.toCharArray();
	    for (int i = 0; i < def; i++) {
	    	if (pos+i < right.length) {
	        	right[pos+i] = '*';   
	    	}
	    }

	    return new String(right);
	}
}
