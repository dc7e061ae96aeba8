/*
 * Implements the label-printer interface by keeping print settings and up to 100 pending field
 * lines in instance state, then turning them into STX- or SOH-framed command strings written
 * through a Conexao. Layout setters such as SetMedidas or SetCalor, and the Gerar* builders, only
 * validate and store values. Nothing reaches the printer until Imprime, which sends the stored
 * settings, every field line, and the closing quantity and exit commands. Overloads taking tipo,
 * modelo, conexao and param open the connection, call the matching overload without those
 * parameters, then close it. When ServicoE1 reports an open service, each forwarding call
 * serializes its arguments as JSON or delimited text, writes that instead, and leaves the reply in
 * serviceResult.
 */
package com.altania.e1.Impressora.Impressoras;

import android.os.Environment;

import com.altania.e1.Comunicacao.Conexao;
import com.altania.e1.Impressora.Utilidades.PPLA;
import com.altania.e1.Servico.ServicoE1;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Settings and pending fields are kept per instance, while the connection type and the last reply
 * buffer are reached through static Conexao calls.
 */
public class ImplementacaoEtiqueta implements InterfaceEtiqueta {
    /**
     * Returned as is by GetVersaoDLL on the local path; no printer traffic is involved.
     */
    private final String VERSION = "02.16.00";

    /**
     * Shared scratch slot written by almost every method. Most public methods also declare a local
     * named result, so inside them this.result is this slot and plain result is the value
     * returned.
     */
    private int result; // Status retornados pela classe Conexao

    /**
     * medida selects the unit command that opens Imprime: 0 sends USAR_METRICO and 1 sends
     * USAR_IMPERIAL. backfeed goes out as three digits, which is why SetBackfeed limits it to
     * 220..999.
     */
    private int medida, backfeed;

    private String info;

    /**
     * txt holds the bytes of the field line Imprime is sending. rRet holds the last reply copied
     * from Conexao.getPrtData() by a successful LeImpressora, and keeps that content until the
     * next successful read.
     */
    private byte[] txt, rRet;
    /**
     * Print settings sent by Imprime. Each setter limits its value to the width Imprime writes:
     * length, offsets, qtde and modoContinuo are 0..9999 for four digits, calor is 0..20 for two
     * digits, and velImpressao is 0..11 for the single letter setVel produces. rVal is the last
     * LeImpressora code.
     */
    private int sensor, modoContinuo, length, offsetLinha, offsetColuna, velImpressao, largPixel, altPixel, calor, qtde, rVal;
    /**
     * campo counts the filled entries of campos and is the next free index; Limpa resets it and
     * Imprime does not. cortarZero, logicImgMode and mirror switch optional lines in Imprime, and
     * printStPos is sent as four digits.
     */
    private int campo, cortarZero, logicImgMode, mirror, printStPos;
    /**
     * Cap on pending field lines; every Gerar* builder returns -381 once campo reaches it.
     */
    private final int NUM_CAMPOS = 100;
    /**
     * Field lines in insertion order, each a complete label-body line. Imprime appends a CR to
     * each one; only GerarQRCodeAuto stores a CR of its own as well.
     */
    private String campos[] = new String[NUM_CAMPOS];
    /**
     * Carries every printer write and read, and also the service-forwarding writes and the reads
     * done by process.
     */
    private Conexao con;
    // Servico
    private int serviceResult = -9999;
    /**
     * Encoding for forwarded service commands only. Printer commands are built with
     * String.getBytes() and so use the platform default charset.
     */
    private Charset serviceCharset = StandardCharsets.ISO_8859_1;

    /**
     * The defaults set here are the same values Limpa(0) restores, so a new setting must be added
     * in both places to keep a cleared job identical to a fresh one.
     */
    public ImplementacaoEtiqueta() {
        campo = 0;
        medida = 0;
        backfeed = 250;
        printStPos = 220;
        sensor = 0;
        modoContinuo = 0;
        length = 0;
        offsetLinha = 0;
        offsetColuna = 0;
        velImpressao = 2;
        largPixel = 1;
        altPixel = 1;
        calor = 9;
        qtde = 1;
        cortarZero = 1;
        logicImgMode = 1;
        mirror = 0;
        // Each instance creates its own Conexao; AbreConexao and FechaConexao open and close this
        // object.
        con = new Conexao();
    }

    private char[] setVel(int vel) {
        char V[] = new char[1];
        switch (vel) {
            case 0:
                V[0] = 'A';
                break;
            case 1:
                V[0] = 'B';
                break;
            case 2:
                V[0] = 'C';
                break;
            case 3:
                V[0] = 'D';
                break;
            case 4:
                V[0] = 'E';
                break;
            case 5:
                V[0] = 'F';
                break;
            case 6:
                V[0] = 'G';
                break;
            case 7:
                V[0] = 'H';
                break;
            case 8:
                V[0] = 'I';
                break;
            case 9:
                V[0] = 'J';
                break;
            case 10:
                V[0] = 'K';
                break;
            case 11:
                V[0] = 'L';
                break;
        }
        return V;
    }

    /**
     * Left-pads value with '0' to exactly size characters, e.g. setVChar(9, 2) gives "09" and
     * setVChar(250, 3) gives "250". The value must not have more digits than size: count would go
     * negative and the second loop would write below index 0, so callers depend on their setters'
     * range checks.
     */
    private char[] setVChar(int value, int size) {
        char[] CH = new char[size];
        String num = Integer.toString(value);
        int count = size - num.length();
        for (int i = 0; i < count; i++) {
            CH[i] = '0';
        }
        for (int i = 0; i < num.length(); i++) {
            CH[i + count] = num.charAt(i);
        }
        return CH;
    }

    /**
     * Converts a status code to its decimal text with a leading minus, e.g. -31 gives "-31" and 7
     * gives "7". The String-returning methods use it so an error code comes back in the same slot
     * as printer data.
     */
    private char[] signNum(int value) {
        String Snum;
        char[] num;
        int mod = 0;
        if (value < 0) {
            Snum = Integer.toString(value * (-1));
            num = new char[Snum.length() + 1];
            num[0] = '-';
            mod = 1;
        } else {
            Snum = Integer.toString(value);
            num = new char[Snum.length()];
        }
        for (int i = 0; i < Snum.length(); i++) {
            num[i + mod] = Snum.charAt(i);
        }
        return num;
    }

    /**
     * Encodes a multiplier as one character: digits for 0..9 when full is 0, or 1..9 when full is
     * 1, then letters starting at 'A' for 10, so 12 gives "C". full 0 stops at 24 ('O') and full 1
     * stops at 35 ('Z'). Any value outside, or 0 with full 1, yields an empty string, which
     * callers avoid by checking ranges first.
     */
    private String setMult(int mult, int full) {
        String M = "";
        switch (full) {
            case 0:
                if (mult >= 0 && mult <= 9) M = Integer.toString(mult);
                else {
                    switch (mult) {
                        case 10:
                            M = "A";
                            break;
                        case 11:
                            M = "B";
                            break;
                        case 12:
                            M = "C";
                            break;
                        case 13:
                            M = "D";
                            break;
                        case 14:
                            M = "E";
                            break;
                        case 15:
                            M = "F";
                            break;
                        case 16:
                            M = "G";
                            break;
                        case 17:
                            M = "H";
                            break;
                        case 18:
                            M = "I";
                            break;
                        case 19:
                            M = "J";
                            break;
                        case 20:
                            M = "K";
                            break;
                        case 21:
                            M = "L";
                            break;
                        case 22:
                            M = "M";
                            break;
                        case 23:
                            M = "N";
                            break;
                        case 24:
                            M = "O";
                            break;
                    }
                }
                break;
            case 1:
                if (mult >= 1 && mult <= 9) M = Integer.toString(mult);
                else {
                    switch (mult) {
                        case 10:
                            M = "A";
                            break;
                        case 11:
                            M = "B";
                            break;
                        case 12:
                            M = "C";
                            break;
                        case 13:
                            M = "D";
                            break;
                        case 14:
                            M = "E";
                            break;
                        case 15:
                            M = "F";
                            break;
                        case 16:
                            M = "G";
                            break;
                        case 17:
                            M = "H";
                            break;
                        case 18:
                            M = "I";
                            break;
                        case 19:
                            M = "J";
                            break;
                        case 20:
                            M = "K";
                            break;
                        case 21:
                            M = "L";
                            break;
                        case 22:
                            M = "M";
                            break;
                        case 23:
                            M = "N";
                            break;
                        case 24:
                            M = "O";
                            break;
                        case 25:
                            M = "P";
                            break;
                        case 26:
                            M = "Q";
                            break;
                        case 27:
                            M = "R";
                            break;
                        case 28:
                            M = "S";
                            break;
                        case 29:
                            M = "T";
                            break;
                        case 30:
                            M = "U";
                            break;
                        case 31:
                            M = "V";
                            break;
                        case 32:
                            M = "W";
                            break;
                        case 33:
                            M = "X";
                            break;
                        case 34:
                            M = "Y";
                            break;
                        case 35:
                            M = "Z";
                            break;
                    }
                }
                break;
        }
        return M;
    }

    /**
     * String version of the zero padding, e.g. setString(42, 4) gives "0042". A value wider than
     * size comes back unpadded, so 12345 with size 4 gives five characters; each caller checks its
     * range first so the field keeps a fixed width.
     */
    private String setString(int value, int size) {
        String S = "";
        String num = Integer.toString(value);
        for (int i = 0; i < size - num.length(); i++) {
            S += "0";
        }
        S += num;
        return S;
    }

    /**
     * Checks barcode text against the rules for one tipo and reports a length fault as -279, a bad
     * character as -280, and 0 otherwise. Length is tested before characters, and the first bad
     * character stops the scan. A tipo with no case passes unchecked, but GerarBarCode1D only
     * calls this for 0..22.
     */
    private int validarBarCode(int tipo, String cod) {
        int flag = 0;
        switch (tipo) {
            // Types 0 and 9 accept ASCII digits, uppercase letters, space and $ % * + - . /. Type
            // 16 below uses the same set without *.
            case 0:
                for (int i = 0; i < cod.length(); i++) {
                    if (!((cod.charAt(i) >= 0x30 && cod.charAt(i) <= 0x39) || (cod.charAt(i) >= 0x41 && cod.charAt(i) <= 0x5a) || cod.charAt(i) == 0x24 || cod.charAt(i) == 0x25 || cod.charAt(i) == 0x2a || cod.charAt(i) == 0x2b || cod.charAt(i) == 0x2d || cod.charAt(i) == 0x2e || cod.charAt(i) == 0x2f || cod.charAt(i) == 0x20)) {
                        flag = 2;
                        break;
                    }
                }
                break;
            // Type 1 needs exactly 11 digits. Types 2, 7, 8, 14, 15, 18, 19 and 20 below follow
            // the same pattern with lengths 6, 12, 7, 2, 5, 19, 18 and 34.
            case 1:
                if (cod.length() != 11) flag = 1;
                else {
                    for (int i = 0; i < cod.length(); i++) {
                        if (!(cod.charAt(i) >= 0x30 && cod.charAt(i) <= 0x39)) {
                            flag = 2;
                            break;
                        }
                    }
                }
                break;
            case 2:
                if (cod.length() != 6) flag = 1;
                else {
                    for (int i = 0; i < cod.length(); i++) {
                        if (!(cod.charAt(i) >= 0x30 && cod.charAt(i) <= 0x39)) {
                            flag = 2;
                            break;
                        }
                    }
                }
                break;
            // Types 3, 11, 13 and 17 only require digits and have no length rule, so an empty
            // string passes here; GerarBarCode1D rejects empty text before calling.
            case 3:
                for (int i = 0; i < cod.length(); i++) {
                    if (!(cod.charAt(i) >= 0x30 && cod.charAt(i) <= 0x39)) {
                        flag = 2;
                        break;
                    }
                }
                break;
            // Types 4, 5 and 21 only require each char to be within 0..127.
            case 4:
                for (int i = 0; i < cod.length(); i++) {
                    if (!(cod.charAt(i) >= 0 && cod.charAt(i) <= 127)) {
                        flag = 2;
                        break;
                    }
                }
                break;
            case 5:
                for (int i = 0; i < cod.length(); i++) {
                    if (!(cod.charAt(i) >= 0 && cod.charAt(i) <= 127)) {
                        flag = 2;
                        break;
                    }
                }
                break;
            // Type 6 needs an even number of digits: "1234" passes and "123" returns -279.
            case 6:
                if (cod.length() % 2 != 0) flag = 1;
                else {
                    for (int i = 0; i < cod.length(); i++) {
                        if (!(cod.charAt(i) >= 0x30 && cod.charAt(i) <= 0x39)) {
                            flag = 2;
                            break;
                        }
                    }
                }
                break;
            case 7:
                if (cod.length() != 12) flag = 1;
                else {
                    for (int i = 0; i < cod.length(); i++) {
                        if (!(cod.charAt(i) >= 0x30 && cod.charAt(i) <= 0x39)) {
                            flag = 2;
                            break;
                        }
                    }
                }
                break;
            case 8:
                if (cod.length() != 7) flag = 1;
                else {
                    for (int i = 0; i < cod.length(); i++) {
                        if (!(cod.charAt(i) >= 0x30 && cod.charAt(i) <= 0x39)) {
                            flag = 2;
                            break;
                        }
                    }
                }
                break;
            case 9:
                for (int i = 0; i < cod.length(); i++) {
                    if (!((cod.charAt(i) >= 0x30 && cod.charAt(i) <= 0x39) || (cod.charAt(i) >= 0x41 && cod.charAt(i) <= 0x5a) || cod.charAt(i) == 0x24 || cod.charAt(i) == 0x25 || cod.charAt(i) == 0x2a || cod.charAt(i) == 0x2b || cod.charAt(i) == 0x2d || cod.charAt(i) == 0x2e || cod.charAt(i) == 0x2f || cod.charAt(i) == 0x20)) {
                        flag = 2;
                        break;
                    }
                }
                break;
            // Type 10 needs at least 3 characters, drawn from digits, A to D and $ + - . : /.
            case 10:
                if (cod.length() < 3) flag = 1;
                else {
                    for (int i = 0; i < cod.length(); i++) {
                        if (!((cod.charAt(i) >= 0x30 && cod.charAt(i) <= 0x39) || (cod.charAt(i) >= 0x41 && cod.charAt(i) <= 0x44) || cod.charAt(i) == 0x24 || cod.charAt(i) == 0x2b || cod.charAt(i) == 0x2d || cod.charAt(i) == 0x2e || cod.charAt(i) == 0x3a || cod.charAt(i) == 0x2f)) {
                            flag = 2;
                            break;
                        }
                    }
                }
                break;
            case 11:
                for (int i = 0; i < cod.length(); i++) {
                    if (!(cod.charAt(i) >= 0x30 && cod.charAt(i) <= 0x39)) {
                        flag = 2;
                        break;
                    }
                }
                break;
            // Type 12 accepts 1 to 14 digits; an empty string returns -279.
            case 12:
                if (cod.length() < 1 || cod.length() > 14) flag = 1;
                else {
                    for (int i = 0; i < cod.length(); i++) {
                        if (!(cod.charAt(i) >= 0x30 && cod.charAt(i) <= 0x39)) {
                            flag = 2;
                            break;
                        }
                    }
                }
                break;
            case 13:
                for (int i = 0; i < cod.length(); i++) {
                    if (!(cod.charAt(i) >= 0x30 && cod.charAt(i) <= 0x39)) {
                        flag = 2;
                        break;
                    }
                }
                break;
            case 14:
                if (cod.length() != 2) flag = 1;
                else {
                    for (int i = 0; i < cod.length(); i++) {
                        if (!(cod.charAt(i) >= 0x30 && cod.charAt(i) <= 0x39)) {
                            flag = 2;
                            break;
                        }
                    }
                }
                break;
            case 15:
                if (cod.length() != 5) flag = 1;
                else {
                    for (int i = 0; i < cod.length(); i++) {
                        if (!(cod.charAt(i) >= 0x30 && cod.charAt(i) <= 0x39)) {
                            flag = 2;
                            break;
                        }
                    }
                }
                break;
            case 16:
                for (int i = 0; i < cod.length(); i++) {
                    if (!((cod.charAt(i) >= 0x30 && cod.charAt(i) <= 0x39) || (cod.charAt(i) >= 0x41 && cod.charAt(i) <= 0x5a) || cod.charAt(i) == 0x24 || cod.charAt(i) == 0x25 || cod.charAt(i) == 0x2b || cod.charAt(i) == 0x2d || cod.charAt(i) == 0x2e || cod.charAt(i) == 0x2f || cod.charAt(i) == 0x20)) {
                        flag = 2;
                        break;
                    }
                }
                break;
            case 17:
                for (int i = 0; i < cod.length(); i++) {
                    if (!(cod.charAt(i) >= 0x30 && cod.charAt(i) <= 0x39)) {
                        flag = 2;
                        break;
                    }
                }
                break;
            case 18:
                if (cod.length() != 19) flag = 1;
                else {
                    for (int i = 0; i < cod.length(); i++) {
                        if (!(cod.charAt(i) >= 0x30 && cod.charAt(i) <= 0x39)) {
                            flag = 2;
                            break;
                        }
                    }
                }
                break;
            case 19:
                if (cod.length() != 18) flag = 1;
                else {
                    for (int i = 0; i < cod.length(); i++) {
                        if (!(cod.charAt(i) >= 0x30 && cod.charAt(i) <= 0x39)) {
                            flag = 2;
                            break;
                        }
                    }
                }
                break;
            case 20:
                if (cod.length() != 34) flag = 1;
                else {
                    for (int i = 0; i < cod.length(); i++) {
                        if (!(cod.charAt(i) >= 0x30 && cod.charAt(i) <= 0x39)) {
                            flag = 2;
                            break;
                        }
                    }
                }
                break;
            case 21:
                for (int i = 0; i < cod.length(); i++) {
                    if (!(cod.charAt(i) >= 0 && cod.charAt(i) <= 127)) {
                        flag = 2;
                        break;
                    }
                }
                break;
            // Type 22 must be a single letter from A to D.
            case 22:
                if (cod.length() != 1) flag = 1;
                else {
                    for (int i = 0; i < cod.length(); i++) {
                        if (!(cod.charAt(i) >= 0x41 && cod.charAt(i) <= 0x44)) {
                            flag = 2;
                            break;
                        }
                    }
                }
                break;
        }

        // flag 1 (length) becomes -279 and flag 2 (content) becomes -280; GerarBarCode1D passes
        // either code straight back to its caller.
        if (flag == 1) return -279;
        if (flag == 2) return -280;
        else
            return 0;

    }

