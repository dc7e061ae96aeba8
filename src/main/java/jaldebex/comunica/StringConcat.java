package jaldebex.comunica;

public final class StringConcat
{
  /**
   * Null arguments are appended as "null".
   */
  public static StringBuilder concat(String s1, String s2)
  {
    return new StringBuilder().append(s1).append(s2);
  }
}
