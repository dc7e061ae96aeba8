/*
 * Holds a table of NcmItem rates in static lists shared by every instance. items is the full
 * table, read from a stored semicolon file or downloaded as JSON, and cachedItems holds entries
 * that lookups have used, saved in a "cache_" document. The constructor loads at most once,
 * guarded by tableLoaded: it tries a given file, downloads on a second pass, then restores the
 * saved cache. findItem searches cachedItems first and moves hits out of items, marking the cache
 * dirty. CacheLoader and CacheWriter move those entries between the lists and the document.
 */
package jaldebex.cache;

import com.zalrelin.gerentedocumento.Sistema.ContextoAplicativo;

import jaldebex.util.StringConcat;
import jaldebex.util.WebClient;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public final class NcmTable {
    /**
     * Full parsed table of NcmItem objects; entries leave it as they move into cachedItems, so it
     * shrinks as lookups run.
     */
    public static ArrayList items;
    /**
     * Entries already looked up or restored by CacheLoader; findItem searches them before items,
     * and CacheWriter writes them out.
     */
    public static ArrayList cachedItems;
    /**
     * Set only when items holds more than 5 entries; once it is set, later constructors return at
     * once and their instance fields keep their defaults.
     */
    public static boolean tableLoaded;
    /**
     * Gates the cachedItems scan in findItem; the constructor sets it only when more than one
     * cached entry exists.
     */
    public static boolean cacheReady;
    /**
     * Set by CacheLoader after it deletes the cache document, so the constructor keeps the
     * restored cachedItems instead of reading the document.
     */
    public static boolean skipCache;
    public String cacheFileName;
    /**
     * True while cachedItems holds entries not yet written; CacheWriter clears it after a
     * successful write.
     */
    public boolean cacheDirty = false;
    /**
     * Lowered before the loader thread runs; only a CacheLoader that restores two or more entries
     * raises it again.
     */
    public boolean ready = true;

    public final boolean downloadTable(int sistema, String senhaJaldebex) {
        boolean bl = false;
        // a stored table modified within the last 30 days is reused without downloading
        if (ContextoAplicativo.existeDocumento(this.cacheFileName)) {
            Date date = ContextoAplicativo.dataModificacaoDocumento(this.cacheFileName);
            try {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(new Date());
                // Field 5 is Calendar.DATE, so the cutoff is 30 days before now.
                calendar.add(5, -30);
                // Both times use the same zero-padded pattern, so string order matches time order:
                // a file changed 10 days ago formats later than the cutoff, and bl becomes true.
                // Any exception leaves bl false, and the table is downloaded.
                bl = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault()).format(calendar.getTime()).compareTo(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault()).format(date)) <= 0;
            }
            catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        // This early success returns without reading the stored file, so this call does not fill
        // items.
        if (bl) return true;
        // A sistema of 1 selects the first host, and any other value selects the second.
        String string = StringConcat.concat(sistema == 1 ? "https://web.jaldebex.com.br" : "https://homolog.jaldebex.com.br", "/aConfigEmissionOffline.aspx?Type=IBPT");
        WebClient webClient = new WebClient();
        webClient.authorization = senhaJaldebex;
        bl = false;
        try {
            // Any result other than 1 returns false before any stored file is touched.
            int n = webClient.send(2, string, null);
            if (n != 1) return false;
            String string2 = webClient.response;
            JSONArray jSONArray = new JSONArray(string2);
            int n2 = 0;
            while (n2 < jSONArray.length()) {
                JSONObject jSONObject = jSONArray.getJSONObject(n2);
                // Only entries with Codigo 100 carry data, and their RetornoIBPT value is a JSON
                // array held as a string and parsed a second time. Each such entry rewrites the
                // whole file, so with several of them the file holds the last one's rows while
                // items gains rows from all of them.
                if (jSONObject.getInt("Codigo") == 100) {
                    JSONArray jSONArray2 = new JSONArray(jSONObject.getString("RetornoIBPT"));
                    int n3 = 0;
                    StringBuilder stringBuilder = new StringBuilder(string2.length());
                    stringBuilder.append("codigo;ex;tipo;descricao;nacionalfederal;importadosfederal;estadual;municipal;vigenciainicio;vigenciafim;chave;versao;fonte" + "\r\n");
                    if (jSONArray2.length() > 0) {
                        while (n3 < jSONArray2.length()) {
                            JSONObject jSONObject3 = jSONArray2.getJSONObject(n3);
                            String string3 = jSONObject3.getString("NCM");
                            String string4 = jSONObject3.getString("EXTIPI");
                            double d = jSONObject3.getDouble("AliquotaFederal");
                            double d2 = jSONObject3.getDouble("AliquotaImportacao");
                            double d3 = jSONObject3.getDouble("AliquotaEstadual");
                            double d4 = jSONObject3.getDouble("AliquotaMunicipal");
                            String string5 = jSONObject3.getString("DataVigenciaInicial");
                            String string6 = jSONObject3.getString("DataVigenciaFinal");
                            stringBuilder.append(string3);
                            stringBuilder.append(";");
                            stringBuilder.append(string4);
                            // Rows follow the 13-column layout readCache expects, with
                            // placeholders in the tipo, descricao, chave, versao and fonte
                            // columns.
                            stringBuilder.append(";0;d;");
                            stringBuilder.append(d);
                            stringBuilder.append(";");
                            stringBuilder.append(d2);
                            stringBuilder.append(";");
                            stringBuilder.append(d3);
                            stringBuilder.append(";");
                            stringBuilder.append(d4);
                            stringBuilder.append(";");
                            stringBuilder.append(string5);
                            stringBuilder.append(";");
                            stringBuilder.append(string6);
                            stringBuilder.append(";c;v;f\r\n");
                            // Every row goes to the file, but only codes of two or more digits
                            // enter items: 01 passes, while 7 and 0101.10 do not.
                            if (string3.matches("[0-9]+") && string3.length() > 1) {
                                NcmItem ncmItem = new NcmItem();
                                ncmItem.code = string3;
                                ncmItem.type = string4;
                                // Rates pass through String.valueOf so that StrToMoeda converts
                                // them the same way readCache converts file text.
                                ncmItem.federalRate = ContextoAplicativo.StrToMoeda(String.valueOf(d));
                                ncmItem.importedRate = ContextoAplicativo.StrToMoeda(String.valueOf(d2));
                                ncmItem.stateRate = ContextoAplicativo.StrToMoeda(String.valueOf(d3));
                                ncmItem.municipalRate = ContextoAplicativo.StrToMoeda(String.valueOf(d4));
                                // New rows are appended to whatever items already holds, since
                                // nothing clears it first.
                                if (items == null) {
                                    items = new ArrayList();
                                }
                                items.add(ncmItem);
                            }
                            ++n3;
                        }
                    }
                    ContextoAplicativo.excluiDocumento(this.cacheFileName);
                    ContextoAplicativo.gravaDocumentoSistema(this.cacheFileName, stringBuilder.toString());
                    bl = true;
                }
                ++n2;
            }
            if (!bl) return bl;
            // The loader runs only after a successful write that left the file in place.
            if (!ContextoAplicativo.existeDocumento(this.cacheFileName)) return bl;
            this.ready = false;
            // The loader gets cacheFileName as its key, so it reads "cache_" plus that name and
            // moves previously used entries out of the freshly filled items.
            Thread thread = new Thread(new CacheLoader(this, this.cacheFileName));
            thread.start();
            try {
                // join makes the load finish before this method returns, so callers see
                // cachedItems already restored.
                thread.join();
                return bl;
            }
            catch (InterruptedException interruptedException) {
                interruptedException.printStackTrace();
                return bl;
            }
        }
        catch (Exception exception) {
            // JSON or network errors return bl, which is already true if a Codigo 100 entry was
            // written before the failure.
            exception.printStackTrace();
            return bl;
        }
    }

    public final NcmItem findItem(String code, String type) {
        double seconds;
        NcmItem ncmItem = null;
        double startMillis = System.currentTimeMillis();
        // A null or blank code skips both searches and returns null, though the timing line is
        // still printed.
        if (code != null && !code.trim().isEmpty()) {
            // A null or blank type matches any type.
            boolean byType = type != null && !type.trim().isEmpty();
            if (cacheReady) {
                // The scan does not stop at a hit, so with duplicates the last matching entry
                // wins; null entries are reported and skipped.
                for (int i = 0; i < cachedItems.size(); ++i) {
                    NcmItem ncmItem2 = (NcmItem)cachedItems.get(i);
                    if (ncmItem2 != null) {
                        if ((!byType || ncmItem2.type.equals(type)) && ncmItem2.code.equals(code)) {
                            ncmItem = ncmItem2;
                        }
                        continue;
                    }
                    System.out.println("Invalid Item Founded");
                }
            }
            // items is searched only when the cache gave nothing, and each hit moves into
            // cachedItems, so the next lookup for it takes the cached path.
            if (ncmItem == null) {
                int n = 0;
                // Skipped when items is null; after remove(n) the index still advances, so the
                // element shifted into n is skipped.
                while (items != null && n < items.size()) {
                    NcmItem ncmItem3 = (NcmItem)items.get(n);
                    if ((!byType || ncmItem3.type.equals(type)) && ncmItem3.code.equals(code)) {
                        if (cachedItems == null) {
                            cachedItems = new ArrayList();
                        }
                        cachedItems.add(ncmItem3);
                        // Moving an entry marks the cache ready and dirty so that CacheWriter can
                        // save the new set.
                        cacheReady = true;
                        items.remove(n);
                        this.cacheDirty = true;
                        // Matching goes on after a hit, so without a type every variant of the
                        // code moves and the last one moved is returned.
                        ncmItem = ncmItem3;
                    }
                    ++n;
                }
            }
        }
        seconds = (System.currentTimeMillis() - startMillis) / 1000.0;
        // An elapsed time of exactly one second prints 1; otherwise %f gives six decimals with any
        // dot turned into a comma, so 250 ms gives 0.25 and prints 0,250000.
        String secondsText = seconds == 1.0 ? "1" : String.format("%f", seconds).replace(".", ",");
        System.out.println("NCM - TIME SEARCH PROCESS: " + secondsText);
        return ncmItem;
    }

    public NcmTable(int sistema, String uf, String string, String senhaJaldebex) {
        try {
            // tableLoaded is static, so once any instance has loaded the table, new instances do
            // nothing.
            if (tableLoaded) return;
            int n = 1;
            boolean bl = true;
            // Runs at most two passes: the first reads the given file when a name is supplied, and
            // the second downloads.
            do {
                // the second pass ignores the given file name and downloads the table
                if (n == 2) {
                    string = "";
                }
                // A null or empty name sends even the first pass to download.
                if (string != null && string.length() > 0) {
                    this.cacheFileName = string;
                } else {
                    // The stored table name is built from uf: an uf of SP gives
                    // tabelaibptufSP.cfg.
                    this.cacheFileName = "tabelaibptuf" + uf + ".cfg";
                    this.downloadTable(sistema, senhaJaldebex);
                    // After a download bl stays false, so a later pass never reads the file into
                    // items; only downloadTable fills it on this path.
                    bl = false;
                }
                if (bl) {
                    items = (ArrayList)this.readCache(this.cacheFileName);
                }
                // More than 5 entries count as loaded, so a file with 5 valid rows sends control
                // on to the download pass.
                tableLoaded = items != null && items.size() > 5;
                if (tableLoaded) break;
                if (n == 2) break;
                ++n;
            } while (true);
            if (!tableLoaded) return;
            // When CacheLoader has already restored entries and deleted the cache document,
            // skipCache keeps its cachedItems instead of reading the document.
            if (!skipCache) {
                cachedItems = (ArrayList)this.readCache("cache_" + this.cacheFileName);
            }
            cacheReady = false;
            if (cachedItems != null) {
                // A single cached entry stays in cachedItems but leaves cacheReady false, so
                // findItem goes straight to items.
                if (cachedItems.size() <= 1) return;
                cacheReady = true;
                return;
            }
            return;
        }
        catch (Exception exception) {
            // Any exception ends construction quietly, leaving the static state as far as it got.
            exception.toString();
            return;
        }
    }

    /**
     * Parses a stored semicolon file into NcmItem rows. It returns null, never an empty list, when
     * the document is missing, empty, 10 characters or shorter, or has no valid row.
     */
    public final List<NcmItem> readCache(String string) {
        List<NcmItem> list = null;
        byte[] byArray = ContextoAplicativo.leDocumentoBytes(string);
        if (byArray == null) return list;
        if (byArray.length <= 0) return list;
        String string2 = new String(byArray, StandardCharsets.UTF_8);
        if (string2.length() <= 10) return list;
        // A single CRLF anywhere makes CRLF the separator for the whole text; otherwise the lines
        // split on LF.
        String[] stringArray = string2.split(!string2.contains("\r\n") ? "\n" : "\r\n");
        int n = 0;
        while (n < stringArray.length) {
            String string3 = stringArray[n];
            // split drops trailing empty fields, so a row whose last column is empty has 12 parts
            // and is skipped.
            String[] stringArray2 = string3.split(";");
            // The header fails the digits test and is skipped, and codes need at least two digits.
            if (stringArray2.length == 13 && stringArray2[0].matches("[0-9]+") && stringArray2[0].length() > 1) {
                NcmItem ncmItem = new NcmItem();
                ncmItem.code = stringArray2[0];
                ncmItem.type = stringArray2[1];
                // Columns 4 to 7 hold the four rates; columns 2, 3 and 8 to 12 are not read.
                ncmItem.federalRate = ContextoAplicativo.StrToMoeda(stringArray2[4]);
                ncmItem.importedRate = ContextoAplicativo.StrToMoeda(stringArray2[5]);
                ncmItem.stateRate = ContextoAplicativo.StrToMoeda(stringArray2[6]);
                ncmItem.municipalRate = ContextoAplicativo.StrToMoeda(stringArray2[7]);
                if (list == null) {
                    list = new ArrayList();
                }
                list.add(ncmItem);
            }
            ++n;
        }
        return list;
    }
}
