package com.altania.e1.Balanca;

import java.util.EnumMap;

/**
 * The scale models this library drives and what each accepts.
 */
class Balancas {

    private static final Balanca.ProtocoloComunicacao P0 = Balanca.ProtocoloComunicacao.Protocolo0;
    private static final Balanca.ProtocoloComunicacao P1 = Balanca.ProtocoloComunicacao.Protocolo1;
    private static final Balanca.ProtocoloComunicacao P2 = Balanca.ProtocoloComunicacao.Protocolo2;
    private static final Balanca.ProtocoloComunicacao P3 = Balanca.ProtocoloComunicacao.Protocolo3;
    private static final Balanca.ProtocoloComunicacao P4 = Balanca.ProtocoloComunicacao.Protocolo4;
    private static final Balanca.ProtocoloComunicacao P5 = Balanca.ProtocoloComunicacao.Protocolo5;
    private static final Balanca.ProtocoloComunicacao P7 = Balanca.ProtocoloComunicacao.Protocolo7;
    private static final int N = Balanca.ConfigAltValues.NoParity.valor;
    private static final int O = Balanca.ConfigAltValues.OddParity.valor;
    private static final int E = Balanca.ConfigAltValues.EvenParity.valor;
    private static final int Q = Balanca.ConfigAltValues.Qualquer.valor;

    private final EnumMap<Balanca.ModeloBalanca, Balanca> balancas = new EnumMap<>(Balanca.ModeloBalanca.class);

    Balancas() {
        Integer[] baudrates = {2400, 4800, 9600};
        balancas.put(Balanca.ModeloBalanca.DP3005, new Balanca(new Balanca.ProtocoloComunicacao[]{P0, P1, P2, P3, P4, P7},
                baudrates, new Integer[]{7, 8}, new Integer[]{N, O, E}, new Integer[]{1, 2}));
        balancas.put(Balanca.ModeloBalanca.SA110, new Balanca(new Balanca.ProtocoloComunicacao[]{P0, P1, P2, P3, P4, P5, P7},
                baudrates, new Integer[]{7, 8}, new Integer[]{N, O, E}, new Integer[]{1, 2}));
        // DPSC: 8 bits de dados com qualquer paridade, ou 7 bits com paridade par
        balancas.put(Balanca.ModeloBalanca.DPSC, new Balanca(new Balanca.ProtocoloComunicacao[]{P0, P1, P2, P3, P4, P7},
                baudrates, new Integer[]{7, 8}, new Integer[]{N, O, E}, new Integer[]{1, 2},
                new Balanca.Config(Q, 8, Q, Q), new Balanca.Config(Q, 7, E, Q)));
        balancas.put(Balanca.ModeloBalanca.DP30CK, new Balanca(new Balanca.ProtocoloComunicacao[]{P0, P1, P2, P3, P4, P7},
                baudrates, new Integer[]{8}, new Integer[]{N}, new Integer[]{1}));
    }

    Balanca getBalanca(Balanca.ModeloBalanca modelo) {
        return balancas.get(modelo);
    }
}
