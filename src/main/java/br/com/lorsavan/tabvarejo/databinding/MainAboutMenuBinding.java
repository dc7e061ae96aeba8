/*
 * Wraps the main_about_menu layout in an object whose final fields hold its 23 required child
 * views: a button, an image, eight table rows and thirteen text views. Either inflate overload
 * builds the view tree and passes its root to bind. bind looks up every view by id and hands them
 * all to the private constructor, so a caller only gets an instance once every view has been
 * found. A missing view ends binding with a NullPointerException that names its id. The layout
 * root must be a LinearLayout.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

/**
 * Every public field is final and set once by the constructor, so an instance never changes after
 * bind returns it.
 */
public final class MainAboutMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOK;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final TableRow tableRow1;

  @NonNull
  public final TableRow tableRow2;

  @NonNull
  public final TableRow tableRow3;

  @NonNull
  public final TableRow tableRow4;

  @NonNull
  public final TableRow tableRow5;

  @NonNull
  public final TableRow tableRow6;

  @NonNull
  public final TableRow tableRow7;

  @NonNull
  public final TableRow tableRow8;

  @NonNull
  public final TextView textViewHeader;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvFoneComercial;

  @NonNull
  public final TextView tvFoneSuporte;

  @NonNull
  public final TextView tvIp;

  @NonNull
  public final TextView tvSSID;

  @NonNull
  public final TextView tvSite;

  @NonNull
  public final TextView tvSkype;

  @NonNull
  public final TextView tvdataexpiracao;

  @NonNull
  public final TextView tvtabletmodel;

  @NonNull
  public final TextView tvversao;

  @NonNull
  public final TextView tvversaoDMF;

  @NonNull
  public final TextView tvversaoandroid;

  /**
   * The constructor is private, so every instance goes through bind, which has already checked
   * that each argument is non-null. Eight arguments are TableRows and thirteen are TextViews, so
   * swapping two of the same type would still compile but store the wrong views; the order must
   * match bind's call.
   */
  private MainAboutMenuBinding(@NonNull LinearLayout rootView, @NonNull Button btnOK,
      @NonNull ImageView imageView1, @NonNull TableRow tableRow1, @NonNull TableRow tableRow2,
      @NonNull TableRow tableRow3, @NonNull TableRow tableRow4, @NonNull TableRow tableRow5,
      @NonNull TableRow tableRow6, @NonNull TableRow tableRow7, @NonNull TableRow tableRow8,
      @NonNull TextView textViewHeader, @NonNull TextView tvEmail,
      @NonNull TextView tvFoneComercial, @NonNull TextView tvFoneSuporte, @NonNull TextView tvIp,
      @NonNull TextView tvSSID, @NonNull TextView tvSite, @NonNull TextView tvSkype,
      @NonNull TextView tvdataexpiracao, @NonNull TextView tvtabletmodel,
      @NonNull TextView tvversao, @NonNull TextView tvversaoDMF,
      @NonNull TextView tvversaoandroid) {
    this.rootView = rootView;
    this.btnOK = btnOK;
    this.imageView1 = imageView1;
    this.tableRow1 = tableRow1;
    this.tableRow2 = tableRow2;
    this.tableRow3 = tableRow3;
    this.tableRow4 = tableRow4;
    this.tableRow5 = tableRow5;
    this.tableRow6 = tableRow6;
    this.tableRow7 = tableRow7;
    this.tableRow8 = tableRow8;
    this.textViewHeader = textViewHeader;
    this.tvEmail = tvEmail;
    this.tvFoneComercial = tvFoneComercial;
    this.tvFoneSuporte = tvFoneSuporte;
    this.tvIp = tvIp;
    this.tvSSID = tvSSID;
    this.tvSite = tvSite;
    this.tvSkype = tvSkype;
    this.tvdataexpiracao = tvdataexpiracao;
    this.tvtabletmodel = tvtabletmodel;
    this.tvversao = tvversao;
    this.tvversaoDMF = tvversaoDMF;
    this.tvversaoandroid = tvversaoandroid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainAboutMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent nothing is attached, and the inflater drops the root's layout params from
    // the XML, since there is no parent to build them for.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainAboutMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own root rather than
    // parent. When parent is given, it still supplies the layout params the root is created with.
    View root = inflater.inflate(R.layout.main_about_menu, parent, false);
    if (attachToParent) {
      // This line is reached only when attachToParent is true, and parent must then be non-null
      // because it is dereferenced here.
      parent.addView(root);
    }
    // bind runs after the view has been attached, so a layout that is missing a view is already in
    // parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static MainAboutMenuBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // id is assigned before each search, so after a break it holds exactly the id whose lookup
    // failed.
    missingId: {
      id = R.id.btnOK;
      // findChildViewById searches the tree below rootView and does not match rootView itself. Its
      // generic result is cast on assignment, so a view that has this id but another type fails
      // with ClassCastException rather than the missing-view error.
      Button btnOK = ViewBindings.findChildViewById(rootView, id);
      if (btnOK == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.tableRow1;
      TableRow tableRow1 = ViewBindings.findChildViewById(rootView, id);
      if (tableRow1 == null) {
        break missingId;
      }

      id = R.id.tableRow2;
      TableRow tableRow2 = ViewBindings.findChildViewById(rootView, id);
      if (tableRow2 == null) {
        break missingId;
      }

      id = R.id.tableRow3;
      TableRow tableRow3 = ViewBindings.findChildViewById(rootView, id);
      if (tableRow3 == null) {
        break missingId;
      }

      id = R.id.tableRow4;
      TableRow tableRow4 = ViewBindings.findChildViewById(rootView, id);
      if (tableRow4 == null) {
        break missingId;
      }

      id = R.id.tableRow5;
      TableRow tableRow5 = ViewBindings.findChildViewById(rootView, id);
      if (tableRow5 == null) {
        break missingId;
      }

      id = R.id.tableRow6;
      TableRow tableRow6 = ViewBindings.findChildViewById(rootView, id);
      if (tableRow6 == null) {
        break missingId;
      }

      id = R.id.tableRow7;
      TableRow tableRow7 = ViewBindings.findChildViewById(rootView, id);
      if (tableRow7 == null) {
        break missingId;
      }

      id = R.id.tableRow8;
      TableRow tableRow8 = ViewBindings.findChildViewById(rootView, id);
      if (tableRow8 == null) {
        break missingId;
      }

      id = R.id.textViewHeader;
      TextView textViewHeader = ViewBindings.findChildViewById(rootView, id);
      if (textViewHeader == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tvFoneComercial;
      TextView tvFoneComercial = ViewBindings.findChildViewById(rootView, id);
      if (tvFoneComercial == null) {
        break missingId;
      }

      id = R.id.tvFoneSuporte;
      TextView tvFoneSuporte = ViewBindings.findChildViewById(rootView, id);
      if (tvFoneSuporte == null) {
        break missingId;
      }

      id = R.id.tvIp;
      TextView tvIp = ViewBindings.findChildViewById(rootView, id);
      if (tvIp == null) {
        break missingId;
      }

      id = R.id.tvSSID;
      TextView tvSSID = ViewBindings.findChildViewById(rootView, id);
      if (tvSSID == null) {
        break missingId;
      }

      id = R.id.tvSite;
      TextView tvSite = ViewBindings.findChildViewById(rootView, id);
      if (tvSite == null) {
        break missingId;
      }

      // Lookups run in a fixed order and stop at the first failure. If tvIp and tvSkype were both
      // absent, the message would name tvIp only, and no view after it would be searched for.
      id = R.id.tvSkype;
      TextView tvSkype = ViewBindings.findChildViewById(rootView, id);
      if (tvSkype == null) {
        break missingId;
      }

      id = R.id.tvdataexpiracao;
      TextView tvdataexpiracao = ViewBindings.findChildViewById(rootView, id);
      if (tvdataexpiracao == null) {
        break missingId;
      }

      id = R.id.tvtabletmodel;
      TextView tvtabletmodel = ViewBindings.findChildViewById(rootView, id);
      if (tvtabletmodel == null) {
        break missingId;
      }

      id = R.id.tvversao;
      TextView tvversao = ViewBindings.findChildViewById(rootView, id);
      if (tvversao == null) {
        break missingId;
      }

      id = R.id.tvversaoDMF;
      TextView tvversaoDMF = ViewBindings.findChildViewById(rootView, id);
      if (tvversaoDMF == null) {
        break missingId;
      }

      id = R.id.tvversaoandroid;
      TextView tvversaoandroid = ViewBindings.findChildViewById(rootView, id);
      if (tvversaoandroid == null) {
        break missingId;
      }

      // This line is reached only after all 23 lookups succeed. The cast requires the layout root
      // to be a LinearLayout; a root of any other type throws ClassCastException here.
      return new MainAboutMenuBinding((LinearLayout) rootView, btnOK, imageView1, tableRow1,
          tableRow2, tableRow3, tableRow4, tableRow5, tableRow6, tableRow7, tableRow8,
          textViewHeader, tvEmail, tvFoneComercial, tvFoneSuporte, tvIp, tvSSID, tvSite, tvSkype,
          tvdataexpiracao, tvtabletmodel, tvversao, tvversaoDMF, tvversaoandroid);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // identifies the view and not just a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is unchecked, so callers need no try block, and a layout that does
    // not match fails only at runtime.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
