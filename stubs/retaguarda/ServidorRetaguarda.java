/*
 * Stand-in for the app's back office (cloud web services, REST API, app download site, cloud pages)
 * and for the LAN server of shared terminals, which can't be reached from here: one HTTP program that
 * answers, on this machine, the calls the app's clients make (WebServiceJson and WebService by SOAP
 * through ksoap2, WebServiceJson's .ashx calls, WebServiceRest / WebServiceJsonREST_API with a token,
 * ActivityUpdate's APK download, the cloud pages, WebServiceLocal's SQL on /WSPHP/; and the
 * marketplace's side: POST /retaguarda/pedido-parceiro brings in a partner order). Each address
 * keeps the path the app forms; the app reaches it when the system property app.backoffice points at
 * it (see EnderecoRetaguarda). It serves the catalogue of its data file (retaguarda.json beside this
 * class) and keeps there what the app sends; its licence and maintenance answers always refuse.
 *
 * Start: java -cp <class path> retaguarda.ServidorRetaguarda [port (8085)] [data file
 * (target/retaguarda/retaguarda.json, made from stubs/retaguarda/retaguarda.json when missing)]
 */
package retaguarda;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;

public class ServidorRetaguarda {

    public static final String DADOS_ORIGINAIS = "stubs/retaguarda/retaguarda.json";
    public static final String DADOS_PADRAO = "target/retaguarda/retaguarda.json";

    private static final int VALIDADE_TOKEN_S = 3600;
    private static final long VALIDADE_CHAVE_MS = 10 * 60 * 1000L;
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();

    private final File arquivo;
    private final JsonObject dados;
    private final HttpServer servidor;
    private final SoapRetaguarda soap;
    private final CompartilhadorLocal compartilhador;
    private final SecureRandom aleatorio = new SecureRandom();
    /** API tokens given: token -> company code and expiry (ms). */
    private final Map<String, long[]> tokens = new HashMap<>();
    /** Keys of the cloud pages given by gethora: key -> company code (or 0), time given and "agora". */
    private final Map<String, long[]> chaves = new HashMap<>();

