/*
 * Manages one folder of pending documents. loadFiles lists the fixed JaldeBexFW/DocPendentes/
 * location through FileUtils, keeping a UriInfo for each listed item in files and a FileDocument
 * for each file-scheme item in entries. findEntry searches entries by name, nextEntry and advance
 * walk them with the shared index cursor, and writeFile saves text into the directory set by
 * setPath.
 */
package jaldebex.cache;

import android.net.Uri;

import jaldebex.util.FileUtils;
import jaldebex.util.Logger2;
import jaldebex.util.UriInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public final class DocumentGroup {
	
	public String path = "";
	public int index;
	
	public ArrayList entries = new ArrayList();			
	public ArrayList files;
	public File directory = null;

 
    
    /**
     * Creates the directory when it is missing; returns false only if mkdirs fails, after setting
     * Logger2.errorCount to 3 and logging.
     */
    public final boolean setPath(String path) {

        this.path = path;
        directory = new File(this.path);    
        if (!directory.exists()) {
            if (!directory.mkdirs()) {
	            Logger2.errorCount = 3;
	            Logger2.log(Logger2.Level2.ERROR, "GrupoDocumentos: Erro ao criar diretorio");
	            return false;
            }
        }
        return true;
    }

    
    public final void loadFiles() {

        if (files != null) {
			files.clear();
        }
        // entries is refilled from the same listing, so findEntry's second search sees the reload.
        entries.clear();

        // path is overwritten with this fixed location on every load, whatever setPath set, while
        // directory keeps pointing where setPath put it.
        path = "JaldeBexFW/DocPendentes/";
        if (files == null) {
        	files = new ArrayList();
        }

        List<Uri> listUri = FileUtils.listFiles(path);
        if (listUri != null) {
            for (int i = 0; i < listUri.size(); i++) {
            	UriInfo fileInfo = new UriInfo(listUri.get(i)); 
            	FileUtils.fillFileInfo(fileInfo);
            	files.add(fileInfo);            
            	// Only a listed file with a path on disk becomes an entry, since entries are read
            	// through their File.
            	if ("file".equals(listUri.get(i).getScheme())) {
            		jaldebex.document.FileDocument entry = new jaldebex.document.FileDocument();
            		entry.file = new File(listUri.get(i).getPath());
            		entry.name = entry.file.getName();
            		entries.add(entry);
            	}
            }
        }
    }    

    
    public final jaldebex.document.FileDocument findEntry(String fileName) {

    	boolean refreshed = false;
    	while (true) {
	        // Names compare exactly, case included, and the first match is returned.
	        for (int i = 0; i < entries.size(); i++) {
	        	jaldebex.document.FileDocument entry = (jaldebex.document.FileDocument) entries.get(i);
	            if (entry.name.equals(fileName) && entry.file != null) {
	            	return entry;
	            }
	        }
	        if (refreshed) {
	        	return null;
	        }
	        // reloads once before giving up
	        loadFiles();
	        refreshed = true;
    	}
    }

    /**
     * Writes document as the whole content of fileName inside directory, replacing any existing
     * file; returns false when setPath has not set directory, when document is null or when
     * writing throws.
     */
    public final boolean writeFile(String fileName, String document)
    {
    	String completeName;
    	if (directory == null) {
        	return false;
        }

        completeName = directory.getPath() + "/" + fileName;
        
        int ret = 0;
        int posExt = fileName.indexOf('.');
        if (completeName == null || document == null) {
        	return false;
        }
        
        try {
            File file = new File(completeName);
            try (FileOutputStream fos = new FileOutputStream(file, false)) {
                // getBytes uses the platform default charset, which is UTF-8 on Android.
                byte[] bytes = document.getBytes();
                fos.write(bytes);
            }
            ret = 1;
        } catch (Exception e) {            
            Logger2.log(Logger2.Level2.ERROR, "armazena: %s", e.getMessage());
            return false;
        }
        
        return ret > 0;
    }

    /**
     * Resets the cursor and returns the first entry; the next advance continues from the second.
     */
    public final jaldebex.document.FileDocument nextEntry() {
    	index = 0;
    	return advance();
    }

    public final jaldebex.document.FileDocument advance() {
        jaldebex.document.FileDocument entry = null;
        if (index < entries.size()) {
        	entry = (jaldebex.document.FileDocument) entries.get(index++); 
        	// grupo.cfg yields null, so a walk that stops on null ends there even if entries
        	// follow it.
        	if (entry.name.equals("grupo.cfg")) {
        		entry = null;
        	}
        }
        return entry;
    }
}
