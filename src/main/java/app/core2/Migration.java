/*
 * Upgrades a stored Realm schema to the current one through a chain of version-keyed steps, each
 * editing classes through the DynamicRealm schema. For example, a database at version 3 passes
 * through steps 3 to 9 in one call. Most edits are guarded by null checks, so when a class is
 * missing from the schema that edit is skipped without failing. Some steps drop and recreate
 * fields or delete objects, which discards their stored values.
 */
package app.core2;

import com.brabetor.core.common.AppStore;
import com.brabetor.core.data.Favorite;
import com.brabetor.core.data.Profile;

import io.realm.DynamicRealm;
import io.realm.FieldAttribute;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class Migration implements RealmMigration {
    /**
     * All Migration instances count as equal and share one hash code, so configurations built with
     * separate new Migration() objects compare equal.
     */
    public boolean equals(Object obj) {
        return obj instanceof Migration;
    }

    public int hashCode() {
        return Migration.class.hashCode();
    }

    // Each step raises the version by one, so an old database runs through every later step.
    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        RealmSchema schema = realm.getSchema();
        // Step 0 adds an int jobId field to Epg.
        if (oldVersion == 0L) {
            RealmObjectSchema epg = schema.get("Epg");
            if (epg != null) {
                epg.addField("jobId", Integer.TYPE);
            }
            oldVersion += 1L;
        }
        // Step 1 changes nothing in the schema and only moves the version on.
        if (oldVersion == 1L) {
            oldVersion += 1L;
        }
        if (oldVersion == 2L) {
            // Every stored Epg object is deleted before its single channel field is replaced by a
            // list, and AppStore's Epg update time is reset to zero.
            realm.delete("Epg");
            AppStore.INSTANCE.setEpgUpdateTime(0L);
            // PlayerPosition is keyed by its required url and also stores a long position and an
            // int percent.
            RealmObjectSchema playerPosition = schema.create("PlayerPosition");
            if (playerPosition != null) {
                RealmObjectSchema withUrl = playerPosition.addField("url", String.class, FieldAttribute.REQUIRED);
                if (withUrl != null) {
                    RealmObjectSchema withUrlKey = withUrl.addPrimaryKey("url");
                    if (withUrlKey != null) {
                        RealmObjectSchema withPosition = withUrlKey.addField("position", Long.TYPE);
                        if (withPosition != null) {
                            withPosition.addField("percent", Integer.TYPE);
                        }
                    }
                }
            }
            RealmObjectSchema category = schema.get("Category");
            if (category != null) {
                category.addField("order", Integer.TYPE);
            }
            RealmObjectSchema epg = schema.get("Epg");
            if (epg != null) {
                // Adds a channels list of Stream objects and then drops the single channel field.
                RealmObjectSchema withChannels = epg.addRealmListField("channels", schema.get("Stream"));
                if (withChannels != null) {
                    withChannels.removeField("channel");
                }
            }
            oldVersion += 1L;
        }
        if (oldVersion == 3L) {
            RealmObjectSchema category = schema.get("Category");
            if (category != null) {
                category.addField("locked", Boolean.TYPE);
            }
            oldVersion += 1L;
        }
        if (oldVersion == 4L) {
            RealmObjectSchema userInfo = schema.get("UserInfo");
            if (userInfo != null) {
                // Removing status and adding it back as a String throws away every stored status
                // value.
                RealmObjectSchema withoutStatus = userInfo.removeField("status");
                if (withoutStatus != null) {
                    withoutStatus.addField("status", String.class);
                }
            }
            oldVersion += 1L;
        }
        if (oldVersion == 5L) {
            RealmObjectSchema userInfo = schema.get("UserInfo");
            if (userInfo != null) {
                RealmObjectSchema withName = userInfo.addField("name", String.class);
                if (withName != null) {
                    withName.addField("portalUrl", String.class, FieldAttribute.REQUIRED);
                }
            }
            // The class name is taken from the Profile class's simple name; checkNotNull throws if
            // that name is null.
            String profileName = Reflection.getOrCreateKotlinClass(Profile.class).getSimpleName();
            Intrinsics.checkNotNull(profileName);
            RealmObjectSchema profile = schema.create(profileName);
            if (profile != null) {
                RealmObjectSchema withName = profile.addField("name", String.class, FieldAttribute.REQUIRED);
                if (withName != null) {
                    RealmObjectSchema withUserName = withName.addField("userName", String.class);
                    if (withUserName != null) {
                        RealmObjectSchema withPassword = withUserName.addField("password", String.class);
                        if (withPassword != null) {
                            RealmObjectSchema withPortalUrl = withPassword.addField("portalUrl", String.class);
                            if (withPortalUrl != null) {
                                RealmObjectSchema withKey = withPortalUrl.addField("key", String.class);
                                if (withKey != null) {
                                    // key is the primary key, so two Profile objects cannot share
                                    // a key value.
                                    withKey.addPrimaryKey("key");
                                }
                            }
                        }
                    }
                }
            }
            oldVersion += 1L;
        }
        if (oldVersion == 6L) {
            RealmObjectSchema userInfo = schema.get("UserInfo");
            if (userInfo != null) {
                userInfo.removeField("message");
            }
            oldVersion += 1L;
        }
        if (oldVersion == 7L) {
            String favoriteName = Reflection.getOrCreateKotlinClass(Favorite.class).getSimpleName();
            Intrinsics.checkNotNull(favoriteName);
            // Favorite is keyed by its required id string and stores profileId, reference, type,
            // icon, name and an added long.
            RealmObjectSchema favorite = schema.create(favoriteName);
            if (favorite != null) {
                RealmObjectSchema withProfileId = favorite.addField("profileId", String.class, FieldAttribute.REQUIRED);
                if (withProfileId != null) {
                    RealmObjectSchema withReference = withProfileId.addField("reference", Integer.TYPE, FieldAttribute.REQUIRED);
                    if (withReference != null) {
                        RealmObjectSchema withType = withReference.addField("type", String.class, FieldAttribute.REQUIRED);
                        if (withType != null) {
                            RealmObjectSchema withIcon = withType.addField("icon", String.class, FieldAttribute.REQUIRED);
                            if (withIcon != null) {
                                RealmObjectSchema withName = withIcon.addField("name", String.class, FieldAttribute.REQUIRED);
                                if (withName != null) {
                                    RealmObjectSchema withAdded = withName.addField("added", Long.TYPE);
                                    if (withAdded != null) {
                                        RealmObjectSchema withId = withAdded.addField("id", String.class, FieldAttribute.REQUIRED);
                                        if (withId != null) {
                                            withId.addPrimaryKey("id");
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            oldVersion += 1L;
        }
        if (oldVersion == 8L) {
            RealmObjectSchema serverInfo = schema.get("ServerInfo");
            if (serverInfo != null) {
                // port and httpsPort are recreated as required Strings, so their earlier values
                // are lost.
                RealmObjectSchema withoutHttpsPort = serverInfo.removeField("httpsPort");
                if (withoutHttpsPort != null) {
                    RealmObjectSchema withoutPort = withoutHttpsPort.removeField("port");
                    if (withoutPort != null) {
                        RealmObjectSchema withPort = withoutPort.addField("port", String.class, FieldAttribute.REQUIRED);
                        if (withPort != null) {
                            withPort.addField("httpsPort", String.class, FieldAttribute.REQUIRED);
                        }
                    }
                }
            }
            oldVersion += 1L;
        }
        // Being the last step, it does not raise oldVersion; a step added after it needs that
        // increment first.
        if (oldVersion == 9L) {
            RealmObjectSchema profile = schema.get("Profile");
            if (profile != null) {
                profile.addField("id", Integer.TYPE, FieldAttribute.REQUIRED);
            }
        }
    }
}
