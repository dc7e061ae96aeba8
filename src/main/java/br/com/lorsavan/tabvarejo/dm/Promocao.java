/*
 * Data model for a promotion: code, name, discount and promotion type codes, per-item entries with
 * a value and active weekly periods, start and end dates kept as unparsed text, an active flag,
 * and quantity discount tiers. The nested types are non-static inner classes, so each instance
 * belongs to an enclosing object. isPeriodActive checks one item's periods against a day and hour,
 * and faixaDesconto can render the promotion's tier object as JSON through Gson.
 */
package br.com.lorsavan.tabvarejo.dm;

import android.util.Log;

import com.google.gson.Gson;

public class Promocao {
    int codigo;
    String nome;
    int tipoDesconto;
    int tipoPromocao;
    objPromocao[] objPromocao;
    String dataInicio;
    String dataFim;
    boolean ativo;
    faixaDesconto faixaDesconto;

    public boolean isAtivo() {
        return ativo;
    }

    public void setAtivo(boolean ativo) {
        this.ativo = ativo;
    }

    public int getCodigo() {
        return codigo;
    }

    public void setCodigo(int codigo) {
        this.codigo = codigo;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public int getTipoDesconto() {
        return tipoDesconto;
    }

    public void setTipoDesconto(int tipoDesconto) {
        this.tipoDesconto = tipoDesconto;
    }

    public objPromocao[] getObjPromocao() {
        return objPromocao;
    }

    public void setObjPromocao(objPromocao[] objPromocao) {
        this.objPromocao = objPromocao;
    }

    public String getDataInicio() {
        return dataInicio;
    }

    public void setDataInicio(String dataInicio) {
        this.dataInicio = dataInicio;
    }

    public String getDataFim() {
        return dataFim;
    }

    public void setDataFim(String dataFim) {
        this.dataFim = dataFim;
    }

    public int getTipoPromocao() {
        return tipoPromocao;
    }

    public void setTipoPromocao(int tipoPromocao) {
        this.tipoPromocao = tipoPromocao;
    }

    public faixaDesconto getFaixaDesconto() {
        return faixaDesconto;
    }

    public void setFaixaDesconto(faixaDesconto faixaDesconto) {
        this.faixaDesconto = faixaDesconto;
    }

    public class objPromocao {
        public int codItem;
        public double valor;
        public periodo[] periodo;

        /**
         * True when any period whose diaSemana equals dayOfWeek lists hour in horario; e.g.
         * periods {2: [8, 9]} give true for (2, 9) and false for (3, 9) or (2, 10). The break
         * leaves only the hour loop, but the result cannot return to false. A null periodo or
         * horario array throws.
         */
        public boolean isPeriodActive(int dayOfWeek, int hour){
            boolean isOK = false;
            for (int i=0; i < this.periodo.length; i++){
                if (this.periodo[i].diaSemana == dayOfWeek) {
                    for (int i2 = 0; i2 < this.periodo[i].horario.length; i2++) {
                        if (this.periodo[i].horario[i2] == hour) {
                            isOK = true;
                            break;
                        }
                    }
                }
            }
            return isOK;
        }

        public class periodo {
            public int diaSemana;
            public int[] horario;
        }
    }

    public class faixaDesconto {
        String nome;
        boolean ativo;
        itens[] itens;

        /**
         * The name faixaDesconto here resolves to the enclosing Promocao's field, so the JSON is
         * of the tier object that promotion holds, which need not be this instance; a null field
         * gives the text "null".
         */
        public String toJson(){
            Gson gson = new Gson();
            String sJson = "";

            sJson += gson.toJson(faixaDesconto);
            Log.i("faixaDesconto Json ", "faixaDesconto Json " + sJson);
            return sJson;
        }

        /**
         * Fields are package-private with no accessors, so only code in this package reads them
         * directly.
         */
        public class itens {
            boolean ativo;
            int codigo;
            int codCabec;
            double pctDesconto;
            int qtdeInicial;
            int qtdeFinal;
        }
    }


}
