/*
 * Merges view_task_bar into the task bar view and keeps that view as the root. With no named
 * children, bind only checks that a root was given.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ixrarix.dj.zhuzhu.R;

/**
 * Binds view_task_bar, a merge layout inflated into the TaskBarView itself; it names no child views.
 */
public final class ViewTaskBarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ViewTaskBarBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTaskBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A merge layout needs a parent to inflate into, so null is refused first.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The merge layout is inflated into parent, and the lookups then search parent.
    inflater.inflate(R.layout.view_task_bar, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewTaskBarBinding bind(@NonNull View rootView) {
    // The only failure bind can report is a null root passed from Java.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ViewTaskBarBinding(rootView);
  }
}
