/*
 * Carries out the customization interface by turning each call into a special request on the
 * bridge. Color and font settings go through as strings with their operation id, while logo,
 * toolbar icon and receipt take a file path, read the whole file and send it Base64-encoded. Each
 * method returns the bridge's reply string unchanged; a file that fails to open or read instead
 * yields the PER_LOGO JSON with code 2 and the file-error message, and the bridge is not called.
 */
package com.altania.e1.Pagamento.Brigde;

import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;

class ImplementacaoPersonalizacao implements InterfacePersonalizacao {

    /**
     * Static, so all instances share one bridge and the most recent constructor call decides which
     * bridge each of them uses.
     */
    private static ImplementacaoBridge bridge;

    public ImplementacaoPersonalizacao(ImplementacaoBridge bridge) {
        ImplementacaoPersonalizacao.bridge = bridge;
    }


    /**
     * Color text is forwarded as given, with no check of its format.
     */
    @Override
    public String PersonalizarCorBotao(String corBotaoRGB) {
        return bridge.abstractParseRequestSpecial(Constantes.OP_PERSONALIZAR_COR_BOTAO,
                corBotaoRGB);
    }

    @Override
    public String PersonalizarCorFonte(String corFonteRGB) {
        return bridge.abstractParseRequestSpecial(Constantes.OP_PERSONALIZAR_COR_FONTE,
                corFonteRGB);
    }

