/*
 * Supplies the server info held in the shared AppStore as one stateless instance, which the
 * activity hands to a lazy delegate so the value is fetched once, on first use.
 */
package com.brabetor.ltq.activity;

import com.brabetor.core.common.AppStore;
import com.brabetor.core.data.ServerInfo;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class MultiScreenPlayerActivity$ServerInfoProvider extends Lambda implements Function0 {
   public static final MultiScreenPlayerActivity$ServerInfoProvider INSTANCE = new MultiScreenPlayerActivity$ServerInfoProvider();

   MultiScreenPlayerActivity$ServerInfoProvider() {
      super(0);
   }

   @Override
   public final ServerInfo invoke() {
      return AppStore.INSTANCE.getServerInfo();
   }
}
