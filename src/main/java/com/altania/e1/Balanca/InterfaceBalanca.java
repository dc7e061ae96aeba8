package com.altania.e1.Balanca;

// Interface das funções da balança (modelo, protocolo, conexão serial ou TCP/IP e leituras)
interface InterfaceBalanca {
    int obterModeloBalanca();
    int configurarModeloBalanca(int modeloBalanca);
    int obterProtocoloComunicacao();
    int configurarProtocoloComunicacao(int protocoloComunicacao);
    int abrir(int baudrate, int length, char parity, int stopbits);
    int abrir(String enderecoIP, int porta);
    int directIO(byte[] wbuffer, int wlen, byte[] rdbuffer, int rdlen, boolean leituraContinua);
    int fechar();
    int obterTipoConexao();
    String lerPeso(int qtdLeituras);
    String lerPreco(int qtdLeituras);
    String lerTara();
    String lerTotal(double preco);
    int tararBalanca();
    int zerarBalanca();
    int ligarDesligarDisplay();
    int getContinuousReadTime();
    void setContinuousReadTime(int continuousReadTime);
}
