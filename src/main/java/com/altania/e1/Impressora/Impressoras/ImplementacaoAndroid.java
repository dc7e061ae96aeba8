package com.altania.e1.Impressora.Impressoras;

import android.graphics.Bitmap;
import android.os.Build;

import com.altania.e1.Comunicacao.Conexao;
import com.altania.e1.Impressora.Config.dsImpressora;
import com.altania.e1.Impressora.Utilidades.ESCPOS;
import com.altania.e1.Impressora.Utilidades.Utilidades;
import com.altania.e1.Impressora.XML.ImplementacaoOBJPRODUTOXMLNFCE;
import com.altania.e1.Impressora.XML.ImplementacaoOBJPRODUTOXMLSAT;
import com.altania.e1.Impressora.XML.ImplementacaoOBJXMLCANCELAMENTO;
import com.altania.e1.Impressora.XML.ImplementacaoOBJXMLNFCE;
import com.altania.e1.Impressora.XML.ImplementacaoOBJXMLPRODUTO;
import com.altania.e1.Impressora.XML.ImplementacaoOBJXMLSAT;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.pdf417.encoder.Dimensions;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.BitSet;
import java.util.EnumMap;
import java.util.Map;

public class ImplementacaoAndroid implements InterfaceAndroid
{

    @FunctionalInterface
    protected interface IIImpressaoTexto{
        int IImpressaoTexto(String dados);
    }

    //region Variaveis internas

    private IIImpressaoTexto getImpTexto() {
        return impTexto;
    }
    protected void setImpTexto(IIImpressaoTexto impTexto){
        this.impTexto = impTexto;
    }
    private IIImpressaoTexto impTexto;

    private final int DEFAULT_BARCODE_SIZE = 1000;
    private String info;
    protected Conexao con;
    private ImplementacaoTermica imp;
    private static boolean controleNFCe;
    private String sep = "--------------------------------";
    private String sepCont = "--8<----------------------------";
    private String logo = "logo.img";
    private int idImpressora;
    private int codPage;
    private int alinhamentoQRCodeModoPaginaL;
    private int alinhamentoQRCodeModoPaginaH;
    private int numColunaA;
    private int numColunaB;
    private final boolean JUMP;
    private final int LARGURA_CODE128;
    private final int AVANCO_1;
    private final int AVANCO_2;
    private final int AVANCO_JUMP;
    private final int AVANCO_PERS;
    private final int AVANCO_FINAL;
    private final int AVANCO_FINAL_NFCE1;
    private final int AVANCO_FINAL_NFCE2;

    protected static final int ID_M8 = 12;
    protected static final int ID_SMARTPOS = 10;

    protected static final int PAPEL_AUSENTE = 7;
    protected static final int PAPEL_PRESENTE = 5;

    protected static final int GAVETA_ABERTA = 1;
    protected static final int GAVETA_FECHADA = 2;

    private static final int NUMERO_SERIE = 1;
    private static final int CLASSE_DISPOSITIVO = 2;
    private static final int MODELO_DISPOSITIVO = 3;
    private static final int VERSAO_FIRMWARE = 4;
    //endregion

    //region Construtores
    protected ImplementacaoAndroid(int idImpressora, Conexao con, ImplementacaoTermica imp)
    {
        super();
        this.con = con;
        this.imp = imp;
        this.idImpressora = idImpressora;
        dsImpressora ds = new dsImpressora();
        codPage = ds.getIDHardwareImpressora(idImpressora).codPage;
        alinhamentoQRCodeModoPaginaL = ds.getIDHardwareImpressora(idImpressora).alinhamentoQRCodeModoPaginaL;
        alinhamentoQRCodeModoPaginaH = ds.getIDHardwareImpressora(idImpressora).alinhamentoQRCodeModoPaginaH;
        numColunaA = ds.getIDHardwareImpressora(idImpressora).numColunaA;
        numColunaB = ds.getIDHardwareImpressora(idImpressora).numColunaB;

        ArrayList<Integer> jumpDevices = new ArrayList<Integer>(Arrays.asList(new Integer[]{-1}));

        this.JUMP = (jumpDevices.indexOf(idImpressora) != -1);

        if(idImpressora == ID_SMARTPOS) {
            LARGURA_CODE128 = 1;
            AVANCO_1 = 1;
            AVANCO_2 = 2;
            AVANCO_JUMP = 0;
            AVANCO_PERS = 0;
            AVANCO_FINAL = 6;
            AVANCO_FINAL_NFCE1 = 3;
            AVANCO_FINAL_NFCE2 = 5;
        }
        else if(idImpressora == ID_M8){
            LARGURA_CODE128 = 4;
            AVANCO_1 = 1;
            AVANCO_2 = 4;
            AVANCO_JUMP = 0;
            AVANCO_PERS = 3;
            AVANCO_FINAL = 30;
            AVANCO_FINAL_NFCE1 = 15;
            AVANCO_FINAL_NFCE2 = 25;
        }
        else
        {
            LARGURA_CODE128 = 1;
            AVANCO_1 = 0;
            AVANCO_2 = 0;
            AVANCO_JUMP = 0;
            AVANCO_PERS = 0;
            AVANCO_FINAL = 0;
            AVANCO_FINAL_NFCE1 = 0;
            AVANCO_FINAL_NFCE2 = 0;
        }
    }

    public ImplementacaoAndroid()
    {
        this(0,null,null);
    }
    //endregion

