/*
 * Declares the Room database over the progress and attribute tables at schema version 2. It
 * exposes one DAO per table and, through the companion, a lazily built shared instance and a
 * Migration object.
 */
package com.melnelia.mandalacolor.cache.db

import androidx.room.Database
import androidx.room.RoomDatabase

import com.melnelia.mandalacolor.cache.db.entity.ColorAttributeEntity
import com.melnelia.mandalacolor.cache.db.entity.ColorProgressEntity

import cache.room.ColorAttributeDao
import cache.room.ColorProgressDao

import CyreVex.AppSingletonFactory
import androidx.room.migration.Migration
import migration.BottomBarLambda

@Database(
    entities = [ColorProgressEntity::class, ColorAttributeEntity::class],
    version = 2,
    exportSchema = false)
abstract class MyDatabase : RoomDatabase() {
    abstract fun progressDao(): ColorProgressDao

    abstract fun attributeDao(): ColorAttributeDao

    companion object {
        /**
         * The shared instance is built once under a lock on the first read of instance, and later
         * reads return that same object.
         */
        private val lock by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            AppSingletonFactory(28).invoke() as MyDatabase
        }

        val instance: MyDatabase get() = lock

        private val MIGRATION_1_2 = BottomBarLambda(1, 2)

        val builderConfig: Migration get() = MIGRATION_1_2
    }
}
