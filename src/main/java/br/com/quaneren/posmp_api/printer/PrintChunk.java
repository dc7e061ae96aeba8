/*
 * Parcelable value holding an index, a height and a text, so chunks can be passed through Binder
 * calls.
 */
package br.com.quaneren.posmp_api.printer;

import android.os.Parcel;
import android.os.Parcelable;

public class PrintChunk implements Parcelable {
    private int index = 0;
    private int height = 0;
    private String text;

    public PrintChunk(int index, int height, String text) {
        this.index = index;
        this.height = height;
        this.text = text;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the fields in the same order the Parcel constructor reads them; changing only one
        // side would mix up index and height or misread the text.
        dest.writeInt(this.index);
        dest.writeInt(this.height);
        dest.writeString(this.text);
    }

    public String getText() {
        return text;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    protected PrintChunk(Parcel in) {
        this.index = in.readInt();
        this.height = in.readInt();
        this.text = in.readString();
    }

    /**
     * Parcel uses this to rebuild PrintChunk objects and arrays on the receiving side.
     */
    public static final Parcelable.Creator<PrintChunk> CREATOR = new Parcelable.Creator<PrintChunk>() {
        @Override
        public PrintChunk createFromParcel(Parcel source) {
            return new PrintChunk(source);
        }

        @Override
        public PrintChunk[] newArray(int size) {
            return new PrintChunk[size];
        }
    };
}