    //region Implementação ESCPOS SAT General Use
    @Override
    @SuppressWarnings("Duplicates")
    public int IImprimeXMLSAT(String dados, int param) {

        int retorno = 0;

        String cabecalhoProd = "#| COD | DESC \n QTD | UN |VL UN R$|(VL TR R$)*|VL ITEM R$";

        info = dados;
        ImplementacaoOBJXMLSAT o = new ImplementacaoOBJXMLSAT(info.getBytes());

        BitSet p = new BitSet(16);

        p = Utilidades.intToBits(param);

        if(Conexao.getTipo() == Conexao.SEM_CONEXAO) return -4;


        if(o.ConstruirObj())
        {
            imp.IInicializaImpressora();
            String variavel = o.GetNomeFantasia() + "\n" + o.GetRazaoSocial() + "\n" + o.GetEndereco();
            if(p.get(0))
            {
                imp.IDefinePosicao(1);
                imp.IImprimeImagemMemoria(logo, 1);
                imp.IDefinePosicao(0);
                imp.IImpressaoTexto(variavel.substring(0, Math.min(156, variavel.length())), 1, 1, 0);
                imp.IAvancaPapel(AVANCO_2);
            }
            else {
                imp.IImpressaoTexto(variavel.substring(0, Math.min(156, variavel.length())), 1, 1, 0);
                imp.IAvancaPapel(AVANCO_2);
            }

            if (variavel.length() > 156)
            {
                variavel = Utilidades.mid(variavel, 156, -1);
                imp.IImpressaoTexto(variavel, 0, 1, 0);
                imp.IAvancaPapel(AVANCO_1);
                if(JUMP)
                imp.IAvancaPapel(AVANCO_JUMP);

            }
            variavel = "CNPJ " + o.GetCNPJ() +
                       "\n IE " + o.GetIE() +
                       "\n";
            if(!o.GetIM().isEmpty()) {
                 variavel = variavel + " " + "IM " + o.GetIM() +
                         "\n";
            }

            imp.IImpressaoTexto(variavel, 1, 1, 0);
            imp.IAvancaPapel(AVANCO_1);
            if(JUMP)
                imp.IAvancaPapel(AVANCO_JUMP);
            imp.IImpressaoTexto(sep, 0, 0, 0);

            if(p.get(2)){
                variavel = "Extrato No. 000000";
            }
            else
            {
                variavel = "Extrato No. " + o.GetNumDoc();
            }
            imp.IImpressaoTexto(variavel, 1, 8, 0);
            imp.IAvancaPapel(AVANCO_1);
            variavel = "CUPOM FISCAL ELETRÔNICO - SAT";
            imp.IImpressaoTexto(variavel, 1, 8, 0);
            imp.IAvancaPapel(AVANCO_1);

            if(p.get(2)) {
                variavel = "\n= TESTE =\n" +
                           "\n>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>" +
                           "\n>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>" +
                           "\n>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>\n";
                imp.IImpressaoTexto(variavel, 1, 8, 0);
            }

            imp.IImpressaoTexto(sep, 0, 0, 0);

            //iniciar impressao
            variavel = "CPF/CNPJ do Consumidor: " + o.GetDocDest();
            imp.IImpressaoTexto(variavel, 0, 1, 0);
            imp.IAvancaPapel(AVANCO_1);

            if (!o.GetNomeDest().isEmpty()) {
                variavel = "Razão Social/Nome: " + o.GetNomeDest();
                imp.IImpressaoTexto(variavel, 0, 1, 0);
                imp.IAvancaPapel(AVANCO_1);
            }

            imp.IImpressaoTexto(sep, 0, 0, 0);

            if (!p.get(1))
            {
                imp.IImpressaoTexto(cabecalhoProd, 0, 1, 0);
                imp.IAvancaPapel(AVANCO_1);
                imp.IImpressaoTexto(sep, 0, 0, 0);
                variavel = "";
                for (int idx = 0; idx < o.GetProdutos().size(); idx++)
                {
                    variavel = variavel + new String(PreencheLinhaProduto((ImplementacaoOBJXMLPRODUTO)o.GetProdutos().get(idx), -1));
                }

                imp.IImpressaoTexto(variavel, 0, 1, 0);
            }

            imp.IAvancaPapel(AVANCO_2);

            variavel = "TOTAL R$";
            variavel = Utilidades.leftJustified(variavel, numColunaB - o.GetValorCfe().length(), ' ', false);
            variavel += o.GetValorCfe();

            imp.IImpressaoTexto(variavel, 0, 1, 0);
            imp.IAvancaPapel(AVANCO_1);

            for(int idx = 0; idx < o.GetPagamentos().size(); idx++)
            {
                variavel = Utilidades.numFmt(o.GetPagamentos().get(idx).valorPago);
                variavel = o.FormatarMoeda(variavel);
                variavel = Utilidades.rightJustified(variavel, numColunaB - o.GetPagamentos().get(idx).meioPgto.length(), ' ', false);
                variavel = Utilidades.prepend(variavel, o.GetPagamentos().get(idx).meioPgto);
                imp.IImpressaoTexto(variavel, 0, 1, 0);
                imp.IAvancaPapel(AVANCO_1);
            }

            variavel = "Troco R$";
            variavel = Utilidades.leftJustified(variavel, numColunaB - o.GetVTroco().length(), ' ', false);
             variavel +=  o.GetVTroco();

            imp.IImpressaoTexto(variavel, 1, 1, 0);
            imp.IAvancaPapel(AVANCO_1);

            if (!o.GetXTexto().isEmpty()) {
                variavel = o.GetXTexto();
                imp.IImpressaoTexto(variavel, 0, 1, 0);
            }else if(JUMP)
                imp.IAvancaPapel(AVANCO_JUMP);


            imp.IAvancaPapel(AVANCO_1);

            imp.IImpressaoTexto(sep, 0, 0, 0);

            if (!o.GetEndDest().isEmpty()) {

                variavel = "DADOS PARA ENTREGA";
                imp.IImpressaoTexto(variavel, 0, 0, 0);
                imp.IAvancaPapel(AVANCO_1);
                variavel = o.GetEndDest();
                imp.IImpressaoTexto(variavel, 0, 1, 0);
                imp.IAvancaPapel(AVANCO_1);

                imp.IImpressaoTexto(sep, 0, 0, 0);
            }
            variavel = "OBSERVAÇÕES DO CONTRIBUINTE";
            imp.IImpressaoTexto(variavel, 0, 1, 0);
            imp.IAvancaPapel(AVANCO_1);

            if (!o.GetInfCpl().isEmpty()) {
                variavel = o.GetInfCpl();
                imp.IImpressaoTexto(variavel, 0, 1, 0);
                imp.IAvancaPapel(AVANCO_1);
            }

            imp.IAvancaPapel(AVANCO_1);
            if(JUMP)
                imp.IAvancaPapel(AVANCO_JUMP);

            variavel = "*Valor aproximado dos tributos do item\n";
            imp.IImpressaoTexto(variavel, 0, 1, 0);
            variavel = "Valor aproximando dos tributos deste cupom\n";
            variavel += "(conforme Lei Fed. 12.741/2012)R$";
            variavel += Utilidades.rightJustified(o.GetVCFeLei12741(), numColunaB  - ("(conforme Lei Fed. 12.741/2012)R$").length(), ' ', false);
            variavel += "\n";
            imp.IImpressaoTexto(variavel, 0, 1, 0);

            imp.IImpressaoTexto(sep, 0, 0, 0);

            if(idImpressora == ID_M8){

                variavel = "SAT No. " + o.GetNumSerieSAT();
                imp.IImpressaoTexto(variavel, 1, 8, 0);
                imp.IAvancaPapel(AVANCO_1);
                imp.IImpressaoTexto(new String(o.FormatarDataSAT(o.GetDtHrEmissao())) + "\n", 1, 8, 0);
                imp.IAvancaPapel(AVANCO_1);
            }else {
                variavel = "SAT No. " + new String(ESCPOS.NEGRITO) +  o.GetNumSerieSAT();
                imp.IImpressaoTexto(variavel, 1, 0, 0);
                imp.IAvancaPapel(AVANCO_1);
                imp.IImpressaoTexto(new String(o.FormatarDataSAT(o.GetDtHrEmissao())) + "\n", 1, 0, 0);
                imp.IAvancaPapel(AVANCO_1);
            }

            if(JUMP)
                imp.IAvancaPapel(AVANCO_JUMP);

            variavel = o.GetCodigoBarras();
            for (int i = 4; i < variavel.length(); i += 5) {
                variavel = Utilidades.insert(variavel, i, " ");
            }
            variavel = Utilidades.insert(variavel, 29, "\n");
            imp.IImpressaoTexto(variavel + "\n", 1, 1, 0);
            imp.IAvancaPapel(AVANCO_1);

            if(JUMP)
                imp.IAvancaPapel(AVANCO_JUMP);

            imp.IDefinePosicao(1);

            variavel = "{C" + Utilidades.left(o.GetCodigoBarras(), 22);
            imp.IImpressaoCodigoBarras(8, variavel, 50, LARGURA_CODE128, 4);
            if(idImpressora == ID_M8)
                imp.IAvancaPapel(AVANCO_PERS);

            variavel = "{C" + Utilidades.right(o.GetCodigoBarras(), 22);
            imp.IImpressaoCodigoBarras(8, variavel, 50, LARGURA_CODE128, 4);
            if(idImpressora == ID_M8)
                imp.IAvancaPapel(AVANCO_PERS);

            imp.IDefinePosicao(0);
            imp.IAvancaPapel(AVANCO_1);

            variavel = o.GetCodigoBarras() + "|"+ o.GetDtHrEmissao() + "|" +o.GetValorCfe() + "|" + o.GetDocDestRaw() + "|" + o.GetCodQRCode();
            imp.IDefinePosicao(1);
            imp.IImpressaoQRCode(variavel, 4, 1);
            if(idImpressora == ID_M8)
                imp.IAvancaPapel(AVANCO_PERS);

            imp.IDefinePosicao(0);
            imp.IAvancaPapel(AVANCO_1);
            variavel = "Consulte o QR Code pelo aplicativo \"De olho na nota\", disponível na AppStore (Apple) e PlayStore (Android)";
            imp.IImpressaoTexto(variavel, 1, 1, 0);
            imp.IAvancaPapel(AVANCO_FINAL);

        }else
            retorno =-9999;

        return retorno;
    }

