/*
 * Static helpers for the payment layer: they strip a decimal separator from an amount, add fields
 * (transaction id, PDV, fiscal-coupon flag) to a JSON transaction-output string, check strings and
 * ids against formats, hash text to SHA-256 hex, and write Logcat lines. Each JSON helper parses
 * the string, changes one key and serializes it again; on a parse error it logs and returns the
 * input unchanged. The entry and parameter loggers, which AltaniaPayIDH calls on every method
 * entry, both go through iLogar, which joins a label and its values with ", ".
 */
package com.altania.e1.Pagamento;

import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Utils {

    public static final String TAG = "Utils";
    public static final String EXTRA_KEY_ID_TRANSACAO = "identificadorTransacaoAutomacao";
    public static final String EXTRA_KEY_PDV = "e1_pdv";
    public static final String EXTRA_KEY_CUPOM_FISCAL = "e1_cupom_fiscal";

    /**
     * Metodo que retira o ponto ou virgula de um valor para transacao.
     * @param valor valor da transacao
     * @return valor sem o ponto ou virgula
     */
    public static String retiraPontoVirgula(String valor){
        // Only one kind of separator is removed, with dots checked first, so "1.234,56" becomes
        // "1234,56" while "12,50" becomes "1250"; replace drops every occurrence of the chosen
        // character.
        if(valor.contains(".")){
            valor = valor.replace(".","");
        }else if(valor.contains(",")){
            valor = valor.replace(",","");
        }

        return valor;
    }

    public static String informarIdentificadorSaidaTransacao(
        final String saidaTransacao,
        final String identificador
    ){
        String saidaTransacaoAtualizada = saidaTransacao;
        // The result starts as the caller's string, so a JSONException leaves the output unchanged
        // instead of losing it.
        try {
            JSONObject json = new JSONObject(saidaTransacao);
            // An id already present and non-empty is kept; only a missing or empty value is
            // replaced by the given identifier.
            if(!json.has(EXTRA_KEY_ID_TRANSACAO)
                || (json.get(EXTRA_KEY_ID_TRANSACAO).toString().isEmpty())){
                json.put(EXTRA_KEY_ID_TRANSACAO, identificador);
            }
            saidaTransacaoAtualizada = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e(TAG, String.format("Erro ao informar identificador na saidaTransacao: %s", e.getMessage()));
        }

        return saidaTransacaoAtualizada;
    }

    public static String informarPdvSaidaTransacao(
        final String saidaTransacao,
        final String pdv
    ){
        String saidaTransacaoAtualizada = saidaTransacao;
        try {
            JSONObject json = new JSONObject(saidaTransacao);
            // Unlike the identifier helper, this put always overwrites any PDV already in the
            // JSON.
            json.put(EXTRA_KEY_PDV, pdv);
            saidaTransacaoAtualizada = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e(TAG, String.format("Erro ao informar PDV na saidaTransacao: %s", e.getMessage()));
        }

        return saidaTransacaoAtualizada;
    }

    public static String informarCupomFiscal(
            final String saidaTransacao,
            final boolean cupomFiscal
    ){
        String saidaTransacaoAtualizada = saidaTransacao;
        try {
            JSONObject json = new JSONObject(saidaTransacao);
            json.put(EXTRA_KEY_CUPOM_FISCAL, cupomFiscal);
            saidaTransacaoAtualizada = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e(TAG, String.format("Erro ao informar cupomFiscal na saidaTransacao: %s", e.getMessage()));
        }

        return saidaTransacaoAtualizada;
    }

    public static boolean isIdTransacaoValid(
        final int mIdTransacao
    ){
        // Accepts 0 through 999999 inclusive, i.e. at most six decimal digits; negative values
        // fail.
        return mIdTransacao >= 0 && mIdTransacao <= 999999;
    }

    public static boolean isNumeric(
        final String mString
    ){
        boolean mRet = false;
        // mRet is set true for each digit and the loop breaks on the first non-digit, so "12a"
        // gives false; an empty string never enters the loop and is rejected below.
        char[] mChar = mString.toCharArray();

        // verifica se o(s) caractere(s) está dentro da tabela ASCII dos representantes de algarismos
        for(int mLength = mChar.length, mIndex = 0; mIndex < mLength; mIndex++){
            if( (int)mChar[ mIndex ] < '0' || (int)mChar[ mIndex ] > '9' ){
                mRet = false;
                break;
            }
            else {
                mRet = true;
            }
        }

        // se a string não estiver vazia
        if( mChar.length > 0 ){
            return mRet;
        }
        else {
            return false;
        }
    }

    public static boolean isAlphaNumeric(
        final String mString
    ){
        boolean mRet = false;
        char[] mChar = mString.toCharArray();

        // verifica se o(s) caractere(s) está dentro das tabelas ASCII dos representantes de algarismos, das letras maiúsculas e das letras minúsculas
        for(int mLength = mChar.length, mIndex = 0; mIndex < mLength; mIndex++){
            // Only ASCII letters and digits pass, so accented letters such as 'é', spaces and
            // punctuation make the result false.
            if( ( (int)mChar[ mIndex ] < '0' || (int)mChar[ mIndex ] > '9' ) && ( (int)mChar[ mIndex ] < 'A' || (int)mChar[ mIndex ] > 'Z' ) && ( (int)mChar[ mIndex ] < 'a' || (int)mChar[ mIndex ] > 'z' ) ){
                mRet = false;
                break;
            }
            else {
                mRet = true;
            }
        }

        // se a string não estiver vazia
        if( mChar.length > 0 ){
            return mRet;
        }
        else {
            return false;
        }
    }

    public static boolean isHex(
        final String mString
    ){
        // An empty or odd-length string skips the loop and returns false, so "abc" fails even
        // though each character is hex, while "0aFf" passes.
        boolean mRet = false;
        char[] mChar = mString.toCharArray();

        // se a string não estiver vazia e a quantidade de caracteres for par
        if( ( mChar.length > 0 ) && ( mChar.length % 2 == 0 ) ){
            // verifica se o(s) caractere(s) está dentro das tabelas ASCII dos representantes de algarismos, das letras maiúsculas de A à F e das letras minúsculas de a à f
            for(int mLength = mChar.length, mIndex = 0; mIndex < mLength; mIndex++){
                if( ( (int)mChar[ mIndex ] < '0' || (int)mChar[ mIndex ] > '9' ) && ( (int)mChar[ mIndex ] < 'A' || (int)mChar[ mIndex ] > 'F' ) && ( (int)mChar[ mIndex ] < 'a' || (int)mChar[ mIndex ] > 'f' ) ){
                    mRet = false;
                    break;
                }
                else {
                    mRet = true;
                }
            }
        }

        return mRet;
    }

    public static String sha256hex(
        final String mString
    ) throws NoSuchAlgorithmException {
        MessageDigest md = MessageDigest.getInstance( "SHA-256" );
        byte[] encodedString = md.digest( mString.getBytes( StandardCharsets.UTF_8 ) );
        StringBuilder hexEncodedString = new StringBuilder( encodedString.length * 2 );
        for( byte b: encodedString ){
            // Masking with 0xFF turns a negative byte into 0..255 (byte -1 gives "ff") so that no
            // sign-extended digits appear.
            String hex = Integer.toHexString( 0xFF & b );
            // Values below 16 give a single digit (0x0a gives "a"), so a leading zero keeps every
            // byte at two characters and the result at 64.
            if( hex.length() == 1 ){
                hexEncodedString.append( '0' );
            }
            hexEncodedString.append( hex );
        }
        return hexEncodedString.toString();
    }

    public static void logarEntrada(
        final String tag,
        final String func
    ) {
        iLogar(tag, "Entrada da função", func);
    }

    public static void logarParametros(
        final String tag,
        final String... parametros
    ) {
        iLogar(tag,"Parâmetro(s)",parametros);
    }

    private static void iLogar(
        final String tag,
        final String first,
        final String... vals
    ) {
        String s;
        StringBuilder stringBuilder = new StringBuilder();
        // The values are copied into an ArrayList because the list from Arrays.asList is
        // fixed-size and add(0, ...) would throw.
        List<String> lst = new ArrayList<>(Arrays.asList(vals));
        lst.add(0, first);

        // A separator follows every element except the last, e.g. "Entrada da função" plus
        // "iniciaVenda" gives "Entrada da função, iniciaVenda".
        for (int i = 0, size = lst.size(); i < size; i++) {
            if (i < size - 1) {
                stringBuilder.append(lst.get(i)).append(", ");
            } else {
                stringBuilder.append(lst.get(i));
            }
        }
        s = stringBuilder.toString();

        Log.i(tag, s);
    }
}
