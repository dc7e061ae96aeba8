/*
 * Builds raw command bytes and receipt text for a printer reached through a Conexao. Two methods,
 * imprimeQRCodeBema and imprimeCode128, write command headers followed by the payload straight to
 * the connection. The others format NFC-e product lines: a header legend, one item line and a
 * Brazilian currency string. They read option bits from an int via Utilidades.intToBits. The
 * result, len and info fields are overwritten by each print call and hold the last call's values,
 * so one instance should not be shared by concurrent callers.
 */
package com.altania.e1.Impressora.Impressoras;

import com.altania.e1.Comunicacao.Conexao;
import com.altania.e1.Impressora.Utilidades.ESCPOS;
import com.altania.e1.Impressora.Utilidades.Utilidades;
import com.altania.e1.Impressora.XML.ImplementacaoOBJPRODUTOXMLNFCE;

import java.util.BitSet;

public class ImplementacaoPrinolia implements  InterfacePrinolia
{

    private int result;
    private Conexao con;
    private int len;
    private String info;
    /**
     * Retorno = 0 ---> resultado da impressao positiva;
     * Retorno = -51 ---> Tamanho inválido;
     * Retorno = -52 ---> Nível de correção inválido;
     * Retorno = -53 ---> String vazia;
     */
    @Deprecated
    @Override public int imprimeQRCodeBema(String texto, int tamanho, int nivelCorrecao)
    {

        // Starts at 0, which is returned both on a successful write and when validation fails with
        // its own code.
        int retorno = 0;
        result = -9999;
        // pula uma linha na posição atual
        con.Escrever(ESCPOS.AVANCA_PAPEL);

        info = texto;
        int ti;
        int tf;

        // The length is measured in chars, while the bytes actually sent come from getBytes() in
        // the platform charset.
        if (info.length() < 1)
        {
            retorno = -53;
        } else
        {
            // The data length plus 3 is split into low and high bytes. For 300 chars, 303 gives ti
            // = 47 and tf = 1. Up to 252 chars, ti is length + 3 and tf is 0.
            if (info.length() + 3 > 255)
            {
                ti = (info.length() + 3) % 256;
                tf = (info.length() + 3) / 256;
            } else
            {
                ti = (info.length() + 3);
                tf = 0;
            }
            // After the +9 offset, error levels map as follows: 1 becomes 10, 2 becomes 14, 3
            // becomes 17 and 4 becomes 20. Level 0 becomes 9, which fails the < 10 check with -52.
            nivelCorrecao += 9;

            if (nivelCorrecao == 11)
                nivelCorrecao = nivelCorrecao + 3;

            else if (nivelCorrecao == 12)
                nivelCorrecao = nivelCorrecao + 5;

            else if (nivelCorrecao == 13)
                nivelCorrecao = nivelCorrecao + 7;

            // Only sizes 1 to 6 pass, because the doubled value must lie in 2..12. A size of 7
            // doubles to 14 and returns -51.
            tamanho = tamanho * 2;

            if (tamanho > 12 || tamanho < 2)
            {
                retorno = -51;
            } else if (nivelCorrecao < 10)
            {
                retorno = -52;
            } else
            {
                con.Escrever(ESCPOS.IMPRIME_QRCODE_BEMA);
                byte[] comando =
                        {
                                        (byte) tamanho,
                                        (byte) nivelCorrecao,
                                        0x01,
                                        (byte) ti,
                                        (byte) tf
                        };

                con.Escrever(comando);

                this.result = con.Escrever(this.info.getBytes());
                con.Escrever(ESCPOS.AVANCA_PAPEL);

                // Caso consiga escrever os dados, o resultado fica positivo indicando o numero de bytes escritos
                if (result <= 0)
                {
                    retorno = result;
                }
            }
        }
        return retorno;
    }


    // GS k 'I' seguido do tamanho e dos dados do CODE128
    @Override
    public int imprimeCode128(String dados)
    {
        int ret;
        len = dados.length();
        // The length goes in a single byte after the header, followed by a separate write of the
        // data. Only the data write's result is returned.
        result = con.Escrever(new byte[]{(byte) 0x1D, 0x6B, 0x49, (byte) len});
        result = con.Escrever(dados.getBytes());
        ret = result;
        return ret;
    }

    public ImplementacaoPrinolia(Conexao c)
    {
        con = c;
    }

    @Override
    public char[] PreencheLegendaProduto(int opcaoCFG)
    {
        // Bit 8 adds the item-number column "N". Without it, bit 1 selects the wider 13-char code
        // column, while the narrower layout keeps 7 chars. With bit 8 set, bit 1 likewise widens
        // the code column.
        BitSet cfg = new BitSet(16);
        cfg = Utilidades.intToBits(opcaoCFG);
        String ret = "";

        if (cfg.get(8))
        {
            if (cfg.get(1))
                ret = "N   Codigo        Descricao            Qtde UN  Vl Unit  Vl Total";
            else
                ret = "N   Codigo  Descricao                  Qtde UN  Vl Unit  Vl Total";
        }
        else
        {
            if (cfg.get(2))
            {
                if (cfg.get(1))
                    ret = "Codigo        Descricao                Qtde UN  Vl Unit  Vl Total";
                else
                    ret = "Codigo  Descricao                      Qtde UN  Vl Unit  Vl Total";
            }
            else
            {
                if (cfg.get(1))
                {
                    if (cfg.get(2))
                        ret = "Codigo  Descricao                      Qtde UN  Vl Unit  Vl Total";
                    else
                        ret = "Codigo        Descricao                Qtde UN  Vl Unit  Vl Total";
                }
                else
                    ret = "Codigo  Descricao                      Qtde UN  Vl Unit  Vl Total";

            }
        }
        return ret.toCharArray();
    }

