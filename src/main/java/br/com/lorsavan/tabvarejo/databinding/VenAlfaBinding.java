/*
 * Holds typed references to the views of the ven_alfa layout, whose root is a LinearLayout, so
 * callers reach each child through a field instead of searching the tree. Either inflate overload
 * builds the tree from R.layout.ven_alfa and hands its root to bind. bind looks up twenty child
 * views by id and passes them, with the root, to the private constructor. Because the constructor
 * is reached only through bind, each instance holds non-null references to all twenty-one views. A
 * missing child makes bind throw a NullPointerException naming the first absent id, so no partly
 * filled instance is ever returned.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

/**
 * Binding for {@link R.layout.ven_alfa}.
 */
public final class VenAlfaBinding implements ViewBinding {
    /**
     * The top-level LinearLayout of the inflated tree. It stays private and is exposed only
     * through getRoot, and every public field below refers to one of its descendants.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Each public view field is assigned once in the constructor from a lookup that bind has
     * already checked against null.
     */
    @NonNull
    public final ImageButton ImageBtnPagar;

    @NonNull
    public final LinearLayout LayoutLateral;

    @NonNull
    public final LinearLayout LayoutRodape;

    @NonNull
    public final LinearLayout LayoutSwitcher;

    @NonNull
    public final ImageButton imageBtnAlteraQtde;

    @NonNull
    public final ImageButton imageButton2;

    @NonNull
    public final ImageButton imageButton3;

    @NonNull
    public final ImageButton imageButton4;

    @NonNull
    public final TextView impressoraIp;

    @NonNull
    public final ListView listViewLancamento;

    @NonNull
    public final TextView textView6;

    @NonNull
    public final TextView textView7;

    @NonNull
    public final TextView textView8;

    @NonNull
    public final TextView textView9;

    @NonNull
    public final TextView textViewDescricao;

    @NonNull
    public final TextView textViewQtde;

    @NonNull
    public final TextView textViewVlTotal;

    @NonNull
    public final TextView textViewVlUn;

    @NonNull
    public final TextView textviewTotal;

    @NonNull
    public final TextView vendaProdCodigo;

    /**
     * Private, so bind is the only way to create an instance. It stores the arguments as given and
     * checks nothing itself, relying on bind to have rejected nulls first.
     */
    private VenAlfaBinding(@NonNull LinearLayout rootView, @NonNull ImageButton ImageBtnPagar,
            @NonNull LinearLayout LayoutLateral, @NonNull LinearLayout LayoutRodape,
            @NonNull LinearLayout LayoutSwitcher, @NonNull ImageButton imageBtnAlteraQtde,
            @NonNull ImageButton imageButton2, @NonNull ImageButton imageButton3,
            @NonNull ImageButton imageButton4, @NonNull TextView impressoraIp,
            @NonNull ListView listViewLancamento, @NonNull TextView textView6,
            @NonNull TextView textView7, @NonNull TextView textView8, @NonNull TextView textView9,
            @NonNull TextView textViewDescricao, @NonNull TextView textViewQtde,
            @NonNull TextView textViewVlTotal, @NonNull TextView textViewVlUn,
            @NonNull TextView textviewTotal, @NonNull TextView vendaProdCodigo) {
        this.rootView = rootView;
        this.ImageBtnPagar = ImageBtnPagar;
        this.LayoutLateral = LayoutLateral;
        this.LayoutRodape = LayoutRodape;
        this.LayoutSwitcher = LayoutSwitcher;
        this.imageBtnAlteraQtde = imageBtnAlteraQtde;
        this.imageButton2 = imageButton2;
        this.imageButton3 = imageButton3;
        this.imageButton4 = imageButton4;
        this.impressoraIp = impressoraIp;
        this.listViewLancamento = listViewLancamento;
        this.textView6 = textView6;
        this.textView7 = textView7;
        this.textView8 = textView8;
        this.textView9 = textView9;
        this.textViewDescricao = textViewDescricao;
        this.textViewQtde = textViewQtde;
        this.textViewVlTotal = textViewVlTotal;
        this.textViewVlUn = textViewVlUn;
        this.textviewTotal = textviewTotal;
        this.vendaProdCodigo = vendaProdCodigo;
    }

