/*
 * Holds typed references to the views of the ven_altera_acrescimo layout, whose root is a
 * ScrollView, so code using it reaches its buttons, table rows and text views through fields. An
 * inflate overload builds the tree from R.layout.ven_altera_acrescimo and passes the root to bind.
 * bind collects twenty children by id, uses the root itself as scrollView1, and only then calls
 * the private constructor. Every successful bind yields an object whose fields are all non-null. A
 * failed bind throws a NullPointerException that names the first missing id.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

/**
 * Binding for {@link R.layout.ven_altera_acrescimo}.
 */
public final class VenAlteraAcrescimoBinding implements ViewBinding {
    /**
     * The top-level ScrollView of the inflated tree. scrollView1 refers to this same object, so
     * getRoot and that field give the same view.
     */
    @NonNull
    private final ScrollView rootView;

    /**
     * Each public field is set once by the constructor, from a lookup under rootView that bind has
     * already checked against null.
     */
    @NonNull
    public final ImageButton btnConfirmar;

    @NonNull
    public final ImageButton btnVoltar;

    @NonNull
    public final Button buttonCinco;

    @NonNull
    public final Button buttonClear;

    @NonNull
    public final Button buttonDois;

    @NonNull
    public final Button buttonNove;

    @NonNull
    public final Button buttonOito;

    @NonNull
    public final Button buttonQuatro;

    @NonNull
    public final Button buttonSeis;

    @NonNull
    public final Button buttonSete;

    @NonNull
    public final Button buttonTres;

    @NonNull
    public final Button buttonUm;

    @NonNull
    public final Button buttonVirgula;

    @NonNull
    public final Button buttonZero;

    /**
     * Not a separate child: bind assigns the root here, so no id lookup or null check ever applies
     * to this field.
     */
    @NonNull
    public final ScrollView scrollView1;

    @NonNull
    public final TableRow tableRow1;

    @NonNull
    public final TableRow tableRow2;

    @NonNull
    public final TableRow tableRow3;

    @NonNull
    public final TableRow tableRow4;

    @NonNull
    public final TextView textViewAlteraAcrescimo;

    @NonNull
    public final TextView textviewvalor;

    /**
     * Only bind calls this, after confirming every argument is non-null; the constructor copies
     * the references and adds no checks. Twelve Button parameters sit side by side, so swapping
     * two of them at the call in bind would still compile and would silently pair fields with the
     * wrong views.
     */
    private VenAlteraAcrescimoBinding(@NonNull ScrollView rootView, @NonNull ImageButton btnConfirmar,
            @NonNull ImageButton btnVoltar, @NonNull Button buttonCinco, @NonNull Button buttonClear,
            @NonNull Button buttonDois, @NonNull Button buttonNove, @NonNull Button buttonOito,
            @NonNull Button buttonQuatro, @NonNull Button buttonSeis, @NonNull Button buttonSete,
            @NonNull Button buttonTres, @NonNull Button buttonUm, @NonNull Button buttonVirgula,
            @NonNull Button buttonZero, @NonNull ScrollView scrollView1, @NonNull TableRow tableRow1,
            @NonNull TableRow tableRow2, @NonNull TableRow tableRow3, @NonNull TableRow tableRow4,
            @NonNull TextView textViewAlteraAcrescimo, @NonNull TextView textviewvalor) {
        this.rootView = rootView;
        this.btnConfirmar = btnConfirmar;
        this.btnVoltar = btnVoltar;
        this.buttonCinco = buttonCinco;
        this.buttonClear = buttonClear;
        this.buttonDois = buttonDois;
        this.buttonNove = buttonNove;
        this.buttonOito = buttonOito;
        this.buttonQuatro = buttonQuatro;
        this.buttonSeis = buttonSeis;
        this.buttonSete = buttonSete;
        this.buttonTres = buttonTres;
        this.buttonUm = buttonUm;
        this.buttonVirgula = buttonVirgula;
        this.buttonZero = buttonZero;
        this.scrollView1 = scrollView1;
        this.tableRow1 = tableRow1;
        this.tableRow2 = tableRow2;
        this.tableRow3 = tableRow3;
        this.tableRow4 = tableRow4;
        this.textViewAlteraAcrescimo = textViewAlteraAcrescimo;
        this.textviewvalor = textviewvalor;
    }