    @Override
    @Deprecated
    public char[] LinhaProduto(int opcfg, ImplementacaoOBJPRODUTOXMLNFCE prod)
    {
        BitSet cfg = new BitSet(16);
        cfg = Utilidades.intToBits(opcfg);
        String result;
        String parte;
        boolean returnToManyFields = false;
        int fill = 30;
        double valor = 0;


        // Bit 1 prints the EAN13 in 13 columns, prefixed by a 3-column item number when bit 8 is
        // set. Without bit 1, bit 8 gives item number plus an 8-column product code, and otherwise
        // a 7-column code and a space.
        if (cfg.get(1))
        {
            result = "";

            if (cfg.get(8)) {
                parte = (Utilidades.leftJustified(prod.GetNItem(), 3, ' ', true));
                result = parte + " ";
            }
            parte = (Utilidades.leftJustified(prod.GetEAN13(), 13, ' ', true));
            result += parte + " ";

        } else
        {
            if (cfg.get(8))
            {
                if (cfg.get(1))
                {
                    parte = (Utilidades.leftJustified(prod.GetNItem(), 3, ' ', true));
                    result = parte + " ";
                    parte = (Utilidades.leftJustified(prod.GetEAN13(), 14, ' ', true));
                    result += parte;

                } else//caso 1 Nº SEM BARCODE
                {
                    parte = (Utilidades.leftJustified(prod.GetNItem(), 3, ' ', true));
                    result = parte + " ";
                    parte = (Utilidades.leftJustified(prod.GetCodProduto(), 8, ' ', true));
                    result += parte;
                }
            }
            else
            {
                parte = (Utilidades.leftJustified(prod.GetCodProduto(), 7, ' ', true));
                result = parte + " ";
            }

        }
        // Bit 2, or any description longer than 13 chars, puts the description on its own line.
        // The quantity then starts the next line.
        if (cfg.get(2))
        {
            returnToManyFields = true;
            parte = prod.GetDescricao();
            parte += "\n";
            result += parte;
        }
        else
        {
            if(prod.GetDescricao().length() > 13)
            {
                parte = prod.GetDescricao();
                parte += "\n";
                returnToManyFields = true;
                result += parte;
            }
            else
            {
                parte = prod.GetDescricao();
                result += parte;
            }


        }

        // On a wrapped line, the quantity is right-justified to 34 columns. Otherwise the width is
        // 30 minus the text so far, plus 4: a 7-char code with a space and "Arroz" make 13 chars,
        // giving 21.
        if (returnToManyFields)
        {
            fill = 34;
            parte = Utilidades.rightJustified(prod.GetQTD().replace(".", ","), fill, ' ', true);
            result += parte + " ";

        }
        else
        {
            fill -= result.length();
            parte = prod.GetQTD().replace(".", ",");
            fill += 4;
            parte = Utilidades.rightJustified(parte, fill, ' ', true);
            result += parte + " ";

        }
        parte = prod.GetUnidadeMed();
        parte = Utilidades.leftJustified(parte, parte.length() + 1, ' ', true);
        result += parte;

        try
        {
            // An unparsable unit price is logged and printed as the 0 it was initialised with.
            valor = Double.parseDouble(prod.GetValorUnit());
        } catch (NumberFormatException e)
        {
            e.printStackTrace();
        }

        parte = Utilidades.numFmt(valor);
        parte = FormatarMoeda(parte);
        parte = Utilidades.rightJustified(parte, 8, ' ', true);
        result +=  parte + " ";

        parte = prod.GetValorBrutoProduto();
        parte = FormatarMoeda(parte);
        parte = Utilidades.rightJustified(parte, 9, ' ', true);
        result += parte;
        return result.toCharArray();
    }

    @Override
    public String FormatarMoeda(String valor)
    {
        String mani;
        // Null gives an empty string. Otherwise the decimal point becomes a comma and thousands
        // dots are inserted at length minus 6 and, once the string is over 10 chars, at length
        // minus 10. For example, "1234567,89" receives a dot at index 4 and then at index 1.
        if (valor == null)
            mani = "";
        else
        {
            mani = valor.replace('.', ',');
            if (mani.length() > 6)
            {
                int t = mani.length() - 6;
                mani =  Utilidades.insert(mani, t, ".");
            }
            if (mani.length() > 10)
            {
                int t = mani.length() - 10;
                mani = Utilidades.insert(mani, t, ".");
            }
        }
        return mani;
    }

}
