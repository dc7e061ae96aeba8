package com.altania.e1.Pagamento.Brigde;

import com.altania.e1.Impressora.Utilidades.StringRef;

/**
 * Payment-terminal bridge: String methods return the reply JSON (e1_bridge_code, e1_bridge_msg),
 * the Ref variants copy it into a StringRef and the Arq variants write it to a file.
 */
interface InterfaceBridge {
	String GetServer();
	String SetServer(String ipTerminal, int portaTransacao, int portaStatus, boolean persistirConfig);
	String SetSenha(String senha, boolean senhaHabilitada, boolean persistirConfig);
	String GetTimeout();
	String SetTimeout(int timeout, boolean persistirConfig);
	String ConsultarStatus();
	String ConsultarUltimaTransacao(String pdv);
	String ImprimirCupomSat(String xml);
	String ImprimirCupomSatCancelamento(String xml, String assQRCode);
	String ImprimirCupomNfce(String xml, int indexcsc, String csc);
	String SetSenhaServer(String novaSenha, boolean novaSenhaHabilitada);
	String IniciaVenda(int idTransacao, String pdv, String valorTotal);
	String IniciaVendaDebito(int idTransacao, String pdv, String valorTotal);
	String IniciaVendaCredito(int idTransacao, String pdv, String valorTotal, int tipoFinanciamento, int numParcelas);
	String IniciaCancelamentoVenda(int idTransacao, String pdv, String valorTotal, String dataHora, String nsu);
	String IniciaOperacaoAdministrativa(int idTransacao, String pdv, int operacao);
	int GetServerRef(StringRef retorno);
	int SetServerRef(String ipTerminal, int portaTransacao, int portaStatus, StringRef retorno);
	int SetSenhaRef(String senha, boolean senhaHabilitada, StringRef retorno);
	int GetTimeoutRef(StringRef retorno);
	int SetTimeoutRef(int timeout, StringRef retorno);
	int ConsultarStatusRef(StringRef retorno);
	int ConsultarUltimaTransacaoRef(String pdv, StringRef retorno);
	int ImprimirCupomSatRef(String xml, StringRef retorno);
	int ImprimirCupomSatCancelamentoRef(String xml, String assQRCode, StringRef retorno);
	int ImprimirCupomNfceRef(String xml, int indexcsc, String csc, StringRef retorno);
	int SetSenhaServerRef(String novaSenha, boolean novaSenhaHabilitada, StringRef retorno);
	int IniciaVendaRef(int idTransacao, String pdv, String valorTotal, StringRef retorno);
	int IniciaVendaDebitoRef(int idTransacao, String pdv, String valorTotal, StringRef retorno);
	int IniciaVendaCreditoRef(int idTransacao, String pdv, String valorTotal, int tipoFinanciamento, int numParcelas, StringRef retorno);
	int IniciaCancelamentoVendaRef(int idTransacao, String pdv, String valorTotal, String dataHora, String nsu, StringRef retorno);
	int IniciaOperacaoAdministrativaRef(int idTransacao, String pdv, int operacao, StringRef retorno);
	int GetServerArq(String path);
	int SetServerArq(String ipTerminal, int portaTransacao, int portaStatus, String path);
	int SetSenhaArq(String senha, boolean senhaHabilitada, String path);
	int GetTimeoutArq(String path);
	int SetTimeoutArq(int timeout, String path);
	int ConsultarStatusArq(String path);
	int ConsultarUltimaTransacaoArq(String pdv, String path);
	int ImprimirCupomSatArq(String xml, String path);
	int ImprimirCupomSatCancelamentoArq(String xml, String assQRCode, String path);
	int ImprimirCupomNfceArq(String xml, int indexcsc, String csc, String path);
	int SetSenhaServerArq(String novaSenha, boolean novaSenhaHabilitada, String path);
	int IniciaVendaArq(int idTransacao, String pdv, String valorTotal, String path);
	int IniciaVendaDebitoArq(int idTransacao, String pdv, String valorTotal, String path);
	int IniciaVendaCreditoArq(int idTransacao, String pdv, String valorTotal, int tipoFinanciamento, int numParcelas, String path);
	int IniciaCancelamentoVendaArq(int idTransacao, String pdv, String valorTotal, String dataHora, String nsu, String path);
	int IniciaOperacaoAdministrativaArq(int idTransacao, String pdv, int operacao, String path);
}
