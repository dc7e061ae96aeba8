package br.com.lorsavan.tabvarejo.acessorios.ifood;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsonModifierTest {

    @Test
    public void theItemsGetNewExternalIdsInTheJsonReturned() throws Exception {
        String json = "{\"items\":[{\"name\":\"X-BURGER\",\"externalId\":\"101\",\"externalCode\":\"101\"}]}";
        JSONObject item = new JSONObject(JsonModifier.replaceExternalFields(json)).getJSONArray("items").getJSONObject(0);
        assertEquals("X-BURGER", item.getString("name"));
        assertNotEquals("101", item.getString("externalId"));
        assertNotEquals("101", item.getString("externalCode"));
    }
}
