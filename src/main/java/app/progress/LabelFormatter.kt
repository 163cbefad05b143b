/*
 * Contract for turning a progress value into label text; the default label is an empty string.
 */
package app.progress

interface LabelFormatter {

    /** 默认标签文本 */
    fun getDefaultLabel(): String {
        return ""
    }

    /** 格式化进度标签 */
    fun formatProgress(progressValue: Float): String
}
