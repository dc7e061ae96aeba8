/*
 * The LAN server of shared terminals ("compartilhador", a small PHP + MySQL box at
 * http://<cfg_ip_servidor>/WSPHP/) within the back-office stand-in: it runs the SQL that
 * WebServiceLocal posts (strqueryTransaction.php: the statements of one request in one transaction;
 * strquery.php: each on its own) on an H2 database in MySQL mode, kept in a file beside the data file,
 * and answers in the server's JSON: [{"resultado":{column:value}}...] for rows, [{"msg":"OK","linhas_afetadas":n,
 * "id":last key}] for changes, [{"linhas_afetadas":-1,"erro":...}] for an error. Its data file's tables include
 * the turnstile's comanda table (TBCOMANDA: IDCOMANDA, STATUS L free, C consuming, B blocked).
 */
package retaguarda;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

class CompartilhadorLocal {

    private final File banco;
    private final JsonObject config;
    private Connection conexao;

    /** config: the data file's "compartilhador": its password (senhaws) and the tables it starts with. */
    CompartilhadorLocal(File banco, JsonObject config) {
        this.banco = banco;
        this.config = config;
    }

    private synchronized Connection conexao() throws SQLException {
        if (conexao == null) {
            conexao = DriverManager.getConnection("jdbc:h2:file:" + banco.getAbsolutePath()
                    + ";MODE=MySQL;DATABASE_TO_LOWER=TRUE;CASE_INSENSITIVE_IDENTIFIERS=TRUE;NON_KEYWORDS=VALUE", "sa", "");
            try (Statement st = conexao.createStatement()) {
                st.execute("CREATE SCHEMA IF NOT EXISTS walinux");
                st.execute("SET SCHEMA walinux");
                for (JsonElement t : ServidorRetaguarda.lista(config, "tabelas")) {
                    st.execute(t.getAsString());
                }
            }
        }
        return conexao;
    }

    synchronized void fecha() {
        try {
            if (conexao != null) {
                conexao.close();
            }
        } catch (SQLException e) {
            // already closed
        }
        conexao = null;
    }

    ServidorRetaguarda.Resposta responde(ServidorRetaguarda.Pedido p, String metodo) {
        if (metodo.isEmpty() || metodo.equals("index.php")) {
            return ServidorRetaguarda.Resposta.texto(200, "text/html; charset=utf-8", "<html><body>WSPHP</body></html>");
        }
        if (!metodo.equals("strquerytransaction.php") && !metodo.equals("strquery.php")) {
            return ServidorRetaguarda.Resposta.texto(404, "text/plain", "Não encontrado");
        }
        if (!ServidorRetaguarda.texto(config, "senhaws").equals(p.p("senhaws"))) {
            return ServidorRetaguarda.Resposta.json(200, erro("Senha do web service inválida"));
        }
        return ServidorRetaguarda.Resposta.json(200, executa(p.p("query"), metodo.equals("strquerytransaction.php")));
    }

    private synchronized JsonArray executa(String sql, boolean transacao) {
        List<String> comandos = comandos(sql);
        try {
            Connection c = conexao();
            c.setAutoCommit(!transacao);
            try (Statement st = c.createStatement()) {
                JsonArray resposta = null;
                long linhas = 0;
                long id = 0;
                for (String comando : comandos) {
                    boolean temLinhas = st.execute(comando, Statement.RETURN_GENERATED_KEYS);
                    if (temLinhas) {
                        resposta = linhas(st.getResultSet());
                    } else {
                        linhas += Math.max(0, st.getUpdateCount());
                        try (ResultSet chaves = st.getGeneratedKeys()) {
                            if (chaves != null && chaves.next()) {
                                id = chaves.getLong(1);
                            }
                        }
                        resposta = null;
                    }
                }
                if (transacao) {
                    c.commit();
                }
                if (resposta == null) {
                    JsonObject o = new JsonObject();
                    o.addProperty("msg", "OK");
                    o.addProperty("linhas_afetadas", linhas);
                    o.addProperty("id", id);
                    resposta = new JsonArray();
                    resposta.add(o);
                }
                return resposta;
            } catch (SQLException e) {
                if (transacao) {
                    c.rollback();
                }
                return erro(e.getMessage().split("\n")[0]);
            } finally {
                c.setAutoCommit(true);
            }
        } catch (SQLException e) {
            return erro(e.getMessage().split("\n")[0]);
        }
    }

    private static JsonArray linhas(ResultSet rs) throws SQLException {
        JsonArray r = new JsonArray();
        ResultSetMetaData md = rs.getMetaData();
        while (rs.next()) {
            JsonObject linha = new JsonObject();
            for (int i = 1; i <= md.getColumnCount(); i++) {
                Object v = rs.getObject(i);
                String nome = md.getColumnLabel(i);
                if (v == null) {
                    linha.add(nome, null);
                } else if (v instanceof Number) {
                    linha.addProperty(nome, v instanceof BigDecimal ? new BigDecimal(((BigDecimal) v).stripTrailingZeros().toPlainString()) : (Number) v);
                } else {
                    linha.addProperty(nome, v.toString());
                }
            }
            JsonObject o = new JsonObject();
            o.add("resultado", linha);
            r.add(o);
        }
        if (r.size() == 0) {
            JsonObject o = new JsonObject();
            o.addProperty("linhas_afetadas", 0);
            r.add(o);
        }
        return r;
    }

    private static JsonArray erro(String mensagem) {
        JsonObject o = new JsonObject();
        o.addProperty("linhas_afetadas", -1);
        o.addProperty("erro", mensagem);
        JsonArray r = new JsonArray();
        r.add(o);
        return r;
    }

    /** The statements of a request, split at the semicolons outside quotes. */
    static List<String> comandos(String sql) {
        List<String> r = new ArrayList<>();
        StringBuilder atual = new StringBuilder();
        char aspas = 0;
        for (int i = 0; i < sql.length(); i++) {
            char ch = sql.charAt(i);
            if (aspas != 0) {
                if (ch == '\\' && i + 1 < sql.length()) {
                    atual.append(ch).append(sql.charAt(++i));
                    continue;
                }
                if (ch == aspas) {
                    aspas = 0;
                }
            } else if (ch == '\'' || ch == '"' || ch == '`') {
                aspas = ch;
            } else if (ch == ';') {
                if (atual.toString().trim().length() > 0) {
                    r.add(atual.toString().trim());
                }
                atual.setLength(0);
                continue;
            }
            atual.append(ch);
        }
        if (atual.toString().trim().length() > 0) {
            r.add(atual.toString().trim());
        }
        return r;
    }
}