    // AbreConexao
    @Override
    public int AbreConexao(int tipo, String modelo, String conexao, int param) {
        result = -9999;
        String mod = modelo.toUpperCase();
        // Validates before touching the port. tipo must be 1, 2 or 3 (-2 otherwise). The model is
        // upper-cased first so case does not matter, and must be one of three accepted names (-3
        // otherwise). For tipo 3, param must lie in 0..65536 (-31 otherwise).
        ArrayList<Integer> tiposValidos = new ArrayList<>(Arrays.asList(1, 2, 3));
        if (!tiposValidos.contains(tipo)) return -2;
        if (!(mod.equals("L42") || mod.equals("L42PRO") || mod.equals("TT042-50"))) {
            return -3;
        }
        switch (tipo) {
            case 3:
                if (param > 65536 || param < 0) return -31;
                break;
        }
        // con.Abrir receives the upper-cased model, and its code is passed back unchanged; callers
        // treat 0 as open and any other value as the error to report.
        result = con.Abrir(null, tipo, mod, conexao, param);
        return result;

    }

    @Override
    public int FechaConexao() {
        // Returns con.Fechar's code. The wrappers replace a successful command's 0 with this code
        // when the close fails.
        result = -9999;
        result = con.Fechar();
        return result;

    }

    /**
     * Reads one reply and copies Conexao's buffer into rRet only when the code is 0. On failure
     * rRet keeps the previous reply, so callers must check the return before using rRet.
     */
    private int LeImpressora() {
        rVal = con.Ler(null);
        if (rVal == 0) {
            rRet = Conexao.getPrtData();
        }
        return rVal;
    }

    /**
     * Pattern used by all connection-taking methods here: forward to the service if it is open,
     * refuse Conexao type 10, check the range, then open, run the low-level overload, and close.
     * Except in EnviaImagem and ExcluiImagem, the close happens only when the command succeeded;
     * a failed command returns its code and leaves the connection open.
     */
    @Override
    public int SetAlturaGap(int tipo, String modelo, String conexao, int param, int altura) {
        // The local result shadows the field: this.result below receives write and command codes,
        // and result is what gets returned.
        int result;
        if (ServicoE1.isAberto()) {
            if (ServicoE1.GetTipoComando() == 0) {
                // Format 0 sends the call as JSON built from the class name, the method name and
                // every argument as text. Format 1 below sends the same values as delimited text.
                String cmd = ServicoE1.getJSON("Etiqueta", "SetAlturaGap", Integer.toString(tipo), modelo, conexao, Integer.toString(param), Integer.toString(altura));
                this.result = con.Escrever(cmd.getBytes(serviceCharset));
            } else if (ServicoE1.GetTipoComando() == 1) {
                String cmd = ServicoE1.getDelimitado("Etiqueta", "SetAlturaGap", Integer.toString(tipo), modelo, conexao, Integer.toString(param), Integer.toString(altura));
                this.result = con.Escrever(cmd.getBytes(serviceCharset));
            }
            // process returns -406 for every forwarded call; the service's actual answer is read
            // afterwards through getServiceResult.
            result = process(this.result);
        } else if (Conexao.getTipo() == Conexao.CONEXAO_SERVICO) {
            result = -403;
        } else if (altura < 0 || altura > 99) {
            result = -181;
        } else {
            byte[] ALTURA_VALUE = (new String(setVChar(altura, 2))).getBytes();
            result = AbreConexao(tipo, modelo, conexao, param);
            if (result == 0) {
                this.result = SetAlturaGap(altura);
                if (this.result != 0) {
                    result = this.result;
                } else {
                    int fecha = FechaConexao();
                    if (fecha != 0) {
                        result = fecha;
                    } else {
                        result = 0;
                    }
                }
            }
        }
        return result;

    }

    @Override
    public int SetTipoTransferencia(int tipo, String modelo, String conexao, int param, int transferencia) {
        int result;
        if (ServicoE1.isAberto()) {
            if (ServicoE1.GetTipoComando() == 0) {
                String cmd = ServicoE1.getJSON("Etiqueta", "SetTipoTransferencia", Integer.toString(tipo), modelo, conexao, Integer.toString(param), Integer.toString(transferencia));
                this.result = con.Escrever(cmd.getBytes(serviceCharset));
            } else if (ServicoE1.GetTipoComando() == 1) {
                String cmd = ServicoE1.getDelimitado("Etiqueta", "SetTipoTransferencia", Integer.toString(tipo), modelo, conexao, Integer.toString(param), Integer.toString(transferencia));
                this.result = con.Escrever(cmd.getBytes(serviceCharset));
            }
            result = process(this.result);
        } else if (Conexao.getTipo() == Conexao.CONEXAO_SERVICO) {
            result = -403;
        } else if (transferencia == 0 || transferencia == 1) {
            byte[] TRANSFERENCIA_VALUE = (new String(setVChar(transferencia, 1))).getBytes();
            result = AbreConexao(tipo, modelo, conexao, param);
            if (result == 0) {
                this.result = SetTipoTransferencia(transferencia);
                if (this.result != 0) {
                    result = this.result;
                } else {
                    int fecha = FechaConexao();
                    if (fecha != 0) {
                        result = fecha;
                    } else {
                        result = 0;
                    }
                }
            }
        } else result = -182;
        return result;

    }

    @Override
    public int SetBaudrate(int tipo, String modelo, String conexao, int param, int baudrate, int dataLength, int parity, int stopBit) {
        int result;
        if (ServicoE1.isAberto()) {
            if (ServicoE1.GetTipoComando() == 0) {
                String cmd = ServicoE1.getJSON("Etiqueta", "SetBaudrate", Integer.toString(tipo), modelo, conexao, Integer.toString(param), Integer.toString(baudrate), Integer.toString(dataLength), Integer.toString(parity), Integer.toString(stopBit));
                this.result = con.Escrever(cmd.getBytes(serviceCharset));
            } else if (ServicoE1.GetTipoComando() == 1) {
                String cmd = ServicoE1.getDelimitado("Etiqueta", "SetBaudrate", Integer.toString(tipo), modelo, conexao, Integer.toString(param), Integer.toString(baudrate), Integer.toString(dataLength), Integer.toString(parity), Integer.toString(stopBit));
                this.result = con.Escrever(cmd.getBytes(serviceCharset));
            }
            result = process(this.result);
        } else if (Conexao.getTipo() == Conexao.CONEXAO_SERVICO) {
            result = -403;
        } else if (baudrate < 0 || baudrate > 9) {
            result = -183;
        } else {
            byte[] BAUDRATE_VALUE = (new String(setVChar(baudrate, 1))).getBytes();
            if (dataLength != 7 && dataLength != 8) {
                result = -184;
            } else {
                byte[] DATA_LENGTH_VALUE = (new String(setVChar(dataLength, 1))).getBytes();
                char[] parityCH = new char[1];
                if (parity < 0 || parity > 2) {
                    result = -185;
                } else {
                    switch (parity) {
                        case 0:
                            parityCH[0] = 'N';
                            break;
                        case 1:
                            parityCH[0] = 'E';
                            break;
                        case 2:
                            parityCH[0] = 'O';
                            break;
                    }
                    byte[] PARITY_VALUE = (new String(parityCH)).getBytes();
                    if (stopBit != 1 && stopBit != 2) {
                        result = -186;
                    } else {
                        byte[] STOP_BIT_VALUE = (new String(setVChar(stopBit, 1))).getBytes();
                        result = AbreConexao(tipo, modelo, conexao, param);
                        if (result == 0) {
                            this.result = SetBaudrate(baudrate, dataLength, parity, stopBit);
                            if (this.result != 0) {
                                result = this.result;
                            } else {
                                int fecha = FechaConexao();
                                if (fecha != 0) {
                                    result = fecha;
                                } else {
                                    result = 0;
                                }
                            }
                        }
                    }
                }
            }
        }
        return result;

    }

    @Override
    public int SetSymbolASD(int tipo, String modelo, String conexao, int param, int symbol) {
        int result;
        if (ServicoE1.isAberto()) {
            if (ServicoE1.GetTipoComando() == 0) {
                String cmd = ServicoE1.getJSON("Etiqueta", "SetSymbolASD", Integer.toString(tipo), modelo, conexao, Integer.toString(param), Integer.toString(symbol));
                this.result = con.Escrever(cmd.getBytes(serviceCharset));
            } else if (ServicoE1.GetTipoComando() == 1) {
                String cmd = ServicoE1.getDelimitado("Etiqueta", "SetSymbolASD", Integer.toString(tipo), modelo, conexao, Integer.toString(param), Integer.toString(symbol));
                this.result = con.Escrever(cmd.getBytes(serviceCharset));
            }
            result = process(this.result);
        } else if (Conexao.getTipo() == Conexao.CONEXAO_SERVICO) {
            result = -403;
        } else if (symbol < 0 || symbol > 7) {
            result = -187;
        } else {
            result = AbreConexao(tipo, modelo, conexao, param);
            if (result == 0) {
                this.result = SetSymbolASD(symbol);
                if (this.result != 0) {
                    result = this.result;
                } else {
                    int fecha = FechaConexao();
                    if (fecha != 0) {
                        result = fecha;
                    } else {
                        result = 0;
                    }
                }
            }
        }
        return result;

    }

    @Override
    public int SetMedidas(int medida) {
        int result;
        if (ServicoE1.isAberto()) {
            if (ServicoE1.GetTipoComando() == 0) {
                String cmd = ServicoE1.getJSON("Etiqueta", "SetMedidas", Integer.toString(medida));
                this.result = con.Escrever(cmd.getBytes(serviceCharset));
            } else if (ServicoE1.GetTipoComando() == 1) {
                String cmd = ServicoE1.getDelimitado("Etiqueta", "SetMedidas", Integer.toString(medida));
                this.result = con.Escrever(cmd.getBytes(serviceCharset));
            }
            result = process(this.result);
        } else if (Conexao.getTipo() == Conexao.CONEXAO_SERVICO) {
            result = -403;
        } else {
            // Only stores the unit; it reaches the printer as the first command of the next
            // Imprime. 0 and 1 are accepted, and anything else returns -191 and keeps the previous
            // unit.
            switch (medida) {
                case 0:
                    result = 0;
                    this.medida = 0;
                    break;
                case 1:
                    result = 0;
                    this.medida = 1;
                    break;
                default:
                    result = -191;
                    break;
            }
        }
        return result;

    }

    @Override
    public int SetBackfeed(int backfeed) {
        int result;
        if (ServicoE1.isAberto()) {
            if (ServicoE1.GetTipoComando() == 0) {
                String cmd = ServicoE1.getJSON("Etiqueta", "SetBackfeed", Integer.toString(backfeed));
                this.result = con.Escrever(cmd.getBytes(serviceCharset));
            } else if (ServicoE1.GetTipoComando() == 1) {
                String cmd = ServicoE1.getDelimitado("Etiqueta", "SetBackfeed", Integer.toString(backfeed));
                this.result = con.Escrever(cmd.getBytes(serviceCharset));
            }
            result = process(this.result);
        } else if (Conexao.getTipo() == Conexao.CONEXAO_SERVICO) {
            result = -403;
        } else if (backfeed >= 220 && backfeed <= 999) {
            result = 0;
            this.backfeed = backfeed;
        } else result = -192;
        return result;

    }

    @Override
    public int SetPrintStPos(int printStPos) {
        int result;
        if (ServicoE1.isAberto()) {
            if (ServicoE1.GetTipoComando() == 0) {
                String cmd = ServicoE1.getJSON("Etiqueta", "SetPrintStPos", Integer.toString(printStPos));
                this.result = con.Escrever(cmd.getBytes(serviceCharset));
            } else if (ServicoE1.GetTipoComando() == 1) {
                String cmd = ServicoE1.getDelimitado("Etiqueta", "SetPrintStPos", Integer.toString(printStPos));
                this.result = con.Escrever(cmd.getBytes(serviceCharset));
            }
            result = process(this.result);
        } else if (Conexao.getTipo() == Conexao.CONEXAO_SERVICO) {
            result = -403;
        } else if (printStPos >= 0 && printStPos <= 9999) {
            result = 0;
            this.printStPos = printStPos;
        } else result = -193;
        return result;

    }

    @Override
    public int SetSensor(int sensor) {
        int result;
        if (ServicoE1.isAberto()) {
            if (ServicoE1.GetTipoComando() == 0) {
                String cmd = ServicoE1.getJSON("Etiqueta", "SetSensor", Integer.toString(sensor));
                this.result = con.Escrever(cmd.getBytes(serviceCharset));
            } else if (ServicoE1.GetTipoComando() == 1) {
                String cmd = ServicoE1.getDelimitado("Etiqueta", "SetSensor", Integer.toString(sensor));
                this.result = con.Escrever(cmd.getBytes(serviceCharset));
            }
            result = process(this.result);
        } else if (Conexao.getTipo() == Conexao.CONEXAO_SERVICO) {
            result = -403;
        } else {
            // In Imprime, 0 selects SENSOR_TRANSMISSIVO and 1 selects SENSOR_REFLEXIVO; other
            // values return -194.
            switch (sensor) {
                case 0:
                    result = 0;
                    this.sensor = 0;
                    break;
                case 1:
                    result = 0;
                    this.sensor = 1;
                    break;
                default:
                    result = -194;
                    break;
            }
        }
        return result;

    }

