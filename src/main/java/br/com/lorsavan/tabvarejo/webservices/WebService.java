/*
 * Calls SOAP operations of a remote service through ksoap2, with one static method per operation.
 * Each method builds a SOAP 1.1 envelope in .NET mode and adds its arguments as named properties.
 * It passes the service address through EnderecoRetaguarda.url, then posts with an action made of
 * the namespace followed by the method name. getDispositivos, listaFiliais and getMensagem turn
 * the reply into Dispositivos, Filiais or Mensagem objects; the other methods only send data, and
 * callers learn of failure only through the thrown exceptions. Every method first sets the
 * process-wide http.keepAlive system property to false.
 */
package br.com.lorsavan.tabvarejo.webservices;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import br.com.lorsavan.tabvarejo.webservicesJson.EnderecoRetaguarda;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.MarshalDate;
import org.ksoap2.serialization.MarshalFloat;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpResponseException;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class WebService {

    /**
     * Base address used by every method except CancelaCupom, which names its own fixed address.
     */
    private static String URL_WEB_SERVICE = "https://www.service-host.example/centralws/integradorjson.asmx";

    /**
     * Fetches the device list for one company, sending the password as a parameter. The reply is
     * walked as nested SoapObjects: its second child holds the data, and that child's first child
     * holds one element per device, each turned into one Dispositivos in response order.
     */
    public static List<Dispositivos> getDispositivos(final int iCodEmpresa, final String strSenha) throws HttpResponseException, IOException, XmlPullParserException {
        List<Dispositivos> dispositivos = new ArrayList<>();
        // Set before the transport is created on each call, so the request goes out without HTTP
        // keep-alive; as a system property it applies to the whole process, not just this call.
        System.setProperty("http.keepAlive", "false");

        final SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        // Makes ksoap2 write the request in the form ASP.NET web services expect for named
        // parameters.
        envelope.dotNet = true;
        final String NAMESPACE = "http://tempuri.org/";
        final String URL = URL_WEB_SERVICE;
        final String METHOD = "GetDispositivos";
        final SoapObject request = new SoapObject(NAMESPACE, METHOD);
        request.addProperty("codempresa", iCodEmpresa);
        request.addProperty("senha", strSenha);
        envelope.setOutputSoapObject(request);
        final HttpTransportSE androidHttpTransport = new HttpTransportSE(EnderecoRetaguarda.url(URL));
        // Blocks until the reply has been read and parsed into the envelope; network and HTTP
        // errors surface as the declared IOException or HttpResponseException, and malformed XML
        // as XmlPullParserException.
        androidHttpTransport.call(NAMESPACE + METHOD, envelope);

        // getResponse returns the first child of the reply body and throws SoapFault if the server
        // answered with a fault; a reply that is not a complex element fails the cast.
        SoapObject resultado = (SoapObject) envelope.getResponse();

        // Index 1 is read, so the first child of the reply is skipped; the second child's first
        // child is the container whose children are the rows.
        SoapObject ACBrDados = (SoapObject) resultado.getProperty(1);
        SoapObject Complex = (SoapObject) ACBrDados.getProperty(0);

        // An empty row container yields an empty list rather than an error.
        for (int i = 0; i < Complex.getPropertyCount(); i++) {
            SoapObject linhaResultado = (SoapObject) Complex.getProperty(i);
            String mac = "" + linhaResultado.getProperty("mac");
            // Prefixing "0" keeps an empty value parseable: "" becomes "0" and parses to 0, while
            // "12" becomes "012" and still parses to 12.
            int codempresa = Integer.parseInt("0" + linhaResultado.getProperty("codempresa"));
            // A flag is true only for the exact text "true"; "True", "1" or any other text gives
            // false.
            boolean ativo = ("" + linhaResultado.getProperty("ativo")).equals("true");
            int codigo = Integer.parseInt("0" + linhaResultado.getProperty("codigo"));
            boolean retaguarda = ("" + linhaResultado.getProperty("retaguarda")).equals("true");
            int loja = Integer.parseInt("0" + linhaResultado.getProperty("loja"));
            String lojanome = "" + linhaResultado.getProperty("lojanome");
            // The nfce flag comes from the element named nfe, and nfce_serie from serie; several
            // element names differ from the variable names, and lookups match the quoted names
            // exactly.
            boolean nfce = ("" + linhaResultado.getProperty("nfe")).equals("true");
            String nfce_serie = "" + linhaResultado.getProperty("serie");
            boolean info_shared = ("" + linhaResultado.getProperty("infocompartilhada")).equals("true");
            String tipo_ambiente = "" + linhaResultado.getProperty("tipoambiente");
            String chave_nfse = "" + linhaResultado.getProperty("chavenfse");
            String chave_nfce = "" + linhaResultado.getProperty("ChaveNFCe");
            boolean clienterede = ("" + linhaResultado.getProperty("clienterede")).equals("true");

            // The fourth constructor argument is always null here; the rest must stay in the order
            // the Dispositivos constructor takes them.
            dispositivos.add(new Dispositivos(mac, codempresa, ativo, null, codigo, retaguarda, loja, lojanome, nfce, nfce_serie, info_shared, tipo_ambiente, chave_nfse, chave_nfce, clienterede));
        }
        return dispositivos;
    }

    /**
     * Fetches the licensing message for one company and store. Errors from the call itself
     * propagate to the caller, but any failure while reading the reply is swallowed. That covers a
     * failed cast, a missing property or a number that does not parse, and the Mensagem comes back
     * with only the fields set before that point.
     */
    public static Mensagem getMensagem(final int iCodEmpresa, final int iCodLoja, final String strSenha) throws HttpResponseException, IOException, XmlPullParserException {
      Mensagem msg = new Mensagem();
        System.setProperty("http.keepAlive", "false");

        final SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        final String NAMESPACE = "http://tempuri.org/";
        final String URL = URL_WEB_SERVICE;
        final String METHOD = "MensagemLicenciamento";
        final SoapObject request = new SoapObject(NAMESPACE, METHOD);

        request.addProperty("codempresa", iCodEmpresa);
        request.addProperty("codloja", iCodLoja);
        request.addProperty("senha", strSenha);

        // Assigning bodyOut directly does the same as the setOutputSoapObject call used in the
        // other methods.
        envelope.bodyOut = request;
        final HttpTransportSE androidHttpTransport = new HttpTransportSE(EnderecoRetaguarda.url(URL));

        // Maps the type name Mensagem in this namespace to the Mensagem class; it has to be
        // registered before call, because parsing happens inside call.
        envelope.addMapping (NAMESPACE, "Mensagem", new Mensagem().getClass());

        androidHttpTransport.call(NAMESPACE + METHOD, envelope);

        try {
            SoapObject resultado = (SoapObject) envelope.getResponse();

            // Integer.parseInt here has no "0" prefix, so a blank value throws and filling stops
            // at this field.
            msg.CodEmpresa = Integer.parseInt(resultado.getProperty("CodEmpresa").toString());
            msg.Mensagem = resultado.getProperty("Mensagem").toString();

            // Boolean.parseBoolean never throws and gives true for "true" in any letter case,
            // unlike the exact-match checks in getDispositivos.
            msg.Expedicao = Boolean.parseBoolean(resultado.getProperty("Expedicao").toString());

            msg.Ativo = Boolean.parseBoolean(resultado.getProperty("Ativo").toString());

            msg.IsTrial = Boolean.parseBoolean(resultado.getProperty("IsTrial").toString());

            msg.NumDiasExpirar = Integer.parseInt(resultado.getProperty("NumDiasExpirar").toString());
        }catch (Exception ignored){}

        return msg;
    }

    /**
     * Fetches the branch list for one company. The reply is walked the same way as in
     * getDispositivos, and each row element becomes one Filiais built from 22 values.
     */
    public static List<Filiais> listaFiliais(final int iCodEmpresa, final String strSenha) throws HttpResponseException, IOException, XmlPullParserException {
        List<Filiais> filiais = new ArrayList<>();
        System.setProperty("http.keepAlive", "false");

        final SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        final String NAMESPACE = "http://tempuri.org/";
        final String URL = URL_WEB_SERVICE;
        final String METHOD = "ListaFiliais";
        final SoapObject request = new SoapObject(NAMESPACE, METHOD);
        request.addProperty("codempresa", iCodEmpresa);
        request.addProperty("senha", strSenha);
        envelope.setOutputSoapObject(request);
        final HttpTransportSE androidHttpTransport = new HttpTransportSE(EnderecoRetaguarda.url(URL));
        androidHttpTransport.call(NAMESPACE + METHOD, envelope);

        SoapObject resultado = (SoapObject) envelope.getResponse();

        SoapObject ACBrDados = (SoapObject) resultado.getProperty(1);
        SoapObject Complex = (SoapObject) ACBrDados.getProperty(0);

        for (int i = 0; i < Complex.getPropertyCount(); i++) {
            SoapObject linhaResultado = (SoapObject) Complex.getProperty(i);

            int codigo = Integer.parseInt("0" + linhaResultado.getProperty("codigo"));
            String nome = "" + linhaResultado.getProperty("nome");
            String cnpj = "" + linhaResultado.getProperty("cnpj");
            // Element names differ from variable names in several places, such as iestadual,
            // inc_municipal, CodigoMunicipio, NumeroUF and the token elements ending in H and P;
            // lookups match the quoted names exactly.
            String ie = "" + linhaResultado.getProperty("iestadual");
            String im = "" + linhaResultado.getProperty("inc_municipal");
            String ender = "" + linhaResultado.getProperty("ender");
            String bairro = "" + linhaResultado.getProperty("bairro");
            String cidade = "" + linhaResultado.getProperty("cidade");

            String estado = "" + linhaResultado.getProperty("estado");
            String email = "" + linhaResultado.getProperty("email");
            String telefone = "" + linhaResultado.getProperty("telefone");
            String tipoambiente = "" + linhaResultado.getProperty("tipoambiente");
            String chavenfse = "" + linhaResultado.getProperty("chavenfse");
            String ChaveNFCe = "" + linhaResultado.getProperty("ChaveNFCe");
            // Same "0" prefix as above, so an empty CodigoMunicipio or NumeroUF parses to 0.
            int codigomunicipio = Integer.parseInt("0" + linhaResultado.getProperty("CodigoMunicipio"));
            String codcrt = "" + linhaResultado.getProperty("CodCRT");
            int numerouf = Integer.parseInt("0" + linhaResultado.getProperty("NumeroUF"));
            String razaosocial = "" + linhaResultado.getProperty("razaosocial");

            String idtokenh = "" + linhaResultado.getProperty("idtokenH");

            String idtokenp = "" + linhaResultado.getProperty("idtokenP");

            String tokenh = "" + linhaResultado.getProperty("tokenH");

            String tokenp = "" + linhaResultado.getProperty("tokenP");

            // Argument order must match the Filiais constructor exactly; most arguments are
            // Strings, so a swapped pair would still compile.
            filiais.add(new Filiais(codigo, nome, cnpj, ie, im, ender, bairro,
                    cidade, estado, email, telefone, tipoambiente, chavenfse, ChaveNFCe,
                    codigomunicipio, codcrt, numerouf, razaosocial, idtokenh,  idtokenp, tokenh, tokenp));
        }
        return filiais;
    }

    /**
     * Sends a cancel request for one sale, identified by VendaId together with company, branch and
     * terminal. The reply is not read, so success only means call returned without an exception.
     */
    public static void CancelaCupom(long VendaId, int iCodEmpresa, int Filialid, String strSenha, String strMacTerminal) throws HttpResponseException, IOException, XmlPullParserException {
        System.setProperty("http.keepAlive", "false");

        final SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        final String NAMESPACE = "http://tempuri.org/";
        // This method posts to its own fixed address instead of URL_WEB_SERVICE, which is still
        // passed through EnderecoRetaguarda.url.
        final String URL = "https://beta.service-host.example/beta/integrador.asmx";
        final String METHOD = "CancelaCupom";
        final SoapObject request = new SoapObject(NAMESPACE, METHOD);
        request.addProperty("VendaId", VendaId);
        request.addProperty("codempresa", iCodEmpresa);
        request.addProperty("filial", Filialid);
        request.addProperty("senha", strSenha);
        request.addProperty("macterminal", strMacTerminal);

        envelope.setOutputSoapObject(request);
        final HttpTransportSE androidHttpTransport = new HttpTransportSE(EnderecoRetaguarda.url(URL));
        androidHttpTransport.call(NAMESPACE + METHOD, envelope);
    }

    /**
     * Sends one sale to the service. The Cupom goes as a complex element built from its
     * KvmSerializable properties; MarshalFloat and MarshalDate let ksoap2 write its double and
     * Date values.
     */
    public static void SetCupom(Cupom cupom) throws HttpResponseException, IOException, XmlPullParserException {
        // No reply is read, so the caller learns that sending failed only through the thrown
        // exceptions.
        System.setProperty("http.keepAlive", "false");

        final SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        final String NAMESPACE = "http://tempuri.org/";
        final String URL = URL_WEB_SERVICE;
        final String METHOD = "SetCupom";
        final SoapObject request = new SoapObject(NAMESPACE, METHOD);
        request.addProperty("cupom", cupom);

        envelope.setOutputSoapObject(request);
        // Both marshals are registered after the body is set but before call, because the envelope
        // is only serialized inside call.
        new MarshalFloat().register(envelope);
        new MarshalDate().register(envelope);
        final HttpTransportSE androidHttpTransport = new HttpTransportSE(EnderecoRetaguarda.url(URL));
        androidHttpTransport.call(NAMESPACE + METHOD, envelope);
    }

    /**
     * Sends one item of a sale already sent by SetCupom, with the sale id, company, store and
     * terminal it belongs to.
     */
    public static void SetCupomDetalhes(Itens item, long VendaId, int iCodEmpresa, int Filialid, String strMacTerminal) throws HttpResponseException, IOException, XmlPullParserException {
        // Each item takes its own request, and each request opens a new transport with keep-alive
        // off.
        System.setProperty("http.keepAlive", "false");

        final SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        final String NAMESPACE = "http://tempuri.org/";
        final String URL = URL_WEB_SERVICE;
        final String METHOD = "SetCupomDetalhes";
        final SoapObject request = new SoapObject(NAMESPACE, METHOD);
        request.addProperty("item", item);
        request.addProperty("VendaId", VendaId);
        request.addProperty("codempresa", iCodEmpresa);
        request.addProperty("filial", Filialid);
        request.addProperty("macterminal", strMacTerminal);

        envelope.setOutputSoapObject(request);
        // Registrations belong to one envelope, and every method builds a fresh envelope, so this
        // method has to register both marshals again.
        new MarshalFloat().register(envelope);
        new MarshalDate().register(envelope);
        final HttpTransportSE androidHttpTransport = new HttpTransportSE(EnderecoRetaguarda.url(URL));
        androidHttpTransport.call(NAMESPACE + METHOD, envelope);
    }
}
