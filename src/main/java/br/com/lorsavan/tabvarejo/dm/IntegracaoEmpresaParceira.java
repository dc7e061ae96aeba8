/*
 * Names numeric partner integration codes as public static int fields; the codes are not
 * consecutive.
 */
package br.com.lorsavan.tabvarejo.dm;

public class IntegracaoEmpresaParceira {
    public static int Ifood = 1;
    public static int Rappy = 2;
    public static int Simplify = 3;
    public static int DeliveryLegal = 10;
    public static int JotaJa = 26;
    public static int PedidoNaMesa = 17;
}
