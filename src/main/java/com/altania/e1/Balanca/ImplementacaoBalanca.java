/*
 * Drives a weighing scale through a shared Comm connection. It keeps the chosen model, protocol
 * and serial settings, and checks each request against the per-model catalog in Balancas. Calls
 * are expected in this order: set the model, optionally set a protocol, open a serial or network
 * link, then read or send commands. Readings either poll the scale or take one large continuous
 * read. The reply is cut into STX/ETX frames, and fixed-width fields are taken from each frame.
 * Failures come back as negative codes, returned as decimal strings by the String methods.
 */
package com.altania.e1.Balanca;

import com.altania.e1.Impressora.Utilidades.Utilidades;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class ImplementacaoBalanca implements InterfaceBalanca {

    /**
     * DBUFF sizes the reply buffer for each polled reading in lerDemanda; CBUFF sizes the single
     * buffer filled by lerContinuo.
     */
    private final int DBUFF = 100;
    private final int CBUFF = 1000000;
    /**
     * PESO and TARA form the command array in lerDemanda: a length of 1 sends only PESO, and the
     * tare read sends both bytes.
     */
    private final byte PESO = 0x05;
    private final byte TARA = 0x03;
    /**
     * Single-byte commands written by tararZerarLigarDesligar, which sends them only under
     * Protocolo7.
     */
    private final byte TARAR = 0x54;
    private final byte ZERAR = 0x5A;
    private final byte ONOFF = 0x4C;

    /**
     * Field selectors passed to lerDemanda and lerContinuo; extPesoPrecoTotal compares its literal
     * 1, 2 and 3 arguments against these values.
     */
    private final int EXT_PESO = 1;
    private final int EXT_PRECO = 2;
    private final int EXT_TOTAL = 3;
    private final int EXT_TARA = 4;

    private Balanca.ModeloBalanca modeloBalanca;
    private Balanca.ProtocoloComunicacao protocoloComunicacao;
    /**
     * Owns the link; every read, write and open goes through it, and its connection type gates the
     * read and command methods.
     */
    private Comm con;
    /**
     * Last serial settings that opened successfully, or all Nenhum when closed or opened over the
     * network.
     */
    private Balanca.Config configSerial;
    private Balancas balancas;

    /**
     * Starts unconfigured. The all-Nenhum serial config makes checkSerialConfigProtocol accept any
     * protocol until a serial port is opened.
     */
    ImplementacaoBalanca() {
        this.setModeloBalanca(Balanca.ModeloBalanca.SemBalanca);
        this.setProtocoloComunicacao(Balanca.ProtocoloComunicacao.SemProtocolo);
        this.setConfigSerial(new Balanca.Config(Balanca.ConfigAltValues.Nenhum.valor, Balanca.ConfigAltValues.Nenhum.valor, Balanca.ConfigAltValues.Nenhum.valor, Balanca.ConfigAltValues.Nenhum.valor));
        this.con = new Comm();
        this.balancas = new Balancas();
    }

    @Override
    public int obterModeloBalanca() {
        return getModeloBalanca().valor;
    }

    @Override
    public int configurarModeloBalanca(int modeloBalanca) {
        int flag = 0;
        // The model can change only while no connection exists, so a model switch never affects an
        // open link.
        if (this.con.getTipoConexao() != Comm.TipoConexao.SemConexao)
            return -791; // Conexao ja aberta
        // Codes 0 to 3 select a model. Choosing the model already set yields -792 and leaves the
        // state unchanged.
        switch (modeloBalanca) {
            case 0:
                if (this.getModeloBalanca() != Balanca.ModeloBalanca.DP3005)
                    this.setModeloBalanca(Balanca.ModeloBalanca.DP3005);
                else flag = 1;
                break;
            case 1:
                if (this.getModeloBalanca() != Balanca.ModeloBalanca.SA110)
                    this.setModeloBalanca(Balanca.ModeloBalanca.SA110);
                else flag = 1;
                break;
            case 2:
                if (this.getModeloBalanca() != Balanca.ModeloBalanca.DPSC)
                    this.setModeloBalanca(Balanca.ModeloBalanca.DPSC);
                else flag = 1;
                break;
            case 3:
                if (this.getModeloBalanca() != Balanca.ModeloBalanca.DP30CK)
                    this.setModeloBalanca(Balanca.ModeloBalanca.DP30CK);
                else flag = 1;
                break;
            default:
                return -793;  //Balanca invalida
        }
        if (flag == 0) {
            // A new model drops the protocol, so a protocol accepted for the previous model is
            // never kept for one that may not support it.
            this.setProtocoloComunicacao(Balanca.ProtocoloComunicacao.SemProtocolo);
            return 0; //Configurado com sucesso
        } else if (flag == 1) {
            return -792; //Balanca ja configurada
        } else return -793;
    }

    private Balanca.ModeloBalanca getModeloBalanca() {
        return this.modeloBalanca;
    }

    private void setModeloBalanca(Balanca.ModeloBalanca modeloBalanca) {
        this.modeloBalanca = modeloBalanca;
    }

    @Override
    public int obterProtocoloComunicacao() {
        return getProtocoloComunicacao().valor;
    }

    @Override
    public int configurarProtocoloComunicacao(int protocoloComunicacao) {
        Balanca.ProtocoloComunicacao pC;
        Balanca balanca;
        ArrayList<Balanca.ProtocoloComunicacao> protocolos;
        if (this.getModeloBalanca() == Balanca.ModeloBalanca.SemBalanca) {
            return -794; // Balanca nao configurada
        }
        // Codes 0 to 5 and 7 are accepted; 6 and any other value fall to -801.
        switch (protocoloComunicacao) {
            case 0:
                pC = Balanca.ProtocoloComunicacao.Protocolo0;
                break;
            case 1:
                pC = Balanca.ProtocoloComunicacao.Protocolo1;
                break;
            case 2:
                pC = Balanca.ProtocoloComunicacao.Protocolo2;
                break;
            case 3:
                pC = Balanca.ProtocoloComunicacao.Protocolo3;
                break;
            case 4:
                pC = Balanca.ProtocoloComunicacao.Protocolo4;
                break;
            case 5:
                pC = Balanca.ProtocoloComunicacao.Protocolo5;
                break;
            case 7:
                pC = Balanca.ProtocoloComunicacao.Protocolo7;
                break;
            default:
                return -801; //Protocolo invalido
        }
        if (pC == this.getProtocoloComunicacao()) {
            return -802; //Protocolo ja configurado
        }
        // After the duplicate check, the protocol must appear in the model's catalog list. It must
        // also fit the current serial settings, which always pass while nothing has been opened
        // over serial.
        balanca = balancas.getBalanca(this.getModeloBalanca());
        protocolos = balanca.getProtocolos();
        if (!protocolos.contains(pC)) {
            return -803; //Protocolo nao compativel para essa balanca
        }
        if (!checkSerialConfigProtocol(this.getConfigSerial(), pC)) {
            return -804; //Configuracoes seriais nao sao compativeis
        }
        this.setProtocoloComunicacao(pC);
        return 0;
    }

    private Balanca.ProtocoloComunicacao getProtocoloComunicacao() {
        return this.protocoloComunicacao;
    }

    private void setProtocoloComunicacao(Balanca.ProtocoloComunicacao protocoloComunicacao) {
        this.protocoloComunicacao = protocoloComunicacao;
    }

	/**
	 * Validates in a fixed order, returning the first failure: model, parity letter (-817), each
	 * value against the model's lists (-811 to -814), the full combination (-819), then the
	 * current protocol (-820).
	 */
	@Override
	public int abrir(int baudrate, int length, char parity, int stopbits) {
        int iParity;
        Balanca balanca;
        int result;

        if ( this.getModeloBalanca() == Balanca.ModeloBalanca.SemBalanca) {
            return -794;
        }
        // Upper- and lower-case letters are accepted; any other character is rejected before the
        // catalog is consulted.
        switch (parity) { // Definindo paridade para a classe Comm
            case 'N': // sem paridade
            case 'n':
                iParity = Balanca.ConfigAltValues.NoParity.valor;
                break;
            case 'E': // paridade par
            case 'e':
                iParity = Balanca.ConfigAltValues.EvenParity.valor;
                break;
            case 'O': // paridade impar
            case 'o':
                iParity = Balanca.ConfigAltValues.OddParity.valor;
                break;
            default:
                return -817;
        }
        balanca = balancas.getBalanca(this.getModeloBalanca());
        if (!balanca.getBaudrates().contains(baudrate)) { // inteiro escolhido para baudrate nao eh valido
            return -811;
        }
        if (!balanca.getLengths().contains(length)) { //inteiro escolhido para length nao eh valido
            return -812;
        }
        if (!balanca.getParities().contains(iParity)) { // inteiro escolhido para paridade nao eh valido
            return -813;
        }
        if (!balanca.getStopbits().contains(stopbits)) { // inteiro escolhido para stopbits nao eh valido
            return -814;
        }
        if (!checkSerialConfig(new Balanca.Config(baudrate, length, iParity, stopbits))) {
            return -819; //Parametros Seriais nao sao validos para esse modelo de balanca
        }
        if (!checkSerialConfigProtocol(new Balanca.Config(baudrate, length, iParity, stopbits), this.getProtocoloComunicacao())) {
            return -820; //Parametros Seriais nao sao validos para esse protocolo de comunicacao
        }
        // Comm receives the original parity character, not the mapped value. The settings are
        // stored only when Comm returns 0, so a failed open leaves the previous config in place.
        result = this.con.abrir(baudrate, length, parity, stopbits);
        if (result == 0) {
            this.setConfigSerial(new Balanca.Config(baudrate, length, iParity, stopbits));
        }
        return result;
    }

    /**
     * Only the model is checked here; no serial validation applies and configSerial is not
     * changed.
     */
    @Override
    public int abrir(String enderecoIP, int porta) {
        if ( this.getModeloBalanca() == Balanca.ModeloBalanca.SemBalanca) {
            return -794;
        }
        return this.con.abrir(enderecoIP, porta);
    }

	@Override
	public int directIO(byte[] wbuffer, int wlen, byte[] rdbuffer, int rdlen, boolean leituraContinua) {
        if ( this.getModeloBalanca() == Balanca.ModeloBalanca.SemBalanca) {
            return -794;
        }
        // Passes straight through to Comm with no protocol or connection check of its own.
        return this.con.directIO(wbuffer, wlen, rdbuffer, rdlen, leituraContinua);
    }

	@Override
	public int fechar() {
        if ( this.getModeloBalanca() == Balanca.ModeloBalanca.SemBalanca) {
            return -794;
        }
        int result = this.con.fechar();
        // The settings are cleared whatever Comm returned, so a later protocol change is again
        // unconstrained by serial settings.
        this.setConfigSerial(new Balanca.Config(Balanca.ConfigAltValues.Nenhum.valor, Balanca.ConfigAltValues.Nenhum.valor, Balanca.ConfigAltValues.Nenhum.valor, Balanca.ConfigAltValues.Nenhum.valor));
        return result;
    }
	@Override
	public int obterTipoConexao() {
        return this.con.getTipoConexao().valor;
    }

	/**
	 * Checks run in order: count below 1 gives -821, no model -794, no connection -4. Protocolo3
	 * and Protocolo5 stream and ignore qtdLeituras; the other protocols poll that many times.
	 * SemProtocolo reaches default and gives -805.
	 */
	@Override
	public String lerPeso(int qtdLeituras) {
        if (qtdLeituras < 1) {
            return Integer.toString(-821);//Valor invalido apresentado em qtdLeituras
        }
        if (this.getModeloBalanca() == Balanca.ModeloBalanca.SemBalanca) {
            return Integer.toString(-794);//Balanca nao configurada
        }
        if (this.con.getTipoConexao() == Comm.TipoConexao.SemConexao) {
            return Integer.toString(-4);
        }
        switch (this.getProtocoloComunicacao()) {
            case Protocolo3:
            case Protocolo5:
                return lerContinuo(EXT_PESO);
            case Protocolo0:
            case Protocolo1:
            case Protocolo2:
            case Protocolo4:
            case Protocolo7:
                return lerDemanda(qtdLeituras, EXT_PESO);
            default:
                return Integer.toString(-805);
        }
    }

    /**
     * Only Protocolo4 (polled) and Protocolo5 (continuous) return a price; the remaining protocols
     * give -823.
     */
    @Override
    public String lerPreco(int qtdLeituras) {
        if (qtdLeituras < 1) {
            return Integer.toString(-821);//Valor invalido apresentado em qtdLeituras
        }
        if (this.getModeloBalanca() == Balanca.ModeloBalanca.SemBalanca) {
            return Integer.toString(-794);//Balanca nao configurada
        }
        if (this.con.getTipoConexao() == Comm.TipoConexao.SemConexao) {
            return Integer.toString(-4);
        }
        switch (this.getProtocoloComunicacao()) {
            case Protocolo0:
            case Protocolo1:
            case Protocolo2:
            case Protocolo7:
                return Integer.toString(-823);
            case Protocolo3:
                return Integer.toString(-823);
            case Protocolo5:
                return lerContinuo(EXT_PRECO);
            case Protocolo4:
                return lerDemanda(qtdLeituras, EXT_PRECO);
            default:
                return Integer.toString(-805);
        }
    }

	/**
	 * Only Protocolo1 returns a tare, with one poll that sends both command bytes. The DP3005
	 * model is refused with -822 even under that protocol.
	 */
	@Override
	public String lerTara() {
        if (this.getModeloBalanca() == Balanca.ModeloBalanca.SemBalanca) {
            return Integer.toString(-794);//Balanca nao configurada
        }
        if (this.con.getTipoConexao() == Comm.TipoConexao.SemConexao) {
            return Integer.toString(-4);
        }
        switch (this.getProtocoloComunicacao()) {
            case Protocolo0:
            case Protocolo2:
            case Protocolo3:
            case Protocolo4:
            case Protocolo7:
            case Protocolo5:
                return Integer.toString(-823);
            case Protocolo1:
                if (this.getModeloBalanca() == Balanca.ModeloBalanca.DP3005)
                    return Integer.toString(-822);
                return lerDemanda(1, EXT_TARA);
            default:
                return Integer.toString(-805);
        }
    }

	@Override
	public String lerTotal(double preco) {
        // The price is scaled to hundredths and must lie within 0 to 999999, which is 0.00 to
        // 9999.99. For example, 5.5 becomes 550.0.
        double d = preco * 100;
        if ((d < 0) || (d > 999999)) {
            return Integer.toString(-824); //Parametro invalido apresentado em preco
        }
        if (this.getModeloBalanca() == Balanca.ModeloBalanca.SemBalanca) {
            return Integer.toString(-794);//Balanca nao configurada
        }
        if (this.con.getTipoConexao() == Comm.TipoConexao.SemConexao) {
            return Integer.toString(-4);
        }
        switch (this.getProtocoloComunicacao()) {
            case Protocolo0:
            case Protocolo1:
            case Protocolo2:
            case Protocolo3:
            case Protocolo7:
                // For these protocols the total is computed locally from one weight reading,
                // keeping only the text before the first '|'.
                String peso = this.lerPeso(1);
                String [] p = peso.split("\\|", -1);
                peso = p[0];
                peso = peso.replace(',','.');
                double dpeso = 0;
                boolean ok = true;
                try {
                    dpeso = Double.parseDouble(peso);
                }
                catch (NullPointerException | NumberFormatException e) {
                    e.printStackTrace();
                    ok = false;
                }
                if ((!ok) || (dpeso < 0)) {
                    return Integer.toString(-825); //Erro na leitura de peso
                }
                // Under Protocolo0 and Protocolo2 the raw weight is divided by 1000. For example,
                // "001500" gives 1.5, and at price 5.5 the total is 8.25. The output is formatted
                // with two decimals using the default locale's separator.
                if ((this.getProtocoloComunicacao() == Balanca.ProtocoloComunicacao.Protocolo0) || (this.getProtocoloComunicacao() == Balanca.ProtocoloComunicacao.Protocolo2 )) dpeso /= 1000;
                double total = dpeso * (d/100);
                return String.format("%.2f", total);
            case Protocolo4:
                if (this.getModeloBalanca() == Balanca.ModeloBalanca.DP3005)
                    return Integer.toString(-822);
                // Under Protocolo4 and Protocolo5 the scale computes the total. The price is sent
                // first, and a failed write gives -826 without reading.
                if (enviarPreco(d))
                    return this.lerDemanda(1, EXT_TOTAL);
                else return Integer.toString(-826);
            case Protocolo5:
                if (this.getModeloBalanca() == Balanca.ModeloBalanca.DP3005)
                    return Integer.toString(-822);
                if (enviarPreco(d))
                    return lerContinuo(EXT_TOTAL);
                else return Integer.toString(-826);
            default:
                return Integer.toString(-805);
        }
    }

	/**
	 * Tare, zero and display toggle each send one command byte through the shared helper.
	 */
	@Override
	public int tararBalanca() {
        return tararZerarLigarDesligar(new byte[]{TARAR}, 1);
    }

	@Override
	public int zerarBalanca() {
        return tararZerarLigarDesligar(new byte[]{ZERAR}, 1);
    }

	@Override
	public int ligarDesligarDisplay() {
        return tararZerarLigarDesligar(new byte[]{ONOFF}, 1);
    }

	/**
	 * The continuous read time lives in Comm; lerDemanda overrides it temporarily and restores it.
	 */
	@Override
	public int getContinuousReadTime() {
        return con.getContinuousReadTime();
    }

	@Override
	public void setContinuousReadTime(int continuousReadTime) {
        con.setContinuousReadTime(continuousReadTime);
    }

    private Balanca.Config getConfigSerial() {
        return configSerial;
    }

    private void setConfigSerial(Balanca.Config configSerial) {
        this.configSerial = configSerial;
    }

    /**
     * Accepts the config when any catalog entry matches all four fields. A Qualquer field in the
     * entry acts as a wildcard: the requested value is replaced before comparing, so an entry
     * {Qualquer, 8, Even, 1} matches 9600/8/E/1. An empty catalog list accepts every config.
     */
    private boolean checkSerialConfig(Balanca.Config config) {
       Balanca balanca;
       ArrayList<Balanca.Config> configs;
       boolean flag = false;
       if ( this.getModeloBalanca() == Balanca.ModeloBalanca.SemBalanca) {
           return false;
       }
       balanca = balancas.getBalanca(this.getModeloBalanca());
       configs = balanca.getConfigs();
        for (Balanca.Config c : configs) {
           int baudrate = config.baudrate;
           if (c.baudrate == Balanca.ConfigAltValues.Qualquer.valor) baudrate = Balanca.ConfigAltValues.Qualquer.valor;
           int length = config.length;
           if (c.length == Balanca.ConfigAltValues.Qualquer.valor) length = Balanca.ConfigAltValues.Qualquer.valor;
           int parity = config.parity;
           if (c.parity == Balanca.ConfigAltValues.Qualquer.valor) parity = Balanca.ConfigAltValues.Qualquer.valor;
           int stopbits = config.stopbits;
           if (c.stopbits == Balanca.ConfigAltValues.Qualquer.valor) stopbits = Balanca.ConfigAltValues.Qualquer.valor;
           if ((c.baudrate == baudrate) && (c.length == length) && (c.parity == parity) && (c.stopbits == stopbits)) {
               flag = true;
               break;
           }
       }
       return flag || (configs.size() == 0);
    }

    /**
     * SemProtocolo and an all-Nenhum config always pass. Otherwise only Protocolo5 is restricted,
     * to 8 data bits, even parity and 1 stop bit; every other protocol passes.
     */
    private boolean checkSerialConfigProtocol(Balanca.Config config, Balanca.ProtocoloComunicacao protocolo) {
        if (protocolo == Balanca.ProtocoloComunicacao.SemProtocolo) return true;
        if ((config.baudrate == Balanca.ConfigAltValues.Nenhum.valor) && (config.length == Balanca.ConfigAltValues.Nenhum.valor) && (config.parity == Balanca.ConfigAltValues.Nenhum.valor) && (config.stopbits == Balanca.ConfigAltValues.Nenhum.valor)) return true;
        return ((protocolo != Balanca.ProtocoloComunicacao.Protocolo5) || ((config.length == 8) && (config.parity == Balanca.ConfigAltValues.EvenParity.valor) && (config.stopbits == 1)));

    }

    /**
     * Polls qtdLeituras times and joins each extracted field with '|', then cuts the text to its
     * length minus one with Utilidades.truncate. Two readings "a" and "b" give "a|b". Any Comm
     * error returns that code at once, discarding readings already taken.
     */
    private String lerDemanda(int qtdLeituras, int inf) {
        byte[] rdbuffer = new byte[DBUFF];
        StringBuilder result = new StringBuilder();
        int i, len;
        String qs;
        byte[] cmd = {PESO, TARA};
        if (inf == EXT_TARA) len = 2;
        else len = 1;
        int continuousReadTime = this.getContinuousReadTime();
        // A fixed 60000 replaces the caller's continuous read time for the loop. It is restored on
        // both the error path and the normal path.
        this.setContinuousReadTime(60000);
        for (i = 0; i < qtdLeituras; i++) {
            // The buffer is cleared each time so bytes from a longer earlier reply cannot form a
            // false frame in the next one.
            Arrays.fill(rdbuffer, (byte) 0);
            int ret = con.directIO(cmd, len, rdbuffer, DBUFF, false);
            if (ret < 0) {
                this.setContinuousReadTime(continuousReadTime);
                return Integer.toString(ret);
            }
            // Bytes are decoded with the platform default charset before the frames are extracted.
            qs = formatData(new String(rdbuffer));
            if (inf == EXT_PESO) {
                qs = extPesoPrecoTotal(qs, 1, true);
            }
            else if (inf == EXT_PRECO) {
                qs = extPesoPrecoTotal(qs, 2, false);
            }
            else if (inf == EXT_TOTAL) {
                qs = extPesoPrecoTotal(qs, 3, false);
            }
            else {
                qs = extTara(qs);
            }
            result.append(qs).append('|');
        }
        this.setContinuousReadTime(continuousReadTime);
        return Utilidades.truncate(result.toString(), result.toString().length() - 1);

    }

    /**
     * Makes one continuous read of up to CBUFF bytes; zero or a negative count gives -81. Every
     * frame found is returned, '|'-separated, so one call can yield several values. Any selector
     * other than weight or price extracts the total.
     */
    private String lerContinuo(int inf) {
        byte[] rdbuffer = new byte[CBUFF];
        String result;
        Arrays.fill(rdbuffer, (byte) 0);
        int bytesRead = con.ler(rdbuffer, CBUFF, true);
        String s;
        if (bytesRead > 0) {
            result = formatData(new String(rdbuffer));
            if (inf == EXT_PESO) s = extPesoPrecoTotal(result, 1, true);
            else if (inf == EXT_PRECO) s = extPesoPrecoTotal(result, 2, false);
            else s = extPesoPrecoTotal(result, 3, false);
        } else return Integer.toString(-81);
        return s;
    }

    private String formatData(String input) {
        // Non-greedy and DOTALL, so back-to-back frames stay separate and a payload may contain
        // line breaks. For example, "\x02AB\x03\x02CD\x03" yields "AB|CD"; zero bytes left after
        // the last ETX are never matched.
        Pattern pattern = Pattern.compile("\\x02(.+?)\\x03", Pattern.DOTALL);
        Matcher matcher = pattern.matcher(input);
        StringBuilder output = new StringBuilder();
        while (matcher.find()) {
            output.append(matcher.group(1)).append('|');
        }
        return Utilidades.truncate(output.toString(), output.toString().length() - 1);
    }

    /**
     * The frame layout is chosen from the length of the first frame only, and later frames are cut
     * with the same offsets. 20 characters: weight, price and total at offsets 0, 7 and 14, each 6
     * wide. 23 characters: weight at 6 (5 wide), price at 11 and total at 17 (6 wide).
     */
    private String extPesoPrecoTotal(String input, int inf, boolean keep) {
        int i;
        String s;
        StringBuilder outputList = new StringBuilder();
        String[] inputList = input.split("\\|", -1);
        if (inputList[0].length() == 20) {
            for (i = 0; i < inputList.length; i++) {
                if (inf == EXT_PESO) {
                    s = Utilidades.mid(inputList[i], 0, 6);
                    outputList.append(s).append('|');
                } else if (inf == EXT_PRECO) {
                    s = Utilidades.mid(inputList[i], 7, 6);
                    outputList.append(s).append('|');
                } else {
                    s = Utilidades.mid(inputList[i], 14, 6);
                    outputList.append(s).append('|');
                }
            }
        } else if (inputList[0].length() == 23) {
            for (i = 0; i < inputList.length; i++) {
                if (inf == EXT_PESO) {
                    s = Utilidades.mid(inputList[i], 6, 5);
                    outputList.append(s).append('|');
                } else if (inf == EXT_PRECO) {
                    s = Utilidades.mid(inputList[i], 11, 6);
                    outputList.append(s).append('|');
                } else {
                    s = Utilidades.mid(inputList[i], 17, 6);
                    outputList.append(s).append('|');
                }
            }
        } else {
            // An unrecognised layout returns the input unchanged for weight (keep is true) and an
            // empty string for price and total.
            if (keep) return input;
            else return "";
        }
        return Utilidades.truncate(outputList.toString(), outputList.toString().length() - 1);
    }

    /**
     * Tare frames must be 14 characters long; the tare is the 6 characters from offset 8. Any
     * other length of the first frame gives an empty string.
     */
    private String extTara(String input) {
        int i;
        String s, tara;
        StringBuilder outputList = new StringBuilder();
        String[] inputList = input.split("\\|", -1);
        if (inputList[0].length() == 14) {
            for (i = 0; i < inputList.length; i++) {
                tara = Utilidades.mid(inputList[i], 8, 6);
                outputList.append(tara).append('|');
            }
            s = Utilidades.truncate(outputList.toString(), outputList.toString().length() - 1);
        } else s = "";
        return s;
    }

    /**
     * Applies the same model and connection checks as the reads. Only Protocolo7 writes the byte;
     * a positive byte count from Comm becomes 0, and zero or a negative result is returned
     * unchanged.
     */
    private int tararZerarLigarDesligar(byte[] wbuffer, int wlen) {
        int result;
        if ( this.getModeloBalanca() == Balanca.ModeloBalanca.SemBalanca) {
            return -794; // Balanca nao configurada
        }
        if (this.con.getTipoConexao() == Comm.TipoConexao.SemConexao) {
            return -4;
        }
        switch (this.getProtocoloComunicacao()) {
            case Protocolo0:
            case Protocolo1:
            case Protocolo2:
            case Protocolo4:
            case Protocolo3:
            case Protocolo5:
                return -823;
            case Protocolo7:
                result = con.escrever(wbuffer, wlen);
                if (result > 0) result = 0;
                break;
            default:
                return -805;
        }
        return result;
    }

    /**
     * Expects the price already in hundredths, as passed by lerTotal. It is truncated to an int
     * and space-padded to six characters. For example, 550.0 becomes "   550", sent as 8 bytes: 1,
     * the six characters, then 3. Success means Comm reported more than zero bytes written.
     */
    private boolean enviarPreco(double preco) {
        if ((preco < 0) || (preco > 999999)) {
            return false;
        }
        int i;
        int cid = 1;
        int token = 3;
        String qpreco = Utilidades.rightJustified(Integer.toString((int) preco), 6, ' ', true);
        byte[] cmd = new byte[8];
        cmd[0] = (byte) cid;
        for (i = 1; i <= 6; i++) cmd[i] = (byte) qpreco.charAt(i - 1);
        cmd[7] = (byte) token;
        int result = con.escrever(cmd, cmd.length);
        return result > 0;
    }

}
