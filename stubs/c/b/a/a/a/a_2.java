package c.b.a.a.a;

import android.app.Activity;

/** Stand-in for the ad manager that the article list starts and resumes; it shows no ads. */
public class a_2 {

    public a_2(Activity activity) {
    }

    /** Called from the activity's onStart. */
    public void e() {
    }

    /** Called from the activity's onResume. */
    public void h() {
    }
}
