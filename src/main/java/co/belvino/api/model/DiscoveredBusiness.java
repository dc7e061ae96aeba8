package co.belvino.api.model;

/**
 * A business a terminal may belong to. Nested in the models' JSON (written and read by Gson with
 * them).
 */
public class DiscoveredBusiness {
}
