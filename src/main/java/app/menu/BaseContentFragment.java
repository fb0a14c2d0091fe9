/*
 * Provides the base for screens hosted inside a side menu: every hook does nothing or returns
 * false by default, and final wrappers such as handleKeyDown, setMessage and receiveArgs call the
 * overridable hooks in a fixed order. Helpers look up the host HomeActivity and the parent
 * SideMenuFragment. Each lookup yields null when the host or parent is of another type, so
 * navigation, loading messages and fragment replacement do nothing outside that host.
 */
package app.menu;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.brabetor.ltq.activity.HomeActivity;

import java.util.Arrays;

import app.core.AppSettings;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public abstract class BaseContentFragment extends Fragment {
  /**
   * Defaults to false; a subclass overrides this to report that it takes the back key.
   */
  public boolean supportsBack() {
    return false;
  }

  /**
   * Returns true when the fragment handled the back key.
   */
  public boolean onBackPressed() {
    return false;
  }

  /**
   * The boolean from onBackPressed is discarded, so a caller cannot tell whether the fragment
   * consumed the key.
   */
  public final void handleBackPressed() {
    onBackPressed();
  }

  protected final HomeActivity getHomeActivity() {
    // getActivity is null while detached, so this returns null then, and also when the activity is
    // not a HomeActivity.
    FragmentActivity activity = this.getActivity();
    return activity instanceof HomeActivity ? (HomeActivity)activity : null;
  }

  protected final HomeActivity homeActivity() {
    return getHomeActivity();
  }

  /**
   * The side menu screen this fragment is shown in, or null.
   */
  public final SideMenuFragment getSideMenu() {
    // Null when there is no parent fragment or the parent is not a SideMenuFragment; the three
    // alias methods below all return this same value.
    Fragment parent = getParentFragment();
    return parent instanceof SideMenuFragment ? (SideMenuFragment) parent : null;
  }

  public final SideMenuFragment sideMenu() {
    return getSideMenu();
  }

  public final SideMenuFragment sideMenuFragment() {
    return getSideMenu();
  }

  public final SideMenuFragment getSideMenuFragment() {
    return getSideMenu();
  }

  public final AppSettings settings() {
    // Builds a fresh AppSettings on every call; requireContext throws IllegalStateException when
    // the fragment is not attached.
    return new AppSettings(requireContext());
  }

  public final AppSettings homeSettings() {
    return settings();
  }

  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Kotlin's parameter check throws on a null event; returning false reports the key as
    // unhandled to the caller.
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

  public final boolean handleKeyDown(int keyCode, KeyEvent event) {
    return onKeyDown(keyCode, event);
  }

  public final boolean handleKeyUp(int keyCode, KeyEvent event) {
    return onKeyUp(keyCode, event);
  }

  public final boolean handleKeyLongPress(int keyCode, KeyEvent event) {
    return onKeyLongPress(keyCode, event);
  }

  public void updateStatus(String status) {
    Intrinsics.checkNotNullParameter(status, "status");
  }

  public void onStatusChanged(String status) {
  }

  /**
   * Calls updateStatus before onStatusChanged, so a subclass's status update has run by the time
   * the change hook fires.
   */
  public final void setMessage(String status) {
    updateStatus(status);
    onStatusChanged(status);
  }

  public void navigateBack() {
    // Only hides the host's loading dialog; hideLoading routes here, so overriding this also
    // changes hideLoading.
    HomeActivity activity = this.getHomeActivity();
    if (activity != null) {
      activity.hideLoadingDialog();
    }
  }

  public void hideLoading() {
    navigateBack();
  }

  public void showLoading(String message) {
    showMessage(message);
  }

  public void showMessage(String message) {
    // A null message throws before the host lookup; with no HomeActivity host the message is
    // dropped.
    Intrinsics.checkNotNullParameter(message, "message");
    HomeActivity activity = this.getHomeActivity();
    if (activity != null) {
      activity.showLoadingMessage(message);
    }
  }

  public void handleArguments(Bundle arguments) {
    Intrinsics.checkNotNullParameter(arguments, "arguments");
  }

  public void onArgumentsUpdated(Bundle arguments) {
  }

  public void onArgumentsChanged(Bundle arguments) {
  }

  public void onNewArguments(Bundle arguments) {
  }

  public void onArgumentsReceived(Bundle arguments) {
  }

  /**
   * New arguments from the side menu reach every arguments hook.
   */
  public final void receiveArgs(Bundle arguments) {
    // Runs the five hooks in this order with the same Bundle; handleArguments throws on a null
    // Bundle, so none of the later hooks run then.
    handleArguments(arguments);
    onArgumentsUpdated(arguments);
    onArgumentsChanged(arguments);
    onNewArguments(arguments);
    onArgumentsReceived(arguments);
  }

  public void onContentExpanded() {
  }

  public void onContentCollapsed() {
  }

  public void onFocusRestored() {
  }

  public void startPathPicker(Function0 picker) {
    // Runs the picker at once on the calling thread.
    picker.invoke();
  }

  public final boolean transitionWithSharedElements(Fragment fragment, Pair... sharedElements) {
    Intrinsics.checkNotNullParameter(fragment, "fragment");
    Intrinsics.checkNotNullParameter(sharedElements, "sharedElements");
    // Returns true only when a HomeActivity host received the replacement; with no such host
    // nothing is shown and false comes back. The host gets a copy of the shared-element array.
    HomeActivity activity = this.getHomeActivity();
    Unit result;
    if (activity != null) {
      activity.replaceFragment(fragment, Arrays.copyOf(sharedElements, sharedElements.length));
      result = Unit.INSTANCE;
    } else {
      result = null;
    }

    return result != null;
  }

  public final boolean openFragment(Fragment fragment, Pair... sharedElements) {
    return transitionWithSharedElements(fragment, sharedElements);
  }

  public final boolean openDetail(Fragment fragment, Pair... sharedElements) {
    return transitionWithSharedElements(fragment, sharedElements);
  }

  public final boolean openSettings(Fragment fragment) {
    // Passes an empty shared-element array, so the host receives no pairs.
    return transitionWithSharedElements(fragment);
  }

  public final boolean navigateTo(Fragment fragment) {
    return transitionWithSharedElements(fragment);
  }
}
