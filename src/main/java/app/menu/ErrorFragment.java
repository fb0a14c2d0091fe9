/*
 * Shows an error title and message with a retry button. Callers build it through create, which
 * writes both strings into fields. onSaveInstanceState and onCreate carry them across recreation,
 * and onViewCreated copies them into the inflated views. Retry restarts the host at the splash
 * screen when it reports a positive error code. Otherwise, when the network is connected, it asks
 * the parent side menu to reselect its current entry.
 */
package app.menu;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;


import com.brabetor.core.common.CommonUtilsKt;
import com.brabetor.ltq.activity.HomeActivity;

import app.ui.binding.ErrorBinding;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ErrorFragment extends BaseContentFragment {
  private ErrorBinding binding;
  /**
   * Empty until create sets it; a fragment built by the no-argument constructor shows blank text.
   */
  private String errorTitle = "";
  private String errorMessage = "";
  public static final Companion Companion = new Companion((DefaultConstructorMarker)null);

  public static final void setErrorMessage(ErrorFragment fragment, String errorMessage) {
    fragment.errorMessage = errorMessage;
  }

  public static final void setErrorTitle(ErrorFragment fragment, String errorTitle) {
    fragment.errorTitle = errorTitle;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Only a recreated fragment has saved state; each key falls back to the field's current value
    // when absent.
    if (savedInstanceState != null) {
      this.errorTitle = savedInstanceState.getString("errorTitle", this.errorTitle);
      this.errorMessage = savedInstanceState.getString("errorMessage", this.errorMessage);
    }
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putString("errorTitle", this.errorTitle);
    outState.putString("errorMessage", this.errorMessage);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    ErrorBinding binding = ErrorBinding.inflate(inflater, container, false);
    Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, container, false)");
    // The field must be set here because onViewCreated reads it; a null value raises Kotlin's
    // uninitialized-property exception.
    this.binding = binding;
    if (binding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      binding = null;
    }

    return binding.getRoot();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(view, "view");
    super.onViewCreated(view, savedInstanceState);
    ErrorBinding binding = this.binding;
    if (binding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      binding = null;
    }

    binding.txtErrorTitle.setText((CharSequence)this.errorTitle);
    binding.txtErrorMessage.setText((CharSequence)this.errorMessage);
    // The lambda passes this fragment explicitly to the static handler.
    binding.btnTryAgain.setOnClickListener(it -> onRetryClicked(this, it));
  }

  private static final void onRetryClicked(ErrorFragment fragment, View it) {
    Intrinsics.checkNotNullParameter(fragment, "this$0");
    // Acts as a 0/1 flag; it stays 0 when the fragment has no context, which counts as offline.
    int networkAvailable = 0;
    HomeActivity activity = fragment.getHomeActivity();
    // A missing host counts as code 0. Example: code 3 restarts to splash; code 0 with the network
    // up reselects the current menu; code 0 offline does nothing.
    if ((activity != null ? activity.getErrorCodeValue() : 0) > 0) {
      activity = fragment.getHomeActivity();
      if (activity != null) {
        activity.restartToSplash();
      }
    } else {
      Context context = fragment.getContext();
      if (context != null) {
        if (CommonUtilsKt.isNetworkConnected(context)) {
          networkAvailable = 1;
        }
      }

      if (networkAvailable != 0) {
        // With no parent SideMenuFragment the retry is ignored even when online.
        SideMenuFragment sideMenu = fragment.getSideMenuFragment();
        if (sideMenu != null) {
          sideMenu.reselectCurrentMenu();
        }
      }
    }

  }

  public static ErrorFragment create(String errorTitle, String errorMessage) {
    // Static entry point that forwards to the companion instance.
    return Companion.create(errorTitle, errorMessage);
  }

  public static final class Companion {
    private Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      // The marker argument is unused; it only reaches the private constructor.
      this();
    }

    /**
     * Title and message are held in instance fields and kept across recreation through saved state.
     */
    public final ErrorFragment create(String errorTitle, String errorMessage) {
      Intrinsics.checkNotNullParameter(errorTitle, "errorTitle");
      Intrinsics.checkNotNullParameter(errorMessage, "errorMessage");
      ErrorFragment fragment = new ErrorFragment();
      ErrorFragment.setErrorTitle(fragment, errorTitle);
      ErrorFragment.setErrorMessage(fragment, errorMessage);
      return fragment;
    }

  }
}
