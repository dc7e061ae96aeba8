/*
 * Stand-in for the back office's fiscal menu files of Santa Catarina (GetArquivosSC.ashx), which
 * ServidorRetaguarda hands the call to: the text file the app saves from the fiscal menu
 * (ActivityMenuFiscal), made from the back office's data of the company and store:
 * - tipoArquivo=PAF, the PAF-NFC-e records: U1 (the store: CNPJ, IE, IM, name), E2 for each product of
 *   the store (only those of "produtos", the ids the app sends, when given): code, description, unit
 *   and stock at the final date (the product's "estoque", 0 when not kept, less the quantities of
 *   the sales the app sent up to that date), E3 (the date and time of the stock), then
 *   EAD with the count of records;
 * - tipoArquivo=CPF, the sales of the period identified by a CPF/CNPJ: Z1 (the store), Z4 with the
 *   document's total over the period (sales the app sent with that customer document, "CPF_CNPJ"),
 *   Z9 with the count of Z4 records.
 * Fields are fixed-width: text left-aligned and space-padded, numbers right-aligned and zero-padded
 * (values in cents, quantities with three decimals); dates yyyyMMdd. A period whose final date is
 * before its start, an unknown kind or a CPF/CNPJ with a wrong check digit is refused (400).
 */
package retaguarda;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

final class ArquivosSC {

    private ArquivosSC() {
    }

