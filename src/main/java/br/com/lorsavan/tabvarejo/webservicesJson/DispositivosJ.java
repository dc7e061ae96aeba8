/*
 * Holds a read-only record of 38 values: identifiers, company and store numbers, on/off flags,
 * series numbers, key strings and network text. One constructor assigns every field. The class
 * exposes only getters and no setters, so an instance cannot be changed through its own API once
 * built. Nothing is computed or checked; each getter returns the value the constructor received.
 */
package br.com.lorsavan.tabvarejo.webservicesJson;

public final class DispositivosJ {
	/**
	 * Each initializer runs before the constructor body, and that body then assigns every field.
	 * Objects built through the constructor therefore carry the passed values and never keep these
	 * defaults, so editing a default here changes no constructed object.
	 */
	private String mac = "";
	private int codempresa = -1;
	private boolean ativo = false;
	private String data = "";
	private int codigo = -1;
	private boolean retaguarda = false;
	private int loja = -1;
	private boolean nfe = false;
	private int serie = -1;
	private boolean infocompartilhada = false;
	private int codpontovenda = -1;
	private boolean nfse = false;
	private int serienfse = -1;
	private boolean sat = false;
	private int seriesat = -1;
	private String marcasat = "NENHUM";
	private String codsegsat = "";
	private String chaveacsat = "";
	private String lojanome = "";
	private String estado = "";
	/**
	 * tipoambiente is free text; nothing restricts it to a fixed set of values.
	 */
	private String tipoambiente ="Simulação";
	private String chavenfse ="";
	private String chavenfce ="";
	private int codigomunicipio = -1;
	private String codcrt ="";
	private int numerouf = -1;
	private String dataserver ="";
	private boolean clienterede = false;
	private boolean modulofood = false;
	private String celulaconsumo = "";
	private boolean backupSat = false;
	private String nome = "";
	private boolean ifood = false;
	private String siclos_control_id = "0";
	/**
	 * iplocal is kept as a plain String, and nothing checks its format.
	 */
	private String iplocal = "192.192.192.192";
	private boolean nfce_web = false;
	private int autoatendimento = 0;
    private int codPerfil = 0;

	/**
	 * Arguments bind by position only. The nfe, nfse and sat flags are each followed directly by
	 * an int series value. The eight String parameters from _marcasat to _chavenfce sit side by
	 * side, so swapping two of them still compiles and puts values in the wrong fields. No
	 * argument is checked, so null strings and negative numbers are stored as given.
	 */
	public DispositivosJ(String _mac,
			int _codempresa,
			boolean _ativo,
			String _data,
			int _codigo,
			boolean _retaguarda,
			int _loja,
			boolean _nfe,
			int _serie,
			boolean _infocompartilhada,
			int _codpontovenda,
			boolean _nfse,
			int _serienfse,
			boolean _sat,
			int _seriesat,
			String _marcasat,
			String _codsegsat,
			String _chaveacsat,
			String _lojanome,
			String _estado,
			String _tipoambiente,
			String _chavenfse,
			String _chavenfce,
			int _codigomunicipio,
			String _codcrt,
			int _numerouf,
			String _dataserver,
			boolean _clienterede,
			boolean _modulofood,
			String _celulaconsumo,
			boolean _backupSat,
			String _nome,
			boolean _ifood,
			String _siclos_control_id,
			String _iplocal,
			boolean _nfce_web,
						 int _autoatendimento,
						 int _codPerfil){
		mac =_mac;
		codempresa =_codempresa;
		ativo =_ativo;
		data =_data;
		codigo =_codigo;
		retaguarda =_retaguarda;
		loja =_loja;
		nfe =_nfe;
		serie =_serie;
		infocompartilhada =_infocompartilhada;
		codpontovenda =_codpontovenda;
		nfse =_nfse;
		serienfse =_serienfse;
		sat =_sat;
		seriesat =_seriesat;
		marcasat =_marcasat;
		codsegsat =_codsegsat;
		chaveacsat =_chaveacsat;
		lojanome =_lojanome;
		estado =_estado;
		tipoambiente =_tipoambiente;
		chavenfse =_chavenfse;
		chavenfce =_chavenfce;
		codigomunicipio =_codigomunicipio;
		codcrt =_codcrt;
		numerouf =_numerouf;
		dataserver =_dataserver;
		clienterede =_clienterede;
		modulofood = _modulofood;
		celulaconsumo = _celulaconsumo;
		backupSat = _backupSat;
		nome = _nome;
		ifood = _ifood;
		siclos_control_id = _siclos_control_id;
		iplocal = _iplocal;
		nfce_web = _nfce_web;
		autoatendimento = _autoatendimento;
        codPerfil = _codPerfil;
	}


	public String getMac() {
		return mac;
	}
	public int getCodempresa() {
		return codempresa;
	}

	public boolean isAtivo() {
		return ativo;
	}
	public boolean isRetaguarda() {
		return retaguarda;
	}
	public int getLoja() {
		return loja;
	}

	public boolean isNfe() {
		return nfe;
	}
	public int getSerie() {
		return serie;
	}
	public boolean isInfocompartilhada() {
		return infocompartilhada;
	}

	public int getCodpontovenda() {
		return codpontovenda;
	}
	public boolean isNfse() {
		return nfse;
	}
	public int getSerienfse() {
		return serienfse;
	}
	public boolean isSat() {
		return sat;
	}

	public int getSeriesat() {
		return seriesat;
	}
	public String getMarcasat() {
		return marcasat;
	}
	public String getCodsegsat() {
		return codsegsat;
	}
	public String getChaveacsat() {
		return chaveacsat;
	}
	public String getLojanome() {
		return lojanome;
	}
	public String getEstado() {
		return estado;
	}
	public String getTipoambiente() {
		return tipoambiente;
	}

	public String getChavenfse() {
		return chavenfse;
	}

	public String getChavenfce() {
		return chavenfce;
	}
	public int getCodigomunicipio() {
		return codigomunicipio;
	}
	public String getCodcrt() {
		return codcrt;
	}
	public int getNumerouf() {
		return numerouf;
	}

	public boolean isClienterede() {
		return clienterede;
	}
	public boolean isModulofood() {
		return modulofood;
	}
	public String getCelulaconsumo() {
		return celulaconsumo;
	}
	public boolean isBackupSat() {
		return backupSat;
	}

	public String getNome() {
		return nome;
	}
	public boolean isIfood() {
		return ifood;
	}
	public String getSiclos_control_id() {
		return siclos_control_id;
	}
	public String getIplocal() {
		return iplocal;
	}
	public boolean isNfce_web() {
		return nfce_web;
	}

	public int getAutoatendimento() {
		return autoatendimento;
	}

    public int getCodPerfil() {
        return codPerfil;
    }
}
