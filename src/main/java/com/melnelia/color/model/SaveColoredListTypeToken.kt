/*
 * Gives Gson the generic type List<ColoredEntry>, which type erasure would otherwise lose.
 */
package com.melnelia.color.model

import app.color.model.ColoredEntry
import com.google.gson.reflect.TypeToken

class SaveColoredListTypeToken : TypeToken<List<ColoredEntry>>()
