package br.com.lorsavan.tabvarejo.acessorios;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ValidadorTest {

    @Test
    public void cpfWithBothCheckDigitsRightIsValidWithOrWithoutMask() {
        assertTrue(Validador.ValidaCPF("52998224725"));
        assertTrue(Validador.ValidaCPF("529.982.247-25"));
        // o primeiro dígito vem de um resto abaixo de 2, que vale 0
        assertTrue(Validador.ValidaCPF("12345678909"));
    }

    @Test
    public void wrongDigitRepeatedDigitsAndWrongLengthAreRejected() {
        assertFalse(Validador.ValidaCPF("52998224724"));
        assertFalse(Validador.ValidaCPF("52998224735"));
        assertFalse(Validador.ValidaCPF("111.111.111-11"));
        assertFalse(Validador.ValidaCPF("5299822472"));
        assertFalse(Validador.ValidaCPF(""));
        // o CPF coringa do autoatendimento não é um CPF válido: a tela o trata à parte
        assertFalse(Validador.ValidaCPF("09876543210"));
    }
}
