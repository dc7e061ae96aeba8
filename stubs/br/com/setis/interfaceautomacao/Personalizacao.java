/*
 * Stand-in for the payment-app automation API's screen colours
 * (br.com.setis.interfaceautomacao.Personalizacao): holds what the Builder was given.
 */
package br.com.setis.interfaceautomacao;

import java.util.LinkedHashMap;
import java.util.Map;

public class Personalizacao {
    private final Map<String, String> cores;

    private Personalizacao(Map<String, String> cores) {
        this.cores = cores;
    }

    @Override
    public String toString() {
        return cores.toString();
    }

    public static class Builder {
        private final Map<String, String> cores = new LinkedHashMap<>();

        public Builder informaCorFonte(String cor) { cores.put("corFonte", cor); return this; }
        public Builder informaCorFonteTeclado(String cor) { cores.put("corFonteTeclado", cor); return this; }
        public Builder informaCorFundoToolbar(String cor) { cores.put("corFundoToolbar", cor); return this; }
        public Builder informaCorFundoTela(String cor) { cores.put("corFundoTela", cor); return this; }
        public Builder informaCorTeclaLiberadaTeclado(String cor) { cores.put("corTeclaLiberadaTeclado", cor); return this; }
        public Builder informaCorFundoTeclado(String cor) { cores.put("corFundoTeclado", cor); return this; }
        public Builder informaCorTextoCaixaEdicao(String cor) { cores.put("corTextoCaixaEdicao", cor); return this; }
        public Builder informaCorSeparadorMenu(String cor) { cores.put("corSeparadorMenu", cor); return this; }

        public Personalizacao build() {
            return new Personalizacao(new LinkedHashMap<>(cores));
        }
    }
}
