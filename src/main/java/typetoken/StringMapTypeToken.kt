/*
 * Subclasses Gson's TypeToken so that Map<String, String> survives type erasure.
 */
package typetoken

import com.google.gson.reflect.TypeToken

class StringMapTypeToken : TypeToken<Map<String, String>>()