    @Override
    public int SetModoContinuo(int modoContinuo) {
        int result;
        if (ServicoE1.isAberto()) {
            if (ServicoE1.GetTipoComando() == 0) {
                String cmd = ServicoE1.getJSON("Etiqueta", "SetModoContinuo", Integer.toString(modoContinuo));
                this.result = con.Escrever(cmd.getBytes(serviceCharset));
            } else if (ServicoE1.GetTipoComando() == 1) {
                String cmd = ServicoE1.getDelimitado("Etiqueta", "SetModoContinuo", Integer.toString(modoContinuo));
                this.result = con.Escrever(cmd.getBytes(serviceCharset));
            }
            result = process(this.result);
        } else if (Conexao.getTipo() == Conexao.CONEXAO_SERVICO) {
            result = -403;
        } else if (modoContinuo >= 0 && modoContinuo <= 9999) {
            result = 0;
            this.modoContinuo = modoContinuo;
        } else result = -195;
        return result;

    }

    @Override
    public int SetLength(int length) {
        int result;
        if (ServicoE1.isAberto()) {
            if (ServicoE1.GetTipoComando() == 0) {
                String cmd = ServicoE1.getJSON("Etiqueta", "SetLength", Integer.toString(length));
                this.result = con.Escrever(cmd.getBytes(serviceCharset));
            } else if (ServicoE1.GetTipoComando() == 1) {
                String cmd = ServicoE1.getDelimitado("Etiqueta", "SetLength", Integer.toString(length));
                this.result = con.Escrever(cmd.getBytes(serviceCharset));
            }
            result = process(this.result);
        } else if (Conexao.getTipo() == Conexao.CONEXAO_SERVICO) {
            result = -403;
        } else if (length >= 0 && length <= 9999) {
            result = 0;
            this.length = length;
        } else result = -196;
        return result;

    }

    @Override
    public int SetOffsetLinha(int offsetLinha) {
        int result;
        if (ServicoE1.isAberto()) {
            if (ServicoE1.GetTipoComando() == 0) {
                String cmd = ServicoE1.getJSON("Etiqueta", "SetOffsetLinha", Integer.toString(offsetLinha));
                this.result = con.Escrever(cmd.getBytes(serviceCharset));
            } else if (ServicoE1.GetTipoComando() == 1) {
                String cmd = ServicoE1.getDelimitado("Etiqueta", "SetOffsetLinha", Integer.toString(offsetLinha));
                this.result = con.Escrever(cmd.getBytes(serviceCharset));
            }
            result = process(this.result);
        } else if (Conexao.getTipo() == Conexao.CONEXAO_SERVICO) {
            result = -403;
        } else if (offsetLinha >= 0 && offsetLinha <= 9999) {
            result = 0;
            this.offsetLinha = offsetLinha;
        } else result = -211;
        return result;

    }

    @Override
    public int SetOffsetColuna(int offsetColuna) {
        int result;
        if (ServicoE1.isAberto()) {
            if (ServicoE1.GetTipoComando() == 0) {
                String cmd = ServicoE1.getJSON("Etiqueta", "SetOffsetColuna", Integer.toString(offsetColuna));
                this.result = con.Escrever(cmd.getBytes(serviceCharset));
            } else if (ServicoE1.GetTipoComando() == 1) {
                String cmd = ServicoE1.getDelimitado("Etiqueta", "SetOffsetColuna", Integer.toString(offsetColuna));
                this.result = con.Escrever(cmd.getBytes(serviceCharset));
            }
            result = process(this.result);
        } else if (Conexao.getTipo() == Conexao.CONEXAO_SERVICO) {
            result = -403;
        } else if (offsetColuna >= 0 && offsetColuna <= 9999) {
            result = 0;
            this.offsetColuna = offsetColuna;
        } else result = -212;
        return result;

    }

    @Override
    public int SetVelImpressao(int velImpressao) {
        int result;
        if (ServicoE1.isAberto()) {
            if (ServicoE1.GetTipoComando() == 0) {
                String cmd = ServicoE1.getJSON("Etiqueta", "SetVelImpressao", Integer.toString(velImpressao));
                this.result = con.Escrever(cmd.getBytes(serviceCharset));
            } else if (ServicoE1.GetTipoComando() == 1) {
                String cmd = ServicoE1.getDelimitado("Etiqueta", "SetVelImpressao", Integer.toString(velImpressao));
                this.result = con.Escrever(cmd.getBytes(serviceCharset));
            }
            result = process(this.result);
        } else if (Conexao.getTipo() == Conexao.CONEXAO_SERVICO) {
            result = -403;
        } else if (velImpressao >= 0 && velImpressao <= 11) {
            result = 0;
            this.velImpressao = velImpressao;
        } else result = -213;
        return result;

    }

    @Override
    public int SetTamPixel(int largura, int altura) {
        int result;
        if (ServicoE1.isAberto()) {
            if (ServicoE1.GetTipoComando() == 0) {
                String cmd = ServicoE1.getJSON("Etiqueta", "SetTamPixel", Integer.toString(largura), Integer.toString(altura));
                this.result = con.Escrever(cmd.getBytes(serviceCharset));
            } else if (ServicoE1.GetTipoComando() == 1) {
                String cmd = ServicoE1.getDelimitado("Etiqueta", "SetTamPixel", Integer.toString(largura), Integer.toString(altura));
                this.result = con.Escrever(cmd.getBytes(serviceCharset));
            }
            result = process(this.result);
        } else if (Conexao.getTipo() == Conexao.CONEXAO_SERVICO) {
            result = -403;
        } else if (largura >= 1 && largura <= 2 && altura >= 1 && altura <= 3) {
            result = 0;
            largPixel = largura;
            altPixel = altura;
        } else result = -214;
        return result;

    }

    @Override
    public int SetCalor(int calor) {
        int result;
        if (ServicoE1.isAberto()) {
            if (ServicoE1.GetTipoComando() == 0) {
                String cmd = ServicoE1.getJSON("Etiqueta", "SetCalor", Integer.toString(calor));
                this.result = con.Escrever(cmd.getBytes(serviceCharset));
            } else if (ServicoE1.GetTipoComando() == 1) {
                String cmd = ServicoE1.getDelimitado("Etiqueta", "SetCalor", Integer.toString(calor));
                this.result = con.Escrever(cmd.getBytes(serviceCharset));
            }
            result = process(this.result);
        } else if (Conexao.getTipo() == Conexao.CONEXAO_SERVICO) {
            result = -403;
        } else if (calor >= 0 && calor <= 20) {
            result = 0;
            this.calor = calor;
        } else result = -215;
        return result;

    }

    @Override
    public int SetQtde(int qtde) {
        int result;
        if (ServicoE1.isAberto()) {
            if (ServicoE1.GetTipoComando() == 0) {
                String cmd = ServicoE1.getJSON("Etiqueta", "SetQtde", Integer.toString(qtde));
                this.result = con.Escrever(cmd.getBytes(serviceCharset));
            } else if (ServicoE1.GetTipoComando() == 1) {
                String cmd = ServicoE1.getDelimitado("Etiqueta", "SetQtde", Integer.toString(qtde));
                this.result = con.Escrever(cmd.getBytes(serviceCharset));
            }
            result = process(this.result);
        } else if (Conexao.getTipo() == Conexao.CONEXAO_SERVICO) {
            result = -403;
        } else if (qtde >= 0 && qtde <= 9999) {
            result = 0;
            this.qtde = qtde;
        } else result = -216;
        return result;

    }

    @Override
    public int SetCortarZero(int cortarZero) {
        int result;
        if (ServicoE1.isAberto()) {
            if (ServicoE1.GetTipoComando() == 0) {
                String cmd = ServicoE1.getJSON("Etiqueta", "SetCortarZero", Integer.toString(cortarZero));
                this.result = con.Escrever(cmd.getBytes(serviceCharset));
            } else if (ServicoE1.GetTipoComando() == 1) {
                String cmd = ServicoE1.getDelimitado("Etiqueta", "SetCortarZero", Integer.toString(cortarZero));
                this.result = con.Escrever(cmd.getBytes(serviceCharset));
            }
            result = process(this.result);
        } else if (Conexao.getTipo() == Conexao.CONEXAO_SERVICO) {
            result = -403;
        } else {
            // 0 makes Imprime send NAO_CORTAR_ZERO; 1, the default, sends nothing. Other values
            // return -217.
            switch (cortarZero) {
                case 0:
                    result = 0;
                    this.cortarZero = 0;
                    break;
                case 1:
                    result = 0;
                    this.cortarZero = 1;
                    break;
                default:
                    result = -217;
                    break;
            }
        }
        return result;

    }

    @Override
    public int SetLogicImgMode(int logicImgMode) {
        int result;
        if (ServicoE1.isAberto()) {
            if (ServicoE1.GetTipoComando() == 0) {
                String cmd = ServicoE1.getJSON("Etiqueta", "SetLogicImgMode", Integer.toString(logicImgMode));
                this.result = con.Escrever(cmd.getBytes(serviceCharset));
            } else if (ServicoE1.GetTipoComando() == 1) {
                String cmd = ServicoE1.getDelimitado("Etiqueta", "SetLogicImgMode", Integer.toString(logicImgMode));
                this.result = con.Escrever(cmd.getBytes(serviceCharset));
            }
            result = process(this.result);
        } else if (Conexao.getTipo() == Conexao.CONEXAO_SERVICO) {
            result = -403;
        } else {
            // Only 1 or 2 are accepted (-219 otherwise); the digit is sent with LOGIC_IMG_MODE on
            // every Imprime.
            switch (logicImgMode) {
                case 1:
                    result = 0;
                    this.logicImgMode = 1;
                    break;
                case 2:
                    result = 0;
                    this.logicImgMode = 2;
                    break;
                default:
                    result = -219;
                    break;
            }
        }
        return result;

    }

    @Override
    public int SetMirror(int mirror) {
        int result;
        if (ServicoE1.isAberto()) {
            if (ServicoE1.GetTipoComando() == 0) {
                String cmd = ServicoE1.getJSON("Etiqueta", "SetMirror", Integer.toString(mirror));
                this.result = con.Escrever(cmd.getBytes(serviceCharset));
            } else if (ServicoE1.GetTipoComando() == 1) {
                String cmd = ServicoE1.getDelimitado("Etiqueta", "SetMirror", Integer.toString(mirror));
                this.result = con.Escrever(cmd.getBytes(serviceCharset));
            }
            result = process(this.result);
        } else if (Conexao.getTipo() == Conexao.CONEXAO_SERVICO) {
            result = -403;
        } else {
            // 1 adds the MIRROR line to the next Imprime and 0 omits it; other values return -220.
            switch (mirror) {
                case 0:
                    result = 0;
                    this.mirror = 0;
                    break;
                case 1:
                    result = 0;
                    this.mirror = 1;
                    break;
                default:
                    result = -220;
                    break;
            }
        }
        return result;

    }

    @Override
    public int GerarTexto(int rotacao, int fonte, int multH, int multV, int coordY, int coordX, String texto) {
        int result;
        if (ServicoE1.isAberto()) {
            if (ServicoE1.GetTipoComando() == 0) {
                String cmd = ServicoE1.getJSON("Etiqueta", "GerarTexto", Integer.toString(rotacao), Integer.toString(fonte), Integer.toString(multH), Integer.toString(multV), Integer.toString(coordY), Integer.toString(coordX), texto);
                this.result = con.Escrever(cmd.getBytes(serviceCharset));
            } else if (ServicoE1.GetTipoComando() == 1) {
                String cmd = ServicoE1.getDelimitado("Etiqueta", "GerarTexto", Integer.toString(rotacao), Integer.toString(fonte), Integer.toString(multH), Integer.toString(multV), Integer.toString(coordY), Integer.toString(coordX), texto);
                this.result = con.Escrever(cmd.getBytes(serviceCharset));
            }
            result = process(this.result);
        } else if (Conexao.getTipo() == Conexao.CONEXAO_SERVICO) {
            result = -403;
        } else {
            // Each check returns its own code from -221 to -227 in parameter order, and nothing is
            // stored until all of them pass, so a rejected call leaves campos and campo unchanged.
            if (rotacao < 1 || rotacao > 4) return -221;
            String rot = Integer.toString(rotacao);
            if (fonte < 0 || fonte > 8) return -222;
            String fon = Integer.toString(fonte);
            if (multH < 0 || multH > 24) return -223;
            String mH = setMult(multH, 0);
            if (multV < 0 || multV > 24) return -224;
            String mV = setMult(multV, 0);
            if (coordY < 0 || coordY > 9999) return -225;
            String cY = setString(coordY, 4);
            if (coordX < 0 || coordX > 9999) return -226;
            String cX = setString(coordX, 4);
            if (texto.length() < 1 || texto.length() > 255) return -227;
            if (campo < NUM_CAMPOS) {
                // Layout: rotation digit, font digit, two multiplier chars, "000", four-digit Y,
                // four-digit X, then the text. Example: 1, 2, 1, 1, 10, 20, "ABC" stores
                // "121100000100020ABC".
                campos[campo] = rot + fon + mH + mV + "000" + cY + cX + texto;
                campo++;
                return 0;
            } else return -381;
        }
        return result;
    }

    @Override
    public int GerarTextoASD(int rotacao, int tamanho, int multH, int multV, int coordY, int coordX, String texto) {
        int result;
        if (ServicoE1.isAberto()) {
            if (ServicoE1.GetTipoComando() == 0) {
                String cmd = ServicoE1.getJSON("Etiqueta", "GerarTextoASD", Integer.toString(rotacao), Integer.toString(tamanho), Integer.toString(multH), Integer.toString(multV), Integer.toString(coordY), Integer.toString(coordX), texto);
                this.result = con.Escrever(cmd.getBytes(serviceCharset));
            } else if (ServicoE1.GetTipoComando() == 1) {
                String cmd = ServicoE1.getDelimitado("Etiqueta", "GerarTextoASD", Integer.toString(rotacao), Integer.toString(tamanho), Integer.toString(multH), Integer.toString(multV), Integer.toString(coordY), Integer.toString(coordX), texto);
                this.result = con.Escrever(cmd.getBytes(serviceCharset));
            }
            result = process(this.result);
        } else if (Conexao.getTipo() == Conexao.CONEXAO_SERVICO) {
            result = -403;
        } else {
            // Codes run from -231 to -237, with the multipliers checked before tamanho, so when
            // several values are bad the reported code follows this order.
            if (rotacao < 1 || rotacao > 4) return -231;
            String rot = Integer.toString(rotacao);
            if (multH < 0 || multH > 24) return -232;
            String mH = setMult(multH, 0);
            if (multV < 0 || multV > 24) return -233;
            String mV = setMult(multV, 0);
            if (tamanho < 0 || tamanho > 6) return -234;
            String tam = setString(tamanho, 3);
            if (coordY < 0 || coordY > 9999) return -235;
            String cY = setString(coordY, 4);
            if (coordX < 0 || coordX > 9999) return -236;
            String cX = setString(coordX, 4);
            if (texto.length() < 1 || texto.length() > 255) return -237;
            if (campo < NUM_CAMPOS) {
                // Same layout as GerarTexto, with "9" in the font slot and the size as three
                // digits where GerarTexto writes "000"; size 3 gives "003".
                campos[campo] = rot + "9" + mH + mV + tam + cY + cX + texto;
                campo++;
                return 0;
            } else return -381;

        }
        return result;
    }

