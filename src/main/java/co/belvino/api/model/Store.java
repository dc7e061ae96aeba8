package co.belvino.api.model;

import java.util.Map;

/**
 * A store of a business, with its processor, acquirer and attributes (settings by name). Nested in
 * the models' JSON (written and read by Gson with them).
 */
public class Store {

    protected Processor processor;

    protected Processor acquirer;

    protected Map<String, String> attributes;

    public Processor getProcessor() {
        return processor;
    }

    public Processor getAcquirer() {
        return acquirer;
    }

    public Map<String, String> getAttributes() {
        return attributes;
    }
}
