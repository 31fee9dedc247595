/*
 * Gives Gson the full nested map type Map<String, Map<String, String>> for parsing.
 */
package com.seldedex.mbanking.resources.module.language

import com.google.gson.reflect.TypeToken

internal class LanguageMapTypeToken : TypeToken<Map<String, Map<String, String>>>()
