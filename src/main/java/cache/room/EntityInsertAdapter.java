/*
 * Room insert adapter that serves two tables from one class: entityType 0 selects
 * ColorAttributeEntity and any other value selects ColorProgressEntity. Room asks createQuery for
 * the SQL, then calls bind once per entity to fill the placeholders. Both methods must therefore
 * branch on the same entityType, and bind's indices must follow the column order in the query.
 */
package cache.room;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.melnelia.mandalacolor.cache.db.entity.ColorAttributeEntity;
import com.melnelia.mandalacolor.cache.db.entity.ColorProgressEntity;

public final class EntityInsertAdapter extends EntityInsertionAdapter {
    /**
     * Fixed at construction, and both bind and createQuery switch on it, so one instance only
     * handles one table.
     */
    public final int entityType;

    public EntityInsertAdapter(RoomDatabase roomDatabase, int i) {
        super(roomDatabase);
        this.entityType = i;
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        // Index n fills the n-th column listed by createQuery for the same type; a mismatch writes
        // values into the wrong columns.
        switch (this.entityType) {
            case 0:
                // The cast throws ClassCastException if obj is not the entity type that matches
                // entityType.
                ColorAttributeEntity colorAttributeEntity = (ColorAttributeEntity) obj;
                supportSQLiteStatement.bindString(1, colorAttributeEntity.getPaintId());
                supportSQLiteStatement.bindLong(2, colorAttributeEntity.getLastModified());
                supportSQLiteStatement.bindLong(3, colorAttributeEntity.getTotalDuration());
                supportSQLiteStatement.bindLong(4, colorAttributeEntity.getProgress());
                // Booleans are stored as integers, with true as 1 and false as 0; for example,
                // finished=true binds 1 at index 5.
                supportSQLiteStatement.bindLong(5, (long) (colorAttributeEntity.getFinished() ? 1 : 0));
                supportSQLiteStatement.bindLong(6, (long) (colorAttributeEntity.getRewardAd() ? 1 : 0));
                supportSQLiteStatement.bindLong(7, (long) (colorAttributeEntity.getReceivedGift() ? 1 : 0));
                supportSQLiteStatement.bindLong(8, (long) (colorAttributeEntity.getWaterMark() ? 1 : 0));
                supportSQLiteStatement.bindLong(9, (long) (colorAttributeEntity.getHadPlay() ? 1 : 0));
                supportSQLiteStatement.bindLong(10, colorAttributeEntity.getStrengthenAdProgress());
                supportSQLiteStatement.bindLong(11, (long) (colorAttributeEntity.getStrengthenAdShowed() ? 1 : 0));
                supportSQLiteStatement.bindString(12, colorAttributeEntity.getOther());
                supportSQLiteStatement.bindLong(13, (long) (colorAttributeEntity.getUnlock() ? 1 : 0));
                supportSQLiteStatement.bindLong(14, (long) (colorAttributeEntity.getRepair() ? 1 : 0));
                supportSQLiteStatement.bindLong(15, colorAttributeEntity.getColorTotal());
                return;
            default:
                // Any entityType other than 0 lands here, for example 1 or -1.
                ColorProgressEntity colorProgressEntity = (ColorProgressEntity) obj;
                supportSQLiteStatement.bindString(1, colorProgressEntity.getPaintId());
                supportSQLiteStatement.bindLong(2, colorProgressEntity.getLastModified());
                supportSQLiteStatement.bindLong(3, (long) (colorProgressEntity.getFinished() ? 1 : 0));
                supportSQLiteStatement.bindString(4, colorProgressEntity.getColorJson());
                return;
        }
    }

    @Override
    public final String createQuery() {
        switch (this.entityType) {
            case 0:
                // With INSERT OR REPLACE, a row that conflicts on a unique or primary key replaces
                // the stored row instead of failing. The fifteen placeholders match the fifteen
                // indices bound above.
                return "INSERT OR REPLACE INTO `ColorAttributeEntity` (`paintId`,`lastModified`,`totalDuration`,`progress`,`finished`,`rewardAd`,`receivedGift`,`waterMark`,`hadPlay`,`strengthenAdProgress`,`strengthenAdShowed`,`other`,`unlock`,`repair`,`colorTotal`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            default:
                return "INSERT OR REPLACE INTO `ColorProgressEntity` (`paintId`,`lastModified`,`finished`,`colorJson`) VALUES (?,?,?,?)";
        }
    }
}
