/*
 * Represents a customer as thirteen short-named string fields that are never null: the
 * constructor, the setters and both fromJson methods pass every value through safe, which turns
 * null into an empty string. fromIfoodOrderJ builds a customer from an order's customer and
 * delivery address. toJson writes a JSON object whose keys match the field names, and fromJson
 * reads those same keys, so reading a toJson result back with fromJson gives the same values.
 * toString returns the JSON text.
 */
package br.com.lorsavan.tabvarejo.dm;

import org.json.JSONException;
import org.json.JSONObject;

public class Customer {
    private String id = "";
    private String nm = "";
    private String ph = "";
    private String taxId = "";
    private String addr = "";
    private String st = "";
    private String ct = "";
    private String nb = "";
    private String sn = "";
    private String no = "";
    private String zip = "";
    private String cmp = "";
    private String obs = "";

    // Construtor vazio
    public Customer() {
    }

    // Construtor completo
    public Customer(String id, String nm, String ph, String taxId,
                    String addr, String st, String ct, String nb,
                    String sn, String no, String zip, String cmp, String obs) {
        this.id = safe(id);
        this.nm = safe(nm);
        this.ph = safe(ph);
        this.taxId = safe(taxId);
        this.addr = safe(addr);
        this.st = safe(st);
        this.ct = safe(ct);
        this.nb = safe(nb);
        this.sn = safe(sn);
        this.no = safe(no);
        this.zip = safe(zip);
        this.cmp = safe(cmp);
        this.obs = safe(obs);
    }

    // Método para converter IfoodOrderJ em Customer
    public static Customer fromIfoodOrderJ(IfoodOrderJ order) {
        // A null order, or an order with no customer data, yields an empty Customer rather than
        // null.
        if (order == null || order.customer == null) return new Customer();

        IfoodOrderJ.customer c = order.customer;
        IfoodOrderJ.deliveryAddress da = order.deliveryAddress;

        // The id is the customer's uuid when that is non-empty, otherwise its id. Each address
        // field is empty when the order has no delivery address, and the notes come from the
        // order's observations, not from the customer.
        return new Customer(
                safe(c.uuid != null && !c.uuid.isEmpty() ? c.uuid : c.id),
                safe(c.name),
                safe(c.phone),
                safe(c.taxPayerIdentificationNumber),
                safe(da != null ? da.formattedAddress : ""),
                safe(da != null ? da.state : ""),
                safe(da != null ? da.city : ""),
                safe(da != null ? da.neighborhood : ""),
                safe(da != null ? da.streetName : ""),
                safe(da != null ? da.streetNumber : ""),
                safe(da != null ? da.postalCode : ""),
                safe(da != null ? da.complement : ""),
                safe(order.observations)
        );
    }

    // Método para converter Customer em JSON
    public String toJson() {
        // If a put fails, the stack trace is printed and the keys already added are still returned
        // as text.
        JSONObject json = new JSONObject();
        try {
            json.put("id", id);
            json.put("nm", nm);
            json.put("ph", ph);
            json.put("taxId", taxId);
            // The address is written under "addr", which fromJson reads back. A
            // round trip therefore keeps the address.
            json.put("addr", addr);
            json.put("st", st);
            json.put("ct", ct);
            json.put("nb", nb);
            json.put("sn", sn);
            json.put("no", no);
            json.put("zip", zip);
            json.put("cmp", cmp);
            json.put("obs", obs);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    // Método para criar um objeto Customer a partir de um JSONObject
    public static Customer fromJson(JSONObject json) {
        // optString with an empty fallback turns missing keys into empty strings. A non-string
        // value is returned as its text, so "no": 12 gives "12".
        return new Customer(
                safe(json.optString("id", "")),
                safe(json.optString("nm", "")),
                safe(json.optString("ph", "")),
                safe(json.optString("taxId", "")),
                safe(json.optString("addr", "")),
                safe(json.optString("st", "")),
                safe(json.optString("ct", "")),
                safe(json.optString("nb", "")),
                safe(json.optString("sn", "")),
                safe(json.optString("no", "")),
                safe(json.optString("zip", "")),
                safe(json.optString("cmp", "")),
                safe(json.optString("obs", ""))
        );
    }

    // Método para criar um objeto Customer a partir de uma String JSON
    public static Customer fromJson(String jsonString) {
        // Malformed text, or text that is not a JSON object, prints the stack trace and returns an
        // empty Customer instead of throwing.
        try {
            JSONObject json = new JSONObject(jsonString);
            return fromJson(json);
        } catch (JSONException e) {
            e.printStackTrace();
            return new Customer();
        }
    }

    @Override
    public String toString() {
        // Returns the JSON form, so logging or string concatenation shows every field as JSON.
        return this.toJson();
    }

    // Getters e Setters
    public String getId() { return id; }
    public void setId(String id) { this.id = safe(id); }

    public String getNm() { return nm; }
    public void setNm(String nm) { this.nm = safe(nm); }

    public String getPh() { return ph; }
    public void setPh(String ph) { this.ph = safe(ph); }

    public String getTaxId() { return taxId; }
    public void setTaxId(String taxId) { this.taxId = safe(taxId); }

    public String getAddr() { return addr; }
    public void setAddr(String addr) { this.addr = safe(addr); }

    public String getSt() { return st; }
    public void setSt(String st) { this.st = safe(st); }

    public String getCt() { return ct; }
    public void setCt(String ct) { this.ct = safe(ct); }

    public String getNb() { return nb; }
    public void setNb(String nb) { this.nb = safe(nb); }

    public String getSn() { return sn; }
    public void setSn(String sn) { this.sn = safe(sn); }

    public String getNo() { return no; }
    public void setNo(String no) { this.no = safe(no); }

    public String getZip() { return zip; }
    public void setZip(String zip) { this.zip = safe(zip); }

    public String getCmp() { return cmp; }
    public void setCmp(String cmp) { this.cmp = safe(cmp); }

    public String getObs() { return obs; }
    public void setObs(String obs) { this.obs = safe(obs); }

    // Método utilitário para evitar null
    private static String safe(String value) {
        return value == null ? "" : value;
    }
}