    @Override
    public int GerarTextoCourier(int rotacao, int symbol, int multH, int multV, int coordY, int coordX, String texto) {
        int result;
        if (ServicoE1.isAberto()) {
            if (ServicoE1.GetTipoComando() == 0) {
                String cmd = ServicoE1.getJSON("Etiqueta", "GerarTextoCourier", Integer.toString(rotacao), Integer.toString(symbol), Integer.toString(multH), Integer.toString(multV), Integer.toString(coordY), Integer.toString(coordX), texto);
                this.result = con.Escrever(cmd.getBytes(serviceCharset));
            } else if (ServicoE1.GetTipoComando() == 1) {
                String cmd = ServicoE1.getDelimitado("Etiqueta", "GerarTextoCourier", Integer.toString(rotacao), Integer.toString(symbol), Integer.toString(multH), Integer.toString(multV), Integer.toString(coordY), Integer.toString(coordX), texto);
                this.result = con.Escrever(cmd.getBytes(serviceCharset));
            }
            result = process(this.result);
        } else if (Conexao.getTipo() == Conexao.CONEXAO_SERVICO) {
            result = -403;
        } else {
            if (rotacao < 1 || rotacao > 4) return -241;
            String rot = Integer.toString(rotacao);
            if (multH < 0 || multH > 24) return -242;
            String mH = setMult(multH, 0);
            if (multV < 0 || multV > 24) return -243;
            String mV = setMult(multV, 0);
            // The symbol set is checked after the multipliers, so a call with a bad multiplier and
            // a bad symbol reports -242 or -243 first.
            if (symbol < 0 || symbol > 7) return -244;
            String sym = setString(symbol, 3);
            if (coordY < 0 || coordY > 9999) return -245;
            String cY = setString(coordY, 4);
            if (coordX < 0 || coordX > 9999) return -246;
            String cX = setString(coordX, 4);
            if (texto.length() < 1 || texto.length() > 255) return -247;
            if (campo < NUM_CAMPOS) {
                // ":" takes the font slot and the symbol set fills the three-digit slot, e.g.
                // symbol 5 becomes "005".
                campos[campo] = rot + ":" + mH + mV + sym + cY + cX + texto;
                campo++;
                return 0;
            } else return -381;

        }
        return result;
    }

    @Override
    public int GerarLinha(int coordY, int coordX, int comprimento, int altura) {
        int result;
        if (ServicoE1.isAberto()) {
            if (ServicoE1.GetTipoComando() == 0) {
                String cmd = ServicoE1.getJSON("Etiqueta", "GerarLinha", Integer.toString(coordY), Integer.toString(coordX), Integer.toString(comprimento), Integer.toString(altura));
                this.result = con.Escrever(cmd.getBytes(serviceCharset));
            } else if (ServicoE1.GetTipoComando() == 1) {
                String cmd = ServicoE1.getDelimitado("Etiqueta", "GerarLinha", Integer.toString(coordY), Integer.toString(coordX), Integer.toString(comprimento), Integer.toString(altura));
                this.result = con.Escrever(cmd.getBytes(serviceCharset));
            }
            result = process(this.result);
        } else if (Conexao.getTipo() == Conexao.CONEXAO_SERVICO) {
            result = -403;
        } else {
            if (coordY < 0 || coordY > 9999) return -251;
            String cY = setString(coordY, 4);
            if (coordX < 0 || coordX > 9999) return -252;
            String cX = setString(coordX, 4);
            if (comprimento < 0 || comprimento > 9999) return -253;
            String comp = setString(comprimento, 4);
            if (altura < 0 || altura > 9999) return -254;
            String alt = setString(altura, 4);
            if (campo < NUM_CAMPOS) {
                // Fixed prefix "1X11000", then Y, X, "l", length and height, each as four digits.
                // Example: 100, 50, 200, 3 stores "1X1100001000050l02000003".
                campos[campo] = "1X11000" + cY + cX + "l" + comp + alt;
                campo++;
                return 0;
            } else return -381;

        }
        return result;
    }

    @Override
    public int GerarBox(int coordY, int coordX, int comprimento, int altura, int grosBordasH, int grosBordasV) {
        int result;
        if (ServicoE1.isAberto()) {
            if (ServicoE1.GetTipoComando() == 0) {
                String cmd = ServicoE1.getJSON("Etiqueta", "GerarBox", Integer.toString(coordY), Integer.toString(coordX), Integer.toString(comprimento), Integer.toString(altura), Integer.toString(grosBordasH), Integer.toString(grosBordasV));
                this.result = con.Escrever(cmd.getBytes(serviceCharset));
            } else if (ServicoE1.GetTipoComando() == 1) {
                String cmd = ServicoE1.getDelimitado("Etiqueta", "GerarBox", Integer.toString(coordY), Integer.toString(coordX), Integer.toString(comprimento), Integer.toString(altura), Integer.toString(grosBordasH), Integer.toString(grosBordasV));
                this.result = con.Escrever(cmd.getBytes(serviceCharset));
            }
            result = process(this.result);
        } else if (Conexao.getTipo() == Conexao.CONEXAO_SERVICO) {
            result = -403;
        } else if (coordY < 0 || coordY > 9999) return -261;
        else {
            String cY = setString(coordY, 4);
            if (coordX < 0 || coordX > 9999) return -262;
            String cX = setString(coordX, 4);
            if (comprimento < 0 || comprimento > 9999) return -263;
            String comp = setString(comprimento, 4);
            if (altura < 0 || altura > 9999) return -264;
            String alt = setString(altura, 4);
            if (grosBordasH < 0 || grosBordasH > 9999) return -265;
            String gBH = setString(grosBordasH, 4);
            if (grosBordasV < 0 || grosBordasV > 9999) return -266;
            String gBV = setString(grosBordasV, 4);
            if (campo < NUM_CAMPOS) {
                // Same prefix as GerarLinha, with "b" and two further four-digit values for the
                // horizontal and vertical border thickness.
                campos[campo] = "1X11000" + cY + cX + "b" + comp + alt + gBH + gBV;
                campo++;
                return 0;
            } else return -381;
        }
        return result;
    }

    @Override
    public int GerarBarCode1D(int rotacao, int tipo, int largBarrasL, int largBarrasE, int altura, int coordY, int coordX, String codigo, int exibirStr) {
        int result;
        if (ServicoE1.isAberto()) {
            if (ServicoE1.GetTipoComando() == 0) {
                String cmd = ServicoE1.getJSON("Etiqueta", "GerarBarCode1D", Integer.toString(rotacao), Integer.toString(tipo), Integer.toString(largBarrasL), Integer.toString(largBarrasE), Integer.toString(altura), Integer.toString(coordY), Integer.toString(coordX), codigo, Integer.toString(exibirStr));
                this.result = con.Escrever(cmd.getBytes(serviceCharset));
            } else if (ServicoE1.GetTipoComando() == 1) {
                String cmd = ServicoE1.getDelimitado("Etiqueta", "GerarBarCode1D", Integer.toString(rotacao), Integer.toString(tipo), Integer.toString(largBarrasL), Integer.toString(largBarrasE), Integer.toString(altura), Integer.toString(coordY), Integer.toString(coordX), codigo, Integer.toString(exibirStr));
                this.result = con.Escrever(cmd.getBytes(serviceCharset));
            }
            result = process(this.result);
        } else if (Conexao.getTipo() == Conexao.CONEXAO_SERVICO) {
            result = -403;
        } else {
            String tip = "";
            if (rotacao < 1 || rotacao > 4) return -271;
            String rot = Integer.toString(rotacao);
            if (tipo < 0 || tipo > 22) return -272;
            String cod;
            // Chooses the type letter: exibirStr 0 gives the lowercase letter and any other value
            // gives the uppercase one. Types 4, 5 and 6 share 'e'/'E' and are told apart by the
            // prefix added to the code below.
            switch (tipo) {
                case 0:
                    if (exibirStr == 0) tip = "a";
                    else tip = "A";
                    break;
                case 1:
                    if (exibirStr == 0) tip = "b";
                    else tip = "B";
                    break;
                case 2:
                    if (exibirStr == 0) tip = "c";
                    else tip = "C";
                    break;
                case 3:
                    if (exibirStr == 0) tip = "d";
                    else tip = "D";
                    break;
                case 4:
                    if (exibirStr == 0) tip = "e";
                    else tip = "E";
                    break;
                case 5:
                    if (exibirStr == 0) tip = "e";
                    else tip = "E";
                    break;
                case 6:
                    if (exibirStr == 0) tip = "e";
                    else tip = "E";
                    break;
                case 7:
                    if (exibirStr == 0) tip = "f";
                    else tip = "F";
                    break;
                case 8:
                    if (exibirStr == 0) tip = "g";
                    else tip = "G";
                    break;
                case 9:
                    if (exibirStr == 0) tip = "h";
                    else tip = "H";
                    break;
                case 10:
                    if (exibirStr == 0) tip = "i";
                    else tip = "I";
                    break;
                case 11:
                    if (exibirStr == 0) tip = "j";
                    else tip = "J";
                    break;
                case 12:
                    if (exibirStr == 0) tip = "k";
                    else tip = "K";
                    break;
                case 13:
                    if (exibirStr == 0) tip = "l";
                    else tip = "L";
                    break;
                case 14:
                    if (exibirStr == 0) tip = "m";
                    else tip = "M";
                    break;
                case 15:
                    if (exibirStr == 0) tip = "n";
                    else tip = "N";
                    break;
                case 16:
                    if (exibirStr == 0) tip = "o";
                    else tip = "O";
                    break;
                case 17:
                    if (exibirStr == 0) tip = "p";
                    else tip = "p";
                    break;
                case 18:
                    if (exibirStr == 0) tip = "q";
                    else tip = "Q";
                    break;
                case 19:
                    if (exibirStr == 0) tip = "r";
                    else tip = "R";
                    break;
                case 20:
                    if (exibirStr == 0) tip = "s";
                    else tip = "S";
                    break;
                case 21:
                    if (exibirStr == 0) tip = "t";
                    else tip = "T";
                    break;
                case 22:
                    if (exibirStr == 0) tip = "v";
                    else tip = "v";
                    break;
            }
            if (largBarrasL < 0 || largBarrasL > 24) return -273;
            String lBL = setMult(largBarrasL, 0);
            if (largBarrasE < 0 || largBarrasE > 24) return -274;
            String lBE = setMult(largBarrasE, 0);
            if (altura < 0 || altura > 999) return -275;
            String alt = setString(altura, 3);
            if (coordY < 0 || coordY > 9999) return -276;
            String cY = setString(coordY, 4);
            if (coordX < 0 || coordX > 9999) return -277;
            String cX = setString(coordX, 4);
            // Types 4 to 6 allow one character fewer (254) because a prefix letter is prepended
            // below, which keeps the stored code within 255.
            if ((tipo >= 4 && tipo <= 6) && (codigo.length() < 1 || codigo.length() > 254)) {
                return -278;
            }
            if (!(tipo >= 4 && tipo <= 6) && (codigo.length() < 1 || codigo.length() > 255)) {
                return -278;
            }
            // The content check runs last. A non-zero code skips storing and becomes the value
            // returned at the end of the method.
            result = validarBarCode(tipo, codigo);
            if (result == 0) {
                // Types 4, 5 and 6 prepend "A", "B" or "C", e.g. type 5 with "xy" stores "Bxy".
                switch (tipo) {
                    case 4:
                        cod = "A" + codigo;
                        break;
                    case 5:
                        cod = "B" + codigo;
                        break;
                    case 6:
                        cod = "C" + codigo;
                        break;
                    default:
                        cod = codigo;
                        break;
                }
                if (campo < NUM_CAMPOS) {
                    // Example: rotation 1, type 0, exibirStr 1, widths 3 and 2, height 50, Y 10, X
                    // 20, "ABC" stores "1A3205000100020ABC".
                    campos[campo] = rot + tip + lBL + lBE + alt + cY + cX + cod;
                    campo++;
                    return 0;
                } else return -381;
            }
        }
        return result;
    }

    @Override
    public int GerarQRCodeAuto(int rotacao, int mult, int coordY, int coordX, String codigo) {
        int result;
        if (ServicoE1.isAberto()) {
            if (ServicoE1.GetTipoComando() == 0) {
                String cmd = ServicoE1.getJSON("Etiqueta", "GerarQRCodeAuto", Integer.toString(rotacao), Integer.toString(mult), Integer.toString(coordY), Integer.toString(coordX), codigo);
                this.result = con.Escrever(cmd.getBytes(serviceCharset));
            } else if (ServicoE1.GetTipoComando() == 1) {
                String cmd = ServicoE1.getDelimitado("Etiqueta", "GerarQRCodeAuto", Integer.toString(rotacao), Integer.toString(mult), Integer.toString(coordY), Integer.toString(coordX), codigo);
                this.result = con.Escrever(cmd.getBytes(serviceCharset));
            }
            result = process(this.result);
        } else if (Conexao.getTipo() == Conexao.CONEXAO_SERVICO) {
            result = -403;
        } else {
            if (rotacao < 1 || rotacao > 4) return -281;
            String rot = Integer.toString(rotacao);
            // mult 1..35 is encoded with setMult full 1, so 1..9 are digits and 10..35 are
            // 'A'..'Z'. The same character is written twice, once per axis.
            if (mult < 1 || mult > 35) return -282;
            String mul = setMult(mult, 1);
            if (coordY < 0 || coordY > 9999) return -283;
            String cY = setString(coordY, 4);
            if (coordX < 0 || coordX > 9999) return -284;
            String cX = setString(coordX, 4);
            if (codigo.length() < 1 || codigo.length() > 255)
                return -285;

            if (campo < NUM_CAMPOS) {
                // Unlike the other builders, this field ends with its own CR, and Imprime adds
                // another after it. Example: rotation 1, mult 4, Y 10, X 20, "X1" stores
                // "1W1d44000" + "00100020X1" followed by CR.
                campos[campo] = rot + "W1d" + mul + mul + "000" + cY + cX + codigo + new String(PPLA.CR);
                campo++;
                return 0;
            } else return -381;
        }
        return result;
    }

    @Override
    public int GerarQRCodeManual(int rotacao, int mult, int coordY, int coordX, int numModelo, int nvlCorErro, int numMascara, int input, int inputConfig, int numChars8bit, String codigo) {
        int result;
        if (ServicoE1.isAberto()) {
            if (ServicoE1.GetTipoComando() == 0) {
                String cmd = ServicoE1.getJSON("Etiqueta", "GerarQRCodeManual", Integer.toString(rotacao), Integer.toString(mult), Integer.toString(coordY), Integer.toString(coordX), Integer.toString(numModelo), Integer.toString(nvlCorErro), Integer.toString(numMascara), Integer.toString(input), Integer.toString(inputConfig), Integer.toString(numChars8bit), codigo);
                this.result = con.Escrever(cmd.getBytes(serviceCharset));
            } else if (ServicoE1.GetTipoComando() == 1) {
                String cmd = ServicoE1.getDelimitado("Etiqueta", "GerarQRCodeManual", Integer.toString(rotacao), Integer.toString(mult), Integer.toString(coordY), Integer.toString(coordX), Integer.toString(numModelo), Integer.toString(nvlCorErro), Integer.toString(numMascara), Integer.toString(input), Integer.toString(inputConfig), Integer.toString(numChars8bit), codigo);
                this.result = con.Escrever(cmd.getBytes(serviceCharset));
            }
            result = process(this.result);
        } else if (Conexao.getTipo() == Conexao.CONEXAO_SERVICO) {
            result = -403;
        } else {
            String nMA, nCE = "", in = "", inC = "", nC8;
            if (rotacao < 1 || rotacao > 4) return -291;
            String rot = Integer.toString(rotacao);
            if (mult < 1 || mult > 35) return -292;
            String mul = setMult(mult, 1);
            if (coordY < 0 || coordY > 9999) return -293;
            String cY = setString(coordY, 4);
            if (coordX < 0 || coordX > 9999) return -294;
            String cX = setString(coordX, 4);
            if (numModelo < 1 || numModelo > 2) return -295;
            String nMO = Integer.toString(numModelo);
            if (nvlCorErro < 0 || nvlCorErro > 3) return -296;
            // Error-correction level 0..3 maps to H, Q, M and L.
            switch (nvlCorErro) {
                case 0:
                    nCE = "H";
                    break;
                case 1:
                    nCE = "Q";
                    break;
                case 2:
                    nCE = "M";
                    break;
                case 3:
                    nCE = "L";
                    break;
            }
            if (numMascara < 0 || numMascara > 9) return -297;
            // Mask 9 is accepted but writes no mask digit; 0..8 write that digit.
            if ((numMascara >= 0) && (numMascara <= 8)) {
                nMA = Integer.toString(numMascara);
            } else nMA = "";
            if (input < 0 || input > 3) return -298;
            // input 0..3 maps to A, a, M and m.
            switch (input) {
                case 0:
                    in = "A";
                    break;
                case 1:
                    in = "a";
                    break;
                case 2:
                    in = "M";
                    break;
                case 3:
                    in = "m";
                    break;
            }
            if (inputConfig < 0 || inputConfig > 3) return -299;
            // inputConfig 0..3 maps to N, A, B and K.
            switch (inputConfig) {
                case 0:
                    inC = "N";
                    break;
                case 1:
                    inC = "A";
                    break;
                case 2:
                    inC = "B";
                    break;
                case 3:
                    inC = "K";
                    break;
            }
            // numChars8bit is checked (-300) and appended as four digits only when inputConfig is
            // 2; in every other mode it is ignored, even when out of range.
            if (inputConfig == 2) {
                if (numChars8bit < 0 || numChars8bit > 9999)
                    return -300;
                nC8 = setString(numChars8bit, 4);
            } else nC8 = "";
            if ((codigo.length() < 1) || (codigo.length() > 255))
                return -301;
            if (campo < NUM_CAMPOS) {
                // Layout: rotation, "W1D", mult twice, "000", Y, X, model, comma, level + mask +
                // input, comma, config + count, then data. Model 2, level 1, mask 9, input 0 and
                // config 0 give the middle part "2,QA,N".
                campos[campo] = rot + "W1D" + mul + mul + "000" + cY + cX + nMO + "," + nCE + nMA + in + "," + inC + nC8 + codigo;
                campo++;
                return 0;
            } else return -381;
        }
        return result;
    }

