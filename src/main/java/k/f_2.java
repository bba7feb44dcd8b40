package k;

import android.os.Handler;

import java.util.ArrayList;

/** A cascading menu popup: its UI handler (r) and the open menus in order (t, of e_2). */
public final class f_2 {
    public final Handler r;
    public final ArrayList t = new ArrayList();

    public f_2(Handler r) {
        this.r = r;
    }
}
