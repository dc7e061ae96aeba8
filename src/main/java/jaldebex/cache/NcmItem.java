package jaldebex.cache;

/**
 * Tax rates of one NCM code (and EX TIPI type), in percent: federal for national and for imported
 * goods, state and municipal.
 */
public final class NcmItem {

    public float federalRate;
    public float importedRate;
    public float stateRate;
    public float municipalRate;
    public String code;
    public String type;
}
