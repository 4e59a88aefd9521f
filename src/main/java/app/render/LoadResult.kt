package app.render

/** Outcome of a failed picture load in FrameRenderer.loadClip (failed = true); nothing reads it. */
class LoadResult(@JvmField val failed: Boolean)
