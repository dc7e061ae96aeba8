/*
 * Binds the activity_capture layout: a FrameLayout root holding a BoundingView and a
 * CameraPreviewView from the scanner package. An inflate method builds the tree and passes it to
 * bind, which looks up both children by id. The binding only holds the references; it sets up
 * nothing on either view.
 */
package br.com.lorsavan.tabvarejo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lorsavan.comunicacao.scanner.BoundingView;
import br.com.lorsavan.comunicacao.scanner.CameraPreviewView;
import br.com.lorsavan.tabvarejo.R;

/**
 * Classe utilizada para acessar de forma segura views no Xml através do ViewBinding
 */
public final class ActivityCaptureBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BoundingView boundingView;

  @NonNull
  public final CameraPreviewView cameraPreview;

  private ActivityCaptureBinding(@NonNull FrameLayout rootView,
      @NonNull BoundingView boundingView, @NonNull CameraPreviewView cameraPreview) {
    // Every field is set once here and never reassigned, so one binding always refers to the same
    // inflated tree.
    this.rootView = rootView;
    this.boundingView = boundingView;
    this.cameraPreview = cameraPreview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the root view itself is returned; attaching is done by hand
    // when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_capture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCaptureBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // The layout id bounding_view maps to the field boundingView; a view of the right type under
      // another id is reported missing.
      id = R.id.bounding_view;
      BoundingView boundingView = ViewBindings.findChildViewById(rootView, id);
      if (boundingView == null) {
        break missingId;
      }

      id = R.id.camera_preview;
      CameraPreviewView cameraPreview = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreview == null) {
        break missingId;
      }

      // Reached only when both lookups found a view; the cast requires the layout root to be a
      // FrameLayout.
      return new ActivityCaptureBinding((FrameLayout) rootView, boundingView, cameraPreview);
    }
    // If bounding_view is missing, camera_preview is never looked up, so only the first absent id
    // appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
