/*
 * A Room migration whose only step creates one table, keyed by paintId, for the start and end
 * versions it is constructed with.
 */
package migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * MyDatabase migration from version 1 to 2: version 2 added the ColorAttributeEntity table.
 */
class BottomBarLambda(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // IF NOT EXISTS lets the step run on a database that already has the table. Room checks
        // the resulting schema against the one it expects, so these columns have to match.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ColorAttributeEntity` (`paintId` TEXT NOT NULL, `lastModified` INTEGER NOT NULL, `totalDuration` INTEGER NOT NULL, `progress` INTEGER NOT NULL, `finished` INTEGER NOT NULL, `rewardAd` INTEGER NOT NULL, `receivedGift` INTEGER NOT NULL, `waterMark` INTEGER NOT NULL, `hadPlay` INTEGER NOT NULL, `strengthenAdProgress` INTEGER NOT NULL, `strengthenAdShowed` INTEGER NOT NULL, `other` TEXT NOT NULL, `unlock` INTEGER NOT NULL, `repair` INTEGER NOT NULL, `colorTotal` INTEGER NOT NULL, PRIMARY KEY(`paintId`))")
    }
}
