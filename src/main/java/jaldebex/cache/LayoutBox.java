/*
 * Plain holder for a placed box: position, size, a value and a label.
 */
package jaldebex.cache;

public final class LayoutBox {

    public float x;
    public float y;
    public float width;
    public float height;
    public String value;
    public String label;
}
