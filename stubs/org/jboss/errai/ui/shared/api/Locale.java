// Stand-in for the outside UI library's locale: a locale code and its label.
package org.jboss.errai.ui.shared.api;

public class Locale {

    private final String locale;
    private final String label;

    public Locale(String locale, String label) {
        this.locale = locale;
        this.label = label;
    }

    public String getLocale() {
        return locale;
    }

    public String getLabel() {
        return label;
    }
}
