/*
 * Wraps the back-office web services the terminal talks to as static methods. Each method builds
 * one request, sends it synchronously and turns the reply into model objects, a string or an int.
 * Three transports are used. ksoap2 SOAP calls return a JSON string as the first response
 * property, which Gson then parses. Apache HttpClient sends form POSTs to handler endpoints, and
 * OkHttp sends requests with query strings. The SOAP methods share the mutable static
 * URL_WEBSERVICE_JSON, rewritten in place to https on qualifying terminals, and switch to a
 * partner host for company 462 or for partner-only operations, picking production or Homologação
 * from the stored environment. Every address passes through EnderecoRetaguarda.url first, and
 * every call blocks, so Android requires callers to run them off the main thread.
 */
package br.com.lorsavan.tabvarejo.webservicesJson;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import br.com.lorsavan.tabvarejo.BackGroundTask;
import br.com.lorsavan.tabvarejo.acessorios.Utils;
import br.com.lorsavan.tabvarejo.dm.ConfigTabletPDV;
import br.com.lorsavan.tabvarejo.dm.DBAdapter;
import br.com.lorsavan.tabvarejo.dm.IfoodOrderJ;

import br.com.lorsavan.tabvarejo.webservicesJsonAPI.WebServiceRest;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpResponseException;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class WebServiceJson {

    /**
     * Base SOAP endpoint for most calls. It is not final: nearly every SOAP method runs a replace
     * on it and assigns the result back. Because the field is static, any such rewrite persists
     * for every later call in the process.
     */
    private static String URL_WEBSERVICE_JSON = "https://www.pdvnuvem.example/centralws/integradorjson.asmx";
    public static String URL_WEBSERVICE_MSG_JSON = "www.pdvnuvem.example/centralws";
    /**
     * Partner endpoint chosen when the stored environment name equals Homologação; otherwise the
     * production partner URL below is used. The two are read only by gravaCupom, getTabeladePrecos
     * (company 462), getListaPrePedidos, cancelaCupomZ and setBloqueioPreVenda.
     */
    private static String URL_WEBSERVICE_JSONZ_HOMOLOG = "https://erp-qas.parceiro.example/webservices/lorsavan.asmx";
    private static String URL_WEBSERVICE_JSONZ = "https://erp.parceiro.example/webservices/lorsavan.asmx";
    /**
     * Joined into the parameter file name in getParameters, so with v1 the requested file name
     * ends in v1.json. Changing it selects a different remote file.
     */
    private static String CURRENT_PARAMETER_FILE_VERSION = "v1";
    /**
     * SOAP namespace. It qualifies every request element, and NAMESPACE + METHOD forms the
     * SOAPAction passed to call(), so both must match what the service declares.
     */
    private static String NAMESPACE = "http://tempuri.org/";
    /**
     * Timeout in milliseconds given to HttpTransportSE, so 100000 is 100 seconds. Only
     * getTabeladePrecos, getTabeladePrecosPaginada, getListaPrePedidos and gravaCupom pass it; the
     * other SOAP calls use the transport's own default.
     */
    private static int TIMEOUT = 100000;
    /**
     * Text of the last gravaCupom reply. It is written even when a company-462 reply is then
     * rejected, so callers can inspect it after catching the exception. No other method in this
     * class writes it.
     */
    public static String WEBSERVICE_RESULT = "";

    /**
     * Fetches the price table as a JSON array. For company 462 there are two shapes: a non-empty
     * sDataHora asks gettabeladeprecos for changes since that time, and an empty one switches to
     * gettabeladeprecostotal for the whole table. Other companies always call the default host
     * with store, company, password and MAC, and sDataHora is ignored there. On the partner path a
     * null sDataHora throws NullPointerException at length().
     */
    public static TabPrecoJ[] getTabeladePrecos(int icodloja, int icodempresa, String ssenha, String sDataHora, String sMac) throws HttpResponseException, IOException, XmlPullParserException {

        // Sets a JVM-wide system property, not a per-call option. From here on, every
        // HttpURLConnection in the process avoids reusing pooled connections. Every SOAP method
        // repeats this line before its call.
        System.setProperty("http.keepAlive", "false");
        // SOAP 1.2 envelope with dotNet set, so ksoap2 writes parameters in the namespace layout
        // an ASMX service expects.
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER12);
        envelope.dotNet = true;

        if (Utils.isPosTerminal() || Utils.isAndroidHigherLolliPop()) {
            URL_WEBSERVICE_JSON = URL_WEBSERVICE_JSON.replace("http://", "https://");
        }

        String URL = URL_WEBSERVICE_JSON;
        String METHOD = "gettabeladeprecos";

        SoapObject request = new SoapObject(NAMESPACE, METHOD);
        // Company 462 is routed to the partner host. Its parameter names mix case (codLoja,
        // codEmpresa), and it is not sent the MAC.
        if (icodempresa == 462) {
            URL = URL_WEBSERVICE_JSONZ;
            // Exact, case-sensitive comparison with the stored environment name; any other value,
            // including a spelling without the accent, keeps the production partner URL.
            if (DBAdapter.CONFIGS.get_cfg_tipo_ambiente().equals("Homologação")) {
                URL = URL_WEBSERVICE_JSONZ_HOMOLOG;
            }
            // Decides between the incremental and the full-table method. For example, an empty
            // string selects gettabeladeprecostotal, and any non-empty date text selects
            // gettabeladeprecos with data as the first property.
            if (sDataHora.length() > 0) {
                request.addProperty("data", sDataHora);
                request.addProperty("codLoja", icodloja);
                request.addProperty("codempresa", icodempresa);
                request.addProperty("senha", ssenha);
            } else {
                // METHOD is changed together with the new SoapObject because it names the request
                // element and also forms the SOAPAction used in call() below. The discarded object
                // had no properties yet, so nothing is lost.
                METHOD = "gettabeladeprecostotal";
                request = new SoapObject(NAMESPACE, METHOD);
                request.addProperty("codLoja", icodloja);
                request.addProperty("codEmpresa", icodempresa);
                request.addProperty("senha", ssenha);
            }
        } else {
            // Default-host request: lower-case keys plus the device MAC as the fourth argument.
            request.addProperty("codloja", icodloja);
            request.addProperty("codempresa", icodempresa);
            request.addProperty("senha", ssenha);
            request.addProperty("mac", sMac);
        }

        envelope.bodyOut = request;
        // The chosen endpoint, default or partner, passes through EnderecoRetaguarda.url, so
        // whatever mapping that applies covers both hosts.
        HttpTransportSE androidHttpTransport = new HttpTransportSE(EnderecoRetaguarda.url(URL), TIMEOUT);

        androidHttpTransport.call(NAMESPACE + METHOD, envelope);
        // Reads the first property of the reply as the JSON text. If the service answers with a
        // fault, bodyIn is a SoapFault, which is not a SoapObject, so this cast throws
        // ClassCastException.
        String json = ((SoapObject) envelope.bodyIn).getProperty(0).toString();

        Gson gson = new GsonBuilder().create();
        // Gson maps each array element into a TabPrecoJ. If the reply text is empty, fromJson
        // returns null, so callers can receive null instead of an empty array.
        TabPrecoJ[] tabprecoj = gson.fromJson(json, TabPrecoJ[].class);
        return tabprecoj;
    }

    /**
     * Paged version against the default host only. The data argument sets the cut-off time,
     * MaxRegistros the page size and NumPagina the page, all sent unchanged. There is no
     * company-462 routing, so a partner company calling this still reaches the default service.
     */
    public static TabPrecoJ[] getTabeladePrecosPaginada(int icodloja, int icodempresa, String ssenha, String sDataHora, int iPageSize, int iPageNumber, String sMac)
            throws HttpResponseException, IOException, XmlPullParserException {

        System.setProperty("http.keepAlive", "false");
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER12);
        envelope.dotNet = true;

        if (Utils.isPosTerminal() || Utils.isAndroidHigherLolliPop()) {
            URL_WEBSERVICE_JSON = URL_WEBSERVICE_JSON.replace("http://", "https://");
        }

        String URL = URL_WEBSERVICE_JSON;
        String METHOD = "gettabeladeprecosDataPaginada";

        SoapObject request = new SoapObject(NAMESPACE, METHOD);
        request.addProperty("data", sDataHora);
        request.addProperty("codloja", icodloja);
        request.addProperty("codempresa", icodempresa);
        request.addProperty("senha", ssenha);
        // Page size and page number go out exactly as given; unlike GetTabelaPrecosWithMac, this
        // method does not cap the size.
        request.addProperty("MaxRegistros", iPageSize);
        request.addProperty("NumPagina", iPageNumber);
        request.addProperty("mac", sMac);

        envelope.bodyOut = request;
        HttpTransportSE androidHttpTransport = new HttpTransportSE(EnderecoRetaguarda.url(URL), TIMEOUT);

        androidHttpTransport.call(NAMESPACE + METHOD, envelope);

        String json = ((SoapObject) envelope.bodyIn).getProperty(0).toString();

        Gson gson = new GsonBuilder().create();
        TabPrecoJ[] tabprecoj = gson.fromJson(json, TabPrecoJ[].class);
        return tabprecoj;
    }

    /**
     * Same paged query sent as a plain HTTPS GET through OkHttp instead of SOAP, with every
     * argument in the query string. Only the password goes through Uri.encode. The date, MAC and
     * numbers are concatenated as given, so they must already be valid in a URL.
     */
    public static TabPrecoJ[] GetTabelaPrecosWithMac(int icodloja, int icodempresa, String ssenha, String sDataHora, int iPageSize, int iPageNumber, String sMac)
            throws HttpResponseException, IOException, XmlPullParserException {

        // The scheme is always https here, regardless of device or terminal type.
        String sHttp = "https://";

        // Caps the page size at 200: for example, 500 becomes 200 and 150 stays 150. The page
        // number is sent unchanged.
        int i = iPageSize;
        if (i > 200) {
            i = 200;
        }

        String metodo = "ajax/GetTabelaPrecosWithMac.ashx";
        String sUrlMethod = EnderecoRetaguarda.url(sHttp + URL_WEBSERVICE_MSG_JSON + "/" + metodo + "?codempresa=" + icodempresa + "&codloja=" + icodloja + "&mac=" + sMac + "&data=" + sDataHora + "&MaxRegistros=" + i + "&Numpagina=" + iPageNumber + "&senha=" + Uri.encode(ssenha));

        // A new client is built on each call, with a 30 second connect timeout and 60 seconds for
        // read and write.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS) // Time in seconds
                .writeTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();

        Request request = new Request.Builder()
                .get()
                .url(sUrlMethod)
                .addHeader("cache-control", "no-cache")
                .build();

        // execute() blocks until the reply arrives. The HTTP status is not examined, so whatever
        // body arrives is handed to Gson, which throws JsonSyntaxException if it is not a JSON
        // array.
        Response response = client.newCall(request).execute();

        // string() reads the whole body into memory and closes it, so it can be called only once
        // per response.
        String json = response.body().string();
        // Logs the full body at error level on every call, including large price tables.
        Log.e("Json GetTabelaPrecosWithMac: ", "Json GetTabelaPrecosWithMac " + json);

        Gson gson = new GsonBuilder().create();
        TabPrecoJ[] tabPrecoJ = gson.fromJson(json, TabPrecoJ[].class);
        return tabPrecoJ;
    }


    /**
     * Formats a Date as year-month-day, a literal T, hour:minute:second and a literal Z character.
     * Both letters are quoted, so they are printed as text. SimpleDateFormat fills the clock
     * fields from the device's default time zone and does no conversion to UTC. The String is
     * returned typed as Object.
     */
    private static Object getSOAPDateString(Date itemValue) {
        String lFormatTemplate = "yyyy-MM-dd'T'HH:mm:ss'Z'";
        DateFormat lDateFormat = new SimpleDateFormat(lFormatTemplate);
        String lDate = lDateFormat.format(itemValue);
        return lDate;
    }


    /**
     * Lists pre-orders for a store, always from the partner host; only the environment setting
     * picks production or Homologação. The default-host rewrite above still updates the shared
     * field, but this call does not use it.
     */
    public static ListaPrePedidoJ[] getListaPrePedidos(int icodloja, int icodempresa, String ssenha) throws HttpResponseException, IOException, XmlPullParserException {

        System.setProperty("http.keepAlive", "false");
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER12);
        envelope.dotNet = true;

        if (Utils.isPosTerminal() || Utils.isAndroidHigherLolliPop()) {
            URL_WEBSERVICE_JSON = URL_WEBSERVICE_JSON.replace("http://", "https://");
        }

        String URL = URL_WEBSERVICE_JSONZ;
        {
            // Same exact match on Homologação as in getTabeladePrecos; any other stored value
            // keeps production.
            if (DBAdapter.CONFIGS.get_cfg_tipo_ambiente().equals("Homologação")) {
                URL = URL_WEBSERVICE_JSONZ_HOMOLOG;
            }
        }

        String METHOD = "GetListaPrePedidos";

        SoapObject request = new SoapObject(NAMESPACE, METHOD);
        request.addProperty("codLoja", icodloja);
        request.addProperty("codEmpresa", icodempresa);
        request.addProperty("senha", ssenha);


        envelope.bodyOut = request;
        HttpTransportSE androidHttpTransport = new HttpTransportSE(EnderecoRetaguarda.url(URL), TIMEOUT);

        androidHttpTransport.call(NAMESPACE + METHOD, envelope);

        String json = ((SoapObject) envelope.bodyIn).getProperty(0).toString();

        // Logs the whole reply at error level before parsing.
        Log.e("Json LstPrePedido: ", "" + json);

        Gson gson = new GsonBuilder().create();
        ListaPrePedidoJ[] listaPrePedido = gson.fromJson(json, ListaPrePedidoJ[].class);
        return listaPrePedido;
    }

    /**
     * Payment methods for one store, sent to the default host with company, store and password.
     * From here on, most SOAP reads construct HttpTransportSE without TIMEOUT, so the library
     * default applies.
     */
    public static FormaPagtoJ[] getFormasPagtoPdvLoja(int icodempresa, int icodloja, String ssenha) throws HttpResponseException, IOException, XmlPullParserException {

        System.setProperty("http.keepAlive", "false");
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER12);
        envelope.dotNet = true;

        if (Utils.isPosTerminal() || Utils.isAndroidHigherLolliPop()) {
            URL_WEBSERVICE_JSON = URL_WEBSERVICE_JSON.replace("http://", "https://");
        }

        String URL = URL_WEBSERVICE_JSON;
        String METHOD = "getformaspgtopdvloja";

        SoapObject request = new SoapObject(NAMESPACE, METHOD);
        request.addProperty("codempresa", icodempresa);
        request.addProperty("codloja", icodloja);
        request.addProperty("senha", ssenha);

        envelope.bodyOut = request;
        HttpTransportSE androidHttpTransport = new HttpTransportSE(EnderecoRetaguarda.url(URL));

        androidHttpTransport.call(NAMESPACE + METHOD, envelope);

        // As in every SOAP read here, a fault reply fails this cast with ClassCastException before
        // any parsing happens.
        String json = ((SoapObject) envelope.bodyIn).getProperty(0).toString();

        Log.e("Json: ", "" + json);

        Gson gson = new GsonBuilder().create();
        FormaPagtoJ[] formapagtoJ = gson.fromJson(json, FormaPagtoJ[].class);
        return formapagtoJ;
    }


    /**
     * Fetches the terminal users of one branch; here the store number travels under the key
     * filial, not codloja.
     */
    public static UsuarioPDVJ[] getUsuarioPDVJ(int icodempresa, int ifilial, String ssenha) throws HttpResponseException, IOException, XmlPullParserException {

        System.setProperty("http.keepAlive", "false");
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER12);
        envelope.dotNet = true;

        if (Utils.isPosTerminal() || Utils.isAndroidHigherLolliPop()) {
            URL_WEBSERVICE_JSON = URL_WEBSERVICE_JSON.replace("http://", "https://");
        }

        String URL = URL_WEBSERVICE_JSON;
        String METHOD = "getusuariopdv";

        SoapObject request = new SoapObject(NAMESPACE, METHOD);
        request.addProperty("codempresa", icodempresa);
        request.addProperty("filial", ifilial);
        request.addProperty("senha", ssenha);

        envelope.bodyOut = request;
        HttpTransportSE androidHttpTransport = new HttpTransportSE(EnderecoRetaguarda.url(URL));

        androidHttpTransport.call(NAMESPACE + METHOD, envelope);

        String json = ((SoapObject) envelope.bodyIn).getProperty(0).toString();

        Log.e("Json: ", "" + json);

        Gson gson = new GsonBuilder().create();
        UsuarioPDVJ[] usuariopdvj = gson.fromJson(json, UsuarioPDVJ[].class);
        return usuariopdvj;
    }

    /**
     * Same request shape as getFormasPagtoPdvLoja, sent to a different service method and parsed
     * into its own array type.
     */
    public static FormaPagtoIfoodPdvJ[] getFormaPagtoPDV_IfoodJ(int icodempresa, int icodloja, String ssenha) throws HttpResponseException, IOException, XmlPullParserException {

        System.setProperty("http.keepAlive", "false");
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER12);
        envelope.dotNet = true;

        if (Utils.isPosTerminal() || Utils.isAndroidHigherLolliPop()) {
            URL_WEBSERVICE_JSON = URL_WEBSERVICE_JSON.replace("http://", "https://");
        }

        String URL = URL_WEBSERVICE_JSON;
        String METHOD = "getformaspgtopdv_ifood";

        SoapObject request = new SoapObject(NAMESPACE, METHOD);
        request.addProperty("codempresa", icodempresa);
        request.addProperty("codloja", icodloja);
        request.addProperty("senha", ssenha);

        envelope.bodyOut = request;
        HttpTransportSE androidHttpTransport = new HttpTransportSE(EnderecoRetaguarda.url(URL));

        androidHttpTransport.call(NAMESPACE + METHOD, envelope);

        String json = ((SoapObject) envelope.bodyIn).getProperty(0).toString();

        Log.e("Json: ", "" + json);

        Gson gson = new GsonBuilder().create();
        FormaPagtoIfoodPdvJ[] formaPagtoIfoodPdvJ = gson.fromJson(json, FormaPagtoIfoodPdvJ[].class);
        return formaPagtoIfoodPdvJ;
    }

    /**
     * Fetches the point-of-sale and product pairs for a store, with the same company, store and
     * password triple as the payment-method calls.
     */
    public static PontoVendaProdutoJ[] getPontoVendaProdutoJ(int icodempresa, int icodloja, String ssenha) throws HttpResponseException, IOException, XmlPullParserException {

        System.setProperty("http.keepAlive", "false");
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER12);
        envelope.dotNet = true;

        if (Utils.isPosTerminal() || Utils.isAndroidHigherLolliPop()) {
            URL_WEBSERVICE_JSON = URL_WEBSERVICE_JSON.replace("http://", "https://");
        }

        String URL = URL_WEBSERVICE_JSON;
        String METHOD = "getpontodevendaXprodutos";

        SoapObject request = new SoapObject(NAMESPACE, METHOD);
        request.addProperty("codempresa", icodempresa);
        request.addProperty("codloja", icodloja);
        request.addProperty("senha", ssenha);

        envelope.bodyOut = request;
        HttpTransportSE androidHttpTransport = new HttpTransportSE(EnderecoRetaguarda.url(URL));

        androidHttpTransport.call(NAMESPACE + METHOD, envelope);

        String json = ((SoapObject) envelope.bodyIn).getProperty(0).toString();

        Log.e("Json: ", "" + json);

        Gson gson = new GsonBuilder().create();
        PontoVendaProdutoJ[] pontoVendaProdutoJ = gson.fromJson(json, PontoVendaProdutoJ[].class);
        return pontoVendaProdutoJ;
    }

    /**
     * Returns the raw JSON text unparsed, leaving the element type to the caller. The integration
     * partner id is sent as codempresaparceira.
     */
    public static String getFormaPagtoPDV_ParceiroJ(int icodempresa, int icodloja, String ssenha, int iParceiroIntegracao) throws HttpResponseException, IOException, XmlPullParserException {

        System.setProperty("http.keepAlive", "false");
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER12);
        envelope.dotNet = true;

        if (Utils.isPosTerminal() || Utils.isAndroidHigherLolliPop()) {
            URL_WEBSERVICE_JSON = URL_WEBSERVICE_JSON.replace("http://", "https://");
        }

        String URL = URL_WEBSERVICE_JSON;
        String METHOD = "getformaspgtopdv_parceiro";

        SoapObject request = new SoapObject(NAMESPACE, METHOD);
        request.addProperty("codempresa", icodempresa);
        request.addProperty("codloja", icodloja);
        request.addProperty("senha", ssenha);
        request.addProperty("codempresaparceira", iParceiroIntegracao);

        envelope.bodyOut = request;
        HttpTransportSE androidHttpTransport = new HttpTransportSE(EnderecoRetaguarda.url(URL));

        androidHttpTransport.call(NAMESPACE + METHOD, envelope);

        String json = ((SoapObject) envelope.bodyIn).getProperty(0).toString();

        Log.e("Json: ", "" + json);

        return json;
    }

    /**
     * Fetches the customers of the whole company; no store filter is sent.
     */
    public static ClienteJ[] getClienteJ(int icodempresa, String ssenha) throws HttpResponseException, IOException, XmlPullParserException {

        System.setProperty("http.keepAlive", "false");
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER12);
        envelope.dotNet = true;

        if (Utils.isPosTerminal() || Utils.isAndroidHigherLolliPop()) {
            URL_WEBSERVICE_JSON = URL_WEBSERVICE_JSON.replace("http://", "https://");
        }

        String URL = URL_WEBSERVICE_JSON;
        String METHOD = "getclientes";

        SoapObject request = new SoapObject(NAMESPACE, METHOD);
        request.addProperty("codempresa", icodempresa);
        request.addProperty("senha", ssenha);

        envelope.bodyOut = request;
        HttpTransportSE androidHttpTransport = new HttpTransportSE(EnderecoRetaguarda.url(URL));

        androidHttpTransport.call(NAMESPACE + METHOD, envelope);

        String json = ((SoapObject) envelope.bodyIn).getProperty(0).toString();

        Log.e("Json: ", "" + json);

        Gson gson = new GsonBuilder().create();
        ClienteJ[] clientej = gson.fromJson(json, ClienteJ[].class);
        return clientej;
    }

    /**
     * Fetches device password-reset records filtered by store and MAC. The reply is logged before
     * parsing.
     */
    public static SenhaResetJ[] getSenhaResetJ(int icodempresa, int icodloja, String sMac, String ssenha) throws HttpResponseException, IOException, XmlPullParserException {

        System.setProperty("http.keepAlive", "false");
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER12);
        envelope.dotNet = true;

        if (Utils.isPosTerminal() || Utils.isAndroidHigherLolliPop()) {
            URL_WEBSERVICE_JSON = URL_WEBSERVICE_JSON.replace("http://", "https://");
        }

        String URL = URL_WEBSERVICE_JSON;
        String METHOD = "getdispositivos_senhareset";

        SoapObject request = new SoapObject(NAMESPACE, METHOD);
        request.addProperty("codempresa", icodempresa);
        request.addProperty("codloja", icodloja);
        request.addProperty("mac", sMac);
        request.addProperty("senha", ssenha);

        envelope.bodyOut = request;
        HttpTransportSE androidHttpTransport = new HttpTransportSE(EnderecoRetaguarda.url(URL));

        androidHttpTransport.call(NAMESPACE + METHOD, envelope);

        String json = ((SoapObject) envelope.bodyIn).getProperty(0).toString();

        Log.e("SenhaResetJ Json: ", "" + json);

        Gson gson = new GsonBuilder().create();
        SenhaResetJ[] senharesetj = gson.fromJson(json, SenhaResetJ[].class);
        return senharesetj;
    }

    /**
     * Pages through fiscal-note status for the numbers from nnf_inicial to nnf_final in one
     * series, with MaxRegistros and NumPagina sent unchanged.
     */
    public static NotaFiscalStatus[] getNotaFiscalStatus(int icodempresa, int icodloja, String sMac, String sSenha, int innf_inicial, int innf_final, int innf_serie, int iMaxRegistros, int iNumPagina)
        throws HttpResponseException, IOException, XmlPullParserException {

        System.setProperty("http.keepAlive", "false");
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER12);
        envelope.dotNet = true;

        if (Utils.isPosTerminal() || Utils.isAndroidHigherLolliPop()) {
            URL_WEBSERVICE_JSON = URL_WEBSERVICE_JSON.replace("http://", "https://");
        }

        String URL = URL_WEBSERVICE_JSON;
        String METHOD = "GetNotasFiscais";

        SoapObject request = new SoapObject(NAMESPACE, METHOD);
        request.addProperty("codempresa", icodempresa);
        request.addProperty("codloja", icodloja);
        request.addProperty("mac", sMac);
        request.addProperty("senha", sSenha);
        request.addProperty("nnf_inicial", innf_inicial);
        request.addProperty("nnf_final", innf_final);
        request.addProperty("nnf_serie", innf_serie);
        request.addProperty("MaxRegistros", iMaxRegistros);
        request.addProperty("NumPagina", iNumPagina);

        envelope.bodyOut = request;
        HttpTransportSE androidHttpTransport = new HttpTransportSE(EnderecoRetaguarda.url(URL));

        androidHttpTransport.call(NAMESPACE + METHOD, envelope);

        String json = ((SoapObject) envelope.bodyIn).getProperty(0).toString();

        Log.e("NotaFiscalStatusJ Json: ", "" + json);

        Gson gson = new GsonBuilder().create();
        NotaFiscalStatus[] notaFiscalStatusJ = gson.fromJson(json, NotaFiscalStatus[].class);
        return notaFiscalStatusJ;
    }

    /**
     * Second form of the fiscal-note query: the number range arrives as one string, rangeNNF,
     * whose format is defined by the service. A dataHora filter is added alongside.
     */
    public static NotaFiscalStatus[] getNotaFiscalStatusV2(int icodempresa, int icodloja, String sMac, String sSenha, String sRangeNNF, int innf_serie, int iMaxRegistros, int iNumPagina, String sDataHora)
            throws HttpResponseException, IOException, XmlPullParserException {

        System.setProperty("http.keepAlive", "false");
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER12);
        envelope.dotNet = true;

        if (Utils.isPosTerminal() || Utils.isAndroidHigherLolliPop()) {
            URL_WEBSERVICE_JSON = URL_WEBSERVICE_JSON.replace("http://", "https://");
        }

        String URL = URL_WEBSERVICE_JSON;
        String METHOD = "GetNotasFiscaisV2";

        SoapObject request = new SoapObject(NAMESPACE, METHOD);
        request.addProperty("codempresa", icodempresa);
        request.addProperty("codloja", icodloja);
        request.addProperty("mac", sMac);
        request.addProperty("senha", sSenha);
        request.addProperty("dataHora", sDataHora);
        request.addProperty("rangeNNF", sRangeNNF);
        request.addProperty("nnf_serie", innf_serie);
        request.addProperty("MaxRegistros", iMaxRegistros);
        request.addProperty("NumPagina", iNumPagina);

        // Debug log of every argument except the password.
        Log.d("GetNotasFiscaisV2", "GetNotasFiscaisV2 Arguments codempresa " + icodempresa + ", codloja" + icodloja + ", mac "+sMac+ ", dataHora "+sDataHora+", rangeNNF "+sRangeNNF+" ,nnf_serie "+innf_serie+", MaxRegistros "+ iMaxRegistros+", NumPagina "+iNumPagina);

        envelope.bodyOut = request;
        HttpTransportSE androidHttpTransport = new HttpTransportSE(EnderecoRetaguarda.url(URL));

        androidHttpTransport.call(NAMESPACE + METHOD, envelope);

        String json = ((SoapObject) envelope.bodyIn).getProperty(0).toString();

        Log.e("NotaFiscalStatusJ Json: ", "" + json);

        Gson gson = new GsonBuilder().create();
        NotaFiscalStatus[] notaFiscalStatusJ = gson.fromJson(json, NotaFiscalStatus[].class);
        return notaFiscalStatusJ;
    }

    /**
     * Third form: numeric range bounds as in the first form, plus the dataHora filter of the
     * second.
     */
    public static NotaFiscalStatus[] getNotaFiscalStatusV3(int icodempresa, int icodloja, String sMac, String sSenha, int innf_inicial, int innf_final, int innf_serie, int iMaxRegistros, int iNumPagina, String sDataHora)
            throws HttpResponseException, IOException, XmlPullParserException {

        System.setProperty("http.keepAlive", "false");
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER12);
        envelope.dotNet = true;

        if (Utils.isPosTerminal() || Utils.isAndroidHigherLolliPop()) {
            URL_WEBSERVICE_JSON = URL_WEBSERVICE_JSON.replace("http://", "https://");
        }

        String URL = URL_WEBSERVICE_JSON;
        String METHOD = "GetNotasFiscaisV3";

        SoapObject request = new SoapObject(NAMESPACE, METHOD);
        request.addProperty("codempresa", icodempresa);
        request.addProperty("codloja", icodloja);
        request.addProperty("mac", sMac);
        request.addProperty("senha", sSenha);
        request.addProperty("dataHora", sDataHora);
        request.addProperty("nnf_inicial",innf_inicial);
        request.addProperty("nnf_final", innf_final);
        request.addProperty("nnf_serie", innf_serie);
        request.addProperty("MaxRegistros", iMaxRegistros);
        request.addProperty("NumPagina", iNumPagina);

        Log.d("GetNotasFiscaisV3", "GetNotasFiscaisV3 Arguments codempresa " + icodempresa + ", codloja" + icodloja + ", mac "+sMac+ ", dataHora "+sDataHora+", nnf_inicial "+innf_inicial+", nnf_final "+innf_final+" ,nnf_serie "+innf_serie+", MaxRegistros "+ iMaxRegistros+", NumPagina "+iNumPagina);

        envelope.bodyOut = request;
        HttpTransportSE androidHttpTransport = new HttpTransportSE(EnderecoRetaguarda.url(URL));

        androidHttpTransport.call(NAMESPACE + METHOD, envelope);

        String json = ((SoapObject) envelope.bodyIn).getProperty(0).toString();

        Log.e("NotaFiscalStatusJ Json: ", "" + json);

        Gson gson = new GsonBuilder().create();
        NotaFiscalStatus[] notaFiscalStatusJ = gson.fromJson(json, NotaFiscalStatus[].class);
        return notaFiscalStatusJ;
    }

    /**
     * Fetches the printers configured for the company; no store filter is sent.
     */
    public static ImpressoraJ[] getImpressoraJ(int icodempresa, String ssenha) throws HttpResponseException, IOException, XmlPullParserException {

        System.setProperty("http.keepAlive", "false");
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER12);
        envelope.dotNet = true;

        if (Utils.isPosTerminal() || Utils.isAndroidHigherLolliPop()) {
            URL_WEBSERVICE_JSON = URL_WEBSERVICE_JSON.replace("http://", "https://");
        }

        String URL = URL_WEBSERVICE_JSON;
        String METHOD = "getimpressoras";

        SoapObject request = new SoapObject(NAMESPACE, METHOD);
        request.addProperty("codempresa", icodempresa);
        request.addProperty("senha", ssenha);

        envelope.bodyOut = request;
        HttpTransportSE androidHttpTransport = new HttpTransportSE(EnderecoRetaguarda.url(URL));

        androidHttpTransport.call(NAMESPACE + METHOD, envelope);

        String json = ((SoapObject) envelope.bodyIn).getProperty(0).toString();

        Log.e("Json: ", "" + json);

        Gson gson = new GsonBuilder().create();
        ImpressoraJ[] impressoraJ = gson.fromJson(json, ImpressoraJ[].class);
        return impressoraJ;
    }

    /**
     * Stock query for one store. codvenda is passed as a string and narrows the result to that
     * code.
     */
    public static EstoqueJ[] getEstoqueJ(int icodloja, int icodempresa, String ssenha, String scodvenda) throws HttpResponseException, IOException, XmlPullParserException {

        System.setProperty("http.keepAlive", "false");
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER12);
        envelope.dotNet = true;

        if (Utils.isPosTerminal() || Utils.isAndroidHigherLolliPop()) {
            URL_WEBSERVICE_JSON = URL_WEBSERVICE_JSON.replace("http://", "https://");
        }

        String URL = URL_WEBSERVICE_JSON;
        String METHOD = "getestoque";

        SoapObject request = new SoapObject(NAMESPACE, METHOD);
        request.addProperty("codloja", icodloja);
        request.addProperty("codempresa", icodempresa);
        request.addProperty("senha", ssenha);
        request.addProperty("codvenda", scodvenda);

        envelope.bodyOut = request;
        HttpTransportSE androidHttpTransport = new HttpTransportSE(EnderecoRetaguarda.url(URL));

        androidHttpTransport.call(NAMESPACE + METHOD, envelope);

        String json = ((SoapObject) envelope.bodyIn).getProperty(0).toString();

        Log.e("Json: ", "" + json);

        Gson gson = new GsonBuilder().create();
        EstoqueJ[] estoquej = gson.fromJson(json, EstoqueJ[].class);
        return estoquej;
    }


    /**
     * Uploads one sale, already serialized into objCupom. It is the only call here that uses a
     * SOAP 1.1 envelope, and it uses TIMEOUT. Company 462 goes to the partner host, and only there
     * is the reply text checked for an error marker. Any failure is rethrown as RuntimeException,
     * so callers do not see it as a checked SOAP exception.
     */
    public static void gravaCupom(int icodempresa, String ssenha, String objCupom) throws HttpResponseException, IOException, XmlPullParserException {

        System.setProperty("http.keepAlive", "false");
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;

        if (Utils.isPosTerminal() || Utils.isAndroidHigherLolliPop()) {
            URL_WEBSERVICE_JSON = URL_WEBSERVICE_JSON.replace("http://", "https://");
        }

        String URL = URL_WEBSERVICE_JSON;
        String METHOD = "gravacupom";

        if (icodempresa == 462) {
            URL = URL_WEBSERVICE_JSONZ;
            if (DBAdapter.CONFIGS.get_cfg_tipo_ambiente().equals("Homologação")) {
                URL = URL_WEBSERVICE_JSONZ_HOMOLOG;
            }
        }

        SoapObject request = new SoapObject(NAMESPACE, METHOD);

        request.addProperty("objCupom", objCupom);
        // Logs the full sale payload at debug level before sending.
        Log.d("WebServiceJson gravaCupom", "WebServiceJson gravaCupom  "+objCupom);
        request.addProperty("senha", ssenha);
        request.addProperty("codempresa",icodempresa);


        // setOutputSoapObject fills bodyOut, the same field the read methods assign directly.
        envelope.setOutputSoapObject(request);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(EnderecoRetaguarda.url(URL), TIMEOUT);
        androidHttpTransport.call(NAMESPACE + METHOD, envelope);
        {
            try {
                // If the service returned a fault, bodyIn is a SoapFault and this cast throws
                // ClassCastException. The catch below then reports the fault's own message.
                SoapObject result = (SoapObject) envelope.bodyIn;
                Log.i("Result", result.toString());
                if (icodempresa == 462) {
                    // A partner reply counts as a failure when its text contains -1 followed by a
                    // comma, or lacks CodRetorno entirely. For example, text holding
                    // CodRetorno=-1, is rejected, and text without CodRetorno is rejected as well.
                    // The reply goes to the local log file and to WEBSERVICE_RESULT before the
                    // throw.
                    if (result.toString().contains("-1,") || !result.toString().contains("CodRetorno")) {
                        Utils.createLogFile("Erro ERP Sinc: "+result.toString());
                        WEBSERVICE_RESULT = result.toString();
                        throw new RuntimeException("WebService Error: Erro ao processar venda no ERP Parceiro");
                    }
                }

                WEBSERVICE_RESULT = result.toString();

            } catch (Exception e) {
                // This catch also receives the RuntimeException thrown just above. bodyIn is then
                // a SoapObject, so the exception is wrapped again with the same message and the
                // original as its cause.
                if (!(envelope.bodyIn instanceof SoapFault)) {
                    throw new RuntimeException(e.getMessage(), e);
                }
                // Fault path: the RuntimeException carries the SoapFault message prefixed with
                // WebService Error.
                SoapFault excecao = (SoapFault) envelope.bodyIn;
                throw new RuntimeException("WebService Error: " + excecao.getMessage());
            }

        }
    }

    /**
     * Registers the device record objDevice for a store on the default host. The only reply check
     * is the cast inside the try. If that cast fails, the catch casts bodyIn to SoapFault and
     * throws a RuntimeException with its message.
     */
    public static void gravadevice(String objDevice, int codempresa, int codloja, String senha) throws HttpResponseException, IOException, XmlPullParserException {

        System.setProperty("http.keepAlive", "false");
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER12);
        envelope.dotNet = true;

        if (Utils.isPosTerminal() || Utils.isAndroidHigherLolliPop()) {
            URL_WEBSERVICE_JSON = URL_WEBSERVICE_JSON.replace("http://", "https://");
        }

        String URL = URL_WEBSERVICE_JSON;
        String METHOD = "gravadevice";

        SoapObject request = new SoapObject(NAMESPACE, METHOD);

        request.addProperty("objDevice", objDevice);
        request.addProperty("codempresa", codempresa);
        request.addProperty("codloja", codloja);
        request.addProperty("senha", senha);

        envelope.setOutputSoapObject(request);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(EnderecoRetaguarda.url(URL));
        androidHttpTransport.call(NAMESPACE + METHOD, envelope);
        try {
            SoapObject result = (SoapObject) envelope.bodyIn;

        } catch (Exception e) {
            SoapFault excecao = (SoapFault) envelope.bodyIn;
            throw new RuntimeException("WebService Error: " + excecao.getMessage());
        }

    }

    /**
     * Reverses a sale on the default host and records which user did it. It calls the same
     * estornacupom_usuario service method as estornaCupom_usuario; the two differ only in whether
     * the user id arrives as long or int.
     */
    public static void estornaCupom(long VendaId, int iCodEmpresa, int Filialid, String strSenha, String strMacTerminal, long lUsuarioEstorno_id) throws HttpResponseException, IOException, XmlPullParserException {

        System.setProperty("http.keepAlive", "false");
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER12);
        envelope.dotNet = true;

        if (Utils.isPosTerminal() || Utils.isAndroidHigherLolliPop()) {
            URL_WEBSERVICE_JSON = URL_WEBSERVICE_JSON.replace("http://", "https://");
        }

        String URL = URL_WEBSERVICE_JSON;
        String METHOD = "estornacupom_usuario";

        SoapObject request = new SoapObject(NAMESPACE, METHOD);

        request.addProperty("vendaid", VendaId);
        request.addProperty("codempresa", iCodEmpresa);
        request.addProperty("filial", Filialid);
        request.addProperty("senha", strSenha);
        request.addProperty("macterminal", strMacTerminal);
        request.addProperty("UsuarioEstorno_id", lUsuarioEstorno_id);

        envelope.setOutputSoapObject(request);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(EnderecoRetaguarda.url(URL));
        androidHttpTransport.call(NAMESPACE + METHOD, envelope);

        // Casting the reply is the only check. A SoapFault body makes it throw ClassCastException
        // to the caller, and a normal reply is otherwise discarded.
        SoapObject result = (SoapObject) envelope.bodyIn;
    }

    /**
     * Variant of estornaCupom that takes the reversing user id as an int. It builds the same
     * request and calls the same service method.
     */
    public static void estornaCupom_usuario(long VendaId, int iCodEmpresa, int Filialid, String strSenha, String strMacTerminal, int iUsuarioEstorno_id) throws HttpResponseException, IOException, XmlPullParserException {

        System.setProperty("http.keepAlive", "false");
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER12);
        envelope.dotNet = true;

        if (Utils.isPosTerminal() || Utils.isAndroidHigherLolliPop()) {
            URL_WEBSERVICE_JSON = URL_WEBSERVICE_JSON.replace("http://", "https://");
        }

        String URL = URL_WEBSERVICE_JSON;
        String METHOD = "estornacupom_usuario";

        SoapObject request = new SoapObject(NAMESPACE, METHOD);

        request.addProperty("vendaid", VendaId);
        request.addProperty("codempresa", iCodEmpresa);
        request.addProperty("filial", Filialid);
        request.addProperty("senha", strSenha);
        request.addProperty("macterminal", strMacTerminal);
        request.addProperty("UsuarioEstorno_id", iUsuarioEstorno_id);

        envelope.setOutputSoapObject(request);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(EnderecoRetaguarda.url(URL));
        androidHttpTransport.call(NAMESPACE + METHOD, envelope);

        SoapObject result = (SoapObject) envelope.bodyIn;
    }

    /**
     * Cancels a sale on the partner host only, whatever the company code. ICodePreVenda is sent
     * under the key vendaId, and the reply is handled the same way as in estornaCupom.
     */
    public static void cancelaCupomZ(int ICodePreVenda, int iCodEmpresa, int Filialid, String strSenha, String strMacTerminal) throws HttpResponseException, IOException, XmlPullParserException {

        System.setProperty("http.keepAlive", "false");
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER12);
        envelope.dotNet = true;

        if (Utils.isPosTerminal() || Utils.isAndroidHigherLolliPop()) {
            URL_WEBSERVICE_JSON = URL_WEBSERVICE_JSON.replace("http://", "https://");
        }

        String URL = URL_WEBSERVICE_JSONZ;
        {
            if (DBAdapter.CONFIGS.get_cfg_tipo_ambiente().equals("Homologação")) {
                URL = URL_WEBSERVICE_JSONZ_HOMOLOG;
            }
        }

        String METHOD = "CancelaCupom";

        SoapObject request = new SoapObject(NAMESPACE, METHOD);

        request.addProperty("vendaId", ICodePreVenda);
        request.addProperty("codEmpresa", iCodEmpresa);
        request.addProperty("filial", Filialid);
        request.addProperty("senha", strSenha);
        request.addProperty("macTerminal", strMacTerminal);

        envelope.setOutputSoapObject(request);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(EnderecoRetaguarda.url(URL));
        androidHttpTransport.call(NAMESPACE + METHOD, envelope);

        SoapObject result = (SoapObject) envelope.bodyIn;
    }

    /**
     * Sends a lock operation for a pre-order to the partner host; CodOperacao is passed through
     * unchanged as codOperacao.
     */
    public static void setBloqueioPreVenda(long iCodPreVenda, int iCodLoja, int CodOperacao, int iCodEmpresa, String strSenha) throws HttpResponseException, IOException, XmlPullParserException {

        System.setProperty("http.keepAlive", "false");
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER12);
        envelope.dotNet = true;

        if (Utils.isPosTerminal() || Utils.isAndroidHigherLolliPop()) {
            URL_WEBSERVICE_JSON = URL_WEBSERVICE_JSON.replace("http://", "https://");
        }

        String URL = URL_WEBSERVICE_JSONZ;
        {
            if (DBAdapter.CONFIGS.get_cfg_tipo_ambiente().equals("Homologação")) {
                URL = URL_WEBSERVICE_JSONZ_HOMOLOG;
            }
        }

        String METHOD = "SetBloqueioPreVenda";

        SoapObject request = new SoapObject(NAMESPACE, METHOD);

        request.addProperty("codPreVenda", iCodPreVenda);
        request.addProperty("codLoja", iCodLoja);
        request.addProperty("codOperacao", CodOperacao);
        request.addProperty("codEmpresa", iCodEmpresa);
        request.addProperty("senha", strSenha);

        envelope.setOutputSoapObject(request);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(EnderecoRetaguarda.url(URL));
        androidHttpTransport.call(NAMESPACE + METHOD, envelope);
        // A fault reply is rethrown as the SoapFault itself. In ksoap2, SoapFault is an
        // IOException, so callers receive it as an I/O failure already allowed by the throws
        // clause.
        if (envelope.bodyIn instanceof SoapFault) {
            throw (SoapFault) envelope.bodyIn;
        }

    }

    /**
     * Lists the company's registered devices. Unlike most reads here, the reply is not logged.
     */
    public static DispositivosJ[] getDispositivos(int icodempresa, String ssenha) throws HttpResponseException, IOException, XmlPullParserException {

        System.setProperty("http.keepAlive", "false");
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER12);
        envelope.dotNet = true;

        if (Utils.isPosTerminal() || Utils.isAndroidHigherLolliPop()) {
            URL_WEBSERVICE_JSON = URL_WEBSERVICE_JSON.replace("http://", "https://");
        }

        String URL = URL_WEBSERVICE_JSON;
        String METHOD = "getdispositivos";

        SoapObject request = new SoapObject(NAMESPACE, METHOD);
        request.addProperty("codempresa", icodempresa);
        request.addProperty("senha", ssenha);

        envelope.bodyOut = request;
        HttpTransportSE androidHttpTransport = new HttpTransportSE(EnderecoRetaguarda.url(URL));

        androidHttpTransport.call(NAMESPACE + METHOD, envelope);

        String json = ((SoapObject) envelope.bodyIn).getProperty(0).toString();

        Gson gson = new GsonBuilder().create();
        DispositivosJ[] dispositivosj = gson.fromJson(json, DispositivosJ[].class);
        return dispositivosj;

    }

    /**
     * Lists the company's branches from the default host.
     */
    public static FiliaisJ[] listaFiliais(int icodempresa, String ssenha) throws HttpResponseException, IOException, XmlPullParserException {

        System.setProperty("http.keepAlive", "false");
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER12);
        envelope.dotNet = true;

        if (Utils.isPosTerminal() || Utils.isAndroidHigherLolliPop()) {
            URL_WEBSERVICE_JSON = URL_WEBSERVICE_JSON.replace("http://", "https://");
        }

        String URL = URL_WEBSERVICE_JSON;
        String METHOD = "listafiliais";

        SoapObject request = new SoapObject(NAMESPACE, METHOD);
        request.addProperty("codempresa", icodempresa);
        request.addProperty("senha", ssenha);

        envelope.bodyOut = request;
        HttpTransportSE androidHttpTransport = new HttpTransportSE(EnderecoRetaguarda.url(URL));

        androidHttpTransport.call(NAMESPACE + METHOD, envelope);

        String json = ((SoapObject) envelope.bodyIn).getProperty(0).toString();

        Gson gson = new GsonBuilder().create();
        FiliaisJ[] filiaisj = gson.fromJson(json, FiliaisJ[].class);
        return filiaisj;

    }

    /**
     * Reads the terminal configuration as a single JSON object, not an array, straight into
     * ConfigTabletPDV.
     */
    public static ConfigTabletPDV getConfigTabletPDV(int icodempresa, String ssenha) throws HttpResponseException, IOException, XmlPullParserException {

        System.setProperty("http.keepAlive", "false");
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER12);
        envelope.dotNet = true;

        if (Utils.isPosTerminal() || Utils.isAndroidHigherLolliPop()) {
            URL_WEBSERVICE_JSON = URL_WEBSERVICE_JSON.replace("http://", "https://");
        }

        String URL = URL_WEBSERVICE_JSON;
        String METHOD = "GetConfigTabletPDV";

        SoapObject request = new SoapObject(NAMESPACE, METHOD);
        request.addProperty("codempresa", icodempresa);
        request.addProperty("senha", ssenha);

        envelope.bodyOut = request;
        HttpTransportSE androidHttpTransport = new HttpTransportSE(EnderecoRetaguarda.url(URL));

        androidHttpTransport.call(NAMESPACE + METHOD, envelope);

        String json = ((SoapObject) envelope.bodyIn).getProperty(0).toString();

        Gson gson = new GsonBuilder().create();
        ConfigTabletPDV configTabletPDV = gson.fromJson(json, ConfigTabletPDV.class);

        return configTabletPDV;

    }

    /**
     * Reads one integer: the first property's text is parsed, so a reply of 7 yields 7. A
     * non-numeric reply throws NumberFormatException, and a fault reply throws ClassCastException
     * at the cast.
     */
    public static int getdiastroca(int icodempresa, String ssenha) throws HttpResponseException, IOException, XmlPullParserException {

        System.setProperty("http.keepAlive", "false");
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER12);
        envelope.dotNet = true;

        if (Utils.isPosTerminal() || Utils.isAndroidHigherLolliPop()) {
            URL_WEBSERVICE_JSON = URL_WEBSERVICE_JSON.replace("http://", "https://");
        }

        String URL = URL_WEBSERVICE_JSON;
        String METHOD = "getdiastroca";

        SoapObject request = new SoapObject(NAMESPACE, METHOD);
        request.addProperty("codempresa", icodempresa);
        request.addProperty("senha", ssenha);

        envelope.bodyOut = request;
        HttpTransportSE androidHttpTransport = new HttpTransportSE(EnderecoRetaguarda.url(URL));

        androidHttpTransport.call(NAMESPACE + METHOD, envelope);

        int idias = Integer.parseInt(((SoapObject) envelope.bodyIn).getPropertyAsString(0));

        return idias;
    }

    /**
     * Parses the number returned for this store and series the same way as getdiastroca, with the
     * same two failure exceptions.
     */
    public static int getNumeroNFE(int icodempresa, int icodloja, int iserie, String ssenha) throws HttpResponseException, IOException, XmlPullParserException {

        System.setProperty("http.keepAlive", "false");
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER12);
        envelope.dotNet = true;

        if (Utils.isPosTerminal() || Utils.isAndroidHigherLolliPop()) {
            URL_WEBSERVICE_JSON = URL_WEBSERVICE_JSON.replace("http://", "https://");
        }

        String URL = URL_WEBSERVICE_JSON;
        String METHOD = "getNumeroNFE";

        SoapObject request = new SoapObject(NAMESPACE, METHOD);
        request.addProperty("codempresa", icodempresa);
        request.addProperty("codloja", icodloja);
        request.addProperty("serie", iserie);
        request.addProperty("senha", ssenha);

        envelope.bodyOut = request;
        HttpTransportSE androidHttpTransport = new HttpTransportSE(EnderecoRetaguarda.url(URL));

        androidHttpTransport.call(NAMESPACE + METHOD, envelope);

        int ilastFiscalDocNumber = Integer.parseInt(((SoapObject) envelope.bodyIn).getPropertyAsString(0));

        return ilastFiscalDocNumber;
    }

    /**
     * Returns the first reply property as plain text; nothing is parsed.
     */
    public static String getmsgtroca(int icodempresa, String ssenha) throws HttpResponseException, IOException, XmlPullParserException {

        System.setProperty("http.keepAlive", "false");
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER12);
        envelope.dotNet = true;

        if (Utils.isPosTerminal() || Utils.isAndroidHigherLolliPop()) {
            URL_WEBSERVICE_JSON = URL_WEBSERVICE_JSON.replace("http://", "https://");
        }

        String URL = URL_WEBSERVICE_JSON;
        String METHOD = "getmsgtroca";

        SoapObject request = new SoapObject(NAMESPACE, METHOD);
        request.addProperty("codempresa", icodempresa);
        request.addProperty("senha", ssenha);

        envelope.bodyOut = request;
        HttpTransportSE androidHttpTransport = new HttpTransportSE(EnderecoRetaguarda.url(URL));

        androidHttpTransport.call(NAMESPACE + METHOD, envelope);

        String sMessage = ((SoapObject) envelope.bodyIn).getPropertyAsString(0);

        return sMessage;

    }

    /**
     * Sends a return record, serialized in objEstoque. A fault reply is rethrown as the SoapFault
     * itself, like setBloqueioPreVenda.
     */
    public static void setDevolucao(int icodempresa, String ssenha, String objEstoque) throws HttpResponseException, IOException, XmlPullParserException {

        System.setProperty("http.keepAlive", "false");
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER12);
        envelope.dotNet = true;

        if (Utils.isPosTerminal() || Utils.isAndroidHigherLolliPop()) {
            URL_WEBSERVICE_JSON = URL_WEBSERVICE_JSON.replace("http://", "https://");
        }

        String URL = URL_WEBSERVICE_JSON;
        String METHOD = "setdevolucao";

        SoapObject request = new SoapObject(NAMESPACE, METHOD);
        request.addProperty("objestoque", objEstoque);
        request.addProperty("senha", ssenha);
        request.addProperty("codempresa", icodempresa);

        envelope.setOutputSoapObject(request);
        HttpTransportSE androidHttpTransport = new HttpTransportSE(EnderecoRetaguarda.url(URL));
        androidHttpTransport.call(NAMESPACE + METHOD, envelope);
        if (envelope.bodyIn instanceof SoapFault) {
            throw (SoapFault) envelope.bodyIn;
        }

    }

    /**
     * Reads the company-wide layout configuration as one object.
     */
    public static ConfigLayoutJ getConfigLayout(int icodempresa, String ssenha) throws HttpResponseException, IOException, XmlPullParserException {

        System.setProperty("http.keepAlive", "false");
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER12);
        envelope.dotNet = true;

        if (Utils.isPosTerminal() || Utils.isAndroidHigherLolliPop()) {
            URL_WEBSERVICE_JSON = URL_WEBSERVICE_JSON.replace("http://", "https://");
        }

        String URL = URL_WEBSERVICE_JSON;
        String METHOD = "getconfiglayout";

        SoapObject request = new SoapObject(NAMESPACE, METHOD);
        request.addProperty("codempresa", icodempresa);
        request.addProperty("senha", ssenha);

        envelope.bodyOut = request;
        HttpTransportSE androidHttpTransport = new HttpTransportSE(EnderecoRetaguarda.url(URL));

        androidHttpTransport.call(NAMESPACE + METHOD, envelope);

        String json = ((SoapObject) envelope.bodyIn).getProperty(0).toString();

        Log.e("Json: ", "" + json);

        Gson gson = new GsonBuilder().create();
        ConfigLayoutJ configlayout = gson.fromJson(json, ConfigLayoutJ.class);
        return configlayout;
    }

    /**
     * Reads the layout configuration for a single store; it has the same reply type as
     * getConfigLayout.
     */
    public static ConfigLayoutJ getConfigLayoutLoja(int icodempresa, int icodloja, String ssenha) throws HttpResponseException, IOException, XmlPullParserException {

        System.setProperty("http.keepAlive", "false");
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER12);
        envelope.dotNet = true;

        if (Utils.isPosTerminal() || Utils.isAndroidHigherLolliPop()) {
            URL_WEBSERVICE_JSON = URL_WEBSERVICE_JSON.replace("http://", "https://");
        }

        String URL = URL_WEBSERVICE_JSON;
        String METHOD = "getconfiglayoutloja";

        SoapObject request = new SoapObject(NAMESPACE, METHOD);
        request.addProperty("codempresa", icodempresa);
        request.addProperty("codloja", icodloja);
        request.addProperty("senha", ssenha);

        envelope.bodyOut = request;
        HttpTransportSE androidHttpTransport = new HttpTransportSE(EnderecoRetaguarda.url(URL));

        androidHttpTransport.call(NAMESPACE + METHOD, envelope);

        String json = ((SoapObject) envelope.bodyIn).getProperty(0).toString();

        Log.e("Json: ", "" + json);

        Gson gson = new GsonBuilder().create();
        ConfigLayoutJ configlayout = gson.fromJson(json, ConfigLayoutJ.class);
        return configlayout;
    }


    /**
     * Form-POST counterpart of getAc. Unlike getAc, it honours isHttps: the scheme is https when
     * isHttps is true or the device runs Lollipop or later, and http only on older devices with
     * isHttps false. For example, SDK 19 with false gives http, while SDK 21 always gives https.
     */
    public static String getAc_(int icodempresa, String ssenha, boolean isHttps) throws ClientProtocolException, IOException {

        String sHttp = null;
        String metodo = "getAc.ashx";

        if (isHttps || android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            sHttp = "https://";
        } else {
            sHttp = "http://";

        }


        // DefaultHttpClient with a BasicResponseHandler: a status of 300 or above throws Apache's
        // HttpResponseException, otherwise the body comes back as a String.
        HttpClient client = new DefaultHttpClient();
        HttpPost post = new HttpPost(EnderecoRetaguarda.url(sHttp + URL_WEBSERVICE_MSG_JSON + "/" + metodo));

        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
        nameValuePairs.add(new BasicNameValuePair("codempresa", "" + icodempresa));
        nameValuePairs.add(new BasicNameValuePair("senha", ssenha));

        // The pairs are form-encoded into the request body, so the password travels in the body,
        // not in the URL.
        post.setEntity(new UrlEncodedFormEntity(nameValuePairs));

        // Execute the POST request and store the result
        ResponseHandler<String> responseHandler = new BasicResponseHandler();
        String response = client.execute(post, responseHandler);

        String json = response;

        Log.e("Json: ", "" + json);

        return json;
    }


    /**
     * Sends the same request as an OkHttp POST with an empty text/plain body and the arguments in
     * the query string, with only the password URL-encoded. The body text is returned as is,
     * whatever the HTTP status.
     */
    public static String getAc(int icodempresa, String ssenha, boolean isHttps)
            throws ClientProtocolException, IOException {

        String sHttp = null;

        // the isHttps argument is not used; the terminal type decides
        isHttps = Utils.isPosTerminal() || Utils.isAndroidHigherLolliPop();

        // Once isHttps has been reassigned, plain http is chosen only when the device is not a POS
        // terminal, the Utils check is false and the SDK is below Lollipop.
        if (isHttps || android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            sHttp = "https://";
        } else {
            sHttp = "http://";
        }

        String metodo = "getAc.ashx";
        String sUrlMethod = EnderecoRetaguarda.url(sHttp + URL_WEBSERVICE_MSG_JSON + "/" + metodo + "?codempresa=" + icodempresa + "&senha=" + Uri.encode(ssenha));

        OkHttpClient client = new OkHttpClient();

        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), "");
        Request request = new Request.Builder()
                .post(body)
                .url(sUrlMethod)
                .addHeader("cache-control", "no-cache")
                .build();
        Response response = client.newCall(request).execute();

        String json = response.body().string();
        Log.e("Json Get Ac: ", "Json Get Ac" + json);

        return json;
    }

    /**
     * Asks the back office what changed since sDataHora for a store and returns the change list.
     * The isHttps argument is never read: the scheme depends only on the POS check and the SDK
     * level. The last int argument is sent as a form field, and the terminal MAC and app version
     * are added when available.
     */
    @SuppressWarnings("deprecation")
    public static ChangesJ[] getChanges(int icodempresa, int icodloja, String ssenha, String sDataHora, boolean isHttps, int ifood)
            throws ClientProtocolException, IOException {

        System.setProperty("http.keepAlive", "false");

        String sHttp;
        String metodo = "GetChanges.ashx";

        boolean isHttps1 = Utils.isPosTerminal();
        if (isHttps1 || android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            sHttp = "https://";
        } else {
            sHttp = "http://";
        }
        HttpClient client = new DefaultHttpClient();
        HttpPost post = new HttpPost(EnderecoRetaguarda.url(sHttp + URL_WEBSERVICE_MSG_JSON + "/" + metodo));
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(4);
        nameValuePairs.add(new BasicNameValuePair("codempresa", "" + icodempresa));
        nameValuePairs.add(new BasicNameValuePair("codloja", "" + icodloja));
        nameValuePairs.add(new BasicNameValuePair("senha", ssenha));
        nameValuePairs.add(new BasicNameValuePair("data", sDataHora));
        nameValuePairs.add(new BasicNameValuePair("ifood", "" + ifood));

        // The terminal MAC is optional. If reading it from the configuration throws, the request
        // goes out without the terminal field.
        try {
            nameValuePairs.add(new BasicNameValuePair("terminal", "" + DBAdapter.CONFIGS.get_cfg_terminal_mac()));
        } catch (Exception e) {

        }

        // Adds the installed app's versionName. A null BackGroundTask.mCtx or a failed package
        // lookup throws inside the try and only drops this field.
        try {
            Context ctx = BackGroundTask.mCtx;
            String versionName = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionName;
            nameValuePairs.add(new BasicNameValuePair("versaoapk", "" + versionName));

        } catch (Exception e) {

        }

        post.setEntity(new UrlEncodedFormEntity(nameValuePairs));

        // Execute the POST request and store the result
        ResponseHandler<String> responseHandler = new BasicResponseHandler();
        // Blocks until the reply arrives; a status of 300 or above throws before Gson runs.
        String response = client.execute(post, responseHandler);

        String json = response;

        Gson gson = new GsonBuilder().create();
        ChangesJ[] changes = gson.fromJson(json, ChangesJ[].class);

        return changes;
    }

    /**
     * POSTs with no form fields and returns the reply text unparsed. isHttps is overwritten by the
     * POS-terminal check before use.
     */
    @SuppressWarnings("deprecation")
    public static String getEmpresasParceiras(boolean isHttps)
            throws ClientProtocolException, IOException {

        System.setProperty("http.keepAlive", "false");

        String sHttp = null;
        String metodo = "ajax/GetEmpresasParceiras.ashx";

        isHttps = Utils.isPosTerminal();

        if (isHttps || android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            sHttp = "https://";
        } else {
            sHttp = "http://";
        }

        HttpClient client = new DefaultHttpClient();
        HttpPost post = new HttpPost(EnderecoRetaguarda.url(sHttp + URL_WEBSERVICE_MSG_JSON + "/" + metodo));

        // Execute the POST request and store the result
        ResponseHandler<String> responseHandler = new BasicResponseHandler();
        String response = client.execute(post, responseHandler);

        String json = response;

        return json;
    }


    /**
     * Sends only company and store, with no password, and returns the reply text unparsed.
     */
    public static String getProdutoAcrescimo(int icodempresa, int icodloja, boolean isHttps)
            throws ClientProtocolException, IOException {

        System.setProperty("http.keepAlive", "false");

        String sHttp = null;
        String metodo = "ajax/GetProdutoAcrescimo.ashx";

        isHttps = Utils.isPosTerminal();

        if (isHttps || android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            sHttp = "https://";
        } else {
            sHttp = "http://";
        }


        HttpClient client = new DefaultHttpClient();
        HttpPost post = new HttpPost(EnderecoRetaguarda.url(sHttp + URL_WEBSERVICE_MSG_JSON + "/" + metodo));

        List<NameValuePair> nameValuePairs = new ArrayList<>(4);
        nameValuePairs.add(new BasicNameValuePair("codempresa", "" + icodempresa));
        nameValuePairs.add(new BasicNameValuePair("codloja", "" + icodloja));


        post.setEntity(new UrlEncodedFormEntity(nameValuePairs));

        // Execute the POST request and store the result
        ResponseHandler<String> responseHandler = new BasicResponseHandler();
        String response = client.execute(post, responseHandler);

        String json = response;

        return json;
    }

    /**
     * Fetches the orders received since sDataHora for a store, as an array. isHttps is replaced by
     * the POS-terminal check.
     */
    public static IfoodOrderJ[] getPedidos(int icodempresa, int icodloja, String ssenha, String sDataHora, boolean isHttps)
            throws ClientProtocolException, IOException {

        System.setProperty("http.keepAlive", "false");

        String sHttp = null;
        String metodo = "ifood/GetPedidos.ashx";

        isHttps = Utils.isPosTerminal();

        if (isHttps || android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            sHttp = "https://";
        } else {
            sHttp = "http://";
        }


        HttpClient client = new DefaultHttpClient();
        HttpPost post = new HttpPost(EnderecoRetaguarda.url(sHttp + URL_WEBSERVICE_MSG_JSON + "/" + metodo));

        List<NameValuePair> nameValuePairs = new ArrayList<>(4);
        nameValuePairs.add(new BasicNameValuePair("codempresa", "" + icodempresa));
        nameValuePairs.add(new BasicNameValuePair("codloja", "" + icodloja));
        nameValuePairs.add(new BasicNameValuePair("senha", ssenha));
        nameValuePairs.add(new BasicNameValuePair("data", sDataHora));


        post.setEntity(new UrlEncodedFormEntity(nameValuePairs));

        // Execute the POST request and store the result
        ResponseHandler<String> responseHandler = new BasicResponseHandler();
        String response = client.execute(post, responseHandler);

        String json = response;
        // The body goes through Utils.removeAccentsOfLetters before parsing, so the parsed order
        // objects hold the transformed text, not the server's original characters.
        json = Utils.removeAccentsOfLetters(json);
        Gson gson = new GsonBuilder().create();
        IfoodOrderJ[] ifoodOrder = gson.fromJson(json, IfoodOrderJ[].class);

        return ifoodOrder;
    }

    /**
     * Reports a status for one tab to the polling handler. Unlike setPolling, it keeps the
     * caller's isHttps.
     */
    public static int setPollingIndoor(int icodempresa, int icodloja, String ssenha, String tabId, String statusIndoor, boolean isHttps)
            throws ClientProtocolException, IOException {

        String sHttp = null;
        String metodo = "ifood/Polling.ashx";

        if (isHttps || android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            sHttp = "https://";
        } else {
            sHttp = "http://";
        }

        HttpClient client = new DefaultHttpClient();
        HttpPost post = new HttpPost(EnderecoRetaguarda.url(sHttp + URL_WEBSERVICE_MSG_JSON + "/" + metodo));

        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(4);
        nameValuePairs.add(new BasicNameValuePair("codempresa", "" + icodempresa));
        nameValuePairs.add(new BasicNameValuePair("codloja", "" + icodloja));
        nameValuePairs.add(new BasicNameValuePair("senha", ssenha));
        nameValuePairs.add(new BasicNameValuePair("tabId", tabId));
        nameValuePairs.add(new BasicNameValuePair("statusIndoor", statusIndoor));


        post.setEntity(new UrlEncodedFormEntity(nameValuePairs));

        // Execute the POST request and store the result
        ResponseHandler<String> responseHandler = new BasicResponseHandler();
        String response = client.execute(post, responseHandler);

        String json = response;

        Log.d("setPolling Json: ", "setPolling Json " + json);
        // The local log line is written only after the request succeeded; a failed POST throws
        // before reaching it.
        Utils.createLogFile("WS Indoor Status:"+statusIndoor+", Id Tab:"+tabId );

        try {
            // The result is decided by substring. A reply containing the digit 0 or the word false
            // yields 0, and anything else yields 1, so false gives 0 and true gives 1. A null body
            // makes contains throw, and the catch maps that to 0.
            if (json.contains("0") || json.contains("false")) {
                return 0;
            } else {
                return 1;
            }
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Same polling handler with a correlation id and status instead of a tab id. isHttps is
     * replaced by the POS-terminal check, and the reply is reduced to 0 or 1 by the same substring
     * rule as setPollingIndoor.
     */
    public static int setPolling(int icodempresa, int icodloja, String ssenha, String scoorelationId, String sStatus, boolean isHttps)
            throws ClientProtocolException, IOException {

        String sHttp = null;
        String metodo = "ifood/Polling.ashx";

        isHttps = Utils.isPosTerminal();

        if (isHttps || android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            sHttp = "https://";
        } else {
            sHttp = "http://";
        }

        HttpClient client = new DefaultHttpClient();
        HttpPost post = new HttpPost(EnderecoRetaguarda.url(sHttp + URL_WEBSERVICE_MSG_JSON + "/" + metodo));

        List<NameValuePair> nameValuePairs = new ArrayList<>(4);
        nameValuePairs.add(new BasicNameValuePair("codempresa", "" + icodempresa));
        nameValuePairs.add(new BasicNameValuePair("codloja", "" + icodloja));
        nameValuePairs.add(new BasicNameValuePair("senha", ssenha));
        nameValuePairs.add(new BasicNameValuePair("correlationId", scoorelationId));
        nameValuePairs.add(new BasicNameValuePair("status", sStatus));

        post.setEntity(new UrlEncodedFormEntity(nameValuePairs));

        // Execute the POST request and store the result
        ResponseHandler<String> responseHandler = new BasicResponseHandler();
        String response = client.execute(post, responseHandler);

        String json = response;

        Log.d("setPolling Json: ", "setPolling Json " + json);
        Utils.createLogFile("WebService Partner Status:"+sStatus + ", Id :" + scoorelationId);

        try {
            if (json.contains("0") || json.contains("false")) {
                return 0;
            } else {
                return 1;
            }
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Downloads the published app version document from a fixed host and parses it into VersionJ.
     * Any exception reaches the caller, since the method declares throws Exception.
     */
    @SuppressWarnings("deprecation")
    public static VersionJ getVersion(boolean isHttps)
            throws Exception {
        String sHttp = null;

        if (isHttps || android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            sHttp = "https://";
        } else {
            sHttp = "http://";
        }
        URL url = new URL(EnderecoRetaguarda.url(sHttp+ "app.pdvnuvem.example/android/oficial/version.asp"));
        // openStream uses the default connection settings with no explicit timeout. An HTTP error
        // status surfaces here as an IOException such as FileNotFoundException.
        BufferedReader in = new BufferedReader(new InputStreamReader(url.openStream()));

        StringBuilder build = new StringBuilder();
        String buffer = "";
        try {
            // readLine strips line terminators, so a multi-line JSON file is joined without
            // newlines, which does not change how Gson reads it.
            while ((buffer = in.readLine()) != null) {
                build.append(buffer);
            }
        } finally {
            in.close();
        }
        String json = build.toString();

        Gson gson = new GsonBuilder().create();
        VersionJ versionJ = gson.fromJson(json, VersionJ.class);
        Log.d("WebServiceJson getVersion", "WebServiceJson getVersion:" + versionJ +" Url:" +url);
        return versionJ;
    }

    /**
     * Downloads the parameter file and returns its text, falling back to the caller's
     * currentParameters on some failures. The fallbacks are: 200 returns the body; 404 returns an
     * empty string; 503 returns currentParameters; any other status keeps the initial empty
     * string; an unknown host or any other IOException returns currentParameters. The method
     * declares no checked exceptions.
     */
    public static String getParameters(String currentParameters) {
        BufferedReader reader = null;
        HttpURLConnection urlConnection = null;
        String response = "";

        try {
            URL url = new URL(EnderecoRetaguarda.url("https://app.pdvnuvem.example/android/oficial/parameter"+ CURRENT_PARAMETER_FILE_VERSION+".json"));

            //Open TCP Connection
            urlConnection = (HttpURLConnection) url.openConnection();
            //adds headers
            urlConnection.setRequestMethod("GET");
            // Five second connect and read timeouts. A timeout is an IOException, so it also falls
            // back to currentParameters.
            urlConnection.setConnectTimeout(5000); //5 secs timeout
            urlConnection.setReadTimeout(5000);

            int responseCode = urlConnection.getResponseCode();

            if (responseCode == HttpURLConnection.HTTP_OK) {
                //Get InputStream to read stream
                InputStream inputStream = urlConnection.getInputStream();
                if (inputStream == null) {
                    Log.e("parameters", "Error: Input stream is null");
                }

                reader = new BufferedReader(new InputStreamReader(inputStream));
                StringBuilder buffer = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    buffer.append(line);
                }

                response = buffer.toString();
                Log.d("parameters", "Response: " + response);

            } else {
                // Only 404 and 503 get their own branches. For example, a 500 reply is logged and
                // returns the empty string, not the previous parameters.
                Log.e("parameters", "HTTP Error Code: " + responseCode);
                if(responseCode == HttpURLConnection.HTTP_NOT_FOUND) //404 Not Found
                {
                    Log.e("parameters", "Error: Page not found");
                    response = "";
                }
                else if(responseCode == HttpURLConnection.HTTP_UNAVAILABLE) //503 Service Unavailable
                {
                    Log.e("parameters", "Error: Service unavailable");
                    response = currentParameters;
                }
            }

        } catch (UnknownHostException e) {
            // DNS failure, usually no network. This clause has to come before the IOException one,
            // since UnknownHostException is a subclass of it; both return currentParameters.
            Log.e("parameters", "Error: No internet connection", e);
            response = currentParameters;


        } catch (IOException e) {
            Log.e("parameters", "IO Error during data retrieval", e);
            response = currentParameters;
        } finally {
            // Runs on every path and releases the connection and the reader. A failure to close
            // the reader is only logged.
            if (urlConnection != null) {
                urlConnection.disconnect();
            }

            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    Log.e("parameters", "Error closing the reader", e);
                }
            }
        }

        return response;
    }


    /**
     * Fetches the server's current date and time with an empty POST. isHttps is replaced by the
     * POS-terminal check.
     */
    @SuppressWarnings("deprecation")
    public static DataHoraJ getDataHora(boolean isHttps)
            throws ClientProtocolException, IOException {

        String sHttp = null;
        String metodo = "token/gethora.ashx";

        isHttps = Utils.isPosTerminal();

        if (isHttps || android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            sHttp = "https://";
        } else {
            sHttp = "http://";
        }

        HttpClient client = new DefaultHttpClient();
        HttpPost post = new HttpPost(EnderecoRetaguarda.url(sHttp + URL_WEBSERVICE_MSG_JSON + "/" + metodo));

        // Execute the POST request and store the result
        ResponseHandler<String> responseHandler = new BasicResponseHandler();
        String response = client.execute(post, responseHandler);

        String json = response;

        Gson gson = new GsonBuilder().create();
        DataHoraJ datahora = gson.fromJson(json, DataHoraJ.class);
        return datahora;
    }

    /**
     * Form-POST version of the price-table query with date and MAC. It returns the parsed array,
     * and a status of 300 or above throws before parsing.
     */
    @SuppressWarnings("deprecation")
    public static TabPrecoJ[] getTabelaPrecoDataFast(int icodempresa, int icodloja, String ssenha, String sData, boolean isHttps, String sMac)
            throws ClientProtocolException, IOException {

        System.setProperty("http.keepAlive", "false");

        String sHttp = null;
        String metodo = "gettabelapreco.ashx";

        isHttps = Utils.isPosTerminal();

        if (isHttps || android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            sHttp = "https://";
        } else {
            sHttp = "http://";
        }

        HttpClient client = new DefaultHttpClient();
        HttpPost post = new HttpPost(EnderecoRetaguarda.url(sHttp + URL_WEBSERVICE_MSG_JSON + "/" + metodo));
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("codempresa", "" + icodempresa));
        nameValuePairs.add(new BasicNameValuePair("codloja", "" + icodloja));
        nameValuePairs.add(new BasicNameValuePair("senha", ssenha));
        nameValuePairs.add(new BasicNameValuePair("data", sData));
        nameValuePairs.add(new BasicNameValuePair("mac", sMac));

        post.setEntity(new UrlEncodedFormEntity(nameValuePairs));

        // Execute the POST request and store the result
        ResponseHandler<String> responseHandler = new BasicResponseHandler();
        String response = client.execute(post, responseHandler);

        String json = response;

        Gson gson = new GsonBuilder().create();
        TabPrecoJ[] tabprecoJ = gson.fromJson(json, TabPrecoJ[].class);

        return tabprecoJ;

    }


    /**
     * Asks the back office whether a CPF or CNPJ belongs to someone of age and returns a
     * JSONObject of fixed shape, built here rather than taken from the reply. Company, store and
     * password are read from DBAdapter.CONFIGS, not from arguments. It never throws: every
     * failure, including a missing configuration, becomes an object with status 0.
     */
    public static JSONObject getCPF_CNP(String sCPF_CNPJ, Context ctx) {

        // Clears a shared result field in WebServiceRest; this method does not write it again
        // afterwards.
        WebServiceRest.sCPF_CNPJ_Result = "";
        String sHttp = null;
        String metodo = "GetPessoaIsMaior.ashx?";
        boolean isPosTerminal = Utils.isPosTerminal();
        String sErrorApi = "";


        try {

            System.setProperty("http.keepAlive", "false");

            if (isPosTerminal || android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                sHttp = "https://";
            } else {
                sHttp = "http://";
            }


            HttpClient client = new DefaultHttpClient();
            HttpPost post = new HttpPost(EnderecoRetaguarda.url(sHttp + URL_WEBSERVICE_MSG_JSON + "/" + "ajax" + "/" + metodo));
            List<NameValuePair> nameValuePairs = new ArrayList<>();
            nameValuePairs.add(new BasicNameValuePair("codempresa", "" + DBAdapter.CONFIGS.get_cfg_empresa_id()));
            nameValuePairs.add(new BasicNameValuePair("codloja", "" + DBAdapter.CONFIGS.get_cfg_loja_id()));
            nameValuePairs.add(new BasicNameValuePair("senha", DBAdapter.CONFIGS.get_cfg_senha_ws()));
            nameValuePairs.add(new BasicNameValuePair("cpf", "" + sCPF_CNPJ));
            post.setEntity(new UrlEncodedFormEntity(nameValuePairs));

            // Execute the POST request and store the result
            ResponseHandler<String> responseHandler = new BasicResponseHandler();
            String response = client.execute(post, responseHandler);
            Log.d("CPF_API_DEBUG", "Resposta bruta do servidor: " + response);
            String json = response;

            // Only the presence of true, in any case, is read from the reply. Every other field is
            // a constant, except nascimento, which is a constant date in this branch and today's
            // date in the other. For example, a reply of TRUE gives the first object, while false
            // or an empty object gives the second.
            if (json.toLowerCase().contains("true")) {
                JSONObject jo = new JSONObject();
                jo.put("status", 1);
                jo.put("cpf", sCPF_CNPJ);
                jo.put("nome", "None Of Age");
                jo.put("nascimento", "01/01/2000");
                jo.put("pacoteUsado", 7);
                jo.put("saldo", 123);
                jo.put("consultaID", "34e04587e8295029");
                jo.put("delay", 0.00);

                return jo;
            }
            else {
                JSONObject jo = new JSONObject();
                jo.put("status", 1);
                jo.put("cpf", sCPF_CNPJ);
                jo.put("nome", "None Under Age");
                // Today's date formatted as day/month/year.
                jo.put("nascimento", new SimpleDateFormat("dd/MM/yyyy").format(new Date()));
                jo.put("pacoteUsado", 7);
                jo.put("saldo", 123);
                jo.put("consultaID", "11bb22cc33dd44ee");
                jo.put("delay", 0.00);

                return jo;

            }


        } catch (Exception e) {

            e.printStackTrace();
            Utils.createLogFile("Api CPF Error:" + e.getMessage());

            // A message containing shutdown, in any case, appends shutdown to the erro text; other
            // failures leave the suffix empty. A null message becomes the text null, so the check
            // cannot throw.
            if (("" + e.getMessage()).toLowerCase().contains("shutdown")) {
                sErrorApi = "shutdown";
            }

            JSONObject jo = new JSONObject();
            // JSONObject.put with a double throws only for NaN or infinity. The inner catch
            // swallows it, so the object is still returned with whatever fields were set.
            try {
                jo.put("status", 0);
                jo.put("cpf", sCPF_CNPJ);
                jo.put("nome", "Failed");
                jo.put("nascimento", new SimpleDateFormat("dd/MM/yyyy").format(new Date()));
                jo.put("pacoteUsado", 7);
                jo.put("saldo", 123);
                jo.put("consultaID", "11bb22cc33dd44ee");
                jo.put("delay", 0.00);
                jo.put("erro", "Erro ao acessar plataforma de consulta de CPF " + sErrorApi);
                jo.put("erroCodigo", -1);

            } catch (Exception e2) {

            }
            return jo;
        }


    }


    /**
     * Asks the door-opening handler about device lcodDispositivo. It returns true only when the
     * reply contains true in any case, and false when it does not or when the body is null.
     * isHttps is replaced by the POS-terminal check.
     */
    public static boolean getIGoPassDoorLockStatus(int icodempresa, int icodloja, String ssenha, long lcodDispositivo, boolean isHttps)
            throws ClientProtocolException, IOException {

        System.setProperty("http.keepAlive", "false");

        String sHttp = null;
        String metodo = "OpenDoorIgopass.ashx?";

        isHttps = Utils.isPosTerminal();

        if (isHttps || android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            sHttp = "https://";
        } else {
            sHttp = "http://";
        }

        HttpClient client = new DefaultHttpClient();
        HttpPost post = new HttpPost(EnderecoRetaguarda.url(sHttp + URL_WEBSERVICE_MSG_JSON + "/" + "ajax" + "/" + metodo));


        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("codempresa", "" + icodempresa));
        nameValuePairs.add(new BasicNameValuePair("codloja", "" + icodloja));
        nameValuePairs.add(new BasicNameValuePair("senha", ssenha));
        nameValuePairs.add(new BasicNameValuePair("coddispositivo", "" + lcodDispositivo));

        post.setEntity(new UrlEncodedFormEntity(nameValuePairs));

        // Execute the POST request and store the result
        ResponseHandler<String> responseHandler = new BasicResponseHandler();
        String response = client.execute(post, responseHandler);

        String json = response;

        try {
            if (json.toLowerCase().contains("true")) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {

            return false;
        }
    }


    /**
     * Form-POST lookup of registration records by MAC, parsed into a RegistroJ array. A status of
     * 300 or above throws.
     */
    @SuppressWarnings("deprecation")
    public static RegistroJ[] getRegistroFast_(String sMacTag, boolean isHttps)
            throws ClientProtocolException, IOException {

        String sHttp = null;
        String metodo = "registro/getmac.ashx";

        isHttps = Utils.isPosTerminal();

        if (isHttps || android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            sHttp = "https://";
        } else {
            sHttp = "http://";
        }

        HttpClient client = new DefaultHttpClient();

        HttpPost post = new HttpPost(EnderecoRetaguarda.url(sHttp + URL_WEBSERVICE_MSG_JSON + "/" + metodo));
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("mac", "" + sMacTag));

        post.setEntity(new UrlEncodedFormEntity(nameValuePairs));

        // Execute the POST request and store the result
        ResponseHandler<String> responseHandler = new BasicResponseHandler();
        String response = client.execute(post, responseHandler);

        String json = response;

        Gson gson = new GsonBuilder().create();
        RegistroJ[] registroJ = gson.fromJson(json, RegistroJ[].class);

        return registroJ;

    }

    /**
     * OkHttp version of the MAC lookup. The MAC goes unencoded into the query string, and the POST
     * body is empty. The reply is logged and parsed whatever the HTTP status.
     */
    @SuppressWarnings("deprecation")
    public static RegistroJ[] getRegistroFast(String sMacTag, boolean isHttps)
            throws ClientProtocolException, IOException {

        String sHttp = null;

        isHttps = Utils.isPosTerminal();

        if (isHttps || android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            sHttp = "https://";
        } else {
            sHttp = "http://";
        }

        String metodo = "registro/getmac.ashx";
        String sUrlMethod = EnderecoRetaguarda.url(sHttp + URL_WEBSERVICE_MSG_JSON + "/" + metodo + "?mac=" + sMacTag);

        OkHttpClient client = new OkHttpClient();

        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), "");
        Request request = new Request.Builder()
                .post(body)
                .url(sUrlMethod)
                .addHeader("cache-control", "no-cache")
                .build();
        Response response = client.newCall(request).execute();

        String json = response.body().string();
        Log.e("Json getRegistroFast: ", "Json getRegistroFast " + json);

        Gson gson = new GsonBuilder().create();
        RegistroJ[] registroJ = gson.fromJson(json, RegistroJ[].class);
        return registroJ;
    }
}