    @Override
    public String PersonalizarLogo(String caminhoLogo) {
        // Starts from the reply template so the failure path only has to fill in its placeholders.
        String msgRetorno = Constantes.PER_LOGO;
        // A null path throws from the File constructor, before the try, so it propagates instead
        // of becoming the error reply.
        File file = new File(caminhoLogo);
        String base64 = "";
        try (FileInputStream imageInFile = new FileInputStream(file)) {
            // Buffer sized to the file's length so the whole file is encoded in one piece.
            byte imageData[] = new byte[(int) file.length()];
            // A single read call fills the buffer; the stream is closed when the try block ends.
            imageInFile.read(imageData);
            // Base64.DEFAULT puts line breaks into long output; that encoded text is what the
            // bridge receives.
            base64 = Base64.encodeToString(imageData, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception gives, for example, {"e1_bridge_code": 2,"e1_bridge_msg": "Erro ao
            // carregar arquivo"}, returned without calling the bridge.
            msgRetorno = msgRetorno.replace("$CODE$", String.valueOf(Constantes.STATUS_BLOQUEIO)).
                    replace("$MSG$", Constantes.ERRO_ARQ_LOGO);
            return msgRetorno;
        }

        // Reached only after a successful read, so base64 is empty here only when the file itself
        // is empty.
        return bridge.abstractParseRequestSpecial(Constantes.OP_PERSONALIZAR_LOGO,
                base64);
    }

    @Override
    public String PersonalizarCorBackground(String corBackgroundRGB) {
        return bridge.abstractParseRequestSpecial(Constantes.OP_PERSONALIZAR_COR_BACKGROUND,
                corBackgroundRGB);
    }

    @Override
    public String PersonalizarFonte(int dimensao) {
        // The size is sent as decimal text, 14 becoming "14".
        return bridge.abstractParseRequestSpecial(Constantes.OP_PERSONALIZAR_FONTE,
                String.valueOf(dimensao));
    }

    @Override
    public String PersonalizarPagamentoIconeToolbar(String caminhoIcone) {
        // Same read, encode and send steps as PersonalizarLogo, with the same logo error message,
        // under operation 112.
        String msgRetorno = Constantes.PER_LOGO;
        File file = new File(caminhoIcone);
        String base64 = "";
        try (FileInputStream imageInFile = new FileInputStream(file)) {
            byte imageData[] = new byte[(int) file.length()];
            imageInFile.read(imageData);
            base64 = Base64.encodeToString(imageData, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
            msgRetorno = msgRetorno.replace("$CODE$", String.valueOf(Constantes.STATUS_BLOQUEIO)).
                    replace("$MSG$", Constantes.ERRO_ARQ_LOGO);
            return msgRetorno;
        }
        return bridge.abstractParseRequestSpecial(Constantes.OP_PERSO_PAGAMENTO_ICONE_TOOLBAR,
                base64);

    }

    @Override
    public String PersonalizarPagamentoFonte(int dimensao) {
        // Same as PersonalizarFonte but for the payment screen, operation 113.
        return bridge.abstractParseRequestSpecial(Constantes.OP_PERSO_PAGAMENTO_FONTE,
                String.valueOf(dimensao));
    }

    @Override
    public String PersonalizarPagamentoCorFonte(String corFonteRGB) {
        // Each payment-screen color method forwards its text unchanged under its own id, 114 to
        // 121.
        return bridge.abstractParseRequestSpecial(Constantes.OP_PERSO_PAGAMENTO_COR_FONTE,
                corFonteRGB);
    }

    @Override
    public String PersonalizarPagamentoCorFonteTeclado(String corFonteTecladoRGB) {
        return bridge.abstractParseRequestSpecial(Constantes.OP_PERSO_PAGAMENTO_COR_FONTE_TECLADO,
                corFonteTecladoRGB);
    }

    @Override
    public String PersonalizarPagamentoCorFundoToolbar(String corFundoToolbarRGB) {
        return bridge.abstractParseRequestSpecial(Constantes.OP_PERSO_PAGAMENTO_COR_FUNDO_TOOLBAR,
                corFundoToolbarRGB);
    }

    @Override
    public String PersonalizarPagamentoCorFundoTela(String corFundoTelaRGB) {
        return bridge.abstractParseRequestSpecial(Constantes.OP_PERSO_PAGAMENTO_COR_FUNDO_TELA,
               corFundoTelaRGB);
    }

    @Override
    public String PersonalizarPagamentoCorTeclaLiberadaTeclado(String corTeclaLiberadaTecladoRGB) {
        return bridge.abstractParseRequestSpecial(Constantes.OP_PERSO_PAGAMENTO_COR_TECLA_LIB_TECLADO,
                corTeclaLiberadaTecladoRGB);
    }

    @Override
    public String PersonalizarPagamentoCorFundoTeclado(String corFundoTecladoRGB) {
        return bridge.abstractParseRequestSpecial(Constantes.OP_PERSO_PAGAMENTO_COR_FUNDO_TECLADO,
                corFundoTecladoRGB);
    }

    @Override
    public String PersonalizarPagamentoCorTextoCaixaEdicao(String corTextoCaixaEdicaoRGB) {
        return bridge.abstractParseRequestSpecial(Constantes.OP_PERSO_PAGAMENTO_COR_TEXTO_CX_EDICAO,
                corTextoCaixaEdicaoRGB);
    }

    @Override
    public String PersonalizarPagamentoCorSeparadorMenu(String corSeparadorMenuRGB) {
        return bridge.abstractParseRequestSpecial(Constantes.OP_PERSO_PAGAMENTO_COR_SEPARADOR_MENU,
                corSeparadorMenuRGB);
    }

    @Override
    public String PersonalizarComprovante(String caminhoComprovante) {
        // Same steps as PersonalizarLogo under operation 122; a failed read also reports the logo
        // error text.
        String msgRetorno = Constantes.PER_LOGO;
        File file = new File(caminhoComprovante);
        String base64 = "";
        try (FileInputStream imageInFile = new FileInputStream(file)) {
            byte imageData[] = new byte[(int) file.length()];
            imageInFile.read(imageData);
            base64 = Base64.encodeToString(imageData, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
            msgRetorno = msgRetorno.replace("$CODE$", String.valueOf(Constantes.STATUS_BLOQUEIO)).
                    replace("$MSG$", Constantes.ERRO_ARQ_LOGO);
            return msgRetorno;
        }

        return bridge.abstractParseRequestSpecial(Constantes.OP_PERSO_COMPROVANTE,
                base64);

    }


}
