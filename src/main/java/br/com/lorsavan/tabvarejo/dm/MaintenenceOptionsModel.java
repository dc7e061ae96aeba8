/*
 * Read-only view of a maintenance record: company, store, user and device identifiers, dates kept
 * as strings, a token, and an array of option entries that each pair a code with a command. No
 * constructor or setter fills the outer fields, so they stay 0 or null unless assigned within this
 * package or reflectively.
 */
package br.com.lorsavan.tabvarejo.dm;

public class MaintenenceOptionsModel {
    int codigo;
    int codoem;
    int codempresa;
    int codloja;
    int codusuario;
    String mac;
    String dtcadastro;
    String expiraem;
    String token;
    opcoes[] opcoes;

    public int getCodigo() {
        return codigo;
    }

    public int getCodoem() {
        return codoem;
    }

    public int getCodempresa() {
        return codempresa;
    }

    public int getCodloja() {
        return codloja;
    }

    public int getCodusuario() {
        return codusuario;
    }

    public String getMac() {
        return mac;
    }

    public String getDtcadastro() {
        return dtcadastro;
    }

    public String getExpiraem() {
        return expiraem;
    }

    public String getToken() {
        return token;
    }

    /**
     * Returns the stored array itself, or null when none was assigned.
     */
    public opcoes[] getOpcoes() {
        return opcoes;
    }
    public class opcoes {
        int codOpcao;
        String comando;

        public opcoes(){

        }
        public opcoes(int codOpcao, String comando){
            this.codOpcao = codOpcao;
            this.comando = comando;
        }
        public int getCodOpcao() {
            return codOpcao;
        }

        public String getComando() {
            return comando;
        }
    }
}
