/*
 * Persists attribute changes through the repository's lazily created DAO update.
 */
package app.color.cache

import com.melnelia.mandalacolor.cache.db.entity.ColorAttributeEntity

suspend fun saveAttribute(entity: ColorAttributeEntity) {
    ColorRepository.daoLazy.value.update(entity)
}
