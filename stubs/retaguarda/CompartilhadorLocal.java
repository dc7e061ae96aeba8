/*
 * The LAN server of shared terminals ("compartilhador", a small PHP + MySQL box at
 * http://<cfg_ip_servidor>/WSPHP/) within the back-office stand-in: it runs the SQL that
 * WebServiceLocal posts (strqueryTransaction.php: the statements of one request in one transaction;
 * strquery.php: each on its own) on an H2 database in MySQL mode, kept in a file beside the data file,
 * and answers in the server's JSON: [{"resultado":{column:value}}...] for rows, [{"msg":"OK","linhas_afetadas":n,
 * "id":last key}] for changes, [{"linhas_afetadas":-1,"erro":...}] for an error. Its data file's tables include
 * the turnstile's comanda table (TBCOMANDA: IDCOMANDA, STATUS L free, C consuming, B blocked), the comanda
 * locks (venda_lock) and the store's products (produto: the catalogue of the company named in "codempresa",
 * which the server keeps). The MySQL functions the terminals' SQL uses that H2 lacks (DATE_SUB, DATE_FORMAT,
 * "interval 1 day", dates written '20261218143005') are given as MySQL does them.
 */
package retaguarda;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.time.Duration;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class CompartilhadorLocal {

    private final File banco;
    private final JsonObject config;
    private final JsonArray produtos;
    private Connection conexao;

    /**
     * config: the data file's "compartilhador": its password (senhaws) and the tables it starts with;
     * produtos: the catalogue of its company, which it keeps in its table produto.
     */
    CompartilhadorLocal(File banco, JsonObject config, JsonArray produtos) {
        this.banco = banco;
        this.config = config;
        this.produtos = produtos;
    }

    private synchronized Connection conexao() throws SQLException {
        if (conexao == null) {
            conexao = DriverManager.getConnection("jdbc:h2:file:" + banco.getAbsolutePath()
                    + ";MODE=MySQL;DATABASE_TO_LOWER=TRUE;CASE_INSENSITIVE_IDENTIFIERS=TRUE;NON_KEYWORDS=VALUE", "sa", "");
            try (Statement st = conexao.createStatement()) {
                st.execute("CREATE SCHEMA IF NOT EXISTS walinux");
                st.execute("SET SCHEMA walinux");
                funcoesMySql(st);
                for (JsonElement t : ServidorRetaguarda.lista(config, "tabelas")) {
                    st.execute(t.getAsString());
                }
            }
            catalogo(conexao);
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
                    boolean temLinhas = st.execute(dialetoMySql(comando), Statement.RETURN_GENERATED_KEYS);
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

    /** The store's products in the table produto (code, receipt name, price), as the catalogue has them. */
    private void catalogo(Connection c) {
        try (PreparedStatement ps = c.prepareStatement("REPLACE INTO produto (_id, prod_desc_cupom, prod_preco) VALUES (?, ?, ?)")) {
            for (JsonElement e : produtos) {
                JsonObject p = e.getAsJsonObject();
                ps.setLong(1, ServidorRetaguarda.inteiro(p, "codigo"));
                ps.setString(2, ServidorRetaguarda.texto(p, "descrcupom"));
                ps.setBigDecimal(3, p.has("valor") ? p.get("valor").getAsBigDecimal() : BigDecimal.ZERO);
                ps.executeUpdate();
            }
        } catch (SQLException e) {
            // a data file whose server has no table produto
        }
    }

    /** MySQL's DATE_SUB and DATE_FORMAT, which the terminals' SQL uses (the stale-lock cleanup). */
    private static void funcoesMySql(Statement st) throws SQLException {
        st.execute("CREATE ALIAS IF NOT EXISTS date_sub FOR '" + FuncoesMySql.class.getName() + ".dateSub'");
        st.execute("CREATE ALIAS IF NOT EXISTS date_format FOR '" + FuncoesMySql.class.getName() + ".dateFormat'");
    }

    private static final Pattern INTERVALO = Pattern.compile("(?i)\\binterval\\s+(-?\\d+)\\s+(second|minute|hour|day|month|year)\\b");

    private static final Pattern DATA_COMPACTA = Pattern.compile("(?i)(\\b\\w+_dt\\w*\\s*=\\s*)'(\\d{4})(\\d{2})(\\d{2})(\\d{2})(\\d{2})(\\d{2})'");

    /**
     * A statement in MySQL's words that H2 reads otherwise: "interval 1 day" is written "interval '1' day", and a
     * date column set to a date as MySQL also reads it, vend_dtcancela = '20261218143005', to '2026-12-18 14:30:05'.
     */
    static String dialetoMySql(String comando) {
        Matcher m = INTERVALO.matcher(comando);
        comando = m.find() ? m.replaceAll("interval '$1' $2") : comando;
        return DATA_COMPACTA.matcher(comando).replaceAll("$1'$2-$3-$4 $5:$6:$7'");
    }

    /** The MySQL functions, for H2's aliases. */
    public static class FuncoesMySql {
        public static LocalDateTime dateSub(LocalDateTime data, Duration intervalo) {
            return data == null || intervalo == null ? null : data.minus(intervalo);
        }

        /** MySQL's format: %Y %m %d %H %i %s (and %% for %); other characters as they are. */
        public static String dateFormat(LocalDateTime data, String formato) {
            if (data == null || formato == null) {
                return null;
            }
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < formato.length(); i++) {
                char ch = formato.charAt(i);
                if (ch != '%' || i + 1 == formato.length()) {
                    sb.append(ch);
                    continue;
                }
                char f = formato.charAt(++i);
                switch (f) {
                    case 'Y': sb.append(String.format("%04d", data.getYear())); break;
                    case 'm': sb.append(String.format("%02d", data.getMonthValue())); break;
                    case 'd': sb.append(String.format("%02d", data.getDayOfMonth())); break;
                    case 'H': sb.append(String.format("%02d", data.getHour())); break;
                    case 'i': sb.append(String.format("%02d", data.getMinute())); break;
                    case 's': sb.append(String.format("%02d", data.getSecond())); break;
                    default: sb.append(f);
                }
            }
            return sb.toString();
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
