// Stand-in for the io.realm.DefaultRealmModuleMediator that Realm's annotation processor generates: the model classes.
package io.realm;

import com.brabetor.core.data.Category;
import com.brabetor.core.data.Epg;
import com.brabetor.core.data.Favorite;
import com.brabetor.core.data.PlayerPosition;
import com.brabetor.core.data.Profile;
import com.brabetor.core.data.Series;
import com.brabetor.core.data.ServerInfo;
import com.brabetor.core.data.Stream;
import com.brabetor.core.data.UserInfo;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

class DefaultRealmModuleMediator {
    static final Set<Class<? extends RealmModel>> MODEL_CLASSES = Collections.unmodifiableSet(new LinkedHashSet<>(Arrays.asList(
            Category.class, Epg.class, Favorite.class, PlayerPosition.class, Profile.class, Series.class,
            ServerInfo.class, Stream.class, UserInfo.class)));
}
