package j7;

import android.content.Context;

import java.util.Locale;

/** Looks up the app's strings (context b) by locale. */
public final class a_2 {
    public final Context b;

    public a_2(Context b) {
        this.b = b;
    }

    /** The locale of a name such as "de", "pt-BR" or "zh_Hant_TW". */
    public static Locale a(String name) {
        return Locale.forLanguageTag(name.replace('_', '-'));
    }
}
