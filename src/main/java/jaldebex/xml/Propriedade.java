package jaldebex.xml;

import java.util.Vector;

/**
 * Name and type of one property of an ObjetoPropriedades; the type is a class, such as one of
 * the TIPO_ constants or the class of a nested object.
 */
public final class Propriedade
{
    public static final Class<?> TIPO_TEXTO = String.class;
    public static final Class<?> TIPO_INTEIRO = Integer.class;
    public static final Class<?> TIPO_LISTA = Vector.class;

    public String nome;
    public Object tipo = Object.class;
}