    /** The file of the kind asked, or null with the reason in motivo[0] when the request is refused. */
    static String arquivo(JsonObject empresa, int loja, String tipo, String inicio, String fim, String argumento, String[] motivo) {
        if (!inicio.matches("\\d{8}") || !fim.matches("\\d{8}") || fim.compareTo(inicio) < 0) {
            motivo[0] = "Periodo invalido";
            return null;
        }
        JsonObject filial = new JsonObject();
        for (JsonElement e : ServidorRetaguarda.lista(empresa, "filiais")) {
            if (ServidorRetaguarda.inteiro(e.getAsJsonObject(), "codigo") == loja) {
                filial = e.getAsJsonObject();
            }
        }
        String cnpj = num(ServidorRetaguarda.texto(filial, "cnpj").replaceAll("\\D", ""), 14);
        String loja1 = cnpj + txt(ServidorRetaguarda.texto(filial, "iestadual"), 14) + txt(ServidorRetaguarda.texto(filial, "inc_municipal"), 14)
                + txt(ServidorRetaguarda.texto(filial, "razaosocial"), 50);
        StringBuilder sb = new StringBuilder();
        if (tipo.equalsIgnoreCase("PAF")) {
            Set<String> ids = new HashSet<>(Arrays.asList(argumento.split(",")));
            ids.remove("");
            sb.append("U1").append(loja1).append("\r\n");
            int n = 0;
            for (JsonElement e : ServidorRetaguarda.lista(empresa, "produtos")) {
                JsonObject p = e.getAsJsonObject();
                String id = String.valueOf(ServidorRetaguarda.inteiro(p, "codigo"));
                if (!ServidorRetaguarda.daLoja(p, loja) || (!ids.isEmpty() && !ids.contains(id))) {
                    continue;
                }
                BigDecimal estoque = p.has("estoque") ? p.get("estoque").getAsBigDecimal() : BigDecimal.ZERO;
                estoque = estoque.subtract(vendido(empresa, loja, id, fim));
                sb.append("E2").append(cnpj).append(txt(ServidorRetaguarda.texto(p, "codvenda"), 14))
                        .append(txt(ServidorRetaguarda.texto(p, "descrcupom"), 50)).append(txt(ServidorRetaguarda.texto(p, "unidade"), 6))
                        .append(estoque.signum() < 0 ? "-" : "+")
                        .append(num(estoque.abs().setScale(3, RoundingMode.HALF_UP).unscaledValue().toString(), 9)).append("\r\n");
                n++;
            }
            sb.append("E3").append(cnpj).append(fim).append("235959").append("\r\n");
            sb.append("EAD").append(num(String.valueOf(n + 2), 6)).append("\r\n");
            return sb.toString();
        }
        if (tipo.equalsIgnoreCase("CPF") || tipo.equalsIgnoreCase("CNPJ")) {
            String doc = argumento.replaceAll("\\D", "");
            if (!documentoValido(doc)) {
                motivo[0] = "CPF/CNPJ invalido";
                return null;
            }
            BigDecimal total = BigDecimal.ZERO;
            int vendas = 0;
            for (JsonElement e : ServidorRetaguarda.recebido(empresa, "cupons")) {
                JsonObject c = e.getAsJsonObject();
                String dia = data(c);
                if (ServidorRetaguarda.inteiro(c, "Filial") == loja && !c.has("estorno") && dia.compareTo(inicio) >= 0 && dia.compareTo(fim) <= 0
                        && ServidorRetaguarda.texto(c, "CPF_CNPJ").replaceAll("\\D", "").equals(doc)) {
                    total = total.add(c.get("Valortotal").getAsBigDecimal());
                    vendas++;
                }
            }
            sb.append("Z1").append(loja1).append("\r\n");
            sb.append("Z4").append(num(doc, 14)).append(num(total.setScale(2, RoundingMode.HALF_UP).unscaledValue().toString(), 14))
                    .append(inicio).append(fim).append(new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()))
                    .append(num(String.valueOf(vendas), 6)).append("\r\n");
            sb.append("Z9").append(cnpj).append(num("1", 6)).append("\r\n");
            return sb.toString();
        }
        motivo[0] = "Tipo de arquivo desconhecido";
        return null;
    }

    /** Quantity of the product in the store's sales sent up to the day (yyyyMMdd). */
    private static BigDecimal vendido(JsonObject empresa, int loja, String id, String ate) {
        BigDecimal q = BigDecimal.ZERO;
        for (JsonElement e : ServidorRetaguarda.recebido(empresa, "cupons")) {
            JsonObject c = e.getAsJsonObject();
            if (ServidorRetaguarda.inteiro(c, "Filial") != loja || c.has("estorno") || data(c).compareTo(ate) > 0) {
                continue;
            }
            for (JsonElement i : ServidorRetaguarda.lista(c, "Produtos")) {
                JsonObject item = i.getAsJsonObject();
                if (String.valueOf(ServidorRetaguarda.inteiro(item, "Idproduto")).equals(id) && ServidorRetaguarda.texto(item, "Dtcancelamento").isEmpty()) {
                    q = q.add(item.get("Quantidade").getAsBigDecimal());
                }
            }
        }
        return q;
    }

    /** The sale's day as yyyyMMdd (Dtmovimento "yyyy-MM-dd 00:00:00"). */
    private static String data(JsonObject cupom) {
        String d = ServidorRetaguarda.texto(cupom, "Dtmovimento").replaceAll("\\D", "");
        return d.length() >= 8 ? d.substring(0, 8) : "";
    }

    private static String txt(String s, int n) {
        String t = s.length() > n ? s.substring(0, n) : s;
        return String.format("%-" + n + "s", t);
    }

    private static String num(String s, int n) {
        String t = s.length() > n ? s.substring(s.length() - n) : s;
        StringBuilder sb = new StringBuilder();
        for (int i = t.length(); i < n; i++) {
            sb.append('0');
        }
        return sb.append(t).toString();
    }

    /** CPF (11 digits) or CNPJ (14) with its check digits. */
    private static boolean documentoValido(String c) {
        if (!(c.matches("\\d{11}") || c.matches("\\d{14}")) || c.chars().distinct().count() == 1) {
            return false;
        }
        int n = c.length() - 2;
        for (int d = 0; d < 2; d++) {
            int soma = 0;
            for (int i = 0; i < n + d; i++) {
                int peso = c.length() == 11 ? n + d + 1 - i : ((n + d - 1 - i) % 8) + 2;
                soma += (c.charAt(i) - '0') * peso;
            }
            int dv = soma % 11 < 2 ? 0 : 11 - soma % 11;
            if (c.charAt(n + d) - '0' != dv) {
                return false;
            }
        }
        return true;
    }
}
