package jaldebex.soap;

import jaldebex.erro.FaultSoap;
import jaldebex.xml.ElementoXml;
import jaldebex.xml.ObjetoPropriedades;
import jaldebex.xml.Propriedade;
import jaldebex.xml.ValorPrimitivo;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

import java.io.IOException;
import java.util.HashMap;

/**
 * One SOAP call: the request element, written with its children in its own namespace (objects by
 * their properties), and the response read back into ElementoXml / ValorPrimitivo (or into the
 * classes named by addParam), or a FaultSoap.
 */
public final class ClienteSoapRequest
{
    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
    public static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";

    /**
     * Converts the text of the elements of a class named by addParam.
     */
    public interface Conversor
    {
        Object ler( String aTexto );

        String escrever( Object aValor );
    }

    /** Wraps the request in a SOAP 1.1 envelope; otherwise the element is posted alone. */
    public boolean sendEnvelope = true;
    /** An HTTPS call is made with a TLS 1.2 context (older devices do not enable it by default). */
    public boolean useTls = false;
    /** The request: an ElementoXml. */
    public Object request;
    /** After the call: the reply's element (ElementoXml), a FaultSoap, or null. */
    public Object response;

    private final HashMap<String, Class<?>> classes = new HashMap<String, Class<?>>();
    private final HashMap<Class<?>, Conversor> conversores = new HashMap<Class<?>, Conversor>();

    /**
     * Elements of that namespace and name are read into aClasse (an ObjetoPropriedades, or any
     * class with a conversor, which then also writes its values).
     */
    public final void addParam( String aNamespace, String aNome, Class<?> aClasse, Conversor aConversor )
    {
        classes.put( aNamespace + ":" + aNome, aClasse );
        if( aConversor != null )
        {
            conversores.put( aClasse, aConversor );
        }
    }

    public final void write( XmlSerializer aWriter ) throws IOException
    {
        ElementoXml corpo = (ElementoXml)request;
        String ns = corpo.namespace == null ? "" : corpo.namespace;
        if( sendEnvelope )
        {
            aWriter.setPrefix( "v", ENV );
            aWriter.setPrefix( "i", XSI );
            aWriter.startTag( ENV, "Envelope" );
            aWriter.startTag( ENV, "Body" );
        }
        aWriter.setPrefix( "", ns );
        writeElement( aWriter, ns, corpo.nome, corpo );
        if( sendEnvelope )
        {
            aWriter.endTag( ENV, "Body" );
            aWriter.endTag( ENV, "Envelope" );
        }
    }

    private void writeElement( XmlSerializer aWriter, String aNs, String aNome, Object aValor ) throws IOException
    {
        aWriter.startTag( aNs, aNome );
        Conversor conversor = aValor == null ? null : conversores.get( aValor.getClass() );
        if( aValor == null )
        {
            aWriter.attribute( XSI, "nil", "true" );
        }
        else if( conversor != null )
        {
            aWriter.text( conversor.escrever( aValor ) );
        }
        else if( aValor instanceof ObjetoPropriedades )
        {
            ObjetoPropriedades obj = (ObjetoPropriedades)aValor;
            for( int n = 0; n < obj.contarPropriedades(); n++ )
            {
                Propriedade info = new Propriedade();
                obj.obterInfoPropriedade( n, info );
                writeElement( aWriter, aNs, info.nome, obj.obterPropriedade( n ) );
            }
        }
        else
        {
            aWriter.text( aValor.toString() );
        }
        aWriter.endTag( aNs, aNome );
    }

    /**
     * Reads the reply from its first start tag into response.
     */
    public final void read( XmlPullParser aParser ) throws IOException, XmlPullParserException
    {
        aParser.nextTag();
        if( sendEnvelope )
        {
            aParser.require( XmlPullParser.START_TAG, null, "Envelope" );
            aParser.nextTag();
            if( "Header".equals( aParser.getName() ) )
            {
                readElement( aParser );
                aParser.nextTag();
            }
            aParser.require( XmlPullParser.START_TAG, null, "Body" );
            if( aParser.nextTag() != XmlPullParser.START_TAG )
            {
                response = null;
                return;
            }
        }
        if( "Fault".equals( aParser.getName() ) )
        {
            Object fault = readElement( aParser );
            String code = "";
            String message = "";
            if( fault instanceof ElementoXml )
            {
                Object v = ((ElementoXml)fault).obterPropriedadePorNome( "faultcode" );
                code = v == null ? "" : v.toString();
                v = ((ElementoXml)fault).obterPropriedadePorNome( "faultstring" );
                message = v == null ? "" : v.toString();
            }
            response = new FaultSoap( code, message );
        }
        else
        {
            response = readElement( aParser );
        }
    }

    /** Reads the element the parser stands on, up to and with its end tag. */
    private Object readElement( XmlPullParser aParser ) throws IOException, XmlPullParserException
    {
        String ns = aParser.getNamespace();
        String nome = aParser.getName();
        boolean nulo = "true".equals( aParser.getAttributeValue( XSI, "nil" ) );
        ElementoXml elemento = new ElementoXml( ns, nome );
        StringBuilder texto = new StringBuilder();
        while( aParser.next() != XmlPullParser.END_TAG )
        {
            if( aParser.getEventType() == XmlPullParser.START_TAG )
            {
                String filho = aParser.getName();
                elemento.addChild( filho, readElement( aParser ) );
            }
            else if( aParser.getEventType() == XmlPullParser.TEXT )
            {
                texto.append( aParser.getText() );
            }
            else if( aParser.getEventType() == XmlPullParser.END_DOCUMENT )
            {
                throw new XmlPullParserException( "unexpected end of document", aParser, null );
            }
        }
        Class<?> classe = classes.get( ns + ":" + nome );
        if( classe != null && conversores.containsKey( classe ) )
        {
            return conversores.get( classe ).ler( texto.toString() );
        }
        if( classe != null )
        {
            return preencher( classe, elemento );
        }
        if( elemento.contarPropriedades() > 0 )
        {
            return elemento;
        }
        return nulo ? null : new ValorPrimitivo( ns, nome, texto.toString() );
    }

    /** A new instance of a class named by addParam with each property the element carries. */
    private Object preencher( Class<?> aClasse, ElementoXml aElemento ) throws XmlPullParserException
    {
        Object obj;
        try
        {
            obj = aClasse.getDeclaredConstructor().newInstance();
        }
        catch( ReflectiveOperationException e )
        {
            throw new XmlPullParserException( "cannot create " + aClasse.getName() + ": " + e );
        }
        if( obj instanceof ObjetoPropriedades )
        {
            ObjetoPropriedades props = (ObjetoPropriedades)obj;
            for( int n = 0; n < props.contarPropriedades(); n++ )
            {
                Propriedade info = new Propriedade();
                props.obterInfoPropriedade( n, info );
                if( aElemento.possuiPropriedade( info.nome ) )
                {
                    Object v = aElemento.obterPropriedadePorNome( info.nome );
                    if( v instanceof ValorPrimitivo && info.tipo == Propriedade.TIPO_INTEIRO )
                    {
                        v = Integer.valueOf( v.toString().trim() );
                    }
                    else if( v instanceof ValorPrimitivo && info.tipo == Propriedade.TIPO_TEXTO )
                    {
                        v = v.toString();
                    }
                    props.definirPropriedade( n, v );
                }
            }
        }
        return obj;
    }
}
