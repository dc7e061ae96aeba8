package com.altania.e1.Impressora.Impressoras;

import com.altania.e1.Impressora.XML.ImplementacaoOBJPRODUTOXMLNFCE;

// Interface das funções de QR Code, CODE128 e linhas de produto no formato de 64 colunas
public interface InterfacePrinolia {
	int imprimeQRCodeBema(String texto, int tamanho, int nivelCorrecao);
	int imprimeCode128(String dados);
	char[] PreencheLegendaProduto(int opcaoCFG);
	char[] LinhaProduto(int opcfg, ImplementacaoOBJPRODUTOXMLNFCE prod);
	String FormatarMoeda(String valor);
}
