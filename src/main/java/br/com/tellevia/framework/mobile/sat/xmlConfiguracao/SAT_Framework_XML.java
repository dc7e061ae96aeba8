/*
 * Keeps the SAT framework's settings as one tree of objects that Simple XML maps to a document
 * with five sections: configuration, CF-e identification, emitter, product and tax. Callers read
 * or change single leaf values by a backslash-separated path string, and the object hands itself
 * to PersistenciaXML.persiste when it is built and after every successful change.
 * RegAlterarValor_SAT and RegRetornarValor_SAT share the same path parsing, the same nested
 * if/else dispatch and the same error mapping: -99 for an unknown or too-short path, and -122 when
 * a null is met while walking the tree. completaXml replaces null sections with fresh defaults and
 * asks the others to fill in their own gaps.
 */
package br.com.tellevia.framework.mobile.sat.xmlConfiguracao;

import br.com.tellevia.framework.mobile.exception.TelleviaCheckedException;
import br.com.tellevia.framework.mobile.sat.PersistenciaXML;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Default
@Root(name="DARUMAMOBILESAT")
@Order(elements={"CONFIGURACAO", "IDENTIFICACAO_CFE", "EMIT", "PROD", "IMPOSTO"})
public class SAT_Framework_XML 
{
	// Every section is created in its field initializer, so a tree built by the constructor is
	// already complete when the constructor persists it, and the dispatch methods never meet a
	// null section on that path.
	@Element
	private Configuracao CONFIGURACAO = new Configuracao();
	@Element
	private IdentificacaoCFe IDENTIFICACAO_CFE = new IdentificacaoCFe();
	@Element
	private Emit EMIT = new Emit();
	@Element
	private Prod PROD = new Prod();
	@Element
	private Imposto IMPOSTO = new Imposto(true);
	
	// Hands the freshly built default tree to PersistenciaXML.persiste right away. If persiste
	// throws, the constructor throws too, so the caller never gets an instance whose defaults were
	// not persisted.
	public SAT_Framework_XML() throws TelleviaCheckedException
	{
		PersistenciaXML.persiste(this);
	}
	
	// The private getters are used only by the two dispatch methods. Because they return the
	// stored objects and not copies, calls such as getCONFIGURACAO().setCPF(...) change this
	// instance directly.
	private Configuracao getCONFIGURACAO()
	{
		return CONFIGURACAO;
	}
	
	private Emit getEMIT()
	{
		return EMIT;
	}
	
	private IdentificacaoCFe getIDENTIFICACAO_CFE()
	{
		return IDENTIFICACAO_CFE;
	}	
	
	private Imposto getIMPOSTO()
	{
		return IMPOSTO;
	}
	
	private Prod getPROD()
	{
		return PROD;
	}

