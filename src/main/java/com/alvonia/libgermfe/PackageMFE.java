/*
 * Builds and parses text packets made of a "smx" line, CRLF-terminated key:value headers, three
 * CRLFs and a body that is either raw octets or zlib-compressed. geraPacote fills the fields and
 * the header string pacoteTotal for sending. Desempacotar parses a received header and the first
 * data chunk, and AdicionaConteudo appends later chunks until the body reaches content-size. All
 * three share the object's fields, so one instance should carry one packet at a time, and
 * pacoteCompleto reports when conteudo holds the full decoded body.
 */
package com.alvonia.libgermfe;

import android.util.Log;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PackageMFE {

    /**
     * Logs use the LibGerMFE class name as their tag, so this class's messages appear under the
     * library-wide tag.
     */
    private static final String TAG = LibGerMFE.class.getName();
    private String pacoteTotal = "";
    private String code = "";
    private int contentSize = 0;
    private String contentType = "";
    private int contentUncompressedSize = 0;
    private String edcType = "";
    private String edcWord = "";
    private String source = "";
    private String version = "";
    private String conteudo = "";
    /**
     * Compressed body: the compressor output after geraPacote, or the receive buffer sized to
     * content-size during unpacking; it is public so callers can send or fill it directly.
     */
    public byte[] toZlib;
    /**
     * Number of bytes copied into toZlib so far; decompression starts only once it equals
     * contentSize.
     */
    public int toZlibWritten = 0;
    /**
     * True once conteudo holds the whole body, or once geraPacote has built the packet.
     */
    private boolean pacoteCompleto = false;


    public String getConteudo(){
        return conteudo;
    }

    public String getCode(){
        return code;
    }

    public int getContentSize(){
        return contentSize;
    }

    public boolean getPacoteOK(){
        return pacoteCompleto;
    }

    public String getPacote(){
        return pacoteTotal;
    }

    public PackageMFE(){
    }

    public void geraPacote(String comando, String parametro, boolean comprimir) {
        int tamPacote = 0;
        if (parametro != null) {
            // Encodes the text with the platform default charset (UTF-8 on Android) and maps each
            // byte to one ISO-8859-1 char, so length() counts bytes: "é" becomes two chars and
            // tamPacote is 2.
            parametro = new String(parametro.getBytes(), StandardCharsets.ISO_8859_1);
            tamPacote = parametro.length();
        }
        if (comprimir) {
            try {
              Log.i(TAG, "Buffer a comprimir: \n");
                // A null parameter is compressed as an empty byte array.
                toZlib = Utils.compress((parametro != null ? parametro : "").getBytes(StandardCharsets.ISO_8859_1));
                Utils.writeBytesAsHexadecimal(toZlib);
            } catch (IOException ex) {
                Log.e(TAG, "Erro ao comprimir: " + ex);
            }
        }
        code = comando;
        // content-size is the byte count of the body as sent: the compressed length when
        // compressing, otherwise the byte length of the parameter.
        if (comprimir)
            contentSize = toZlib.length;
        else
            contentSize = tamPacote;
        if (comprimir) {
            contentType = "z-compressed";
            contentUncompressedSize = tamPacote;
        } else
            contentType = "octet-stream";
        edcType = "crc16-ccitt";
        // The checksum covers exactly the bytes that form the body, which are the compressed bytes
        // when compressing.
        if (comprimir)
            edcWord = crc16(toZlib);
        else
            edcWord = crc16(parametro != null ? parametro.getBytes(StandardCharsets.ISO_8859_1) : new byte[0]);
        source = "4";
        version = "1.0";

        conteudo = parametro;
        pacoteTotal = "smx\r\n";
        pacoteTotal += ("code:" + code + "\r\n");
        pacoteTotal += ("content-size:" + String.valueOf(contentSize) + "\r\n");
        pacoteTotal += ("content-type:" + contentType + "\r\n");
        // Compressed packets carry the original size so the receiver can trim the decompressed
        // output, and toZlibWritten is reset for the new packet.
        if (comprimir) {
            pacoteTotal += ("content-uncompressed-size:" + String.valueOf(contentUncompressedSize) + "\r\n");
            pacoteTotal += ("drs-version:01.05.01.006\r\n");
            toZlibWritten = 0;
        }
        pacoteTotal += ("edc-type:" + edcType + "\r\n");
        pacoteTotal += ("edc-word:" + edcWord + "\r\n");
        pacoteTotal += ("source:" + source + "\r\n");
        // The version line ends with three CRLFs, leaving two empty lines between headers and
        // body; Desempacotar relies on that sequence.
        pacoteTotal += ("version:1.0" + "\r\n\r\n\r\n");

        // Compressed bodies are not appended here; the caller sends toZlib after pacoteTotal.
        if (!comprimir)
            pacoteTotal += parametro;
        pacoteCompleto = true;
    }

    public boolean Desempacotar(String pacote, byte[] dataRaw, int dataLen) {

        List<String> temp;
        // Splitting on CRLF drops trailing empty strings, so a header with no body yields fewer
        // entries.
        temp = new ArrayList<>(Arrays.asList(pacote.split("\r\n")));

        int temPos = 0, startPos = 0;
        pacoteCompleto = false;
        pacoteTotal = pacote;

        // An uncompressed packet with a body splits into 8 header lines, 2 empty lines and the
        // body, which is 11 entries. A compressed one adds one header, giving 12, so both pass
        // this check.
        if (temp.size() > 10) {
            if (temp.get(temPos++).equals("smx")) {
                // Each header must start its own line in this fixed order; any mismatch leaves
                // pacoteCompleto false.
                if (temp.get(temPos).indexOf("code:") == 0) {
                    code = temp.get(temPos++).replace("code:", "");
                    if (temp.get(temPos).indexOf("content-size:") == 0) {
                        contentSize = Integer.parseInt(temp.get(temPos++).replace("content-size:", ""));
                        if (contentSize < 0)
                            return false;
                        if (temp.get(temPos).indexOf("content-type:") == 0) {
                            contentType = temp.get(temPos++).replace("content-type:", "");

                            if (contentType.equals("z-compressed")) {

                                //Pega o contentUncompressedSize
                                if (temp.get(temPos).indexOf("content-uncompressed-size:") == 0) // verifica somente em caso de ser compressão
                                    contentUncompressedSize = Integer.parseInt(temp.get(temPos++).replace("content-uncompressed-size:", ""));
                                else
                                    return false;
                                if (contentUncompressedSize < 0)
                                    return false;
                            }
                            if (temp.get(temPos).indexOf("edc-type:") == 0) {
                                edcType = temp.get(temPos++).replace("edc-type:", "");
                                if (temp.get(temPos).indexOf("edc-word:") == 0) {
                                    edcWord = temp.get(temPos++).replace("edc-word:", "");
                                    if (temp.get(temPos).indexOf("source:") == 0) {
                                        source = temp.get(temPos++).replace("source:", "");
                                        if (temp.get(temPos).indexOf("version:") == 0) {
                                            version = temp.get(temPos).replace("version:", "");

                                            // Skips the version line and the two empty lines to
                                            // reach the first body line.
                                            temPos += 3;//entra na posicao do dado em si - se houver
                                            if(temp.get(temPos)!=null) {  //possui conteudo
                                                if(contentType.equals("z-compressed")){
                                                    toZlib = new byte[contentSize];
                                                    byte[] tempdataRaw = new byte[dataLen];
                                                    System.arraycopy(dataRaw,0,tempdataRaw,0,dataLen);

                                                    // The compressed body is taken from the raw bytes,
                                                    // not the decoded string, by locating the first CRLF
                                                    // triple and copying everything after it.
                                                    startPos = Utils.indexOf(tempdataRaw,"\r\n\r\n\r\n".getBytes());
                                                    if (startPos < 0)
                                                        return false;
                                                    // temPos is reused here as a byte offset, since the
                                                    // body starts six bytes after the triple; a chunk
                                                    // longer than content-size is rejected.
                                                    temPos = startPos + 6;
                                                    int tam = dataLen - temPos;
                                                    if (tam < 0 || tam > contentSize)
                                                        return false;
                                                    System.arraycopy(dataRaw,temPos,toZlib,0,tam);
                                                    toZlibWritten += tam;


                                                }
                                                else conteudo = pacote.substring(pacote.indexOf("\r\n\r\n\r\n") + 6);
                                            }

                                            if(contentType.equals("z-compressed")){
                                                // If the first chunk already holds the full
                                                // compressed body it is inflated now; otherwise
                                                // AdicionaConteudo completes it.
                                                if (toZlibWritten == contentSize) {
                                                    try {
                                                          Log.i(TAG, "Buffer a descomprimir: \n");
                                                          byte[] abc = Utils.decompress(toZlib); //retorna em UTF8 diferente dos outros contentType
                                                          // Decoding as ISO-8859-1 keeps one char per byte, so
                                                          // the substring trims the output to
                                                          // content-uncompressed-size bytes; a shorter output
                                                          // throws, is caught below and returns false.
                                                          conteudo = new String(abc,StandardCharsets.ISO_8859_1).substring(0,contentUncompressedSize);

                                                    } catch (Exception ex) {
                                                        Log.e(TAG, "Erro ao descomprimir: " + ex);
                                                        return false;
                                                    }

                                                    // Completion is flagged before the bytes are
                                                    // redecoded as UTF-8, after which conteudo's length
                                                    // may fall below the byte count.
                                                    pacoteCompleto = true;
                                                    //Reinterpreta os bytes ISO-8859-1 recebidos como UTF-8
                                                    conteudo = new String(conteudo.getBytes(StandardCharsets.ISO_8859_1),StandardCharsets.UTF_8);

                                                }
                                            }
                                            else {

                                                int lenPac = conteudo.length();
                                                int sizePac = contentSize;
                                                // The lengths compare as bytes because the body is
                                                // still one ISO-8859-1 char per byte at this point.
                                                if (conteudo.length() == contentSize) {
                                                    pacoteCompleto = true;
                                                    //Reinterpreta os bytes ISO-8859-1 recebidos como UTF-8
                                                    conteudo = new String(conteudo.getBytes(StandardCharsets.ISO_8859_1),StandardCharsets.UTF_8);
                                                    Log.i(TAG, "Recebeu pacote completo com tamanho " + (conteudo.length()) + ":\r\n" + pacote);
                                                } else {
                                                    // When the lengths differ, NUL padding is stripped
                                                    // and the length is tested again; a body that is
                                                    // still short stays incomplete for AdicionaConteudo.
                                                    conteudo = conteudo.replace("\0", ""); //remove o padding se houver
                                                    if (conteudo.length() == contentSize) {
                                                        pacoteCompleto = true;
                                                        //Reinterpreta os bytes ISO-8859-1 recebidos como UTF-8
                                                        conteudo = new String(conteudo.getBytes(StandardCharsets.ISO_8859_1),StandardCharsets.UTF_8);
                                                        Log.i(TAG, "Recebeu pacote completo(tirando \\0) com tamanho " + conteudo.length());
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return pacoteCompleto;
    }

    public void AdicionaConteudo(String valor, byte[] dataRaw, int dataLen) {
        if(contentType.equals("z-compressed")) {
            // A chunk with an invalid length, or one that would overflow toZlib, is ignored
            // entirely rather than partly copied.
            if (toZlib == null || dataRaw == null || dataLen < 0 || dataLen > dataRaw.length
                    || dataLen > toZlib.length - toZlibWritten)
                return;
            System.arraycopy(dataRaw,0,toZlib,toZlibWritten,dataLen);
            toZlibWritten += dataLen;
            // The last chunk triggers the same inflate, trim and UTF-8 redecode as in
            // Desempacotar.
            if (toZlibWritten == contentSize) {

                try {

                    Log.i(TAG, "Buffer a descomprimir: \n");
                    byte[] abc = Utils.decompress(toZlib); //retorna em UTF8 diferente dos outros contentType
                    conteudo = new String(abc,StandardCharsets.ISO_8859_1).substring(0,contentUncompressedSize);

                } catch (Exception ex) {
                    Log.e(TAG, "Erro ao descomprimir: " + ex);
                    return;
                }

                pacoteCompleto = true;
                //Reinterpreta os bytes ISO-8859-1 recebidos como UTF-8
                conteudo = new String(conteudo.getBytes(StandardCharsets.ISO_8859_1),StandardCharsets.UTF_8);

            }
        }
        else {
            // Uncompressed chunks are accumulated as text with NUL padding removed, and the packet
            // completes when the total length equals content-size.
            valor = valor.replace("\0", "");
            conteudo = conteudo + valor;
        }

        if (conteudo.length() == contentSize) {
            conteudo = new String(conteudo.getBytes(StandardCharsets.ISO_8859_1),StandardCharsets.UTF_8);
            pacoteCompleto = true;
        }
    }

    public List<String> getParametrosConteudo() {

        // Splits on a literal pipe; String.split drops trailing empty fields, so "a|b||" gives [a,
        // b] and an empty body gives one empty string.
        List<String> parametros = new ArrayList<>(Arrays.asList(conteudo.split("\\|")));

        return parametros;
    }

    /**
     * Bitwise CRC-16 with polynomial 0x1021, initial value 0 and no final XOR, reading each byte's
     * bits from most to least significant; it returns the value as a decimal string, not hex.
     */
    public String crc16(byte[] s) {
        int i, c;
        int wCRCin = 0, wCPoly = 0x1021;
        boolean bit15, ci;
        for (byte value : s) {
            // c keeps the sign extension of negative bytes, but only bits 7 to 0 are read below,
            // so the result matches the unsigned byte.
            c = value;

            for (i = 0; i < 8; i++) {
                bit15 = ((c >> (7 - i) & 1) == 1);
                ci = ((wCRCin >> 15 & 1) == 1);
                // The register is not masked while shifting; bits above 15 never feed back, and
                // the final mask keeps the low 16.
                wCRCin <<= 1;
                if (ci ^ bit15)
                    wCRCin ^= wCPoly;
            }
        }
        // Example: the single byte 0x01 leaves the register at 0 for seven bits, then its last bit
        // XORs in 0x1021, returning "4129"; an empty array returns "0".
        return String.valueOf(wCRCin & 0xFFFF);
    }
}
