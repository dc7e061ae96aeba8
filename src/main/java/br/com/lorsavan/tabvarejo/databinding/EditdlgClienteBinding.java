/*
 * Wraps the editdlg_cliente layout: it inflates the layout or takes a root that is already
 * inflated, then finds one CheckBox, seven EditTexts and seven TextViews by ID. It keeps them in
 * public final fields so callers can read and wire them directly. Both inflate overloads end in
 * bind, the only place that builds an instance. bind throws as soon as an ID is absent, so every
 * field of a built binding holds a view. The root must be a ScrollView, which getRoot returns and
 * which is also stored as scrollView1.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

public final class EditdlgClienteBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot. It is the same object as scrollView1, because bind
   * passes the root for both.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CheckBox checkBoxcliAtivo;

  @NonNull
  public final EditText edittextcliAlerta;

  @NonNull
  public final EditText edittextcliEmail;

  @NonNull
  public final EditText edittextcliEndereco;

  @NonNull
  public final EditText edittextcliFone1;

  @NonNull
  public final EditText edittextcliFone2;

  @NonNull
  public final EditText edittextcliNomes;

  @NonNull
  public final EditText edittextcliObs;

  /**
   * This is not found by an ID lookup. bind casts the root and stores it here, so it is the root
   * view itself rather than a child.
   */
  @NonNull
  public final ScrollView scrollView1;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView tvcliCelular;

  @NonNull
  public final TextView tvcliEmail;

  @NonNull
  public final TextView tvcliEndereco;

  @NonNull
  public final TextView tvcliFone;

  @NonNull
  public final TextView tvcliObs;

  @NonNull
  public final TextView txtCliNome;

  /**
   * Private, so only bind creates instances, and only after every lookup has succeeded. The fields
   * are final and are never reassigned.
   */
  private EditdlgClienteBinding(@NonNull ScrollView rootView, @NonNull CheckBox checkBoxcliAtivo,
      @NonNull EditText edittextcliAlerta, @NonNull EditText edittextcliEmail,
      @NonNull EditText edittextcliEndereco, @NonNull EditText edittextcliFone1,
      @NonNull EditText edittextcliFone2, @NonNull EditText edittextcliNomes,
      @NonNull EditText edittextcliObs, @NonNull ScrollView scrollView1, @NonNull TextView textView6,
      @NonNull TextView tvcliCelular, @NonNull TextView tvcliEmail, @NonNull TextView tvcliEndereco,
      @NonNull TextView tvcliFone, @NonNull TextView tvcliObs, @NonNull TextView txtCliNome) {
    this.rootView = rootView;
    this.checkBoxcliAtivo = checkBoxcliAtivo;
    this.edittextcliAlerta = edittextcliAlerta;
    this.edittextcliEmail = edittextcliEmail;
    this.edittextcliEndereco = edittextcliEndereco;
    this.edittextcliFone1 = edittextcliFone1;
    this.edittextcliFone2 = edittextcliFone2;
    this.edittextcliNomes = edittextcliNomes;
    this.edittextcliObs = edittextcliObs;
    this.scrollView1 = scrollView1;
    this.textView6 = textView6;
    this.tvcliCelular = tvcliCelular;
    this.tvcliEmail = tvcliEmail;
    this.tvcliEndereco = tvcliEndereco;
    this.tvcliFone = tvcliFone;
    this.tvcliObs = tvcliObs;
    this.txtCliNome = txtCliNome;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static EditdlgClienteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditdlgClienteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching. The parent then only supplies layout params,
    // and inflate returns the layout's own root rather than the parent, which is the view that
    // bind must search and cast.
    View root = inflater.inflate(R.layout.editdlg_cliente, parent, false);
    // If attachToParent is true while parent is null, addView fails with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditdlgClienteBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.checkBoxcli_ativo;
      CheckBox checkBoxcliAtivo = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxcliAtivo == null) {
        break missingId;
      }

      id = R.id.edittextcli_alerta;
      EditText edittextcliAlerta = ViewBindings.findChildViewById(rootView, id);
      if (edittextcliAlerta == null) {
        break missingId;
      }

      id = R.id.edittextcli_email;
      EditText edittextcliEmail = ViewBindings.findChildViewById(rootView, id);
      if (edittextcliEmail == null) {
        break missingId;
      }

      id = R.id.edittextcli_endereco;
      EditText edittextcliEndereco = ViewBindings.findChildViewById(rootView, id);
      if (edittextcliEndereco == null) {
        break missingId;
      }

      id = R.id.edittextcli_fone1;
      EditText edittextcliFone1 = ViewBindings.findChildViewById(rootView, id);
      if (edittextcliFone1 == null) {
        break missingId;
      }

      id = R.id.edittextcli_fone2;
      EditText edittextcliFone2 = ViewBindings.findChildViewById(rootView, id);
      if (edittextcliFone2 == null) {
        break missingId;
      }

      id = R.id.edittextcli_nomes;
      EditText edittextcliNomes = ViewBindings.findChildViewById(rootView, id);
      if (edittextcliNomes == null) {
        break missingId;
      }

      id = R.id.edittextcli_obs;
      EditText edittextcliObs = ViewBindings.findChildViewById(rootView, id);
      if (edittextcliObs == null) {
        break missingId;
      }

      // A root that is not a ScrollView throws ClassCastException here. That cast is reached only
      // after the first eight lookups succeed, so a missing earlier ID is reported first.
      ScrollView scrollView1 = (ScrollView) rootView;

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.tvcli_celular;
      TextView tvcliCelular = ViewBindings.findChildViewById(rootView, id);
      if (tvcliCelular == null) {
        break missingId;
      }

      id = R.id.tvcli_email;
      TextView tvcliEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvcliEmail == null) {
        break missingId;
      }

      id = R.id.tvcli_endereco;
      TextView tvcliEndereco = ViewBindings.findChildViewById(rootView, id);
      if (tvcliEndereco == null) {
        break missingId;
      }

      id = R.id.tvcli_fone;
      TextView tvcliFone = ViewBindings.findChildViewById(rootView, id);
      if (tvcliFone == null) {
        break missingId;
      }

      id = R.id.tvcli_obs;
      TextView tvcliObs = ViewBindings.findChildViewById(rootView, id);
      if (tvcliObs == null) {
        break missingId;
      }

      id = R.id.txtCli_nome;
      TextView txtCliNome = ViewBindings.findChildViewById(rootView, id);
      if (txtCliNome == null) {
        break missingId;
      }

      // The root goes in twice, once as rootView and once as scrollView1.
      return new EditdlgClienteBinding((ScrollView) rootView, checkBoxcliAtivo, edittextcliAlerta,
          edittextcliEmail, edittextcliEndereco, edittextcliFone1, edittextcliFone2,
          edittextcliNomes, edittextcliObs, scrollView1, textView6, tvcliCelular, tvcliEmail,
          tvcliEndereco, tvcliFone, tvcliObs, txtCliNome);
    }
    // For example, if edittextcli_email is missing, the two lookups before it succeed. id was set
    // to R.id.edittextcli_email just before the break, so the message ends with that ID's full
    // resource name. The local missingId does not clash with the label because labels have their
    // own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
