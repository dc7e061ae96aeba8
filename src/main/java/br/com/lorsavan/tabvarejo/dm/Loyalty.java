/*
 * Holds a loyalty lookup result with user data, points, discounts and products, and turns itself
 * into JSON with Gson.
 */
package br.com.lorsavan.tabvarejo.dm;

import android.util.Log;

import com.google.gson.Gson;

import java.util.ArrayList;

public class Loyalty {
    public user user;
    public String points;
    public ArrayList<String> type = new ArrayList<String>();
    public ArrayList<discounts> discounts = new ArrayList<discounts>();
    public ArrayList<products> products = new ArrayList<products>();
    public String hasPinNumber;
    public boolean birthday;
    public String email;
    public String redeemType;

    /**
     * Serialises the whole object with Gson, nested user, discount and product entries included,
     * using the field names as JSON keys. It logs the text at info level and returns it. Starting
     * from an empty string does not change the output.
     */
    public String toJson()  {
        Gson gson = new Gson();
        String Json  = "";

        Json += gson.toJson(this);
        Log.i("Loyalty Json ","Loyalty Json " + Json);

        return Json;
    }

    public  class user
    {
        public String uniqueId;
        public String name = "";
        public String position;
        public String nextLevel;


    }
    public  class products
    {
        public   String sku;
        public String name;
        public double  price;


    }
    public  class discounts
    {
        public   String name;
        public double  value;


    }

}
