/*
 * Supplies the user info held in the shared AppStore as one stateless instance, which the activity
 * hands to a lazy delegate so the value is fetched once, on first use.
 */
package com.brabetor.ltq.activity;

import com.brabetor.core.common.AppStore;
import com.brabetor.core.data.UserInfo;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class MultiScreenPlayerActivity$UserInfoProvider extends Lambda implements Function0 {
   public static final MultiScreenPlayerActivity$UserInfoProvider INSTANCE = new MultiScreenPlayerActivity$UserInfoProvider();

   MultiScreenPlayerActivity$UserInfoProvider() {
      super(0);
   }

   @Override
   public final UserInfo invoke() {
      return AppStore.INSTANCE.getUserInfo();
   }
}