    @Override
    public int GerarMaxiCode(int rotacao, int coordY, int coordX, int priZip, int secZip, int country, int serClass, String codigo) {
        int result;
        if (ServicoE1.isAberto()) {
            if (ServicoE1.GetTipoComando() == 0) {
                String cmd = ServicoE1.getJSON("Etiqueta", "GerarMaxiCode", Integer.toString(rotacao), Integer.toString(coordY), Integer.toString(coordX), Integer.toString(priZip), Integer.toString(secZip), Integer.toString(country), Integer.toString(serClass), codigo);
                this.result = con.Escrever(cmd.getBytes(serviceCharset));
            } else if (ServicoE1.GetTipoComando() == 1) {
                String cmd = ServicoE1.getDelimitado("Etiqueta", "GerarMaxiCode", Integer.toString(rotacao), Integer.toString(coordY), Integer.toString(coordX), Integer.toString(priZip), Integer.toString(secZip), Integer.toString(country), Integer.toString(serClass), codigo);
                this.result = con.Escrever(cmd.getBytes(serviceCharset));
            }
            result = process(this.result);
        } else if (Conexao.getTipo() == Conexao.CONEXAO_SERVICO) {
            result = -403;
        } else {
            if (rotacao < 1 || rotacao > 4) return -311;
            String rot = Integer.toString(rotacao);
            if (coordY < 0 || coordY > 9999) return -312;
            String cY = setString(coordY, 4);
            if (coordX < 0 || coordX > 9999) return -313;
            String cX = setString(coordX, 4);
            if (priZip < 0 || priZip > 99999) return -314;
            String pZ = setString(priZip, 5);
            if (secZip < 0 || secZip > 9999) return -315;
            String sZ = setString(secZip, 4);
            if (country < 0 || country > 999) return -316;
            String ct = setString(country, 3);
            if (serClass < 0 || serClass > 999) return -317;
            String sC = setString(serClass, 3);
            // Data must be shorter than 85 characters, so 1..84 are accepted, unlike the 255 limit
            // of the other builders.
            if (codigo.length() < 1 || codigo.length() >= 85)
                return -318;
            if (campo < NUM_CAMPOS) {
                // The postal fields follow the coordinates at fixed widths: primary 5 digits,
                // secondary 4, country 3 and class 3, so a primary of 1234 becomes "01234".
                campos[campo] = rot + "u00000" + cY + cX + pZ + sZ + ct + sC + codigo;
                campo++;
                return 0;
            } else return -381;
        }
        return result;
    }

    @Override
    public int GerarDataMatrix(int rotacao, int mult, int coordY, int coordX, int rows, int columns, String codigo) {
        int result;
        if (ServicoE1.isAberto()) {
            if (ServicoE1.GetTipoComando() == 0) {
                String cmd = ServicoE1.getJSON("Etiqueta", "GerarDataMatrix", Integer.toString(rotacao), Integer.toString(mult), Integer.toString(coordY), Integer.toString(coordX), Integer.toString(rows), Integer.toString(columns), codigo);
                this.result = con.Escrever(cmd.getBytes(serviceCharset));
            } else if (ServicoE1.GetTipoComando() == 1) {
                String cmd = ServicoE1.getDelimitado("Etiqueta", "GerarDataMatrix", Integer.toString(rotacao), Integer.toString(mult), Integer.toString(coordY), Integer.toString(coordX), Integer.toString(rows), Integer.toString(columns), codigo);
                this.result = con.Escrever(cmd.getBytes(serviceCharset));
            }
            result = process(this.result);
        } else if (Conexao.getTipo() == Conexao.CONEXAO_SERVICO) {
            result = -403;
        } else {
            if (rotacao < 1 || rotacao > 4) return -321;
            String rot = Integer.toString(rotacao);
            if (mult < 0 || mult > 24) return -322;
            String mul = setMult(mult, 0);
            if (coordY < 0 || coordY > 9999) return -323;
            String cY = setString(coordY, 4);
            if (coordX < 0 || coordX > 9999) return -324;
            String cX = setString(coordX, 4);
            // Rows and columns must be even numbers in 0..998, written as three digits (16 gives
            // "016"); an odd value returns -325 or -326.
            if (rows < 0 || rows > 999 || rows % 2 != 0) return -325;
            String row = setString(rows, 3);
            if (columns < 0 || columns > 999 || columns % 2 != 0) return -326;
            String col = setString(columns, 3);
            if (codigo.length() < 1 || codigo.length() > 255)
                return -327;
            if (campo < NUM_CAMPOS) {
                // The fixed "2000" sits between the coordinates and the row and column counts;
                // mult is written twice as in the QR builders.
                campos[campo] = rot + "W1c" + mul + mul + "000" + cY + cX + "2000" + row + col + codigo;
                campo++;
                return 0;
            } else return -381;
        }
        return result;
    }

    @Override
    public int GerarDataBar(int rotacao, int barRatio, int altura, int coordY, int coordX, int tipo, int pxMult, String numLinData, String codigo) {
        int result;
        if (ServicoE1.isAberto()) {
            if (ServicoE1.GetTipoComando() == 0) {
                String cmd = ServicoE1.getJSON("Etiqueta", "GerarDataBar", Integer.toString(rotacao), Integer.toString(barRatio), Integer.toString(altura), Integer.toString(coordY), Integer.toString(coordX), Integer.toString(tipo), Integer.toString(pxMult), numLinData, codigo);
                this.result = con.Escrever(cmd.getBytes(serviceCharset));
            } else if (ServicoE1.GetTipoComando() == 1) {
                String cmd = ServicoE1.getDelimitado("Etiqueta", "GerarDataBar", Integer.toString(rotacao), Integer.toString(barRatio), Integer.toString(altura), Integer.toString(coordY), Integer.toString(coordX), Integer.toString(tipo), Integer.toString(pxMult), numLinData, codigo);
                this.result = con.Escrever(cmd.getBytes(serviceCharset));
            }
            result = process(this.result);
        } else if (Conexao.getTipo() == Conexao.CONEXAO_SERVICO) {
            result = -403;
        } else {
            String tip = "";
            if (rotacao < 1 || rotacao > 4) return -331;
            String rot = Integer.toString(rotacao);
            if (barRatio < 1 || barRatio > 9) return -332;
            String bR = Integer.toString(barRatio);
            if (altura < 0 || altura > 999) return -333;
            String alt = setString(altura, 3);
            if (coordY < 0 || coordY > 9999) return -334;
            String cY = setString(coordY, 4);
            if (coordX < 0 || coordX > 9999) return -335;
            String cX = setString(coordX, 4);
            if (tipo < 0 || tipo > 4) return -336;
            // tipo 0..4 maps to R, L, S, T and D, placed right after the coordinates.
            switch (tipo) {
                case 0:
                    tip = "R";
                    break;
                case 1:
                    tip = "L";
                    break;
                case 2:
                    tip = "S";
                    break;
                case 3:
                    tip = "T";
                    break;
                case 4:
                    tip = "D";
                    break;
            }
            if (pxMult < 1 || pxMult > 9) return -337;
            String pxM = Integer.toString(pxMult);
            if (numLinData.length() < 1 || numLinData.length() > 13) return -338;
            int flag = 0;
            // numLinData must be 1..13 ASCII digits; the first non-digit ends the scan and returns
            // -339.
            for (int i = 0; i < numLinData.length(); i++) {
                if (!(numLinData.charAt(i) >= 0x30 && numLinData.charAt(i) <= 0x39)) {
                    flag = 1;
                    break;
                }
            }
            if (flag != 0) return -339;
            if (codigo.length() < 1 || codigo.length() > 255)
                return -340;
            if (campo < NUM_CAMPOS) {
                // barRatio is written twice, then height, Y, X, type, pixel multiplier, "00", the
                // digits, and a "|" before codigo.
                campos[campo] = rot + "W1k" + bR + bR + alt + cY + cX + tip + pxM + "00" + numLinData + "|" + codigo;
                campo++;
                return 0;
            } else return -381;

        }
        return result;
    }

    @Override
    public int GerarDataBarExpanded(int rotacao, int barRatio, int altura, int coordY, int coordX, int pxMult, int segsRow, String alphanumeric, String codigo) {
        int result;
        if (ServicoE1.isAberto()) {
            if (ServicoE1.GetTipoComando() == 0) {
                String cmd = ServicoE1.getJSON("Etiqueta", "GerarDataBarExpanded", Integer.toString(rotacao), Integer.toString(barRatio), Integer.toString(altura), Integer.toString(coordY), Integer.toString(coordX), Integer.toString(pxMult), Integer.toString(segsRow), alphanumeric, codigo);
                this.result = con.Escrever(cmd.getBytes(serviceCharset));
            } else if (ServicoE1.GetTipoComando() == 1) {
                String cmd = ServicoE1.getDelimitado("Etiqueta", "GerarDataBarExpanded", Integer.toString(rotacao), Integer.toString(barRatio), Integer.toString(altura), Integer.toString(coordY), Integer.toString(coordX), Integer.toString(pxMult), Integer.toString(segsRow), alphanumeric, codigo);
                this.result = con.Escrever(cmd.getBytes(serviceCharset));
            }
            result = process(this.result);
        } else if (Conexao.getTipo() == Conexao.CONEXAO_SERVICO) {
            result = -403;
        } else {
            if (rotacao < 1 || rotacao > 4) return -341;
            String rot = Integer.toString(rotacao);
            if (barRatio < 1 || barRatio > 9) return -342;
            String bR = Integer.toString(barRatio);
            if (altura < 0 || altura > 999) return -343;
            String alt = setString(altura, 3);
            if (coordY < 0 || coordY > 9999) return -344;
            String cY = setString(coordY, 4);
            if (coordX < 0 || coordX > 9999) return -345;
            String cX = setString(coordX, 4);
            if (pxMult < 1 || pxMult > 9) return -346;
            String pxM = Integer.toString(pxMult);
            // Segments per row must be even within 2..22 and are written as two digits, e.g. 6
            // gives "06".
            if (segsRow < 2 || segsRow > 22 || segsRow % 2 != 0)
                return -347;
            String sR = setString(segsRow, 2);
            // alphanumeric must be non-empty (-348) and contain digits only (-349).
            if (alphanumeric.length() == 0) return -348;
            int flag = 0;
            for (int i = 0; i < alphanumeric.length(); i++) {
                if (!(alphanumeric.charAt(i) >= 0x30 && alphanumeric.charAt(i) <= 0x39)) {
                    flag = 1;
                    break;
                }
            }
            if (flag != 0)
                return -349;
            if (codigo.length() < 1 || codigo.length() > 255)
                return -350;
            if (campo < NUM_CAMPOS) {
                // Same frame as GerarDataBar, with the type fixed to "E" and the segment count
                // placed before the digits.
                campos[campo] = rot + "W1k" + bR + bR + alt + cY + cX + "E" + pxM + "00" + sR + alphanumeric + "|" + codigo;
                campo++;
                return 0;
            } else return -381;
        }
        return result;
    }

    @Override
    public int GerarPDF417(int rotacao, int multH, int multV, int coordY, int coordX, int tipo, int secLevel, int aspRatio, int rowNum, int colNum, String codigo) {
        int result;
        if (ServicoE1.isAberto()) {
            if (ServicoE1.GetTipoComando() == 0) {
                String cmd = ServicoE1.getJSON("Etiqueta", "GerarPDF417", Integer.toString(rotacao), Integer.toString(multH), Integer.toString(multV), Integer.toString(coordY), Integer.toString(coordX), Integer.toString(tipo), Integer.toString(secLevel), Integer.toString(aspRatio), Integer.toString(rowNum), Integer.toString(colNum), codigo);
                this.result = con.Escrever(cmd.getBytes(serviceCharset));
            } else if (ServicoE1.GetTipoComando() == 1) {
                String cmd = ServicoE1.getDelimitado("Etiqueta", "GerarPDF417", Integer.toString(rotacao), Integer.toString(multH), Integer.toString(multV), Integer.toString(coordY), Integer.toString(coordX), Integer.toString(tipo), Integer.toString(secLevel), Integer.toString(aspRatio), Integer.toString(rowNum), Integer.toString(colNum), codigo);
                this.result = con.Escrever(cmd.getBytes(serviceCharset));
            }
            result = process(this.result);
        } else if (Conexao.getTipo() == Conexao.CONEXAO_SERVICO) {
            result = -403;
        } else {
            String tip = "";
            if (rotacao < 1 || rotacao > 4) return -351;
            String rot = Integer.toString(rotacao);
            if (multH < 0 || multH > 24) return -352;
            String mH = setMult(multH, 0);
            if (multV < 0 || multV > 24) return -353;
            String mV = setMult(multV, 0);
            if (coordY < 0 || coordY > 9999) return -354;
            String cY = setString(coordY, 4);
            if (coordX < 0 || coordX > 9999) return -355;
            String cX = setString(coordX, 4);
            // tipo 0 writes "F" and 1 writes "T".
            if (tipo < 0 || tipo > 1) return -356;
            switch (tipo) {
                case 0:
                    tip = "F";
                    break;
                case 1:
                    tip = "T";
                    break;
            }
            if (secLevel < 0 || secLevel > 8) return -357;
            String sL = Integer.toString(secLevel);
            if (aspRatio < 0 || aspRatio > 99) return -358;
            String aR = setString(aspRatio, 2);
            // rowNum accepts 0 or 3..90, so 1 and 2 return -359. Both it and colNum (0..30) are
            // written as two digits each.
            if ((rowNum < 3 || rowNum > 90) && rowNum != 0)
                return -359;
            String rN = setString(rowNum, 2);
            if (colNum < 0 || colNum > 30) return -360;
            String cN = setString(colNum, 2);
            if (codigo.length() < 1 || codigo.length() > 255)
                return -361;
            if (campo < NUM_CAMPOS) {
                // Layout: rotation, "z", two multipliers, "000", Y, X, type letter, security
                // digit, then aspect, rows and columns as two digits each, then data.
                campos[campo] = rot + "z" + mH + mV + "000" + cY + cX + tip + sL + aR + rN + cN + codigo;
                campo++;
                return 0;
            } else return -381;

        }
        return result;
    }

