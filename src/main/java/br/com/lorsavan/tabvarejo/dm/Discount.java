/*
 * Records an applied discount (description, id, amount, authorizing and logged-in user codes, and
 * a date string) and converts it to and from JSON text using the same six keys. toJson and
 * fromJson work as a pair: text produced by one can be read back by the other. Both fall back
 * quietly instead of throwing.
 */
package br.com.lorsavan.tabvarejo.dm;

import android.util.Log;

import org.json.JSONObject;

/**
 *
 * Detalhes do desconto
 */

public class Discount {

    /**
     * These defaults let the no-argument constructor produce an empty discount with blank strings
     * and zero numbers. fromJson returns that empty discount whenever it fails.
     */
    String 	description   = "";
    long    id            = 0;
    double  amount        = 0;
    int    authUser 	  = 0;
    int    loggedUser     = 0;
    String  date         = "";

    public Discount(){

    }

    public Discount(String description, long id, double amount, int authUser, int loggedUser, String date) {
        this.description   = description;
        this.id            = id;
        this.amount        = amount;
        this.authUser      = authUser;
        this.loggedUser    = loggedUser;
        this.date          = date;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public int getAuthUser() {
        return authUser;
    }

    public void setAuthUser(int authUser) {
        this.authUser = authUser;
    }

    public int getLoggedUser() {
        return loggedUser;
    }

    public void setLoggedUser(int loggedUser) {
        this.loggedUser = loggedUser;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * Builds a JSONObject key by key, logs it at debug level and returns its text. If anything in
     * the try block throws, the exception is swallowed and the empty string is returned.
     */
    public String toJson() {
        String result = "";

        try {
            JSONObject jo = new JSONObject();
            jo.put("description", description);
            jo.put("id", id);
            jo.put("amount", amount);
            jo.put("authUser", authUser);
            jo.put("loggedUser", loggedUser);
            jo.put("date", date);
            Log.d("Discount Details " ,"Discount Details json "+jo.toString());
            result = jo.toString();
        }catch (Exception e){

        }

        return result;
    }

    /**
     * Never returns null. It returns a default Discount when the input is null, empty, not valid
     * JSON, or lacks any of the six keys, because JSONObject getters throw on a missing key and
     * the catch replaces the whole result. For example, a text holding only description and id
     * still yields a blank discount with id 0.
     */
    public static Discount fromJson(String json) {
        Discount discount;

        if (json != null) {
            if (json.length() > 0) {
                try {
                    JSONObject jo = new JSONObject(json);

                    String description  = jo.getString("description");
                    long   id           = jo.getLong("id");
                    double amount       = jo.getDouble("amount");
                    int authUser        = jo.getInt("authUser");
                    int loggedUser      = jo.getInt("loggedUser");
                    String date         = jo.getString("date");

                    Log.d("Discount Details " ,"Discount Details json "+jo.toString());

                    discount = new Discount(description,
                                            id,
                                            amount,
                                            authUser,
                                            loggedUser,
                                            date);

                } catch(Exception e) {
                    discount = new Discount();
                }
            } else {
                discount = new Discount();
            }
        } else {
            discount = new Discount();
        }

        return discount;
    }
}
