package device

/** Device memory size read by app.library.ui.ActionRunner kind 3. */
class MemoryInfo(val totalMemory: Long)

/** Device class by memory size (ActionRunner kind 3: above 6 GiB High, above 3 GiB Mid, else Low). */
enum class MemoryTier { High, Mid, Low }