	// Sets one leaf value chosen by aCaminho, then persists the whole tree. The path is split on
	// backslashes and lowercased, so matching ignores case. For example,
	// "Imposto\ICMS\ICMS00\pICMS" becomes ["imposto","icms","icms00","picms"], which reaches
	// getIMPOSTO().getICMS().getICMS00().setpICMS(aValor). Segments past the last one a branch
	// reads are ignored, so "Emit\IE\extra" still sets IE. aValor is passed to the setter as
	// given. aCaminho must not be null, because split runs before the try block, so a null path is
	// not turned into a coded error.
	public void RegAlterarValor_SAT(String aCaminho, String aValor) throws TelleviaCheckedException 
	{
		// The regex "\\\\" matches one literal backslash. String.split drops trailing empty
		// strings, so "Configuracao\" yields only ["configuracao"]. Reading index 1 then throws
		// ArrayIndexOutOfBoundsException, which the catch below maps to -99. An empty path yields
		// [""], which matches no section and fails at the last else with an empty tag name.
		String[] aCamposCaminho = aCaminho.split("\\\\");		
		
		// The array is lowercased in place, so every comparison below must use lowercase literals.
		// A mixed-case literal added to a branch would never match.
		for(int i = 0; i < aCamposCaminho.length; i++)
		{
			aCamposCaminho[i] = aCamposCaminho[i].toLowerCase();
		}
		
		try
		{
			// The first segment picks the section, and each section reads a fixed depth.
			// configuracao, identificacao_cfe, emit and prod take two segments. imposto\issqn
			// takes three. imposto\icms, imposto\pis and imposto\cofins take four, with the third
			// segment naming a group and the fourth a field.
			if(aCamposCaminho[0].equals("configuracao"))
			{
				if(aCamposCaminho[1].equals("marcasat"))
				{
					getCONFIGURACAO().setMarcaSAT(aValor);
				}
				else if(aCamposCaminho[1].equals("numerosessao"))
				{
					getCONFIGURACAO().setNumeroSessao(aValor);
				}
				else if(aCamposCaminho[1].equals("caracterseparador"))
				{
					getCONFIGURACAO().setCaracterSeparador(aValor);
				}
				else if(aCamposCaminho[1].equals("codigodeativacao"))
				{
					getCONFIGURACAO().setCodigoDeAtivacao(aValor);
				}
				else if(aCamposCaminho[1].equals("chaveconsulta"))
				{
					getCONFIGURACAO().setChaveConsulta(aValor);
				}
				else if(aCamposCaminho[1].equals("cpf"))
				{
					getCONFIGURACAO().setCPF(aValor);
				}
				else if(aCamposCaminho[1].equals("enviarxml"))
				{
					getCONFIGURACAO().setEnviarXML(aValor);
				}
				else if(aCamposCaminho[1].equals("copiaseguranca"))
				{
					getCONFIGURACAO().setCopiaSeguranca(aValor);
				}
				else if(aCamposCaminho[1].equals("localarquivos"))
				{
					getCONFIGURACAO().setLocalArquivos(aValor);
				}
				else if(aCamposCaminho[1].equals("concentrador"))
				{
					getCONFIGURACAO().setConcentrador(aValor);
				}
				else if(aCamposCaminho[1].equals("versaodadosent"))
				{
					getCONFIGURACAO().setVersaoDadosEnt(aValor);
				}
				else if(aCamposCaminho[1].equals("impressora"))
				{
					getCONFIGURACAO().setImpressora(aValor);
				}
				else if(aCamposCaminho[1].equals("qrcodebmp"))
				{					
					getCONFIGURACAO().setQrcodeBMP(aValor);
				}
				else if(aCamposCaminho[1].equals("impressaocompleta"))
				{					
					getCONFIGURACAO().setImpressaoCompleta(aValor);
				}
				else if(aCamposCaminho[1].equals("locallogo"))
				{					
					getCONFIGURACAO().setLocalLogo(aValor);
				}
				else
				{
					// An unknown name at any level throws -99 with the segment that failed,
					// already lowercased, in the message. Because it throws before the persiste
					// call at the end, an unknown path never persists anything.
					throw new TelleviaCheckedException(-99, "Tag nao encontrada: " + aCamposCaminho[1]);
				}
			}
			else if(aCamposCaminho[0].equals("identificacao_cfe"))
			{
				// Names such as "cnpj" also appear under emit. The first segment decides which
				// object receives the value, so "identificacao_cfe\cnpj" and "emit\cnpj" set two
				// separate fields.
				if(aCamposCaminho[1].equals("cnpj"))
				{
					getIDENTIFICACAO_CFE().setCNPJ(aValor);
				}
				else if(aCamposCaminho[1].equals("signac"))
				{
					getIDENTIFICACAO_CFE().setSignAC(aValor);
				}
				else if(aCamposCaminho[1].equals("numerocaixa"))
				{
					getIDENTIFICACAO_CFE().setNumeroCaixa(aValor);
				}
				else if(aCamposCaminho[1].equals("nnf"))
				{
					getIDENTIFICACAO_CFE().setnNF(aValor);
				}
				else if(aCamposCaminho[1].equals("nserie"))
				{
					getIDENTIFICACAO_CFE().setnSerie(aValor);
				}
				else if(aCamposCaminho[1].equals("datahoraemissao"))
				{					
					getIDENTIFICACAO_CFE().setDataHoraEmissao(aValor);
				}
				else if(aCamposCaminho[1].equals("vtotalcfe"))
				{					
					getIDENTIFICACAO_CFE().setvTotalCfe(aValor);
				}
				else
				{
					throw new TelleviaCheckedException(-99, "Tag nao encontrada: " + aCamposCaminho[1]);
				}
			}
			else if(aCamposCaminho[0].equals("emit"))
			{
				if(aCamposCaminho[1].equals("cnpj"))
				{
					getEMIT().setCNPJ(aValor);
				}
				else if(aCamposCaminho[1].equals("ie"))
				{
					getEMIT().setIE(aValor);
				}
				else if(aCamposCaminho[1].equals("im"))
				{
					getEMIT().setIM(aValor);
				}
				else if(aCamposCaminho[1].equals("cregtribissqn"))
				{
					getEMIT().setcRegTribISSQN(aValor);
				}
				else if(aCamposCaminho[1].equals("indratissqn"))
				{					
					getEMIT().setIndRatISSQN(aValor);
				}
				else
				{
					throw new TelleviaCheckedException(-99, "Tag nao encontrada: " + aCamposCaminho[1]);
				}
			}
			else if(aCamposCaminho[0].equals("prod"))
			{
				if(aCamposCaminho[1].equals("indregra"))
				{
					getPROD().setIndRegra(aValor);
				}
				else if(aCamposCaminho[1].equals("cfop"))
				{
					getPROD().setCFOP(aValor);
				}
				else if(aCamposCaminho[1].equals("urlqrcode"))
				{
					getPROD().setUrlQRCode(aValor);
				}
				else if(aCamposCaminho[1].equals("ncm"))
				{
					getPROD().setNCM(aValor);
				}
				else
				{
					throw new TelleviaCheckedException(-99, "Tag nao encontrada: " + aCamposCaminho[1]);
				}
			}
			else if(aCamposCaminho[0].equals("imposto"))
			{
				// The ICMS groups differ in which leaves they accept. icms00 and icmssn900 take
				// three fields each, icms40 takes orig and cst, and icmssn102 takes orig and
				// csosn. A leaf valid in one group gives -99 in another, for example
				// "imposto\icms\icms40\picms".
				if(aCamposCaminho[1].equals("icms"))
				{
					if(aCamposCaminho[2].equals("icms00"))
					{
						if(aCamposCaminho[3].equals("orig"))
						{
							getIMPOSTO().getICMS().getICMS00().setOrig(aValor);
						}
						else if(aCamposCaminho[3].equals("cst"))
						{
							getIMPOSTO().getICMS().getICMS00().setCST(aValor);
						}
						else if(aCamposCaminho[3].equals("picms"))
						{
							getIMPOSTO().getICMS().getICMS00().setpICMS(aValor);
						}
						else
						{
							throw new TelleviaCheckedException(-99, "Tag nao encontrada: " + aCamposCaminho[3]);
						}
					}
					else if(aCamposCaminho[2].equals("icms40"))
					{
						if(aCamposCaminho[3].equals("orig"))
						{
							getIMPOSTO().getICMS().getICMS40().setOrig(aValor);
						}
						else if(aCamposCaminho[3].equals("cst"))
						{
							getIMPOSTO().getICMS().getICMS40().setCST(aValor);
						}
						else
						{
							throw new TelleviaCheckedException(-99, "Tag nao encontrada: " + aCamposCaminho[3]);
						}
					}
					else if(aCamposCaminho[2].equals("icmssn102"))
					{
						if(aCamposCaminho[3].equals("orig"))
						{
							getIMPOSTO().getICMS().getICMSSN102().setOrig(aValor);
						}
						else if(aCamposCaminho[3].equals("csosn"))
						{
							getIMPOSTO().getICMS().getICMSSN102().setCSOSN(aValor);
						}
						else
						{
							throw new TelleviaCheckedException(-99, "Tag nao encontrada: " + aCamposCaminho[3]);
						}
					}
					else if(aCamposCaminho[2].equals("icmssn900"))
					{
						if(aCamposCaminho[3].equals("orig"))
						{
							getIMPOSTO().getICMS().getICMSSN900().setOrig(aValor);
						}
						else if(aCamposCaminho[3].equals("csosn"))
						{
							getIMPOSTO().getICMS().getICMSSN900().setCSOSN(aValor);
						}
						else if(aCamposCaminho[3].equals("picms"))
						{
							getIMPOSTO().getICMS().getICMSSN900().setpICMS(aValor);
						}
						else
						{
							throw new TelleviaCheckedException(-99, "Tag nao encontrada: " + aCamposCaminho[3]);
						}
					}
					else
					{
						throw new TelleviaCheckedException(-99, "Tag nao encontrada: " + aCamposCaminho[2]);
					}
				}
				else if(aCamposCaminho[1].equals("issqn"))
				{
					// ISSQN has no group level, so the field name is the third segment and any
					// fourth segment is ignored, e.g. "Imposto\ISSQN\vAliq".
					if(aCamposCaminho[2].equals("vdeducissqn"))
					{
						getIMPOSTO().getISSQN().setvDeducISSQN(aValor);
					}
					else if(aCamposCaminho[2].equals("valiq"))
					{
						getIMPOSTO().getISSQN().setvAliq(aValor);
					}
					else if(aCamposCaminho[2].equals("cmunfg"))
					{
						getIMPOSTO().getISSQN().setcMunFG(aValor);
					}
					else if(aCamposCaminho[2].equals("clistserv"))
					{
						getIMPOSTO().getISSQN().setcListServ(aValor);
					}
					else if(aCamposCaminho[2].equals("cservtribmun"))
					{
						getIMPOSTO().getISSQN().setcServTribMun(aValor);
					}
					else if(aCamposCaminho[2].equals("cnatop"))
					{
						getIMPOSTO().getISSQN().setcNatOp(aValor);
					}
					else if(aCamposCaminho[2].equals("indincfisc"))
					{
						getIMPOSTO().getISSQN().setIndIncFisc(aValor);
					}
					else
					{
						throw new TelleviaCheckedException(-99, "Tag nao encontrada: " + aCamposCaminho[2]);
					}
				}
				else if(aCamposCaminho[1].equals("pis"))
				{
					// PIS groups accept different leaves. pisnt and pissn take only cst, pisst has
					// no cst but takes ppis, vbc, valiqprod and qbcprod, and pisoutr takes all
					// five. Paths naming a leaf outside a group's list end in that group's else
					// branch.
					if(aCamposCaminho[2].equals("pisaliq"))
					{
						if(aCamposCaminho[3].equals("cst"))
						{
							getIMPOSTO().getPIS().getPISALIQ().setCST(aValor);
						}
						else if(aCamposCaminho[3].equals("vbc"))
						{
							getIMPOSTO().getPIS().getPISALIQ().setvBC(aValor);
						}
						else if(aCamposCaminho[3].equals("ppis"))
						{
							getIMPOSTO().getPIS().getPISALIQ().setpPIS(aValor);
						}
						else
						{
							throw new TelleviaCheckedException(-99, "Tag nao encontrada: " + aCamposCaminho[3]);
						}
					}
					else if(aCamposCaminho[2].equals("pisqtde"))
					{
						if(aCamposCaminho[3].equals("cst"))
						{
							getIMPOSTO().getPIS().getPISQTDE().setCST(aValor);
						}
						else if(aCamposCaminho[3].equals("qbcprod"))
						{
							getIMPOSTO().getPIS().getPISQTDE().setqBCProd(aValor);
						}
						else if(aCamposCaminho[3].equals("valiqprod"))
						{
							getIMPOSTO().getPIS().getPISQTDE().setvAliqProd(aValor);
						}
						else
						{
							throw new TelleviaCheckedException(-99, "Tag nao encontrada: " + aCamposCaminho[3]);
						}
					}
					else if(aCamposCaminho[2].equals("pisnt"))
					{
						if(aCamposCaminho[3].equals("cst"))
						{
							getIMPOSTO().getPIS().getPISNT().setCST(aValor);
						}
						else
						{
							throw new TelleviaCheckedException(-99, "Tag nao encontrada: " + aCamposCaminho[3]);
						}
					}
					else if(aCamposCaminho[2].equals("pissn"))
					{
						if(aCamposCaminho[3].equals("cst"))
						{
							getIMPOSTO().getPIS().getPISSN().setCST(aValor);
						}
						else
						{
							throw new TelleviaCheckedException(-99, "Tag nao encontrada: " + aCamposCaminho[3]);
						}
					}
					else if(aCamposCaminho[2].equals("pisoutr"))
					{
						if(aCamposCaminho[3].equals("cst"))
						{
							getIMPOSTO().getPIS().getPISOUTR().setCST(aValor);
						}
						else if(aCamposCaminho[3].equals("vbc"))
						{
							getIMPOSTO().getPIS().getPISOUTR().setvBC(aValor);
						}
						else if(aCamposCaminho[3].equals("ppis"))
						{
							getIMPOSTO().getPIS().getPISOUTR().setpPIS(aValor);
						}
						else if(aCamposCaminho[3].equals("valiqprod"))
						{
							getIMPOSTO().getPIS().getPISOUTR().setvAliqProd(aValor);
						}
						else if(aCamposCaminho[3].equals("qbcprod"))
						{
							getIMPOSTO().getPIS().getPISOUTR().setqBCProd(aValor);
						}
						else
						{
							throw new TelleviaCheckedException(-99, "Tag nao encontrada: " + aCamposCaminho[3]);
						}
					}
					else if(aCamposCaminho[2].equals("pisst"))
					{
						if(aCamposCaminho[3].equals("ppis"))
						{
							getIMPOSTO().getPIS().getPISST().setpPIS(aValor);
						}
						else if(aCamposCaminho[3].equals("vbc"))
						{
							getIMPOSTO().getPIS().getPISST().setvBC(aValor);
						}
						else if(aCamposCaminho[3].equals("valiqprod"))
						{
							getIMPOSTO().getPIS().getPISST().setvAliqProd(aValor);
						}
						else if(aCamposCaminho[3].equals("qbcprod"))
						{
							getIMPOSTO().getPIS().getPISST().setqBCProd(aValor);
						}
						else
						{
							throw new TelleviaCheckedException(-99, "Tag nao encontrada: " + aCamposCaminho[3]);
						}
					}
					else
					{
						throw new TelleviaCheckedException(-99, "Tag nao encontrada: " + aCamposCaminho[2]);
					}
				}
				else if(aCamposCaminho[1].equals("cofins"))
				{
					// The COFINS groups follow the PIS layout group for group, with pcofins in
					// place of ppis, so a change to one tax branch usually needs the same change
					// in the other.
					if(aCamposCaminho[2].equals("cofinsaliq"))
					{
						if(aCamposCaminho[3].equals("cst"))
						{
							getIMPOSTO().getCOFINS().getCOFINSALIQ().setCST(aValor);
						}
						else if(aCamposCaminho[3].equals("vbc"))
						{
							getIMPOSTO().getCOFINS().getCOFINSALIQ().setvBC(aValor);
						}
						else if(aCamposCaminho[3].equals("pcofins"))
						{
							getIMPOSTO().getCOFINS().getCOFINSALIQ().setpCOFINS(aValor);
						}
						else
						{
							throw new TelleviaCheckedException(-99, "Tag nao encontrada: " + aCamposCaminho[3]);
						}
					}
					else if(aCamposCaminho[2].equals("cofinsqtde"))
					{
						if(aCamposCaminho[3].equals("cst"))
						{
							getIMPOSTO().getCOFINS().getCOFINSQTDE().setCST(aValor);
						}
						else if(aCamposCaminho[3].equals("qbcprod"))
						{
							getIMPOSTO().getCOFINS().getCOFINSQTDE().setqBCProd(aValor);
						}
						else if(aCamposCaminho[3].equals("valiqprod"))
						{
							getIMPOSTO().getCOFINS().getCOFINSQTDE().setvAliqProd(aValor);
						}
						else
						{
							throw new TelleviaCheckedException(-99, "Tag nao encontrada: " + aCamposCaminho[3]);
						}
					}
					else if(aCamposCaminho[2].equals("cofinsnt"))
					{
						if(aCamposCaminho[3].equals("cst"))
						{
							getIMPOSTO().getCOFINS().getCOFINSNT().setCST(aValor);
						}
						else
						{
							throw new TelleviaCheckedException(-99, "Tag nao encontrada: " + aCamposCaminho[3]);
						}
					}
					else if(aCamposCaminho[2].equals("cofinssn"))
					{
						if(aCamposCaminho[3].equals("cst"))
						{
							getIMPOSTO().getCOFINS().getCOFINSSN().setCST(aValor);
						}
						else
						{
							throw new TelleviaCheckedException(-99, "Tag nao encontrada: " + aCamposCaminho[3]);
						}
					}
					else if(aCamposCaminho[2].equals("cofinsoutr"))
					{
						if(aCamposCaminho[3].equals("cst"))
						{
							getIMPOSTO().getCOFINS().getCOFINSOUTR().setCST(aValor);
						}
						else if(aCamposCaminho[3].equals("vbc"))
						{
							getIMPOSTO().getCOFINS().getCOFINSOUTR().setvBC(aValor);
						}
						else if(aCamposCaminho[3].equals("pcofins"))
						{
							getIMPOSTO().getCOFINS().getCOFINSOUTR().setpCOFINS(aValor);
						}
						else if(aCamposCaminho[3].equals("valiqprod"))
						{
							getIMPOSTO().getCOFINS().getCOFINSOUTR().setvAliqProd(aValor);
						}
						else if(aCamposCaminho[3].equals("qbcprod"))
						{
							getIMPOSTO().getCOFINS().getCOFINSOUTR().setqBCProd(aValor);
						}
						else
						{
							throw new TelleviaCheckedException(-99, "Tag nao encontrada: " + aCamposCaminho[3]);
						}
					}
					else if(aCamposCaminho[2].equals("cofinsst"))
					{
						if(aCamposCaminho[3].equals("pcofins"))
						{
							getIMPOSTO().getCOFINS().getCOFINSST().setpCOFINS(aValor);
						}
						else if(aCamposCaminho[3].equals("vbc"))
						{
							getIMPOSTO().getCOFINS().getCOFINSST().setvBC(aValor);
						}
						else if(aCamposCaminho[3].equals("valiqprod"))
						{
							getIMPOSTO().getCOFINS().getCOFINSST().setvAliqProd(aValor);
						}
						else if(aCamposCaminho[3].equals("qbcprod"))
						{
							getIMPOSTO().getCOFINS().getCOFINSST().setqBCProd(aValor);
						}
						else
						{
							throw new TelleviaCheckedException(-99, "Tag nao encontrada: " + aCamposCaminho[3]);
						}
					}
					else
					{
						throw new TelleviaCheckedException(-99, "Tag nao encontrada: " + aCamposCaminho[2]);
					}
				}
				else
				{
					throw new TelleviaCheckedException(-99, "Tag nao encontrada: " + aCamposCaminho[1]);
				}
			}
			else
			{
				throw new TelleviaCheckedException(-99, "Tag nao encontrada: " + aCamposCaminho[0]);
			}
			
			// Reached only after exactly one setter has run without throwing. If persiste fails,
			// its exception propagates, but the value set in memory stays changed.
			PersistenciaXML.persiste(this);
		}
		catch(NullPointerException e)
		{
			// Any NullPointerException raised in the try block is reported as -122. This covers a
			// null section or sub-group met on the way down, and also one raised inside a setter
			// or inside persiste. The original exception is not kept as a cause.
			throw new TelleviaCheckedException(-122, "Tag obrigatoria nao informada (No XML de configuracao).");
		}
		catch(TelleviaCheckedException de)
		{
			// Rethrown unchanged so the -99 errors built in the branches, and any
			// TelleviaCheckedException from persiste, keep their own code and message instead of
			// falling into the generic handlers.
			throw de;
		}
		catch(ArrayIndexOutOfBoundsException e)
		{
			// Raised when the path has fewer segments than the chosen branch reads, e.g.
			// "Imposto\PIS" reads index 2 and fails. The message carries no tag name, because the
			// segment that is missing cannot be named.
			throw new TelleviaCheckedException(-99, "Tag nao encontrada.");
		}
	}
	
