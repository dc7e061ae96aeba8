/*
 * Restores the saved set of looked-up NCM entries: it reads the "cache_" document for the key and
 * moves each matching entry out of NcmTable.items into NcmTable.cachedItems. It then deletes that
 * document and raises the table's ready flags. It works only on NcmTable's static lists, so items
 * must already be filled when it runs.
 */
package jaldebex.cache;

import com.zalrelin.gerentedocumento.Sistema.ContextoAplicativo;

import java.util.ArrayList;
import java.util.List;

public final class CacheLoader implements Runnable {
    public final NcmTable table;
    public final String key;

    public final void run() {
        try {
            if (ContextoAplicativo.existeDocumento("cache_" + this.key)) {
                List<NcmItem> ncmItemList = this.table.readCache("cache_" + this.key);
                // Fewer than two saved rows count as nothing to restore, and the document and all
                // flags are left untouched.
                if (ncmItemList == null || ncmItemList.size() <= 1) return;
                if (NcmTable.cachedItems != null) {
                    // Clearing keeps the same list object, and entries already in cachedItems are
                    // dropped rather than merged.
                    NcmTable.cachedItems.clear();
                }
                int n = 0;
                while (n < ncmItemList.size()) {
                    NcmItem ncmItem = ncmItemList.get(n);
                    // Removing at i steps back one slot so the element that shifts into slot i
                    // is checked as well, and adjacent duplicates all move.
                    for (int i = 0; i < NcmTable.items.size(); ++i) {
                        NcmItem ncmItem2 = (NcmItem)NcmTable.items.get(i);
                        // A match needs both code and type to be equal, so a saved row moves only
                        // its own type variant: code 01 with type 1 leaves code 01 with type 2 in
                        // items.
                        if (!ncmItem2.code.equals(ncmItem.code) || !ncmItem2.type.equals(ncmItem.type)) continue;
                        if (NcmTable.cachedItems == null) {
                            NcmTable.cachedItems = new ArrayList<>();
                        }
                        NcmTable.cachedItems.add(ncmItem2);
                        NcmTable.items.remove(i);
                        --i;
                    }
                    ++n;
                }
                if (NcmTable.cachedItems == null) return;
                // Only a restore that yields at least two entries deletes the saved document and
                // sets the flags; with a single entry it stays in cachedItems and nothing more
                // happens here.
                if (NcmTable.cachedItems.size() <= 1) return;
                ContextoAplicativo.excluiDocumento("cache_" + this.key);
                // skipCache stops the NcmTable constructor from reading the deleted document, and
                // cacheDirty marks cachedItems to be written again.
                NcmTable.skipCache = true;
                NcmTable.cacheReady = true;
                this.table.ready = true;
                this.table.cacheDirty = true;
                return;
            }
            return;
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return;
        }
    }

    public CacheLoader(NcmTable ncmTable, String key) {
        this.table = ncmTable;
        this.key = key;
    }
}
