/*
 * A full-screen dialog for choosing a VPN server and entering a username and password, then saving
 * all three to AppSettings. onViewCreated reads the stored server id, starts an asynchronous fetch
 * of the server list from Api, fills the credential fields, and wires the server picker and save
 * button. A successful fetch replaces servers on the main thread and sets the server label. The
 * picker builds a popup menu from that list and records the chosen id in selectedServerId, which
 * the save handler checks before writing. Cancel and dismiss both run the optional
 * onDismissCallback.
 */
package app.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import app.core.AppSettings;
import app.core.UiUtilsKt;
import app.ui.binding.FragmentConfigureVpnBinding;
import app.widget.ActionPopupMenu;

import com.innercircleltq2.ltq.R;
import com.brabetor.api.Api;
import com.brabetor.api.model.VPNItem;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class VpnSettingsDialog extends BaseFullscreenDialog {

    /**
     * onCreateView sets this binding; onViewCreated and the asynchronous success handler both read
     * it.
     */
    private FragmentConfigureVpnBinding binding;
    private final Lazy serviceLazy;
    /**
     * The lazy Api client comes from ApiProvider and is created on the first loadServers call.
     */
    private final Lazy apiLazy;
    /**
     * This holds the subscription of the latest server fetch, so a new fetch can dispose the
     * previous one.
     */
    private Disposable disposable;
    /**
     * The value stays -1 until onViewCreated loads the stored id; the save check treats any value
     * of 0 or less as no selection.
     */
    private int selectedServerId = -1;
    /**
     * The list starts empty and each successful fetch replaces it wholesale; while it is empty,
     * the picker shows a toast instead of a menu.
     */
    private List servers = new ArrayList();
    /**
     * When non-null, this callback is invoked with Unit from both onCancel and onDismiss.
     */
    private Function1 onDismissCallback;

    public VpnSettingsDialog() {
        this.serviceLazy = LazyKt.lazy(new Function0() {
            @Override
            public Object invoke() {
                return new AppSettings(VpnSettingsDialog.this.getContext());
            }
        });
        this.apiLazy = LazyKt.lazy(ApiProvider.INSTANCE);
    }

    private final AppSettings getService() {
        return (AppSettings) this.serviceLazy.getValue();
    }

    private final Api getApi() {
        return (Api) this.apiLazy.getValue();
    }

    /**
     * Disposing the previous subscription first means only the latest fetch can update servers and
     * the label.
     */
    private final void loadServers() {
        Disposable previous = this.disposable;
        if (previous != null) {
            previous.dispose();
        }
        Single<List<VPNItem>> vpns = this.getApi()
                .vpns();
        // The network call runs on an IO thread, while results and errors arrive on the main
        // thread, where the views may be touched.
        Single single2 = vpns.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        StackTraceLogger logger = StackTraceLogger.INSTANCE;
        // An error is printed here by doOnError and then again by the error consumer passed to
        // subscribe.
        Single doOnError = single2.doOnError(o -> dispatchDoOnError(logger, o));
        final Function1<List<VPNItem>, Unit> onSuccessHandler = new Function1() {

            @Override
            public Object invoke(Object obj) {
                invoke((List) obj);
                return Unit.INSTANCE;
            }

            public void invoke(List list) {
                VpnSettingsDialog owner = VpnSettingsDialog.this;
                Intrinsics.checkNotNullExpressionValue(list, "it");
                // A mutable copy replaces servers, so it does not share the list object the Api
                // returned.
                access$setServers$p(owner, CollectionsKt.toMutableList(list));
                // An empty result leaves servers empty and the label unchanged.
                if (!VpnSettingsDialog.access$getServers$p(owner).isEmpty()) {
                    FragmentConfigureVpnBinding current = VpnSettingsDialog.access$getBinding$p(owner);
                    FragmentConfigureVpnBinding binding = null;
                    if (current == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                    } else {
                        binding = current;
                    }
                    Object found = null;
                    TextView server = binding.server;
                    // This is a linear search for the stored id. For example, a stored id of 7
                    // with servers [3, 7] shows the name of server 7, while a stored -1 matches
                    // nothing and the label falls back to the first entry, server 3.
                    for (Object obj : VpnSettingsDialog.access$getServers$p(owner)) {
                        if (((VPNItem) obj).getId() == VpnSettingsDialog.access$getSelectedServerId$p(owner)) {
                            found = obj;
                            break;
                        }
                    }
                    VPNItem selected = (VPNItem) found;
                    String text;
                    // Fall back to the first server when the saved one is not in the list
                    if (selected == null || (text = selected.getName()) == null) {
                        text = ((VPNItem) VpnSettingsDialog.access$getServers$p(owner).get(0)).getName();
                    }
                    server.setText(text);
                }
            }
        };
        StackTraceLoggerAlt loggerAlt = StackTraceLoggerAlt.INSTANCE;
        // The success consumer runs the handler above and the error consumer prints the stack
        // trace, so a failed fetch leaves servers as it was.
        this.disposable = doOnError.subscribe(o -> dispatchResult(onSuccessHandler, o), o -> dispatchError(loggerAlt, o));
    }

    /**
     * These three helpers forward each value from the RxJava callbacks to the Kotlin function they
     * wrap.
     */
    private static final void dispatchDoOnError(Function1 $tmp0, Object p0) {
        Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
        $tmp0.invoke(p0);
    }

    private static final void dispatchResult(Function1 $tmp0, Object p0) {
        Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
        $tmp0.invoke(p0);
    }

    private static final void dispatchError(Function1 $tmp0, Object p0) {
        Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
        $tmp0.invoke(p0);
    }

    /**
     * Each menu item uses the server id as its item id and the list position as its order, so
     * onServerSelected can read the id straight from the clicked item.
     */
    private static final void onViewCreated$lambda$4$lambda$2(VpnSettingsDialog this$0, FragmentConfigureVpnBinding $this_apply, View view) {
        if (this$0.servers.size() > 0) {
            PopupMenu popupMenu = new ActionPopupMenu(this$0.getContext(), view);
            int idx = 0;
            for (Object obj : this$0.servers) {
                // idx counts up from zero, so it goes negative only if the int counter overflows.
                if (idx < 0) {
                    CollectionsKt.throwIndexOverflow();
                }
                VPNItem server = (VPNItem) obj;
                Menu menu = popupMenu.getMenu();
                if (menu != null) {
                    menu.add(0, server.getId(), idx, server.getName());
                }
                idx++;
            }
            popupMenu.setOnMenuItemClickListener(item -> onServerSelected(this$0, $this_apply, item));
            popupMenu.show();
        } else {
            Context requireContext = this$0.requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
            UiUtilsKt.makeInfoToast(requireContext, "INFO", "No VPN server available!!", R.drawable.ic_info).show();
        }
    }

    /**
     * The choice is held only in selectedServerId and the label until the save handler writes it;
     * returning true marks the click as handled.
     */
    private static final boolean onServerSelected(VpnSettingsDialog this$0, FragmentConfigureVpnBinding $this_apply, MenuItem item) {
        this$0.selectedServerId = item.getItemId();
        $this_apply.server.setText(item.getTitle());
        return true;
    }

    /**
     * The checks run in the order server, username, password, and only the first failure is shown.
     * For example, selectedServerId 5 with username "bob" and a blank password puts an error on
     * the password field and saves nothing.
     */
    private static final void onViewCreated$lambda$4$lambda$3(FragmentConfigureVpnBinding $this_apply, VpnSettingsDialog this$0, View view) {
        String user = $this_apply.username.getText().toString();
        String pass = $this_apply.password.getText().toString();
        // An id of 0 or less means no server was picked, either from storage or in this dialog.
        if (this$0.selectedServerId <= 0) {
            Context requireContext = this$0.requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
            UiUtilsKt.makeInfoToast(requireContext, "INFO", "You must select a server", R.drawable.ic_info).show();
        } else if (StringsKt.isBlank(user)) {
            $this_apply.username.setError("You must enter username");
        } else if (StringsKt.isBlank(pass)) {
            $this_apply.password.setError("You must enter password");
        } else {
            // The three values are written only after every check passes, so a failed check never
            // leaves a partial save.
            this$0.getService().setVpnId(this$0.selectedServerId);
            this$0.getService().setVpnUser(user);
            this$0.getService().setVpnPassword(pass);
            Context requireContext2 = this$0.requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext2, "requireContext()");
            UiUtilsKt.makeInfoToast(requireContext2, "INFO", "All Changes Saved", R.drawable.ic_info).show();
            this$0.dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        FragmentConfigureVpnBinding inflated = FragmentConfigureVpnBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(inflater, container, false)");
        this.binding = inflated;
        if (inflated == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            inflated = null;
        }
        return inflated.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // The stored id is read before loadServers so that the fetch's success handler matches
        // against it.
        this.selectedServerId = this.getService().getVpnId();
        // The fetch result is delivered later on the main thread, so the block below sees only
        // what servers held before this call.
        this.loadServers();
        FragmentConfigureVpnBinding currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            currentBinding = null;
        }
        FragmentConfigureVpnBinding this_binding = currentBinding;
        if (!this.servers.isEmpty()) {
            TextView server = currentBinding.server;
            Object found = null;
            Iterator it = this.servers.iterator();
            while (it.hasNext()) {
                Object obj = it.next();
                if (((VPNItem) obj).getId() == this.selectedServerId) {
                    found = obj;
                    break;
                }
            }
            VPNItem item = (VPNItem) found;
            // Unlike the success handler, this sets null text, with no fallback to the first
            // entry, when the stored id is not in the list.
            server.setText(item != null ? item.getName() : null);
        }
        currentBinding.username.setText(this.getService().getVpnUser());
        currentBinding.password.setText(this.getService().getVpnPassword());
        // These place the cursor after the prefilled username and password.
        currentBinding.username.setSelection(currentBinding.username.getText().length());
        currentBinding.password.setSelection(currentBinding.password.getText().length());
        currentBinding.server.setOnClickListener(selectView -> onViewCreated$lambda$4$lambda$2(this, this_binding, selectView));
        currentBinding.saveButton.setOnClickListener(v -> onViewCreated$lambda$4$lambda$3(this_binding, this, v));
    }

    /**
     * On Android a cancelled dialog is also dismissed, so a cancel runs the callback here and
     * again in onDismiss.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        super.onCancel(dialog);
        Function1 it = this.onDismissCallback;
        if (it != null) {
            it.invoke(Unit.INSTANCE);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        super.onDismiss(dialog);
        // This also runs after the save handler calls dismiss, so the callback fires whether or
        // not anything was saved.
        Function1 it = this.onDismissCallback;
        if (it != null) {
            it.invoke(Unit.INSTANCE);
        }
    }

    /**
     * These static accessors let the anonymous success handler in loadServers read and replace the
     * private fields.
     */
    public static final FragmentConfigureVpnBinding access$getBinding$p(VpnSettingsDialog vpnSettingsDialog) {
        return vpnSettingsDialog.binding;
    }

    public static final int access$getSelectedServerId$p(VpnSettingsDialog vpnSettingsDialog) {
        return vpnSettingsDialog.selectedServerId;
    }

    public static final List access$getServers$p(VpnSettingsDialog vpnSettingsDialog) {
        return vpnSettingsDialog.servers;
    }

    public static final void access$setServers$p(VpnSettingsDialog vpnSettingsDialog, List list) {
        vpnSettingsDialog.servers = list;
    }
}