    @Override
    @SuppressWarnings("Duplicates")
    public int IImprimeXMLCancelamentoSAT(String dados, String assQRCode, int param) {

        BitSet p = new BitSet(16);

        p = Utilidades.intToBits(param);

        if(Conexao.getTipo() == Conexao.SEM_CONEXAO) return -4;
        if ((assQRCode.length() != 344)) return -91;

        info = dados;
        ImplementacaoOBJXMLCANCELAMENTO oc = new ImplementacaoOBJXMLCANCELAMENTO(info.getBytes());

        if(oc.ConstroiObj()) {
            String variavel = oc.GetNomeFantasia();
            if (!variavel.isEmpty())
                imp.IImpressaoTexto(variavel + "\n", 1, 1, 0);
            imp.IAvancaPapel(AVANCO_1);

            variavel = oc.GetRazaoSocial() + "\n" + oc.GetEndereco();
            if(p.get(0))
                 {
                imp.IDefinePosicao(1);
                imp.IImprimeImagemMemoria(logo, 1);
                imp.IDefinePosicao(0);
                imp.IImpressaoTexto(variavel, 1, 1, 0);
                imp.IAvancaPapel(AVANCO_2);
            }

            else {
                imp.IImpressaoTexto(variavel, 1, 1, 0);
                imp.IAvancaPapel(AVANCO_2);
            }

            variavel = "CNPJ " + oc.GetCNPJ() +
                    "\n IE " + oc.GetIE() +
                    "\n";
            if(!oc.GetIM().isEmpty()) {
                variavel = variavel + " " + "IM " + oc.GetIM() +
                        "\n";
            }
            imp.IImpressaoTexto(variavel, 1, 1, 0);

            imp.IAvancaPapel(AVANCO_1);

            if(JUMP)
                imp.IAvancaPapel(AVANCO_JUMP);

            imp.IImpressaoTexto(sep, 0, 0, 0);


        variavel = "Extrato No. " + oc.GetNCfe() + "\nCUPOM FISCAL ELETRÔNICO - SAT\nCANCELAMENTO";
        imp.IImpressaoTexto(variavel, 1, 8, 0);
        imp.IAvancaPapel(AVANCO_1);
        imp.IImpressaoTexto(sep, 0, 0, 0);
        variavel = "DADOS DO CUPOM FISCAL ELETRÔNICO CANCELADO";
        imp.IImpressaoTexto(variavel, 0, 8, 0);
        imp.IAvancaPapel(AVANCO_2);
        imp.IInicializaImpressora();
            variavel ="CPF/CNPJ do Consumidor: " + oc.GetCPF_CNPJ() + "\nTOTAL R$ " + oc.GetVCfe();
        imp.IImpressaoTexto(variavel, 0, 1, 0);
        imp.IAvancaPapel(AVANCO_2);

            variavel = "SAT No. " + oc.GetNumSerieSAT() + "\n";
            variavel += new String(oc.FormatarDataSAT(oc.GetDtHrCupomACancelar()));
            imp.IImpressaoTexto(variavel, 1, 1, 0);

        imp.IAvancaPapel(AVANCO_2);

        variavel = oc.GetChaveAcessoACancelar();
        for (int i = 4; i < variavel.length(); i += 5) {
            variavel = Utilidades.insert(variavel, i, " ");
        }
        variavel = Utilidades.insert(variavel, 29, "\n");
        imp.IImpressaoTexto(variavel + "\n", 1, 1, 0);
        imp.IAvancaPapel(AVANCO_1);

        if(JUMP)
            imp.IAvancaPapel(AVANCO_JUMP);

        imp.IDefinePosicao(1);

        variavel = "{C" + Utilidades.left(oc.GetChaveAcessoACancelar(), 22);
        imp.IImpressaoCodigoBarras(8, variavel, 50, LARGURA_CODE128, 4);
            if(idImpressora == ID_M8)
        imp.IAvancaPapel(AVANCO_PERS);

        variavel = "{C" + Utilidades.right(oc.GetChaveAcessoACancelar(), 22);
        imp.IImpressaoCodigoBarras(8, variavel, 50, LARGURA_CODE128, 4);
            if(idImpressora == ID_M8)
        imp.IAvancaPapel(AVANCO_PERS);

        imp.IDefinePosicao(0);
        imp.IAvancaPapel(AVANCO_1);
        imp.IDefinePosicao(1);

        variavel = oc.GetChaveAcessoACancelar() + "|" + oc.GetDtHrCupomACancelar() + "|" + oc.GetVCfe() + "|" + oc.GetCPF_CNPJ() + "|" + assQRCode;

        imp.IDefinePosicao(1);
        imp.IImpressaoQRCode(variavel, 4, 1);
            if(idImpressora == ID_M8)
        imp.IAvancaPapel(AVANCO_PERS);

        imp.IDefinePosicao(0);
        imp.IImpressaoTexto(sep, 0, 0, 0);
        variavel = "DADOS DO CUPOM FISCAL ELETRÔNICO DE CANCELAMENTO";
        imp.IImpressaoTexto(variavel, 1,1, 0);
        imp.IAvancaPapel(AVANCO_2);

            variavel = "SAT No. " + oc.GetNumSerieSAT() + "\n";
            variavel += new String(oc.FormatarDataSAT(oc.GetDtHrEmissao()));
            imp.IImpressaoTexto(variavel, 1, 1, 0);

        imp.IAvancaPapel(AVANCO_2);

        variavel = oc.GetChaveAcesso();
        for (int i = 4; i < variavel.length(); i += 5) {
            variavel = Utilidades.insert(variavel, i, " ");
        }
        variavel = Utilidades.insert(variavel, 29, "\n");
        imp.IImpressaoTexto(variavel + "\n", 1, 1, 0);
        imp.IAvancaPapel(AVANCO_1);

        if(JUMP)
            imp.IAvancaPapel(AVANCO_JUMP);

        imp.IDefinePosicao(1);

        variavel = "{C" + Utilidades.left(oc.GetChaveAcesso(), 22);
        imp.IImpressaoCodigoBarras(8, variavel, 50, LARGURA_CODE128, 4);
            if(idImpressora == ID_M8)
        imp.IAvancaPapel(AVANCO_PERS);

        variavel = "{C" + Utilidades.right(oc.GetChaveAcesso(), 22);
        imp.IImpressaoCodigoBarras(8, variavel, 50, LARGURA_CODE128, 4);
            if(idImpressora == ID_M8)
        imp.IAvancaPapel(AVANCO_PERS);

        imp.IDefinePosicao(0);
        imp.IAvancaPapel(AVANCO_1);
        imp.IDefinePosicao(1);

        variavel = oc.GetChaveAcesso() + "|" + oc.GetDtHrEmissao() + "|" + oc.GetVCfe() + "|" + oc.GetCPF_CNPJ() + "|" + oc.GetAssQRCode();

        imp.IDefinePosicao(1);
        imp.IImpressaoQRCode(variavel, 4, 1);
            if(idImpressora == ID_M8)
                imp.IAvancaPapel(AVANCO_PERS);

        imp.IDefinePosicao(0);

        variavel = "Consulte o QR Code pelo aplicativo \"De olho na nota\", disponível na AppStore(Apple) e PlayStore(Android)";
        imp.IImpressaoTexto(variavel,1,1, 0);
        imp.IAvancaPapel(AVANCO_FINAL);

        }
            else
            return -9999;

        return 0;
    }

