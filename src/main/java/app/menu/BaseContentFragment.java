package app.menu;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.brabetor.ltq.activity.HomeActivity;

import java.util.Arrays;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public abstract class BaseContentFragment extends Fragment {
  public abstract boolean supportsBack();

  /**
   * This is null when the fragment is detached or hosted elsewhere, so every caller checks it.
   */
  protected final HomeActivity getHomeActivity() {
    FragmentActivity activity = this.getActivity();
    return activity instanceof HomeActivity ? (HomeActivity)activity : null;
  }

  /**
   * Returning false leaves the key unconsumed; subclasses override this to handle keys.
   */
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    Intrinsics.checkNotNullParameter(event, "event");
    return false;
  }

  public boolean onKeyUp(int keyCode, KeyEvent event) {
    Intrinsics.checkNotNullParameter(event, "event");
    return false;
  }

  public boolean onKeyLongPress(int keyCode, KeyEvent event) {
    Intrinsics.checkNotNullParameter(event, "event");
    return false;
  }

  /**
   * This hook does nothing by default.
   */
  public void setStatus(String status) {
    Intrinsics.checkNotNullParameter(status, "status");
  }

  /**
   * This only hides the loading dialog and does no back navigation itself.
   */
  public void navigateBack() {
    HomeActivity activity = this.getHomeActivity();
    if (activity != null) {
      activity.hideLoadingDialog();
    }
  }

  public void showMessage(String message) {
    Intrinsics.checkNotNullParameter(message, "message");
    HomeActivity activity = this.getHomeActivity();
    if (activity != null) {
      activity.showLoadingMessage(message);
    }
  }

  public void handleArguments(Bundle arguments) {
    Intrinsics.checkNotNullParameter(arguments, "arguments");
  }

  /**
   * Returns true only when a HomeActivity was present to perform the replacement; otherwise
   * nothing happens.
   */
  public final boolean transitionWithSharedElements(BaseContentFragment fragment, Pair... sharedElements) {
    Intrinsics.checkNotNullParameter(fragment, "fragment");
    Intrinsics.checkNotNullParameter(sharedElements, "sharedElements");
    HomeActivity activity = this.getHomeActivity();
    Unit result;
    if (activity != null) {
      // This passes a copy of the vararg array.
      activity.replaceFragment(fragment, Arrays.copyOf(sharedElements, sharedElements.length));
      result = Unit.INSTANCE;
    } else {
      result = null;
    }

    return result != null;
  }
}
