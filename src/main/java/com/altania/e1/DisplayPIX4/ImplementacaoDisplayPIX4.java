/*
 * Drives a customer-facing display through the Dsp280API library. It opens and closes the
 * connection, initialises and restarts the display, reads the firmware value, and draws pictures,
 * coloured text and QR codes. On top of these it builds two screens: a running pre-sale item list
 * and a payment summary. Most operations first call ValidaFunction and return -1, or do nothing,
 * while the shared device handle is null or disconnected, so IAbreConexaoDisplay must succeed
 * first. Device handles and the status field result are static and so shared by all instances,
 * while list and payment layout state is per instance, so IInicializaLayoutPagamento must run
 * before IAdicionaFormaPagamento.
 */
package com.altania.e1.DisplayPIX4;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;

import com.pavolibrary.commands.DeviceAPI;
import com.pavolibrary.commands.Dsp280API;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

class ImplementacaoDisplayPIX4  implements InterfaceDisplayPIX4{

    private static final DecimalFormat df = new DecimalFormat("0.00");
    private static final String TAG       = "PIX4_Biblioteca_ANDROID";
    Thread thread;
    /**
     * Last operation status, written by most methods (and by the connect thread) before being
     * copied into their return value; static, so every instance shares it.
     */
    static int result;

    private        String serialPort         = "USB";
    private        int    serialBaudrate     = 9600;
    private        int    serialFlag         = 0;
    /**
     * Created once per process by the first constructor call and reused by every later instance.
     */
    private static Dsp280API     mDsp;
    private static Context localContext;

    private static DeviceAPI mDeviceAPI;


    /**
     * Sum of every item value passed to IApresentaListaCompras since the last list reset; it is
     * not cleared when the list moves to a new page.
     */
    double valorTotal  = 0.00;
    int    quantidade  = 0;
    /**
     * Number of items on earlier pages of the list, grown in steps of 11.
     */
    int    controle    = 0;

    /**
     * Payment label added by the most recent successful IAdicionaFormaPagamento call.
     */
    String  ultimo         = "";
    boolean finalizaVenda  = false;
    /**
     * Y position of the last payment row; starts at 158, the y of the closing separator drawn by
     * IInicializaLayoutPagamento.
     */
    int     posicao        = 158 ;
    /**
     * Last text slot id used on the payment screen; starts at 8 because the layout occupies slots
     * 1 to 7.
     */
    int     id             = 8;

    /**
     * Items on the current page of the pre-sale list, each held as {15-character description,
     * value text}.
     */
    List<String[]> produtos = new ArrayList<>();

    public ImplementacaoDisplayPIX4(Context context) {
        // localContext doubles as a first-time guard, so contexts passed to later constructions
        // are ignored.
        if (localContext == null) {
            mDsp      = new Dsp280API(context);
            mDeviceAPI = new DeviceAPI(context);
            localContext = context;
        }
    }


