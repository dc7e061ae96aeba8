/*
 * Writes NcmTable.cachedItems to the "cache_" document for the table's cacheFileName in the
 * 13-column semicolon layout that readCache parses, then clears cacheDirty. Any error, including a
 * null cachedItems, is printed and leaves cacheDirty set.
 */
package jaldebex.cache;

import com.zalrelin.gerentedocumento.Sistema.ContextoAplicativo;

public final class CacheWriter
implements Runnable {
    public final NcmTable table;

    public CacheWriter(NcmTable table) {
        this.table = table;
    }

    public final void run() {
        try {
            int i;
            StringBuilder stringBuilder = new StringBuilder();
            // The header row is skipped on reading because its first column is not all digits.
            stringBuilder.append("codigo;ex;tipo;descricao;nacionalfederal;importadosfederal;estadual;municipal;vigenciainicio;vigenciafim;chave;versao;fonte" + "\r\n");
            for (i = 0; i < NcmTable.cachedItems.size(); ++i) {
                NcmItem ncmItem = (NcmItem)NcmTable.cachedItems.get(i);
                stringBuilder.append(ncmItem.code);
                stringBuilder.append(";");
                stringBuilder.append(ncmItem.type);
                // Placeholder text fills the columns readCache ignores (tipo, descricao, the two
                // date columns and the last three), so every row keeps 13 fields; only columns 0,
                // 1 and 4 to 7 are read back.
                stringBuilder.append(";0;d;");
                stringBuilder.append(ncmItem.federalRate);
                stringBuilder.append(";");
                stringBuilder.append(ncmItem.importedRate);
                stringBuilder.append(";");
                stringBuilder.append(ncmItem.stateRate);
                stringBuilder.append(";");
                stringBuilder.append(ncmItem.municipalRate);
                stringBuilder.append(";");
                stringBuilder.append("dtvi");
                stringBuilder.append(";");
                stringBuilder.append("dtvf");
                stringBuilder.append(";c;v;f\r\n");
            }
            // The key is the same "cache_" plus cacheFileName that CacheLoader and the constructor
            // read.
            ContextoAplicativo.gravaDocumentoSistema("cache_" + this.table.cacheFileName, stringBuilder.toString());
            this.table.cacheDirty = false;
            return;
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return;
        }
    }
}
