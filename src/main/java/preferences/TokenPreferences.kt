package preferences

import android.content.Context
import android.content.SharedPreferences

/** The private "push" preferences, where the push device token is kept under "token". */
class TokenPreferences(context: Context) {
    val sharedPreferences: SharedPreferences? = context.getSharedPreferences("push", Context.MODE_PRIVATE)
}