    @Override
    public int IAbreConexaoDisplay() {
        int status = -1;
        try {
            if (mDsp != null) {
                // Drops any previous connection before connecting again.
                mDsp.disconnect();
            }

            // connect runs on its own thread, but join makes the caller wait for it, so the method
            // stays synchronous.
            thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    result = mDsp.connect(serialPort, serialBaudrate, serialFlag);
                }
            });

            thread.start();
            thread.join();

        }
        catch (Exception e){
            Log.e(TAG, "Erro operação Abre conexão PIX4 " + e.getMessage());
            return status;
        }
        // The return value of connect is discarded; success is judged only by isConnect.
        if (mDsp.isConnect()) {
            Log.i(TAG, "Conexão com PIX4 realizada com sucesso" );
            result = 0;
        } else {
            Log.e(TAG, "Nao foi possivel realizar conexão com PIX4");
            result = -1;
        }
        status = result;
        return status;
    }


    /**
     * posy must be 0 to 450 and posX 0 to 300, while tipo is clamped to 0 or 1 rather than
     * rejected; DSP_ShowPicture takes x before y.
     */
    public int IApresentaImagem(String FileName, int posy,int posX, int tipo) {

        int status = -1;
        if (!ValidaFunction()) {
            if (tipo < 0) {
                tipo = 0;
            }
            if (tipo > 1) {
                tipo = 1;
            }
            if (posy < 0 || posy > 450) {
                Log.e(TAG, "Parâmetro posY fora do especificado " + posy);
                return status;
            }
            if (posX < 0 || posX > 300) {
                Log.e(TAG, "Parâmetro posX fora do especificado " + posX);
                return status;
            }

            try {
                mDsp.DSP_Init();
                if (!mDsp.DSP_ShowPicture(FileName, posX, posy, tipo)) {
                    Log.e(TAG, "Falha na apresentação da imagem ");
                    result = -1;
                } else {
                    result = 0;
                }
            } catch (Exception e) {
                Log.e(TAG, "Nao foi possivel apresentar imagem " + e.getMessage());
                return status;
            }
            status = result;
        }
        return status;
    }

    public int IInicializaDisplay() {

        int status = -1;

        if(!ValidaFunction()) {

            // Pre-sale counters and the running total are reset only when the current page holds
            // items.
            if(produtos.size() != 0){
                produtos.clear();
                controle =0;
                quantidade =0;
                valorTotal =0;
            }

            try {
                if (mDsp.DSP_Init()) {
                    Log.i(TAG, "Display inicializado com sucesso");
                    result = 0;
                    mDsp.clearbuffer();
                } else {
                    Log.e(TAG, "Erro na inicialização do display");
                    result = -1;
                }
            } catch (Exception e) {
                Log.e(TAG, "Erro ao inicializar Display, objeto nulo ou aparelho desconectado " + e.getMessage());
                return status;
            }
            status = result;
        }
        return status;
    }


    public int IObtemVersaoFirmware() {
        int status = -1;
        String info;

        if(!ValidaFunction()){
            try {
                // A non-zero value is the firmware value and is returned to the caller as is; zero
                // is mapped to -1.
                result = mDsp.DSP_GetFirmwareVersion_LCD();
                if (result != 0) {

                    info = String.valueOf(result);
                    Log.i(TAG, "Versão de firmware atual [ " + info +  " ]");

                }else{
                    Log.e(TAG, "Não foi possível Obter a versão do firmware do PIX4" );
                    result = -1;
                }
            }
            catch (Exception e )
            {
                Log.e(TAG, "Não foi possível Obter a versão do firmware do PIX4 " + e.getMessage());
                return  status;
            }
            status = result;
        }
        return  status;
    }

    /**
     * IDTexto is a text slot id limited to 1 to 19, and Tam is limited to 10 to 50; the list and
     * payment layouts rely on these slot ids.
     */
    public int IApresentaTextoColorido(String Text, int IDTexto, int Tam, int posY, int posX, String HexCor){
        int Status = -1;

        if(!ValidaFunction()) {
            try {

                // Colour is checked before the other parameters; the short #RGB form is expanded
                // so Color.parseColor only receives #RRGGBB.
                if (!ValidaHexadecimalColor(HexCor)) {
                    Log.e(TAG, "Parâmetro hexadecimal fora do especificado");
                    return -1;
                }
                if (HexCor.length() == 4) {
                    // For example "#0a3" becomes "#00aa33".
                    HexCor = "#" + HexCor.charAt(1) + HexCor.charAt(1) + HexCor.charAt(2) + HexCor.charAt(2) + HexCor.charAt(3) + HexCor.charAt(3);
                }
                int color = Color.parseColor(HexCor);

                if (IDTexto < 1 || IDTexto > 19) {
                    Log.e(TAG, "Parâmetro idTexto fora do especificado");
                    return -1;
                }
                if (Tam < 10 || Tam > 50) {
                    Log.e(TAG, "Tamanho do texto fora do especificado");
                    return -1;
                }
                if (posY < 0 || posY > 450) {
                    Log.e(TAG, "Parâmetro posY fora do especificado " + posY);
                    return Status;
                }
                if (posX < 0 || posX > 300) {
                    Log.e(TAG, "Parâmetro posX fora do especificado " + posX);
                    return Status;
                }

                // Coordinates are passed x before y, the reverse of this method's parameters; on
                // failure it returns -1 without touching result.
                if (!mDsp.DSP_ShowColorText(Text, IDTexto, Tam, posX, posY, color)) {
                    Log.e(TAG, "Falha ao Apresentar Texto");
                    return Status;
                }
                result = 0;
            }
            catch (Exception e){
                Log.e(TAG, "Não foi possível Apresentar Texto " + e.getMessage());
                return Status;
            }
            Status =  result;
        }
        return Status;
    }
    public int IApresentaQRCode(String Value, int qrSize, int posY, int posX){
        int Status = -1;

        if(!ValidaFunction()){
            // Accepted QR sizes are 15 to 255; positions use the same limits as the text and image
            // calls.
            if(qrSize < 15 || qrSize > 255){
                Log.e(TAG, "Tamanho qrCode fora do especificado " + qrSize);
                return  Status;
            }
            if (posY < 0 || posY > 450) {
                Log.e(TAG, "Parâmetro posY fora do especificado " + posY);
                return Status;
            }
            if (posX < 0 || posX > 300) {
                Log.e(TAG, "Parâmetro posX fora do especificado " + posX);
                return Status;
            }
            try {
                if(!mDsp.DSP_ShowQrCode(Value,qrSize,posX, posY)){
                    Log.e(TAG,"Erro na apresentação do QrCode" );
                    return Status;
                }else{
                    Log.i(TAG,"QRcode gerado com sucesso");
                    result = 0;
                   // The buffer is cleared only after a successful draw.
                   mDsp.clearbuffer();
                }
            }
            catch (Exception e) {
                Log.e(TAG,"Falha ao apresentar QRCode, instância do obejto nulo ou aparelho desconectado " + e.getMessage());
                return  Status;
            }
            Status = result;
        }
        return Status;
    }
    public boolean IObtemConexao ()
    {
        // Unlike the other queries this skips ValidaFunction and simply reports false when there
        // is no device handle.
        boolean status = false;
        if(mDsp!= null){
            if(mDsp.isConnect()){
                status = true;
            }
        }
        return  status;
    }
    /**
     * Adds one item and redraws the whole page: header in slots 1 to 3 at y 0, 30 and 50, item
     * rows from slot 4 at y 80 in steps of 28, and footer in slots 19, 17 and 18 at y 400, 420 and
     * 450. Nothing is returned, so failures appear only in the log.
     */
    public void IApresentaListaCompras(String Produto, String Valor){
            int teste = 80;
            int contador = 4;
            final DecimalFormat df = new DecimalFormat("0.00");

            if (!ValidaFunction()) {
                if (Produto.isEmpty()) {
                    Log.e(TAG, "Valor descricao não pode ser vazio ");
                    return;
                }
                if (!Valida_Dec_1302(Valor)) {
                    Log.e(TAG, "Nao foi possivel finalizar operação, valor fora do especificado");
                    return;
                }
                double valor = Double.parseDouble(Valor);
                // The total is added before any page change, so it keeps counting across pages.
                valorTotal += valor;

                    IApresentaTextoColorido("Pré-Venda", 1, 22, 0, 10, "#005344");
                    IApresentaTextoColorido("#  Produto          R$", 2, 22, 30, 10, "#005344");
                    IApresentaTextoColorido("\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500", 3, 22, 50, 0, "#005344");

                // A page holds 11 rows (the 11th at y 80 + 10*28 = 360). When a 12th item arrives,
                // controle becomes 11, the display is re-initialised and the list restarts with
                // that single item.
                if(produtos.size() >= 11) {
                    controle += 11;
                    mDsp.DSP_Init();
                    produtos.clear();
                    contador =4;
                    IApresentaTextoColorido("Pré-Venda", 1, 22, 0, 10, "#005344");
                    IApresentaTextoColorido("#  Produto          R$", 2, 22, 30, 10, "#005344");
                    IApresentaTextoColorido("\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500", 3, 22, 50, 0, "#005344");

                }

                // Descriptions are cut or padded to exactly 15 characters so the value column
                // lines up.
                if (Produto.length() > 15) {
                    Produto = Produto.substring(0, 15);
                } else {
                    Produto = String.format("%-15s", Produto.trim());
                    Produto = Produto.replace(' ', ' ');
                }
                produtos.add(new String[]{Produto, Valor});

                for (int i = 0; i < produtos.size(); i++) {
                    quantidade = i + 1;
                    // Row numbers add the page offset, so with controle 11 the first row reads 12.
                    // After the loop quantidade holds the overall count of items; the number is
                    // left-aligned in 3 columns, then the description in 15 and the value
                    // right-aligned in 6.
                    String aux = String.format("%-3s %-15s %6s", Integer.toString(quantidade += controle).trim(), produtos.get(i)[0].trim(), produtos.get(i)[1].trim());
                    IApresentaTextoColorido(aux, contador++, 20, teste, 0, "#005344");
                    teste += 28;
                }
                IApresentaTextoColorido("\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500", 19, 22, 400, 0, "#005344");
                IApresentaTextoColorido("Quantidade : " + quantidade, 17, 22, 420, 0, "#005344");
                // The local "0.00" pattern always shows two decimals, so a total of 12.5 is shown
                // as 12.50.
                IApresentaTextoColorido("Valor Total: " + df.format(valorTotal), 18, 22, 450, 0, "#005344");
            }
    }

    /**
     * Inicializa o Layout para adicionar os Pagamentos da opção Finalizar Venda
     */
    public void IInicializaLayoutPagamento(String subTotal, String descontos, String TotalPagar) {
        // Resets payment-row state so each new payment screen starts below its closing separator.
        if(!ValidaFunction()) {
            ultimo = "";
            posicao = 158;
            id = 8;

            String titulo = "Finalizando Venda";
            String separador = "\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500";
            int i = 0;
            int posXtitulo = 10;
            int posYtitulo = 10;
            int posYsepTituo = 35;
            int posSub = 40;
            int contador = 3;

            List<String> Pagamentos = new ArrayList<>();

            if (!Valida_Dec_1302(subTotal) || !Valida_Dec_1302(descontos) || !Valida_Dec_1302(TotalPagar)) {
                Log.e(TAG, "Nao foi possivel finalizar operação, valor fora do especificado");
                return;
            }

            Pagamentos.add(subTotal);
            Pagamentos.add(descontos);
            Pagamentos.add(TotalPagar);

            // Title goes in slot 1 at y 10 and the separator in slot 2 at y 35; the summary rows
            // then use slots 3 to 5 at y 70, 100 and 130.
            IApresentaTextoColorido(titulo, 1, 30, posYtitulo, posXtitulo, "#000000");
            IApresentaTextoColorido(separador, 2, 30, posYsepTituo, 0, "#000000");

            // From here on IAdicionaFormaPagamento accepts payments.
            finalizaVenda = true;

            String[] descricao = new String[3];

            descricao[0] = "Sub-Total";
            descricao[1] = "Descontos";
            descricao[2] = "Total-Pagar";

            while(i < descricao.length)
            {
                // The label is left-padded to 11 columns and the value right-aligned in 10
                // columns.
                String aux = String.format("%-11s %10s", descricao[i].trim(), Pagamentos.get(i).trim());
                posSub += 30;
                IApresentaTextoColorido(aux,contador++,23,posSub,5,"#000000");
                i++;
            }
            // Closing separator in slot 7 at y 158, the starting point for payment rows.
            IApresentaTextoColorido(separador, 7, 30, 158, 0, "#000000");
        }
    }
    /**
     *  Método utilizado para adicionar Forma de Pagamento ao Layout Pagamentos
     * @return : [0] Adicionado com sucesso , [-1] erro ao adicionar
     */
    public int IAdicionaFormaPagamento(int FormaPagamento, String Valor){

        int status = -1;
        String aux;

        String MetodoPagamento[] = {"Dinheiro", "Crédito", "Débito", "PIX", "Outros"};

        if(!Valida_Dec_1302(Valor)){
            Log.e(TAG,"Nao foi possivel finalizar operação, valor fora do especificado");
            return status;
        }

        if(!finalizaVenda){
            Log.e(TAG,"Nao existe operação de finalizar venda ");
            return status;
        }
        // Only codes 1 to 4 are accepted, mapped to array indexes 0 to 3.
        if(FormaPagamento < 1 || FormaPagamento > 4){
            Log.e(TAG,"Tipo de pagamento fora do especificado ");
            return -1;
        }
        // Only the most recently added method is compared, so a method can repeat if another one
        // came in between.
        if(ultimo == MetodoPagamento[FormaPagamento - 1]){
            Log.e(TAG,"Tipo de pagamento já adicionado ");
            return -1;
        }
        aux = String.format("%-11s %10s", MetodoPagamento[FormaPagamento - 1].trim(), Valor.trim());
        // Position and slot advance before the draw is attempted.
        posicao = posicao +30;
        id ++;

        if (IApresentaTextoColorido(aux, id, 23, posicao, 5, "#000000") == 0) {
            Log.e(TAG, "Forma de Pagamento adicionado ao layout conm sucesso ");
            ultimo = MetodoPagamento[FormaPagamento - 1];
            status = 0;
        }else {
            Log.e(TAG, "Não foi possivel adicionar a forma de pagamento ");
            status = -1;
        }
        return status;
    }
    public int  ICarregaImagemDisplay(String fileName, String filePath, int largura, int altura) {

        int status = -1;
        // A one-element array lets the Runnable hand its result back, since locals captured by an
        // anonymous class must be effectively final.
        final int[] retorno = new int[1];

        File file = new File(filePath);
        Log.i(TAG, "Parâmetros : GETPATH(" + file.getPath() + ")");

        if(!ValidaFunction()) {
            // The file is checked on this device before the upload thread starts; a missing file
            // returns -1 without contacting the display.
            if (!file.exists()){
                Log.i(TAG, "Arquivo não existe no caminho especificado (" + file.getPath() + ")");
                return status;
            }

            try {
                thread = new Thread(new Runnable() {
                    public void run() {

                        if (mDsp.DSP_UploadPicture(fileName, file.getPath(), largura, altura) == 0) {
                            Log.i(TAG, "Upload de imagem realizado com sucesso");
                            retorno[0] = 0;
                            mDsp.clearbuffer();

                        } else {
                            Log.e(TAG, "Falha no upload da imagem");
                            retorno[0] = -1;
                        }
                    }
                });
                thread.start();
                // join blocks until the upload finishes, so retorno[0] holds that thread's result
                // when it is read.
                thread.join();
            } catch (Exception e) {
                Log.e(TAG, "Não foi possível realizar a operação de Upload de Imagem" + e.getMessage());
                return status;
            }
            status = retorno[0];
        }
        return status;
    }

    public int IReinicializaDisplay() {

        int status = -1;
        if(!ValidaFunction()) {
            try {
                // Reports 0 or -1 according to the boolean returned by DSP_Restart.
                if(mDsp.DSP_Restart()){
                    Log.i(TAG, "Display PIX4 Reinicializado com Sucesso");
                    result = 0;
                }
                else {
                    Log.e(TAG, "Erro na reinicialização do Display");
                    result = -1;
                }
            } catch (Exception e) {
                Log.e(TAG,"Não foi possível concluir a reinicialização, objeto nulo ou display desconectado " + e.getMessage());
                return status;
            }
            status = result;
        }
        return status;
    }

    public int IDesconectarDisplay(){
        int status = -1;
        try {
            if(mDsp != null) {
                // Disconnecting an already disconnected display counts as failure (-1).
                if (!mDsp.isConnect()) {
                    Log.e(TAG, "Não foi possível desconectar ou equipamento ja se encontra desconectado");
                    result = -1;
                } else {
                    // If disconnect returns non-zero, result is set to -1.
                    if (mDsp.disconnect() == 0) {
                        Log.i(TAG,"Display PIX4 Desconectado com Sucesso");
                        result = 0;
                    } else {
                        Log.e(TAG, "Não foi possível desconectar o Display PIX4");
                        result = -1;
                    }
                }
            }
        }catch (Exception e){
            Log.e(TAG, "Não foi possível desconectar ou equipamento ja se encontra desconectado " + e.getMessage());
            return status;
        }
        status = result;
        return status;
    }

    /**
     * The result is inverted: true means the operation must not proceed (no handle or not
     * connected), and callers continue only on false.
     */
    private boolean ValidaFunction() {
        boolean status = true;
        if(mDsp == null || !mDsp.isConnect()){
            Log.e(TAG, "Não foi possível concluir a operação, objeto nulo ou display desconectado ");
            return status;
        }
        status = false;
        return status;
    }

    /**
     * Accepts "0", "0.dd", or 1 to 13 digits with no leading zero and an optional part of exactly
     * two decimals. For example "10.50" and "7" pass, while "10.5", "0.5" and "010" fail.
     */
    public boolean Valida_Dec_1302(String valor){
        return valor.matches("0|0\\.[0-9]{2}|[1-9]{1}[0-9]{0,12}(\\.[0-9]{2})?");
    }

    /**
     * Accepts only "#" followed by 6 or 3 hex digits, in either case; an empty string is logged
     * before being rejected.
     */
    public boolean ValidaHexadecimalColor(String Hexa){
        if(Hexa.isEmpty()){
            Log.e(TAG,"Parâmetro hexadecimal vazio");
            return false;
        }
        return  Hexa.matches("^#([A-Fa-f0-9]{6}|[A-Fa-f0-9]{3})$");
    }

}