    /**
     * Returns the root as ScrollView instead of View, so callers need no cast.
     */
    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Convenience form with no parent and no attachment. The root's layout_ attributes are not
     * applied, because there is no container to build LayoutParams for.
     */
    @NonNull
    public static VenAlteraAcrescimoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A given parent is used by the inflater only to shape LayoutParams. Attachment is refused
     * there so that the returned View is the layout's ScrollView rather than the parent, which is
     * what bind expects.
     */
    @NonNull
    public static VenAlteraAcrescimoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ven_altera_acrescimo, parent, false);
        // With attachToParent true, parent must not be null, or addView throws. The view is
        // attached before bind runs, so a failure in bind leaves it inside parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Walks the required children in a fixed order and casts each result to its field's class. A
     * view found under the right id but of another class throws ClassCastException instead of
     * reaching the error path.
     */
    @NonNull
    public static VenAlteraAcrescimoBinding bind(@NonNull View rootView) {
        // Reassigned before every lookup, so after a null result it holds that lookup's id. For
        // example, if the third table row is absent, it holds R.id.tableRow3 and the message names
        // tableRow3.
        int id;
        // A failed null check skips the rest of its branch, and control leaves this block at its
        // end, into the error path below; no break statement is used.
        missingId: {
            id = R.id.btnConfirmar;
            ImageButton btnConfirmar = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (btnConfirmar != null) {
                id = R.id.btnVoltar;
                ImageButton btnVoltar = (ImageButton) ViewBindings.findChildViewById(rootView, id);
                if (btnVoltar != null) {
                    id = R.id.buttonCinco;
                    Button buttonCinco = (Button) ViewBindings.findChildViewById(rootView, id);
                    if (buttonCinco != null) {
                        id = R.id.buttonClear;
                        Button buttonClear = (Button) ViewBindings.findChildViewById(rootView, id);
                        if (buttonClear != null) {
                            id = R.id.buttonDois;
                            Button buttonDois = (Button) ViewBindings.findChildViewById(rootView, id);
                            if (buttonDois != null) {
                                id = R.id.buttonNove;
                                Button buttonNove = (Button) ViewBindings.findChildViewById(rootView, id);
                                if (buttonNove != null) {
                                    id = R.id.buttonOito;
                                    Button buttonOito = (Button) ViewBindings.findChildViewById(rootView, id);
                                    if (buttonOito != null) {
                                        id = R.id.buttonQuatro;
                                        Button buttonQuatro = (Button) ViewBindings.findChildViewById(rootView, id);
                                        if (buttonQuatro != null) {
                                            id = R.id.buttonSeis;
                                            Button buttonSeis = (Button) ViewBindings.findChildViewById(rootView, id);
                                            if (buttonSeis != null) {
                                                id = R.id.buttonSete;
                                                Button buttonSete = (Button) ViewBindings.findChildViewById(rootView, id);
                                                if (buttonSete != null) {
                                                    id = R.id.buttonTres;
                                                    Button buttonTres = (Button) ViewBindings.findChildViewById(rootView, id);
                                                    if (buttonTres != null) {
                                                        id = R.id.buttonUm;
                                                        Button buttonUm = (Button) ViewBindings.findChildViewById(rootView, id);
                                                        if (buttonUm != null) {
                                                            id = R.id.buttonVirgula;
                                                            Button buttonVirgula = (Button) ViewBindings.findChildViewById(rootView, id);
                                                            if (buttonVirgula != null) {
                                                                id = R.id.buttonZero;
                                                                Button buttonZero = (Button) ViewBindings.findChildViewById(rootView, id);
                                                                if (buttonZero != null) {
                                                                    // The root is cast directly rather than looked up by
                                                                    // id. A root that is not a ScrollView fails here
                                                                    // with ClassCastException, after the fourteen button
                                                                    // lookups and before the table rows are checked.
                                                                    ScrollView scrollView1 = (ScrollView) rootView;
                                                                    id = R.id.tableRow1;
                                                                    TableRow tableRow1 = (TableRow) ViewBindings.findChildViewById(rootView, id);
                                                                    if (tableRow1 != null) {
                                                                        id = R.id.tableRow2;
                                                                        TableRow tableRow2 = (TableRow) ViewBindings.findChildViewById(rootView, id);
                                                                        if (tableRow2 != null) {
                                                                            id = R.id.tableRow3;
                                                                            TableRow tableRow3 = (TableRow) ViewBindings.findChildViewById(rootView, id);
                                                                            if (tableRow3 != null) {
                                                                                id = R.id.tableRow4;
                                                                                TableRow tableRow4 = (TableRow) ViewBindings.findChildViewById(rootView, id);
                                                                                if (tableRow4 != null) {
                                                                                    id = R.id.textViewAlteraAcrescimo;
                                                                                    TextView textViewAlteraAcrescimo = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                    if (textViewAlteraAcrescimo != null) {
                                                                                        id = R.id.textviewvalor;
                                                                                        TextView textviewvalor = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                        if (textviewvalor != null) {
                                                                                            // Reached only after all twenty lookups succeed. The
                                                                                            // root is cast again, and the same object is passed
                                                                                            // both as rootView and as scrollView1.
                                                                                            return new VenAlteraAcrescimoBinding((ScrollView) rootView, btnConfirmar, btnVoltar, buttonCinco, buttonClear, buttonDois, buttonNove, buttonOito, buttonQuatro, buttonSeis, buttonSete, buttonTres, buttonUm, buttonVirgula, buttonZero, scrollView1, tableRow1, tableRow2, tableRow3, tableRow4, textViewAlteraAcrescimo, textviewvalor);
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Converts the failing id into its package:type/entry resource name for the message; a
        // missing buttonVirgula, for example, gives a message ending in id/buttonVirgula.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here means no instance can exist with a null field, in line with the @NonNull
        // annotations.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
