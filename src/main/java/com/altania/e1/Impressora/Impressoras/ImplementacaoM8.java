/*
 * Drives the printer of the PDV model through two channels. Text and raw bytes go through
 * Conexao.Escrever. QR codes, PDF417, barcodes and images are first rendered to Bitmaps by the
 * ImplementacaoAndroid helpers, then handed to the connection's printer manager with an alignment
 * map. The cash drawer is not driven through the printer at all. It is read and pulsed through
 * sysfs files, and paper status comes from the printer manager. Results use the shared codes: 0 on
 * success, -9999 when a bitmap cannot be produced, -126 for an unsupported status type.
 */
package com.altania.e1.Impressora.Impressoras;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.altania.e1.Comunicacao.Conexao;
import com.altania.e1.Impressora.Utilidades.ESCPOS;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

public class ImplementacaoM8 extends ImplementacaoAndroid implements InterfaceM8
{
    public ImplementacaoM8(Conexao c, ImplementacaoTermica main)
    {
        // Registers a callback so that text printed through the base class is routed to this
        // class's CP860 version of IImpressaoTexto rather than a generic one.
        super(12,c, main);
        super.setImpTexto(new IIImpressaoTexto()
        {
            @Override
            public int IImpressaoTexto(String texto)
            {
                return ImplementacaoM8.this.IImpressaoTexto(texto);
            }
        });
    }

    // RETORNA O NUMERO DE BYTES DE TEXTO ESCRITOS (SEM O COMANDO DE TABELA)
    @Override
    public int IImpressaoTexto(String texto)
    {
        int retorno;

        // The three-byte table-select command is sent in the same write as the text, so every call
        // re-selects the table before the characters.
        byte[] COMANDO_DEFINE_TABELA_CP860 = {0x1B, 0x74 ,0x03};
        byte[] DADOS_CONVERTIDOS = {};
        try
        {
            // If CP860 is unavailable, the data stays empty and only the three command bytes are
            // written, which the check below turns into -176.
            DADOS_CONVERTIDOS = texto.getBytes("CP860");
        }
        catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
        }

        byte[] ROTINA = new byte[COMANDO_DEFINE_TABELA_CP860.length + DADOS_CONVERTIDOS.length];
        System.arraycopy(COMANDO_DEFINE_TABELA_CP860,0,ROTINA,0,COMANDO_DEFINE_TABELA_CP860.length);
        System.arraycopy(DADOS_CONVERTIDOS,0,ROTINA,COMANDO_DEFINE_TABELA_CP860.length,DADOS_CONVERTIDOS.length);

