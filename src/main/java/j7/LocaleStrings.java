package j7;

import android.content.Context;

import java.util.Locale;

/** Looks up the app's strings by locale. */
public final class LocaleStrings {
    public final Context context;

    public LocaleStrings(Context context) {
        this.context = context;
    }

    /** The locale of a name such as "de", "pt-BR" or "zh_Hant_TW". */
    public static Locale localeOf(String name) {
        return Locale.forLanguageTag(name.replace('_', '-'));
    }
}
