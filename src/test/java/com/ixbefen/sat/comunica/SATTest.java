package com.ixbefen.sat.comunica;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class SATTest {

    /** A channel that records what the SAT layer hands it and answers as the device would. */
    private final List<Integer> timeouts = new ArrayList<>();
    private final List<String> comandos = new ArrayList<>();
    private String resposta = "000012|06000|0000|Emitido com sucesso|";
    private final SAT sat = new SAT(new Canal() {
        @Override
        public String envia(int timeout, String comando) {
            timeouts.add(timeout);
            comandos.add(comando);
            return resposta;
        }
    });

    @Test
    public void saleIsSentAsOnePipeCommandWithItsOwnTimeout() {
        assertEquals(resposta, sat.EnviarDadosVenda(12, "cod123", "<CFe/>"));
        assertEquals(List.of("3|12|cod123|<CFe/>"), comandos);
        assertEquals(List.of(5), timeouts);
    }

    @Test
    public void timeoutFollowsTheCommandCode() {
        sat.enviaComando("1|1|x");
        sat.enviaComando("4|1|x");
        sat.enviaComando("11|1|x");
        sat.enviaComando("semcodigo");
        assertEquals(List.of(300, 10, 1800, 1), timeouts);
    }

    @Test
    public void noAnswerGivesTheLocalErrorLineOfThatCommand() {
        resposta = null;
        assertEquals("000012|06099|0000|Não foi possível se comunicar com o SAT.|000|",
                sat.EnviarDadosVenda(12, "cod123", "<CFe/>"));
        assertEquals("000007|10099|Não foi possível se comunicar com o SAT.|000|",
                sat.enviaComando("7|7|cod"));
    }
}
