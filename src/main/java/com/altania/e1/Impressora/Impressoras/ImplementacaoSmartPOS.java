/*
 * Drives the CloudPOS printer of the smart POS model. Plain text and raw bytes go through
 * Conexao.Escrever. Codes and images are rendered to Bitmaps by the ImplementacaoAndroid helpers,
 * or handed to the device's native barcode printing, through
 * ConSmartPOS.getPrinterDevice(Conexao.getNextPrintDevice()). Alignment is a string ("left",
 * "center", "right") placed in a Format, and IDefinePosicao maps numeric positions to it. Device
 * exceptions are logged and usually reported as -9999.
 */
package com.altania.e1.Impressora.Impressoras;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.cloudpos.DeviceException;
import com.cloudpos.printer.Format;
import com.altania.e1.Comunicacao.ConSmartPOS;
import com.altania.e1.Comunicacao.Conexao;
import com.altania.e1.Impressora.Utilidades.ESCPOS;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;

/**
 * This class set the printer characteristics, and print the buffer
 */
public class ImplementacaoSmartPOS extends ImplementacaoAndroid implements InterfaceSmartPOS
{
    public ImplementacaoSmartPOS(Conexao c, ImplementacaoTermica main)
    {
        // Installs the text callback so base-class text printing uses this class's ISO-8859-15
        // version. The constructor then writes a fixed three-byte command to the connection as
        // soon as the object exists.
        super(10,c, main);

        super.setImpTexto(new IIImpressaoTexto()
        {

            @Override
            public int IImpressaoTexto(String texto)
            {
                return ImplementacaoSmartPOS.this.IImpressaoTexto(texto);
            }
        });

        con.Escrever(new byte[]{0x1D, 0x45, 03});


    }


    // ENVIA 1B 52 73 ANTES DO TEXTO
    @Override
    public int IImpressaoTexto(String texto)
    {
        // Stays -9999 only if ISO-8859-15 encoding is unavailable. A failure of the preceding ESC
        // command is logged, and the text is still sent.
        int result = -9999;

        try
        {
            ConSmartPOS.getPrinterDevice(Conexao.getNextPrintDevice()).sendESCCommand(new byte[]{0x1B,0x52,0x73});
        } catch (DeviceException e)
        {
            e.printStackTrace();
        }

        try
        {
            result = con.Escrever(texto.getBytes("ISO-8859-15"));
        } catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
        }