    /**
     * Narrows the View return type of ViewBinding.getRoot to LinearLayout, so callers get the root
     * without a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment. With no container, the root's layout_ attributes
     * from the XML are not turned into LayoutParams.
     */
    @NonNull
    public static VenAlfaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is passed to the inflater only so it can build LayoutParams that suit that
     * parent. Attachment is always refused there because inflating with attachment returns the
     * parent, and bind needs the layout's own root.
     */
    @NonNull
    public static VenAlfaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.ven_alfa, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws a
        // NullPointerException before bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        // The root is already inside parent at this point, so if bind throws, the view stays
        // attached.
        return bind(root);
    }

    /**
     * Looks up each required child in a fixed order with ViewBindings.findChildViewById, one
     * nested if per view, so the constructor runs only when every lookup returned non-null. Each
     * result is cast to its field's class, so a view that has the right id but a different class
     * throws ClassCastException rather than the NullPointerException below.
     */
    @NonNull
    public static VenAlfaBinding bind(@NonNull View rootView) {
        // Overwritten right before each lookup. When a lookup returns null, this therefore holds
        // that lookup's id, which the error path turns into a name.
        int id;
        // No break is needed: a failed null check skips the rest of its branch, and control falls
        // off the end of this block into the error path.
        missingId: {
            // The order follows the field names sorted by character code, not their position in
            // the layout. Only the first missing view is reported, so once that id is supplied,
            // the next missing one in this order shows up.
            id = R.id.ImageBtnPagar;
            ImageButton ImageBtnPagar = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (ImageBtnPagar != null) {
                id = R.id.LayoutLateral;
                LinearLayout LayoutLateral = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                if (LayoutLateral != null) {
                    id = R.id.LayoutRodape;
                    LinearLayout LayoutRodape = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                    if (LayoutRodape != null) {
                        id = R.id.LayoutSwitcher;
                        LinearLayout LayoutSwitcher = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                        if (LayoutSwitcher != null) {
                            id = R.id.imageBtnAlteraQtde;
                            ImageButton imageBtnAlteraQtde = (ImageButton) ViewBindings.findChildViewById(rootView, id);
                            if (imageBtnAlteraQtde != null) {
                                id = R.id.imageButton2;
                                ImageButton imageButton2 = (ImageButton) ViewBindings.findChildViewById(rootView, id);
                                if (imageButton2 != null) {
                                    id = R.id.imageButton3;
                                    ImageButton imageButton3 = (ImageButton) ViewBindings.findChildViewById(rootView, id);
                                    if (imageButton3 != null) {
                                        id = R.id.imageButton4;
                                        ImageButton imageButton4 = (ImageButton) ViewBindings.findChildViewById(rootView, id);
                                        if (imageButton4 != null) {
                                            // The layout id is impressora_ip, while the field name
                                            // drops the underscore and capitalizes the next
                                            // letter.
                                            id = R.id.impressora_ip;
                                            TextView impressoraIp = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (impressoraIp != null) {
                                                id = R.id.listViewLancamento;
                                                ListView listViewLancamento = (ListView) ViewBindings.findChildViewById(rootView, id);
                                                if (listViewLancamento != null) {
                                                    id = R.id.textView6;
                                                    TextView textView6 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (textView6 != null) {
                                                        id = R.id.textView7;
                                                        TextView textView7 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                        if (textView7 != null) {
                                                            id = R.id.textView8;
                                                            TextView textView8 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                            if (textView8 != null) {
                                                                id = R.id.textView9;
                                                                TextView textView9 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                if (textView9 != null) {
                                                                    id = R.id.textViewDescricao;
                                                                    TextView textViewDescricao = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                    if (textViewDescricao != null) {
                                                                        id = R.id.textViewQtde;
                                                                        TextView textViewQtde = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                        if (textViewQtde != null) {
                                                                            // The same mapping applies to textViewVl_Total and
                                                                            // textViewVl_Un, which become textViewVlTotal and
                                                                            // textViewVlUn.
                                                                            id = R.id.textViewVl_Total;
                                                                            TextView textViewVlTotal = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                            if (textViewVlTotal != null) {
                                                                                id = R.id.textViewVl_Un;
                                                                                TextView textViewVlUn = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                if (textViewVlUn != null) {
                                                                                    id = R.id.textviewTotal;
                                                                                    TextView textviewTotal = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                    if (textviewTotal != null) {
                                                                                        id = R.id.venda_prod_codigo;
                                                                                        TextView vendaProdCodigo = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                        if (vendaProdCodigo != null) {
                                                                                            // Reached only when all twenty lookups succeeded.
                                                                                            // The root is cast to LinearLayout only here, so a
                                                                                            // root of another class passes every child lookup
                                                                                            // and then throws ClassCastException.
                                                                                            return new VenAlfaBinding((LinearLayout) rootView, ImageBtnPagar, LayoutLateral, LayoutRodape, LayoutSwitcher, imageBtnAlteraQtde, imageButton2, imageButton3, imageButton4, impressoraIp, listViewLancamento, textView6, textView7, textView8, textView9, textViewDescricao, textViewQtde, textViewVlTotal, textViewVlUn, textviewTotal, vendaProdCodigo);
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
        // Reached only after some lookup returned null. getResourceName turns the numeric id into
        // its package:type/entry name; for example, a missing textView8 gives a message ending in
        // id/textView8.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here instead of returning keeps the @NonNull annotations on every field true.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
