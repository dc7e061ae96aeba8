/*
 * Binds the capture layout, a FrameLayout that stacks a camera preview view and a bounding view
 * from the scanner package. inflate builds the tree, and bind resolves bounding_view first and
 * camera_preview second. bind returns a binding with both views and the root, or throws a
 * NullPointerException that names the first ID not found.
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

public final class ActiveCaptureBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BoundingView boundingView;

  @NonNull
  public final CameraPreviewView cameraPreview;

  private ActiveCaptureBinding(@NonNull FrameLayout rootView, @NonNull BoundingView boundingView,
      @NonNull CameraPreviewView cameraPreview) {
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
  public static ActiveCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActiveCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.active_capture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActiveCaptureBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order matters only for the error message. When both views are missing, the exception
      // names bounding_view, since the block breaks before camera_preview is looked up.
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

      // The root must be a FrameLayout. Any other root type throws ClassCastException here, after
      // both children have been found.
      return new ActiveCaptureBinding((FrameLayout) rootView, boundingView, cameraPreview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