    //endregion

    //region Implementação ESCPOS NFC-E Impressão
    @Override
    @SuppressWarnings("Duplicates")
    public int EnviaDadosNFCeImpressao(ImplementacaoOBJXMLNFCE o,  int indexcsc, String csc, int ambiente, int param) {

        int retorno = 0;

        double value = 0.0, value1 = 0.0, value2 = 0.0;

        BitSet p = new BitSet(16);

        p = Utilidades.intToBits(param);


        String variavel;
        variavel = new String(o.PreencheCabecalho(param,false)) + "\n";
        variavel += "Documento Auxiliar da Nota Fiscal de Consumidor Eletrônica";
        if(p.get(3))
        {
            imp.IDefinePosicao(1);
            imp.IImprimeImagemMemoria(logo, 1);
            imp.IDefinePosicao(0);
            imp.IImpressaoTexto(variavel, 1, 1, 0);
        }
        else
            imp.IImpressaoTexto(variavel, 1, 1, 0);

        if(p.get(6) == true){
            imp.IAvancaPapel(AVANCO_1);
            imp.IImpressaoTexto(sep, 0, 0, 0);
        }
        else {
            imp.IAvancaPapel(AVANCO_1);
            if(ambiente <= 1 && JUMP)
                imp.IAvancaPapel(AVANCO_JUMP);
        }

        if(ambiente > 1) {

            if(idImpressora == ID_M8) {
                imp.IInicializaImpressora();
                imp.IDefinePosicao(1);
                con.Escrever(ESCPOS.ESPACAMENTO_ENTRE_LINHA);
                con.Escrever((new String(ESCPOS.CODE_PAGE) + new String(new byte[]{(byte) codPage})).getBytes());
                con.Escrever(ESCPOS.MODO_INVERSO);
                IImpressaoTexto("   ");
                con.Escrever(ESCPOS.DESABILITA_INVERSO);
                con.Escrever(ESCPOS.NEGRITO);
                variavel = " EMITIDA EM CONTINGÊNCIA ";
                IImpressaoTexto(variavel);
                con.Escrever(ESCPOS.CANC_NEGRITO);
                con.Escrever(ESCPOS.MINIFONT);
                variavel = "     Pendente de autorização     ";
                IImpressaoTexto(variavel);
                con.Escrever(ESCPOS.CANC_MINIFONT);
                con.Escrever(ESCPOS.MODO_INVERSO);
                IImpressaoTexto("     ");
                con.Escrever(ESCPOS.DESABILITA_INVERSO);
            }
            else{
                imp.IAvancaPapel(AVANCO_2);
                imp.IInicializaImpressora();
                imp.IDefinePosicao(1);
                con.Escrever(ESCPOS.ESPACAMENTO_ENTRE_LINHA);
                con.Escrever((new String(ESCPOS.CODE_PAGE) + new String(new byte[]{(byte) codPage})).getBytes());
                con.Escrever(ESCPOS.MODO_INVERSO);
                IImpressaoTexto("   ");
                con.Escrever(ESCPOS.DESABILITA_INVERSO);
                con.Escrever(ESCPOS.NEGRITO);
                variavel = " EMITIDA EM CONTINGÊNCIA ";
                IImpressaoTexto(variavel);
                con.Escrever(ESCPOS.CANC_NEGRITO);
                con.Escrever(ESCPOS.MODO_INVERSO);
                IImpressaoTexto("   ");
                con.Escrever(ESCPOS.MINIFONT);
                IImpressaoTexto("     ");
                con.Escrever(ESCPOS.DESABILITA_INVERSO);
                variavel = "     Pendente de autorização     ";
                IImpressaoTexto(variavel);
                con.Escrever(ESCPOS.MODO_INVERSO);
                IImpressaoTexto("     ");
                con.Escrever(ESCPOS.CANC_MINIFONT);
            }
        }

        imp.IAvancaPapel(AVANCO_1);

        if(!p.get(0)) {
            imp.IImpressaoTexto(new String(PreencheLegendaProduto(param)), 0, 1, 0);
            imp.IAvancaPapel(AVANCO_1);

            if(p.get(6) == true) {
                imp.IImpressaoTexto(sep, 0, 0, 0);
                imp.IAvancaPapel(AVANCO_1);
            }


            variavel = "";
            for (int idx = 0; idx < o.GetProdutos().size(); idx++) {
                variavel += new String(PreencheLinhaProduto((ImplementacaoOBJXMLPRODUTO) o.GetProdutos().get(idx), param));
            }

            imp.IInicializaImpressora();
            imp.IImpressaoTexto(variavel, 0, 1, 0);
            imp.IAvancaPapel(AVANCO_1);
        }

        if(p.get(6) == true) {
            imp.IImpressaoTexto(sep, 0, 0, 0);
            imp.IAvancaPapel(AVANCO_1);
        }

        variavel = "Qtde. total de itens";
        int tam = o.GetProdutos().size();
        char[] qtd = new char[8];
        for (int idx = 0; idx < qtd.length; idx++)
            qtd[idx] = '\u0000';

        qtd = Integer.toString(tam).toCharArray();
        variavel = Utilidades.leftJustified(variavel, numColunaB - qtd.length, ' ', false);
        variavel += new String(qtd);


        imp.IImpressaoTexto("\n" + variavel, 0, 1, 0);
        imp.IAvancaPapel(AVANCO_1);


        value = 0.0;
        value1 = 0.0;
        value2 = 0.0;

        try {
            value = Double.parseDouble(o.GetVDesc());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        try {
            value1 = Double.parseDouble(o.GetVFrete()) + Double.parseDouble(o.GetVSeg())
                    + Double.parseDouble(o.GetVOutros());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        value2 = 0.0;
        try {
            value2 = Double.parseDouble(o.GetVProd());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }


        variavel = Utilidades.numFmt(value2);
        variavel = o.FormatarMoeda(variavel);
        variavel = Utilidades.prepend(Utilidades.rightJustified(variavel, numColunaB -"Valor Total R$".length(), ' ', false), "Valor Total R$");

        if (value1 > 0.0 || value > 0.0){
            imp.IImpressaoTexto(variavel, 0, 1, 0);
        } else{
            imp.IImpressaoTexto(variavel, 0, 1, 0);
        }
        imp.IAvancaPapel(AVANCO_1);



        if (value1 > 0.0){

            variavel = Utilidades.numFmt(value1);
            variavel = o.FormatarMoeda(variavel);
            variavel = Utilidades.prepend(Utilidades.rightJustified(variavel, numColunaB -"Acrescimos R$".length(), ' ', false), "Acréscimos R$");
            imp.IImpressaoTexto(variavel, 0, 1, 0);
            imp.IAvancaPapel(AVANCO_1);
        }

        if (value > 0.0){


            variavel = Utilidades.numFmt(value);
            variavel = o.FormatarMoeda(variavel);
            variavel = Utilidades.prepend(Utilidades.rightJustified(variavel, numColunaB -"Desconto R$".length(), ' ', false), "Desconto R$");
            imp.IImpressaoTexto(variavel, 0, 1, 0);
            imp.IAvancaPapel(AVANCO_1);
        }
        if (value1 > 0.0 || value > 0.0){


            variavel = o.FormatarMoeda(o.GetVNF());
            variavel = Utilidades.prepend(Utilidades.rightJustified(variavel, numColunaB  -"Valor a Pagar R$:".length(), ' ', false), "Valor a Pagar R$:");
            imp.IImpressaoTexto(variavel, 0, 1, 0);
            imp.IAvancaPapel(AVANCO_1);
        }


        variavel = "FORMA DE PAGAMENTO";
        variavel = Utilidades.leftJustified(variavel, numColunaB  -"VALOR PAGO R$".length(), ' ', false);
        variavel+="VALOR PAGO R$";
        imp.IImpressaoTexto(variavel, 0, 1, 0);
        imp.IAvancaPapel(AVANCO_1);

        con.Escrever((new String(ESCPOS.CODE_PAGE) + new String(new byte[]{(byte) codPage})).getBytes());

        for(int idx = 0; idx < o.GetInfoPag().size(); idx++) {

            variavel = Utilidades.numFmt(o.GetInfoPag().get(idx).valorPago);
            variavel = o.FormatarMoeda(variavel);
            variavel = Utilidades.rightJustified(variavel, numColunaB - o.GetInfoPag().get(idx).meioPgto.length(), ' ', false);
            variavel = Utilidades.prepend(variavel, o.GetInfoPag().get(idx).meioPgto);
            imp.IImpressaoTexto(variavel, 0, 1, 0);

            imp.IAvancaPapel(AVANCO_1);
        }
        if(!o.GetVTroco().isEmpty()) {
            variavel = o.FormatarMoeda(o.GetVTroco());

            variavel = Utilidades.prepend(Utilidades.rightJustified(variavel, numColunaB -"Troco R$".length(), ' ', false), "Troco R$");
            imp.IImpressaoTexto(variavel, 0, 1, 0);
        }
        if(JUMP)
            imp.IAvancaPapel(AVANCO_JUMP);

        if(p.get(6) == true) {
            imp.IAvancaPapel(AVANCO_1);
            imp.IImpressaoTexto(sep, 0, 0, 0);
            imp.IAvancaPapel(AVANCO_1);
        }
        else
            imp.IAvancaPapel(AVANCO_1);

        if(p.get(4) == true) {
            variavel = "EMITIDA EM AMBIENTE DE HOMOLOGAÇÃO\nSEM VALOR FISCAL";
            imp.IImpressaoTexto(variavel, 1, 8, 0);
            imp.IAvancaPapel(AVANCO_1);
        }

        variavel = "Consulte pela Chave de Acesso em\n";
        imp.IImpressaoTexto(variavel, 1, 8, 0);
        variavel = o.GetChaveConsulta() + "\n";
        imp.IImpressaoTexto(variavel, 1, 1, 0);

        imp.IInicializaImpressora();
        imp.IAvancaPapel(AVANCO_1);

        if(JUMP)
            imp.IAvancaPapel(AVANCO_JUMP);

        variavel = "CONSUMIDOR";
        if (!o.GetCPFConsumidor().isEmpty())
            variavel += " - CPF: " + o.GetCPFConsumidor();
        else if (!o.GetCNPJConsumidor().isEmpty())
            variavel += " - CNPJ: " + o.GetCNPJConsumidor();
        else if (!o.GetIDEstrConsumidor().isEmpty())
            variavel += " Id. Estrangeiro: " + o.GetIDEstrConsumidor();
        else
            variavel += " NÃO IDENTIFICADO";

        variavel += "|";
        if (!o.GetNomeDest().isEmpty())
            variavel += " - " + o.GetNomeDest();

        variavel += "|";
        if (!o.GetEnderecoDest().isEmpty())
            variavel += " - " + o.GetEnderecoDest();

        variavel += "|";
        variavel += "NFC-e No " + o.GetNNF();
        variavel += "|Série " + Utilidades.rightJustified(o.GetSerie(), 3, '0', false);
        variavel += "|"+ o.GetDHEmi();
        variavel += "|"+ o.GetNProtocolo();
        variavel += "|"+ o.GetDHRecpto();

        String[] data = variavel.split("\\|", -1);

        boolean modoPagina = false;

        if(modoPagina == false)
            imp.IDefinePosicao(1);
        con.Escrever(ESCPOS.MINIFONT);
        con.Escrever((new String(ESCPOS.CODE_PAGE) + new String(new byte[]{(byte) codPage})).getBytes());

        variavel = data[0];
        IImpressaoTexto(variavel);
        if(variavel.length() < 40)
        {
            IImpressaoTexto("\n");
            if(JUMP)
            imp.IAvancaPapel(AVANCO_JUMP);
        }
        variavel = data[1];
        if(variavel.length() > 0 )
        IImpressaoTexto(variavel);
        variavel = data[2];
        if(variavel.length() > 0 )
        IImpressaoTexto(variavel);
        if(idImpressora == ID_M8)
        {
            variavel = data[3] + " " + data[4];
            IImpressaoTexto(variavel);
        }
        else {

                variavel = "\n" + data[3];
                IImpressaoTexto(variavel);
                variavel = " " + data[4] + "\n";
                IImpressaoTexto(variavel);
        }
        variavel = data[5];
        if (idImpressora != ID_M8)
        { if (modoPagina == false)
                IImpressaoTexto(" ");
        else
               IImpressaoTexto("\n");
        }

        IImpressaoTexto(new String(o.FormatarData(variavel)));
        if(ambiente > 1) {
                if (controleNFCe == false) {
                    IImpressaoTexto(" Via consumidor\n");
                    controleNFCe = true;
                } else {
                    IImpressaoTexto(" Via estabelecimento\n");
                    controleNFCe = false;
                }

                con.Escrever((new String(ESCPOS.CODE_PAGE) + new String(new byte[]{(byte) codPage})).getBytes());
                con.Escrever(ESCPOS.CANC_MINIFONT);
                con.Escrever(ESCPOS.NEGRITO);
                variavel = "EMITIDA EM CONTINGÊNCIA ";
                IImpressaoTexto(variavel);
                con.Escrever(ESCPOS.CANC_NEGRITO);
                imp.IAvancaPapel(AVANCO_1);
                con.Escrever(ESCPOS.MINIFONT);
                variavel = "Pendente de autorização";
                IImpressaoTexto(variavel);
                con.Escrever(ESCPOS.CANC_MINIFONT);
                imp.IAvancaPapel(AVANCO_1);

        }
        else {
            if(idImpressora == ID_M8) {
                    variavel = data[6];
                    if (variavel.length() > 0) {
                        variavel = Utilidades.insert(variavel, 3, " ");
                        variavel = Utilidades.insert(variavel, 14, " ");
                        IImpressaoTexto("\nProtocolo de aut.: " + variavel);
                    } else
                        IImpressaoTexto("\nProtocolo de aut.:");

                    variavel = data[7];

                    if (variavel.length() > 0)
                        IImpressaoTexto("\nData de aut.: " + new String(o.FormatarData(variavel)));
                    else
                        IImpressaoTexto("\nData de aut.:");
            }
            else {

                variavel = data[6];

                IImpressaoTexto("\nProtocolo de aut.:");

                variavel = Utilidades.insert(variavel, 3, " ");
                variavel = Utilidades.insert(variavel, 14, " ");

                if (data[6].length() > 0)
                    IImpressaoTexto(" " + variavel);
                variavel = data[7];
                IImpressaoTexto("\nData de aut.:");
                if (data[7].length() > 0)
                    IImpressaoTexto(" " + new String(o.FormatarData(variavel)));
            }
        }

        if(o.GetCUF().equals("50")){
            if(!o.GetxMsg().isEmpty()) {
                imp.IInicializaImpressora();
                con.Escrever(ESCPOS.NEGRITO);
                imp.IAvancaPapel(AVANCO_2);
                IImpressaoTexto(o.GetxMsg());
                imp.IInicializaImpressora();
            }
        }

        if (modoPagina == true)
            con.Escrever(ESCPOS.IMPRIME_INFO_MODO_PAGINA_RET_MODO_PADRAO);
        else
        {
            imp.IAvancaPapel(AVANCO_2);
            info = csc;
            variavel = o.ConstroiInfQRCode(indexcsc, info);
            imp.IDefinePosicao(1);
            imp.IImpressaoQRCode(variavel, 4, 1);
            if(idImpressora == ID_M8)
                imp.IAvancaPapel(AVANCO_PERS);
            imp.IDefinePosicao(0);
            imp.IAvancaPapel(AVANCO_1);
        }

        imp.IInicializaImpressora();

        imp.IDefinePosicao(1);
        con.Escrever(ESCPOS.MINIFONT);
        // Resultado da lei da transparencia

        if(idImpressora == ID_M8) {
            variavel = "Tributos Totais Incidentes(Lei Federal 12.741/2012): R$" + o.GetVTotTrib();
            IImpressaoTexto(variavel);
        }
        else {
                variavel = "Tributos Totais Incidentes(Lei Federal 12.741/2012): R$";
                IImpressaoTexto(variavel);
            variavel = o.GetVTotTrib();
                IImpressaoTexto(variavel);
        }


        imp.IAvancaPapel(AVANCO_1);
        imp.IInicializaImpressora();

        if(p.get(6) == true) {
            imp.IImpressaoTexto(sep, 0, 0, 0);
            imp.IAvancaPapel(AVANCO_1);
        }


        variavel = o.GetInfCpl();
        if (!variavel.isEmpty()) {
            imp.IImpressaoTexto(variavel, 1, 1, 0);
            imp.IAvancaPapel(AVANCO_1);
        }

        if(controleNFCe == true) {
            imp.IAvancaPapel(AVANCO_FINAL_NFCE1);                   // Completamento de página para corte
            imp.IImpressaoTexto(sepCont, 0, 0, 0);
        }
        else
            imp.IAvancaPapel(AVANCO_FINAL_NFCE2);

        return retorno;
    }

    //endregion

    //region Implementações para Acesso ao Dispositivo
    @Override
    public String GetNumeroSerie()
    {
        return GetDeviceInfo(NUMERO_SERIE);
    }

    @Override
    public String GetClasseDispositivo() {
        return GetDeviceInfo(CLASSE_DISPOSITIVO);
    }

    @Override
    public String GetModeloDispositivo() {
        return GetDeviceInfo(MODELO_DISPOSITIVO);
    }

    @Override
    public String GetVersaoFirmware() {
        return GetDeviceInfo(VERSAO_FIRMWARE);
    }

    @Override
    public String GetDeviceInfo(int id) {
        String info = "";
        switch(id){
            case CLASSE_DISPOSITIVO:
                info = AndroidDevices.getClasse();
                break;
            case NUMERO_SERIE:
                info = Build.SERIAL;
                break;
            case MODELO_DISPOSITIVO:
                info = Build.MODEL;
                break;
            case VERSAO_FIRMWARE:
                info = Build.DISPLAY;
                break;
            default:
                info = String.valueOf(-402);
        }
        return info;
    }
//endregion

    //region  Métodos de suporte
    protected Bitmap GetQRCodeBitmap(String dados, int tamanho, int nivelCorrecao) {
        Bitmap bitmap;

        ErrorCorrectionLevel errCorLvl = ErrorCorrectionLevel.L;
        switch(nivelCorrecao){
            case 0x30:
                errCorLvl = ErrorCorrectionLevel.L;
                break;
            case 0x31:
                errCorLvl = ErrorCorrectionLevel.M;
                break;
            case 0x32:
                errCorLvl = ErrorCorrectionLevel.Q;
                break;
            case 0x33:
                errCorLvl = ErrorCorrectionLevel.H;
                break;
        }

        Map<EncodeHintType, Object> hints = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
        hints.put(EncodeHintType.ERROR_CORRECTION, errCorLvl);
        try {
            int px = Utilidades.tam2px(tamanho, dados);
            bitmap = createBarcode(
                    dados, BarcodeFormat.QR_CODE, px, px, hints);

            if(bitmap == null) return null;
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }

        return bitmap;
    }

    protected Bitmap GetPDF417Bitmap(int numCols, int numRows, int width, int height, int errCorLvl, int options, String dados) {
        Bitmap bitmap = null;

        if (numCols == 0)
            numCols = 2;
        if (numRows == 0)
            numRows = 2;

        if (width < 0) return null;
        if (height < 0) return null;

        Map<EncodeHintType, Object> hints = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
        Dimensions dimensions = new Dimensions(numCols, 30, numRows, 90);
        hints.put(EncodeHintType.PDF417_DIMENSIONS, dimensions);
        hints.put(EncodeHintType.ERROR_CORRECTION, errCorLvl - 0x30);
        hints.put(EncodeHintType.PDF417_COMPACT, (options == 1 ? true : false));
        try {
            bitmap = createBarcode(
                    dados, BarcodeFormat.PDF_417, width, height, hints);
            if(bitmap == null) return null;
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }

        return bitmap;

    }

    protected Bitmap GetBarCodeBitmap(int tipo, String dados, int altura, int largura) {//não sabemos de onde vem a largura para setar no hardware
        BarcodeFormat TYPE = BarcodeFormat.UPC_A;

        switch(tipo) {
            case 0x00:
                TYPE = BarcodeFormat.UPC_A;
                break;
            case 0x01:
                TYPE = BarcodeFormat.UPC_E;
                break;
            case 0x02:
                TYPE = BarcodeFormat.EAN_13;
                break;
            case 0x03:
                TYPE = BarcodeFormat.EAN_8;
                break;
            case 0x04:
                TYPE = BarcodeFormat.CODE_39;
                break;
            case 0x05:
                TYPE = BarcodeFormat.ITF;
                break;
            case 0x06:
                TYPE = BarcodeFormat.CODABAR;
                break;
            case 0x07:
                TYPE = BarcodeFormat.CODE_93;
                break;
            case 0x08:
                TYPE = BarcodeFormat.CODE_128;
                break;
        }

        String texto = (tipo == 0x08 ? dados.substring(2) : dados);

        Bitmap BARCODE;
        try {
            BARCODE = createBarcode(texto, TYPE, DEFAULT_BARCODE_SIZE, altura, new EnumMap<EncodeHintType, Object>(EncodeHintType.class));
            if(BARCODE == null) return null;
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }

        int larg = Math.round(largura * 0.8f * 83.46457f);
        long dtr = System.currentTimeMillis();
        Bitmap bitmap = Bitmap.createScaledBitmap(BARCODE, larg, altura, true);
        dtr = System.currentTimeMillis() - dtr;
        System.out.println("Tempo para redimensionar bitmap: " + dtr + " ms");

        return bitmap;
    }

    protected Bitmap GetCode128Bitmap(String dados, int altura, int largura){
        Bitmap BARCODE;
        Bitmap bitmap = null;
        String s = dados.substring(2);
        try {
            BARCODE = createBarcode(s, BarcodeFormat.CODE_128, DEFAULT_BARCODE_SIZE, altura, new EnumMap<EncodeHintType, Object>(EncodeHintType.class));
            if(BARCODE == null) return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
            return bitmap;
        }

        int larg = Utilidades.larg2px(largura, s);
        long dtr = System.currentTimeMillis();
        bitmap = Bitmap.createScaledBitmap(BARCODE, larg , altura, true);
        dtr = System.currentTimeMillis() - dtr;
        System.out.println("Tempo para redimensionar bitmap: " + dtr + " ms");

        return bitmap;
    }

    private Bitmap createBarcode(String dados, BarcodeFormat tipo, int width,
                                             int height, Map<EncodeHintType, Object> hints) throws WriterException {
        if (hints != null) {
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            hints.put(EncodeHintType.MARGIN, 0);
        }

        long dte = System.currentTimeMillis();
        BitMatrix matrix;
        try {
            matrix = new MultiFormatWriter().encode(dados, tipo, width, height, hints);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
        dte = System.currentTimeMillis() - dte;

        final int width1 = matrix.getWidth();
        final int height1 = matrix.getHeight();

        long dtm = System.currentTimeMillis();
        int[][] mPixels = new int[height1][width1];
        for (int y = 0; y < height1; y++) {
            for (int x = 0; x < width1; x++) {
                // preto opaco para módulo ativo, branco opaco caso contrário
                mPixels[y][x] = matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
            }
        }
        dtm = System.currentTimeMillis() - dtm;

        int minX = Integer.MAX_VALUE;
        int maxX = 0;
        int minY = Integer.MAX_VALUE;
        int maxY = 0;

        long dtp = System.currentTimeMillis();
        for (int y = 0; y < height1; y++) {
            for (int x = 0; x < width1; x++) {
                if (mPixels[y][x] != 0xFFFFFFFF) {
                    if (x < minX) minX = x;
                    if (x > maxX) maxX = x;
                    if (y < minY) minY = y;
                    if (y > maxY) maxY = y;
                }
            }
        }
        dtp = System.currentTimeMillis() - dtp;

        int trimWidth = maxX - minX + 1;
        int trimHeight = maxY - minY + 1;

        long dtr = System.currentTimeMillis();
        int[][] mTrimmedPixels = new int[trimHeight][trimWidth];
        for (int y = minY, yy = 0; y < maxY + 1 && yy < trimHeight; y++, yy++) {
            System.arraycopy(mPixels[y], minX, mTrimmedPixels[yy], 0, trimWidth);
        }
        dtr = System.currentTimeMillis() - dtr;

        long dtv = System.currentTimeMillis();
        int vPixels[] = new int[trimWidth * trimHeight];
        for (int y = 0; y < trimHeight; y++) {
            final int offset = y * trimWidth;
            System.arraycopy(mTrimmedPixels[y], 0, vPixels, offset, trimWidth);
        }
        dtv = System.currentTimeMillis() - dtv;

        long dtb = System.currentTimeMillis();
        Bitmap bitmap = Bitmap.createBitmap(trimWidth, trimHeight, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(vPixels, 0, trimWidth, 0, 0, trimWidth, trimHeight);
        dtb = System.currentTimeMillis() - dtb;

        System.out.println("Tempo para codificar dados: " + dte + " ms");
        System.out.println("Tempo para gerar matriz: " + dtm + " ms");
        System.out.println("Tempo para varrer matriz: " + dtp + " ms");
        System.out.println("Tempo para remover margens: " + dtr + " ms");
        System.out.println("Tempo para gerar vetor: " + dtv + " ms");
        System.out.println("Tempo para gerar bitmap: " + dtb + " ms");
        System.out.println("Tempo total (createBarcode): " + (dte + dtm + dtp + dtr + dtv + dtb) + " ms");

        return bitmap;
    }

    private int IImpressaoTexto(String dados) {

        if(idImpressora == ID_M8) {
            if(dados.startsWith("\n"))
                dados = dados.substring(1);
            if(dados.endsWith("\n"))
                dados = dados.substring(0, dados.length() - 1);
        }

        return getImpTexto().IImpressaoTexto(dados);

    }

    private char[] PreencheLegendaProduto(int param) {

        BitSet p = new BitSet(16);
        String legenda;

        p = Utilidades.intToBits(param);
        if (p.get(8))
            if (p.get(1))
                legenda = "N   Código        Descrição        \n             Qtde  UN   Vl Unit   Vl Total";
            else
                legenda = "N   Código  Descrição              \n             Qtde  UN   Vl Unit   Vl Total";
        else if (p.get(2))
            if (p.get(1))
                legenda = "Código        Descrição            \n             Qtde  UN   Vl Unit   Vl Total";
            else
                legenda = "Código  Descrição                  \n             Qtde  UN   Vl Unit   Vl Total";
        else if (p.get(1))
            if (p.get(2))
                legenda = "Código  Descrição                  \n             Qtde  UN   Vl Unit   Vl Total";
            else
                legenda = "Código        Descrição            \n             Qtde  UN   Vl Unit   Vl Total";
        else
            legenda = "Código  Descrição                  \n             Qtde  UN   Vl Unit   Vl Total";

        return legenda.toCharArray();
    }

    private char[] PreencheLinhaProduto(ImplementacaoOBJXMLPRODUTO xmlProd, int param) {

        String result = "";
        String aux = "";
        BitSet p = new BitSet(16);

        if (xmlProd instanceof ImplementacaoOBJPRODUTOXMLSAT) {

            ImplementacaoOBJPRODUTOXMLSAT prod = (ImplementacaoOBJPRODUTOXMLSAT)xmlProd;

            result = prod.GetNItem() + " " + prod.GetCodProduto() + " " + prod.GetDescricao() + "\n";
            aux = prod.GetQTD() + " " + prod.GetUnidadeMed() + " X " + prod.GetValorUnit() + " " + prod.GetValorBrutoProduto();
            result += Utilidades.rightJustified(aux, numColunaB, ' ', false);
            result += "\n";
        }

        else if (xmlProd instanceof ImplementacaoOBJPRODUTOXMLNFCE) {
            double vl = 0.0;
            p = new BitSet(16);
            p = Utilidades.intToBits(param);

            ImplementacaoOBJPRODUTOXMLNFCE prod = (ImplementacaoOBJPRODUTOXMLNFCE)xmlProd;
            int col_desc = 23, col_qtd = 5,
                col_unid = 3, col_val = 9, col_vlb = 10;

            if (p.get(8))
                if (p.get(1)) {
                    aux = Utilidades.leftJustified(prod.GetNItem(), 3, ' ', true);

                    if (!prod.GetEAN13().equals("SEM GTIN")) {
                        result = aux + " " + Utilidades.leftJustified(prod.GetEAN13(), 14, ' ', true);
                    }
                    else {
                        result = aux + " " + Utilidades.leftJustified(prod.GetCodProduto(), 14, ' ', true);
                    }
                } else {
                    String aux2 = Utilidades.leftJustified(prod.GetNItem(), 3, ' ', true);
                    result = aux2 + " " + Utilidades.leftJustified(prod.GetCodProduto(), 8, ' ', true);
                }
                else if (p.get(1))
                          if (!prod.GetEAN13().equals("SEM GTIN")) {
                              String aux2 = Utilidades.leftJustified(prod.GetEAN13(), 13, ' ', true);
                              result = aux2 + " ";
                          }
                          else {
                              String aux2 = Utilidades.leftJustified(prod.GetCodProduto(), 13, ' ', true);
                              result = aux2 + " ";
                          }
                     else  {
                                 aux = Utilidades.leftJustified(prod.GetCodProduto(), 7, ' ', true);
                                 result = aux + " ";
                            }

            if (p.get(8)) {
                if (p.get(1)) {
                    if (p.get(2)) {
                        String aux2 = prod.GetDescricao();
                        aux2 += "\n            ";
                        result += aux2 + " ";
                    } else {
                        aux = Utilidades.leftJustified(prod.GetDescricao(), col_desc, ' ', true);
                        result += aux + " ";
                        col_qtd = 7;
                    }
                } else
                if (p.get(2)) {
                    String aux2 = prod.GetDescricao();
                    aux2 += "\n            ";
                    result += aux2 + " ";
                } else {
                    aux = Utilidades.leftJustified(prod.GetDescricao(), col_desc + 6, ' ', true);
                    result += aux + " ";
                    col_qtd = 7;
                }
            }
            else
            if (p.get(2)) {
                String aux2 = prod.GetDescricao();
                aux2 += "\n            ";
                result += aux2 + " ";
            } else  {
                if (p.get(1))
                    aux = Utilidades.leftJustified(prod.GetDescricao(), 27, ' ', true);
                else
                    aux = Utilidades.leftJustified(prod.GetDescricao(), 33, ' ', true);
                result += aux + " ";
                result += "\n             ";
            }

            if (col_qtd == 7)
                result += "           ";
            aux = Utilidades.rightJustified(prod.GetQTD().replace(".", ","), col_qtd, ' ', true);
            result += aux + " ";
            aux = prod.GetUnidadeMed();
            result += Utilidades.leftJustified(aux, col_unid, ' ', true);

            try {
                vl = Double.parseDouble(prod.GetValorUnit());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            aux = Utilidades.numFmt(vl);
            aux = Utilidades.rightJustified(FormatarMoeda(aux), col_val, ' ', true);
            result += aux + " ";

            aux = prod.GetValorBrutoProduto();
            aux = Utilidades.rightJustified(FormatarMoeda(aux), col_vlb, ' ', true);
            result += aux + "\n";
        }

        return result.toCharArray();
    }

    private String FormatarMoeda(String moeda){

        String mani;

        if (moeda == null) mani = "";
        else {

            mani = moeda.replace('.', ',');
            if (mani.length() > 6) {
                int t = mani.length() - 6;
                mani = Utilidades.insert(mani, t, ".");
            }
            if (mani.length() > 10) {
                int t = mani.length() - 10;
                mani = Utilidades.insert(mani, t, ".");
            }
        }
        return mani;
    }

    private void DefinePosicaoImpressaoMP(int xl, int xh, int yl, int yh)
    {
        byte[] cmd1 = new byte[]{(byte)xl, (byte)xh};
        byte[] cmd2 = new byte[]{(byte)yl, (byte)yh};

        con.Escrever(ESCPOS.DEF_POS_HORIZONTAL_MODO_PAGINA);
        con.Escrever(cmd1);

        con.Escrever(ESCPOS.DEF_POS_VERTICAL_MODO_PAGINA);
        con.Escrever(cmd2);

    }

    //endregion
}
