package app.pager

/** What the gift dialog's image (`app.gift.GiftAnimation`) shows: its art, the gift icon. Written from its caller (`app/tips/GiftDialogContent2.kt`). */
class PagerItem {
    val image: Int = com.melnelia.mandalacolor.R.drawable.icon_gift
}