        retorno = con.Escrever(ROTINA);
        // Negative write results pass through unchanged. A count of 3 or less means no text byte
        // went out and gives -176. Otherwise the command bytes are subtracted: "Olá" encodes to 3
        // bytes, 6 are written, and 3 is returned.
        if (retorno >= 0)
        {
            if (retorno <= COMANDO_DEFINE_TABELA_CP860.length)
            {
                retorno = -176;
            } else
            {
                retorno -= COMANDO_DEFINE_TABELA_CP860.length;

            }
        }
        return retorno;
    }



    @Override
    public int IImpressaoQRCode(String dados, int tamanho, int nivelCorrecao, int iALIGN)
    {
        int retorno;
        // The printer manager reads the alignment from this map under the "key_attributes_align"
        // key, and the value is passed through without checking.
        Map<String, Integer> align = new HashMap<>();
        align.put("key_attributes_align",iALIGN);

        Bitmap QRCODE = super.GetQRCodeBitmap(dados, tamanho, nivelCorrecao);
        if (QRCODE == null)
        {
            retorno = -9999;
        } else
        {
            // The result is fixed at 0 once the bitmap exists, since neither printer-manager call
            // reports a result here. A paper advance follows each code, which is not done for
            // images.
            con.getConM8().getPrinterManager().printBitmap(QRCODE, align);
            con.getConM8().getPrinterManager().sendRAWData(ESCPOS.AVANCA_PAPEL);
            retorno = 0;
        }
        return retorno;
    }

    @Override
    public int IImpressaoPDF417(int numCols, int numRows, int width, int height, int errCorLvl, int options, String dados, int iALIGN)
    {
        int retorno;
        Map<String, Integer> align = new HashMap<>();
        align.put("key_attributes_align", iALIGN);

        Bitmap PDF417 = super.GetPDF417Bitmap(numCols, numRows, width, height, errCorLvl, options, dados);

        if (PDF417 == null)
        {
            retorno = -9999;
        } else
        {
            con.getConM8().getPrinterManager().printBitmap(PDF417,align);
            con.getConM8().getPrinterManager().sendRAWData(ESCPOS.AVANCA_PAPEL);
            retorno = 0;
        }
        return retorno;

    }

    @Override
    public int IImpressaoCodigoBarras(int modelo, String dados, int alturaCodigo, int larguraCodigo, int HRI, int iALIGN)
    {
        int retorno;
        Map<String, Integer> align = new HashMap<>();
        align.put("key_attributes_align", iALIGN);

        Bitmap BARCODE = super.GetBarCodeBitmap(modelo, dados, alturaCodigo, larguraCodigo);

        if (BARCODE == null)
        {
            retorno = -9999;
        } else
        {
            con.getConM8().getPrinterManager().printBitmap(BARCODE,align);
            con.getConM8().getPrinterManager().sendRAWData(ESCPOS.AVANCA_PAPEL);

            retorno = 0;
        }

        return retorno;
    }

    @Override
    public int IStatusImpressora(int tipo)
    {

        int retorno ;
        // Type 1 reads the drawer sensor file, where any nonzero value, including the 1 used when
        // the read fails, reports the drawer as closed. Type 3 asks the printer manager for paper,
        // and every other type gives -126.
        if(tipo == 1)
        {
            int status = queryCashDrawer();
            if(status != 0)
            {
                retorno = GAVETA_FECHADA;
            } else
            {
                retorno = GAVETA_ABERTA;
            }
        }
        else if(tipo == 3)
        {
            boolean retornoBool = con.getConM8().getPrinterManager().printerPaper();
            retorno = (retornoBool == true) ? PAPEL_PRESENTE : PAPEL_AUSENTE;
        }
        else
            retorno = -126;

        return retorno;
    }

    @Override
    public int IAbreGavetaAltania()
    {
        openCashDrawer();
        return 0;
    }

    /**
     * The pin and timing arguments are ignored, and the same fixed pulse as IAbreGavetaAltania is
     * used. The result is always 0, because write errors are only logged.
     */
    @Override
    public int IAbreGaveta(int pino, int ti, int tf)
    {
        openCashDrawer();
        return 0;
    }

    @Override
    public int IDefinePosicao(int posicao)
    {
        int retorno;
        // Maps 1 to 0 and 2 to 2, and every other value, 0 included, to 1.
        switch (posicao)
        {
            case 1:
                retorno = 0;
                break;
            case 2:
                retorno = 2;
                break;
            default:
                retorno = 1;
                break;
        }

        return retorno;
    }

    @Override
    public int IDirectIO(byte[] comandosparaescrever, int quantidade)
    {
        int result;
        // Arrays.copyOf sends exactly the first quantidade bytes, padding with zero bytes if
        // quantidade exceeds the array. Any positive byte count is reported as 0, while zero or a
        // negative error code is returned as is.
        result = con.Escrever(Arrays.copyOf(comandosparaescrever, quantidade));
        if (result > 0)
            result = 0;
        return result;
    }

    @Override
    public int IImprimeImagemMemoria(String nomeDaImagem, int iALIGN)
    {
        int retorno;
        Map<String, Integer> align = new HashMap<>();
        align.put("key_attributes_align",iALIGN);


        // The name is resolved relative to the external storage root, so subfolders must be given
        // in the name.
        File image = new File(Environment.getExternalStorageDirectory(), nomeDaImagem);

        // A missing file or a file that does not decode gives -9999.
        if (!image.isFile())
            retorno = -9999;
        else
        {
            Bitmap bitmap = BitmapFactory.decodeFile(image.getPath());
            if (bitmap == null)
                retorno = -9999;
            else
            {
                con.getConM8().getPrinterManager().printBitmap(bitmap,align);
                retorno = 0;
            }
        }
        return retorno;
    }

    @Override
    public int IImprimeBitmap(Bitmap imagem, int iALIGN)
    {

        Map<String, Integer> align = new HashMap<>();
        align.put("key_attributes_align",iALIGN);

        // Returns 0 without checking the bitmap or the printer manager's outcome.
        con.getConM8().getPrinterManager().printBitmap(imagem, align);
        return 0;
    }


    /**
     * Reads the first integer in the drawer sensor file. Any failure, including a missing file or
     * non-numeric content, yields 1, and the Scanner is closed in every case.
     */
    private int queryCashDrawer()
    {
        int status;
        Scanner sc = null;
        try
        {
            sc = new Scanner(new File("/sys/devices/platform/battery/cash_box_on_and_off"));
            status = sc.nextInt();
        } catch(Exception e)
        {
            e.printStackTrace();
            status = 1;
        } finally
        {
            if (sc != null)
                sc.close();
        }

        return status;
    }
    /**
     * Produces an open pulse by writing "1", waiting about 100 ms, then writing "0". If the sleep
     * is interrupted, the reset still follows.
     */
    private void openCashDrawer() {
        writeString("/sys/devices/platform/battery/cash_box_open", "1");
        try {
            Thread.sleep(100);
        }catch(Exception e){ e.printStackTrace(); }
        writeString("/sys/devices/platform/battery/cash_box_open", "0");
    }



    /**
     * Writes the value and closes the writer even if the write throws. IO errors are printed and
     * swallowed, so callers get no failure signal.
     */
    private void writeString(String fName, String value){
        try {
            BufferedWriter bw = new BufferedWriter(new FileWriter(fName));
            try {
                bw.write(value);
                bw.flush();
            } finally {
                bw.close();
            }
        }catch(IOException e){ e.printStackTrace(); }
    }
}
