/*
 * Empty response type that Moshi pairs with SetLanguageJsonAdapter through its annotation.
 */
package com.seldedex.holos.data.model.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public class SetLanguage
