/*
 * Holds the sync state of one sale in public fields: id, status code, a tablet id string and a
 * sync status, all set together by the constructor.
 */
package br.com.lorsavan.tabvarejo.dm;

public class Venda {

    public int _id;
    public String vend_status;
    public String vend_indoor_tab_id;
    public int vend_indoor_tab_status_sync = 0;

    public Venda(int _id, String vend_status, String vend_indoor_tab_id, int vend_indoor_tab_status_sync) {
        this._id = _id;
        this.vend_status = vend_status;
        this.vend_indoor_tab_id = vend_indoor_tab_id;
        this.vend_indoor_tab_status_sync = vend_indoor_tab_status_sync;
    }
}
