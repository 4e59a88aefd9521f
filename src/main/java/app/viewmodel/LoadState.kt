/*
 * Four stages a screen's data load can be in.
 */
package app.viewmodel

/** 数据加载状态 */
enum class LoadState {
    Idle,
    Loading,
    Success,
    Failed
}
