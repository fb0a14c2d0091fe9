/*
 * A mutable bean for one track choice: id, label and language strings, each null until its setter
 * is called.
 */
package app.model;

public final class TrackOption {
    private String id;
    private String label;
    private String language;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
