package br.com.lorsavan.tabvarejo.dm;

/**
 * Work shift given by entry and exit times.
 */
public class Turno {
    private int _id = -1;
    private String _turno_hr_entrada = "";
    private String _turno_hr_saida = "";

    // empty constructor
    public Turno() {

    }

    // constructor
    public Turno(int id, String turno_hr_entrada, String turno_hr_saida) {
        this._id = id;
        this._turno_hr_entrada = turno_hr_entrada;
        this._turno_hr_saida = turno_hr_saida;
    }

    public int get_id() {
        return _id;
    }

    public void set_id(int id) {
        this._id = id;
    }

    public String get_turno_hr_entrada() {
        return _turno_hr_entrada;
    }

    public void set_turno_hr_entrada(String turno_hr_entrada) {
        this._turno_hr_entrada = turno_hr_entrada;
    }

    public String get_turno_hr_saida() {
        return _turno_hr_saida;
    }

    public void set_turno_hr_saida(String turno_hr_saida) {
        this._turno_hr_saida = turno_hr_saida;
    }

    @Override
    public String toString() {
        String sSeparador = "";
        String sDescricao = "";

        sSeparador = _turno_hr_entrada.equals("Todos") ? "" : "-";
        // Other shifts show as entry-exit plus the id, for example "08:00-12:00   (Intervalo 2)".
        sDescricao = _turno_hr_entrada.equals("Todos") ? "" : "   (Intervalo " + String.valueOf(_id) + ")";
        return _turno_hr_entrada + sSeparador + _turno_hr_saida + sDescricao;
    }
}
