/*
 * Builds, writes and reads the XML cancellation event for an NFC-e. gerarXmlcancelamento calls
 * preencherXmlCanc, which fills the elements in gs_canc from the arguments, the clock and the
 * auxiliary data, and then writes them to "XMl_Cancelamento.xml". fnLerXmlCanc loads such a file
 * back as a JDOM Document. separarInfo then pulls the number, series, CNPJ, access key and
 * environment type out of either that layout or an "evento/infEvento" layout.
 */
package br.com.tellevia.framework.mobile.gne.nfce.xml;

import android.content.Context;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Utils;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.ElementosXmlCancelamento;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.Namespace;
import org.jdom2.input.SAXBuilder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;

/**
 * Operacoes baixo nível para arquivo Xml de cancelamento <br>
 * NFC-e Tellevia Framework Mobile
 */
public class Op_XmlCanc
{
    /**
     * Filled by preencherXmlCanc and then written by gerarXmlcancelamento. It lives as long as the
     * instance, so the two calls must run in that order on the same object.
     */
    ElementosXmlCancelamento gs_canc = new ElementosXmlCancelamento();

    public Op_XmlCanc()
    {

    }

    /**
     * Carregar o arquivo de xml de cancelamento
     * @return * Document *
     */
    public Document fnLerXmlCanc(String Caminho ,Context context)
    {
        Document doc_canc;
        SAXBuilder sb = new SAXBuilder();

        try
        {
            // Entry 0 of the split is the directory and entry 1 the file name. When the directory
            // is empty, the whole path is passed as the name.
            String StringCaminho[] = Utils.fnTratarStringCaminhoNomeArquivo(Caminho);
            if (StringCaminho[0].isEmpty())
            {
                doc_canc = sb.build(Utils.fnLerLocalArquivoRetornaFile(Caminho, "", 1,context));
            }
            else
            {
                doc_canc = sb.build(Utils.fnLerLocalArquivoRetornaFile(StringCaminho[1], StringCaminho[0], 1,context));
            }
            return doc_canc;
        }
        catch (Exception e)
        {
            // Any failure, whether the file is missing or cannot be parsed, becomes code -52 and
            // the cause is dropped.
            throw new TelleviaException(-52, "Erro ao abrir arquivo");
        }
    }

    /**
     * Gerar o arquivo xml de cancelamento
     * @return * Caminho *
     */
    public String gerarXmlcancelamento (String NtfNumero, String NtfSerie, String ChaAcess, String Protoc, String justificativa, boolean vincular,Context context)
    {
        String Caminho = "";

        try
        {
            // Any exception raised while filling the elements, such as a NumberFormatException
            // from a blank number, reaches the outer catch and is rethrown with the "Erro ao
            // criar" prefix.
            preencherXmlCanc(NtfNumero, NtfSerie, ChaAcess, Protoc, justificativa,vincular,context);

            try
            {
                if(!Protoc.equals("")){
                    gs_canc.vincularXml(true);
                }else{
                    gs_canc.vincularXml(false);
                }
                Caminho = Utils.gravarArquivoXml(gs_canc.EnvioEvento, "XMl_Cancelamento.xml",context);
            }
            catch (Exception e)
            {
                // If the write fails, a detached clone of the event element is written instead. A
                // failure here also goes to the outer catch.
                Element cloneEnviEvent = gs_canc.EnvioEvento.clone();
                cloneEnviEvent.detach();
                Caminho = Utils.gravarArquivoXml(cloneEnviEvent, "XMl_Cancelamento.xml",context);
            }

            return Caminho;
        }
        catch (Exception ex)
        {
            String str = "Erro ao criar xml de cancelamento: " + ex.toString();
            throw new TelleviaException(str);
        }
    }

