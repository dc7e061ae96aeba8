/*
 * Holds a value as text and applies arithmetic or text operations to it according to type. Integer
 * and real types parse the stored text, combine it with the argument and store the result back as
 * text. The string type concatenates or removes text. The original field keeps the constructor
 * input untouched, while value is what the operations change.
 */
package jaldebex.util;

public final class FieldValue
{
  public static final int TIPO_STRING = 1;
  public static final int TIPO_INTEIRO = 2;
  public static final int TIPO_REAL = 3;

  public String original;
  public String value;

  public int type = FieldValue.TIPO_STRING;

  /**
   * value starts as "0" rather than s0, so under the default string type add("x") yields "0x".
   */
  public FieldValue(String s0)
  {
    this.original = s0;
    this.value = "0";
  }

  /**
   * An unparseable value falls back to 0. Without a pattern, integers print as plain decimal and
   * reals use "%04.2f", so 3.5 gives "3.50" with the decimal separator of the default locale. Any
   * type other than the two numeric ones returns the text, or "" for null.
   */
  public String format(String pattern)
  {
    String formattedValue = "";
    if (this.type == FieldValue.TIPO_INTEIRO)
    {
      int temp = 0;
      try
      {
        temp = Integer.parseInt(this.value);
      }
      catch(Exception e)
      {
      }
      if (pattern!=null)
      {
        formattedValue = String.format(pattern, temp);
      }
      else
      {
        formattedValue = formattedValue+temp;
      }
    }
    else if (this.type == TIPO_REAL)
    {
      double temp = 0;
      try
      {
        temp = Double.parseDouble(this.value);
      }
      catch(Exception e)
      {
      }
      if (pattern!=null)
      {
        formattedValue = String.format(pattern, temp);
      }
      else
      {
        formattedValue = String.format("%04.2f", temp);
      }
    }
    else
    {
      formattedValue = (this.value != null) ? this.value : "";
    }
    return formattedValue;
  }

  public void add(String s1)
  {
    if (this.type == FieldValue.TIPO_INTEIRO)
    {
      int temp = 0;
      try
      {
        temp = Integer.parseInt(this.value);
      }
      catch(Exception e)
      {
      }
      // Only the stored value is guarded; an unparseable s1 throws NumberFormatException and
      // leaves value unchanged. int addition wraps, so Integer.MAX_VALUE plus "1" stores
      // Integer.MIN_VALUE.
      temp = temp + Integer.parseInt(s1);
      this.value = "" + temp;
    }
    else if (this.type == TIPO_REAL)
    {
      double temp = 0;
      try
      {
        temp = Double.parseDouble(this.value);
      }
      catch(Exception e)
      {
      }
      temp = temp + Double.parseDouble(s1);
      // Storing through string concatenation uses Double.toString, so 1 plus "2" stores "3.0" and
      // 1.5 plus "2" stores "3.5".
      this.value = "" + temp;
    }
    else if (this.type == TIPO_STRING)
    {
      if (this.value != null)
      {
        this.value = this.value + s1;
      }
      else
      {
        this.value = s1;
      }
    }
  }

  public void subtract(String s1)
  {
    if (this.type == FieldValue.TIPO_INTEIRO)
    {
      int temp = 0;
      try
      {
        temp = Integer.parseInt(this.value);
      }
      catch(Exception e)
      {
      }
      temp = temp - Integer.parseInt(s1);
      this.value = "" + temp;
    }
    else if (this.type == TIPO_REAL)
    {
      double temp = 0;
      try
      {
        temp = Double.parseDouble(this.value);
      }
      catch(Exception e)
      {
      }
      temp = temp - Double.parseDouble(s1);
      this.value = "" + temp;
    }
    else if (this.type == TIPO_STRING)
    {
      if (this.value != null)
      {
        // Removes every occurrence of s1, not just the first: "abcab" minus "ab" leaves "c". A
        // null value is left as null.
        String temp = this.value.replace(s1, "");
        if (temp == null)
        {
          return;
        }
        this.value = temp;
      }
    }
  }

}
