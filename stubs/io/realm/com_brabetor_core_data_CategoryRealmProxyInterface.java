// Stand-in for the interface Realm's annotation processor generates for com.brabetor.core.data.Category.
package io.realm;

public interface com_brabetor_core_data_CategoryRealmProxyInterface {
    int realmGet$categoryId();
    String realmGet$categoryName();
    int realmGet$id();
    boolean realmGet$locked();
    int realmGet$order();
    int realmGet$parentId();
    String realmGet$title();
    String realmGet$type();
    void realmSet$categoryId(int categoryId);
    void realmSet$categoryName(String categoryName);
    void realmSet$id(int id);
    void realmSet$locked(boolean locked);
    void realmSet$order(int order);
    void realmSet$parentId(int parentId);
    void realmSet$title(String title);
    void realmSet$type(String type);
}
