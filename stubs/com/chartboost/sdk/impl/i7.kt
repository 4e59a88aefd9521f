// Stand-in for a class of the obfuscated Chartboost SDK (served by no Maven registry the build uses): app.library.ui.ActionRunner kind 23 reads its id b(); with no ad loaded the id is empty.
package com.chartboost.sdk.impl

class i7 {
    fun b(): String = ""
}
