package util;

import android.content.Context;
import android.graphics.Typeface;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import fonts.FontFetchResult;

/** Builds typefaces from fetched font files. */
public class TraceSections {
    /** The typeface of the first fetched font, or null when its file cannot be read. */
    public Typeface createFromFontInfo(Context context, FontFetchResult[] fonts, int style) {
        if (fonts.length == 0) {
            return null;
        }
        File temp = null;
        ParcelFileDescriptor pfd = null;
        try {
            pfd = context.getContentResolver().openFileDescriptor(fonts[0].uri, "r");
            if (pfd == null) {
                return null;
            }
            // Fonts are built from files: the provider's file is copied to a temporary one.
            temp = File.createTempFile("font", ".ttf", context.getCacheDir());
            InputStream in = new FileInputStream(pfd.getFileDescriptor());
            Files.copy(in, temp.toPath(), StandardCopyOption.REPLACE_EXISTING);
            Typeface typeface = Typeface.createFromFile(temp);
            return style == Typeface.NORMAL ? typeface : Typeface.create(typeface, style);
        } catch (Exception e) {
            return null;
        } finally {
            FileUtils.closeQuietly(pfd);
            if (temp != null) {
                temp.delete();
            }
        }
    }
}