    @Override
    public int GerarImagem(int coordY, int coordX, String nome) {
        int result;
        if (ServicoE1.isAberto()) {
            if (ServicoE1.GetTipoComando() == 0) {
                String cmd = ServicoE1.getJSON("Etiqueta", "GerarImagem", Integer.toString(coordY), Integer.toString(coordX), nome);
                this.result = con.Escrever(cmd.getBytes(serviceCharset));
            } else if (ServicoE1.GetTipoComando() == 1) {
                String cmd = ServicoE1.getDelimitado("Etiqueta", "GerarImagem", Integer.toString(coordY), Integer.toString(coordX), nome);
                this.result = con.Escrever(cmd.getBytes(serviceCharset));
            }
            result = process(this.result);
        } else if (Conexao.getTipo() == Conexao.CONEXAO_SERVICO) {
            result = -403;
        } else if (coordY < 0 || coordY > 9999) return -371;
        else {
            String cY = setString(coordY, 4);
            if (coordX < 0 || coordX > 9999) return -372;
            String cX = setString(coordX, 4);
            // The name must be 1..16 ASCII letters or digits; the first other character returns
            // -374.
            if (nome.length() < 1 || nome.length() > 16)
                return -373;
            for (int i = 0; i < nome.length(); i++) {
                if (!(nome.charAt(i) >= 0x30 && nome.charAt(i) <= 0x39) && !(nome.charAt(i) >= 0x41 && nome.charAt(i) <= 0x5a) && !(nome.charAt(i) >= 0x61 && nome.charAt(i) <= 0x7a))
                    return -374;
            }
            if (campo < NUM_CAMPOS) {
                // Prefix "1Y11000", then four-digit Y and X and the name.
                campos[campo] = "1Y11000" + cY + cX + nome;
                campo++;
                return 0;
            } else return -381;

        }
        return result;
    }

    @Override
    public int Limpa(int keepProps) {
        int result;
        if (ServicoE1.isAberto()) {
            if (ServicoE1.GetTipoComando() == 0) {
                String cmd = ServicoE1.getJSON("Etiqueta", "Limpa", Integer.toString(keepProps));
                this.result = con.Escrever(cmd.getBytes(serviceCharset));
            } else if (ServicoE1.GetTipoComando() == 1) {
                String cmd = ServicoE1.getDelimitado("Etiqueta", "Limpa", Integer.toString(keepProps));
                this.result = con.Escrever(cmd.getBytes(serviceCharset));
            }
            result = process(this.result);
        } else if (Conexao.getTipo() == Conexao.CONEXAO_SERVICO) {
            result = -403;
        } else {
            // 0 restores every setting to the constructor defaults and 1 keeps them; both then
            // drop all pending fields. Any other value returns -382 before the fields are cleared,
            // so nothing changes.
            switch (keepProps) {
                case 0:
                    result = 0;
                    medida = 0;
                    backfeed = 250;
                    printStPos = 220;
                    sensor = 0;
                    modoContinuo = 0;
                    length = 0;
                    offsetLinha = 0;
                    offsetColuna = 0;
                    velImpressao = 2;
                    largPixel = 1;
                    altPixel = 1;
                    calor = 9;
                    qtde = 1;
                    cortarZero = 1;
                    logicImgMode = 1;
                    mirror = 0;
                    break;
                case 1:
                    result = 0;
                    break;
                default:
                    return -382;
            }
            // Only the used slots are nulled, then campo goes back to 0 so the next builder writes
            // at index 0.
            for (int i = 0; i < campo; i++) {
                campos[i] = null;
            }
            campo = 0;
        }
        return result;
    }

    @Override
    public int Imprime(int tipo, String modelo, String conexao, int param) {
        int result;
        if (ServicoE1.isAberto()) {
            if (ServicoE1.GetTipoComando() == 0) {
                String cmd = ServicoE1.getJSON("Etiqueta", "Imprime", Integer.toString(tipo), modelo, conexao, Integer.toString(param));
                this.result = con.Escrever(cmd.getBytes(serviceCharset));
            } else if (ServicoE1.GetTipoComando() == 1) {
                String cmd = ServicoE1.getDelimitado("Etiqueta", "Imprime", Integer.toString(tipo), modelo, conexao, Integer.toString(param));
                this.result = con.Escrever(cmd.getBytes(serviceCharset));
            }
            result = process(this.result);
        } else if (Conexao.getTipo() == Conexao.CONEXAO_SERVICO) {
            result = -403;
        } else {
            result = AbreConexao(tipo, modelo, conexao, param);
            if (result == 0) {
                // Imprime never clears campos, so calling this again resends the same label unless
                // Limpa runs in between.
                this.result = Imprime();
                if (this.result != 0) {
                    result = this.result;
                } else {
                    int fecha = FechaConexao();
                    if (fecha != 0) {
                        result = fecha;
                    } else {
                        result = 0;
                    }
                }
            }
        }
        return result;
    }

    @Override
    public int Reset(int tipo, String modelo, String conexao, int param) {
        int result;
        if (ServicoE1.isAberto()) {
            if (ServicoE1.GetTipoComando() == 0) {
                String cmd = ServicoE1.getJSON("Etiqueta", "Reset", Integer.toString(tipo), modelo, conexao, Integer.toString(param));
                this.result = con.Escrever(cmd.getBytes(serviceCharset));
            } else if (ServicoE1.GetTipoComando() == 1) {
                String cmd = ServicoE1.getDelimitado("Etiqueta", "Reset", Integer.toString(tipo), modelo, conexao, Integer.toString(param));
                this.result = con.Escrever(cmd.getBytes(serviceCharset));
            }
            result = process(this.result);
        } else if (Conexao.getTipo() == Conexao.CONEXAO_SERVICO) {
            result = -403;
        } else {
            result = AbreConexao(tipo, modelo, conexao, param);
            if (result == 0) {
                // Reset() sends SOH RESET; a negative write result is reported as -44 and leaves
                // the connection open.
                this.result = Reset();
                if (this.result != 0) {
                    result = this.result;
                } else {
                    int fecha = FechaConexao();
                    if (fecha != 0) {
                        result = fecha;
                    } else {
                        result = 0;
                    }
                }
            }
        }
        return result;
    }

    @Override
    public String Status(int tipo, String modelo, String conexao, int param) {
        int result;
        String retorno;
        if (ServicoE1.isAberto()) {
            if (ServicoE1.GetTipoComando() == 0) {
                String cmd = ServicoE1.getJSON("Etiqueta", "Status", Integer.toString(tipo), modelo, conexao, Integer.toString(param));
                this.result = con.Escrever(cmd.getBytes(serviceCharset));
            } else if (ServicoE1.GetTipoComando() == 1) {
                String cmd = ServicoE1.getDelimitado("Etiqueta", "Status", Integer.toString(tipo), modelo, conexao, Integer.toString(param));
                this.result = con.Escrever(cmd.getBytes(serviceCharset));
            }
            result = process(this.result);
            // On the service path the caller receives "-406" as text; the real answer is in
            // serviceResult.
            retorno = Integer.toString(result);
        } else if (Conexao.getTipo() == Conexao.CONEXAO_SERVICO) {
            retorno = Integer.toString(-403);
        } else {
            result = AbreConexao(tipo, modelo, conexao, param);
            // A failed open returns its code as text, so an unknown model gives "-3".
            if (result != 0) {
                retorno = new String(signNum(result));
            } else {
                String retornaDados = Status();
                // The connection is closed even when Status() produced an error string, and a
                // close failure replaces the returned data with the close code.
                result = FechaConexao();
                if (result != 0) {
                    retorno = new String(signNum(result));
                } else retorno = new String(retornaDados);
            }
        }
        return retorno;
    }

    @Override
    public String StatusEPL(int tipo, String modelo, String conexao, int param) {
        int result;
        String retorno;


        // There is no service-forwarding branch here; only the connection type is checked, and a
        // service-type connection returns "-403".
        if (Conexao.getTipo() == Conexao.CONEXAO_SERVICO) {
            retorno = Integer.toString(-403);
        } else {
            result = AbreConexao(tipo, modelo, conexao, param);
            if (result != 0) {
                retorno = new String(signNum(result));
            } else {
                String retornaDados = StatusEPL();
                result = FechaConexao();
                if (result != 0) {
                    retorno = new String(signNum(result));
                } else retorno = new String(retornaDados);
            }
        }
        return retorno;
    }

    @Override
    public int Feed(int tipo, String modelo, String conexao, int param) {
        int result;
        if (ServicoE1.isAberto()) {
            if (ServicoE1.GetTipoComando() == 0) {
                String cmd = ServicoE1.getJSON("Etiqueta", "Feed", Integer.toString(tipo), modelo, conexao, Integer.toString(param));
                this.result = con.Escrever(cmd.getBytes(serviceCharset));
            } else if (ServicoE1.GetTipoComando() == 1) {
                String cmd = ServicoE1.getDelimitado("Etiqueta", "Feed", Integer.toString(tipo), modelo, conexao, Integer.toString(param));
                this.result = con.Escrever(cmd.getBytes(serviceCharset));
            }
            result = process(this.result);
        } else if (Conexao.getTipo() == Conexao.CONEXAO_SERVICO) {
            result = -403;
        } else {
            result = AbreConexao(tipo, modelo, conexao, param);
            if (result == 0) {
                // Feed() sends STX FEED with two CRs and reports -44 only when that write returns
                // a negative code.
                this.result = Feed();
                if (this.result != 0) {
                    result = this.result;
                } else {
                    int fecha = FechaConexao();
                    if (fecha != 0) {
                        result = fecha;
                    } else {
                        result = 0;
                    }
                }
            }
        }
        return result;
    }

    @Override
    public int Teste(int tipo, String modelo, String conexao, int param) {
        int result;
        if (ServicoE1.isAberto()) {
            if (ServicoE1.GetTipoComando() == 0) {
                String cmd = ServicoE1.getJSON("Etiqueta", "Teste", Integer.toString(tipo), modelo, conexao, Integer.toString(param));
                this.result = con.Escrever(cmd.getBytes(serviceCharset));
            } else if (ServicoE1.GetTipoComando() == 1) {
                String cmd = ServicoE1.getDelimitado("Etiqueta", "Teste", Integer.toString(tipo), modelo, conexao, Integer.toString(param));
                this.result = con.Escrever(cmd.getBytes(serviceCharset));
            }
            result = process(this.result);
        } else if (Conexao.getTipo() == Conexao.CONEXAO_SERVICO) {
            result = -403;
        } else {
            result = AbreConexao(tipo, modelo, conexao, param);
            if (result == 0) {
                // Same open, command, close sequence, using the TESTE command.
                this.result = Teste();
                if (this.result != 0) {
                    result = this.result;
                } else {
                    int fecha = FechaConexao();
                    if (fecha != 0) {
                        result = fecha;
                    } else {
                        result = 0;
                    }
                }
            }
        }
        return result;
    }

    @Override
    public String MemoryStatus(int tipo, String modelo, String conexao, int param, int tipoDados) {
        int result;
        String retorno;
        if (ServicoE1.isAberto()) {
            if (ServicoE1.GetTipoComando() == 0) {
                String cmd = ServicoE1.getJSON("Etiqueta", "MemoryStatus", Integer.toString(tipo), modelo, conexao, Integer.toString(param), Integer.toString(tipoDados));
                this.result = con.Escrever(cmd.getBytes(serviceCharset));
            } else if (ServicoE1.GetTipoComando() == 1) {
                String cmd = ServicoE1.getDelimitado("Etiqueta", "MemoryStatus", Integer.toString(tipo), modelo, conexao, Integer.toString(param), Integer.toString(tipoDados));
                this.result = con.Escrever(cmd.getBytes(serviceCharset));
            }
            result = process(this.result);
            retorno = Integer.toString(result);
        } else if (Conexao.getTipo() == Conexao.CONEXAO_SERVICO) {
            retorno = Integer.toString(-403);
        } else {
            result = AbreConexao(tipo, modelo, conexao, param);
            if (result != 0) {
                retorno = new String(signNum(result));
            } else {
                // tipoDados is validated inside MemoryStatus(int) after the port is open, so a bad
                // value still opens and closes the connection and then returns "-198".
                String retornaDados = MemoryStatus(tipoDados);
                result = FechaConexao();
                if (result != 0) {
                    retorno = new String(signNum(result));
                } else retorno = new String(retornaDados);
            }
        }
        return retorno;
    }

    @Override
    public int LimpaMemoria(int tipo, String modelo, String conexao, int param) {
        int result;
        if (ServicoE1.isAberto()) {
            if (ServicoE1.GetTipoComando() == 0) {
                String cmd = ServicoE1.getJSON("Etiqueta", "LimpaMemoria", Integer.toString(tipo), modelo, conexao, Integer.toString(param));
                this.result = con.Escrever(cmd.getBytes(serviceCharset));
            } else if (ServicoE1.GetTipoComando() == 1) {
                String cmd = ServicoE1.getDelimitado("Etiqueta", "LimpaMemoria", Integer.toString(tipo), modelo, conexao, Integer.toString(param));
                this.result = con.Escrever(cmd.getBytes(serviceCharset));
            }
            result = process(this.result);
        } else if (Conexao.getTipo() == Conexao.CONEXAO_SERVICO) {
            result = -403;
        } else {
            result = AbreConexao(tipo, modelo, conexao, param);
            if (result == 0) {
                // LimpaMemoria() takes no argument, so the only failure after opening is a
                // negative write result mapped to -44.
                this.result = LimpaMemoria();
                if (this.result != 0) {
                    result = this.result;
                } else {
                    int fecha = FechaConexao();
                    if (fecha != 0) {
                        result = fecha;
                    } else {
                        result = 0;
                    }
                }
            }
        }
        return result;
    }

    @Override
    public int LimpaModulo(int tipo, String modelo, String conexao, int param, int modulo) {
        int result;
        if (ServicoE1.isAberto()) {
            if (ServicoE1.GetTipoComando() == 0) {
                String cmd = ServicoE1.getJSON("Etiqueta", "LimpaModulo", Integer.toString(tipo), modelo, conexao, Integer.toString(param), Integer.toString(modulo));
                this.result = con.Escrever(cmd.getBytes(serviceCharset));
            } else if (ServicoE1.GetTipoComando() == 1) {
                String cmd = ServicoE1.getDelimitado("Etiqueta", "LimpaModulo", Integer.toString(tipo), modelo, conexao, Integer.toString(param), Integer.toString(modulo));
                this.result = con.Escrever(cmd.getBytes(serviceCharset));
            }
            result = process(this.result);
        } else if (Conexao.getTipo() == Conexao.CONEXAO_SERVICO) {
            result = -403;
        } else if (modulo < 0 || modulo > 1) {
            result = -199;
        } else {
            result = AbreConexao(tipo, modelo, conexao, param);
            if (result == 0) {
                this.result = LimpaModulo(modulo);
                if (this.result != 0) {
                    result = this.result;
                } else {
                    int fecha = FechaConexao();
                    if (fecha != 0) {
                        result = fecha;
                    } else {
                        result = 0;
                    }
                }
            }
        }
        return result;
    }

