/*
 * Binds the activity_screen_saver layout: a RelativeLayout root holding a button, a text field and
 * an image view. bind finds these three by ID under the root. The rlScreenSaver field is the root
 * itself rather than a looked-up child, so it and getRoot return the same object. A missing child
 * stops construction with a NullPointerException naming its ID.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.tabvarejo.R;

public final class ActivityScreenSaverBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonScreenSaver;

  @NonNull
  public final EditText edittextSearchAutoScreenSaver;

  @NonNull
  public final ImageView imageViewScreenSaver;

  /**
   * Same object as rootView; bind takes it by casting the root, not by searching for it.
   */
  @NonNull
  public final RelativeLayout rlScreenSaver;

  private ActivityScreenSaverBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonScreenSaver, @NonNull EditText edittextSearchAutoScreenSaver,
      @NonNull ImageView imageViewScreenSaver, @NonNull RelativeLayout rlScreenSaver) {
    this.rootView = rootView;
    this.buttonScreenSaver = buttonScreenSaver;
    this.edittextSearchAutoScreenSaver = edittextSearchAutoScreenSaver;
    this.imageViewScreenSaver = imageViewScreenSaver;
    this.rlScreenSaver = rlScreenSaver;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScreenSaverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScreenSaverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false and addView attaches afterwards, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_screen_saver, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScreenSaverBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each search, so a break leaves it holding the ID not found, which the
    // error path after the block reports.
    missingId: {
      id = R.id.buttonScreenSaver;
      Button buttonScreenSaver = ViewBindings.findChildViewById(rootView, id);
      if (buttonScreenSaver == null) {
        break missingId;
      }

      id = R.id.edittextSearchAutoScreenSaver;
      EditText edittextSearchAutoScreenSaver = ViewBindings.findChildViewById(rootView, id);
      if (edittextSearchAutoScreenSaver == null) {
        break missingId;
      }

      id = R.id.imageViewScreenSaver;
      ImageView imageViewScreenSaver = ViewBindings.findChildViewById(rootView, id);
      if (imageViewScreenSaver == null) {
        break missingId;
      }

      // This view is the root itself, so it is taken by a cast instead of a lookup and can never
      // be the one reported missing. A root of another type fails here with ClassCastException.
      RelativeLayout rlScreenSaver = (RelativeLayout) rootView;

      return new ActivityScreenSaverBinding((RelativeLayout) rootView, buttonScreenSaver,
          edittextSearchAutoScreenSaver, imageViewScreenSaver, rlScreenSaver);
    }
    // For example, with no image view in the layout, the first two lookups pass, id is left at
    // R.id.imageViewScreenSaver, and the message ends in 'id/imageViewScreenSaver'.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
