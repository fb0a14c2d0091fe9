/*
 * Captures List<? extends VPNItem> so Gson can parse the VPN list response.
 */
package com.brabetor.api;

import com.google.gson.reflect.TypeToken;
import com.brabetor.api.model.VPNItem;

import java.util.List;

public final class Api$getVPNs$lambda$6$$inlined$fromJson$1 extends TypeToken<List<? extends VPNItem>> {}
