package com.altania.e1.Balanca;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * What a scale model accepts: its protocols and serial settings. The enums carry the numbers the
 * public API exchanges (valor).
 */
class Balanca {

    enum ModeloBalanca {
        SemBalanca(-1), DP3005(0), SA110(1), DPSC(2), DP30CK(3);

        final int valor;

        ModeloBalanca(int valor) {
            this.valor = valor;
        }
    }

    enum ProtocoloComunicacao {
        SemProtocolo(-1), Protocolo0(0), Protocolo1(1), Protocolo2(2), Protocolo3(3), Protocolo4(4), Protocolo5(5), Protocolo7(7);

        final int valor;

        ProtocoloComunicacao(int valor) {
            this.valor = valor;
        }
    }

    /** Nenhum: porta não configurada; Qualquer: qualquer valor serve (em getConfigs). */
    enum ConfigAltValues {
        Nenhum(-1), Qualquer(-2), NoParity(0), OddParity(1), EvenParity(2);

        final int valor;

        ConfigAltValues(int valor) {
            this.valor = valor;
        }
    }

    static class Config {
        final int baudrate;
        final int length;
        final int parity;
        final int stopbits;

        Config(int baudrate, int length, int parity, int stopbits) {
            this.baudrate = baudrate;
            this.length = length;
            this.parity = parity;
            this.stopbits = stopbits;
        }
    }

    private final ArrayList<ProtocoloComunicacao> protocolos;
    private final ArrayList<Integer> baudrates;
    private final ArrayList<Integer> lengths;
    private final ArrayList<Integer> parities;
    private final ArrayList<Integer> stopbits;
    private final ArrayList<Config> configs;

    Balanca(ProtocoloComunicacao[] protocolos, Integer[] baudrates, Integer[] lengths, Integer[] parities, Integer[] stopbits, Config... configs) {
        this.protocolos = new ArrayList<>(Arrays.asList(protocolos));
        this.baudrates = new ArrayList<>(Arrays.asList(baudrates));
        this.lengths = new ArrayList<>(Arrays.asList(lengths));
        this.parities = new ArrayList<>(Arrays.asList(parities));
        this.stopbits = new ArrayList<>(Arrays.asList(stopbits));
        this.configs = new ArrayList<>(Arrays.asList(configs));
    }

    ArrayList<ProtocoloComunicacao> getProtocolos() { return protocolos; }
    ArrayList<Integer> getBaudrates() { return baudrates; }
    ArrayList<Integer> getLengths() { return lengths; }
    ArrayList<Integer> getParities() { return parities; }
    ArrayList<Integer> getStopbits() { return stopbits; }
    /** Serial combinations the model accepts; empty means any combination of the lists above. */
    ArrayList<Config> getConfigs() { return configs; }
}
