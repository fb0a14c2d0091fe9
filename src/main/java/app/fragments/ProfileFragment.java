/*
 * Shows the username, account status and expiry date of the user info held by AppStore.
 * onCreateView stores the binding, and onViewCreated fills the three text views from a UserInfo
 * that is read lazily on first use.
 */
package app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.menu.BaseContentFragment;
import app.ui.binding.FragmentAccountBinding;

import com.brabetor.core.common.AppStore;
import com.brabetor.core.common.CommonUtilsKt;
import com.brabetor.core.data.UserInfo;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ProfileFragment extends BaseContentFragment {
    /**
     * Assigned in onCreateView and read in onViewCreated; reading it while null raises an
     * uninitialized-property error.
     */
    private FragmentAccountBinding binding;
    /**
     * UserInfo is fetched from AppStore on the first getUserInfo call, and that same object serves
     * every later read.
     */
    private final Lazy userInfoLazy = LazyKt.lazy(new Function0<UserInfo>() {
        @Override
        public final UserInfo invoke() {
            return AppStore.INSTANCE.getUserInfo();
        }
    });

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        FragmentAccountBinding inflate = FragmentAccountBinding.inflate(inflater, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater, container, false)");
        this.binding = inflate;
        if (inflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            inflate = null;
        }
        return inflate.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        FragmentAccountBinding fragmentAccountBinding = this.binding;
        if (fragmentAccountBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            fragmentAccountBinding = null;
        }
        fragmentAccountBinding.username.setText(getUserInfo().getUsername());
        fragmentAccountBinding.accountStatus.setText(getUserInfo().getStatus());
        // An expiry value of zero or below shows "Unlimited". Any larger value is multiplied by
        // 1000 before formatTime renders it with the pattern "MMMMM dd, yyyy".
        fragmentAccountBinding.expiryDate.setText(getUserInfo().getExpDate() <= 0 ? "Unlimited" : CommonUtilsKt.formatTime(getUserInfo().getExpDate() * 1000, "MMMMM dd, yyyy"));
    }

    public final UserInfo getUserInfo() {
        return (UserInfo) this.userInfoLazy.getValue();
    }
}
