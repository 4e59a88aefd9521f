/*
 * Carries the full generic type List<ColoredEntry> for Gson's typed reads.
 */
package com.melnelia.color.model

import app.color.model.ColoredEntry
import com.google.gson.reflect.TypeToken

class LoadColoredListTypeToken : TypeToken<List<ColoredEntry>>()