    @Override
    public int EnviaImagem(int tipo, String modelo, String conexao, int param, int modulo, int formato, String nome, String arquivo) {
        int result;
        if (ServicoE1.isAberto()) {
            if (ServicoE1.GetTipoComando() == 0) {
                String cmd = ServicoE1.getJSON("Etiqueta", "EnviaImagem", Integer.toString(tipo), modelo, conexao, Integer.toString(param), Integer.toString(modulo), Integer.toString(formato), nome, arquivo);
                this.result = con.Escrever(cmd.getBytes(serviceCharset));
            } else if (ServicoE1.GetTipoComando() == 1) {
                String cmd = ServicoE1.getDelimitado("Etiqueta", "EnviaImagem", Integer.toString(tipo), modelo, conexao, Integer.toString(param), Integer.toString(modulo), Integer.toString(formato), nome, arquivo);
                this.result = con.Escrever(cmd.getBytes(serviceCharset));
            }
            result = process(this.result);
        } else if (Conexao.getTipo() == Conexao.CONEXAO_SERVICO) {
            result = -403;
        } else {
            // There is no early validation: module, format, name and file are all checked by
            // EnviaImagem(int, int, String, String) after the port is open, so those errors come
            // back with the connection already used.
            result = AbreConexao(tipo, modelo, conexao, param);
            if (result == 0) {
                this.result = EnviaImagem(modulo, formato, nome, arquivo);
                if (this.result != 0) {
                    result = this.result;
                    // The close result is discarded so that the command's own error code is what
                    // comes back.
                    FechaConexao();
                } else {
                    int fecha = FechaConexao();
                    if (fecha != 0) {
                        result = fecha;
                    } else {
                        result = 0;
                    }
                }
            }
        }
        return result;
    }

    @Override
    public int ExcluiImagem(int tipo, String modelo, String conexao, int param, int modulo, String nome) {
        int result;
        if (ServicoE1.isAberto()) {
            if (ServicoE1.GetTipoComando() == 0) {
                String cmd = ServicoE1.getJSON("Etiqueta", "ExcluiImagem", Integer.toString(tipo), modelo, conexao, Integer.toString(param), Integer.toString(modulo), nome);
                this.result = con.Escrever(cmd.getBytes(serviceCharset));
            } else if (ServicoE1.GetTipoComando() == 1) {
                String cmd = ServicoE1.getDelimitado("Etiqueta", "ExcluiImagem", Integer.toString(tipo), modelo, conexao, Integer.toString(param), Integer.toString(modulo), nome);
                this.result = con.Escrever(cmd.getBytes(serviceCharset));
            }
            result = process(this.result);
        } else if (Conexao.getTipo() == Conexao.CONEXAO_SERVICO) {
            result = -403;
        } else {
            result = AbreConexao(tipo, modelo, conexao, param);
            if (result == 0) {
                this.result = ExcluiImagem(modulo, nome);
                if (this.result != 0) {
                    result = this.result;
                    // The close result is discarded here too; a bad module or name returns -205 to
                    // -207 after the connection has been opened and closed.
                    FechaConexao();
                } else {
                    int fecha = FechaConexao();
                    if (fecha != 0) {
                        result = fecha;
                    } else {
                        result = 0;
                    }
                }
            }
        }
        return result;
    }

    @Override
    public String GetVersaoDLL() {
        int result;
        String retorno;
        if (ServicoE1.isAberto()) {
            if (ServicoE1.GetTipoComando() == 0) {
                String cmd = ServicoE1.getJSON("Etiqueta", "GetVersaoDLL");
                this.result = con.Escrever(cmd.getBytes(serviceCharset));
            } else if (ServicoE1.GetTipoComando() == 1) {
                String cmd = ServicoE1.getDelimitado("Etiqueta", "GetVersaoDLL");
                this.result = con.Escrever(cmd.getBytes(serviceCharset));
            }
            result = process(this.result);
            retorno = Integer.toString(result);
        } else if (Conexao.getTipo() == Conexao.CONEXAO_SERVICO) {
            retorno = Integer.toString(-403);
        } else {
            // The local path returns the VERSION constant without any connection.
            retorno = VERSION;
        }

        return retorno;
    }

    @Override
    public int[] DirectIO(int tipo, String modelo, String conexao, int param, byte[] writeData, int writeNum, byte[] readData, int readNum, boolean skipOpenClose) {
        // This local serviceResult shadows the field, so DirectIO never changes what
        // getServiceResult reports.
        int serviceResult = -9999;
        int result;
        int qtdEscrito;
        int retorno[] = new int[3]; //rc = status, writeL = retorno da conexão escrita , readL = retorno da conexão leitura
        // Raw I/O is not forwarded: an open service and a service-type connection both return
        // {-407, 0, 0}.
        if (ServicoE1.isAberto()) {
            serviceResult = -407;
            retorno[0] = serviceResult;
            retorno[1] = 0;
            retorno[2] = 0;
        } else if (Conexao.getTipo() == Conexao.CONEXAO_SERVICO) {
            serviceResult = -407;
            retorno[0] = serviceResult;
            retorno[1] = 0;
            retorno[2] = 0;
        } else {
            // Null buffers become empty and negative counts become zero, so writeNum 0 writes an
            // empty array and readNum 0 skips the read.
            if (writeData == null) writeData = new byte[0];
            if (writeNum < 0) writeNum = 0;

            if (readData == null) readData = new byte[0];
            if (readNum < 0) readNum = 0;


            // skipOpenClose true assumes the caller already holds an open connection, as
            // DespejarArquivo does for every file line.
            if (!skipOpenClose) {
                result = AbreConexao(tipo, modelo, conexao, param);
                if (result != 0) {
                    serviceResult = result;
                    retorno[0] = serviceResult;
                    retorno[1] = 0;
                    retorno[2] = 0;
                    return retorno;
                }
            }

            // Arrays.copyOf truncates writeData to writeNum bytes, or pads it with zero bytes when
            // writeNum is larger; 3 data bytes with writeNum 5 sends two trailing zeros.
            qtdEscrito = con.Escrever(Arrays.copyOf(writeData, writeNum));

            // -9999 marks that no read took place; below it becomes status 0 when readNum was 0.
            result = -9999;
            if (readNum > 0) {
                // readNum only decides whether a read happens; the number of bytes copied is
                // limited by readData's length, not by readNum.
                result = LeImpressora();
            }

            if (!skipOpenClose) {
                int rc = FechaConexao();
                if (rc != 0) {
                    serviceResult = rc;
                    retorno[0] = serviceResult;
                    retorno[1] = qtdEscrito;
                    // On a close failure the reply is not copied, but the third slot still reports
                    // how many bytes would have fitted (the smaller of the reply and buffer
                    // lengths), or 0 if the read failed.
                    retorno[2] = (result == 0 ? rRet.length > readData.length ? readData.length : rRet.length : 0);
                    return retorno;

                }
            }


            if (result == 0) {
                // The buffer is zeroed first so bytes past the reply stay 0.
                Arrays.fill(readData, (byte) 0);

                int i;
                // CR bytes become LF while copying. Example: a 4-byte reply with 0x0D at index 2
                // and a 10-byte buffer yields {0, written, 4} with 0x0A at index 2.
                for (i = 0; i < rRet.length && i < readData.length; i++) {
                    if (rRet[i] == 0x0D) {
                        readData[i] = 0x0A;
                    } else {
                        readData[i] = rRet[i];
                    }
                }
                serviceResult = 0;
                retorno[0] = serviceResult;
                retorno[1] = qtdEscrito;
                retorno[2] = i;
            } else {
                serviceResult = result;
                // A failed read is reported only when a read was requested; with readNum 0 the
                // -9999 marker turns into success.
                if (readNum <= 0) {
                    serviceResult = 0;
                }
                retorno[0] = serviceResult;
                retorno[1] = qtdEscrito;
                retorno[2] = 0;
            }
        }
        return retorno;
    }

    @Override
    public int DespejarArquivo(int tipo, String modelo, String conexao, int param, String caminho) {
        int result;
        if (ServicoE1.isAberto()) {
            if (ServicoE1.GetTipoComando() == 0) {
                String cmd = ServicoE1.getJSON("Etiqueta", "DespejarArquivo", Integer.toString(tipo), modelo, conexao, Integer.toString(param), caminho);
                this.result = con.Escrever(cmd.getBytes(serviceCharset));
            } else if (ServicoE1.GetTipoComando() == 1) {
                String cmd = ServicoE1.getDelimitado("Etiqueta", "DespejarArquivo", Integer.toString(tipo), modelo, conexao, Integer.toString(param), caminho);
                this.result = con.Escrever(cmd.getBytes(serviceCharset));
            }
            result = process(this.result);
        } else if (Conexao.getTipo() == Conexao.CONEXAO_SERVICO) {
            result = -403;
        } else {
            String linha;
            String linhaEnviar;
            int qtdEscrever = 0;
            int qtdEscrito = 0;
            // caminho is relative to the external storage directory. A path that is not a regular
            // file returns -9999 before any connection work.
            File f = new File(Environment.getExternalStorageDirectory(), caminho);
            BufferedReader entrada;

            if (!f.isFile()) { // Se não existir arquivo
                return -9999;
            }

            try {
                entrada = new BufferedReader(new FileReader(f));
            } catch (FileNotFoundException ex) {
                ex.printStackTrace();
                return -9999;
            }

            //verificar modelo e conexão
            result = AbreConexao(tipo, modelo, conexao, param);
            // On a failed open the file is closed and the open error falls through to the final
            // return.
            if (result != 0) {
                try {
                    entrada.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                    //Não interessa o erro de fechar arquivo.
                }
            } else {

                try {
                    while ((linha = entrada.readLine()) != null) {
                        // Each line is stripped of CR and LF and sent with exactly one trailing
                        // CR, so CRLF and LF files produce the same stream. Example: lines "AB"
                        // and "C" add 3 and 2 to qtdEscrever, expecting 5.
                        linhaEnviar = linha.replaceAll("\r", "");
                        linhaEnviar = linhaEnviar.replaceAll("\n", "");
                        linhaEnviar = linhaEnviar.concat("\r");
                        byte[] dadosLinha = linhaEnviar.getBytes();
                        qtdEscrever = qtdEscrever + dadosLinha.length;
                        // Sent through DirectIO with skipOpenClose true on the connection opened
                        // above; only its second slot, the value con.Escrever returned, is added
                        // up.
                        qtdEscrito = qtdEscrito + DirectIO(0, "", "", 0, dadosLinha, dadosLinha.length, null, 0, true)[1];
                    }
                } catch (IOException ex) {
                    ex.printStackTrace();
                    // A read error sets qtdEscrito to -1, so the final comparison returns -44
                    // unless the close fails first.
                    qtdEscrito = -1;
                }

                try {
                    entrada.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }

                // The close happens after the file is finished, and a close failure is returned
                // ahead of the byte-count check.
                result = FechaConexao();
                if (result != 0) {
                    return result;
                }
                // Success requires the summed write results to equal the byte count built from the
                // file.
                if (qtdEscrito == qtdEscrever) return 0;
                else return -44;


            }
        }
        return result;
    }

    /**
     * Called after a forwarded write. A positive write result triggers a con.Ler whose code is
     * stored; a zero or negative write result is stored as is. It returns -406 in every case, so
     * each forwarding call reports -406 (or "-406") and the outcome must be read from
     * getServiceResult.
     */
    private int process(int result) {

        if (result > 0) {
            setServiceResult(con.Ler(null));
        } else setServiceResult(result);

        return -406;
    }

    /**
     * Holds -9999 until the first forwarded call completes, then the latest stored code.
     */
    public int getServiceResult() {
        return serviceResult;
    }


    private void setServiceResult(int serviceResult) {
        this.serviceResult = serviceResult;

    }

    /**
     * Requires an open connection. Writes the gap value as two digits (3 becomes "03"), then a SOH
     * RESET; the result comes from the reset write alone, with a negative value giving -44.
     */
    @Override
    public int SetAlturaGap(int altura) {
        int result;
        // Repeats the wrapper's -181 check, so direct calls on an already open connection are
        // validated as well.
        if (altura < 0 || altura > 99) {
            result = -181;
        } else {
            byte[] ALTURA_VALUE = (new String(setVChar(altura, 2))).getBytes();
            con.Escrever((new String(PPLA.STX) + new String(PPLA.ALTURA_GAP) + new String(ALTURA_VALUE) + new String(PPLA.CR)).getBytes());
            this.result = con.Escrever((new String(PPLA.SOH) + new String(PPLA.RESET) + new String(PPLA.CR) + new String(PPLA.CR)).getBytes());
            if (this.result < 0) {
                result = -44;
            } else result = 0;

        }
        return result;
    }

    /**
     * Sends one digit, 0 or 1, followed by the same SOH RESET used by SetAlturaGap; -182
     * otherwise.
     */
    @Override
    public int SetTipoTransferencia(int transferencia) {
        int result;
        if (transferencia != 0 && transferencia != 1) {
            result = -182;
        } else {
            byte[] TRANSFERENCIA_VALUE = (new String(setVChar(transferencia, 1))).getBytes();
            con.Escrever((new String(PPLA.STX) + new String(PPLA.TIPO_TRANSFERENCIA) + new String(TRANSFERENCIA_VALUE) + new String(PPLA.CR)).getBytes());
            this.result = con.Escrever((new String(PPLA.SOH) + new String(PPLA.RESET) + new String(PPLA.CR) + new String(PPLA.CR)).getBytes());
            if (this.result < 0) {
                result = -44;
            } else result = 0;
        }
        return result;
    }

    /**
     * Same validation order and codes as the connection-taking overload, then one configuration
     * line followed by a reset.
     */
    @Override
    public int SetBaudrate(int baudrate, int dataLength, int parity, int stopBit) {
        int result;
        if (baudrate < 0 || baudrate > 9) {
            result = -183;
        } else {
            byte[] BAUDRATE_VALUE = (new String(setVChar(baudrate, 1))).getBytes();
            if (dataLength != 7 && dataLength != 8) {
                result = -184;
            } else {
                byte[] DATA_LENGTH_VALUE = (new String(setVChar(dataLength, 1))).getBytes();
                char parityCH[] = new char[1];
                if (parity < 0 || parity > 2) {
                    result = -185;
                } else {
                    switch (parity) {
                        case 0:
                            parityCH[0] = 'N';
                            break;
                        case 1:
                            parityCH[0] = 'E';
                            break;
                        case 2:
                            parityCH[0] = 'O';
                            break;
                    }
                    byte[] PARITY_VALUE = (new String(parityCH)).getBytes();
                    if (stopBit != 1 && stopBit != 2) {
                        result = -186;
                    } else {
                        byte[] STOP_BIT_VALUE = (new String(setVChar(stopBit, 1))).getBytes();
                        // Example: 5, 8, 0, 1 sends "58N1" between STX BAUDRATE and CR.
                        con.Escrever((new String(PPLA.STX) + new String(PPLA.BAUDRATE) + new String(BAUDRATE_VALUE) + new String(DATA_LENGTH_VALUE) + new String(PARITY_VALUE) + new String(STOP_BIT_VALUE) + new String(PPLA.CR)).getBytes());
                        this.result = con.Escrever((new String(PPLA.SOH) + new String(PPLA.RESET) + new String(PPLA.CR) + new String(PPLA.CR)).getBytes());
                        if (this.result < 0) {
                            result = -44;
                        } else result = 0;

                    }
                }
            }

        }
        return result;
    }

    /**
     * Sends the symbol digit 0..7, then the reset; -187 otherwise.
     */
    @Override
    public int SetSymbolASD(int symbol) {
        int result;
        if (symbol < 0 || symbol > 7) {
            result = -187;
        } else {
            byte[] SYMBOL_VALUE = (new String(setVChar(symbol, 1))).getBytes();
            con.Escrever((new String(PPLA.STX) + new String(PPLA.SYMBOL_ASD) + new String(SYMBOL_VALUE) + new String(PPLA.CR)).getBytes());
            this.result = con.Escrever((new String(PPLA.SOH) + new String(PPLA.RESET) + new String(PPLA.CR) + new String(PPLA.CR)).getBytes());
            if (this.result < 0) {
                result = -44;
            } else result = 0;
        }
        return result;
    }

