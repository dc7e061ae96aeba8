package br.com.lorsavan.tabvarejo.dm;

/**
 * Row of SpinnerAdapter: an id, the text shown and a value shown beside it (a discount
 * percentage, for example). entered marks an item whose value is typed by the user instead of
 * taken from the item.
 */
public class SpinnerItem {

    int id;
    String description;
    double value;
    boolean entered;

    public SpinnerItem(int id, String description, double value, boolean entered) {
        this.id = id;
        this.description = description;
        this.value = value;
        this.entered = entered;
    }

    public int getId() {
        return id;
    }

    public String getDescription() {
        return description;
    }

    public double getValue() {
        return value;
    }

    public boolean isEntered() {
        return entered;
    }

    @Override
    public String toString() {
        return description;
    }
}
