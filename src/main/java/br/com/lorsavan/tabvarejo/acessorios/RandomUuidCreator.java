package br.com.lorsavan.tabvarejo.acessorios;

import java.util.Random;
import java.util.UUID;

/**
 * Cria um UUID aleatório (versão 4) a partir do gerador dado.
 */
public class RandomUuidCreator {

    public static UUID getRandomUuid(Random random) {
        long mais = random.nextLong();
        long menos = random.nextLong();
        // versão 4 e variante IETF, como UUID.randomUUID()
        mais = (mais & 0xffffffffffff0fffL) | 0x0000000000004000L;
        menos = (menos & 0x3fffffffffffffffL) | 0x8000000000000000L;
        return new UUID(mais, menos);
    }
}
