/*
 * Reads an NFC-e processed XML held by the parent class into text fields and into product and
 * payment lists, then turns that data into receipt text, lookup URLs and a QR code payload for a
 * printer. ConstroiOBJ calls PreencheOBJ with indices 0, 1, 2 and so on, each index filling one
 * field from a pipe-separated element path, until an index returns false. The header, legend,
 * product line, URL and QR methods only read what that pass stored, so ConstroiOBJ must run first.
 * Widths other than 64 or 65 columns are handed to ImplementacaoPrinolia through the parent's
 * connection. TradutorXMLNFCe is a static helper that turns a tagged input string into raw XML
 * text.
 */
package com.altania.e1.Impressora.XML;

import com.altania.e1.Impressora.Impressoras.ImplementacaoPrinolia;
import com.altania.e1.Impressora.Utilidades.ESCPOS;
import com.altania.e1.Impressora.Utilidades.Utilidades;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.BitSet;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ImplementacaoOBJXMLNFCE extends ImplementacaoOBJXML implements InterfaceOBJXMLNFCE {

	private Document dados;
	/**
	 * Scratch entry for case 22: it gets a new object for each detPag, is added to infoPagamento,
	 * and is set back to null.
	 */
	private infoPag info;
	/**
	 * Scratch entry for case 15, used the same way as info but for each det item added to
	 * produtos.
	 */
	private ImplementacaoOBJPRODUTOXMLNFCE produto;
	
	/**
	 * Every field starts as an empty string, so getters called before ConstroiOBJ return "" rather
	 * than null; CNPJEmit, CNPJConsumidor, CPFConsumidor and chaveConsulta hold text already
	 * formatted for printing, not the raw XML values.
	 */
	private String cUF = "",
						nNf = "", 
						serie = "",
						dhEmi = "",
						tpAmb = "",
						tpEmis = "",
						CNPJEmit = "",
						razaoSocial = "",
						endereco = "",
						ie = "", 
						CNPJConsumidor = "",
						CPFConsumidor = "", 
						IDEstrConsumidor = "",
						nomeDest = "",
						enderecoDest = "", 
						enderecoEntrega = "",  
						vProd = "", 
						vFrete = "", 
						vSeg = "",
						vDesc = "", 
						vOutros = "", 
						vNF = "",
						vTroco = "",
						chaveConsulta = "",
						nProtocolo = "",
						dhRecbto = "", 
						infAdFisco = "", 
						infCpl = "", 
						vTotTrib = "", 
						DigestValue = "",
						xMsg = "";
						
	/**
	 * Filled only by PreencheOBJ cases 15 and 22, which append and never clear, so running
	 * ConstroiOBJ twice on one object lists every item and payment twice.
	 */
	private ArrayList<ImplementacaoOBJPRODUTOXMLNFCE> produtos = new ArrayList<>();
	private ArrayList<ImplementacaoOBJXML.infoPag> infoPagamento = new ArrayList<>();
	
	/**
	 * The XML bytes go to the parent, which answers getValue, getProp and getList; no field here
	 * is filled until ConstroiOBJ runs.
	 */
	public ImplementacaoOBJXMLNFCE(byte[] xml) {
		super(xml);
	}

	public String GetCUF() {
		return cUF;
	}

	public String GetCNPJEmit() {
		return CNPJEmit;
	}

	public String GetRazaoSocial() {
		return razaoSocial;
	}
	
	public String GetTpAmb() {
		return tpAmb;
	}
	
	public String GetTpEmis() {
		return tpEmis;
	}
	
	public String GetEndereco() {
		return endereco;
	}
	
	public String GetVProd() {
		return vProd;
	}
	
	public String GetVFrete() {
		return vFrete; 
	}
	
	public String GetVSeg() {
		return vSeg;
	}
	
	public String GetVDesc() {
		return vDesc;
	}
	
	public String GetVOutros() {
		return vOutros;
	}
	
	public String GetVNF() {
		return vNF;
	}
	
	public String GetVTroco() {
		return vTroco;
	}
	
	public String GetChaveConsulta() {
		return chaveConsulta;
	}
		
	public String GetCNPJConsumidor() {
		return CNPJConsumidor;
	}
	
	public String GetCPFConsumidor() {
		return CPFConsumidor;
	}
	
	public String GetIDEstrConsumidor() {
		return IDEstrConsumidor;
	}
	
	public String GetNomeDest() {
		return nomeDest;
	}
	
	public String GetEnderecoDest() {
		return enderecoDest;
	}
	
	public String GetEnderecoEntrega() {
		return enderecoEntrega;
	}
	
	public String GetNNF() {
		return nNf; 
	}

	public String GetSerie() {
		return serie;
	}

	public String GetDHEmi() {
		return dhEmi;
	}
	
	public String GetNProtocolo() {
		return nProtocolo;
	}
	
	public String GetDHRecpto() {
		return dhRecbto;
	}
	
	public String GetInfAdFisco() {
		return infAdFisco;
	}
	
	public String GetInfCpl() {
		return infCpl;
	}
	
	public String GetVTotTrib() {
		return vTotTrib; 
	}
	
	public String GetDigestValue() {
		return DigestValue;
	}
	
	public String GetIE() {
		return ie; 
	}
	
	/**
	 * Returns the live list object, so a caller that changes it changes this object's items.
	 */
	public ArrayList<ImplementacaoOBJPRODUTOXMLNFCE> GetProdutos() {
		return produtos; 
	}
	
	public ArrayList<ImplementacaoOBJXML.infoPag> GetInfoPag() {
		return infoPagamento; 
	}
	
	public void SetCUF(String cUF) {
		this.cUF = cUF;
	}

	public String GetxMsg() {
		return xMsg;
	}
	
	public void SetCNPJEmit(String dado) {
		CNPJEmit = dado;
	};
	
	public void SetRazaoSocial(String dado) {
		razaoSocial = dado;
	};
		
	public void SetTpAmb(String dado) {
		tpAmb = dado;
	};
		
	public void SetTpEmis(String dado) {
		tpEmis = dado;
	};
		
	public void SetEndereco(String dado) {
		endereco = dado;
	};
		
	public void SetVProd(String dado) {
		vProd = dado;
	};
		
	public void SetVFrete(String dado) {
		vFrete = dado;
	};
		
	public void SetVSeg(String dado) {
		vSeg = dado;
	};
		
	public void SetVDesc(String dado) {
		vDesc = dado;
	};
		
	public void SetVOutros(String dado) {
		vOutros = dado;
	};
		
	public void SetVNF(String dado) {
		vNF = dado;
	};
		
	public void SetVTroco(String dado) {
		vTroco = dado;
	};
		
	public void SetChaveConsulta(String dado) {
		chaveConsulta = dado;
	};
		
	public void SetCNPJConsumidor(String dado) {
		CNPJConsumidor = dado;
	};
		
	public void SetCPFConsumidor(String dado) {
		CPFConsumidor = dado;
	};
		
	public void SetIDEstrConsumidor(String dado) {
		IDEstrConsumidor = dado;
	};
		
	public void SetNomeDest(String dado) {
		nomeDest = dado;
	};
		
	public void SetEnderecoDest(String dado) {
		enderecoDest = dado;
	};
	
	public void SetEnderecoEntrega(String dado) {
		enderecoEntrega = dado;
	};
		
	public void SetNNF(String dado) {
		nNf = dado;
	};
		
	public void SetSerie(String dado) {
		serie = dado;
	};
		
	public void SetDHEmi(String dado) {
		dhEmi = dado;
	};
		
	public void SetNProtocolo(String dado) {
		nProtocolo = dado;
	};
		
	public void SetDHRecpto(String dado) {
		dhRecbto = dado;
	};

	public void SetInfAdFisco(String dado) {
		infAdFisco = dado;
	};
		
	public void SetInfCpl(String dado) {
		infCpl = dado;
	};
		
	public void SetVTotTrib(String dado) {
		vTotTrib = dado;
	};
		
	public void SetDigestValue(String dado) {
		DigestValue = dado;
	};
		
	public void SetIE(String dado) {
		ie = dado;
	};
	
	public void SetxMsg(String xMsg) {
		this.xMsg = xMsg;
	};
	
	/**
	 * Fills the single field chosen by nCampo and returns true, or returns false for an index with
	 * no case (32 and up) or when case 3 cannot find a lookup URL; ConstroiOBJ relies on that
	 * false to stop.
	 */
	public boolean PreencheOBJ(int nCampo)
	{
		NodeList noItens;
		Node noProd, item;
		Node campo, noTPAG, noVPAG;
		
		String valor;
		int tipoPag = 0;
		
		switch(nCampo)
		{
			case 0:
				// Paths run from the nfeProc root through nested element names separated by '|',
				// and the parent's getValue resolves them.
				SetNNF(this.getValue("nfeProc|NFe|infNFe|ide|nNF"));
				return true;
			case 1:
				SetSerie(this.getValue("nfeProc|NFe|infNFe|ide|serie"));
				return true;
			case 2:
				SetDHEmi(this.getValue("nfeProc|NFe|infNFe|ide|dhEmi"));
				return true;
			case 3:
				// tpAmb is stored before the key is built because ObtemURL, called below, reads
				// GetTpAmb to choose between production and test hosts.
				SetTpAmb(this.getValue("nfeProc|NFe|infNFe|ide|tpAmb"));
				// A urlChave element already in the XML is used as given, and ObtemURL is not
				// consulted.
				valor = this.getValue("nfeProc|NFe|infNFeSupl|urlChave");
				
				if(!valor.isEmpty())
				{
					// mid(Id, 3, 44) skips the three-character prefix of the infNFe Id attribute
					// and keeps the 44-digit access key, placed on its own line under the URL.
					valor = valor + "\n" + Utilidades.mid(this.getProp("nfeProc|NFe|infNFe|Id"), 3, 44);
					
					// separa a chave de acesso em grupos de 4 dígitos
					for(int x = valor.length(); x > valor.length() - 54; x -= 4)
					{
						// Each insert lengthens the string by one, and the loop bound is read
						// again each time, so after k inserts the test is 5k < 54 and the body
						// runs 11 times (k = 0 to 10): a space at the end, then one every 4
						// characters back to the key's start, giving 44 digits plus 11 spaces.
						valor = Utilidades.insert(valor, x, " ");
					}
					
					SetChaveConsulta(valor);
					return true;
				}
					
				// The two characters right after the Id prefix are the state code at the start of
				// the access key, and ModeloNFC 1 asks ObtemURL for the lookup address instead of
				// the QR base address.
				valor = ObtemURL(Utilidades.getInt(Utilidades.mid(this.getProp("nfeProc|NFe|infNFe|Id"), 3, 2)), 1);
				
				// A state code with no case in ObtemURL ends ConstroiOBJ here, so fields 4 to 31
				// keep their empty defaults.
				if(valor.equals(""))
					return false;
				
				valor = valor + "\n" + Utilidades.mid(this.getProp("nfeProc|NFe|infNFe|Id"), 3, 44);
				
				for(int x = valor.length(); x > valor.length() - 54; x -= 4)
				{
					// Same grouping as the branch above: 11 spaces inserted, so the key line is
					// again 55 characters long, which ConstroiInfQRCode relies on.
					valor = Utilidades.insert(valor, x, " ");
				}
				
				SetChaveConsulta(valor);
				return true;
			case 4:
				SetTpEmis(this.getValue("nfeProc|NFe|infNFe|ide|tpEmis"));
				return true;
			case 5:
				// Worked example with 14 digits: inserts at 2, 6, 10 and 15 turn "12345678000195"
				// into "12.345.678/0001-95", since each index counts the characters already
				// inserted before it.
				valor = this.getValue("nfeProc|NFe|infNFe|emit|CNPJ");
				valor = Utilidades.insert(valor, 2, ".");
				valor = Utilidades.insert(valor, 6, ".");
				valor = Utilidades.insert(valor, 10, "/");
				valor = Utilidades.insert(valor, 15, "-");
				// Only the issuer CNPJ gets the "CNPJ " label; PreencheCabecalho prints this
				// string as is.
				valor = Utilidades.prepend(valor, "CNPJ ");
				SetCNPJEmit(valor);
				return true;
			case 6:
				SetRazaoSocial(this.getValue("nfeProc|NFe|infNFe|emit|xNome"));
				return true;
			case 7:
				// The issuer address puts ", " after the street and single spaces elsewhere, and
				// unlike cases 12 and 14 it is not trimmed.
				valor = this.getValue("nfeProc|NFe|infNFe|emit|enderEmit|xLgr") + ", " + this.getValue("nfeProc|NFe|infNFe|emit|enderEmit|nro") + " " + 
						this.getValue("nfeProc|NFe|infNFe|emit|enderEmit|xCpl") + " " + this.getValue("nfeProc|NFe|infNFe|emit|enderEmit|xBairro") + " " +
						this.getValue("nfeProc|NFe|infNFe|emit|enderEmit|xMun") + " " + this.getValue("nfeProc|NFe|infNFe|emit|enderEmit|UF");
				
				SetEndereco(valor);
				return true;
			case 8:
				SetIE(this.getValue("nfeProc|NFe|infNFe|emit|IE"));
				return true;
			case 9:
				valor = this.getValue("nfeProc|NFe|infNFe|dest|CNPJ");
				
				// An empty CNPJ leaves CNPJConsumidor untouched, so it stays "" unless it was set
				// before.
				if(!valor.isEmpty())
				{
					valor = Utilidades.insert(valor, 2, ".");
					valor = Utilidades.insert(valor, 6, ".");
					valor = Utilidades.insert(valor, 10, "/");
					valor = Utilidades.insert(valor, 15, "-");
					SetCNPJConsumidor(valor);
				}
				
				return true;
			case 10:
				valor = this.getValue("nfeProc|NFe|infNFe|dest|CPF");
				
				if(!valor.isEmpty()) {
					// Inserts at 3, 7 and 11 format 11 digits, for example "12345678901" becomes
					// "123.456.789-01".
					valor = Utilidades.insert(valor, 3, ".");
					valor = Utilidades.insert(valor, 7, ".");
					valor = Utilidades.insert(valor, 11, "-");
				}
				
				// Unlike case 9, the value is stored even when empty.
				SetCPFConsumidor(valor);
				
				return true;
			case 11:
				SetIDEstrConsumidor(this.getValue("nfeProc|NFe|infNFe|dest|idEstrangeiro"));
				return true;
			case 12:
				valor = this.getValue("nfeProc|NFe|infNFe|dest|enderDest|xLgr") + " " + this.getValue("nfeProc|NFe|infNFe|dest|enderDest|nro") + " " + 
						this.getValue("nfeProc|NFe|infNFe|dest|enderDest|xCpl") + " " + this.getValue("nfeProc|NFe|infNFe|dest|enderDest|xBairro") + " " +
						this.getValue("nfeProc|NFe|infNFe|dest|enderDest|xMun") + " " + this.getValue("nfeProc|NFe|infNFe|dest|enderDest|UF");
				
				// Trimming removes the outer spaces left when the first or last address parts are
				// empty; inner double spaces stay.
				valor = valor.trim();
				SetEnderecoDest(valor);
				return true;
			case 13:
				SetNomeDest(this.getValue("nfeProc|NFe|infNFe|dest|xNome"));
				return true;
			case 14:
				valor = this.getValue("nfeProc|NFe|infNFe|entrega|xLgr") + " " + this.getValue("nfeProc|NFe|infNFe|entrega|nro") + " " + 
						this.getValue("nfeProc|NFe|infNFe|entrega|xCpl") + " " + this.getValue("nfeProc|NFe|infNFe|entrega|xBairro") + " " +
						this.getValue("nfeProc|NFe|infNFe|entrega|xMun") + " " + this.getValue("nfeProc|NFe|infNFe|entrega|UF");
				
				valor = valor.trim();
				SetEnderecoEntrega(valor);
				return true;
			case 15:
				// Each det element becomes one ImplementacaoOBJPRODUTOXMLNFCE, in document order.
				noItens = this.getList("nfeProc|NFe|infNFe|det");
				
				if(noItens != null)
				{
					int count = noItens.getLength();
					for(int i = 0; i < count;i++)
					{
						item = noItens.item(i);
						produto = new ImplementacaoOBJPRODUTOXMLNFCE();
						// An item with no prod child still gets an entry, carrying only its nItem.
						noProd = Utilidades.namedItem(item, "prod", false);

						if (noProd != null) 
						{
							// Each prod field is copied only when the element exists and its first
							// child is a text node; otherwise that setter is not called and the
							// product keeps its own default.
							campo = Utilidades.namedItem(noProd, "cProd", false);

							if (campo != null)
							if (campo.hasChildNodes())
								if (campo.getFirstChild().getNodeType() == Node.TEXT_NODE)
									produto.SetCodProduto(campo.getFirstChild().getNodeValue());

							campo = Utilidades.namedItem(noProd, "xProd", false);

							if (campo != null)
							if (campo.hasChildNodes())
								if (campo.getFirstChild().getNodeType() == Node.TEXT_NODE)
									produto.SetDescricao(campo.getFirstChild().getNodeValue());
							
							campo = Utilidades.namedItem(noProd, "qCom", false);

							if (campo != null)
							if (campo.hasChildNodes())
								if (campo.getFirstChild().getNodeType() == Node.TEXT_NODE)
									produto.SetQTD(campo.getFirstChild().getNodeValue());
							
							campo = Utilidades.namedItem(noProd, "uCom", false);

							if (campo != null)
							if (campo.hasChildNodes())
								if (campo.getFirstChild().getNodeType() == Node.TEXT_NODE)
									produto.SetUnidadeMed(campo.getFirstChild().getNodeValue());
							
							campo = Utilidades.namedItem(noProd, "vUnCom", false);

							if (campo != null)
							if (campo.hasChildNodes())
								if (campo.getFirstChild().getNodeType() == Node.TEXT_NODE)
									produto.SetValorUnit(campo.getFirstChild().getNodeValue());
							
							campo = Utilidades.namedItem(noProd, "vProd", false);

							if (campo != null)
							if (campo.hasChildNodes())
								if (campo.getFirstChild().getNodeType() == Node.TEXT_NODE)
									produto.SetValorBrutoProduto(campo.getFirstChild().getNodeValue());
							
							campo = Utilidades.namedItem(noProd, "cEAN", false);

							if (campo != null)
							if (campo.hasChildNodes())
								if (campo.getFirstChild().getNodeType() == Node.TEXT_NODE)
									produto.SetEAN13(campo.getFirstChild().getNodeValue());
							
							campo = Utilidades.namedItem(noProd, "vOutro", false);

							if (campo != null)
							if (campo.hasChildNodes())
								if (campo.getFirstChild().getNodeType() == Node.TEXT_NODE)
									produto.SetVOutrosProd(campo.getFirstChild().getNodeValue());
							
							campo = Utilidades.namedItem(noProd, "vDesc", false);

							if (campo != null)
							if (campo.hasChildNodes())
								if (campo.getFirstChild().getNodeType() == Node.TEXT_NODE)
									produto.SetVDescProd(campo.getFirstChild().getNodeValue());
						}
						
						// nItem comes from the det element's attribute, not from prod, and is set
						// whether or not prod was found.
						produto.SetNItem(Utilidades.attribute(item, "nItem"));
						// Appended to the shared list that GetProdutos returns.
						produtos.add(produto);
						produto = null;
					}
				}
				
				return true;
			case 16:
				SetVProd(this.getValue("nfeProc|NFe|infNFe|total|ICMSTot|vProd"));
				return true;
			case 17:
				SetVFrete(this.getValue("nfeProc|NFe|infNFe|total|ICMSTot|vFrete"));
				return true;
			case 18:
				SetVSeg(this.getValue("nfeProc|NFe|infNFe|total|ICMSTot|vSeg"));
				return true;
			case 19:
				SetVDesc(this.getValue("nfeProc|NFe|infNFe|total|ICMSTot|vDesc"));
				return true;
			case 20:
				SetVOutros(this.getValue("nfeProc|NFe|infNFe|total|ICMSTot|vOutro"));
				return true;
			case 21:
			{
				SetVNF(this.getValue("nfeProc|NFe|infNFe|total|ICMSTot|vNF"));
				return true;
            }
			case 22:
			{
				 // Every detPag element becomes one infoPag entry in infoPagamento, in document
				 // order.
				 NodeList pagamentos = this.getList("nfeProc|NFe|infNFe|pag|detPag"); 
				 String formaPag = "";
				 // tipoPag and formaPag are reset for each detPag, so an unparseable or unlisted
				 // tPag gets an empty description.
				 tipoPag = 0;
				
				 if(pagamentos != null)
				 {
					 for(int i = 0; i < pagamentos.getLength(); i++)
					 {
						 item = pagamentos.item(i);
						 tipoPag = 0;
						 formaPag = "";
						 noTPAG = Utilidades.namedItem(item, "tPag", false);
						 noVPAG = Utilidades.namedItem(item, "vPag", false);
						 
						if (noTPAG != null)
						if (noTPAG.hasChildNodes())
							if (noTPAG.getFirstChild().getNodeType() == Node.TEXT_NODE)
						         try
						         {
						             // A tPag that does not parse is printed to the error stream
						             // and leaves tipoPag at 0, which no case below matches.
						             tipoPag = Integer.parseInt(noTPAG.getFirstChild().getNodeValue());
						         }
						         catch (NumberFormatException e)
						         {
						             e.printStackTrace();
						         }
						
						// Codes with no case here, such as 0 or 6, leave formaPag empty, and the
						// payment is still added.
						switch(tipoPag)
						{
						case 1:
							formaPag = "Dinheiro";
							break;
						case 2:
							formaPag = "Cheque";
							break;
						case 3:
							formaPag = "Cartão de Crédito";
							break;
						case 4:
							formaPag = "Cartão de Débito";
							break;
						case 5:
							formaPag = "Crédito Loja";
							break;
						case 10:
							formaPag = "Vale Alimentação";
							break;
						case 11:
							formaPag = "Vale Refeição";
							break;
						case 12:
							formaPag = "Vale Presente";
							break;
						case 13:
							formaPag = "Vale Combustível";
							break;
						case 99:
							formaPag = "Outros";
							break;
						}
						 
						// A fresh infoPag per payment keeps the entries in the list apart from
						// each other.
						info = new infoPag();
						 info.meioPgto = formaPag;
						 
						 if (noVPAG != null)
							 if (noVPAG.hasChildNodes())
								 if (noVPAG.getFirstChild().getNodeType() == Node.TEXT_NODE)
									 try
									 {
										 // A missing or non-numeric vPag leaves valorPago at
										 // whatever default infoPag gives it.
										 info.valorPago = Double.parseDouble(noVPAG.getFirstChild().getNodeValue());
									 }
							         catch (NumberFormatException e)
							         {
							             e.printStackTrace();
							         }
						 
						 infoPagamento.add(info);
						 info = null;
					 }
				 }
				 
				 return true;
			}
			case 23:
				SetVTroco(this.getValue("nfeProc|NFe|infNFe|pag|vTroco"));
				return true;
			case 24:
				SetNProtocolo(this.getValue("nfeProc|protNFe|infProt|nProt"));
				return true;
			case 25:
				SetDHRecpto(this.getValue("nfeProc|protNFe|infProt|dhRecbto"));
				return true;
			case 26:
				SetInfAdFisco(this.getValue("nfeProc|NFe|infNFe|infAdic|infAdFisco"));
				return true;
			case 27:
				SetInfCpl(this.getValue("nfeProc|NFe|infNFe|infAdic|infCpl"));
				return true;
			case 28:
				SetVTotTrib(this.getValue("nfeProc|NFe|infNFe|total|ICMSTot|vTotTrib"));
				return true;
			case 29:
				// Stored for ConstroiInfQRCode, which puts its UTF-8 bytes in hex into the offline
				// QR payload.
				SetDigestValue(this.getValue("nfeProc|NFe|Signature|SignedInfo|Reference|DigestValue"));
				return true;
			case 30:
				SetxMsg(this.getValue("nfeProc|protNFe|infProt|xMsg"));
				return true;
			case 31:
				SetCUF(this.getValue("nfeProc|NFe|infNFe|ide|cUF"));
				return true;
			// Index 32 is the first one to land here, which is what ends the ConstroiOBJ loop
			// after case 31.
			default:
				return false;
		}
		
	}
	
	/**
	 * Fills every field by calling PreencheOBJ with 0, 1, 2 and up; the order matters because case
	 * 3 needs tpAmb from its own first step and ObtemURL reads it.
	 */
	public boolean ConstroiOBJ()
	{
		int parente = 0;
        boolean resultado = true;
		
		// preenche os campos em sequência até PreencheOBJ não reconhecer o índice
		while(resultado)
        {
           resultado = PreencheOBJ(parente);
           parente++;
        }
		
		// The loop exits only once resultado is false, so this returns true whether the pass
		// reached index 32 or stopped early at case 3.
		return !resultado;
	}

	/**
	 * Builds the issuer block from CNPJ, optional IE, name and address; tags is a bit mask read
	 * through Utilidades.intToBits and isBobina selects ESC/POS bold around the name.
	 */
	public char[] PreencheCabecalho(int tags, boolean isBobina)
	{
	    String cabecalhoFiscal = new String();
	    BitSet campos = new BitSet(16);
	
	    campos = Utilidades.intToBits(tags);
	    
	    cabecalhoFiscal = GetCNPJEmit();
	    
	    // Only this branch ends the CNPJ line; with bit 7 clear, the CNPJ and the company name
	    // share one line, split by a single space.
	    if(campos.get(7))
	        cabecalhoFiscal += " IE: " + GetIE() + "\n";
	    
	    if(isBobina)
	    {
	        // NEGRITO turns bold on before the name and CANC_NEGRITO turns it off again before the
	        // address, so only the name is printed in bold.
	        cabecalhoFiscal += new String(ESCPOS.NEGRITO) + " " + GetRazaoSocial() + "\n" + new String(ESCPOS.CANC_NEGRITO) + GetEndereco() + "\n"; 
	    }
	    else
	    {
	        cabecalhoFiscal += " " + GetRazaoSocial() + "\n" + GetEndereco() + "\n";
	    }
	    
	    return cabecalhoFiscal.toCharArray();
	}
	
	/**
	 * Only 64 columns use the local headers; any other width delegates to ImplementacaoPrinolia.
	 * Bit 8 adds the item-number column, and bit 1 widens the code column.
	 */
	public char[] PreencheLegendaProduto(int tags, int COLUNAS)
	{
		String header = new String();
		BitSet campos = new BitSet(16);
		
		campos = Utilidades.intToBits(tags);
		
		if(COLUNAS == 64)
		{
			// Bit 8 means the item-number column comes first, matching PreencheLinhaProduto's
			// layout for the same bits.
			if(campos.get(8))
			{
				if(campos.get(1))
	            {
					header = "N   Código        Descrição        Qtde  UN   Vl Unit   Vl Total";
	            }
				else
	            {
					header = "N   Código  Descrição              Qtde  UN   Vl Unit   Vl Total";
	            }
			}
			else
			{
				// Without bit 8, both arms give the same pair of headers, so only bit 1 decides
				// between the wide and the narrow code column.
				if(campos.get(2))
	            {
					if(campos.get(1))
	                {
						header = "Código        Descrição            Qtde  UN   Vl Unit   Vl Total";
	                }
					else
	                {
						header = "Código  Descrição                  Qtde  UN   Vl Unit   Vl Total";
	                }
	            }
				else
	            {
					if(campos.get(1))
	                {
						if(campos.get(2))
	                    {
							header = "Código  Descrição                  Qtde  UN   Vl Unit   Vl Total";
	                    }
						else
	                    {
							header = "Código        Descrição            Qtde  UN   Vl Unit   Vl Total";
	                    }
	                }
					else
	                {
						header = "Código  Descrição                  Qtde  UN   Vl Unit   Vl Total";
	                }
	            }
			}
		}
		else
		{
			// A new ImplementacaoPrinolia is built on the parent's connection on each call, and
			// its text is returned as is.
			ib = new ImplementacaoPrinolia(this.con);
			return new String(ib.PreencheLegendaProduto(tags)).toCharArray();
		}
		
		return header.toCharArray();
	}
	
	/**
	 * This accepts 64 or 65 columns, while the header only handles 64, so 65 gets the Prinolia
	 * header but local lines.
	 */
	public char[] PreencheLinhaProduto(ImplementacaoOBJPRODUTOXMLNFCE produto, int tags, int COLUNAS) {
		String linhaProduto = new String(),
			   vs = new String();
		BitSet campos = new BitSet(16);
		double v = 0.0;
		
		// Bit 8 adds the item number, bit 1 selects the GTIN-or-code column, and bit 2 prints the
		// full description on its own line with the numbers on the next.
		campos = Utilidades.intToBits(tags);
        
		if(COLUNAS == 64 || COLUNAS == 65)
		{
			if(campos.get(8))
			{
				if(campos.get(1))
				{
					linhaProduto = Utilidades.leftJustified(produto.GetNItem(), 3, ' ', true); 
					// When the GTIN field reads "SEM GTIN", the item's own code is printed
					// instead; the same rule holds in the branch without bit 8.
					if(produto.GetEAN13().equals("SEM GTIN"))
						linhaProduto += " " + Utilidades.leftJustified(produto.GetCodProduto(), 14, ' ', true); 
					else
						linhaProduto += " " + Utilidades.leftJustified(produto.GetEAN13(), 14, ' ', true);  
				}    
				else
				{
					String t = Utilidades.leftJustified(produto.GetNItem(), 3, ' ', true); 
					// The narrow code column is 8 wide and is not followed by a space; the
					// description that comes next supplies none either.
					linhaProduto = t + " " + Utilidades.leftJustified(produto.GetCodProduto(), 8, ' ', true);
				}
			}
			else
			{
				if(campos.get(1))
				{
					if(produto.GetEAN13().equals("SEM GTIN"))
					{
						String t = Utilidades.leftJustified(produto.GetCodProduto(), 13, ' ', true); 
						linhaProduto = t + " ";
					}
					else
					{
						String t = Utilidades.leftJustified(produto.GetEAN13(), 13, ' ', true); 
						linhaProduto = t + " "; 
					}
				}
				else
				{
					// The narrow code column is 7 wide plus one space.
					linhaProduto = Utilidades.leftJustified(produto.GetCodProduto(), 7, ' ', true);
					linhaProduto += " ";
				}
			}
			
			// Widths for quantity, unit, unit price and total; with the description widths below,
			// each arm ends the line at COLUNAS when every justified piece is exactly its width.
			int colunaQTD = 0,
	        	colunaUNID = 0,	
	        	colunaVAL = 0,
	        	colunaTOT = 0;
			
			if(campos.get(8))
            {
				if(campos.get(1))
                {
					if(campos.get(2))
                    {
						vs = produto.GetDescricao();
						// The full description is not cut; after the line break, 34 spaces plus
						// the following space put quantity at column 35 of the new line, where the
						// single-line layouts also place it.
						vs = vs + "\n" + "                                  ";
						linhaProduto += vs + " ";
						colunaQTD = 5;
						colunaUNID = 3;  
						colunaVAL = 9; 
						colunaTOT = 10;
                    }
					else
                    {
						// Worked example for 64 columns: item 3, space, code 14, description 14
						// and a space reach 33; quantity 7 and a space reach 41; unit 3 reaches
						// 44; price 9 and a space reach 54; total 10 ends at 64.
						vs = Utilidades.leftJustified(produto.GetDescricao(), COLUNAS - (50), ' ', true);
						linhaProduto += vs + " ";
						colunaQTD = 7;
						colunaUNID = 3;  
						colunaVAL = 9; 
						colunaTOT = 10; 
                    }
                }
				else
                {
					if(campos.get(2))
                    {
						vs = produto.GetDescricao();
						vs = vs + "\n" + "                                  ";
						linhaProduto += vs + " ";
						colunaQTD = 5;
						colunaUNID = 3;  
						colunaVAL = 9; 
						colunaTOT = 10;
                    }
					else
                    {
						// With 64 columns the description gets 20 characters: 12 for item and
						// narrow code, plus 21, reaches 33, after which the numbers follow as in
						// the bit 1 case.
						vs = Utilidades.leftJustified(produto.GetDescricao(), COLUNAS - (44), ' ', true);
						linhaProduto += vs + " ";
						colunaQTD = 7;
						colunaUNID = 3;  
						colunaVAL = 9; 
						colunaTOT = 10; 
                    }
                }
            }else 
			{
                if(campos.get(2))
                {
                    vs = produto.GetDescricao();
                    vs = vs + "\n" + "                                  ";
                    linhaProduto += vs + " ";
                    colunaQTD = 5;
                    colunaUNID = 3;  
					colunaVAL = 9; 
					colunaTOT = 10;
                }
                else
                {
                    if(campos.get(1))
                    {
                        
						vs = Utilidades.leftJustified(produto.GetDescricao(), COLUNAS - (44), ' ', true);
                    }
					else
                    {
						// Here the description gets 26 characters for 64 columns: 8 for the code,
						// 27 for the description, then quantity 5 plus a space reaches 41.
						vs = Utilidades.leftJustified(produto.GetDescricao(), COLUNAS - (38), ' ', true);
                    }
					linhaProduto += vs + " ";
					colunaQTD = 5;
					colunaUNID = 3;  
					colunaVAL = 9; 
					colunaTOT = 10; 
                }
            }
			
			// The quantity keeps its XML digits, only with a comma as the decimal sign, and is
			// aligned to the right.
			vs = Utilidades.rightJustified(produto.GetQTD().replace(".", ","), colunaQTD, ' ', true);
            linhaProduto += vs + " ";
            vs = produto.GetUnidadeMed();
			linhaProduto += Utilidades.leftJustified(vs, colunaUNID, ' ', true);
			
			try
			{
				// A unit price that does not parse is printed to the error stream and v stays 0.0,
				// so the line shows zero.
				v = Double.parseDouble(produto.GetValorUnit());
			
			}catch(NumberFormatException e)
			{
				e.printStackTrace();
			}
			
	        // The unit price goes through numFmt and then FormatarMoeda, while the total below
	        // goes straight from its XML text to FormatarMoeda.
	        vs = Utilidades.numFmt(v);
	        vs = Utilidades.rightJustified(FormatarMoeda(vs), colunaVAL, ' ', true);
	    	linhaProduto += vs + " ";
	        vs = produto.GetValorBrutoProduto();
	        vs = Utilidades.rightJustified(FormatarMoeda(vs), colunaTOT, ' ', true);
	        linhaProduto += vs;      
            
		}
		else
		{
			// Any width other than 64 or 65 delegates the whole line to ImplementacaoPrinolia.
			ib = new ImplementacaoPrinolia(this.con);
			String linha = new String(ib.LinhaProduto(tags, produto));
			return linha.toCharArray();
		}
		        
		return linhaProduto.toCharArray();
	}
	
	/**
	 * UF is the two-digit state code taken from the access key; ModeloNFC 1 gives the address
	 * printed for key lookup and any other value gives the base address for the QR code.
	 */
	public String ObtemURL(int UF, int ModeloNFC)
	{
		String URL = "";
		// Only the lookup branch appends consultaPath, and in that branch it is always
		// "/consulta".
		String consultaPath = ModeloNFC == 1 ? "/consulta" : "";
		// tpAmb 1 selects production hosts, and any other value, including "" or text that does
		// not parse, selects test hosts; only the emptiness of homolog is tested, its text is
		// never used.
		String homolog = Utilidades.getInt(GetTpAmb()) == 1 ? "" : "hom";
		
		// Each case pairs the state code with that state's two-letter abbreviation in the host
		// name.
		if(ModeloNFC == 1)
		{
			switch (UF)
	        {
	            case(11) :
	                URL = "www.sefin." + "ro" + ".gov.br/nfce" + consultaPath;
	                break;
	            case (12) :
	                URL = "www.sefaznet." + "ac" + ".gov.br/nfce" + consultaPath;
	                break;
	            case (13) :
	                URL = "www.sefaz." + "am" + ".gov.br/nfce" + consultaPath;
	                break;
	            case (14) :
	                URL = "www.sefaz." + "rr" + ".gov.br/nfce" + consultaPath;
	                break;
	            case(15) :
	                URL = "www.sefa." + "pa" + ".gov.br/nfce" + consultaPath;
	                break;
	            case(16) :
	                URL = "www.sefaz." + "ap" + ".gov.br/nfce" + consultaPath;
	                break;
	            case (17) :
	                URL = "www.sefaz." + "to" + ".gov.br/nfce" + consultaPath;
	                break;
	            case (21) :
	                URL = "www.sefaz." + "ma" + ".gov.br/nfce" + consultaPath;
	            	break;
	            case (22) :
	                URL = "www.sefaz." + "pi" + ".gov.br/nfce" + consultaPath;
	                break;
	            case (23) :
	                URL = "www.sefaz." + "ce" + ".gov.br/nfce" + consultaPath;
	                break;
	            case(24) :
	                URL = "www.set." + "rn" + ".gov.br/nfce" + consultaPath;
	                break;
	            case (25) :
	                // Only codes 25, 29 and 35 pick a different lookup host for test documents;
	                // the others return the same address for both.
	                URL = homolog.equals("") ? "www.receita." + "pb" + ".gov.br/nfce" + consultaPath : 
	                	"www.receita." + "pb" + ".gov.br/nfcehom";
	                break;
	            case(26) :
	                URL = "www.sefaz." + "pe" + ".gov.br/nfce" + consultaPath;
	                break;
	            case(27) :
	                URL = "www.sefaz." + "al" + ".gov.br/nfce" + consultaPath;
	                break;
	            case(28) :
	                URL = "www.sefaz." + "se" + ".gov.br/nfce" + consultaPath;
	                break;
	            case(29) :
	                URL = homolog.equals("") ? "http://www.sefaz." + "ba" + ".gov.br/nfce" + consultaPath : 
	                	"http://hinternet.sefaz." + "ba" + ".gov.br/nfce" + consultaPath;
	                break;
	            case(31) :
	                URL = "www.fazenda." + "mg" + ".gov.br/nfce" + consultaPath;
	                break;
	            case (32) :
	                URL = "www.sefaz." + "es" + ".gov.br/nfce" + consultaPath;
	                break;
	            case(33) :
	                URL = "www.fazenda." + "rj" + ".gov.br/nfce" + consultaPath;
	                break;
	            case (35) :
	                // Code 35 ignores consultaPath and returns full https addresses ending in
	                // "/consulta".
	                URL = homolog.equals("") ? "https://www.nfce.fazenda." + "sp" + ".gov.br/consulta" : 
	                	"https://www.homologacao.nfce.fazenda." + "sp" + ".gov.br/consulta";
	                break;
	            case(41) :
	                URL = "www.fazenda." + "pr" + ".gov.br/nfce" + consultaPath;
	                break;
	            case (43) :
	                URL = "www.sefaz." + "rs" + ".gov.br/nfce" + consultaPath;
	                break;
	            case(50) :
	                URL = "www.dfe." + "ms" + ".gov.br/nfce" + consultaPath;
	                break;
	            case (51) :
	                URL = "www.sefaz." + "mt" + ".gov.br/nfce" + consultaPath;
	                break;
	            case(52) :
	                URL = "www.sefaz." + "go" + ".gov.br/nfce" + consultaPath;
	                break;
	            case(53) :
	                URL = "www.fazenda." + "df" + ".gov.br/nfce" + consultaPath;
	                break;
	            // A code with no case returns "", which makes PreencheOBJ case 3 return false.
	            default:
	            	URL = "";
	        }
		}
		else
		{	
			// These base addresses come before the QR data that ConstroiInfQRCode appends; several
			// include their own query start, and codes with no case return "".
			switch (UF)
	        {
	            case(11) :
	                URL = "http://www.nfce.sefin." + "ro" + ".gov.br/consultanfce/consulta.jsp";
	                break;
	            case (12) :
	                URL = homolog.equals("") ? "http://www.sefaznet." + "ac" + ".gov.br/nfce/qrcode?" : 
	                	"http://www.hml.sefaznet." + "ac" + ".gov.br/nfce/qrcode?";
	                break;
	            case (13) :
	                URL = homolog.equals("") ? "sistemas.sefaz." + "am" + ".gov.br/nfceweb/consultarNFCe.jsp?chNFe=" : 
	                	"homnfce.sefaz." + "am" + ".gov.br/nfceweb/consultarNFCe.jsp?chNFe=";
	                break;
	            case (14) :
	                URL = homolog.equals("") ? "https://www.sefaz." + "rr" + ".gov.br/nfce/servlet/qrcode" : 
	                	"http://200.174.88.103:8080/nfce/servlet/qrcode";
	                break;
	            case(15) :
	                URL = homolog.equals("") ? "https://appnfc.sefa." + "pa" + ".gov.br/portal/view/consultas/nfce/nfceForm.seam" : 
	                	"https://appnfc.sefa." + "pa" + ".gov.br/portal-homologacao/view/consultas/nfce/nfceForm.seam";
	                break;
	            case(16) :
	                URL = homolog.equals("") ? "https://www.sefaz." + "ap" + ".gov.br/nfce/nfcep.php" : 
	                	"https://www.sefaz." + "ap" + ".gov.br/nfcehml/nfce.php";
	                break;
	            case (17) :
	                URL = homolog.equals("") ? "http://apps.sefaz." + "to" + ".gov.br/portal-nfce/qrcodeNFCe" : 
	                	"http://apps.sefaz." + "to" + ".gov.br/portal-nfce-homologacao/qrcodeNFCe";
	                break;
	            case (21) :
	                URL = homolog.equals("") ? "nfce.sefaz." + "ma" + ".gov.br/portal/consultarNFCe.jsp" : 
	                	"homologacao.sefaz." + "ma" + ".gov.br/portal/consultarNFCe.jsp";
	            	break;
	            case (22) :
	                URL = homolog.equals("") ? "http://webas.sefaz." + "pi" + ".gov.br/nfceweb/consultarNFCe.jsf" : 
	                	"http://webas.sefaz." + "pi" + ".gov.br/nfceweb-homologacao/consultarNFCe.jsf";
	                break;
	            case(24) :
	                URL = homolog.equals("") ? "http://nfce.set." + "rn" + ".gov.br/consultarNFCe.aspx" : 
	                	"http://hom.nfce.set." + "rn" + ".gov.br/consultarNFCe.aspx";
	                break;
	            case (25) :
	                URL = homolog.equals("") ? "http://www.receita." + "pb" + ".gov.br/nfce?p=" : 
	                	"http://www.receita." + "pb" + ".gov.br/nfcehom?p=";
	                break;
	            case(26) :
	                URL = homolog.equals("") ? "http://nfce.sefaz." + "pe" + ".gov.br/nfce-web/consultarNFCe" : 
	                	"http://nfcehomolog.sefaz." + "pe" + ".gov.br/nfce-web/consultarNFCe";
	                break;
	            case(27) :
	                URL = "http://nfce.sefaz." + "al" + ".gov.br/QRCode/consultarNFCe.jsp"; 
	                break;
	            case(28) :
	                URL = homolog.equals("") ? "http://www.nfce." + "se" + ".gov.br/portal/consultarNFCe.jsp" : 
	                	"http://www.hom.nfe." + "se" + ".gov.br/portal/consultarNFCe.jsp";
	                break;
	            case(29) :
	                URL = homolog.equals("") ? 
	                	"http://nfe.sefaz." + "ba" + ".gov.br/servicos/nfce/modulos/geral/NFCEC_consulta_chave_acesso.aspx" : 
	                	"http://hnfe.sefaz." + "ba" + ".gov.br/servicos/nfce/modulos/geral/NFCEC_consulta_chave_acesso.aspx";
	                break;
	            case (33) :
	                URL = "http://www4.fazenda." + "rj" + ".gov.br/consultaNFCe/QRCode?p="; 
	                break;
	            case (35) :
	                URL = homolog.equals("") ? "https://www.nfce.fazenda." + "sp" + ".gov.br/qrcode" : 
	                	"https://www.homologacao.nfce.fazenda." + "sp" + ".gov.br/qrcode";
	                break;
	            case(41) :
	                URL = "http://www.fazenda." + "pr" + ".gov.br/nfce/qrcode?";
	                break;
	            case (43) :
	                URL = "https://www.sefaz." + "rs" + ".gov.br/" + "NFCE" + "/" + "NFCE-COM" + ".aspx";
	                break;
	            case(50) :
	                URL = "http://www.dfe." + "ms" + ".gov.br/nfce/qrcode?";
	                break;
	            case (51) :
	                URL = homolog.equals("") ? "http://www.sefaz." + "mt" + ".gov.br/nfce/consultanfce" : 
	                	"http://homologacao.sefaz." + "mt" + ".gov.br/nfce/consultanfce";
	                break;
	            case(52) :
	                URL = homolog.equals("") ? "http://nfe.sefaz." + "go" + ".gov.br/nfeweb/sites/nfce/danfeNFCe" : 
	                	"http://homolog.sefaz." + "go" + ".gov.br/nfeweb/sites/nfce/danfeNFCe";
	                break;
	            case(53) :
	                URL = "http://dec.fazenda." + "df" + ".gov.br/ConsultarNFCe.aspx";
	                break;
	            default:
	            	URL = "";
	        }
		}
		
		return URL;
	}
	
	/**
	 * Returns the qrCode element when the XML has one; otherwise it builds the payload from fields
	 * filled by ConstroiOBJ, signs it with SHA-1 over the text plus CSC, and puts the base address
	 * from ObtemURL in front.
	 */
	public String ConstroiInfQRCode(int CSC_ID, String CSC)
	{
		String dataQR = this.getValue("nfeProc|NFe|infNFeSupl|qrCode");
		
		if(!dataQR.isEmpty())
			return dataQR;
		
		byte[] hash = null;
		
		// The spaced key line is 44 digits plus 11 spaces, so its last 55 characters hold only the
		// key; removing the spaces gives the 44 digits.
		dataQR = Utilidades.right(GetChaveConsulta(), 55).replace(" ", "");
        // The QR version 2 comes right after the key.
        dataQR += "|2|";
        
        // tpEmis "1" takes the short form key|2|tpAmb|id; any other value adds the day, total and
        // digest, with the CSC joined directly to its id in both forms.
        if(GetTpEmis().equals("1"))
        {
            dataQR += GetTpAmb() + "|";
            dataQR += Integer.toString(CSC_ID) + CSC;
        }else 
        {
            dataQR += GetTpAmb() + "|";
            byte[] aux = null;
            // With an ISO-style dhEmi and zero-based mid, offset 8 length 2 is the day of the
            // month.
            String ref = Utilidades.mid(GetDHEmi(), 8, 2);
            dataQR += ref + "|";
            dataQR += GetVNF() + "|";
            
            try
			{
				// Should encoding fail, aux stays null and is passed to toHex as is.
				aux = GetDigestValue().getBytes("UTF-8");
			
			}catch(UnsupportedEncodingException e )
			{
				e.printStackTrace();
			}
            
            // The digest text is hex-encoded byte by byte from its UTF-8 form, not decoded from
            // its own encoding first.
            dataQR += Utilidades.toHex(aux, false) + "|";
            dataQR += Integer.toString(CSC_ID) + CSC;
		}
        
        try
        {
			// The hash covers the whole string including the CSC, which is why the CSC is only
			// removed after this block.
			MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
			sha1.update(dataQR.getBytes("UTF-8"));
			hash = sha1.digest();
		
        }catch (NoSuchAlgorithmException e) 
        {
            e.printStackTrace();
        }catch(UnsupportedEncodingException e )
        {
			e.printStackTrace();
		}
        
        // Worked example, online with CSC_ID 1 and CSC "ABC": "<key>|2|1|1ABC" is hashed, the last
        // 3 characters are cut to give "<key>|2|1|1", and "|" plus the hex hash is added.
        dataQR = Utilidades.left(dataQR, dataQR.length() - CSC.length());
        dataQR += "|";
        dataQR += Utilidades.toHex(hash, true);
        // The first two characters of the payload are the state code at the start of the key, and
        // ModeloNFC 0 asks for the QR base address.
        dataQR = Utilidades.prepend(dataQR, this.ObtemURL(Utilidades.getInt(Utilidades.left(dataQR, 2)), 0));
        // Removes any line break left in the text, so the payload is one line.
        dataQR = dataQR.replace(Character.toString('\n'), "");
        
		return dataQR;
	}
	
	/**
	 * Accepts "path=" followed by a file path, "base64=" followed by encoded XML, or the XML
	 * itself, and returns the XML text; an empty result throws.
	 */
	public static String TradutorXMLNFCe(String dados) throws Exception
	{
		if(dados.startsWith("path="))
        {
            // replaceFirst takes a regular expression, but "path=" and "base64=" contain no
            // special characters, so only the leading tag is removed.
            String caminho = dados.replaceFirst("path=", "");
            dados = Utilidades.readFromFile(caminho);
        }
        else if(dados.startsWith("base64="))
        {
            dados = dados.replaceFirst("base64=", "");
            // The decoded bytes become text in the platform's default charset.
            dados = new String(Utilidades.decodeBase64(dados));
        }
        
        // The check runs after the tag is handled, so an empty file, empty decoded data or an
        // empty input all throw the same exception.
        if(dados.isEmpty())
            throw new Exception("Nenhum dado recebido");
        
        return dados;
	}
}
