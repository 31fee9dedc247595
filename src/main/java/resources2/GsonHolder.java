/*
 * One shared Gson instance, created when this class is first loaded.
 */
package resources2;

import com.google.gson.Gson;

public final class GsonHolder {
    public static final Gson gson = new Gson();
}