        return result;
    }


    //O ALINHAMENTO DEVE SER ( "center", "left" ou "right" )

    @Override
    public int IImpressaoQRCode(String dados, int tamanho, int nivelCorrecao, String ALIGN)
    {
        int  retorno = -9999;
        Format align = new Format();
        align.setParameter("align", ALIGN);

        // A null bitmap skips printing and returns -9999. A device exception during printing or
        // the paper advance also returns -9999.
        Bitmap QRCODE = super.GetQRCodeBitmap(dados, tamanho, nivelCorrecao);

        if (QRCODE != null)
        {
            try
            {
                ConSmartPOS.getPrinterDevice(Conexao.getNextPrintDevice()).printBitmap(align, QRCODE);
                ConSmartPOS.getPrinterDevice(Conexao.getNextPrintDevice()).sendESCCommand(ESCPOS.AVANCA_PAPEL);
                retorno = 0;
            } catch (DeviceException e)
            {
                e.printStackTrace();
            }
        }
        return retorno;
    }

    @Override
    public int IImpressaoPDF417(int numCols, int numRows, int width, int height, int errCorLvl, int options, String dados, String ALIGN)
    {
        int retorno = -9999;

        Format align = new Format();
        align.setParameter("align", ALIGN);

        Bitmap PDF417 = super.GetPDF417Bitmap(numCols, numRows, width, height, errCorLvl, options, dados);


        if (PDF417 != null)
        {
            try
            {
                ConSmartPOS.getPrinterDevice(Conexao.getNextPrintDevice()).printBitmap(align, PDF417);
                ConSmartPOS.getPrinterDevice(Conexao.getNextPrintDevice()).sendESCCommand(ESCPOS.AVANCA_PAPEL);
                retorno = 0;
            } catch (DeviceException e)
            {
                e.printStackTrace();
            }
        }

        return retorno;
    }

    @Override
    public int IImpressaoCodigoBarras(int modelo, String dados, int alturaCodigo, int larguraCodigo, int HRI, String ALIGN)
    {


        int retorno = -9999;

        String HRILOCATION = "none";
        int BARCODE = 0;

        // Values 0 and 4, and any value outside 0..4, keep the text hidden ("none").
        switch (HRI) //TRANSFORMA HRI INT EM STRING PERMITIDA PELO MODELO SMARTPOS
        {
            case 0: // NAO IMPRIME
            case 4: // NAO IMPRIME
                HRILOCATION = "none";
                break;
            case 1: // IMPRIME ACIMA DO CODIGO DE BARRAS
                HRILOCATION = "up";
                break;
            case 2: // IMPRIME ABAIXO DO CODIGO DE BARRAS
                HRILOCATION = "down";
                break;
            case 3: // IMPRIME ACIMA E ABAIXO DO CODIGO DE BARRAS
                HRILOCATION = "up-down";
                break;
        }

        Format barcodeFormat = new Format();
        barcodeFormat.setParameter("HRI-location", HRILOCATION);
        barcodeFormat.setParameter("align", ALIGN);
        // Models 0 to 7 pass their own number as the device barcode type. Any model outside 0..8
        // falls back to type 0.
        switch (modelo)
        {
            case 0:
                BARCODE = 0x0;
                break;
            case 1:
                BARCODE = 0x1;
                break;
            case 2:
                BARCODE = 0x2;
                break;
            case 3:
                BARCODE = 0x3;
                break;
            case 4:
                BARCODE = 0x4;
                break;
            case 5:
                BARCODE = 0x5;
                break;
            case 6:
                BARCODE = 0x6;
                break;
            case 7:
                BARCODE = 0x7;
                break;
            case 8:
                // With more than two characters, the text after the first two is checked, and
                // model 8 is drawn as a Code128 bitmap without HRI. The method returns here,
                // giving -9999 if the bitmap is null or printing fails. With exactly two
                // characters, native type 8 is used instead.
                if (!dados.substring(2).equals(""))
                {
                    barcodeFormat.remove("HRI-location");
                    Bitmap CODE128 = super.GetCode128Bitmap(dados, alturaCodigo, larguraCodigo);
                    if (CODE128 != null)
                    {
                        try
                        {
                            //IMPRIME CODIGO DE BARRAS CODIGO 128{C FORMATANDO COM SUBCONJUNTO SELECIONADO NO INICIO DA STRING
                            ConSmartPOS.getPrinterDevice(Conexao.getNextPrintDevice()).printBitmap(barcodeFormat, CODE128);
                            retorno = 0;
                        } catch (DeviceException e)
                        {
                            e.printStackTrace();
                        }
                        return retorno;
                    }
                    return retorno;
                }
                else
                    BARCODE = 0x8;

        }
        try
        {
            //IMPRIME CODIGO DE BARRAS (EXCETO CODIGO 128{C)
            ConSmartPOS.getPrinterDevice(Conexao.getNextPrintDevice()).printBarcode(barcodeFormat, BARCODE, dados);
            retorno = 0;
        } catch (DeviceException e)
        {
            e.printStackTrace();
        }

        return retorno;
    }


    @Override
    public int IStatusImpressora(int tipo)
    {
        // somente tipo = 3 e suportado
        int queryStatus;
        if(tipo == 3)
        {

            try
            {
                // Device status 1 maps to PAPEL_PRESENTE and 0 to PAPEL_AUSENTE. Any other status
                // is returned unchanged, and an exception gives -9999.
                queryStatus = ConSmartPOS.getPrinterDevice(Conexao.getNextPrintDevice()).queryStatus();
                switch (queryStatus)
                {
                    case 1:
                        queryStatus = PAPEL_PRESENTE;
                        break;
                    case 0:
                        queryStatus = PAPEL_AUSENTE;
                        break;

                }

            } catch (DeviceException e)
            {
                queryStatus = -9999;
                e.printStackTrace();
            }

        }
        else
        {
            queryStatus = -126;
        }

        return queryStatus;
    }

    @Override
    public String IDefinePosicao(int posicao)
    {
        String s;
        // Positions 0, 1 and 2 map to left, center and right, and anything else falls back to
        // "left".
        switch (posicao)
        {
            case 0:
                s = "left";
                break;
            case 1:
                s = "center";
                break;
            case 2:
                s = "right";
                break;
            default:
                s = "left";
                break;
        }
        return s;
    }

    @Override
    public int IDirectIO(byte[] comandosparaescrever, int quantidade)
    {
        int result;


        // Only the first quantidade bytes are written, zero-padded if that exceeds the array. A
        // positive byte count becomes 0, while zero or an error code is passed through.
        result = con.Escrever(Arrays.copyOf(comandosparaescrever, quantidade));

        if (result > 0)
            result = 0;
        return result;
    }


    // IMPRIME IMAGEM DO ARMAZENAMENTO EXTERNO COM O ALINHAMENTO INFORMADO
    @Override
    public int IImprimeImagemMemoria(String nomeDaImagem, String ALIGN)
    {
        int retorno = -9999;
        Format align = new Format();
        align.setParameter("align", ALIGN);

        File image = new File(Environment.getExternalStorageDirectory(), nomeDaImagem);

        // A missing file or an undecodable image returns -9999 without printing. Unlike the code
        // printers, no paper advance follows the image.
        if(image.isFile())
        {
            Bitmap bitmap = BitmapFactory.decodeFile(image.getPath());
            if (bitmap == null)
                return retorno;
            try
            {
                ConSmartPOS.getPrinterDevice(Conexao.getNextPrintDevice()).printBitmap(align,bitmap);
                retorno = 0 ;
            } catch (DeviceException e)
            {
                e.printStackTrace();
            }

        }

        return retorno;
    }

    @Override
    public int IImprimeBitmap(Bitmap imagem, String ALIGN)
    {
        int retorno;
        Format align = new Format();
        align.setParameter("align", ALIGN);

        try
        {
            // Only a DeviceException makes this return -9999; otherwise it returns 0.
            ConSmartPOS.getPrinterDevice(Conexao.getNextPrintDevice()).printBitmap(align, imagem);
            retorno = 0;
        } catch (DeviceException e)
        {
            retorno = -9999;
            e.printStackTrace();
        }
        return retorno;
    }


}
