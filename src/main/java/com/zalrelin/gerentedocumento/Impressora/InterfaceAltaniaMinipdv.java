/*
 * Declares the operations of a mini point-of-sale printer driver: opening the cash drawer, cutting
 * paper, printing a logo, text or NFC-e XML, feeding lines, starting and stopping the printer, and
 * checking the device. Most of them return an int status.
 */
package com.zalrelin.gerentedocumento.Impressora;

import android.app.Activity;

import java.util.Map;

public interface InterfaceAltaniaMinipdv
{
	/**
	 * The flags are distinct powers of two, so they combine with OR into one int. For example, 1 |
	 * 8 | 128 = 137 selects the first, fourth and eighth options together.
	 */
	public int IMPRESSAO_DE_EXTRATO_RESUMIDO = 1;
	public int UTILIZACAO_DO_EAN_13_NO_CODIGO_DOS_PRODUTOS = 2;
	public int IMPRESSAO_COMPLETA_DA_DESCRICAO_DOS_PRODUTOS = 4;
	public int IMPRESSAO_DO_LOGOTIPO_DA_EMPRESA_CARREGADO_EM_MEMORIA = 8;
	public int IMPRESSAO_DO_CUPOM_DE_HOMOLOGACAO = 16;
	public int REDUCAO_DO_ESPACO_DE_IMPRESSAO_DO_CUPOM = 32;
	public int UTILIZACAO_DE_SEPARADORES_DE_SESSAO_PARA_O_CUPOM = 64;
	public int IMPRESSAO_DO_IE_NO_CABECALHO_DO_CUPOM = 128;
	public int IMPRESSAO_DO_NUMERO_SEQUENCIAL_PARA_CADA_ITEM = 256;
	public int IMPRESSAO_EM_UMA_VIA_PARA_DANFE_EM_CONTINGENCIA = 512;
	public int IMPRESSAO_DE_ACRESCIMOS_DESCONTOS_POR_ITEM = 1024;

	public void setActivity(Activity activity);
	public int abrirGaveta();
	public int cutPaper(Map parametros);
	public int imprimeLogotipo();
	public int imprimeTexto(Map parametros);
	public int imprimeXMLNFCe(Map parametros);
	public int AvancaLinhas(Map parametros);
	public int printerStart();
	public void printerStop();
	public Boolean isValidDevice();
}