    /**
     * Requires an open connection and sends the job in a fixed order: unit, backfeed, continuous
     * mode if 0, start position, sensor, continuous mode if positive, length if positive, LABEL,
     * the label settings without STX, every stored field, then QTDE and EXIT.
     */
    @Override
    public int Imprime() {
        int result;
        // Configurar a impressora
        byte[] BACKFEED_VALUE = (new String(setVChar(backfeed, 3))).getBytes();
        // All values are padded once up front, so printStPos 220 becomes "0220" and qtde 1 becomes
        // "0001".
        byte[] PRINT_ST_POS_VALUE = (new String(setVChar(printStPos, 4))).getBytes();
        byte[] MODO_CONTINUO_VALUE = (new String(setVChar(modoContinuo, 4))).getBytes();
        byte[] LENGTH_VALUE = (new String(setVChar(length, 4))).getBytes();
        byte[] OFFSET_LINHA_VALUE = (new String(setVChar(offsetLinha, 4))).getBytes();
        byte[] OFFSET_COLUNA_VALUE = (new String(setVChar(offsetColuna, 4))).getBytes();
        byte[] VEL_IMPRESSAO_VALUE = (new String(setVel(velImpressao))).getBytes();
        byte[] LARG_PIXEL_VALUE = (new String(setVChar(largPixel, 1))).getBytes();
        byte[] ALT_PIXEL_VALUE = (new String(setVChar(altPixel, 1))).getBytes();
        byte[] CALOR_VALUE = (new String(setVChar(calor, 2))).getBytes();
        byte[] QTDE_VALUE = (new String(setVChar(qtde, 4))).getBytes();
        byte[] LOGIC_IMG_MODE_VALUE = (new String(setVChar(logicImgMode, 1))).getBytes();

        // There is no default case; SetMedidas and Limpa only ever store 0 or 1.
        switch (medida) {
            case 0:
                con.Escrever((new String(PPLA.STX) + new String(PPLA.USAR_METRICO) + new String(PPLA.CR)).getBytes());
                break;
            case 1:
                con.Escrever((new String(PPLA.STX) + new String(PPLA.USAR_IMPERIAL) + new String(PPLA.CR)).getBytes());
                break;
        }
        con.Escrever((new String(PPLA.STX) + new String(PPLA.BACKFEED) + new String(BACKFEED_VALUE) + new String(PPLA.CR)).getBytes());
        // With modoContinuo 0 the command goes out here, before the start position. A positive
        // value is sent later, after the sensor choice, so its place in the stream depends on the
        // value.
        if (modoContinuo == 0) {
            con.Escrever((new String(PPLA.STX) + new String(PPLA.MODO_CONTINUO) + new String(MODO_CONTINUO_VALUE) + new String(PPLA.CR)).getBytes());
        }
        con.Escrever((new String(PPLA.STX) + new String(PPLA.PRINT_ST_POS) + new String(PRINT_ST_POS_VALUE) + new String(PPLA.CR)).getBytes());
        switch (sensor) {
            case 0:
                con.Escrever((new String(PPLA.STX) + new String(PPLA.SENSOR_TRANSMISSIVO) + new String(PPLA.CR)).getBytes());
                break;
            case 1:
                con.Escrever((new String(PPLA.STX) + new String(PPLA.SENSOR_REFLEXIVO) + new String(PPLA.CR)).getBytes());
                break;
        }
        if (modoContinuo > 0) {
            con.Escrever((new String(PPLA.STX) + new String(PPLA.MODO_CONTINUO) + new String(MODO_CONTINUO_VALUE) + new String(PPLA.CR)).getBytes());
        }
        if (length > 0) {
            con.Escrever((new String(PPLA.STX) + new String(PPLA.LENGTH) + new String(LENGTH_VALUE) + new String(PPLA.CR)).getBytes());
        }
        // After LABEL the lines below are sent without STX, as part of the label body.
        con.Escrever((new String(PPLA.STX) + new String(PPLA.LABEL) + new String(PPLA.CR)).getBytes());
        con.Escrever((new String(PPLA.OFFSET_LINHA) + new String(OFFSET_LINHA_VALUE) + new String(PPLA.CR)).getBytes());

        con.Escrever((new String(PPLA.OFFSET_COLUNA) + new String(OFFSET_COLUNA_VALUE) + new String(PPLA.CR)).getBytes());
        con.Escrever((new String(PPLA.VEL_IMPRESSAO) + new String(VEL_IMPRESSAO_VALUE) + new String(PPLA.CR)).getBytes());
        con.Escrever((new String(PPLA.TAM_PIXEL) + new String(LARG_PIXEL_VALUE) + new String(ALT_PIXEL_VALUE) + new String(PPLA.CR)).getBytes());
        con.Escrever((new String(PPLA.CALOR) + new String(CALOR_VALUE) + new String(PPLA.CR)).getBytes());
        if (cortarZero == 0) {
            con.Escrever((new String(PPLA.NAO_CORTAR_ZERO) + new String(PPLA.CR)).getBytes());
        }
        con.Escrever((new String(PPLA.LOGIC_IMG_MODE) + new String(LOGIC_IMG_MODE_VALUE) + new String(PPLA.CR)).getBytes());
        if (mirror == 1) {
            con.Escrever((new String(PPLA.MIRROR) + new String(PPLA.CR)).getBytes());
        }
        // Every stored field is sent in insertion order with a CR appended; campos and campo are
        // left untouched.
        for (int i = 0; i < campo; i++) {
            txt = campos[i].getBytes();
            con.Escrever((new String(txt) + new String(PPLA.CR)).getBytes());
        }
        // Função de encerramento
        con.Escrever((new String(PPLA.QTDE) + new String(QTDE_VALUE) + new String(PPLA.CR)).getBytes());
        // EXIT ends the label; only this write's result is mapped to -44 or 0.
        this.result = con.Escrever((new String(PPLA.EXIT) + new String(PPLA.CR)).getBytes());
        if (this.result < 0) {
            result = -44;
        } else result = 0;
        return result;
    }

    @Override
    public int Reset() {
        int result;
        // SOH RESET with two CRs, the same sequence the configuration commands send after their
        // value.
        this.result = con.Escrever((new String(PPLA.SOH) + new String(PPLA.RESET) + new String(PPLA.CR) + new String(PPLA.CR)).getBytes());
        if (this.result < 0) {
            result = -44;
        } else result = 0;
        return result;
    }

    @Override
    public String Status() {

        String retorno;
        // Sends SOH STATUS, then reads the reply; a read failure returns its code as text.
        con.Escrever((new String(PPLA.SOH) + new String(PPLA.STATUS) + new String(PPLA.CR) + new String(PPLA.CR)).getBytes());
        int result = LeImpressora();
        if (result != 0) {
            retorno = new String(signNum(result));
        } else {
            String dados = new String(rRet);
            char retornoDados[] = new char[dados.length()];
            // Each CR (0x0D) becomes LF (0x0A), so a reply "A\rB" returns "A\nB" with the length
            // unchanged.
            for (int i = 0; i < dados.length(); i++) {
                if (dados.charAt(i) == 0x0d) {
                    retornoDados[i] = 0x0a;
                } else {
                    retornoDados[i] = dados.charAt(i);
                }
            }

            retorno = new String(retornoDados);

        }
        return retorno;
    }

    @Override
    public String StatusEPL() {

        String retorno;
        // STATUS_EPL is sent with an LF terminator instead of the STX/SOH and CR framing; the
        // reply gets the same CR-to-LF conversion as in Status.
        con.Escrever((new String(PPLA.STATUS_EPL) + new String(PPLA.LF)).getBytes());
        int result = LeImpressora();
        if (result != 0) {
            retorno = new String(signNum(result));
        } else {
            String dados = new String(rRet);
            char retornoDados[] = new char[dados.length()];
            for (int i = 0; i < dados.length(); i++) {
                if (dados.charAt(i) == 0x0d) {
                    retornoDados[i] = 0x0a;
                } else {
                    retornoDados[i] = dados.charAt(i);
                }
            }

            retorno = new String(retornoDados);

        }
        return retorno;
    }

    @Override
    public int Feed() {
        int result;
        // STX FEED with two CRs; -44 if the write returns a negative code.
        this.result = con.Escrever((new String(PPLA.STX) + new String(PPLA.FEED) + new String(PPLA.CR) + new String(PPLA.CR)).getBytes());
        if (this.result < 0) {
            result = -44;
        } else result = 0;
        return result;
    }

    @Override
    public int Teste() {
        int result;
        // STX TESTE with two CRs; -44 if the write returns a negative code.
        this.result = con.Escrever((new String(PPLA.STX) + new String(PPLA.TESTE) + new String(PPLA.CR) + new String(PPLA.CR)).getBytes());
        if (this.result < 0) {
            result = -44;
        } else result = 0;
        return result;
    }

    @Override
    public String MemoryStatus(int tipoDados) {
        String retorno;
        char tipoDadosCH[] = new char[1];
        // tipoDados 0..2 maps to F, G and L; outside that range the string "-198" is returned and
        // nothing is written.
        if (tipoDados < 0 || tipoDados > 2) {
            retorno = new String(signNum(-198));
        } else {
            switch (tipoDados) {
                case 0:
                    tipoDadosCH[0] = 'F';
                    break;
                case 1:
                    tipoDadosCH[0] = 'G';
                    break;
                case 2:
                    tipoDadosCH[0] = 'L';
                    break;
            }
            byte[] TIPOS_DADOS_VALUE = (new String(tipoDadosCH)).getBytes();

            con.Escrever((new String(PPLA.STX) + new String(PPLA.MEMORY_STATUS) + new String(TIPOS_DADOS_VALUE) + new String(PPLA.CR) + new String(PPLA.CR)).getBytes());
            int result = LeImpressora();
            if (result != 0) {
                retorno = new String(signNum(result));
            } else {
                String dados = new String(rRet);
                char retornoDados[] = new char[dados.length()];
                for (int i = 0; i < dados.length(); i++) {
                    if (dados.charAt(i) == 0x0d) {
                        retornoDados[i] = 0x0a;
                    } else {
                        retornoDados[i] = dados.charAt(i);
                    }
                }
                retorno = new String(retornoDados);
            }
        }
        return retorno;
    }

    @Override
    public int LimpaMemoria() {
        int result;
        // STX LIMPA_MEMORIA with two CRs; -44 if the write returns a negative code.
        this.result = con.Escrever((new String(PPLA.STX) + new String(PPLA.LIMPA_MEMORIA) + new String(PPLA.CR) + new String(PPLA.CR)).getBytes());
        if (this.result < 0) {
            result = -44;
        } else result = 0;
        return result;
    }

    @Override
    public int LimpaModulo(int modulo) {
        int result;
        char moduloCH[] = new char[1];
        if (modulo < 0 || modulo > 1) {
            result = -199;
        } else {
            // Module 0 is 'A' and module 1 is 'B'.
            switch (modulo) {
                case 0:
                    moduloCH[0] = 'A';
                    break;
                case 1:
                    moduloCH[0] = 'B';
                    break;
            }
            byte[] MODULO_VALUE = (new String(moduloCH)).getBytes();
            this.result = con.Escrever((new String(PPLA.STX) + new String(PPLA.LIMPA_MODULO) + new String(MODULO_VALUE) + new String(PPLA.CR) + new String(PPLA.CR)).getBytes());
            if (this.result < 0) {
                result = -44;
            } else result = 0;

        }
        return result;
    }

    @Override
    public int EnviaImagem(int modulo, int formato, String nome, String arquivo) {
        int result;
        char moduloCH[] = new char[1];
        // Codes -200 to -204 are checked in order: module, format, name length, name characters,
        // then reading the file.
        if (modulo < 0 || modulo > 1) {
            result = -200;
        } else {
            switch (modulo) {
                case 0:
                    moduloCH[0] = 'A';
                    break;
                case 1:
                    moduloCH[0] = 'B';
                    break;
            }
            byte[] MODULO_VALUE = (new String(moduloCH)).getBytes();
            char formatoCH[] = new char[1];
            if (formato < 0 || formato > 6) {
                result = -201;
            } else {
                // formato 0..6 maps to B, b, I, i, P, p and F.
                switch (formato) {
                    case 0:
                        formatoCH[0] = 'B';
                        break;
                    case 1:
                        formatoCH[0] = 'b';
                        break;
                    case 2:
                        formatoCH[0] = 'I';
                        break;
                    case 3:
                        formatoCH[0] = 'i';
                        break;
                    case 4:
                        formatoCH[0] = 'P';
                        break;
                    case 5:
                        formatoCH[0] = 'p';
                        break;
                    case 6:
                        formatoCH[0] = 'F';
                        break;
                }
                byte[] FORMATO_VALUE = (new String(formatoCH)).getBytes();
                if (nome.length() < 1 || nome.length() > 16) {
                    result = -202;
                } else {
                    for (int i = 0; i < nome.length(); i++) {
                        if (!(nome.charAt(i) >= 0x30 && nome.charAt(i) <= 0x39) && !(nome.charAt(i) >= 0x41 && nome.charAt(i) <= 0x5a) && !(nome.charAt(i) >= 0x61 && nome.charAt(i) <= 0x7a)) {
                            return -203;
                        }
                    }
                    byte[] NOME_VALUE = nome.getBytes();
                    // arquivo is resolved relative to the external storage directory.
                    File file = new File(Environment.getExternalStorageDirectory(), arquivo);
                    BufferedReader br;
                    {
                        StringBuilder text = new StringBuilder();
                        String line;
                        try {
                            br = new BufferedReader(new FileReader(file));

                            // readLine drops line terminators, so the lines are joined with
                            // nothing between them before sending.
                            while ((line = br.readLine()) != null) {
                                text.append(line);
                            }
                            br.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                            // Any read failure, including a missing file, returns -204 after
                            // module, format and name have already passed.
                            return -204;

                        }

                        byte[] ARQUIVO = text.toString().getBytes();

                        // SOH DISABLE goes out before the image frame; only the frame write below
                        // decides the result.
                        con.Escrever((new String(PPLA.SOH) + new String(PPLA.DISABLE) + new String(PPLA.CR)).getBytes());

                        // Frame: STX, ENVIA_IMAGEM, module char, format char, name, CR, LF, file
                        // text, CR, CR; a negative write result gives -44.
                        this.result = con.Escrever((new String(PPLA.STX) + new String(PPLA.ENVIA_IMAGEM) + new String(MODULO_VALUE) + new String(FORMATO_VALUE) + new String(NOME_VALUE) + new String(PPLA.CR) + new String(PPLA.LF) + new String(ARQUIVO) + new String(PPLA.CR) + new String(PPLA.CR)).getBytes());
                        if (this.result < 0) {
                            result = -44;
                        } else result = 0;


                    }
                }

            }

        }
        return result;
    }

    @Override
    public int ExcluiImagem(int modulo, String nome) {
        int result;
        char moduloCH[] = new char[1];
        if (modulo < 0 || modulo > 1) {
            result = -205;
        } else {
            switch (modulo) {
                case 0:
                    moduloCH[0] = 'A';
                    break;
                case 1:
                    moduloCH[0] = 'B';
                    break;
            }
            byte[] MODULO_VALUE = (new String(moduloCH)).getBytes();

            // The format character is fixed to "G" for deletion.
            byte[] FORMATO_VALUE = ("G").getBytes();

            // Same 1..16 letters-or-digits rule as EnviaImagem, with codes -206 and -207.
            if (nome.length() < 1 || nome.length() > 16) {
                result = -206;
            } else {
                for (int i = 0; i < nome.length(); i++) {
                    if (!(nome.charAt(i) >= 0x30 && nome.charAt(i) <= 0x39) && !(nome.charAt(i) >= 0x41 && nome.charAt(i) <= 0x5a) && !(nome.charAt(i) >= 0x61 && nome.charAt(i) <= 0x7a)) {
                        return -207;
                    }
                }
                byte[] NOME_VALUE = nome.getBytes();
                // Frame: STX, EXCLUI_IMAGEM, module char, "G", name, CR, CR; a negative write
                // result gives -44.
                this.result = con.Escrever((new String(PPLA.STX) + new String(PPLA.EXCLUI_IMAGEM) + new String(MODULO_VALUE) + new String(FORMATO_VALUE) + new String(NOME_VALUE) + new String(PPLA.CR) + new String(PPLA.CR)).getBytes());
                if (this.result < 0) {
                    result = -44;
                } else result = 0;
            }
        }
        return result;
    }
}
