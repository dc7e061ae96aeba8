package br.com.lorsavan.tabvarejo.licensing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class EventTest {

    @Test
    public void contentIsHandedOutOnceButCanStillBePeeked() {
        Event<String> evento = new Event<>("[]");
        assertEquals("[]", evento.getContentIfNotHandled());
        assertNull(evento.getContentIfNotHandled());
        assertEquals("[]", evento.peekContent());
    }
}
