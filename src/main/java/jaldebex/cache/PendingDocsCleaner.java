/*
 * Housekeeping for pending documents: purgeOldErrors deletes files in JaldeBexFW/DocPendentes/Erro
 * older than a day limit, and collectPendingNames refills names from the entries its DocumentGroup
 * lists.
 */
package jaldebex.cache;

import android.net.Uri;
import android.util.Log;

import com.zalrelin.gerentedocumento.Sistema.ContextoAplicativo;

import jaldebex.util.FileUtils;

import java.util.ArrayList;
import java.util.List;

public final class PendingDocsCleaner {

	public ArrayList names = new ArrayList();
	/**
	 * Held negated, so the default -180 means 180 days; MAX_DIAS_DOC_ERRO is negated on load and
	 * the sign is dropped again for FileUtils.
	 */
	public short maxAgeDays = -180; 
	public DocumentGroup groups = new DocumentGroup();
	
	
	public final void purgeOldErrors() {
	    
	    if (ContextoAplicativo.variaveis.exists("MAX_DIAS_DOC_ERRO")) {
		    maxAgeDays = Integer.valueOf(ContextoAplicativo.variaveis.getInt("MAX_DIAS_DOC_ERRO") * -1).shortValue();      
	    }

	    List<Uri> files = FileUtils.listFilesOlderThan("JaldeBexFW/DocPendentes/Erro", maxAgeDays < 0 ? maxAgeDays * -1 : maxAgeDays);
	    for (int i = 0; i < files.size(); i++) {
			FileUtils.deleteUri(files.get(i));
	    }
    }
		
	public final void collectPendingNames() {
		jaldebex.document.FileDocument file; 
		names.clear();
		groups.loadFiles();
		file = groups.nextEntry();
		if (file != null) {
			Log.i("PRIMEIRO_ELEMENTO", file.name);
		}
		// Only entries that are regular files are added, and the walk stops at grupo.cfg.
		for (; (file = groups.advance()) != null;) {
			if (file.file.isFile()) {
				names.add(file.name);
			}
		}
	}

	
}