    private ServidorRetaguarda(int porta, File arquivo) throws IOException {
        this.arquivo = arquivo;
        this.dados = JsonParser.parseString(new String(Files.readAllBytes(arquivo.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        this.soap = new SoapRetaguarda(this);
        this.compartilhador = new CompartilhadorLocal(new File(arquivo.getAbsoluteFile().getParentFile(), "compartilhador"),
                objeto(dados, "compartilhador"), lista(empresa((int) inteiro(objeto(dados, "compartilhador"), "codempresa")), "produtos"));
        this.servidor = HttpServer.create(new InetSocketAddress("127.0.0.1", porta), 0);
        servidor.createContext("/", this::atende);
        servidor.setExecutor(Executors.newCachedThreadPool());
        servidor.start();
    }

    /**
     * Starts the server on 127.0.0.1 at the port (0: a free one) with its data in arquivo; a data
     * file that does not exist yet is made from the one this program ships with.
     */
    public static ServidorRetaguarda inicia(int porta, File arquivo) throws IOException {
        if (!arquivo.exists()) {
            File pasta = arquivo.getAbsoluteFile().getParentFile();
            if (pasta != null) {
                pasta.mkdirs();
            }
            Files.copy(new File(DADOS_ORIGINAIS).toPath(), arquivo.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return new ServidorRetaguarda(porta, arquivo);
    }

    public static void main(String[] args) throws IOException {
        int porta = args.length > 0 ? Integer.parseInt(args[0]) : 8085;
        File arquivo = new File(args.length > 1 ? args[1] : DADOS_PADRAO);
        ServidorRetaguarda s = inicia(porta, arquivo);
        System.out.println("Retaguarda em " + s.url() + " (dados: " + arquivo.getAbsolutePath() + ")");
        System.out.println("App: -D" + "app.backoffice=" + s.url());
    }

    public int porta() {
        return servidor.getAddress().getPort();
    }

    /** The base address to give the app's setting, e.g. http://127.0.0.1:8085. */
    public String url() {
        return "http://127.0.0.1:" + porta();
    }

    public void para() {
        servidor.stop(0);
        compartilhador.fecha();
    }

    // ------------------------------------------------------------------------------ data

    /** The whole data, as kept in the file (read it only under synchronized (servidor)). */
    JsonObject dados() {
        return dados;
    }

    /** Writes the data file; called after each change. */
    synchronized void grava() throws IOException {
        File temp = new File(arquivo.getPath() + ".tmp");
        Files.write(temp.toPath(), GSON.toJson(dados).getBytes(StandardCharsets.UTF_8));
        Files.move(temp.toPath(), arquivo.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }

    /** The company with that code whose web-service password is senha; null otherwise. */
    JsonObject empresa(int codempresa, String senha) {
        JsonObject e = empresa(codempresa);
        return e != null && texto(e, "senha").equals(senha) ? e : null;
    }

    JsonObject empresa(int codempresa) {
        for (JsonElement e : lista(dados, "empresas")) {
            if (inteiro(e.getAsJsonObject(), "codempresa") == codempresa) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** What the app sent to the company, by kind (cupons, fechamentos, ...). */
    static JsonArray recebido(JsonObject empresa, String tipo) {
        JsonObject r = objeto(empresa, "recebido");
        if (!r.has(tipo)) {
            r.add(tipo, new JsonArray());
        }
        return r.getAsJsonArray(tipo);
    }

    static JsonObject objeto(JsonObject o, String nome) {
        if (!o.has(nome) || !o.get(nome).isJsonObject()) {
            o.add(nome, new JsonObject());
        }
        return o.getAsJsonObject(nome);
    }

    static JsonArray lista(JsonObject o, String nome) {
        return o != null && o.has(nome) && o.get(nome).isJsonArray() ? o.getAsJsonArray(nome) : new JsonArray();
    }

    static String texto(JsonObject o, String nome) {
        return o != null && o.has(nome) && !o.get(nome).isJsonNull() ? o.get(nome).getAsString() : "";
    }

    static long inteiro(JsonObject o, String nome) {
        try {
            return o != null && o.has(nome) && !o.get(nome).isJsonNull() ? o.get(nome).getAsLong() : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static int inteiro(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    static long longo(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    /** Whether an item is for the store: it names no stores ("lojas"), or names that one. */
    static boolean daLoja(JsonObject item, int loja) {
        if (!item.has("lojas")) {
            return true;
        }
        for (JsonElement l : item.getAsJsonArray("lojas")) {
            if (l.getAsInt() == loja) {
                return true;
            }
        }
        return false;
    }

    /** The items of a company's list for the store, without the server's own keys. */
    static JsonArray daLoja(JsonObject empresa, String nome, int loja) {
        JsonArray r = new JsonArray();
        for (JsonElement e : lista(empresa, nome)) {
            if (daLoja(e.getAsJsonObject(), loja)) {
                r.add(semChavesDoServidor(e.getAsJsonObject()));
            }
        }
        return r;
    }

    /** A copy without the keys the server keeps for itself (lojas, alterado). */
    static JsonObject semChavesDoServidor(JsonObject o) {
        JsonObject c = o.deepCopy();
        c.remove("lojas");
        c.remove("alterado");
        return c;
    }

    static String agora() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
    }

    /** A date the app sends (yyyyMMdd[HHmmss], dd/MM/yyyy[ HH:mm]) as yyyyMMddHHmmss; "" if none. */
    static String dataHora(String s) {
        s = s == null ? "" : s.trim();
        if (s.matches("\\d{8}(\\d{6})?")) {
            return (s + "000000").substring(0, 14);
        }
        for (String f : new String[]{"dd/MM/yyyy HH:mm:ss", "dd/MM/yyyy HH:mm", "dd/MM/yyyy"}) {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat(f, Locale.US);
                sdf.setLenient(false);
                return new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(sdf.parse(s));
            } catch (ParseException e) {
                // next form
            }
        }
        return "";
    }

    /** The items of a list changed at or after the date (all when there is no date). */
    static List<JsonObject> alteradosDesde(JsonArray itens, String desde) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonElement e : itens) {
            String alterado = texto(e.getAsJsonObject(), "alterado");
            if (desde.isEmpty() || (alterado.isEmpty() ? "20010101000000" : alterado).compareTo(desde) >= 0) {
                r.add(e.getAsJsonObject());
            }
        }
        return r;
    }

    /** The products of the store changed since the date, by code, with their position (ROWNUMBER). */
    static JsonArray produtos(JsonObject empresa, int loja, String desde, int tamanhoPagina, int pagina) {
        List<JsonObject> todos = new ArrayList<>();
        for (JsonElement e : lista(empresa, "produtos")) {
            if (daLoja(e.getAsJsonObject(), loja)) {
                todos.add(e.getAsJsonObject());
            }
        }
        todos.sort(Comparator.comparingLong(o -> inteiro(o, "codigo")));
        JsonArray r = new JsonArray();
        List<JsonObject> alterados = alteradosDesde(lista(todos), desde);
        int inicio = tamanhoPagina > 0 ? (pagina - 1) * tamanhoPagina : 0;
        int fim = tamanhoPagina > 0 ? Math.min(alterados.size(), inicio + tamanhoPagina) : alterados.size();
        for (int i = Math.max(0, inicio); i < fim; i++) {
            JsonObject p = semChavesDoServidor(alterados.get(i));
            p.addProperty("ROWNUMBER", todos.indexOf(alterados.get(i)) + 1);
            r.add(p);
        }
        return r;
    }

    private static JsonArray lista(List<JsonObject> itens) {
        JsonArray a = new JsonArray();
        itens.forEach(a::add);
        return a;
    }

    /** Base64 of "codempresa|nome|api|1|user|password": the API access record (getAc). */
    static String chaveAcesso(JsonObject empresa) {
        JsonObject acesso = objeto(empresa, "acessoApi");
        String s = inteiro(empresa, "codempresa") + "|" + texto(empresa, "nome") + "|api|1|" + texto(acesso, "usuario") + "|"
                + texto(acesso, "senha");
        return Base64.getEncoder().encodeToString(s.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * The token of the cloud pages: SHA-256 of "codempresa|senha|chave|agora", its first 8 bytes as
     * a positive long (the form Utils.GetToken makes on the terminal).
     */
    static long tokenPagina(long codempresa, String senha, String chave, long agora) {
        try {
            byte[] h = MessageDigest.getInstance("SHA-256")
                    .digest((codempresa + "|" + senha + "|" + chave + "|" + agora).getBytes(StandardCharsets.UTF_8));
            long token = 0;
            for (int i = 0; i < 8; i++) {
                token = (token << 8) | (h[i] & 0xffL);
            }
            return token & Long.MAX_VALUE;
        } catch (Exception e) {
            return -1;
        }
    }

    String novoSegredo() {
        byte[] b = new byte[16];
        aleatorio.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    // ------------------------------------------------------------------------------ HTTP

    /** A request as the handlers read it: method, path, query and form/JSON body. */
    static class Pedido {
        final String metodo;
        final String caminho;
        final Map<String, String> parametros = new LinkedHashMap<>();
        final byte[] corpo;
        final String tipoCorpo;
        final String autorizacao;

        Pedido(HttpExchange ex) throws IOException {
            metodo = ex.getRequestMethod();
            caminho = ex.getRequestURI().getRawPath();
            corpo = ex.getRequestBody().readAllBytes();
            tipoCorpo = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase(Locale.ROOT);
            autorizacao = String.valueOf(ex.getRequestHeaders().getFirst("Authorization"));
            leParametros(ex.getRequestURI().getRawQuery());
            if (tipoCorpo.startsWith("application/x-www-form-urlencoded")) {
                leParametros(texto());
            }
        }

        private void leParametros(String s) {
            if (s == null || s.isEmpty()) {
                return;
            }
            for (String par : s.split("&")) {
                int i = par.indexOf('=');
                String nome = URLDecoder.decode(i < 0 ? par : par.substring(0, i), StandardCharsets.UTF_8);
                String valor = i < 0 ? "" : URLDecoder.decode(par.substring(i + 1), StandardCharsets.UTF_8);
                parametros.put(nome.toLowerCase(Locale.ROOT), valor);
            }
        }

        String p(String nome) {
            String v = parametros.get(nome.toLowerCase(Locale.ROOT));
            return v == null ? "" : v;
        }

        String texto() {
            return new String(corpo, StandardCharsets.UTF_8);
        }

        /** The path's segments after the prefix, decoded, without empty ones. */
        List<String> segmentos(String prefixo) {
            List<String> r = new ArrayList<>();
            for (String s : caminho.substring(prefixo.length()).split("/")) {
                if (!s.isEmpty()) {
                    r.add(URLDecoder.decode(s, StandardCharsets.UTF_8));
                }
            }
            return r;
        }
    }

    /** An answer: status, content type and body. */
    static class Resposta {
        final int status;
        final String tipo;
        final byte[] corpo;

        Resposta(int status, String tipo, byte[] corpo) {
            this.status = status;
            this.tipo = tipo;
            this.corpo = corpo;
        }

        static Resposta json(int status, JsonElement json) {
            return texto(status, "application/json; charset=utf-8", json.toString());
        }

        static Resposta texto(int status, String tipo, String texto) {
            return new Resposta(status, tipo, texto.getBytes(StandardCharsets.UTF_8));
        }

        static Resposta erro(int status, String mensagem) {
            JsonObject o = new JsonObject();
            o.addProperty("erro", true);
            o.addProperty("mensagem", mensagem);
            return json(status, o);
        }
    }

    private void atende(HttpExchange ex) throws IOException {
        Resposta r;
        try {
            Pedido p = new Pedido(ex);
            r = responde(p);
        } catch (Exception e) {
            r = Resposta.erro(500, String.valueOf(e));
        }
        ex.getResponseHeaders().set("Content-Type", r.tipo);
        ex.sendResponseHeaders(r.status, r.corpo.length == 0 ? -1 : r.corpo.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(r.corpo);
        }
        ex.close();
    }

    private Resposta responde(Pedido p) throws Exception {
        String c = p.caminho.toLowerCase(Locale.ROOT);
        if (c.startsWith("/wsphp/")) {
            return compartilhador.responde(p, c.substring("/wsphp/".length()));
        }
        if (c.endsWith(".asmx")) {
            return soap.responde(p);
        }
        if (c.startsWith("/centralws/")) {
            synchronized (servidor) {
                return centralws(p, c.substring("/centralws/".length()));
            }
        }
        if (c.startsWith("/android/oficial/")) {
            return aplicativo(c);
        }
        if (c.equals("/retaguarda/pedido-parceiro")) {
            synchronized (servidor) {
                return novoPedidoParceiro(p);
            }
        }
        if (c.equals("/login.aspx") || c.equals("/newcloud/login.aspx")) {
            synchronized (servidor) {
                return painel(p);
            }
        }
        synchronized (servidor) {
            return api(p, c);
        }
    }

    /** A plain-text answer of the cloud's .ashx handlers; a wrong company or password is refused (403). */
    private Resposta centralws(Pedido p, String metodo) throws IOException {
        switch (metodo) {
            case "token/gethora.ashx": {
                String chave = novoSegredo();
                long agora = Long.parseLong(agora());
                chaves.put(chave, new long[]{System.currentTimeMillis(), agora});
                JsonObject o = new JsonObject();
                o.addProperty("chavePrivada", chave);
                o.addProperty("agora", String.valueOf(agora));
                return Resposta.json(200, o);
            }
            case "ajax/getempresasparceiras.ashx":
                return Resposta.json(200, lista(dados, "empresasParceiras"));
            case "registro/getmac.ashx":
                // licence: no terminal is ever found registered
                return Resposta.json(200, new JsonArray());
            default:
                break;
        }
        JsonObject empresa = metodo.equals("ajax/getprodutoacrescimo.ashx") ? empresa(inteiro(p.p("codempresa")))
                : empresa(inteiro(p.p("codempresa")), p.p("senha"));
        if (empresa == null) {
            return Resposta.texto(403, "text/plain; charset=utf-8", "Empresa ou senha inválida");
        }
        int loja = inteiro(p.p("codloja"));
        switch (metodo) {
            case "getac.ashx": {
                JsonObject o = new JsonObject();
                o.addProperty("keyaccess", chaveAcesso(empresa));
                JsonArray a = new JsonArray();
                a.add(o);
                return Resposta.json(200, a);
            }
            case "gettabelapreco.ashx":
                return Resposta.json(200, produtos(empresa, loja, dataHora(p.p("data")), 0, 1));
            case "ajax/gettabelaprecoswithmac.ashx": {
                int tamanho = Math.min(200, Math.max(1, inteiro(p.p("maxregistros"))));
                return Resposta.json(200, produtos(empresa, loja, dataHora(p.p("data")), tamanho, Math.max(1, inteiro(p.p("numpagina")))));
            }
            case "ajax/getprodutoacrescimo.ashx":
                return Resposta.json(200, daLoja(empresa, "produtoAcrescimo", loja));
            case "getchanges.ashx":
                return Resposta.json(200, alteracoes(empresa, loja, dataHora(p.p("data")), "1".equals(p.p("ifood"))));
            case "ifood/getpedidos.ashx":
                return Resposta.json(200, pedidosParceiro(empresa, loja, dataHora(p.p("data"))));
            case "ifood/polling.ashx":
                return Resposta.texto(200, "text/plain; charset=utf-8", String.valueOf(registraPolling(empresa, loja, p)));
            case "postfile.ashx":
                return guardaBackup(empresa, p);
            case "ajax/getpessoaismaior.ashx":
                return pessoaMaior(p.p("cpf"));
            case "ajax/getarquivossc.ashx": {
                // fiscal menu files of SC (ArquivosSC)
                String[] motivo = {""};
                // the app sends the products of the PAF record, and the CPF/CNPJ, as "produtos"
                String arquivo = ArquivosSC.arquivo(empresa, loja, p.p("tipoArquivo"), p.p("data"), p.p("datafinal"), p.p("produtos"), motivo);
                return arquivo == null ? Resposta.texto(400, "text/plain; charset=utf-8", motivo[0])
                        : Resposta.texto(200, "text/plain; charset=utf-8", arquivo);
            }
            default:
                return Resposta.texto(404, "text/plain; charset=utf-8", "Método desconhecido: " + metodo);
        }
    }

    /** Tables of the store changed since the date (GetChanges): names the terminal reloads. */
    private JsonArray alteracoes(JsonObject empresa, int loja, String desde, boolean parceiro) {
        Map<String, String> tabelas = new LinkedHashMap<>();
        tabelas.put("produtos", "produto");
        tabelas.put("classes", "classeProduto");
        tabelas.put("formasPagto", "formapagto");
        tabelas.put("usuarios", "usuario");
        tabelas.put("impressoras", "impressora");
        tabelas.put("clientes", "cliente");
        tabelas.put("modificadores", "modificador");
        JsonArray r = new JsonArray();
        for (Map.Entry<String, String> t : tabelas.entrySet()) {
            for (JsonObject item : alteradosDesde(lista(empresa, t.getKey()), desde)) {
                if (!texto(item, "alterado").isEmpty() && daLoja(item, loja)) {
                    r.add(tabela(t.getValue()));
                    break;
                }
            }
        }
        if (parceiro && pedidosParceiro(empresa, loja, desde).size() > 0) {
            r.add(tabela("ifood"));
        }
        return r;
    }

    private static JsonObject tabela(String nome) {
        JsonObject o = new JsonObject();
        o.addProperty("table_nome", nome);
        return o;
    }

    /** Partner orders of the store received since the date, each with the status the terminal gave it. */
    private JsonArray pedidosParceiro(JsonObject empresa, int loja, String desde) {
        JsonArray r = new JsonArray();
        for (JsonElement e : lista(empresa, "pedidosParceiro")) {
            JsonObject o = e.getAsJsonObject();
            if (inteiro(o, "loja") == loja && (desde.isEmpty() || texto(o, "recebido").compareTo(desde) >= 0)) {
                JsonObject c = o.deepCopy();
                c.remove("loja");
                c.remove("recebido");
                r.add(c);
            }
        }
        return r;
    }

    /**
     * POST /retaguarda/pedido-parceiro?codempresa=&senha=&loja=: a marketplace order (the JSON the
     * terminal reads, IfoodOrderJ) arriving at the back office now, as the marketplace sends it.
     */
    private Resposta novoPedidoParceiro(Pedido p) throws IOException {
        JsonObject empresa = empresa(inteiro(p.p("codempresa")), p.p("senha"));
        if (empresa == null) {
            return Resposta.erro(403, "Empresa ou senha inválida");
        }
        JsonObject pedido = JsonParser.parseString(p.texto()).getAsJsonObject();
        if (texto(pedido, "id").isEmpty()) {
            return Resposta.erro(400, "Pedido sem id");
        }
        pedido.addProperty("loja", inteiro(p.p("loja")));
        pedido.addProperty("recebido", agora());
        if (!empresa.has("pedidosParceiro")) {
            empresa.add("pedidosParceiro", new JsonArray());
        }
        empresa.getAsJsonArray("pedidosParceiro").add(pedido);
        grava();
        return Resposta.json(200, pedido);
    }

    /** Polling.ashx: the status of a partner order (correlationId) or of an indoor tab (tabId). */
    private boolean registraPolling(JsonObject empresa, int loja, Pedido p) throws IOException {
        JsonObject registro = new JsonObject();
        registro.addProperty("loja", loja);
        registro.addProperty("data", agora());
        boolean achou = false;
        if (!p.p("tabId").isEmpty()) {
            registro.addProperty("tabId", p.p("tabId"));
            registro.addProperty("statusIndoor", p.p("statusIndoor"));
            achou = true;
        } else {
            String id = p.p("correlationId");
            registro.addProperty("correlationId", id);
            registro.addProperty("status", p.p("status"));
            for (JsonElement e : lista(empresa, "pedidosParceiro")) {
                JsonObject o = e.getAsJsonObject();
                if (inteiro(o, "loja") == loja && (id.equals(texto(o, "id")) || id.equals(texto(o, "reference")))) {
                    o.addProperty("status", p.p("status"));
                    o.addProperty("confirmado", "confirmation".equals(p.p("status")) || texto(o, "status").equals("confirmation")
                            || o.has("confirmado") && o.get("confirmado").getAsBoolean());
                    achou = true;
                }
            }
        }
        if (achou) {
            recebido(empresa, "statusPedidos").add(registro);
            grava();
        }
        return achou;
    }

    /**
     * GetPessoaIsMaior.ashx: whether the holder of the CPF is of age (18), by the birth date the CPF
     * register ("pessoas" of the data file) holds, on today's date; a CPF it doesn't hold is not found.
     */
    private Resposta pessoaMaior(String cpf) {
        String digitos = cpf.replaceAll("[^0-9]", "");
        for (JsonElement e : lista(dados, "pessoas")) {
            JsonObject o = e.getAsJsonObject();
            if (!digitos.isEmpty() && texto(o, "cpf").replaceAll("[^0-9]", "").equals(digitos)) {
                int idade = java.time.Period.between(java.time.LocalDate.parse(texto(o, "nascimento")), java.time.LocalDate.now()).getYears();
                JsonObject r = new JsonObject();
                r.addProperty("cpf", digitos);
                r.addProperty("maior", idade >= 18);
                return Resposta.json(200, r);
            }
        }
        return Resposta.erro(404, "CPF não encontrado");
    }

    /** PostFile.ashx: the backup the terminal sends (multipart "file"), kept under backups/. */
    private Resposta guardaBackup(JsonObject empresa, Pedido p) throws IOException {
        Multipart.Parte parte = Multipart.parte(p.tipoCorpo, p.corpo, "file");
        if (parte == null) {
            return Resposta.erro(400, "Arquivo não enviado");
        }
        String nome = new File(parte.nomeArquivo.isEmpty() ? "backup.zip" : parte.nomeArquivo).getName();
        String pasta = "backups/" + inteiro(p.p("codoem")) + "/" + inteiro(empresa, "codempresa") + "/" + inteiro(p.p("codloja")) + "/BACKUP";
        File destino = new File(new File(arquivo.getAbsoluteFile().getParentFile(), pasta), nome);
        destino.getParentFile().mkdirs();
        Files.write(destino.toPath(), parte.conteudo);
        JsonObject o = new JsonObject();
        o.addProperty("arquivo", pasta + "/" + nome);
        o.addProperty("tamanho", parte.conteudo.length);
        o.addProperty("loja", inteiro(p.p("codloja")));
        o.addProperty("data", agora());
        recebido(empresa, "backups").add(o);
        grava();
        return Resposta.json(200, o);
    }

    /** The app's download site: the official version, the parameters and the APK. */
    private Resposta aplicativo(String c) throws IOException {
        JsonObject versao = objeto(dados, "versao");
        if (c.endsWith("/version.asp")) {
            JsonObject o = new JsonObject();
            o.addProperty("versionName", texto(versao, "versionName"));
            return Resposta.json(200, o);
        }
        if (c.matches("/android/oficial/parameter[^/]*\\.json")) {
            return Resposta.json(200, objeto(dados, "parametros"));
        }
        if (c.endsWith(".apk")) {
            File apk = new File(texto(versao, "apk"));
            if (!apk.isFile()) {
                return Resposta.texto(404, "text/plain", "APK não encontrado");
            }
            return new Resposta(200, "application/vnd.android.package-archive", Files.readAllBytes(apk.toPath()));
        }
        return Resposta.texto(404, "text/plain", "Não encontrado");
    }

    /**
     * login.aspx: the cloud pages (ActivityRelatorios' dashboard, and under /newcloud/ ActivityCad's
     * registration pages) for a token made from a key that gethora gave; the page names the page asked
     * for and sums the sales, closings and cash movements the store sent.
     */
    private Resposta painel(Pedido p) {
        int codempresa = inteiro(p.p("codempresa"));
        JsonObject empresa = empresa(codempresa, p.p("senha"));
        long token;
        try {
            token = Long.parseLong(p.p("token"));
        } catch (NumberFormatException e) {
            token = -2;
        }
        boolean valido = false;
        for (Map.Entry<String, long[]> k : chaves.entrySet()) {
            if (System.currentTimeMillis() - k.getValue()[0] < VALIDADE_CHAVE_MS
                    && tokenPagina(codempresa, p.p("senha"), k.getKey(), k.getValue()[1]) == token) {
                valido = true;
            }
        }
        if (empresa == null || !valido) {
            return Resposta.texto(403, "text/html; charset=utf-8", "<html><body><h1>Acesso negado</h1></body></html>");
        }
        int loja = inteiro(p.p("codloja"));
        int vendas = 0;
        double total = 0;
        StringBuilder linhas = new StringBuilder();
        for (JsonElement e : recebido(empresa, "cupons")) {
            JsonObject c = e.getAsJsonObject();
            if (inteiro(c, "Filial") == loja && !c.has("estorno")) {
                vendas++;
                double valor = c.has("Valortotal") ? c.get("Valortotal").getAsDouble() : 0;
                total += valor;
                linhas.append("<tr><td>").append(html(texto(c, "Venda_id"))).append("</td><td>").append(html(texto(c, "Dtmovimento")))
                        .append("</td><td>").append(String.format(Locale.US, "%.2f", valor)).append("</td></tr>");
            }
        }
        String pagina = "<html><head><title>" + html(texto(empresa, "nome")) + "</title></head><body>"
                + "<h1>" + html(p.p("pagina")) + " - loja " + loja + "</h1><p>Usuário: " + html(p.p("usuario")) + "</p>"
                + "<p id=\"vendas\">Vendas: " + vendas + "</p><p id=\"total\">Total: " + String.format(Locale.US, "%.2f", total) + "</p>"
                + "<p id=\"fechamentos\">Fechamentos: " + daLojaRecebido(empresa, "fechamentos", loja) + "</p>"
                + "<p id=\"sangrias\">Sangrias: " + daLojaRecebido(empresa, "sangrias", loja) + "</p>"
                + "<p id=\"suprimentos\">Suprimentos: " + daLojaRecebido(empresa, "suprimentos", loja) + "</p>"
                + "<table>" + linhas + "</table></body></html>";
        return Resposta.texto(200, "text/html; charset=utf-8", pagina);
    }

    private static int daLojaRecebido(JsonObject empresa, String tipo, int loja) {
        int n = 0;
        for (JsonElement e : recebido(empresa, tipo)) {
            JsonObject o = e.getAsJsonObject();
            long l = o.has("loja") ? inteiro(o, "loja") : inteiro(o, "codLoja");
            if (l == loja || l == 0) {
                n++;
            }
        }
        return n;
    }

    private static String html(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ------------------------------------------------------------------------------ REST API

    /** The REST API (token, downloads, customers, uploads, postcode); licence and maintenance refuse. */
    private Resposta api(Pedido p, String c) throws IOException {
        if (c.equals("/token")) {
            return token(p);
        }
        List<String> s = p.segmentos("");
        if (s.size() >= 2 && s.get(0).equalsIgnoreCase("localidade") && s.get(1).equalsIgnoreCase("endereco")) {
            return cep(s.size() > 2 ? s.get(2) : "", s.size() > 3 ? inteiro(s.get(3)) : 0);
        }
        if (s.size() >= 1 && s.get(0).equalsIgnoreCase("licenciamento")) {
            // licence: always refused, in the words of the server's authorization filter, which
            // the licensing screens show as a refusal
            JsonObject o = new JsonObject();
            o.addProperty("Message", "Authorization has been denied for this request.");
            return Resposta.json(403, o);
        }
        if (s.size() >= 1 && s.get(0).equalsIgnoreCase("manutencao")) {
            // maintenance token: always refused
            return Resposta.erro(403, "Licença não autorizada para este terminal");
        }
        JsonObject empresa = empresaDoToken(p.autorizacao);
        if (empresa == null) {
            return Resposta.erro(401, "Token inválido ou expirado");
        }
        String rota = s.size() >= 2 ? (s.get(0) + "/" + s.get(1)).toLowerCase(Locale.ROOT) : c;
        String a1 = s.size() > 2 ? s.get(2) : "";
        String a2 = s.size() > 3 ? s.get(3) : "";
        switch (rota) {
            case "classeproduto/getall":
                return Resposta.json(200, lista(alteradosDesde(lista(empresa, "classes"), dataHora(a1))));
            case "pontovenda/getall":
                return Resposta.json(200, lista(empresa, "pontosVenda"));
            case "promocao/getall":
                return Resposta.json(200, daLoja(empresa, "promocoes", inteiro(a1)));
            case "desconto/getall":
                return Resposta.json(200, daLoja(empresa, "descontos", inteiro(a1)));
            case "cancelamento/getall":
                return Resposta.json(200, daLoja(empresa, "cancelamentos", inteiro(a1)));
            case "taxaentrega/getall":
                return Resposta.json(200, daLoja(empresa, "taxas", inteiro(a1)));
            case "modificador/getall": {
                JsonArray r = new JsonArray();
                for (JsonObject m : alteradosDesde(lista(empresa, "modificadores"), dataHora(a2))) {
                    if (inteiro(m, "codfilial") == 0 || inteiro(m, "codfilial") == inteiro(a1)) {
                        r.add(semChavesDoServidor(m));
                    }
                }
                return Resposta.json(200, r);
            }
            case "download/get": {
                // the whole table until the terminal has acknowledged one download of it
                String chave = a1 + "/" + a2 + "/" + (s.size() > 4 ? s.get(4) : "");
                JsonObject o = new JsonObject();
                o.addProperty("tipo", objeto(empresa, "downloads").has(chave) ? "PARTIAL_PAYLOAD" : "FULL_PAYLOAD");
                return Resposta.json(200, o);
            }
            case "download/save": {
                JsonObject d = JsonParser.parseString(p.texto()).getAsJsonObject();
                objeto(empresa, "downloads").addProperty(texto(d, "codLoja") + "/" + texto(d, "mac") + "/" + texto(d, "tabela"), agora());
                grava();
                return Resposta.json(200, d);
            }
            case "cliente/get":
                for (JsonElement e : lista(empresa, "clientes")) {
                    if (String.valueOf(inteiro(e.getAsJsonObject(), "codigo")).equals(a1)) {
                        return Resposta.json(200, semChavesDoServidor(e.getAsJsonObject()));
                    }
                }
                return Resposta.erro(404, "Cliente não encontrado");
            case "cliente/buscarapida":
                return Resposta.json(200, buscaClientes(empresa, a1));
            case "cliente/save":
            case "cliente/update":
                return guardaCliente(empresa, p, rota.endsWith("update"));
            case "conferenciacaixa/save":
                return guarda(empresa, "fechamentos", p.texto());
            case "sangria/save":
                return guarda(empresa, "sangrias", p.texto());
            case "suprimento/save":
                return guarda(empresa, "suprimentos", p.texto());
            case "hits/roomlist":
                return hospedes(empresa, p);
            case "cliente/getcontaassinada":
                return Resposta.json(200, contasAssinadas(empresa, a1));
            case "cliente/getextratocontaassinada":
                return extratoContaAssinada(empresa, longo(a1), a2, s.size() > 4 ? s.get(4) : "");
            case "cliente/savecontaassinada":
                return guardaPagamentoContaAssinada(empresa, p.texto());
            default:
                return Resposta.erro(404, "Rota desconhecida: " + c);
        }
    }

    /** POST /token: basic company:password, and the API user of getAc in the form. */
    private Resposta token(Pedido p) {
        JsonObject empresa = null;
        if (p.autorizacao.startsWith("Basic ")) {
            String[] cred = new String(Base64.getDecoder().decode(p.autorizacao.substring(6).trim()), StandardCharsets.UTF_8).split(":", 2);
            empresa = cred.length == 2 ? empresa(inteiro(cred[0]), cred[1]) : null;
        }
        JsonObject acesso = empresa == null ? null : objeto(empresa, "acessoApi");
        if (acesso == null || !"password".equals(p.p("grant_type")) || !texto(acesso, "usuario").equals(p.p("username"))
                || !texto(acesso, "senha").equals(p.p("password"))) {
            JsonObject o = new JsonObject();
            o.addProperty("error", "invalid_grant");
            return Resposta.json(401, o);
        }
        String token = novoSegredo();
        tokens.put(token, new long[]{inteiro(empresa, "codempresa"), System.currentTimeMillis() + VALIDADE_TOKEN_S * 1000L});
        JsonObject o = new JsonObject();
        o.addProperty("access_token", token);
        o.addProperty("token_type", "bearer");
        o.addProperty("expires_in", VALIDADE_TOKEN_S);
        return Resposta.json(200, o);
    }

    private JsonObject empresaDoToken(String autorizacao) {
        if (!autorizacao.startsWith("Bearer ")) {
            return null;
        }
        long[] t = tokens.get(autorizacao.substring(7).trim());
        return t == null || t[1] < System.currentTimeMillis() ? null : empresa((int) t[0]);
    }

    /** An address by postcode, with the store's delivery fee for its district. */
    private Resposta cep(String cep, int loja) {
        String digitos = cep.replaceAll("[^0-9]", "");
        for (JsonElement e : lista(dados, "ceps")) {
            JsonObject o = e.getAsJsonObject();
            if (texto(o, "zip").replaceAll("[^0-9]", "").equals(digitos)) {
                JsonObject r = o.deepCopy();
                r.addProperty("errorMessage", "");
                r.addProperty("deliveryValue", taxaDoBairro(texto(o, "district"), loja));
                return Resposta.json(200, r);
            }
        }
        JsonObject r = new JsonObject();
        r.addProperty("zip", cep);
        r.addProperty("errorMessage", "CEP não encontrado");
        return Resposta.json(404, r);
    }

    private double taxaDoBairro(String bairro, int loja) {
        for (JsonElement emp : lista(dados, "empresas")) {
            for (JsonElement t : lista(emp.getAsJsonObject(), "taxas")) {
                JsonObject o = t.getAsJsonObject();
                if (daLoja(o, loja) && texto(o, "descricao").equalsIgnoreCase(bairro)) {
                    return o.get("valor").getAsDouble();
                }
            }
        }
        return 0;
    }

    private static JsonArray buscaClientes(JsonObject empresa, String busca) {
        String b = busca.toLowerCase(Locale.ROOT);
        String digitos = busca.replaceAll("[^0-9]", "");
        JsonArray r = new JsonArray();
        for (JsonElement e : lista(empresa, "clientes")) {
            JsonObject o = e.getAsJsonObject();
            boolean doc = !digitos.isEmpty() && (texto(o, "cpF_CNPJ").replaceAll("[^0-9]", "").equals(digitos)
                    || texto(o, "telefone").replaceAll("[^0-9]", "").equals(digitos));
            if (doc || !b.isEmpty() && texto(o, "nomeFantasia").toLowerCase(Locale.ROOT).contains(b)) {
                r.add(semChavesDoServidor(o));
            }
        }
        return r;
    }

    /**
     * The hotel's rooming list (hits/roomlist): the company's guests ("hospedes") whose room starts
     * with quarto, whose name holds hospede, whose card is cartao, or that match busca in any of them;
     * only for a point of sale of the company (pontovenda, its external reference).
     */
    private static Resposta hospedes(JsonObject empresa, Pedido p) {
        JsonObject r = new JsonObject();
        boolean pontoVenda = false;
        for (JsonElement e : lista(empresa, "pontosVenda")) {
            pontoVenda |= texto(e.getAsJsonObject(), "codRefExterna").equalsIgnoreCase(p.p("pontovenda"));
        }
        if (!pontoVenda) {
            r.addProperty("ok", false);
            r.addProperty("message", "Ponto de venda " + p.p("pontovenda") + " não encontrado");
            return Resposta.json(200, r);
        }
        String quarto = p.p("quarto").trim(), hospede = p.p("hospede").trim().toLowerCase(Locale.ROOT);
        String cartao = p.p("cartao").trim(), busca = p.p("busca").trim().toLowerCase(Locale.ROOT);
        JsonArray achados = new JsonArray();
        for (JsonElement e : lista(empresa, "hospedes")) {
            JsonObject h = e.getAsJsonObject();
            String room = texto(h, "room"), name = texto(h, "name").toLowerCase(Locale.ROOT), card = texto(h, "identificationCard");
            boolean ok = (quarto.isEmpty() || room.startsWith(quarto)) && (hospede.isEmpty() || name.contains(hospede))
                    && (cartao.isEmpty() || card.equals(cartao))
                    && (busca.isEmpty() || room.startsWith(busca) || name.contains(busca) || card.equalsIgnoreCase(busca));
            if (ok && !(quarto + hospede + cartao + busca).isEmpty()) {
                achados.add(h);
            }
        }
        r.addProperty("ok", true);
        r.addProperty("lista", achados.toString());
        return Resposta.json(200, r);
    }

    /**
     * Customers with a signed account ("contaAssinada" true in the data file) that match the search
     * as cliente/buscarapida does, or by code; their balance is what they may still charge: the
     * credit limit plus the account's balance.
     */
    private static JsonArray contasAssinadas(JsonObject empresa, String busca) {
        JsonArray r = new JsonArray();
        for (JsonElement e : lista(empresa, "clientes")) {
            JsonObject o = e.getAsJsonObject();
            boolean achado = String.valueOf(inteiro(o, "codigo")).equals(busca.trim()) || buscaClientes(empresa, busca).contains(semChavesDoServidor(o));
            if (achado && o.has("contaAssinada") && o.get("contaAssinada").getAsBoolean()) {
                JsonObject c = new JsonObject();
                c.addProperty("codigo", inteiro(o, "codigo"));
                c.addProperty("telefone", texto(o, "telefone"));
                c.addProperty("nome", texto(o, "nomeFantasia"));
                c.addProperty("cpF_CNPJ", texto(o, "cpF_CNPJ"));
                c.addProperty("contaAssinadaEnabled", true);
                c.addProperty("contaAssinadaSaldo", arredonda(numero(o, "limiteCredito") + saldoContaAssinada(empresa, inteiro(o, "codigo"), "99999999")));
                c.addProperty("codReferencia", texto(o, "codReferencia"));
                r.add(c);
            }
        }
        return r;
    }

    /**
     * The account's movements, oldest first, each as yyyyMMddHHmmss with the statement entry: the
     * sales charged to it (payments of the sales received with its code in CodClienteContaAssinada,
     * negative) and the payments of the statement kept by cliente/saveContaAssinada (positive).
     */
    private static List<Object[]> movimentosContaAssinada(JsonObject empresa, long cliente) {
        List<Object[]> r = new ArrayList<>();
        for (JsonElement e : recebido(empresa, "cupons")) {
            JsonObject c = e.getAsJsonObject();
            if (c.has("estorno")) {
                continue;
            }
            for (JsonElement f : lista(c, "FormasPgto")) {
                JsonObject pg = f.getAsJsonObject();
                if (inteiro(pg, "CodClienteContaAssinada") == cliente && cliente > 0) {
                    JsonObject i = new JsonObject();
                    i.addProperty("codcliente", cliente);
                    i.addProperty("codformapgto", inteiro(pg, "Id"));
                    i.addProperty("codcupom", inteiro(c, "Venda_id_pdv"));
                    i.addProperty("tipo", "D");
                    i.addProperty("descrFormaPgto", "VENDA " + texto(c, "Venda_id"));
                    i.addProperty("valor", -numero(pg, "Valor"));
                    r.add(new Object[]{digitos(texto(c, "Dtabertura").isEmpty() ? texto(c, "Dtmovimento") : texto(c, "Dtabertura")), i});
                }
            }
        }
        for (JsonElement e : recebido(empresa, "contasAssinadas")) {
            JsonObject pg = e.getAsJsonObject();
            if (inteiro(pg, "codigo") == cliente) {
                JsonObject i = new JsonObject();
                i.addProperty("codcliente", cliente);
                i.addProperty("codformapgto", inteiro(pg, "formapagto"));
                i.addProperty("codrefexterna", inteiro(pg, "idRetaguarda"));
                i.addProperty("tipo", "C");
                i.addProperty("descrFormaPgto", texto(pg, "descricao"));
                i.addProperty("valor", numero(pg, "valor"));
                r.add(new Object[]{digitos(texto(pg, "dtlancamento")), i});
            }
        }
        r.sort((a, b) -> ((String) a[0]).compareTo((String) b[0]));
        return r;
    }

    /** The account's balance up to a day (yyyyMMdd): payments less charges. */
    private static double saldoContaAssinada(JsonObject empresa, long cliente, String ate) {
        double saldo = 0;
        for (Object[] m : movimentosContaAssinada(empresa, cliente)) {
            if (((String) m[0]).substring(0, 8).compareTo(ate) <= 0) {
                saldo += numero((JsonObject) m[1], "valor");
            }
        }
        return arredonda(saldo);
    }

    /** The statement of a customer's signed account between two days (yyyy-MM-dd). */
    private static Resposta extratoContaAssinada(JsonObject empresa, long cliente, String inicio, String fim) {
        JsonObject o = null;
        for (JsonElement e : lista(empresa, "clientes")) {
            if (inteiro(e.getAsJsonObject(), "codigo") == cliente) {
                o = e.getAsJsonObject();
            }
        }
        if (o == null || !o.has("contaAssinada") || !o.get("contaAssinada").getAsBoolean()) {
            return Resposta.erro(404, "Cliente " + cliente + " sem conta assinada");
        }
        String de = digitos(inicio), ate = digitos(fim);
        if (de.length() < 8 || ate.length() < 8) {
            return Resposta.erro(400, "Período inválido");
        }
        de = de.substring(0, 8);
        ate = ate.substring(0, 8);
        double saldo = 0, creditos = 0, debitos = 0;
        JsonArray itens = new JsonArray();
        for (Object[] m : movimentosContaAssinada(empresa, cliente)) {
            JsonObject i = (JsonObject) m[1];
            String quando = (String) m[0];
            saldo = arredonda(saldo + numero(i, "valor"));
            if (quando.substring(0, 8).compareTo(de) >= 0 && quando.substring(0, 8).compareTo(ate) <= 0) {
                i.addProperty("codigo", itens.size() + 1);
                i.addProperty("dtMovimento", quando.substring(0, 4) + "-" + quando.substring(4, 6) + "-" + quando.substring(6, 8) + "T"
                        + quando.substring(8, 10) + ":" + quando.substring(10, 12) + ":" + quando.substring(12, 14));
                i.addProperty("saldo", saldo);
                if (numero(i, "valor") < 0) {
                    debitos += -numero(i, "valor");
                } else {
                    creditos += numero(i, "valor");
                }
                itens.add(i);
            }
        }
        JsonObject r = new JsonObject();
        r.add("itens", itens);
        r.addProperty("totalCreditos", arredonda(creditos));
        r.addProperty("totalDebitos", arredonda(debitos));
        r.addProperty("limiteCredito", numero(o, "limiteCredito"));
        r.addProperty("dataExpira", texto(o, "dataExpiraContaAssinada"));
        r.addProperty("saldo", saldoContaAssinada(empresa, cliente, ate));
        return Resposta.json(200, r);
    }

    /** A payment of a signed account's statement: kept when the customer has one; answers its id. */
    private Resposta guardaPagamentoContaAssinada(JsonObject empresa, String corpo) throws IOException {
        JsonObject pg = JsonParser.parseString(corpo).getAsJsonObject();
        JsonObject r = new JsonObject();
        boolean temConta = false;
        for (JsonElement e : lista(empresa, "clientes")) {
            JsonObject o = e.getAsJsonObject();
            temConta |= inteiro(o, "codigo") == inteiro(pg, "codigo") && o.has("contaAssinada") && o.get("contaAssinada").getAsBoolean();
        }
        if (!temConta || numero(pg, "valor") <= 0) {
            r.addProperty("id", 0);
            r.addProperty("erro", true);
            r.addProperty("message", temConta ? "Valor inválido" : "Cliente " + inteiro(pg, "codigo") + " sem conta assinada");
            return Resposta.json(200, r);
        }
        return guarda(empresa, "contasAssinadas", corpo);
    }

    private static double numero(JsonObject o, String nome) {
        try {
            return o != null && o.has(nome) && !o.get(nome).isJsonNull() ? o.get(nome).getAsDouble() : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static double arredonda(double v) {
        return Math.round(v * 100.0) / 100.0;
    }

    /** A date in a year-first form (yyyy-MM-dd HH:mm:ss, yyyy/MM/dd, ...) as yyyyMMddHHmmss. */
    private static String digitos(String s) {
        String d = s.replaceAll("[^0-9]", "");
        return d.isEmpty() ? "" : (d + "00000000000000").substring(0, 14);
    }

    private Resposta guardaCliente(JsonObject empresa, Pedido p, boolean atualiza) throws IOException {
        JsonObject c = JsonParser.parseString(p.texto()).getAsJsonObject();
        JsonArray clientes = empresa.has("clientes") ? empresa.getAsJsonArray("clientes") : new JsonArray();
        empresa.add("clientes", clientes);
        long codigo = inteiro(c, "codigo");
        if (atualiza) {
            for (int i = 0; i < clientes.size(); i++) {
                if (inteiro(clientes.get(i).getAsJsonObject(), "codigo") == codigo) {
                    clientes.remove(i);
                    break;
                }
            }
        } else {
            for (JsonElement e : clientes) {
                codigo = Math.max(codigo, inteiro(e.getAsJsonObject(), "codigo"));
            }
            codigo++;
        }
        c.addProperty("codigo", codigo);
        c.addProperty("alterado", agora());
        clientes.add(c);
        grava();
        JsonObject resposta = semChavesDoServidor(c);
        resposta.addProperty("id", codigo); // o código dado, que o terminal lê em "id"
        return Resposta.json(200, resposta);
    }

    /** Keeps what the terminal uploads (one object or an array) and answers the id it got. */
    private Resposta guarda(JsonObject empresa, String tipo, String corpo) throws IOException {
        JsonElement e = JsonParser.parseString(corpo);
        JsonArray destino = recebido(empresa, tipo);
        long id = 0;
        for (JsonElement item : e.isJsonArray() ? e.getAsJsonArray() : lista(List.of(e.getAsJsonObject()))) {
            JsonObject o = item.getAsJsonObject().deepCopy();
            id = destino.size() + 1;
            o.addProperty("idRetaguarda", id);
            o.addProperty("recebidoEm", agora());
            destino.add(o);
        }
        grava();
        JsonObject r = new JsonObject();
        r.addProperty("id", id);
        r.addProperty("erro", false);
        return Resposta.json(200, r);
    }

    /** A multipart/form-data body: the part of a field, with its file name and bytes. */
    static class Multipart {
        static class Parte {
            String nomeArquivo = "";
            byte[] conteudo;
        }

        static Parte parte(String tipo, byte[] corpo, String campo) {
            int i = tipo.indexOf("boundary=");
            if (i < 0) {
                return null;
            }
            byte[] separador = ("--" + tipo.substring(i + 9).replace("\"", "").split(";")[0].trim()).getBytes(StandardCharsets.ISO_8859_1);
            int inicio = indice(corpo, separador, 0);
            while (inicio >= 0) {
                int cabecalho = inicio + separador.length + 2;
                int fimCabecalho = indice(corpo, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), cabecalho);
                int proximo = indice(corpo, separador, cabecalho);
                if (fimCabecalho < 0 || proximo < 0) {
                    return null;
                }
                String cab = new String(corpo, cabecalho, fimCabecalho - cabecalho, StandardCharsets.UTF_8);
                if (cab.contains("name=\"" + campo + "\"")) {
                    Parte p = new Parte();
                    int f = cab.indexOf("filename=\"");
                    if (f >= 0) {
                        p.nomeArquivo = cab.substring(f + 10, cab.indexOf('"', f + 10));
                    }
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    out.write(corpo, fimCabecalho + 4, proximo - 2 - (fimCabecalho + 4));
                    p.conteudo = out.toByteArray();
                    return p;
                }
                inicio = proximo;
            }
            return null;
        }

        private static int indice(byte[] b, byte[] procura, int desde) {
            for (int i = Math.max(0, desde); i <= b.length - procura.length; i++) {
                int j = 0;
                while (j < procura.length && b[i + j] == procura[j]) {
                    j++;
                }
                if (j == procura.length) {
                    return i;
                }
            }
            return -1;
        }
    }
}