    /**
     * Preencher os campos no xml de cancelamento
     */
    public void preencherXmlCanc (String NFCENumero, String NFCESerie, String ChaAcess, String Protoc, String Jstx,boolean vincular,Context contexto)
    {
        try
        {
            GregorianCalendar tempCal = new GregorianCalendar();
            //Recupera a localidade atual do java
            tempCal.setTimeZone(TimeZone.getDefault());
            //Recupera o TimeZone
            String fusoHorario = String.valueOf(tempCal.getTimeZone().getOffset(tempCal.getTimeInMillis())/3600000);
            // Only whole hours survive the integer division. An offset of -10800000 ms gives -3,
            // which becomes "-03:00".
            fusoHorario = fusoHorario.replace("-","-0")+":00";

            long agora = System.currentTimeMillis();
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            // The date is taken 5 seconds before now so that it agrees with the backdated time
            // built below when that time crosses midnight.
            String DhReceb = df.format(new Date(agora - 5000));

            df = new SimpleDateFormat("HH");
            String today = df.format(new Date(agora));

            df = new SimpleDateFormat("mm");
            String today2 = df.format(new Date(agora));

            df = new SimpleDateFormat("ss");
            int today3 = Integer.valueOf(df.format(new Date(agora)));
            // o horario do evento e recuado em 5 segundos
            if (today3 < 5)
            {
                // Seconds 0 to 4 borrow a minute, so 14:30:02 becomes 14:29:57.
                today3 = 60 - (5 - today3);

                int total2 = Integer.valueOf(today2);

                int total = Integer.valueOf(today);
                // Minute 0 also borrows an hour and wraps at midnight: 00:00:03 becomes 23:59:58,
                // since (0 + 23) % 24 is 23.
                if (total2 == 0)
                {
                    total = (total + 23) % 24;
                    total2 = 59;
                }
                else
                {
                    total2 -= 1;
                }
                DhReceb = DhReceb+ "T" + String.format("%02d", total) + ":" + String.format("%02d", total2) + ":" + String.format("%02d", today3);
            }
            else
            {
                // Hour and minute are already two digits; only the seconds drop, so 14:30:42 gives
                // 14:30:37.
                DhReceb = DhReceb + "T" + today + ":" + today2 + ":" + String.format("%02d", today3 - 5);
            }
            Op_XmlAuxiliar dadosAux = new Op_XmlAuxiliar();
            dadosAux.lerXmlAuxiliar();

            int NtfNumero = 0;
            int NtfSerie = 0;

            String Numero = NFCENumero;
            String Serie = NFCESerie;

            // The number and series come from the key only when both are blank. In the 44-digit
            // access key the series is at offsets 22 to 24 and the number at 25 to 33.
            if ((!ChaAcess.equals("")) && (NFCENumero.equals("")) && (NFCESerie.equals("")))
            {
                Serie = ChaAcess.substring(22, 25);
                Numero = ChaAcess.substring(25, 34);
            }

            // Parsing drops leading zeros, so "000000123" is written as 123. A blank value throws
            // NumberFormatException.
            NtfNumero = Integer.parseInt(Numero);
            NtfSerie = Integer.parseInt(Serie);

            gs_canc.NtfNumero.setText(String.valueOf(NtfNumero));
            gs_canc.NtfSerie.setText(String.valueOf(NtfSerie));
            gs_canc.ChaAcesso.setText(ChaAcess);

            // A blank or whitespace-only protocol removes the protocol element rather than leaving
            // it empty.
            if (Protoc.trim().isEmpty())
            {
                gs_canc.retirarElemento(gs_canc.EvenProt);
            }
            else
            {
                gs_canc.EvenProt.setText(Protoc);
            }

            String tam = dadosAux.o_c.getTipoAmbiente();
			// An environment type of "3" is written as "2"; other values pass through unchanged.
			if(tam.equals("3")){
				tam = "2";
			}	

            gs_canc.tpAmb.setText(tam);

            gs_canc.ModeloDocumento.setText("NFCe");
            gs_canc.Versao.setText("1.00");
            gs_canc.NtfCnpjEmissor.setText(dadosAux.o_em.getCNPJ());
            gs_canc.EveDh.setText(DhReceb);
            gs_canc.EveFusoHorario.setText(fusoHorario);
            gs_canc.EveTp.setText("110111");
            gs_canc.EvenSeq.setText("1");
            gs_canc.EveDesc.setText("Cancelamento");

            if(Jstx.equals("")){
                gs_canc.EvexJust.setText("Cancelamento de NFCe");
            }else{
                gs_canc.EvexJust.setText(Jstx);
            }

        }
        catch (TelleviaException e)
        {
            String str = "Erro ao gerar xml de cancelamento: " + e.toString();
            throw new TelleviaException(str);
        }
    }

    /**
     * Extrai a chaveDeAcesso e informacoes do xml
     * @return * info[ ] *
     */
    public String[] separarInfo(Document DOC_NFE)
    {
        String info[] = new String[5];

        try
        {
            Namespace ns = null;

            Element raiz = DOC_NFE.getRootElement();
            ns = raiz.getNamespace();

            List<Element> box = raiz.getChildren("Evento",Namespace.NO_NAMESPACE);

            // Without un-namespaced "Evento" children, the root is read as evento/infEvento in its
            // own namespace, and the children of the first infEvento are scanned. A missing evento
            // throws into the catch.
            if(box.size() == 0){
                raiz = raiz.getChild("evento",ns);
                box = raiz.getChildren("infEvento",ns);
                box = box.get(0).getChildren();
            }

            // A single element is treated as a wrapper, and its children are scanned instead.
            if(box.size() == 1){
                Element ele = box.get(0);
                box = ele.getChildren();
            }

            Iterator iter = box.iterator();
            while(iter.hasNext())
            {
                Element filho = (Element) iter.next();
                // Later matches overwrite earlier ones, so an NtfNumero or NtfSerie that follows
                // the key replaces the values cut from it.
                if (filho.getName().equals("CNPJ") || filho.getName().equals("NtfCnpjEmissor"))
                {
                    info[2] = filho.getText();
                }
                else if (filho.getName().equals("chNFe") || filho.getName().equals("ChaAcesso"))
                {
                    info[3] = filho.getText();

                    String temp = info[3];
                    info[0] = temp.substring(25, 34);
                    info[1] = temp.substring(22, 25);
                }

                else if (filho.getName().equals("NtfNumero"))
                {
                    info[0] = String.valueOf(filho.getText());
                }

                else if (filho.getName().equals("NtfSerie"))
                {
                    info[1] = String.valueOf(filho.getText());
                }

                else if (filho.getName().equals("tpAmb"))
                {
                    info[4] = String.valueOf(filho.getText());
                }
            }
        }
        catch (Exception eb)
        {
            // On error the partly filled array is returned, with null in any slot not found: 0
            // number, 1 series, 2 CNPJ, 3 key, 4 environment type.
            return info;
        }

        return info;
    }
}
