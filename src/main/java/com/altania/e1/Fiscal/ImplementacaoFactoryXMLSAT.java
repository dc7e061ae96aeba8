/*
 * Builds and edits, one call at a time, the XML sale and cancellation documents kept as files
 * under the device's external storage directory. AbreCupomVenda and AbreCupomCancelamento create a
 * new document and write it out. Each Informa method reads the file back into a DOM through
 * CarregaArquivo, validates its arguments, adds or replaces one part of the tree, serializes the
 * tree with Utilidades.doc2string and overwrites the file through SalvarArquivo. The file on disk
 * is the only state shared between calls, so the order of calls matters: the file must exist
 * first, InformaProduto must add a det before its 1-based item number can be used by the per-item
 * tax methods, and Informapgto anchors pgto after total. Results are integer codes: 0 or the new
 * item number on success, and a negative code for a failed check, a missing file (-396), a failed
 * save (-391) or any caught exception (-9999).
 */
package com.altania.e1.Fiscal;

import android.os.Environment;

import com.altania.e1.Impressora.Utilidades.RetornoPOS;
import com.altania.e1.Impressora.Utilidades.Utilidades;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Package-private implementation of InterfaceFactoryXMLSAT with no fields, so every call works
 * only from its arguments and the file named by path_file. The private validators are pure string
 * or range checks, while the private helpers load, locate and reorder nodes for the public
 * methods.
 */
class ImplementacaoFactoryXMLSAT implements InterfaceFactoryXMLSAT
{
    
    /**
     * Writes the whole serialized document to path, resolved against the external storage root,
     * replacing any earlier content. Returns true on success and false when an IOException is
     * thrown while opening or writing, which callers turn into -391. FileWriter uses the platform
     * default charset.
     */
    private boolean SalvarArquivo(String dados, String path)
    {
        // path is treated as relative to the external storage root, the same resolution
        // CarregaArquivo uses, so a file written here is the one the next load reads.
        File arquivo = new File(Environment.getExternalStorageDirectory(), path);

        boolean retorno = true;
        
        // try-with-resources closes the BufferedWriter and then the FileWriter even when write
        // fails, so the handle is not left open after an error.
        try (FileWriter objFileWriter = new FileWriter(arquivo);
             BufferedWriter objBufferedWriter = new BufferedWriter(objFileWriter))
        {
            objBufferedWriter.write(dados);
            // Flushes before the close so that any write error surfaces inside this try and is
            // reported as false.
            objBufferedWriter.flush();
        }
        catch (IOException e) 
        {
            e.printStackTrace();
            // A failed write may leave the file truncated, because FileWriter opened it for
            // overwrite before the error.
            retorno = false;
        }    
        
        return retorno;
    }

    /**
     * Shared body of InformaPISNT and InformaPISSN: writes a PIS group holding one child named TAG
     * ("PISNT" or "PISSN") that contains only CST into imposto of item nItem. Returns 0 on
     * success, -443 for a bad or missing item, -463 for a bad CST, the load code from
     * CarregaArquivo, -391 when saving fails, or -9999 for any exception.
     */
    private int PISNT_PISSN(String path_file, int nItem, String CST, String TAG)
    {
        // -443 is the default because both the nItem range check and the missing det case fall
        // back to it.
        Integer iRetorno = -443;
        try{
            // nItem must be between 1 and 500; checking before the file is read avoids an I/O
            // round trip for a number that can never be valid.
            if (!validaNItem(nItem)) {
                return iRetorno;
            }
            // CST must be exactly two digits, for example "07"; "7" returns -463.
            if(!validaCST(CST))
            {
                return -463;
            }
                
            RetornoPOS out = new RetornoPOS();
            // out receives 0, -396 or -9999 from CarregaArquivo, and that code is passed back
            // unchanged when no document is returned.
            Document noMaster = CarregaArquivo(path_file, out);
            if(noMaster == null)
            {
                return out.getValor();
            }            

            // Item numbers are 1-based while the det list is 0-based, so nItem 3 looks up index 2;
            // an index past the last det yields null.
            Element noH01_det = CarregaDET(noMaster, nItem - 1);
            if(noH01_det == null)
            {
                return iRetorno;
            }
            
            // When the item has no imposto yet, InformaImposto is called with an empty vItem12741
            // so that it inserts an empty imposto after prod and saves the file. Its return code
            // is not checked here.
            if(Utilidades.namedItem(noH01_det, "imposto", false) == null)
            {
                InformaImposto(path_file, nItem, "");
                // The nested call wrote a new copy to disk, so the in-memory document is stale and
                // must be reloaded; otherwise the PIS group would go into a det that has no
                // imposto. If this reload fails, the null document throws below and the call
                // returns -9999.
                noMaster = CarregaArquivo(path_file, out);
                noH01_det = (Element)((Element)noMaster.getDocumentElement().getFirstChild()).getElementsByTagName("det").item(nItem - 1); 
            }
                
            Element noM01_imposto = (Element)Utilidades.namedItem(noH01_det, "imposto", false);

            // The new PIS group is appended to imposto before being filled so that the name lookup
            // below always finds at least one PIS child, even on the first call for this item.
            Element noQ01_PIS = noMaster.createElement("PIS"); 
            Utilidades.appendChild(noM01_imposto, noQ01_PIS);

            Element noQ04_Q05 = noMaster.createElement(TAG);
            Utilidades.appendChild(noQ01_PIS, noQ04_Q05);

            Element noQ07_CST = noMaster.createElement("CST");
            Utilidades.appendChild(noQ07_CST, noMaster.createTextNode(CST));
            Utilidades.appendChild(noQ04_Q05, noQ07_CST);

            // Swaps the existing PIS child of imposto for the new group, so a repeated call leaves
            // one PIS group instead of adding a second one.
            Utilidades.replaceChild(noM01_imposto, noQ01_PIS, Utilidades.namedItem(noM01_imposto, "PIS", false));
            // imposto is rebuilt in a fixed child order by OrdenarImposto and put back in place of
            // the old element within det.
            Utilidades.replaceChild(noH01_det, OrdenarImposto(noMaster, noM01_imposto), noM01_imposto);

            // The whole document is serialized and rewritten; nothing reaches the disk before this
            // point, so every earlier return leaves the file as it was.
            String dados = Utilidades.doc2string(noMaster);
            if(!SalvarArquivo(dados,path_file))
            {
                return -391;
            }
            iRetorno = 0;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // Any runtime failure, including a null argument or a cast of an unexpected node, ends
            // here as -9999, and the file is not rewritten.
            iRetorno = -9999;
        }       
        return iRetorno;
    }    
    
