/*
 * Takes a JSON object with an items array of objects and gives every item new random externalId
 * and externalCode values. It returns the result as compact text, or null on failure.
 */
package br.com.lorsavan.tabvarejo.acessorios.ifood;

import android.util.Log;

import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonModifier {
    public static String replaceExternalFields(String jsonString) {
        try {
            // Parse the original string
            JSONObject root = new JSONObject(jsonString);
            // getJSONArray throws when items is missing or is not an array, which leads to the
            // null return.
            JSONArray items = root.getJSONArray("items");

            // Iterate all 'items' and replace 'externalId' & 'externalCode'
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                // Two independent UUIDs are drawn per item, so the id and the code differ from
                // each other and change on every call.
                String newExternalId = UUID.randomUUID().toString();
                String newExternalCode = UUID.randomUUID().toString();

                item.put("externalId", newExternalId);
                item.put("externalCode", newExternalCode);
            }

            // Log the modified JSON (pretty printing with an indent of 2)
            Log.d("JSON_MODIFIED", root.toString(2));

            return root.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("JSON_ERROR", "Failed to parse or modify JSON: " + e.getMessage());
        }
        // Reached only after a JSONException, so callers must check for null.
        return null;
    }
}