	// Returns the leaf value at aCaminho, using the same splitting, lowercasing, branch layout and
	// error codes as RegAlterarValor_SAT, but it changes nothing and does not persist. For
	// example, "EMIT\cnpj" returns getEMIT().getCNPJ(). A null from a leaf getter is returned as
	// is; only a null met while walking the tree becomes -122. As in the setter, a null aCaminho
	// fails at split before the try block.
	public String RegRetornarValor_SAT(String aCaminho) throws TelleviaCheckedException 
	{
		// Splitting on a single backslash works as in the setter, so a trailing backslash also
		// drops the empty last segment and leads to the -99 "Tag nao encontrada." error.
		String[] aCamposCaminho = aCaminho.split("\\\\");		
		
		for(int i = 0; i < aCamposCaminho.length; i++)
		{
			aCamposCaminho[i] = aCamposCaminho[i].toLowerCase();
		}

		try
		{
			if(aCamposCaminho[0].equals("configuracao"))
			{
				if(aCamposCaminho[1].equals("marcasat"))
				{
					return getCONFIGURACAO().getMarcaSAT();
				}
				else if(aCamposCaminho[1].equals("numerosessao"))
				{
					return getCONFIGURACAO().getNumeroSessao();
				}
				else if(aCamposCaminho[1].equals("caracterseparador"))
				{
					return getCONFIGURACAO().getCaracterSeparador();
				}
				else if(aCamposCaminho[1].equals("codigodeativacao"))
				{
					return getCONFIGURACAO().getCodigoDeAtivacao();
				}
				else if(aCamposCaminho[1].equals("chaveconsulta"))
				{
					return getCONFIGURACAO().getChaveConsulta();
				}
				else if(aCamposCaminho[1].equals("cpf"))
				{
					return getCONFIGURACAO().getCPF();
				}
				else if(aCamposCaminho[1].equals("enviarxml"))
				{
					return getCONFIGURACAO().getEnviarXML();
				}
				else if(aCamposCaminho[1].equals("copiaseguranca"))
				{
					return getCONFIGURACAO().getCopiaSeguranca();
				}
				else if(aCamposCaminho[1].equals("localarquivos"))
				{
					return getCONFIGURACAO().getLocalArquivos();
				}
				else if(aCamposCaminho[1].equals("concentrador"))
				{
					return getCONFIGURACAO().getConcentrador();
				}
				else if(aCamposCaminho[1].equals("versaodadosent"))
				{
					return getCONFIGURACAO().getVersaoDadosEnt();
				}
				else if(aCamposCaminho[1].equals("impressora"))
				{
					return getCONFIGURACAO().getImpressora();
				}
				else if(aCamposCaminho[1].equals("qrcodebmp"))
				{
					return getCONFIGURACAO().getQrcodeBMP();
				}
				else if(aCamposCaminho[1].equals("impressaocompleta"))
				{
					return getCONFIGURACAO().getImpressaoCompleta();
				}
				else if(aCamposCaminho[1].equals("locallogo"))
				{
					return getCONFIGURACAO().getLocalLogo();
				}
				else
				{
					throw new TelleviaCheckedException(-99, "Tag nao encontrada: " + aCamposCaminho[1]);
				}
			}
			else if(aCamposCaminho[0].equals("identificacao_cfe"))
			{
				if(aCamposCaminho[1].equals("cnpj"))
				{
					return getIDENTIFICACAO_CFE().getCNPJ();
				}
				else if(aCamposCaminho[1].equals("signac"))
				{
					return getIDENTIFICACAO_CFE().getSignAC();
				}
				else if(aCamposCaminho[1].equals("numerocaixa"))
				{
					return getIDENTIFICACAO_CFE().getNumeroCaixa();
				}
				else if(aCamposCaminho[1].equals("nnf"))
				{
					return getIDENTIFICACAO_CFE().getnNF();
				}
				else if(aCamposCaminho[1].equals("nserie"))
				{
					return getIDENTIFICACAO_CFE().getnSerie();
				}
				else if(aCamposCaminho[1].equals("datahoraemissao"))
				{
					return getIDENTIFICACAO_CFE().getDataHoraEmissao();
				}
				else if(aCamposCaminho[1].equals("vtotalcfe"))
				{
					return getIDENTIFICACAO_CFE().getvTotalCfe();
				}
				else
				{
					throw new TelleviaCheckedException(-99, "Tag nao encontrada: " + aCamposCaminho[1]);
				}
			}
			else if(aCamposCaminho[0].equals("emit"))
			{
				if(aCamposCaminho[1].equals("cnpj"))
				{
					return getEMIT().getCNPJ();
				}
				else if(aCamposCaminho[1].equals("ie"))
				{
					return getEMIT().getIE();
				}
				else if(aCamposCaminho[1].equals("im"))
				{
					return getEMIT().getIM();
				}
				else if(aCamposCaminho[1].equals("cregtribissqn"))
				{
					return getEMIT().getcRegTribISSQN();
				}
				else if(aCamposCaminho[1].equals("indratissqn"))
				{					
					return getEMIT().getIndRatISSQN();
				}
				else
				{
					throw new TelleviaCheckedException(-99, "Tag nao encontrada: " + aCamposCaminho[1]);
				}
			}
			else if(aCamposCaminho[0].equals("prod"))
			{
				// The prod branch tests ncm before urlqrcode, the reverse of the setter. The names
				// are distinct, so the order does not change the result.
				if(aCamposCaminho[1].equals("indregra"))
				{
					return getPROD().getIndRegra();
				}
				else if(aCamposCaminho[1].equals("cfop"))
				{
					return getPROD().getCFOP();
				}
				else if(aCamposCaminho[1].equals("ncm"))
				{
					return getPROD().getNCM();
				}
				else if(aCamposCaminho[1].equals("urlqrcode"))
				{
					return getPROD().getUrlQRCode();
				}
				else
				{
					throw new TelleviaCheckedException(-99, "Tag nao encontrada: " + aCamposCaminho[1]);
				}
			}
			else if(aCamposCaminho[0].equals("imposto"))
			{
				// ICMS reads follow the same group and leaf lists as the setter, so any path
				// accepted by one method for ICMS is accepted by the other.
				if(aCamposCaminho[1].equals("icms"))
				{
					if(aCamposCaminho[2].equals("icms00"))
					{
						if(aCamposCaminho[3].equals("orig"))
						{
							return getIMPOSTO().getICMS().getICMS00().getOrig();
						}
						else if(aCamposCaminho[3].equals("cst"))
						{
							return getIMPOSTO().getICMS().getICMS00().getCST();
						}
						else if(aCamposCaminho[3].equals("picms"))
						{
							return getIMPOSTO().getICMS().getICMS00().getpICMS();
						}
						else
						{
							throw new TelleviaCheckedException(-99, "Tag nao encontrada: " + aCamposCaminho[3]);	
						}
					}
					else if(aCamposCaminho[2].equals("icms40"))
					{
						if(aCamposCaminho[3].equals("orig"))
						{
							return getIMPOSTO().getICMS().getICMS40().getOrig();
						}
						else if(aCamposCaminho[3].equals("cst"))
						{
							return getIMPOSTO().getICMS().getICMS40().getCST();
						}
						else
						{
							throw new TelleviaCheckedException(-99, "Tag nao encontrada: " + aCamposCaminho[3]);
						}
					}
					else if(aCamposCaminho[2].equals("icmssn102"))
					{
						if(aCamposCaminho[3].equals("orig"))
						{
							return getIMPOSTO().getICMS().getICMSSN102().getOrig();
						}
						else if(aCamposCaminho[3].equals("csosn"))
						{
							return getIMPOSTO().getICMS().getICMSSN102().getCSOSN();
						}
						else
						{
							throw new TelleviaCheckedException(-99, "Tag nao encontrada: " + aCamposCaminho[3]);
						}
					}
					else if(aCamposCaminho[2].equals("icmssn900"))
					{
						if(aCamposCaminho[3].equals("orig"))
						{
							return getIMPOSTO().getICMS().getICMSSN900().getOrig();
						}
						else if(aCamposCaminho[3].equals("csosn"))
						{
							return getIMPOSTO().getICMS().getICMSSN900().getCSOSN();
						}
						else if(aCamposCaminho[3].equals("picms"))
						{
							return getIMPOSTO().getICMS().getICMSSN900().getpICMS();
						}
						else
						{
							throw new TelleviaCheckedException(-99, "Tag nao encontrada: " + aCamposCaminho[3]);
						}
					}
					else
					{
						throw new TelleviaCheckedException(-99, "Tag nao encontrada: " + aCamposCaminho[2]);
					}
				}
				else if(aCamposCaminho[1].equals("issqn"))
				{
					// ISSQN is read at depth three like in the setter. A fourth segment is
					// ignored, so "imposto\issqn\cmunfg\x" still returns cMunFG.
					if(aCamposCaminho[2].equals("vdeducissqn"))
					{
						return getIMPOSTO().getISSQN().getvDeducISSQN();
					}
					else if(aCamposCaminho[2].equals("valiq"))
					{
						return getIMPOSTO().getISSQN().getvAliq();
					}
					else if(aCamposCaminho[2].equals("cmunfg"))
					{
						return getIMPOSTO().getISSQN().getcMunFG();
					}
					else if(aCamposCaminho[2].equals("clistserv"))
					{
						return getIMPOSTO().getISSQN().getcListServ();
					}
					else if(aCamposCaminho[2].equals("cservtribmun"))
					{
						return getIMPOSTO().getISSQN().getcServTribMun();
					}
					else if(aCamposCaminho[2].equals("cnatop"))
					{
						return getIMPOSTO().getISSQN().getcNatOp();
					}
					else if(aCamposCaminho[2].equals("indincfisc"))
					{
						return getIMPOSTO().getISSQN().getIndIncFisc();
					}
					else
					{
						throw new TelleviaCheckedException(-99, "Tag nao encontrada: " + aCamposCaminho[2]);
					}
				}
				else if(aCamposCaminho[1].equals("pis"))
				{
					// PIS reads offer the same leaves per group as the setter. A leaf added to
					// only one method makes reads and writes of that path disagree.
					if(aCamposCaminho[2].equals("pisaliq"))
					{
						if(aCamposCaminho[3].equals("cst"))
						{
							return getIMPOSTO().getPIS().getPISALIQ().getCST();
						}
						else if(aCamposCaminho[3].equals("vbc"))
						{
							return getIMPOSTO().getPIS().getPISALIQ().getvBC();
						}
						else if(aCamposCaminho[3].equals("ppis"))
						{
							return getIMPOSTO().getPIS().getPISALIQ().getpPIS();
						}
						else
						{
							throw new TelleviaCheckedException(-99, "Tag nao encontrada: " + aCamposCaminho[3]);
						}
					}
					else if(aCamposCaminho[2].equals("pisqtde"))
					{
						if(aCamposCaminho[3].equals("cst"))
						{
							return getIMPOSTO().getPIS().getPISQTDE().getCST();
						}
						else if(aCamposCaminho[3].equals("qbcprod"))
						{
							return getIMPOSTO().getPIS().getPISQTDE().getqBCProd();
						}
						else if(aCamposCaminho[3].equals("valiqprod"))
						{
							return getIMPOSTO().getPIS().getPISQTDE().getvAliqProd();
						}
						else
						{
							throw new TelleviaCheckedException(-99, "Tag nao encontrada: " + aCamposCaminho[3]);
						}
					}
					else if(aCamposCaminho[2].equals("pisnt"))
					{
						if(aCamposCaminho[3].equals("cst"))
						{
							return getIMPOSTO().getPIS().getPISNT().getCST();
						}
						else
						{
							throw new TelleviaCheckedException(-99, "Tag nao encontrada: " + aCamposCaminho[3]);
						}
					}
					else if(aCamposCaminho[2].equals("pissn"))
					{
						if(aCamposCaminho[3].equals("cst"))
						{
							return getIMPOSTO().getPIS().getPISSN().getCST();
						}
						else
						{
							throw new TelleviaCheckedException(-99, "Tag nao encontrada: " + aCamposCaminho[3]);
						}
					}
					else if(aCamposCaminho[2].equals("pisoutr"))
					{
						if(aCamposCaminho[3].equals("cst"))
						{
							return getIMPOSTO().getPIS().getPISOUTR().getCST();
						}
						else if(aCamposCaminho[3].equals("vbc"))
						{
							return getIMPOSTO().getPIS().getPISOUTR().getvBC();
						}
						else if(aCamposCaminho[3].equals("ppis"))
						{
							return getIMPOSTO().getPIS().getPISOUTR().getpPIS();
						}
						else if(aCamposCaminho[3].equals("valiqprod"))
						{
							return getIMPOSTO().getPIS().getPISOUTR().getvAliqProd();
						}
						else if(aCamposCaminho[3].equals("qbcprod"))
						{
							return getIMPOSTO().getPIS().getPISOUTR().getqBCProd();
						}
						else
						{
							throw new TelleviaCheckedException(-99, "Tag nao encontrada: " + aCamposCaminho[3]);
						}
					}
					else if(aCamposCaminho[2].equals("pisst"))
					{
						if(aCamposCaminho[3].equals("ppis"))
						{
							return getIMPOSTO().getPIS().getPISST().getpPIS();
						}
						else if(aCamposCaminho[3].equals("vbc"))
						{
							return getIMPOSTO().getPIS().getPISST().getvBC();
						}
						else if(aCamposCaminho[3].equals("valiqprod"))
						{
							return getIMPOSTO().getPIS().getPISST().getvAliqProd();
						}
						else if(aCamposCaminho[3].equals("qbcprod"))
						{
							return getIMPOSTO().getPIS().getPISST().getqBCProd();
						}
						else
						{
							throw new TelleviaCheckedException(-99, "Tag nao encontrada: " + aCamposCaminho[3]);
						}
					}
					else
					{
						throw new TelleviaCheckedException(-99, "Tag nao encontrada: " + aCamposCaminho[2]);
					}
				}
				else if(aCamposCaminho[1].equals("cofins"))
				{
					// The COFINS read branches mirror the PIS ones, keeping the same leaf lists
					// per group as the COFINS setter branches.
					if(aCamposCaminho[2].equals("cofinsaliq"))
					{
						if(aCamposCaminho[3].equals("cst"))
						{
							return getIMPOSTO().getCOFINS().getCOFINSALIQ().getCST();
						}
						else if(aCamposCaminho[3].equals("vbc"))
						{
							return getIMPOSTO().getCOFINS().getCOFINSALIQ().getvBC();
						}
						else if(aCamposCaminho[3].equals("pcofins"))
						{
							return getIMPOSTO().getCOFINS().getCOFINSALIQ().getpCOFINS();
						}
						else
						{
							throw new TelleviaCheckedException(-99, "Tag nao encontrada: " + aCamposCaminho[3]);
						}
					}
					else if(aCamposCaminho[2].equals("cofinsqtde"))
					{
						if(aCamposCaminho[3].equals("cst"))
						{
							return getIMPOSTO().getCOFINS().getCOFINSQTDE().getCST();
						}
						else if(aCamposCaminho[3].equals("qbcprod"))
						{
							return getIMPOSTO().getCOFINS().getCOFINSQTDE().getqBCProd();
						}
						else if(aCamposCaminho[3].equals("valiqprod"))
						{
							return getIMPOSTO().getCOFINS().getCOFINSQTDE().getvAliqProd();
						}
						else
						{
							throw new TelleviaCheckedException(-99, "Tag nao encontrada: " + aCamposCaminho[3]);
						}
					}
					else if(aCamposCaminho[2].equals("cofinsnt"))
					{
						if(aCamposCaminho[3].equals("cst"))
						{
							return getIMPOSTO().getCOFINS().getCOFINSNT().getCST();
						}
						else
						{
							throw new TelleviaCheckedException(-99, "Tag nao encontrada: " + aCamposCaminho[3]);
						}
					}
					else if(aCamposCaminho[2].equals("cofinssn"))
					{
						if(aCamposCaminho[3].equals("cst"))
						{
							return getIMPOSTO().getCOFINS().getCOFINSSN().getCST();
						}
						else
						{
							throw new TelleviaCheckedException(-99, "Tag nao encontrada: " + aCamposCaminho[3]);
						}
					}
					else if(aCamposCaminho[2].equals("cofinsoutr"))
					{
						if(aCamposCaminho[3].equals("cst"))
						{
							return getIMPOSTO().getCOFINS().getCOFINSOUTR().getCST();
						}
						else if(aCamposCaminho[3].equals("vbc"))
						{
							return getIMPOSTO().getCOFINS().getCOFINSOUTR().getvBC();
						}
						else if(aCamposCaminho[3].equals("pcofins"))
						{
							return getIMPOSTO().getCOFINS().getCOFINSOUTR().getpCOFINS();
						}
						else if(aCamposCaminho[3].equals("valiqprod"))
						{
							return getIMPOSTO().getCOFINS().getCOFINSOUTR().getvAliqProd();
						}
						else if(aCamposCaminho[3].equals("qbcprod"))
						{
							return getIMPOSTO().getCOFINS().getCOFINSOUTR().getqBCProd();
						}
						else
						{
							throw new TelleviaCheckedException(-99, "Tag nao encontrada: " + aCamposCaminho[3]);
						}
					}
					else if(aCamposCaminho[2].equals("cofinsst"))
					{
						if(aCamposCaminho[3].equals("pcofins"))
						{
							return getIMPOSTO().getCOFINS().getCOFINSST().getpCOFINS();
						}
						else if(aCamposCaminho[3].equals("vbc"))
						{
							return getIMPOSTO().getCOFINS().getCOFINSST().getvBC();
						}
						else if(aCamposCaminho[3].equals("valiqprod"))
						{
							return getIMPOSTO().getCOFINS().getCOFINSST().getvAliqProd();
						}
						else if(aCamposCaminho[3].equals("qbcprod"))
						{
							return getIMPOSTO().getCOFINS().getCOFINSST().getqBCProd();
						}
						else
						{
							throw new TelleviaCheckedException(-99, "Tag nao encontrada: " + aCamposCaminho[3]);
						}
					}
					else
					{
						throw new TelleviaCheckedException(-99, "Tag nao encontrada: " + aCamposCaminho[2]);
					}
				}
				else
				{
					throw new TelleviaCheckedException(-99, "Tag nao encontrada: " + aCamposCaminho[1]);
				}
			}
			else
			{
				throw new TelleviaCheckedException(-99, "Tag nao encontrada: " + aCamposCaminho[0]);
			}
		}
		catch(NullPointerException e)
		{
			// As in the setter, a null found while walking the sections is reported as -122
			// without keeping the original exception as a cause.
			throw new TelleviaCheckedException(-122, "Tag obrigatoria nao informada (No XML de configuracao).");
		}
		catch(TelleviaCheckedException de)
		{
			// Passes the branch errors through with their -99 code and message instead of letting
			// them reach the handlers below.
			throw de;
		}
		catch(ArrayIndexOutOfBoundsException e)
		{
			// A path shorter than the depth its branch reads ends here as -99 with no tag name in
			// the message.
			throw new TelleviaCheckedException(-99, "Tag nao encontrada.");
		}
	}

	// Makes sure all five sections exist, in the same order as @Order. A null section is replaced
	// by a fresh default, and an existing one is asked to fill in its own gaps through its
	// completaXml. It does not persist, so a caller that wants the completed tree saved must do
	// that afterwards. A section replaced here is not then passed to its own completaXml; it is
	// left exactly as its constructor built it.
	public void completaXml() 
	{
		if(CONFIGURACAO == null)
			CONFIGURACAO  = new Configuracao();
		else
			CONFIGURACAO.completaXml();
		
		if(IDENTIFICACAO_CFE == null)
			IDENTIFICACAO_CFE = new IdentificacaoCFe();
		else 
			IDENTIFICACAO_CFE.completaXml();
		
		if(EMIT == null)
			EMIT = new Emit();
		else
			EMIT.completaXml();
		
		if(PROD == null)
			PROD = new Prod();
		else
			PROD.completaXml();
		
		// Builds the replacement tax section with the same argument as the field initializer, so a
		// restored section matches one created by the constructor.
		if(IMPOSTO == null)
			IMPOSTO = new Imposto(true);
		else
			IMPOSTO.completaXml();
	}
}
