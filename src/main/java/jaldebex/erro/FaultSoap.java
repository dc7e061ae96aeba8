package jaldebex.erro;

/**
 * SOAP fault of a reply: its faultcode and faultstring.
 */
public final class FaultSoap extends Exception
{
    private static final long serialVersionUID = 1L;

    public final String code;
    public final String message;

    public FaultSoap( String aCode, String aMessage )
    {
        super( aCode + ": " + aMessage );
        code = aCode;
        message = aMessage;
    }
}