    /**
     * Same flow as PISNT_PISSN but for the COFINS group: a COFINS element with one child named TAG
     * ("COFINSNT" or "COFINSSN") holding CST replaces any earlier COFINS in imposto of item nItem.
     * Return codes match PISNT_PISSN, including -463 for a CST that is not two digits.
     */
    private int CofinsST_CofinsSN(String path_file, int nItem, String CST, String TAG)
    {
        Integer iRetorno = -443;
        try{        
            if (!validaNItem(nItem)) {
                return iRetorno;
            }
            if(!validaCST(CST))
            {
                return -463;
            }
            
            RetornoPOS out = new RetornoPOS();
            Document noMaster = CarregaArquivo(path_file, out);
            if(noMaster == null)
            {
                return out.getValor();
            }            

            Element noH01_det = CarregaDET(noMaster, nItem - 1);
            if(noH01_det == null)
            {
                return iRetorno;
            }
            
            if(Utilidades.namedItem(noH01_det, "imposto", false) == null)
            {
                // An empty imposto is created on disk first and the file is then reloaded, because
                // the nested call saves its own copy of the document.
                InformaImposto(path_file, nItem, "");
                noMaster = CarregaArquivo(path_file, out);
                noH01_det = (Element)((Element)noMaster.getDocumentElement().getFirstChild()).getElementsByTagName("det").item(nItem - 1); 
            }
                
            Element noM01_imposto = (Element)Utilidades.namedItem(noH01_det, "imposto", false);

            // Appending before the replace guarantees that the COFINS lookup at the replace step
            // finds a node to replace.
            Element noS01_COFINS = noMaster.createElement("COFINS");
            Utilidades.appendChild(noM01_imposto, noS01_COFINS);

            Element noS04_S05 = noMaster.createElement(TAG);
            Utilidades.appendChild(noS01_COFINS, noS04_S05);

            Element noS07_CST = noMaster.createElement("CST");
            Utilidades.appendChild(noS07_CST, noMaster.createTextNode(CST));
            Utilidades.appendChild(noS04_S05, noS07_CST);

            Utilidades.replaceChild(noM01_imposto, noS01_COFINS, Utilidades.namedItem(noM01_imposto, "COFINS", false));
            // Reordering after the replace keeps COFINS between PISST and COFINSST no matter where
            // it was appended.
            Utilidades.replaceChild(noH01_det, OrdenarImposto(noMaster, noM01_imposto), noM01_imposto);

            String dados = Utilidades.doc2string(noMaster);
            if(!SalvarArquivo(dados,path_file))
            {
                return -391;
            }      

            iRetorno = 0;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            iRetorno = -9999;
        }       
        return iRetorno;
    }

    
    /**
     * Parses the file at caminho, resolved against external storage, into a DOM Document and
     * reports a status through out. A missing file gives null with -396, a parse or I/O exception
     * gives null with -9999, and success gives the document with 0.
     */
    private Document CarregaArquivo(String caminho, RetornoPOS out)
    {
        Document retorno = null;
        File f = new File(Environment.getExternalStorageDirectory(), caminho);
        if(!f.exists())
        {
            // With no file, the call returns null without trying to parse; callers return this
            // -396 as their result.
            out.setValor(-396);

        }
        else
        {
            try {
                DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
                // Asks the parser to refuse any DOCTYPE declaration; a parser that does not
                // support this feature throws, and that exception is ignored so parsing still goes
                // ahead.
                try { docBuilderFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true); } catch (Exception e) { }
                DocumentBuilder docBuilder =  docBuilderFactory.newDocumentBuilder();
                // The status is set to 0 before parsing, and the catch below overwrites it with
                // -9999 if parse throws, so out always ends up matching whether a document was
                // returned.
                out.setValor(0);
                retorno = docBuilder.parse(f);
            } 
            catch (Exception e) {
                e.printStackTrace();
                out.setValor(-9999);
            }

        }
        return retorno;
    }    
    
    /**
     * Returns the det element at 0-based index nItem under the first child of the root, or null
     * when the index is out of range or the tree does not have that shape.
     */
    private Element CarregaDET(Document noPrincipal, int nItem)
    {
        Element retorno;
        try {
            // The root's first child is expected to be infCFe; getElementsByTagName searches all
            // of its descendants, and item returns null for an index at or past the list length,
            // for example index 5 when only 3 det elements exist.
            retorno = (Element)((Element)noPrincipal.getDocumentElement().getFirstChild()).getElementsByTagName("det").item(nItem);
        } catch (Exception e) {
            e.printStackTrace();
            // A ClassCastException, when the first child is not an Element, or any other failure
            // is reported as a missing det rather than being passed on.
            retorno = null;
        }
        return retorno;
    }
    /**
     * Returns a new imposto element whose children are taken from M01_imposto in the order
     * vItem12741, ICMS, ISSQN, PIS, PISST, COFINS, COFINSST. Callers put it in place of the old
     * imposto with replaceChild.
     */
    private Node OrdenarImposto(Document noMaster, Node M01_imposto)
    {
      Element _M01_imposto = noMaster.createElement("imposto"); 
      // Appending a DOM node that already has a parent moves it, so each group found is taken out
      // of the old imposto rather than copied.
      Utilidades.appendChild(_M01_imposto, Utilidades.namedItem(M01_imposto, "vItem12741", false));
      Utilidades.appendChild(_M01_imposto, Utilidades.namedItem(M01_imposto, "ICMS", false));
      Utilidades.appendChild(_M01_imposto, Utilidades.namedItem(M01_imposto, "ISSQN", false));
      Utilidades.appendChild(_M01_imposto, Utilidades.namedItem(M01_imposto, "PIS", false));
      Utilidades.appendChild(_M01_imposto, Utilidades.namedItem(M01_imposto, "PISST", false));
      Utilidades.appendChild(_M01_imposto, Utilidades.namedItem(M01_imposto, "COFINS", false));     
      Utilidades.appendChild(_M01_imposto, Utilidades.namedItem(M01_imposto, "COFINSST", false));     
      // Only these seven names are carried over, so any other child of the old imposto is left out
      // of the returned element.
      return _M01_imposto;
    }    

    /**
     * Exactly 14 digits with nothing else, so "12345678000199" passes, while a masked value with
     * dots or slashes, or a 13-digit value, fails.
     */
    private boolean validaCNPJ (String cnpj) {
        return cnpj.matches("^\\d{14}$");
    }  

    private boolean validaCPF (String cpf) {
        // Accepts an empty string or exactly 11 digits. AbreCupomVenda only calls it for a
        // non-empty CPF, so in practice 11 digits are required there.
        return cpf.matches("^\\d{0}$|^\\d{11}$");
    }

    private boolean validaXNome (String xNome) {
        // Length from 2 to 60 inclusive; "Al" passes, a single letter fails, and content is not
        // checked.
        return ((xNome.length() >= 2) && (xNome.length() <= 60));
    }

    private boolean validaNumeroCaixa(int numeroCaixa) {
        // Range 1 to 999 inclusive, which fits the three-character numeroCaixa field written
        // later.
        return ((numeroCaixa >= 1) && (numeroCaixa <= 999));
    }

    private boolean validaSignAC(String signAC) {
        // Non-empty and at most 344 characters; the content itself is not checked.
        return !signAC.isEmpty() && signAC.length() <= 344;
    }

    private boolean validaIE(String versaoDadosEnt, String IE)
    {
        // IE must be non-empty and versaoDadosEnt non-empty; with version "0.07" IE may have at
        // most 12 characters, with "0.08" at most 14, and any other version adds no length limit.
        // Example: version "0.07" with a 13-character IE fails, while the same IE passes under
        // "0.08".
        return !IE.isEmpty() && !versaoDadosEnt.isEmpty() && (!versaoDadosEnt.equals("0.07") || (IE.length() <= 12)) && (!versaoDadosEnt.equals("0.08") || (IE.length() <= 14)); 
    }

    private boolean validaVersaoDadosEnt(String dados)
    {
      // One or two digits, a dot and exactly two digits: "0.07" and "10.07" pass, "0.7" and
      // "007.07" fail.
      return dados.matches("^\\d{1,2}[.]{1}[0-9]{2}$");
    }  

    private boolean validaIM(String IM)
    {
        // Only an upper bound of 15 characters; the empty string passes, and AbreCupomVenda skips
        // this check when IM is empty.
        return IM.length() <= 15;                    
    }

    private boolean validaCRegTribISSQN(String creg)
    {
       // Exactly one digit, such as "3".
       return creg.matches("^\\d{1}$"); 
    }

    private boolean validaIndRatISSQN(String ind)
    {
        // A single S or N in either case; AbreCupomVenda writes it in upper case, so "s" is stored
        // as "S".
        return ((ind.length() == 1) && (ind.equalsIgnoreCase("S") || ind.equalsIgnoreCase("N")));
    }  

    private boolean validaLogradouro(String logradouro)
    {
        // Street text of 2 to 60 characters.
        return((logradouro.length()>=2 && (logradouro.length() <= 60)));
    }

    private boolean validaNumero(String numero)
    {
        // Street number of 1 to 60 characters, so values such as "S/N" are accepted.
        return((numero.length() >= 1 && (numero.length() <= 60)));
    }

    private boolean validaComplemento(String complemento)
    {
    // 1 to 60 characters; InformaEntrega only calls this when xCpl is non-empty, so an empty
    // complement is simply not written.
    return((complemento.length() >= 1 && (complemento.length() <= 60)));
    }

    private boolean validaBairro(String bairro)
    {
        return((bairro.length() >= 1 && (bairro.length() <= 60)));
    }

    private boolean validaMunicipio(String municipio)
    {
            // 2 to 60 characters.
            return((municipio.length() >= 2 && (municipio.length() <= 60)));
    }

    private boolean validaUF(String uf)
    {
        // Only the length is checked, so any two characters, in any case, pass.
        return((uf.length() == 2));
    }


    private boolean validaCProd(String cProd)
    {
        // The emptiness test and the length test together mean 1 to 60 characters.
        return (!cProd.isEmpty() ? (cProd.length() >= 1 && (cProd.length() <= 60)):false );
    }

    private boolean validaCEan(String cEAN)
    {
        // Any characters, digits or not, with a length of 8, 12, 13 or 14; a 10-character code
        // fails.
        return cEAN.matches("^.{8}$|^.{12}$|^.{13}$|^.{14}$");
    }

    private boolean validaXProd(String xProd)
    {
         return !xProd.isEmpty() && xProd.length()<= 120;
    }

    private boolean validaNCM(String NCM)
    {
        // Length 2 or 8 with any characters, so "12" and "12345678" pass while a 4-character code
        // fails.
        return NCM.matches("^.{2}$|^.{8}$");
    }

    private boolean validaCEST(String cest)
    {
        // Length exactly 7; the content is not checked.
        return (cest.length() == 7);
    }

    private boolean validaCFOP(String cfop)
    {
         // Exactly four digits, such as "5102".
         return cfop.matches("^\\d{4}$");
    }

    private boolean validaUCom(String uCom)
    {
        // 1 to 6 characters.
        return !uCom.isEmpty() && uCom.length() <= 6;
    }

    private boolean validaQCom(String qCom)
    {
        // 1 to 11 integer digits and exactly four decimals after a dot: "2.5000" passes, "2.5" and
        // "2,5000" fail.
        return qCom.matches("^\\d{1,11}[.]{1}[0-9]{4}$");                
    }

    private boolean validaVUnCom(String vUnCom)
    {
        // 1 to 12 integer digits and two or three decimals: "10.99" and "10.990" pass, "10.9"
        // fails.
        return vUnCom.matches("^\\d{1,12}[.]{1}[0-9]{2,3}$");          
    }

    private boolean validaIndRegra(String indRegra)
    {
      // A single A or T in either case; InformaProduto stores it upper-cased.
      return ((indRegra.length() == 1) && (indRegra.equalsIgnoreCase("A") || indRegra.equalsIgnoreCase("T")));
    }

    private boolean validaVDesc(String vDesc)
    {
        // 1 to 13 integer digits and exactly two decimals: "0.50" passes, ".50" and "0.5" fail.
        return vDesc.matches("^\\d{1,13}[.]{1}[0-9]{2}$");          
    }

    private boolean validaVOutro(String vOutro)
    {
        return vOutro.matches("^\\d{1,13}[.]{1}[0-9]{2}$");          
    }

    private boolean validaNItem(int nItem)
    {
        // The 1 to 500 range is also the item limit that InformaProduto enforces when it counts
        // det elements.
        return (nItem >= 1 && nItem <= 500);
    }

    private boolean validaXCampoDet(String xCampoDet)
    {
        // 1 to 20 characters.
        return !xCampoDet.isEmpty() && xCampoDet.length() <= 20;
    }

    private boolean validaXTextoDet(String xTextoDet)
    {
        // 1 to 60 characters.
        return !xTextoDet.isEmpty() && xTextoDet.length() <= 60;
    }

    private boolean validaVItem12741(String vItem12741)
    {
        // Same money format as vDesc: "12.34" passes, "12.3" fails.
        return vItem12741.matches("^\\d{1,13}[.]{1}[0-9]{2}$");          
    }

    private boolean validaOrigemMercadoria(int orig)
    {
        // Range 0 to 8 inclusive; 9 or a negative value fails.
        return (orig >= 0 && orig <= 8);
    }

    private boolean validaCST(String CST)
    {
       // Exactly two digits; shared by the ICMS, PIS and COFINS methods, which all return -463 on
       // failure.
       return CST.matches("^\\d{2}$");
    }

    private boolean validaPICMS(String pICMS)
    {
        // Written as two decimals after 1 to 13 digits, so "18.00" passes and "18" fails.
        return pICMS.matches("^\\d{1,13}[.]{1}[0-9]{2}$");           
    }

    private boolean validaCSOSN(String CSOSN)
    {
       // Exactly three digits, such as "102".
       return CSOSN.matches("^\\d{3}$");           
    }

    private boolean validaVBC(String vBC)
    {
       return vBC.matches("^\\d{1,13}[.]{1}[0-9]{2}$");           
    }

    private boolean validaPPis_PCofins(String pPIS)
    {
        // One integer digit, a dot and 1 to 4 decimals: "0.0165" and "1.5" pass, "10.00" and
        // "0.01650" fail. It is used for both the PIS and the COFINS rate.
        return pPIS.matches("^\\d{1}\\.\\d{1,4}$");           
    }

    private boolean validaQBCProd(String qBCProd)
    {
       // 1 to 12 integer digits and four decimals, such as "3.0000".
       return qBCProd.matches("^\\d{1,12}[.]{1}[0-9]{4}$");           
    }

    private boolean validaVAliqProd(String vAliqProd)
    {
       // 1 to 11 integer digits and four decimals.
       return vAliqProd.matches("^\\d{1,11}[.]{1}[0-9]{4}$");           
    }

    private boolean validaVDeducISSQN(String vDeducISSQN)
    {
       return vDeducISSQN.matches("^\\d{1,13}[.]{1}[0-9]{2}$");           
    }

    private boolean validaVAliq(String vAliq)
    {
        // Exactly three integer digits and two decimals, so "005.00" passes while "5.00" fails.
        return vAliq.matches("^\\d{3}[.]{1}[0-9]{2}$");                    
    }

    private boolean validaCMunFG(String cMunFG)
    {
        // Exactly seven digits.
        return cMunFG.matches("^\\d{7}$");                    
    }

    private boolean validaCListServ(String cListServ)
    {
        // The length check is the only one made.
        return(cListServ.length() == 5);  
    }

    private boolean validaCServTribMun(String cServTribMun)
    {
        // Length exactly 20.
        return(cServTribMun.length() == 20);  
    }

    private boolean validaCNatOp(String cNatOp)
    {
        // Length exactly 2.
        return(cNatOp.length() == 2);  
    }

    private boolean validaIndIncFisc(String indIncFisc)
    {
      // Only the exact strings "1" or "2" pass.
      return((indIncFisc.equals("1")) || (indIncFisc.equals("2")));  
    }

    private boolean validaInfAdProd(String texto)
    {
        // Up to 500 characters, with the empty string accepted.
        return texto.length() <= 500;
    }

    private boolean validaVDescSubtot(String vDescSubtot)
    {
        // Money format with two decimals, as in validaVDesc.
        return vDescSubtot.matches("^\\d{1,13}[.]{1}[0-9]{2}$"); 
    }

    private boolean validaVAcresSubtot(String vAcresSubtot)
    {
      return vAcresSubtot.matches("^\\d{1,13}[.]{1}[0-9]{2}$");   
    }

    private boolean validaVCFeLei12741(String vCFeLei12741)
    {
       return vCFeLei12741.matches("^\\d{1,13}[.]{1}[0-9]{2}$");      
    }

    private boolean validaCMP(String cMP)
    {
       // Length exactly 2.
       return (cMP.length() == 2);     
    }

    private boolean validaVMP(String vMP)
    {
      return vMP.matches("^\\d{1,13}[.]{1}[0-9]{2}$");    
    }

    private boolean validaCAdmC(String cAdmC)
    {
       // Only a lower bound of 3 characters, with no upper bound.
       return (cAdmC.length() >= 3);                 
    }

    /**
     * Starts a new sale document and overwrites path_file with it: CFe, then infCFe carrying the
     * versaoDadosEnt attribute, with ide, emit and dest children. Required fields are checked
     * before anything is built, and optional fields are checked only when non-empty. Returns 0 on
     * success, a negative check code, -391 when the write fails, or -9999.
     */
    @Override
    public int AbreCupomVenda(String path_file, String versaoDadosEnt, String CNPJ_SH, String signAC, int numeroCaixa, String CNPJ_emit, 
            String IE, String IM, String cRegTribISSQN, String indRatISSQN, String CNPJ_dest, String CPF_dest, String xNome_dest)
    {
        try{
                     
            // Checks run in this fixed order, so when several arguments are wrong only the first
            // failing one's code is returned; for example a bad version and a bad CNPJ both
            // present give -411.
            if(!validaVersaoDadosEnt(versaoDadosEnt))
            {
                 return -411;
            }
            // The same -392 covers a bad CNPJ_SH, a bad CNPJ_emit and, further down, a bad
            // CNPJ_dest.
            if(!validaCNPJ(CNPJ_SH) || !validaCNPJ(CNPJ_emit))
            {
                 return -392;
            }

            if (!validaSignAC(signAC)) {
                return -394;
            }

            if (!validaNumeroCaixa(numeroCaixa)) {
                return -395;
            }

            if (!validaIE(versaoDadosEnt, IE)){
                return -412;
            }

            if(!validaIndRatISSQN(indRatISSQN))
            {
                return -414;
            }

            // Nothing is read from disk here; any earlier content of path_file is replaced by the
            // new document.
            Document noMaster = Utilidades.newDocument();

            // The XML declaration is added as a processing instruction before the root element, so
            // the serialized text starts with it.
            Utilidades.appendChild(noMaster, noMaster.createProcessingInstruction("xml", "version=\"1.0\" encoding=\"UTF-8\"" )); 
            Element cfe = noMaster.createElement("CFe"); 
            Utilidades.appendChild(noMaster, cfe);

            Element noA01_infCFe = noMaster.createElement("infCFe"); 
            // The version is stored as an attribute of infCFe, not as an element.
            noA01_infCFe.setAttribute("versaoDadosEnt", versaoDadosEnt);
            Utilidades.appendChild(cfe, noA01_infCFe);

            Element noB01_ide = noMaster.createElement("ide"); 
            Utilidades.appendChild(noA01_infCFe, noB01_ide);

            Element noB11_cnpj = noMaster.createElement("CNPJ");
            // validaCNPJ already requires 14 digits, so the justification to width 14 with '0'
            // keeps the value at 14 characters.
            Utilidades.appendChild(noB11_cnpj, noMaster.createTextNode(Utilidades.justified(CNPJ_SH, 14, '0')));

            Element noB12_signAC = noMaster.createElement("signAC");
            Utilidades.appendChild(noB12_signAC, noMaster.createTextNode(signAC));

            Element noB14_numeroCaixa = noMaster.createElement("numeroCaixa");
            // numeroCaixa is turned into text and justified to three characters with '0' fill; the
            // 1 to 999 check above ensures it never needs more than three.
            Utilidades.appendChild(noB14_numeroCaixa, noMaster.createTextNode(Utilidades.justified(Integer.toString(numeroCaixa), 3, '0')));

            Utilidades.appendChild(noB01_ide, noB11_cnpj);
            Utilidades.appendChild(noB01_ide, noB12_signAC);
            Utilidades.appendChild(noB01_ide, noB14_numeroCaixa);

            Element noC01_emit = noMaster.createElement("emit");
            Utilidades.appendChild(noA01_infCFe, noC01_emit);

            Element C02_cnpj = noMaster.createElement("CNPJ");
            Utilidades.appendChild(C02_cnpj, noMaster.createTextNode(Utilidades.justified(CNPJ_emit, 14, '0')));

            Element C12_IE = noMaster.createElement("IE");
            Utilidades.appendChild(C12_IE, noMaster.createTextNode(IE));

            Utilidades.appendChild(noC01_emit, C02_cnpj);
            Utilidades.appendChild(noC01_emit, C12_IE);

            // IM is optional: an empty value skips both the check and the element, and an IM
            // longer than 15 characters returns -413 before anything is saved.
            if(!IM.isEmpty())
            {
                 if(!validaIM(IM))
                 {
                      return -413;
                 }

                 Element C13_IM = noMaster.createElement("IM");
                 Utilidades.appendChild(C13_IM, noMaster.createTextNode(IM));
                 Utilidades.appendChild(noC01_emit, C13_IM);
            }

            // cRegTribISSQN is optional in the same way, and when present it must be a single
            // digit or -415 is returned.
            if(!cRegTribISSQN.isEmpty())
            {
                if(!this.validaCRegTribISSQN(cRegTribISSQN))
                {
                    return -415;
                }

                Element C15_cRegTribISSQN = noMaster.createElement("cRegTribISSQN");
                Utilidades.appendChild(C15_cRegTribISSQN, noMaster.createTextNode(cRegTribISSQN));
                Utilidades.appendChild(noC01_emit, C15_cRegTribISSQN);
            }


            Element C16_indRatISSQN = noMaster.createElement("indRatISSQN");
            // Stored upper-cased, so an accepted "n" is written as "N".
            Utilidades.appendChild(C16_indRatISSQN, noMaster.createTextNode(indRatISSQN.toUpperCase()));
            Utilidades.appendChild(noC01_emit, C16_indRatISSQN);

            // dest is always written, even when it stays empty because neither CNPJ_dest nor
            // CPF_dest is given.
            Element E01_dest = noMaster.createElement("dest");
            Utilidades.appendChild(noA01_infCFe, E01_dest);

            // CNPJ_dest takes precedence: when it is non-empty, CPF_dest is ignored entirely, even
            // if it is malformed.
            if (!CNPJ_dest.isEmpty()) 
            {
                if (!validaCNPJ(CNPJ_dest)) {
                    return -392;
                } else {
                    Element E02_cnpj = noMaster.createElement("CNPJ");
                    Utilidades.appendChild(E02_cnpj, noMaster.createTextNode(Utilidades.justified(CNPJ_dest, 14, '0')));

                    Utilidades.appendChild(E01_dest, E02_cnpj);

                    // xNome_dest is only written next to a destination CNPJ or CPF; with both
                    // identifiers empty, the name is dropped without any check.
                    if (xNome_dest.length() > 0) {
                        if (!validaXNome(xNome_dest)) {
                            return -397;
                        }

                        Element noE04_xNome = noMaster.createElement("xNome");
                        Utilidades.appendChild(noE04_xNome, noMaster.createTextNode(xNome_dest));
                        Utilidades.appendChild(E01_dest, noE04_xNome);
                    }
                }
            }
            else 
            {
                // When both identifiers are empty, nothing is added to dest and xNome_dest is not
                // checked.
                if (!CPF_dest.isEmpty()) 
                {
                    if (!validaCPF(CPF_dest)) 
                    {
                        return -393;
                    }

                    Element E03_cpf = noMaster.createElement("CPF");
                    // CPF_dest is non-empty here, so validaCPF has required exactly 11 digits and
                    // the justification to width 11 keeps that length.
                    Utilidades.appendChild(E03_cpf, noMaster.createTextNode(Utilidades.justified(CPF_dest, 11, '0')));

                    Utilidades.appendChild(E01_dest, E03_cpf);

                    if (xNome_dest.length() > 0) {
                        if (!validaXNome(xNome_dest)) {
                            return -397;
                        }

                        Element noE04_xNome = noMaster.createElement("xNome");
                        Utilidades.appendChild(noE04_xNome, noMaster.createTextNode(xNome_dest));
                        Utilidades.appendChild(E01_dest, noE04_xNome);
                    }
                }
            }

            // The file is written once, after every check has passed, so any early return above
            // leaves the disk unchanged.
            String dados = Utilidades.doc2string(noMaster);
            if(!SalvarArquivo(dados, path_file))
            {
                return -391;
            }            
        }
        catch(Exception e)
        {
            e.printStackTrace();
            return -9999;
        }        
        return 0;
    }

    /**
     * Adds or replaces the entrega block placed right after dest in the file's infCFe. The
     * required address fields are checked before loading, and the optional xCpl only when
     * non-empty. Returns 0, a check code, the load code, -391 or -9999.
     */
    @Override
    public int InformaEntrega(String path_file, String xLgr, String nro, String xCpl, String xBairro, String xMun, String UF)
    {
        try{
            
            if(!validaLogradouro(xLgr))
            {
                 return -421;
            }
            if(!validaNumero(nro))
            {
                return -422;
            }
            if(!validaBairro(xBairro))
            {
                return -424;
            }
            if(!validaMunicipio(xMun))
            {
                return -425;
            }
            if(!validaUF(UF))
            {
                return -426;
            }

            RetornoPOS out = new RetornoPOS();
            Document noMaster = CarregaArquivo(path_file, out);
            if(noMaster == null)
            {
                return out.getValor();
            }

            // The root's first child is taken to be infCFe; a file with another shape throws on
            // the cast and gives -9999.
            Element noA01_infCFe = (Element)(noMaster.getDocumentElement()).getFirstChild();
            
            Element noG01_entrega = noMaster.createElement("entrega");
                   
            // First call: entrega is inserted after dest. Later calls: the existing entrega is
            // replaced as a whole, so an xCpl from an earlier call is not kept unless it is passed
            // again.
            if(Utilidades.namedItem(noA01_infCFe, "entrega", false) == null)
            {
               Utilidades.insertAfter(noA01_infCFe, noG01_entrega, Utilidades.namedItem(noA01_infCFe, "dest", false));
            }
            else
            {
               // The new, still empty element takes the old one's position, and the children added
               // below appear inside it because DOM nodes stay live after insertion.
               Utilidades.replaceChild(noA01_infCFe, noG01_entrega, Utilidades.namedItem(noA01_infCFe, "entrega", false));
            }

            Element noG02_xLgr  = noMaster.createElement("xLgr");
            Utilidades.appendChild(noG02_xLgr, noMaster.createTextNode(xLgr));

            Element noG03_nro = noMaster.createElement("nro");
            Utilidades.appendChild(noG03_nro, noMaster.createTextNode(nro));
                    
            Utilidades.appendChild(noG01_entrega, noG02_xLgr);
            Utilidades.appendChild(noG01_entrega, noG03_nro);
            
            // The complement is checked only here, after the other children exist in memory; a
            // -423 return skips the save, so the file keeps its previous entrega.
            if(!xCpl.isEmpty())
            {
                if(!validaComplemento(xCpl))
                {
                    return -423;
                }
                Element noG04_xCpl = noMaster.createElement("xCpl");
                Utilidades.appendChild(noG04_xCpl, noMaster.createTextNode(xCpl));
                Utilidades.appendChild(noG01_entrega, noG04_xCpl);
            }
                  
            // Child order in the output is xLgr, nro, optional xCpl, xBairro, xMun, UF, fixed by
            // the order of the append calls.
            Element noG05_xBairro = noMaster.createElement("xBairro");
            Utilidades.appendChild(noG05_xBairro, noMaster.createTextNode(xBairro));
                    
            Element noG06_xMun = noMaster.createElement("xMun");
            Utilidades.appendChild(noG06_xMun, noMaster.createTextNode(xMun));
                    
            Element noG07_UF = noMaster.createElement("UF");
            Utilidades.appendChild(noG07_UF, noMaster.createTextNode(UF));
                  
            Utilidades.appendChild(noG01_entrega, noG05_xBairro);
            Utilidades.appendChild(noG01_entrega, noG06_xMun);
            Utilidades.appendChild(noG01_entrega, noG07_UF);  
                       
            // Serializing and overwriting is the only step that changes the file.
            String dados = Utilidades.doc2string(noMaster);
            if(!SalvarArquivo(dados,path_file))
            {
                return -391;
            }            
        }
        catch(Exception e)
        {
            e.printStackTrace();
            return -9999;
        }           
                        
        return 0;
    }

    /**
     * Appends a new det with a prod block describing one product and returns its 1-based item
     * number, which callers then pass as nItem to the tax, obsFiscoDet and infAdProd methods.
     * Returns a negative code on failure and 0 when 500 items already exist.
     */
    @Override
    public int InformaProduto(String path_file, String cProd, String cEAN, String xProd, String NCM, String CEST, String CFOP, String uCom, 
            String qCom, String vUnCom, String indRegra, String vDesc, String vOutro)
    {
        int nItem;
        try
        {
          // These required fields are all checked before the file is loaded; cEAN, NCM, CEST,
          // vDesc and vOutro are optional and are checked later, only when non-empty.
          if(!validaCProd(cProd))
          {
               return -431;
          }
          if(!validaXProd(xProd))
          {
               return -433;
          }
          if(!validaCFOP(CFOP))
          {
               return -436;
          }
          if(!validaUCom(uCom))
          {
               return -437;
          }
          if(!validaQCom(qCom))
          {
               return -438;
          }
          if(!validaVUnCom(vUnCom))
          {
               return -439;
          }
          if(!validaIndRegra(indRegra))
          {
               return -440;
          }
          // No det can be added until AbreCupomVenda has created the file, otherwise -396 comes
          // back.
          RetornoPOS out = new RetornoPOS();
          Document noMaster = CarregaArquivo(path_file, out);
          if(noMaster == null)
          {
               return out.getValor();
          }

          Element noA01_infCFe = (Element)(noMaster.getDocumentElement()).getFirstChild();
          nItem = 0;
          // The existing det elements are counted to derive the new item number; an empty list
          // means this is the first item.
          if((Element)Utilidades.namedItem(noA01_infCFe, "det", false) == null)
          {
               nItem = 0;
          }
          else
          {
               // getElementsByTagName searches all descendants of infCFe, so this is the number of
               // det elements in the document.
               nItem = noA01_infCFe.getElementsByTagName("det").getLength();
          }

          // With 500 items already present, the call returns 0 without adding anything or saving.
          if(nItem == 500)
          {
               return 0;
          }

          // The new item number is the count plus one: with 2 existing items this one becomes
          // nItem 3.
          nItem += 1;

          Element noH01_det = noMaster.createElement("det"); 
          
          // Placement keeps the block order dest, entrega, det: with existing items the det list
          // is the anchor, otherwise the new det follows entrega when there is one and dest when
          // there is not.
          if(Utilidades.namedItem(noA01_infCFe, "det", false) != null)
          {
               Utilidades.insertAfter(noA01_infCFe, noH01_det, noA01_infCFe.getElementsByTagName("det").item(nItem - 1));
          }
          else
          {
            if(Utilidades.namedItem(noA01_infCFe, "entrega", false) != null)
            {
               Utilidades.insertAfter(noA01_infCFe, noH01_det, Utilidades.namedItem(noA01_infCFe, "entrega", false));
            }  
            else
            {
               Utilidades.insertAfter(noA01_infCFe, noH01_det, Utilidades.namedItem(noA01_infCFe, "dest", false));
            }
          }

          // The attribute holds the same 1-based number that is returned and that CarregaDET later
          // maps to index nItem - 1.
          noH01_det.setAttribute("nItem", Integer.toString(nItem));

          Element noI01_prod = noMaster.createElement("prod"); 
          // The det is new and has no children, so inserting before its first child places prod as
          // its first and only child.
          Utilidades.insertBefore(noH01_det, noI01_prod, noH01_det.getFirstChild());

          Element I02_cProd = noMaster.createElement("cProd");
          Utilidades.appendChild(I02_cProd, noMaster.createTextNode(cProd));
          Utilidades.appendChild(noI01_prod, I02_cProd);

          // cEAN is validated here, after prod has been partly built; a -432 return skips the
          // save, so no det is added to the file.
          if(!cEAN.isEmpty())
          {
                if(!validaCEan(cEAN))
                {
                        return -432;
                }

                Element I03_cEAN  = noMaster.createElement("cEAN");
                Utilidades.appendChild(I03_cEAN, noMaster.createTextNode(cEAN));
                Utilidades.appendChild(noI01_prod, I03_cEAN);
          }

          Element I04_xProd = noMaster.createElement("xProd");
          Utilidades.appendChild(I04_xProd, noMaster.createTextNode(xProd));
          Utilidades.appendChild(noI01_prod, I04_xProd);

          // NCM and CEST follow the same pattern: skipped when empty, -434 or -435 when malformed,
          // with nothing saved in either case.
          if(!NCM.isEmpty())
          {
                if(!validaNCM(NCM))
                {
                  return -434;
                }

                Element I05_NCM = noMaster.createElement("NCM");
                Utilidades.appendChild(I05_NCM, noMaster.createTextNode(NCM));
                Utilidades.appendChild(noI01_prod, I05_NCM);
          }

          if(!CEST.isEmpty())
          {
                if(!validaCEST(CEST))
                {
                  return -435;
                }

                  Element I05w_CEST  = noMaster.createElement("CEST");
                  Utilidades.appendChild(I05w_CEST, noMaster.createTextNode(CEST));
                  Utilidades.appendChild(noI01_prod, I05w_CEST);
          }

          Element I06_CFOP = noMaster.createElement("CFOP");
          Utilidades.appendChild(I06_CFOP, noMaster.createTextNode(CFOP));
          Utilidades.appendChild(noI01_prod, I06_CFOP);

          Element I07_uCom = noMaster.createElement("uCom");
          Utilidades.appendChild(I07_uCom, noMaster.createTextNode(uCom));
          Utilidades.appendChild(noI01_prod, I07_uCom);

          Element I08_qCom = noMaster.createElement("qCom");
          Utilidades.appendChild(I08_qCom, noMaster.createTextNode(qCom));
          Utilidades.appendChild(noI01_prod, I08_qCom);

          Element I09_vUnCom = noMaster.createElement("vUnCom");
          Utilidades.appendChild(I09_vUnCom, noMaster.createTextNode(vUnCom));
          Utilidades.appendChild(noI01_prod, I09_vUnCom);

          Element I11_indRegra = noMaster.createElement("indRegra");
          // Stored upper-cased, so an accepted "t" is written as "T".
          Utilidades.appendChild(I11_indRegra, noMaster.createTextNode(indRegra.toUpperCase()));
          Utilidades.appendChild(noI01_prod, I11_indRegra);

          // vDesc and vOutro are optional money values; a malformed one returns -441 or -442
          // before the save, discarding the whole new item.
          if(!vDesc.isEmpty())
          {
                if(!validaVDesc(vDesc))
                {
                   return -441;
                }

                Element I12_vDesc = noMaster.createElement("vDesc");
                Utilidades.appendChild(I12_vDesc, noMaster.createTextNode(vDesc));
                Utilidades.appendChild(noI01_prod, I12_vDesc);
          }

          if(!vOutro.isEmpty())
          {
                if(!validaVOutro(vOutro))
                {
                        return -442;
                }

                Element I13_vOutro = noMaster.createElement("vOutro");
                Utilidades.appendChild(I13_vOutro, noMaster.createTextNode(vOutro));
                Utilidades.appendChild(noI01_prod, I13_vOutro);
          }
          // Save failure returns -391, so a caller must not use an item number unless the result
          // is positive.
          String dados = Utilidades.doc2string(noMaster);
          if(!SalvarArquivo(dados,path_file))
          {
              return -391;
          }
        }
        catch(Exception e)
        {
                e.printStackTrace();
                return -9999;
        }
        // On success this is the new item number, from 1 to 500, rather than 0.
        return nItem;
    }

    /**
     * Adds one obsFiscoDet entry, with the xCampoDet attribute and a xTextoDet child, to the prod
     * of item nItem, up to 10 entries per product. Returns 0, -443 for a bad or missing item, -451
     * or -452 for bad text, -454 at the limit, the load code, -391 or -9999.
     */
    @Override
    public int InformaObsFiscoDet(String path_file, int nItem, String xCampoDet, String xTextoDet)
    {
        try{
            if(!validaNItem(nItem))
            {
                return -443;
            }

            if(!validaXCampoDet(xCampoDet))
            {
                return -451;
            }

            if(!validaXTextoDet(xTextoDet))
            {
                return -452;
            }

            RetornoPOS out = new RetornoPOS();

            Document noMaster = CarregaArquivo(path_file, out);
            if(noMaster == null)
            {
                return out.getValor();
            }

            Element noA01_infCFe = (Element)(noMaster.getDocumentElement()).getFirstChild();
            // This variable first holds the det of the item and is then narrowed to its prod; a
            // null det means the item number points past the last item.
            Element noI01_prod = (Element)noA01_infCFe.getElementsByTagName("det").item(nItem - 1);
            if(noI01_prod == null)
            {
                return -443;
            }
            // The det is expected to contain prod, which InformaProduto always creates; if it
            // doesn't, the null result throws below and the call returns -9999.
            noI01_prod = (Element)Utilidades.namedItem(noI01_prod, "prod", false);

            // With 10 entries already present, a further call returns -454 without changing the
            // file.
            if(noI01_prod.getElementsByTagName("obsFiscoDet").getLength() >= 10)
            {
                return -454;
            }
            
            Element noI17_obsFiscoDet = noMaster.createElement("obsFiscoDet");
            Utilidades.appendChild(noI01_prod, noI17_obsFiscoDet);
            // The field name is an attribute of obsFiscoDet, while the text goes into its child
            // element.
            noI17_obsFiscoDet.setAttribute("xCampoDet", xCampoDet);

            Element noI19_xTextoDet = noMaster.createElement("xTextoDet");
            Utilidades.appendChild(noI19_xTextoDet, noMaster.createTextNode(xTextoDet));
            Utilidades.appendChild(noI17_obsFiscoDet, noI19_xTextoDet);

            String dados = Utilidades.doc2string(noMaster);
            if(!SalvarArquivo(dados,path_file))
            {
                return -391;
            }  
        }
        catch(Exception e)
        {
            e.printStackTrace();
            return -9999;
        }
        return 0;
    }

    /**
     * Makes sure item nItem has an imposto placed right after prod and, when vItem12741 is given,
     * inserts that value as the first child of imposto. The tax methods call it with an empty
     * string just to create an empty imposto. Returns 0, -443, -461, the load code, -391 or -9999.
     */
    @Override
    public int InformaImposto(String path_file, int nItem, String vItem12741)
    {
        int iRetorno = -443;
        try{

            if(!validaNItem(nItem))
            {
                return iRetorno;
            }
            RetornoPOS out = new RetornoPOS();
            Document noMaster = CarregaArquivo(path_file, out);
            // A failed load keeps its code in iRetorno and falls through to the return at the end
            // instead of returning at once.
            if(noMaster == null)
            {
                iRetorno = out.getValor();
            }
            else
            {
                Element noH01_det = CarregaDET(noMaster, nItem - 1);
                if(noH01_det == null)
                {
                    return iRetorno;
                }
                
                Element noM01_imposto;
                // An existing imposto is reused, so the groups already in it are kept.
                if(Utilidades.namedItem(noH01_det, "imposto", false) == null)
                {
                    noM01_imposto = noMaster.createElement("imposto"); 
                }
                else
                {
                    noM01_imposto = (Element)Utilidades.namedItem(noH01_det, "imposto", false);
                }

                // insertAfter on an element already in det moves it, so even an existing imposto
                // is placed directly after prod.
                Utilidades.insertAfter(noH01_det, noM01_imposto, Utilidades.namedItem(noH01_det, "prod", false));

                // An empty value adds no vItem12741; a malformed one such as "1.5" returns -461
                // and nothing is saved.
                if(!vItem12741.isEmpty())
                {
                    if(!validaVItem12741(vItem12741))
                    {
                        return -461;
                    }

                    Element noM02_vItem12741 = noMaster.createElement("vItem12741");
                    Utilidades.appendChild(noM02_vItem12741, noMaster.createTextNode(vItem12741));
                    // Inserting before the first child keeps vItem12741 ahead of the tax groups,
                    // which is also the first position used by OrdenarImposto.
                    Utilidades.insertBefore(noM01_imposto, noM02_vItem12741, noM01_imposto.getFirstChild());
                }
                String dados = Utilidades.doc2string(noMaster);
                if(!SalvarArquivo(dados,path_file))
                {
                    return -391;
                }        
                // Success is only set after the save has succeeded.
                iRetorno = 0;
            }    
        }
        catch(Exception e)
        {
            e.printStackTrace();
            iRetorno = -9999;
        }
        return iRetorno;
    }

    /**
     * Writes an ICMS group containing ICMS00 with Orig, CST and pICMS into imposto of item nItem,
     * replacing any earlier ICMS and removing ISSQN. Returns 0, -443, -462, -463, -464, the load
     * code, -391 or -9999.
     */
    @Override
    public int InformaICMS00(String path_file, int nItem, int Orig, String CST, String pICMS)
    {
        int iRetorno = -443;
        try{
            if(!validaNItem(nItem))
            {
                return iRetorno;
            }

            if(!validaOrigemMercadoria(Orig))
            {
                return -462;
            }

            if(!validaCST(CST))
            {
                return -463;
            }

            if(!validaPICMS(pICMS))
            {
                return -464;
            }

            RetornoPOS out = new RetornoPOS();

            Document noMaster = CarregaArquivo(path_file, out);

            if(noMaster == null)
            {
               iRetorno = out.getValor();
            }
            else
            {
                Element noH01_det = CarregaDET(noMaster, nItem - 1);
                if(noH01_det == null)
                {
                    return iRetorno;
                }

                // When imposto is missing, InformaImposto creates and saves an empty one, and the
                // document is reloaded so that the det used below contains it.
                if(Utilidades.namedItem(noH01_det, "imposto", false) == null)
                {
                    InformaImposto(path_file, nItem, "");
                    noMaster = CarregaArquivo(path_file, out);
                    noH01_det = (Element)((Element)noMaster.getDocumentElement().getFirstChild()).getElementsByTagName("det").item(nItem - 1); 
                }

                Element noM01_imposto = (Element)Utilidades.namedItem(noH01_det, "imposto", false);

                // The ICMS group is appended first so that the later lookup by name finds an ICMS
                // child to replace even when none existed.
                Element noN01_ICMS = noMaster.createElement("ICMS"); 
                Utilidades.appendChild(noM01_imposto, noN01_ICMS);

                Element noN02_ICMS00 = noMaster.createElement("ICMS00");
                Utilidades.appendChild(noN01_ICMS, noN02_ICMS00);

                Element noN06_Orig = noMaster.createElement("Orig");
                Utilidades.appendChild(noN06_Orig, noMaster.createTextNode(Integer.toString(Orig)));
                Utilidades.appendChild(noN02_ICMS00, noN06_Orig);

                Element noN07_CST = noMaster.createElement("CST");
                Utilidades.appendChild(noN07_CST, noMaster.createTextNode(CST));
                Utilidades.appendChild(noN02_ICMS00, noN07_CST);

                Element noN08_pICMS = noMaster.createElement("pICMS");
                Utilidades.appendChild(noN08_pICMS, noMaster.createTextNode(pICMS));
                Utilidades.appendChild(noN02_ICMS00, noN08_pICMS);
                      

                // An item keeps ICMS or ISSQN but not both: writing ICMS drops ISSQN here, and
                // InformaISSQN drops ICMS in the same way.
                Utilidades.removeChild(noM01_imposto, Utilidades.namedItem(noM01_imposto, "ISSQN", false));

                // Replacing by name means calling again with other values replaces the whole ICMS
                // group, including a different ICMS variant written earlier.
                Utilidades.replaceChild(noM01_imposto, noN01_ICMS, Utilidades.namedItem(noM01_imposto, "ICMS", false));
                // The rebuilt imposto is put in place of the old one so that its children follow
                // the fixed order vItem12741, ICMS, ISSQN, PIS, PISST, COFINS, COFINSST.
                Utilidades.replaceChild(noH01_det, OrdenarImposto(noMaster, noM01_imposto), noM01_imposto);

                String dados = Utilidades.doc2string(noMaster);
                if(!SalvarArquivo(dados,path_file))
                {
                    return -391;
                }             
                iRetorno = 0;
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
            iRetorno = -9999;
        }
        return iRetorno;
    }

    /**
     * Writes an ICMS group containing ICMS40 with Orig and CST only, replacing any earlier ICMS of
     * item nItem and removing ISSQN. Returns the same codes as InformaICMS00 except -464, since
     * there is no rate.
     */
    @Override
    public int InformaICMS40(String path_file, int nItem, int Orig, String CST)
    {
        int iRetorno = -443;
        try{
            if(!validaNItem(nItem))
            {
                return iRetorno;
            }

            if(!validaOrigemMercadoria(Orig))
            {
                return -462;
            }

            if(!validaCST(CST))
            {
                return -463;
            }

            RetornoPOS out = new RetornoPOS();

            Document noMaster = CarregaArquivo(path_file, out);
            if(noMaster == null)
            {
                iRetorno = out.getValor();
            }
            else
            {
                Element noH01_det = CarregaDET(noMaster, nItem - 1);
                if(noH01_det == null)
                {
                    return iRetorno;
                }

                if(Utilidades.namedItem(noH01_det, "imposto", false) == null)
                {
                    InformaImposto(path_file, nItem, "");
                    noMaster = CarregaArquivo(path_file, out);
                    noH01_det = (Element)((Element)noMaster.getDocumentElement().getFirstChild()).getElementsByTagName("det").item(nItem - 1); 
                }

                Element noM01_imposto = (Element)Utilidades.namedItem(noH01_det, "imposto", false);

                // The ICMS group is filled with ICMS40 before being appended to imposto; the
                // outcome is the same as appending first, because the nodes stay linked either
                // way.
                Element noN01_ICMS = noMaster.createElement("ICMS"); 

                Element noN03_ICMS40 = noMaster.createElement("ICMS40");
                Utilidades.appendChild(noN01_ICMS, noN03_ICMS40);
                      
                // Once appended, the lookup at the replace step is sure to find an ICMS child.
                Utilidades.appendChild(noM01_imposto, noN01_ICMS);

                Element noN06_Orig = noMaster.createElement("Orig");
                Utilidades.appendChild(noN06_Orig, noMaster.createTextNode(Integer.toString(Orig)));
                Utilidades.appendChild(noN03_ICMS40, noN06_Orig);

                Element noN07_CST = noMaster.createElement("CST");
                Utilidades.appendChild(noN07_CST, noMaster.createTextNode(CST));
                Utilidades.appendChild(noN03_ICMS40, noN07_CST);

                // As with the other ICMS variants, any ISSQN of the item is removed because an
                // item carries only one of the two.
                Utilidades.removeChild(noM01_imposto, Utilidades.namedItem(noM01_imposto, "ISSQN", false));

                Utilidades.replaceChild(noM01_imposto, noN01_ICMS, Utilidades.namedItem(noM01_imposto, "ICMS", false));
                Utilidades.replaceChild(noH01_det, OrdenarImposto(noMaster, noM01_imposto), noM01_imposto);

                String dados = Utilidades.doc2string(noMaster);
                if(!SalvarArquivo(dados,path_file))
                {
                    return -391;
                }             
                iRetorno = 0;
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
            iRetorno = -9999;
        }
        return iRetorno;
    }

    /**
     * Writes an ICMS group containing ICMSSN102 with Orig and CSOSN into imposto of item nItem,
     * replacing any earlier ICMS and removing ISSQN.
     */
    @Override
    public int InformaICMSSN102(String path_file, int nItem, int Orig, String CSOSN)
    {
       int iRetorno = -443;
        try{

            if(!validaNItem(nItem))
            {
                return iRetorno;
            }

            if(!validaOrigemMercadoria(Orig))
            {
                return -462;
            }

            // CSOSN must be exactly three digits, for example "102"; otherwise -465 is returned.
            if(!validaCSOSN(CSOSN))
            {
                return -465;
            }
            
            RetornoPOS out = new RetornoPOS();

            Document noMaster = CarregaArquivo(path_file, out);
            if(noMaster == null)
            {
               iRetorno = out.getValor();
            }
            else
            {
                Element noH01_det = CarregaDET(noMaster, nItem - 1);
                if(noH01_det == null)
                {
                    return iRetorno;
                }

                if(Utilidades.namedItem(noH01_det, "imposto", false) == null)
                {
                    InformaImposto(path_file, nItem, "");
                    noMaster = CarregaArquivo(path_file, out);
                    noH01_det = (Element)((Element)noMaster.getDocumentElement().getFirstChild()).getElementsByTagName("det").item(nItem - 1); 
                }

                Element noM01_imposto = (Element)Utilidades.namedItem(noH01_det, "imposto", false);

                Element noN01_ICMS = noMaster.createElement("ICMS"); 
                Utilidades.appendChild(noM01_imposto, noN01_ICMS);

                Element noN04_ICMSSN102 = noMaster.createElement("ICMSSN102");
                Utilidades.appendChild(noN01_ICMS, noN04_ICMSSN102);

                Element noN06_Orig = noMaster.createElement("Orig");
                Utilidades.appendChild(noN06_Orig, noMaster.createTextNode(Integer.toString(Orig)));
                Utilidades.appendChild(noN04_ICMSSN102, noN06_Orig);

                Element noN10_CSOSN = noMaster.createElement("CSOSN");
                Utilidades.appendChild(noN10_CSOSN, noMaster.createTextNode(CSOSN));
                Utilidades.appendChild(noN04_ICMSSN102, noN10_CSOSN);
                      

                // Removing ISSQN before the replace keeps the item with a single ICMS-or-ISSQN
                // group.
                Utilidades.removeChild(noM01_imposto, Utilidades.namedItem(noM01_imposto, "ISSQN", false));

                Utilidades.replaceChild(noM01_imposto, noN01_ICMS, Utilidades.namedItem(noM01_imposto, "ICMS", false));
                Utilidades.replaceChild(noH01_det, OrdenarImposto(noMaster, noM01_imposto), noM01_imposto);

                String dados = Utilidades.doc2string(noMaster);
                if(!SalvarArquivo(dados,path_file))
                {
                    return -391;
                }             
                iRetorno = 0;
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
            iRetorno = -9999;
        }
        return iRetorno;
    }

    /**
     * Writes an ICMS group containing ICMSSN900 with Orig, CSOSN and pICMS into imposto of item
     * nItem, replacing any earlier ICMS and removing ISSQN.
     */
    @Override
    public int InformaICMSSN900(String path_file, int nItem, int Orig, String CSOSN, String pICMS)
    {
        int iRetorno = -443;
        try{

          if(!validaNItem(nItem))
          {
               return iRetorno;
          }

          if(!validaOrigemMercadoria(Orig))
          {
               return -462;
          }

          if(!validaCSOSN(CSOSN))
          {
               return -465;
          }
            
          // pICMS uses the same two-decimal format as in ICMS00; "18.00" passes and "18" returns
          // -464.
          if(!validaPICMS(pICMS))
          {
              return -464;
          }
            
          RetornoPOS out = new RetornoPOS();

          Document noMaster = CarregaArquivo(path_file, out);
          if(noMaster == null)
          {
               iRetorno = out.getValor();
          }
          else
          {
               Element noH01_det = CarregaDET(noMaster, nItem - 1);
               if(noH01_det == null)
               {
                    return iRetorno;
               }

               if(Utilidades.namedItem(noH01_det, "imposto", false) == null)
               {
                    InformaImposto(path_file, nItem, "");
                    noMaster = CarregaArquivo(path_file, out);
                    noH01_det = (Element)((Element)noMaster.getDocumentElement().getFirstChild()).getElementsByTagName("det").item(nItem - 1); 
               }

               Element noM01_imposto = (Element)Utilidades.namedItem(noH01_det, "imposto", false);

                Element noN01_ICMS = noMaster.createElement("ICMS"); 
                Utilidades.appendChild(noM01_imposto, noN01_ICMS);

                Element noN05_ICMSSN900 = noMaster.createElement("ICMSSN900");
                Utilidades.appendChild(noN01_ICMS, noN05_ICMSSN900);

                Element noN06_Orig = noMaster.createElement("Orig");
                Utilidades.appendChild(noN06_Orig, noMaster.createTextNode(Integer.toString(Orig)));
                Utilidades.appendChild(noN05_ICMSSN900, noN06_Orig);

                Element noN10_CSOSN = noMaster.createElement("CSOSN");
                Utilidades.appendChild(noN10_CSOSN, noMaster.createTextNode(CSOSN));
                Utilidades.appendChild(noN05_ICMSSN900, noN10_CSOSN);
                      
                Element noN08_pICMS = noMaster.createElement("pICMS");
                Utilidades.appendChild(noN08_pICMS, noMaster.createTextNode(pICMS));
                Utilidades.appendChild(noN05_ICMSSN900, noN08_pICMS);
                      
               Utilidades.removeChild(noM01_imposto, Utilidades.namedItem(noM01_imposto, "ISSQN", false));

               Utilidades.replaceChild(noM01_imposto, noN01_ICMS, Utilidades.namedItem(noM01_imposto, "ICMS", false));
               Utilidades.replaceChild(noH01_det, OrdenarImposto(noMaster, noM01_imposto), noM01_imposto);

               String dados = Utilidades.doc2string(noMaster);
               if(!SalvarArquivo(dados,path_file))
               {
                    return -391;
               }             
               iRetorno = 0;
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
            iRetorno = -9999;
        }
        return iRetorno;
    }

    /**
     * Writes a PIS group containing PISAliq with CST, vBC and pPIS into imposto of item nItem,
     * replacing any earlier PIS group. Returns 0, -443, -463, -466, -467, the load code, -391 or
     * -9999.
     */
    @Override
    public int InformaPISAliq(String path_file, int nItem, String CST, String vBC, String pPIS)
    {
       int iRetorno = -443;
        try{
            if(!validaNItem(nItem))
            {
               return iRetorno;
            }

            if(!validaCST(CST))
            {
               return -463;
            }
            
            if(!validaVBC(vBC))
            {
               return -466;
            }
    
            // pPIS allows one integer digit and up to four decimals, for example "0.0165"; "1.65"
            // also passes, but "16.5" fails.
            if(!validaPPis_PCofins(pPIS))
            {
               return -467;
            }
            
            RetornoPOS out = new RetornoPOS();

            Document noMaster = CarregaArquivo(path_file, out);
            if(noMaster == null)
            {
               iRetorno = out.getValor();
            }
            else
            {
                Element noH01_det = CarregaDET(noMaster, nItem - 1);
                if(noH01_det == null)
                {
                    return iRetorno;
                }

                if(Utilidades.namedItem(noH01_det, "imposto", false) == null)
                {
                    InformaImposto(path_file, nItem, "");
                    noMaster = CarregaArquivo(path_file, out);
                    noH01_det = (Element)((Element)noMaster.getDocumentElement().getFirstChild()).getElementsByTagName("det").item(nItem - 1); 
                }
                
                Element noM01_imposto = (Element)Utilidades.namedItem(noH01_det, "imposto", false);

                // Appended before filling so that the PIS lookup at the replace step always finds
                // a node.
                Element noQ01_PIS = noMaster.createElement("PIS");
                Utilidades.appendChild(noM01_imposto, noQ01_PIS);

                Element noQ02_PISAliq = noMaster.createElement("PISAliq");
                Utilidades.appendChild(noQ01_PIS, noQ02_PISAliq);
     
                Element noQ07_CST = noMaster.createElement("CST");
                Utilidades.appendChild(noQ07_CST, noMaster.createTextNode(CST));
                Utilidades.appendChild(noQ02_PISAliq, noQ07_CST);

                Element noQ08_vBC = noMaster.createElement("vBC");
                Utilidades.appendChild(noQ08_vBC, noMaster.createTextNode(vBC));
                Utilidades.appendChild(noQ02_PISAliq, noQ08_vBC);

                Element Q09_pPIS = noMaster.createElement("pPIS");
                Utilidades.appendChild(Q09_pPIS, noMaster.createTextNode(pPIS));
                Utilidades.appendChild(noQ02_PISAliq, Q09_pPIS);

                // Any earlier PIS variant, such as PISNT or PISOutr, is replaced by this one
                // because the lookup matches the outer PIS element.
                Utilidades.replaceChild(noM01_imposto, noQ01_PIS, Utilidades.namedItem(noM01_imposto, "PIS", false));
                Utilidades.replaceChild(noH01_det, OrdenarImposto(noMaster, noM01_imposto), noM01_imposto);

                String dados = Utilidades.doc2string(noMaster);
                if(!SalvarArquivo(dados,path_file))
                {
                    return -391;
                }        

                iRetorno = 0;
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
            iRetorno = -9999;
        }
        return iRetorno;
    }

    /**
     * Writes a PIS group containing PISQtde with CST, qBCProd and vAliqProd into imposto of item
     * nItem, replacing any earlier PIS group.
     */
    @Override
    public int InformaPISQtde(String path_file, int nItem, String CST, String qBCProd, String vAliqProd)
    {
       int iRetorno = -443;
        try{
            if(!validaNItem(nItem))
            {
                return iRetorno;
            }

            if(!validaCST(CST))
            {
                return -463;
            }

            // qBCProd needs four decimals, such as "3.0000", or -468 is returned; vAliqProd also
            // needs four decimals but allows at most 11 integer digits, or -469 is returned.
            if(!validaQBCProd(qBCProd))
            {
                   return -468;
            }

            if(!validaVAliqProd(vAliqProd))
            {
                   return -469;
            }

            RetornoPOS out = new RetornoPOS();

            Document noMaster = CarregaArquivo(path_file, out);
            if(noMaster == null)
            {
                iRetorno = out.getValor();
            }
            else
            {
                Element noH01_det = CarregaDET(noMaster, nItem - 1);
                if(noH01_det == null)
                {
                    return iRetorno;
                }

                if(Utilidades.namedItem(noH01_det, "imposto", false) == null)
                {
                    InformaImposto(path_file, nItem, "");
                    noMaster = CarregaArquivo(path_file, out);
                    noH01_det = (Element)((Element)noMaster.getDocumentElement().getFirstChild()).getElementsByTagName("det").item(nItem - 1); 
                }

                Element noM01_imposto = (Element)Utilidades.namedItem(noH01_det, "imposto", false);

                Element noQ01_PIS = noMaster.createElement("PIS");
                Utilidades.appendChild(noM01_imposto, noQ01_PIS);

                // PISQtde takes the place that PISAliq has in the rate-based variant, under the
                // same outer PIS element.
                Element noQ03_PISQtde = noMaster.createElement("PISQtde");
                Utilidades.appendChild(noQ01_PIS, noQ03_PISQtde);

                Element noQ07_CST = noMaster.createElement("CST");
                Utilidades.appendChild(noQ07_CST, noMaster.createTextNode(CST));
                Utilidades.appendChild(noQ03_PISQtde, noQ07_CST);

                Element noQ11_qBCProd = noMaster.createElement("qBCProd");
                Utilidades.appendChild(noQ11_qBCProd, noMaster.createTextNode(qBCProd));
                Utilidades.appendChild(noQ03_PISQtde, noQ11_qBCProd);

                Element Q12_vAliqProd = noMaster.createElement("vAliqProd");
                Utilidades.appendChild(Q12_vAliqProd, noMaster.createTextNode(vAliqProd));
                Utilidades.appendChild(noQ03_PISQtde, Q12_vAliqProd);

                Utilidades.replaceChild(noM01_imposto, noQ01_PIS, Utilidades.namedItem(noM01_imposto, "PIS", false));
                Utilidades.replaceChild(noH01_det, OrdenarImposto(noMaster, noM01_imposto), noM01_imposto);

                String dados = Utilidades.doc2string(noMaster);
                if(!SalvarArquivo(dados,path_file))
                {
                    return -391;
                }         

                iRetorno = 0;
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
            iRetorno = -9999;
        }
        return iRetorno;
    }

    /**
     * Delegates to PISNT_PISSN with the child name "PISNT".
     */
    @Override
    public int InformaPISNT(String path_file, int nItem, String CST)
    {
        return PISNT_PISSN(path_file, nItem, CST, "PISNT");
    }

    /**
     * Delegates to PISNT_PISSN with the child name "PISSN".
     */
    @Override
    public int InformaPISSN(String path_file, int nItem, String CST)
    {
        return PISNT_PISSN(path_file, nItem, CST, "PISSN");           
    }

    /**
     * Writes a PIS group containing PISOutr with CST followed by either vBC and pPIS (grupo 0) or
     * qBCProd and vAliqProd (grupo 1) into imposto of item nItem. The two value arguments are read
     * according to grupo, and any other grupo returns -470.
     */
    @Override
    public int InformaPISOutr(String path_file, int nItem, int grupo, String CST, String vBC_qBCProd, String pPIS_vAliqProd)
    {
        try{
            // iRetorno is declared inside the try, so every path inside sets it or returns
            // directly, and exceptions return -9999 from the catch.
            int iRetorno;
            
            if(!validaNItem(nItem))
            {
                return -443;
            }

            if(!validaCST(CST))
            {
                return -463;
            }
            
            // Example: grupo 0 with "100.00" and "0.0165" gives vBC and pPIS, while grupo 1 with
            // "3.0000" and "0.1000" gives qBCProd and vAliqProd; the same strings are checked
            // against different formats depending on grupo.
            if(grupo == 0)
            {
                if(!validaVBC(vBC_qBCProd))
                {
                       return -466;
                }

                if(!validaPPis_PCofins(pPIS_vAliqProd))
                {
                       return -467;
                }                  
            }
            else if(grupo == 1)
            {
                if(!validaQBCProd(vBC_qBCProd))
                {
                       return -468;
                }

                if(!validaVAliqProd(pPIS_vAliqProd))
                {
                       return -469;
                }             
            }
            else
            {
                // Any grupo other than 0 or 1 is refused before the file is touched.
                return -470;
            }
            
            RetornoPOS out = new RetornoPOS();

            Document noMaster = CarregaArquivo(path_file, out);
            if(noMaster == null)
            {
                iRetorno = out.getValor();
            }
            else
            {
                Element noH01_det = CarregaDET(noMaster, nItem - 1);
                if(noH01_det == null)
                {
                    return -443;
                }

                if(Utilidades.namedItem(noH01_det, "imposto", false) == null)
                {
                    InformaImposto(path_file, nItem, "");
                    noMaster = CarregaArquivo(path_file, out);
                    noH01_det = (Element)((Element)noMaster.getDocumentElement().getFirstChild()).getElementsByTagName("det").item(nItem - 1); 
                }

                Element noM01_imposto = (Element)Utilidades.namedItem(noH01_det, "imposto", false);

                Element noQ01_PIS = noMaster.createElement("PIS"); 
                Utilidades.appendChild(noM01_imposto, noQ01_PIS);
    
                Element noQ06_PISOutr = noMaster.createElement("PISOutr");
                Utilidades.appendChild(noQ01_PIS, noQ06_PISOutr);

                Element noQ07_CST = noMaster.createElement("CST");
                Utilidades.appendChild(noQ07_CST, noMaster.createTextNode(CST));
                Utilidades.appendChild(noQ06_PISOutr, noQ07_CST);
                        
                // grupo is known to be 0 or 1 here, so the else branch is the quantity case.
                if(grupo == 0)
                {                        
                    Element noQ08_vBC = noMaster.createElement("vBC");
                    Utilidades.appendChild(noQ08_vBC, noMaster.createTextNode(vBC_qBCProd));
                    Utilidades.appendChild(noQ06_PISOutr, noQ08_vBC);

                    Element noQ09_pPIS = noMaster.createElement("pPIS");
                    Utilidades.appendChild(noQ09_pPIS, noMaster.createTextNode(pPIS_vAliqProd));
                    Utilidades.appendChild(noQ06_PISOutr, noQ09_pPIS);
                }
                else
                {
                    Element noQ11_qBCProd = noMaster.createElement("qBCProd");
                    Utilidades.appendChild(noQ11_qBCProd, noMaster.createTextNode(vBC_qBCProd));
                    Utilidades.appendChild(noQ06_PISOutr, noQ11_qBCProd);

                    Element noQ12_vAliqProd = noMaster.createElement("vAliqProd");
                    Utilidades.appendChild(noQ12_vAliqProd, noMaster.createTextNode(pPIS_vAliqProd));
                    Utilidades.appendChild(noQ06_PISOutr, noQ12_vAliqProd);
                }

                Utilidades.replaceChild(noM01_imposto, noQ01_PIS, Utilidades.namedItem(noM01_imposto, "PIS", false));
                Utilidades.replaceChild(noH01_det, OrdenarImposto(noMaster, noM01_imposto), noM01_imposto);

                String dados = Utilidades.doc2string(noMaster);
                if(!SalvarArquivo(dados,path_file))
                {
                    return -391;
                }        
                
                iRetorno =0;
            }
            // Holds the load code when the file could not be read, and 0 after a successful save.
            return iRetorno;
        }
        catch(Exception e)
        {
            e.printStackTrace();
            return -9999;
        }        
    }

    /**
     * Writes a PISST group holding vBC and pPIS (grupo 0) or qBCProd and vAliqProd (grupo 1) into
     * imposto of item nItem, replacing any earlier PISST. Unlike the other PIS methods, it takes
     * no CST.
     */
    @Override
    public int InformaPISST(String path_file, int nItem, int grupo, String vBC_qBCProd, String pPIS_vAliqProd)
    {
        try{
            // Starts at 0 and is only changed by a load failure or a save failure, so reaching the
            // end without either means success.
            int iRetorno = 0;
            if(!validaNItem(nItem))
            {
                return -443;
            }

            if(grupo == 0)
            {
                if(!validaVBC(vBC_qBCProd))
                {
                       return -466;
                }

                if(!validaPPis_PCofins(pPIS_vAliqProd))
                {
                       return -467;
                }                  
            }
            else if(grupo == 1)
            {
                if(!validaQBCProd(vBC_qBCProd))
                {
                       return -468;
                }

                if(!validaVAliqProd(pPIS_vAliqProd))
                {
                       return -469;
                }             
            }
            else
            {
                return -470;
            }
            
            RetornoPOS out = new RetornoPOS();

            Document noMaster = CarregaArquivo(path_file, out);
            if(noMaster == null)
            {
                iRetorno = out.getValor();
            }
            else
            {
                Element noH01_det = CarregaDET(noMaster, nItem - 1);
                if(noH01_det == null)
                {
                    return -443;
                }

                if(Utilidades.namedItem(noH01_det, "imposto", false) == null)
                {
                    InformaImposto(path_file, nItem, "");
                    noMaster = CarregaArquivo(path_file, out);
                    noH01_det = (Element)((Element)noMaster.getDocumentElement().getFirstChild()).getElementsByTagName("det").item(nItem - 1); 
                }


                Element noM01_imposto = (Element)Utilidades.namedItem(noH01_det, "imposto", false);

                // The group is named PISST, separate from PIS, so it is written alongside an
                // existing PIS group rather than replacing it.
                Element noR01_PISST = noMaster.createElement("PISST");
                Utilidades.appendChild(noM01_imposto,noR01_PISST);

                // The values go straight under PISST with no inner variant element, unlike PISAliq
                // or PISOutr under PIS.
                if(grupo == 0)
                {
                    Element noR02_vBC = noMaster.createElement("vBC");
                    Utilidades.appendChild(noR02_vBC, noMaster.createTextNode(vBC_qBCProd));
                    Utilidades.appendChild(noR01_PISST, noR02_vBC);

                    Element noR03_pPIS = noMaster.createElement("pPIS");
                    Utilidades.appendChild(noR03_pPIS, noMaster.createTextNode(pPIS_vAliqProd));
                    Utilidades.appendChild(noR01_PISST, noR03_pPIS);
                }
                else
                {
                    Element noR04_qBCProd = noMaster.createElement("qBCProd");
                    Utilidades.appendChild(noR04_qBCProd, noMaster.createTextNode(vBC_qBCProd));
                    Utilidades.appendChild(noR01_PISST, noR04_qBCProd);

                    Element noR05_vAliqProd = noMaster.createElement("vAliqProd");
                    Utilidades.appendChild(noR05_vAliqProd, noMaster.createTextNode(pPIS_vAliqProd));
                    Utilidades.appendChild(noR01_PISST, noR05_vAliqProd);
                }

                // Only an earlier PISST is replaced; OrdenarImposto then places it after PIS and
                // before COFINS.
                Utilidades.replaceChild(noM01_imposto, noR01_PISST, Utilidades.namedItem(noM01_imposto, "PISST", false));
                Utilidades.replaceChild(noH01_det, OrdenarImposto(noMaster, noM01_imposto), noM01_imposto);

                String dados = Utilidades.doc2string(noMaster);
                if(!SalvarArquivo(dados,path_file))
                {
                    // A failed save is kept in iRetorno and returned below rather than returned at
                    // once; the result is the same.
                    iRetorno = -391;
                }
            }

            return iRetorno;    
        }
        catch(Exception e)
        {
            e.printStackTrace();
            return -9999;
        }           
    }

    /**
     * Writes a COFINS group containing COFINSAliq with CST, vBC and pCOFINS into imposto of item
     * nItem, replacing any earlier COFINS group. Returns 0, -443, -463, -466, -471, the load code,
     * -391 or -9999.
     */
    @Override
    public int InformaCOFINSAliq(String path_file, int nItem, String CST, String vBC, String pCOFINS)
    {
       int iRetorno = -443;
        try{

            if(!validaNItem(nItem))
            {
               return iRetorno;
            }

            if(!validaCST(CST))
            {
               return -463;
            }

            if(!validaVBC(vBC))
            {
               return -466;
            }

            // pCOFINS uses the same one-digit-plus-decimals format as pPIS, but a failure returns
            // -471 instead of -467.
            if(!validaPPis_PCofins(pCOFINS))
            {
               return -471;
            }            

            RetornoPOS out = new RetornoPOS();

            Document noMaster = CarregaArquivo(path_file, out);
            if(noMaster == null)
            {
                iRetorno = out.getValor();
            }
            else
            {
                Element noH01_det = CarregaDET(noMaster, nItem - 1);
                if(noH01_det == null)
                {
                    return iRetorno;
                }

                if(Utilidades.namedItem(noH01_det, "imposto", false) == null)
                {
                    InformaImposto(path_file, nItem, "");
                    noMaster = CarregaArquivo(path_file, out);
                    noH01_det = (Element)((Element)noMaster.getDocumentElement().getFirstChild()).getElementsByTagName("det").item(nItem - 1); 
                }
                
                Element noM01_imposto = (Element)Utilidades.namedItem(noH01_det, "imposto", false);

                Element noS01_COFINS = noMaster.createElement("COFINS");
                Utilidades.appendChild(noM01_imposto, noS01_COFINS);

                Element noS02_COFINSAliq = noMaster.createElement("COFINSAliq");
                Utilidades.appendChild(noS01_COFINS, noS02_COFINSAliq);

                Element S07_CST = noMaster.createElement("CST");
                Utilidades.appendChild(S07_CST, noMaster.createTextNode(CST));
                Utilidades.appendChild(noS02_COFINSAliq, S07_CST); 

                Element noS08_vBC = noMaster.createElement("vBC");
                Utilidades.appendChild(noS08_vBC, noMaster.createTextNode(vBC));
                Utilidades.appendChild(noS02_COFINSAliq, noS08_vBC);

                Element noS09_pCOFINS = noMaster.createElement("pCOFINS");
                Utilidades.appendChild(noS09_pCOFINS, noMaster.createTextNode(pCOFINS));
                Utilidades.appendChild(noS02_COFINSAliq, noS09_pCOFINS);

                Utilidades.replaceChild(noM01_imposto, noS01_COFINS, Utilidades.namedItem(noM01_imposto, "COFINS", false));
                Utilidades.replaceChild(noH01_det, OrdenarImposto(noMaster, noM01_imposto), noM01_imposto);

                String dados = Utilidades.doc2string(noMaster);
                if(!SalvarArquivo(dados,path_file))
                {
                    return -391;
                }           

                iRetorno = 0;
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
            iRetorno = -9999;
        }
        return iRetorno;
    }

    /**
     * Writes a COFINS group containing COFINSQtde with CST, qBCProd and vAliqProd into imposto of
     * item nItem, replacing any earlier COFINS group.
     */
    @Override
    public int InformaCOFINSQtde(String path_file, int nItem, String CST, String qBCProd, String vAliqProd)
    {
       int iRetorno = -443;
        try{
            if(!validaNItem(nItem))
            {
               return iRetorno;
            }
            
            if(!validaCST(CST))
            {
               return -463;
            }
                
            // Same formats as InformaPISQtde, but failures return -472 and -473 instead of -468
            // and -469.
            if(!validaQBCProd(qBCProd))
            {
               return -472;
            }

            if(!validaVAliqProd(vAliqProd))
            {
               return -473;
            }

            RetornoPOS out = new RetornoPOS();

            Document noMaster = CarregaArquivo(path_file, out);
            if(noMaster == null)
            {
                iRetorno = out.getValor();
            }
            else
            {
                Element noH01_det = CarregaDET(noMaster, nItem - 1);
                if(noH01_det == null)
                {
                    return iRetorno;
                }

                if(Utilidades.namedItem(noH01_det, "imposto", false) == null)
                {
                    InformaImposto(path_file, nItem, "");
                    noMaster = CarregaArquivo(path_file, out);
                    noH01_det = (Element)((Element)noMaster.getDocumentElement().getFirstChild()).getElementsByTagName("det").item(nItem - 1); 
                }
                Element noM01_imposto = (Element)Utilidades.namedItem(noH01_det, "imposto", false);

                Element noS01_COFINS = noMaster.createElement("COFINS");
                Utilidades.appendChild(noM01_imposto, noS01_COFINS);

                Element noS03_COFINSQtde = noMaster.createElement("COFINSQtde");
                Utilidades.appendChild(noS01_COFINS, noS03_COFINSQtde);

                Element noS07_CST = noMaster.createElement("CST");
                Utilidades.appendChild(noS07_CST, noMaster.createTextNode(CST));
                Utilidades.appendChild(noS03_COFINSQtde, noS07_CST);

                Element noS11_qBCProd = noMaster.createElement("qBCProd");
                Utilidades.appendChild(noS11_qBCProd, noMaster.createTextNode(qBCProd));
                Utilidades.appendChild(noS03_COFINSQtde, noS11_qBCProd);

                Element S12_vAliqProd = noMaster.createElement("vAliqProd");
                Utilidades.appendChild(S12_vAliqProd, noMaster.createTextNode(vAliqProd));
                Utilidades.appendChild(noS03_COFINSQtde, S12_vAliqProd);

                Utilidades.replaceChild(noM01_imposto, noS01_COFINS, Utilidades.namedItem(noM01_imposto, "COFINS", false));
                Utilidades.replaceChild(noH01_det, OrdenarImposto(noMaster, noM01_imposto), noM01_imposto);

                String dados = Utilidades.doc2string(noMaster);
                if(!SalvarArquivo(dados,path_file))
                {
                    return -391;
                }         

                iRetorno = 0;
            }
        }
        catch(Exception e)
        {
           e.printStackTrace();
           iRetorno = -9999;
        }
        return iRetorno;
    }

    /**
     * Delegates to CofinsST_CofinsSN with the child name "COFINSNT".
     */
    @Override
    public int InformaCOFINSNT(String path_file, int nItem, String CST)
    {
        return CofinsST_CofinsSN(path_file, nItem, CST, "COFINSNT");
    }

    /**
     * Delegates to CofinsST_CofinsSN with the child name "COFINSSN".
     */
    @Override
    public int InformaCOFINSSN(String path_file, int nItem, String CST)
    {
        return CofinsST_CofinsSN(path_file, nItem, CST, "COFINSSN");
    }

    /**
     * Writes a COFINS group containing COFINSOutr with CST and then either vBC and pCOFINS (grupo
     * 0) or qBCProd and vAliqProd (grupo 1) into imposto of item nItem; any other grupo returns
     * -470.
     */
    @Override
    public int InformaCOFINSOutr(String path_file, int nItem, int grupo, String CST, String vBC_qBCProd, String pCOFINS_vAliqProd)
    {
        try{
            int iRetorno;
            
            if(!validaNItem(nItem))
            {
               return -443;
            }

            if(!validaCST(CST))
            {
               return -463;
            }              

            // grupo decides which formats are checked: "100.00" is a valid vBC for grupo 0 but
            // fails as qBCProd for grupo 1, which needs four decimals.
            if(grupo == 0)
            {
                if(!validaVBC(vBC_qBCProd))
                {
                   return -466;
                }

                if(!validaPPis_PCofins(pCOFINS_vAliqProd))
                {
                   return -471;
                }
            }
            else if(grupo == 1)
            {
                if(!validaQBCProd(vBC_qBCProd))
                {
                       return -472;
                }

                if(!validaVAliqProd(pCOFINS_vAliqProd))
                {
                       return -473;
                }             
            }
            else
            {
                return -470;
            }
            
            RetornoPOS out = new RetornoPOS();

            Document noMaster = CarregaArquivo(path_file, out);
            if(noMaster == null)
            {
               iRetorno = out.getValor();
            }
            else
            {
                 Element noH01_det = CarregaDET(noMaster, nItem - 1);
                 if(noH01_det == null)
                 {
                       return -443;
                 }
                 
                 if(Utilidades.namedItem(noH01_det, "imposto", false) == null)
                 {
                      InformaImposto(path_file, nItem, "");
                      noMaster = CarregaArquivo(path_file, out);
                      noH01_det = (Element)((Element)noMaster.getDocumentElement().getFirstChild()).getElementsByTagName("det").item(nItem - 1); 
                 }
                 Element noM01_imposto = (Element)Utilidades.namedItem(noH01_det, "imposto", false);

                Element noS01_COFINS = noMaster.createElement("COFINS");
                Utilidades.appendChild(noM01_imposto, noS01_COFINS);

                Element noS06_COFINSOutr = noMaster.createElement("COFINSOutr");
                Utilidades.appendChild(noS01_COFINS, noS06_COFINSOutr);

                Element noS07_CST = noMaster.createElement("CST");
                Utilidades.appendChild(noS07_CST, noMaster.createTextNode(CST));
                Utilidades.appendChild(noS06_COFINSOutr, noS07_CST);
                        
                // The element names follow grupo, which was limited to 0 or 1 above, so the else
                // branch covers only grupo 1.
                if(grupo == 0)
                {
                    Element noS08_vBC = noMaster.createElement("vBC");
                    Utilidades.appendChild(noS08_vBC, noMaster.createTextNode(vBC_qBCProd));
                    Utilidades.appendChild(noS06_COFINSOutr, noS08_vBC);

                    Element noS09_pCOFINS = noMaster.createElement("pCOFINS");
                    Utilidades.appendChild(noS09_pCOFINS, noMaster.createTextNode(pCOFINS_vAliqProd));
                    Utilidades.appendChild(noS06_COFINSOutr, noS09_pCOFINS);
                }
                else
                {
                    Element noS11_qBCProd = noMaster.createElement("qBCProd");
                    Utilidades.appendChild(noS11_qBCProd, noMaster.createTextNode(vBC_qBCProd));
                    Utilidades.appendChild(noS06_COFINSOutr, noS11_qBCProd);

                    Element noS12_vAliqProd = noMaster.createElement("vAliqProd");
                    Utilidades.appendChild(noS12_vAliqProd, noMaster.createTextNode(pCOFINS_vAliqProd));
                    Utilidades.appendChild(noS06_COFINSOutr, noS12_vAliqProd);
                }

                Utilidades.replaceChild(noM01_imposto, noS01_COFINS, Utilidades.namedItem(noM01_imposto, "COFINS", false));
                Utilidades.replaceChild(noH01_det, OrdenarImposto(noMaster, noM01_imposto), noM01_imposto);

                String dados = Utilidades.doc2string(noMaster);
                if(!SalvarArquivo(dados,path_file))
                {
                    return -391;
                }
                iRetorno =0;
            }
            return iRetorno;
        }
        catch(Exception e)
        {
            e.printStackTrace();
            return -9999;
        }        
    }

    /**
     * Writes a COFINSST group with vBC and pCOFINS (grupo 0) or qBCProd and vAliqProd (grupo 1)
     * into imposto of item nItem, replacing any earlier COFINSST; there is no CST argument.
     */
    @Override
    public int InformaCOFINSST(String path_file, int nItem, int grupo, String vBC_qBCProd, String pCOFINS_vAliqProd)
    {
        try{
            int iRetorno;
            
            if(!validaNItem(nItem))
            {
               return -443;
            }
                
            if(grupo == 0)
            {
                if(!validaVBC(vBC_qBCProd))
                {
                   return -466;
                }

                if(!validaPPis_PCofins(pCOFINS_vAliqProd))
                {
                   return -471;
                }                  
            }
            else if(grupo == 1)
            {
                if(!validaQBCProd(vBC_qBCProd))
                {
                       return -472;
                }

                if(!validaVAliqProd(pCOFINS_vAliqProd))
                {
                       return -473;
                }             
            }
            else
            {
                return -470;
            }
                

            RetornoPOS out = new RetornoPOS();

            Document noMaster = CarregaArquivo(path_file, out);
            if(noMaster == null)
            {
                 iRetorno = out.getValor();
            }
            else
            {
                 Element noH01_det = CarregaDET(noMaster, nItem - 1);
                 if(noH01_det == null)
                 {
                     return -443;
                 }

                 if(Utilidades.namedItem(noH01_det, "imposto", false) == null)
                 {
                      InformaImposto(path_file, nItem, "");
                      noMaster = CarregaArquivo(path_file, out);
                      noH01_det = (Element)((Element)noMaster.getDocumentElement().getFirstChild()).getElementsByTagName("det").item(nItem - 1); 
                 }
                 Element noM01_imposto = (Element)Utilidades.namedItem(noH01_det, "imposto", false);                        

                Element noT01_COFINSST = noMaster.createElement("COFINSST");
                Utilidades.appendChild(noM01_imposto, noT01_COFINSST);

                // The explicit grupo 1 test cannot miss, because any other grupo was refused with
                // -470 before loading.
                if(grupo == 0)
                {
                    Element noT02_vBC = noMaster.createElement("vBC");
                    Utilidades.appendChild(noT02_vBC, noMaster.createTextNode(vBC_qBCProd));
                    Utilidades.appendChild(noT01_COFINSST, noT02_vBC);

                    Element noT03_pCOFINS = noMaster.createElement("pCOFINS");
                    Utilidades.appendChild(noT03_pCOFINS, noMaster.createTextNode(pCOFINS_vAliqProd));
                    Utilidades.appendChild(noT01_COFINSST, noT03_pCOFINS);
                }
                else if(grupo == 1)
                {
                    Element noT04_qBCProd = noMaster.createElement("qBCProd");
                    Utilidades.appendChild(noT04_qBCProd, noMaster.createTextNode(vBC_qBCProd));
                    Utilidades.appendChild(noT01_COFINSST, noT04_qBCProd);

                    Element noT05_vAliqProd = noMaster.createElement("vAliqProd");
                    Utilidades.appendChild(noT05_vAliqProd, noMaster.createTextNode(pCOFINS_vAliqProd));
                    Utilidades.appendChild(noT01_COFINSST, noT05_vAliqProd);
                }

                // COFINSST is replaced by name on its own, leaving an existing COFINS group as it
                // is; OrdenarImposto puts COFINSST last.
                Utilidades.replaceChild(noM01_imposto, noT01_COFINSST, Utilidades.namedItem(noM01_imposto, "COFINSST", false));
                Utilidades.replaceChild(noH01_det, OrdenarImposto(noMaster, noM01_imposto), noM01_imposto);

                String dados = Utilidades.doc2string(noMaster);
                if(!SalvarArquivo(dados,path_file))
                {
                    return -391;
                }
                iRetorno = 0;
            }
            return iRetorno;
        }
        catch(Exception e)
        {
            e.printStackTrace();
            return -9999;
        }              
    }

    /**
     * Writes an ISSQN group into imposto of item nItem, replacing any earlier ISSQN and removing
     * ICMS. vDeducISSQN, vAliq, cNatOp and indIncFisc are required, while cMunFG, cListServ and
     * cServTribMun are optional. Returns 0, -443, a check code from -474 to -480, the load code,
     * -391 or -9999.
     */
    @Override
    public int InformaISSQN(String path_file, int nItem, String vDeducISSQN, String vAliq, String cMunFG, String cListServ, String cServTribMun, String cNatOp, String indIncFisc)
    {
        int iRetorno = -443;
        try{
            
            if(!validaNItem(nItem))
            {
                return iRetorno;
            }

            // vDeducISSQN has two decimals, such as "0.00"; vAliq must have exactly three integer
            // digits, such as "005.00".
            if(!validaVDeducISSQN(vDeducISSQN))
            {
                   return -474;
            }
            
            if(!validaVAliq(vAliq))
            {
                   return -475;
            }
                
            // The checks are not made in element order: cNatOp and indIncFisc are checked before
            // loading, while the three optional codes are checked later, while the group is being
            // built.
            if(!validaCNatOp(cNatOp))
            {
               return -479;
            }

            if(!validaIndIncFisc(indIncFisc))
            {
               return -480;
            }

            RetornoPOS out = new RetornoPOS();

            Document noMaster = CarregaArquivo(path_file, out);
            if(noMaster == null)
            {
                iRetorno = out.getValor();
            }
            else
            {
                Element noH01_det = CarregaDET(noMaster, nItem - 1);
                if(noH01_det == null)
                {
                    return iRetorno;
                }

                if(Utilidades.namedItem(noH01_det, "imposto", false) == null)
                {
                    InformaImposto(path_file, nItem, "");
                    noMaster = CarregaArquivo(path_file, out);
                    noH01_det = (Element)((Element)noMaster.getDocumentElement().getFirstChild()).getElementsByTagName("det").item(nItem - 1); 
                }

                Element noM01_imposto = (Element)Utilidades.namedItem(noH01_det, "imposto", false);

                Element noU01_ISSQN = noMaster.createElement("ISSQN");
                Utilidades.appendChild(noM01_imposto, noU01_ISSQN);

                Element noU02_vDeducISSQN = noMaster.createElement("vDeducISSQN");
                Utilidades.appendChild(noU02_vDeducISSQN, noMaster.createTextNode(vDeducISSQN));
                Utilidades.appendChild(noU01_ISSQN, noU02_vDeducISSQN);

                Element noU04_vAliq = noMaster.createElement("vAliq");
                Utilidades.appendChild(noU04_vAliq, noMaster.createTextNode(vAliq));
                Utilidades.appendChild(noU01_ISSQN, noU04_vAliq);

                // An optional code that is present but malformed returns -476, -477 or -478 after
                // the group is partly built; the save is skipped, so the file is left unchanged.
                if(!cMunFG.isEmpty())
                {
                    if(!validaCMunFG(cMunFG))
                    {
                          return -476;
                    }

                    Element noU06_cMunFG = noMaster.createElement("cMunFG");
                    Utilidades.appendChild(noU06_cMunFG, noMaster.createTextNode(cMunFG));
                    Utilidades.appendChild(noU01_ISSQN, noU06_cMunFG);
                }

                if(!cListServ.isEmpty())
                {
                    if(!validaCListServ(cListServ))
                    {
                       return -477;
                    }

                    Element noU07_cListServ = noMaster.createElement("cListServ");
                    Utilidades.appendChild(noU07_cListServ, noMaster.createTextNode(cListServ));
                    Utilidades.appendChild(noU01_ISSQN, noU07_cListServ);
                }

                if(!cServTribMun.isEmpty())
                {
                    if(!validaCServTribMun(cServTribMun))
                    {
                       return -478;
                    }

                    Element noU08_cServTribMun = noMaster.createElement("cServTribMun");
                    Utilidades.appendChild(noU08_cServTribMun, noMaster.createTextNode(cServTribMun));
                    Utilidades.appendChild(noU01_ISSQN, noU08_cServTribMun);
                }

                Element noU09_cNatOp = noMaster.createElement("cNatOp");
                Utilidades.appendChild(noU09_cNatOp, noMaster.createTextNode(cNatOp));
                Utilidades.appendChild(noU01_ISSQN, noU09_cNatOp);

                Element noU10_indIncFisc  = noMaster.createElement("indIncFisc");
                Utilidades.appendChild(noU10_indIncFisc, noMaster.createTextNode(indIncFisc));
                Utilidades.appendChild(noU01_ISSQN, noU10_indIncFisc);

                // Writing ISSQN drops any ICMS group of the item, mirroring the ICMS methods that
                // drop ISSQN.
                Utilidades.removeChild(noM01_imposto, Utilidades.namedItem(noM01_imposto, "ICMS", false));

                // The group was appended above, so the lookup finds an ISSQN child to replace even
                // on the first call.
                Utilidades.replaceChild(noM01_imposto, noU01_ISSQN, Utilidades.namedItem(noM01_imposto, "ISSQN", false));
                Utilidades.replaceChild(noH01_det, OrdenarImposto(noMaster, noM01_imposto), noM01_imposto);

                String dados = Utilidades.doc2string(noMaster);
                if(!SalvarArquivo(dados,path_file))
                {
                    return -391;
                }           

                iRetorno = 0;
            }
        }
        catch(Exception e)
        {
           e.printStackTrace();
           iRetorno = -9999;
        }
        return iRetorno;
    }

    /**
     * Sets the infAdProd text of item nItem, either adding it as the last child of det or
     * replacing an earlier one in place. Up to 500 characters, including none, are accepted.
     * Returns 0, -443, -491, the load code, -391 or -9999.
     */
    @Override
    public int InformainfAdProd(String path_file, int nItem, String infAdProd)
    {
        int iRetorno = -443;
        try{
          if(!validaNItem(nItem))
          {
               return -443;
          }

          if(!validaInfAdProd(infAdProd))
          {
               return -491;
          }

          RetornoPOS out = new RetornoPOS();

          Document noMaster = CarregaArquivo(path_file, out);
          if(noMaster == null)
          {
               iRetorno = out.getValor();
          }
          else
          {
               Element noH01_det = CarregaDET(noMaster, nItem - 1);
               if(noH01_det == null)
               {
                    return iRetorno;
               }

               // An empty imposto is created first when missing, so that a later InformaImposto
               // cannot place imposto after infAdProd; in the usual case the order stays prod,
               // imposto, infAdProd.
               if(Utilidades.namedItem(noH01_det, "imposto", false) == null)
               {
                    InformaImposto(path_file, nItem, "");
                    noMaster = CarregaArquivo(path_file, out);
                    noH01_det = (Element)((Element)noMaster.getDocumentElement().getFirstChild()).getElementsByTagName("det").item(nItem - 1); 
               }

               Element noV01_infAdProd = noMaster.createElement("infAdProd");
               Utilidades.appendChild(noV01_infAdProd, noMaster.createTextNode(infAdProd));
               
               // Only one infAdProd per det is kept: a second call replaces the first rather than
               // adding another.
               if(Utilidades.namedItem(noH01_det, "infAdProd", false) == null)
               {
                   // Inserting after the current last child appends infAdProd at the end of det.
                   Utilidades.insertAfter(noH01_det, noV01_infAdProd, noH01_det.getLastChild());
               }
               else
               {
                   // Replacing keeps the element's current position, so a det whose infAdProd was
                   // not last keeps it there.
                   Utilidades.replaceChild(noH01_det, noV01_infAdProd, Utilidades.namedItem(noH01_det, "infAdProd", false));
               }

               String dados = Utilidades.doc2string(noMaster);
               if(!SalvarArquivo(dados,path_file))
               {
                   return -391;
               }

               iRetorno = 0;
            }
        }
        catch(Exception e)
        {
        e.printStackTrace();
        iRetorno = -9999;
        }

        return iRetorno;
    }

    /**
     * Adds or replaces the total block of infCFe, with an optional DescAcrEntr holding a discount
     * or an increase and an optional vCFeLei12741 value. Returns 0, -501, -502 or -503 for
     * malformed values, the load code, -391 or -9999.
     */
    @Override
    public int InformaTotal(String path_file, String vDescSubtot, String vAcresSubtot, String vCFeLei12741)
    {
        try{
            // No argument is checked before loading; the value checks happen while the new total
            // is being built, and a failed check skips the save.
            int iRetorno = 0;

            RetornoPOS out = new RetornoPOS();
            Document noMaster = CarregaArquivo(path_file, out);
            if(noMaster == null)
            {
                iRetorno = out.getValor();
            }
            else
            {
                Element noA01_infCFe = (Element)noMaster.getDocumentElement().getFirstChild();
                Element noW01_total = noMaster.createElement("total");

                // The first call inserts total relative to the det list; later calls replace the
                // whole element, so values from an earlier call are not kept unless passed again.
                if(Utilidades.namedItem(noA01_infCFe, "total", false) == null)
                {
                   int _nItem = noA01_infCFe.getElementsByTagName("det").getLength();
                   Utilidades.insertAfter(noA01_infCFe, noW01_total, noA01_infCFe.getElementsByTagName("det").item(_nItem));
                }
                else
                {
                    // Replacing keeps the position of the existing total.
                    Utilidades.replaceChild(noA01_infCFe, noW01_total, Utilidades.namedItem(noA01_infCFe, "total", false));
                }

                // DescAcrEntr is created when either value is given and holds only one of them.
                if(!vDescSubtot.isEmpty() || !vAcresSubtot.isEmpty())
                {
                    Element noW19_DescAcrEntr = noMaster.createElement("DescAcrEntr");
                    Utilidades.appendChild(noW01_total, noW19_DescAcrEntr);

                    // The discount wins: with both "5.00" and "2.00" given, only vDescSubtot
                    // "5.00" is written and vAcresSubtot is neither checked nor written.
                    if(!vDescSubtot.isEmpty())
                    {
                        if(!validaVDescSubtot(vDescSubtot))
                        {
                            return -501;
                        }

                        Element noW20_vDescSubtot = noMaster.createElement("vDescSubtot");
                        Utilidades.appendChild(noW20_vDescSubtot, noMaster.createTextNode(vDescSubtot));
                        Utilidades.appendChild(noW19_DescAcrEntr, noW20_vDescSubtot);
                    }
                    else if(!vAcresSubtot.isEmpty())
                    {
                        // Reached only when vDescSubtot is empty, so the increase is checked and
                        // written only then.
                        if(!validaVAcresSubtot(vAcresSubtot))
                        {
                            return -502;
                        }       

                        Element noW21_vAcresSubtot = noMaster.createElement("vAcresSubtot");
                        Utilidades.appendChild(noW21_vAcresSubtot, noMaster.createTextNode(vAcresSubtot));
                        Utilidades.appendChild(noW19_DescAcrEntr, noW21_vAcresSubtot);
                    }
                }

                // vCFeLei12741 goes directly under total, after DescAcrEntr when that exists.
                if(!vCFeLei12741.isEmpty())
                {
                    if(!validaVCFeLei12741(vCFeLei12741))
                    {
                           return -503;
                    }          

                    Element noW22_vCFeLei12741 = noMaster.createElement("vCFeLei12741");
                    Utilidades.appendChild(noW22_vCFeLei12741, noMaster.createTextNode(vCFeLei12741));
                    Utilidades.appendChild(noW01_total, noW22_vCFeLei12741);
                }

                String dados = Utilidades.doc2string(noMaster);
                if(!SalvarArquivo(dados,path_file))
                {
                    // A failed save is kept in iRetorno and returned at the end.
                    iRetorno = -391;
                }            
            }
            return iRetorno;            
        }
        catch(Exception e)
        {
            e.printStackTrace();
            return -9999;
        }         
    }

    /**
     * Adds one MP payment entry, with cMP, vMP and an optional cAdmC, to the pgto block of infCFe,
     * creating pgto after total on first use, with at most 10 entries. Returns 0, -511, -512,
     * -513, -514, the load code, -391 or -9999.
     */
    @Override
    public int Informapgto(String path_file, String cMP, String vMP, String cAdmC)
    {
        try{
            int iRetorno = 0;

            // cMP is checked only for length 2, and vMP needs the two-decimal money format, such
            // as "10.00".
            if(!validaCMP(cMP))
            {
                   return -511;
            }

            if(!validaVMP(vMP))
            {
                   return -512;
            }

            RetornoPOS out = new RetornoPOS();
            Document noMaster = CarregaArquivo(path_file, out);
            if(noMaster == null)
            {
                    iRetorno = out.getValor();
            }
            else
            {
                Element noA01_infCFe = (Element)noMaster.getDocumentElement().getFirstChild();

                Element noWA01_pgto = null;

                // Each call adds a payment rather than replacing one, so paying 20.00 as 15.00 in
                // one method and 5.00 in another takes two calls.
                if(Utilidades.namedItem(noA01_infCFe, "pgto", false) == null)
                {
                    noWA01_pgto = noMaster.createElement("pgto"); 
                    // pgto is anchored after total, so InformaTotal is expected to have run first.
                    Utilidades.insertAfter(noA01_infCFe, noWA01_pgto, Utilidades.namedItem(noA01_infCFe, "total", false));
                }
                else
                {
                    noWA01_pgto = (Element)Utilidades.namedItem(noA01_infCFe, "pgto", false);
                }

                // With 10 MP entries present, the call returns -514 and adds nothing.
                if(noWA01_pgto.getElementsByTagName("MP").getLength() >= 10)
                {
                    return  -514;
                }

                Element noWA02_MP = noMaster.createElement("MP");
                Utilidades.appendChild(noWA01_pgto, noWA02_MP);

                Element noWA03_cMP = noMaster.createElement("cMP");
                Utilidades.appendChild(noWA03_cMP, noMaster.createTextNode(cMP));
                Utilidades.appendChild(noWA02_MP, noWA03_cMP);

                Element noWA04_vMP = noMaster.createElement("vMP");
                Utilidades.appendChild(noWA04_vMP, noMaster.createTextNode(vMP));
                Utilidades.appendChild(noWA02_MP, noWA04_vMP);

                // cAdmC is optional and needs at least 3 characters when given; a shorter value
                // returns -513 and the new MP is not saved.
                if(!cAdmC.isEmpty())
                {
                    if(!validaCAdmC(cAdmC))
                    {
                           return -513;
                    }   

                    Element noWA05_cAdmC = noMaster.createElement("cAdmC");
                    Utilidades.appendChild(noWA05_cAdmC, noMaster.createTextNode(cAdmC));
                    Utilidades.appendChild(noWA02_MP, noWA05_cAdmC);
                }

                String dados = Utilidades.doc2string(noMaster);
                if(!SalvarArquivo(dados,path_file))
                {
                    // As in InformaTotal, the save failure travels through iRetorno to the return
                    // below.
                    iRetorno = -391;
                }
            }
            return iRetorno;
        }
        catch(Exception e)
        {
            e.printStackTrace();
            return -9999;
        }        
    }

    /**
     * Replaces the infAdic block of infCFe with a new one placed as its last child, containing
     * infCpl when that text is non-empty. Returns 0, -521 for text over 5000 characters, the load
     * code, -391 or -9999.
     */
    @Override
    public int InformainfAdic(String path_file, String infCpl)
    {
        int iRetorno = 0;
        try{
            // The limit is inclusive: 5000 characters pass and 5001 return -521.
            if(infCpl.length() > 5000)
            {
                   return -521;
            }

            RetornoPOS out = new RetornoPOS();
            Document noMaster = CarregaArquivo(path_file, out);
            if(noMaster == null)
            {
                iRetorno = out.getValor();
            }
            else
            {
                Element noA01_infCFe = (Element)noMaster.getDocumentElement().getFirstChild();

                // Any existing infAdic is removed first, so repeated calls leave a single block
                // holding the latest text.
                Utilidades.removeChild(noA01_infCFe, Utilidades.namedItem(noA01_infCFe, "infAdic", false));

                Element noZ01_infAdic = noMaster.createElement("infAdic");     
                // Inserting after the current last child makes infAdic the final child of infCFe.
                Utilidades.insertAfter(noA01_infCFe, noZ01_infAdic, noA01_infCFe.getLastChild());

                // An empty infCpl still leaves an empty infAdic element in the file.
                if(!infCpl.isEmpty())
                {
                    Element noZ02_infCpl = noMaster.createElement("infCpl");
                    Utilidades.appendChild(noZ02_infCpl, noMaster.createTextNode(infCpl));

                    Utilidades.appendChild(noZ01_infAdic, noZ02_infCpl);
                }

                String dados = Utilidades.doc2string(noMaster);
                if(!SalvarArquivo(dados,path_file))
                {
                    iRetorno = -391;
                }            
            }
            // Successful runs, and runs whose load or save failed, return here; only an exception
            // reaches the return after the catch.
            return iRetorno;
        }
        catch(Exception e)
        {
           e.printStackTrace();
           iRetorno =  -9999;
        }
        return iRetorno;
    }

    /**
     * Creates a cancellation document and overwrites path_file with it: CFeCanc, then infCFe
     * carrying the chCanc attribute, with ide holding CNPJ, signAC and numeroCaixa, followed by
     * empty emit, dest and total elements. Returns 0, -401, -392, -394, -395, -391 or -9999.
     */
    @Override
    public int AbreCupomCancelamento(String path_file,String chCanc, String CNPJ, String signAC, int numeroCaixa)
    {
        String chave = chCanc;
        int iRetorno = 0;
        try{
            // The checks form one else-if chain, so only the first failure sets the code; the key
            // must be 47 characters long and start with "CFe", and otherwise -401 is returned.
            if(chave.length() != 47)
            {
                iRetorno = -401;
            }
            else if(!chave.startsWith("CFe"))
            {
                iRetorno = -401;
            }
            else if(!validaCNPJ(CNPJ))
            {
                iRetorno = -392;
            }
            else if(!validaSignAC(signAC))
            {
                iRetorno = -394;
            }
            else if(!validaNumeroCaixa(numeroCaixa))
            {
                iRetorno = -395;
            }
            else
            {
                // A new document is built without reading path_file, and unlike AbreCupomVenda no
                // XML declaration is added before the root.
                Document noMaster = Utilidades.newDocument();

                Element cfe = noMaster.createElement("CFeCanc"); 
                Utilidades.appendChild(noMaster, cfe);

                Element noA01_infCFe = noMaster.createElement("infCFe");
                Utilidades.appendChild(cfe, noA01_infCFe);
                // chCanc is written as given, with no justification or other change.
                noA01_infCFe.setAttribute("chCanc", chCanc);

                Element noB01_ide = noMaster.createElement("ide");
                Utilidades.appendChild(noA01_infCFe, noB01_ide);

                Element noB10_cnpj = noMaster.createElement("CNPJ");
                // CNPJ has already passed validaCNPJ, so it is exactly 14 digits and the
                // justification to 14 keeps that length.
                Utilidades.appendChild(noB10_cnpj, noMaster.createTextNode(Utilidades.justified(CNPJ, 14, '0')));
                Utilidades.appendChild(noB01_ide, noB10_cnpj);

                Element noB11_signAC = noMaster.createElement("signAC");
                Utilidades.appendChild(noB11_signAC, noMaster.createTextNode(signAC));
                Utilidades.appendChild(noB01_ide, noB11_signAC);

                Element noB13_numeroCaixa = noMaster.createElement("numeroCaixa");
                Utilidades.appendChild(noB13_numeroCaixa, noMaster.createTextNode(Utilidades.justified(Integer.toString(numeroCaixa), 3, '0')));
                Utilidades.appendChild(noB01_ide, noB13_numeroCaixa);

                // emit, dest and total are written empty in this order after ide.
                Element C01_emit = noMaster.createElement("emit");
                Utilidades.appendChild(noA01_infCFe, C01_emit);

                Element E01_dest = noMaster.createElement("dest");
                Utilidades.appendChild(noA01_infCFe, E01_dest);

                Element W01_total = noMaster.createElement("total");
                Utilidades.appendChild(noA01_infCFe, W01_total);

                // The file is written once at the end; a failed write sets -391 and an exception
                // sets -9999.
                String dados = Utilidades.doc2string(noMaster);
                if(!SalvarArquivo(dados,path_file))
                {
                      iRetorno = -391;
                }          

             }
        }
         catch(Exception e)
         {
              e.printStackTrace();
              iRetorno = -9999;
         }        
        // A single exit returns the code from the check chain, the save or the catch, with 0 only
        // when the document was saved.
        return iRetorno;
    }
}
