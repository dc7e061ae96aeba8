package com.bellevan.library.smartpos.emv;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EmvTest {
    private String find(String tlvList, String tag) throws Exception {
        Constructor<Emv> constructor = Emv.class.getDeclaredConstructor(Context.class);
        constructor.setAccessible(true);
        Emv emv = constructor.newInstance(RuntimeEnvironment.getApplication());
        Method tlvFindGetData = Emv.class.getDeclaredMethod("tlvFindGetData", String.class, String.class);
        tlvFindGetData.setAccessible(true);
        return (String) tlvFindGetData.invoke(emv, tlvList, tag);
    }

    private static String repeat(String s, int times) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < times; i++) {
            sb.append(s);
        }
        return sb.toString();
    }

    @Test
    public void aValueOfMoreThan127BytesIsReadWithItsLongFormLength() throws Exception {
        String value = repeat("AB", 200);
        assertEquals("0102", find("5A0201029F4681C8" + value + "9F3602000A", "5A"));
        assertEquals(value, find("5A0201029F4681C8" + value + "9F3602000A", "9F46"));

        String longer = repeat("CD", 300);
        assertEquals(longer, find("9F4682012C" + longer + "9F3602000A", "9F46"));
    }
}
